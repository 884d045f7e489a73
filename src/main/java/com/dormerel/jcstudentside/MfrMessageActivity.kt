/*
 * Handles notification clicks delivered through the Umeng click activity. onMessage parses the
 * "body" extra as a UMessage and picks the next screen from its extra map. The categories SHARE,
 * TASK, EXAM and HOMEWORK open MainActivity with the category and the class_guid read from the
 * "param" JSON. Any other category opens MainActivity with the category alone. A message without
 * extras, or any exception while parsing, opens WelcomeActivity. onCreate prepares an agreement
 * popup when the uid equals "0"; its callback finishes for id "1" and otherwise goes to login.
 */
package com.dormerel.jcstudentside

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import com.google.gson.Gson
import com.dormerel.jcstudentside.base.MessageParamBean
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.ui.activity.login.LoginActivity
import com.dormerel.jcstudentside.ui.pop.AgreementPopWindow
import com.umeng.message.UmengNotifyClickActivity
import com.umeng.message.entity.UMessage

class MfrMessageActivity :UmengNotifyClickActivity() {
    private lateinit var contentView1: View
    private lateinit var pop: AgreementPopWindow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        if (SharedPreferencesUtils.getUid(this) == "0") {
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
        }
    }

    private fun toLogin1(){//到登录页面
        // MyApplication.onInit runs here only while the first-agreement flag is false, before
        // login starts and this screen closes.
        if (!SharedPreferencesUtils.getFirstAgreement(this)){
            MyApplication.onInit()
        }
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onMessage(intent: Intent) {//友盟跳转
        super.onMessage(intent)
        val body = intent.getStringExtra("body")

        if (body != null) {
            Log.d("MfrMessageTag", body)
        }
        try {
            val gson = Gson()
            // Gson returns null for a null body, so the uMessage.extra access then throws and the
            // catch sends the user to WelcomeActivity.
            val uMessage = gson.fromJson(body, UMessage::class.java)
            if (uMessage.extra!=null){
                when(uMessage.extra["category"]){
                    "SHARE","TASK","EXAM","HOMEWORK" -> {//资料分享,任务,考试,作业
                        val params = uMessage.extra["param"]
                        if (params != null) {
                            Log.d("MfrMessageTag", params)
                        }
                        val intent1 = Intent(this, MainActivity::class.java)
                        intent1.putExtra("category",uMessage.extra["category"])
                        // The param value is parsed again into MessageParamBean. A missing or
                        // malformed param throws here, before startActivity, and falls through to
                        // the catch.
                        intent1.putExtra("id",gson.fromJson(uMessage.extra["param"],MessageParamBean::class.java).class_guid)
                        startActivity(intent1)
                        finish()
                    }
                    else -> {//未定跳转消息
                        val intent1 = Intent(this, MainActivity::class.java)
                        intent1.putExtra("category",uMessage.extra["category"])
                        startActivity(intent1)
                        finish()
                    }
                }
            }else{//无数据
                startActivity(Intent(this, WelcomeActivity::class.java))
                finish()
            }
        }catch (e:Exception){
            startActivity(Intent(this, WelcomeActivity::class.java))
            finish()
        }
    }
}
