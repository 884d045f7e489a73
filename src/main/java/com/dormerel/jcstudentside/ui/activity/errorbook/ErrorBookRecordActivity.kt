/*
 * Shows a class's practice records filtered by a time range picked from a row of tabs. initData
 * attaches the top tab adapter, whose callback index selects a time_type value from data, and then
 * loads the first value. Each load posts one encrypted request and replaces the bottom list's
 * adapter with the returned rows, showing the no-data frame when the list is empty.
 */
package com.dormerel.jcstudentside.ui.activity.errorbook

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.errorbook.ErrorBookClassTopAdapter
import com.dormerel.jcstudentside.adapter.errorbook.ErrorBookRecordBottomAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.errorbook.ErrorBookRecordBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class ErrorBookRecordActivity : BaseKtActivity() {
    /**
     * These are the time_type values sent to the server, indexed by the tab position the top
     * adapter reports; index 1 sends "30". The first entry matches the initial load in initData.
     */
    private val data = arrayListOf("7", "30", "180", "360", "999")
    override fun setLayout(): Int {
        return R.layout.activity_error_book_class
    }

    /**
     * This screen reuses the class error-book layout, so the record-entry text is hidden and the
     * title is replaced.
     */
    override fun initView() {
        findViewById<ImageView>(R.id.iv_error_book_class_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_error_book_record).visibility = View.GONE
        findViewById<TextView>(R.id.tv_error_book_title).text = "练习记录"
    }


    override fun initData() {
        findViewById<RecyclerView>(R.id.rv_error_book_class).adapter = ErrorBookClassTopAdapter(this@ErrorBookRecordActivity,object : ErrorBookClassTopAdapter.ErrorBookTimeCallBack(){
            override fun call(i: Int) {
                upData(data[i])
            }
        })
        upData("7")
    }


    /**
     * Only page 1 is requested, with a limit of 99, so at most 99 rows are shown and no further
     * pages load. The endpoint path is both signed into params and appended to mainUrl. onError is
     * empty, so a failed request leaves the previous list and no-data state on screen.
     */
    private fun upData(time:String){
        val url = Constant.errorQuestionExerciseList
        val jsonObject = JsonObject()
        jsonObject.addProperty("time_type",time)
        jsonObject.addProperty("class_guid",intent.getStringExtra("class_guid"))
        jsonObject.addProperty("page","1")
        jsonObject.addProperty("limit","99")
        val params = UtilEncryption.encryption(url,jsonObject,this)
        val trueUrl = Constant.mainUrl + url
        OkHttpManagerKt.postAsync(this,trueUrl,params,object : ResultCallback<ErrorBookRecordBean>(){
            override fun onResponse(response: ErrorBookRecordBean) {
                if (response.resultData.data.size==0){
                    findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.VISIBLE
                }else{
                    findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
                }
                findViewById<RecyclerView>(R.id.rv_error_book_class_bottom).adapter = ErrorBookRecordBottomAdapter(this@ErrorBookRecordActivity,response.resultData.data)
            }

            override fun onError(request: Request, exception: Exception) {
            }
        },"加载中")
    }
}
