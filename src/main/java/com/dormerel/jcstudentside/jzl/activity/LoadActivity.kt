/*
 * Shows a loading animation while it asks the server to generate a question set for the content,
 * level and unit passed in by the launching screen. It copies the launch extras, together with the
 * stored uid, into one JSON request. The reply is handed to InitDataCallback along with the same
 * values, so the callback knows which set it asked for.
 */
package com.dormerel.jcstudentside.jzl.activity

import android.util.Log
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.jzl.bean.MyQuestionBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt

/**
 * 简介：加载页面
 */

class LoadActivity : BaseKtActivity() {
    var data= mutableListOf<MyQuestionBean>()//第一次传生成的数据集合
    var dataRight= mutableListOf<MyQuestionBean>()//第二次生成所有正确的数据集合
    var dataError= mutableListOf<MyQuestionBean>()//第二次生成所有错误的题目数据集合
    override fun initView() {
        Glide.with(this)
            .load(R.drawable.bear_play)
            .into(findViewById<ImageView>(R.id.iv_load))
    }

    override fun initData() {
        // Any extra the launcher leaves out comes back null. Gson's addProperty then writes JSON
        // null instead of dropping the key, so every request key is always present.
        val row_id = intent.getStringExtra("row_id")
        val now_level = intent.getStringExtra("now_level")
        val now_unit = intent.getStringExtra("now_unit")
        val promotion_flag = intent.getStringExtra("promotion_flag")
        val challenge_flag = intent.getStringExtra("challenge_flag")
        val mRequestGetQuestions = JsonObject()//  获取题目请求

        // uid is taken from shared preferences, not from the intent, so it reflects the stored
        // user even if the launcher passes none.
        mRequestGetQuestions.addProperty("uid", SharedPreferencesUtils.getUid(this))
        mRequestGetQuestions.addProperty("row_id", row_id) //内容id
        mRequestGetQuestions.addProperty("now_level", now_level)
        mRequestGetQuestions.addProperty("now_unit", now_unit)
        mRequestGetQuestions.addProperty("promotion_flag", promotion_flag) //是否是晋级
        mRequestGetQuestions.addProperty("challenge_flag", challenge_flag) //是否是挑战
        mRequestGetQuestions.addProperty("timer", "111111")
        //题目参数
        var map : MutableMap<String,String> = HashMap()
        // The whole request object is sent as text under the single key param, the same shape as
        // the record posts.
        map["param"] = mRequestGetQuestions.toString()
        //请求生成题目
        Log.d("cxjzkcjxkjzcxzc",mRequestGetQuestions.toString())
        // The reply is handled in InitDataCallback. It gets the same flags, level, unit
        // and row_id read here, so they must stay in this order.
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.postGetUserQuestion, map,
            InitDataCallback(promotion_flag,challenge_flag,this,now_level,row_id,now_unit))
    }

    override fun setLayout(): Int {
        return R.layout.activity_load
    }
}
