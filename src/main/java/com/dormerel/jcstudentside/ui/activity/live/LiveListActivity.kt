/*
 * Opens the live-lesson list screen: initView wires the back icon, and initData builds a JSON
 * param carrying the stored uid and posts it as a single form field to the public lesson room
 * endpoint.
 */
package com.dormerel.jcstudentside.ui.activity.live

import android.widget.ImageView
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.OpenClassListBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class LiveListActivity : BaseKtActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_live
    }

    override fun initView() {
        val back=findViewById<ImageView>(R.id.iv_live_back)
        back.setOnClickListener {
            finish()
        }

    }

    override fun initData() {
        val uid = SharedPreferencesUtils.getUid(this)
        val param = JsonObject()
        param.addProperty("ver", 1)
        param.addProperty("uid", uid)
        param.addProperty("keyword", "yuanren609")
        param.addProperty("timer", 111111)
        // The endpoint takes the JSON serialized into one form field named "param"; for uid "42"
        // the field starts {"ver":1,"uid":"42", followed by the keyword and timer entries.
        val form: MutableMap<String, String> = HashMap()
        form["param"] = param.toString()

        OkHttpManagerKt.postAsync(this, Constant.postGetPublicLessonRoomData, form,object : ResultCallback<OpenClassListBean>(){

            override fun onResponse(response: OpenClassListBean) {

            }

            override fun onError(request: Request, exception: Exception) {
            }

        },"加载中" )
    }
}
