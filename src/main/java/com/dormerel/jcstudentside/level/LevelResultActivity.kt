/*
 * Shows the pass or fail message of a finished level test, chosen from the "success" extra; both
 * the back icon and the button simply finish the screen.
 */
package com.dormerel.jcstudentside.level

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity

class LevelResultActivity : BaseKtActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_level_result
    }

    private var success = ""

    override fun initView() {
        findViewById<ImageView>(R.id.iv_lr_back).setOnClickListener { finish() }
        findViewById<Button>(R.id.btn_lr_class).setOnClickListener { finish() }
    }

    override fun initData() {
        // Any value other than "Y" takes the fail branch, and a missing extra throws from the !!
        // assertion.
        success = intent.getStringExtra("success")!!
        if (success == "Y") {
            findViewById<TextView>(R.id.tv_lr_title1).text = "恭喜你，通过测试！"
            findViewById<TextView>(R.id.tv_lr_title2).visibility = View.GONE
            findViewById<Button>(R.id.btn_lr_class).text = "返回测试列表"
        } else {
            findViewById<TextView>(R.id.tv_lr_title1).text = "很遗憾，没有通过测试！"
            // Both branches hide the second title and give the button the same return-to-list
            // label; only the first title differs.
            findViewById<TextView>(R.id.tv_lr_title2).visibility = View.GONE
            findViewById<Button>(R.id.btn_lr_class).text = "返回测试列表"
        }
    }
}
