/*
 * Displays a message passed in the intent and, depending on its text, offers the VipShowActivity
 * screen, the login screen, or both.
 */
package com.dormerel.jcstudentside.logout

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.ui.activity.login.LoginActivity
import com.dormerel.jcstudentside.vip.VipShowActivity

class LogoutRenewActivity : BaseKtActivity() {

    override fun setLayout(): Int = R.layout.activity_logout_renew

    override fun initView() {
        //返回键
        findViewById<ImageView>(R.id.iv_lr_back).setOnClickListener {
            finish()
        }
        //续费
        findViewById<Button>(R.id.btn_lr_finish).setOnClickListener {
            startActivity(Intent(this, VipShowActivity::class.java))
        }
        //退出登录
        findViewById<Button>(R.id.btn_lr_finish1).setOnClickListener {
            // Opens the login screen without finishing this one.
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    override fun initData() {
        // The "message" extra is required, and the !! throws if the intent lacks it.
        intent.getStringExtra("message")!!.let {
            findViewById<TextView>(R.id.tv_lr_title).text = it

            // A message mentioning device login hides the renew button and labels the other button
            // "log out". INVISIBLE keeps the hidden button's space. Any other message shows the
            // renew button and labels the other "not renewing for now, log out".
            if (it.contains("设备登录")) {
                findViewById<Button>(R.id.btn_lr_finish).visibility = View.INVISIBLE
                findViewById<Button>(R.id.btn_lr_finish1).text = "退出登录"
            } else {
                findViewById<Button>(R.id.btn_lr_finish).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_lr_finish1).text = "暂不续费，退出登录"
            }
        }
    }
}
