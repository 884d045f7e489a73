/*
 * Lets the user change their nickname. The current value arrives as the "nickname" extra and is
 * shown as the input hint. Submitting posts the typed text to updateUserBaseData, and a successful
 * response closes the screen. The profile screen then reloads the name in its onResume, while a
 * failed request leaves this screen open.
 */
package com.dormerel.jcstudentside.ui.activity.person

import android.view.View

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.NoDoubleClickListener
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import kotlinx.android.synthetic.main.activity_nickname.*

import okhttp3.Request

class PersonNickNameActivity : BaseKtActivity() {

    override fun setLayout(): Int {
        return R.layout.activity_nickname
    }
    private var nickname  = ""

    override fun initView() {
        // The !! throws if the extra is absent; the profile screen always supplies it when it
        // opens this activity.
        nickname = intent.getStringExtra("nickname")!!
        et_nickname_input.hint = nickname
        tv_nickname_sub.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The text is sent as typed; an empty field sends nothing.
                val input = et_nickname_input.text.toString()
                if (input.isEmpty()) return
                // nickname now holds the value to send, while the hint still shows the old one.
                nickname = input
                upload()
            }
        })
        iv_nickname_delete.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                et_nickname_input.setText("")
            }
        })
        iv_my_class_nickname.setOnClickListener { finish() }
    }

    override fun initData() {
    }

    private fun upload() {
        val json = JsonObject()
        json.addProperty("nickname", nickname)
        // The JSON carries only the nickname, so other profile fields are not part of this
        // request.
        OkHttpManagerKt.postAsync1(this, Constant.mainUrl + Constant.updateUserBaseData,
                UtilEncryption.encryption(Constant.updateUserBaseData, json, this),
                object : ResultCallback<String>() {
                    override fun onResponse(response: String) {
                        finish()
                    }

                    // On error the screen stays open with the typed text, so the user can submit
                    // again.
                    override fun onError(request: Request, exception: Exception) {
                    }
                })
    }
}
