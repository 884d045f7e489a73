/*
 * Lets the user change their nickname in a class. The current nickname arrives in the "nickname"
 * extra and is shown as the input hint. Submitting posts the typed name, with the "uid" extra as
 * class_guid, to the class-user update endpoint. The request body is built by
 * UtilEncryption.encryption. Any reply closes the screen, while an error leaves it open with no
 * feedback.
 */
package com.dormerel.jcstudentside.ui.activity.myclass

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.NoDoubleClickListener
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.view.ContainsEmojiEditText
import okhttp3.Request

class NickNameActivity :BaseKtActivity(){

    private var nickname = ""
    override fun initData() {

    }

    override fun initView() {
        // The "nickname" extra must be present, because the !! throws and the screen fails to open
        // without it.
        nickname=intent.getStringExtra("nickname")!!

        findViewById<ContainsEmojiEditText>(R.id.et_nickname_input).hint=nickname

        findViewById<TextView>(R.id.tv_nickname_sub).setOnClickListener(object :
            NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                val input=findViewById<ContainsEmojiEditText>(R.id.et_nickname_input).text.toString()
                // An empty field is ignored, so pressing submit without typing sends nothing and
                // keeps the old nickname.
                if (input.isEmpty()) return
                // The field is overwritten before upload() runs because upload() reads this field,
                // not the input box.
                nickname=input
                upload()
            }
        })

        findViewById<ImageView>(R.id.iv_nickname_delete).setOnClickListener(object :
            NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                findViewById<ContainsEmojiEditText>(R.id.et_nickname_input).setText("")
            }
        })

        findViewById<ImageView>(R.id.iv_my_class_nickname).setOnClickListener{finish()}
    }

    override fun setLayout(): Int {
        return R.layout.activity_nickname
    }

    private fun upload(){
        var jsonObject = JsonObject()
        jsonObject.addProperty("class_guid",intent.getStringExtra("uid"))
        jsonObject.addProperty("class_user_name",nickname)

        OkHttpManagerKt.postAsync1(this,
            Constant.mainUrl + Constant.updateClassUserData, UtilEncryption.encryption(Constant.updateClassUserData, jsonObject,this),
            object : ResultCallback<String>(){
                override fun onResponse(response: String) {
                    // The reply is only logged; finish runs whatever the body says.
                    Log.d("NickNameLog1",response)
                    finish()
                }
                override fun onError(request: Request, exception: Exception) {

                }

            })
    }
}
