/*
 * Account-cancelling screen built on BaseKtActivity: setLayout supplies the layout, initView wires
 * the buttons, and initData does nothing. The back icon just closes the screen. Confirming the
 * dialog sets the stored uid to "0", posts CloseMainBean(1F) on the default EventBus, opens
 * LoginActivity and finishes; cancelling it changes nothing.
 */
package com.dormerel.jcstudentside.logout

import android.app.AlertDialog
import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.model.main.CloseMainBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.ui.activity.login.LoginActivity
import org.greenrobot.eventbus.EventBus

/**
 * Cancelling the account: after confirming, the login is dropped and the login screen opens.
 */
class LogoutActivity : BaseKtActivity() {
    override fun setLayout(): Int = R.layout.activity_logout

    override fun initView() {
        findViewById<ImageView>(R.id.iv_logout_back).setOnClickListener { finish() }
        findViewById<Button>(R.id.btn_logout_confirm).setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定要注销账户吗")
                .setNegativeButton("取消") { dialog, _ -> dialog.cancel() }
                .setPositiveButton("确定") { _, _ ->
                    SharedPreferencesUtils.setUid(this, "0")
                    // A plain, non-sticky post, so only subscribers registered at that moment
                    // receive it.
                    EventBus.getDefault().post(CloseMainBean(1F))
                    startActivity(Intent(this, LoginActivity::class.java))
                    // Finishing after startActivity takes this screen off the back stack, so
                    // pressing back from login does not return here.
                    finish()
                }
                .create().show()
        }
    }

    override fun initData() {
    }
}
