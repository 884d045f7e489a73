/*
 * Lets the user change a password. On a button tap it checks the four fields, then posts the
 * username, new password and old password to modifyPwd and shows the server's message. The screen
 * closes only when serverNo is 200.
 */
package com.dormerel.jcstudentside.ui.activity.person

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class PassWordActivity : BaseKtActivity() {
    override fun initView() {
        findViewById<ImageView>(R.id.iv_pw_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // The handler is attached in initData, so no request is made until the button is pressed,
        // and each press reads the fields again.
        findViewById<Button>(R.id.btn_pw).setOnClickListener {
            var userName = findViewById<EditText>(R.id.et_username).text.toString()
            var pw1 = findViewById<EditText>(R.id.et_pw1).text.toString()
            var pw2 = findViewById<EditText>(R.id.et_pw2).text.toString()
            var pw3 = findViewById<EditText>(R.id.et_pw3).text.toString()
            // Checks run in field order and stop at the first failure with its own toast; for
            // example, an empty username together with mismatched passwords shows only the
            // username message.
            if (userName.isEmpty()) {
                ToastUtil.showShortToast("请输入用户名")
                return@setOnClickListener
            } else if (pw1.isEmpty()) {
                ToastUtil.showShortToast("请输入原密码")
                return@setOnClickListener
            } else if (pw2.isEmpty()) {
                ToastUtil.showShortToast("请输入新密码")
                return@setOnClickListener
            } else if (pw3.isEmpty()) {
                ToastUtil.showShortToast("请输入确认密码")
                return@setOnClickListener
            } else if (pw2 != pw3) {
                ToastUtil.showShortToast("两次输入密码不一致")
                return@setOnClickListener
            }
            var needJson = JsonObject()
            needJson.addProperty("username", userName)
            // pw3 is sent as the new password; by this point it equals pw2, so either would give
            // the same value.
            needJson.addProperty("password", pw3)
            needJson.addProperty("old_password", pw1)
            OkHttpManagerKt.postAsync(
                this, Constant.mainUrl + Constant.modifyPwd,
                UtilEncryption.encryption(Constant.modifyPwd, needJson, this), object : ResultCallback<MainBean>() {
                    override fun onResponse(response: MainBean) {
                        // resultData is shown in both branches, so the server's text reaches the
                        // user whether or not the change succeeded.
                        if (response.serverNo == 200) {
                            ToastUtil.showLongToast(response.resultData)
                            finish()
                        } else {
                            ToastUtil.showLongToast(response.resultData)
                        }
                    }

                    // A failed request shows nothing here and leaves the form open for another
                    // try.
                    override fun onError(request: Request, exception: Exception) {
                    }

                })
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_password
    }
}
