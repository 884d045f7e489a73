/*
 * Lets the user replace their signature: the current value arrives as the "sign" intent extra and
 * is shown as the input's hint. Tapping the submit text posts the typed text under the "signature"
 * key to the updateUserBaseData endpoint, and the screen closes once a response comes back.
 */
package com.dormerel.jcstudentside.ui.activity.person

import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.view.ContainsEmojiEditText
import okhttp3.Request

class PersonSignActivity : BaseKtActivity() {

    /**
     * Holds the signature passed in by the caller; it is only read back to set the input's hint.
     */
    private var signature = ""

    override fun setLayout(): Int = R.layout.activity_person_sign

    override fun initView() {
        // The non-null assertion makes the "sign" extra a precondition, so starting this screen
        // without it throws.
        signature = intent.getStringExtra("sign")!!
        findViewById<ContainsEmojiEditText>(R.id.et_nickname_input).hint = signature
        findViewById<TextView>(R.id.tv_nickname_sub).setOnClickListener { }
        findViewById<ImageView>(R.id.iv_nickname_delete).setOnClickListener {
            findViewById<ContainsEmojiEditText>(R.id.et_nickname_input).setText("")
        }
        findViewById<ImageView>(R.id.iv_person_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_nickname_sub).setOnClickListener {
            // The old signature is only a hint, so the field starts empty and must be typed into
            // before anything is sent; empty input shows a toast asking for a signature instead.
            if (findViewById<ContainsEmojiEditText>(R.id.et_nickname_input).text.toString().isNotEmpty()){
                val jsonObject = JsonObject()
                jsonObject.addProperty("signature", findViewById<ContainsEmojiEditText>(R.id.et_nickname_input).text.toString())
                OkHttpManagerKt.postAsync1(this, Constant.mainUrl + Constant.updateUserBaseData,
                        UtilEncryption.encryption(Constant.updateUserBaseData,
                                jsonObject, this), object : ResultCallback<String>() {
                    override fun onResponse(response: String) {
                        finish()
                    }

                    override fun onError(request: Request, exception: Exception) {
                    }
                })
            }else{
                ToastUtil.showShortToast("请输入签名")
            }
        }
    }

    override fun initData() {

    }


}
