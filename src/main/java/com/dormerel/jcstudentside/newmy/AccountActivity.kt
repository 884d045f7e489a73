/*
 * Shows one stored value and links to two other screens: initView wires the back, password and
 * logout taps, and initData fills in the mobile number stored through SharedPreferencesUtils.
 */
package com.dormerel.jcstudentside.newmy

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.logout.LogoutActivity
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.ui.activity.person.PassWordActivity

/**
 * Account and security: the login mobile, changing the password, cancelling the account.
 */
class AccountActivity : BaseKtActivity() {
    override fun setLayout(): Int = R.layout.activity_account

    override fun initView() {
        // Back only finishes this activity; the password and logout screens open on top of it, so
        // returning from them lands back here.
        findViewById<ImageView>(R.id.iv_account_back).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.cl_account_password).setOnClickListener {
            startActivity(Intent(this, PassWordActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.cl_account_logout).setOnClickListener {
            startActivity(Intent(this, LogoutActivity::class.java))
        }
    }

    override fun initData() {
        // The number is read when initData runs, so a change made elsewhere shows only after it
        // runs again.
        findViewById<TextView>(R.id.tv_account_mobile).text = SharedPreferencesUtils.getMobile(this)
    }
}
