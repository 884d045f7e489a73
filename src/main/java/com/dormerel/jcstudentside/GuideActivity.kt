/*
 * Routes app launch. When the stored uid equals "0", it prepares an agreement popup. Once the
 * window has focus, it either shows that popup or goes to LoginActivity, depending on the
 * first-agreement flag. Any other uid goes straight to WelcomeActivity. The popup callback closes
 * the screen for id "1" and otherwise continues to login.
 */
package com.dormerel.jcstudentside

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.ui.activity.login.LoginActivity
import com.dormerel.jcstudentside.ui.pop.AgreementPopWindow

class GuideActivity : AppCompatActivity() {
    private var isFirst = true
    private lateinit var contentView1: View
    private lateinit var pop: AgreementPopWindow

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The agreement check runs when the window gains focus, until this screen finishes.
        if (!hasFocus || isFinishing) return
        if (SharedPreferencesUtils.getFirstAgreement(this)) {
            isFirst = false
            //协议
            pop.backgroundAlpha(this, 0.5f)
            pop.showAtLocation(contentView1, Gravity.CENTER, 0, 0)
        } else {
            //登录
            toLogin1()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        // When the task is only being brought to the front, this extra instance closes at once.
        // Because pop is not set up on this path, the focus handler relies on its isFinishing
        // check to skip it.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        if (SharedPreferencesUtils.getUid(this) == "0") {
            // The popup is anchored to a separately inflated copy of the layout, not to the view
            // set as content.
            contentView1 = LayoutInflater.from(this).inflate(R.layout.activity_guide, null)
            pop = AgreementPopWindow(this,object :AgreementPopWindow.PopCallBack{
                override fun onCallBack(id: String) {
                    if (id=="1"){
                        finish()
                    }else{
                        toLogin1()
                    }
                }
            })
        } else {
            if (!SharedPreferencesUtils.getFirstAgreement(this)){
                MyApplication.onInit()
            }
            startActivity(Intent(this, WelcomeActivity::class.java))
            finish()
        }
    }

    private fun toLogin1(){//到登录页面
        // MyApplication.onInit runs only while the first-agreement flag is false, and always
        // before login starts.
        if (!SharedPreferencesUtils.getFirstAgreement(this)){
            MyApplication.onInit()
        }
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        finish()
    }
}
