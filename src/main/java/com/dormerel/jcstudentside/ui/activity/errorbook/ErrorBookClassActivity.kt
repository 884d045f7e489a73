/*
 * Homework list for one class, filtered by a time range chosen in the top list. initData reads the
 * class GUID from the "id" extra and installs the top adapter, which reports a tapped index.
 * upData then posts a where-filter for that time_type with complete_flag "Y" and list_type "2".
 * The response fills the bottom list, and the fl_no_data placeholder shows when the result is
 * empty or the request fails.
 */
package com.dormerel.jcstudentside.ui.activity.errorbook

import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.errorbook.ErrorBookClassBottomAdapter
import com.dormerel.jcstudentside.adapter.errorbook.ErrorBookClassTopAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.mission.StudyHomeWorkListBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import kotlinx.android.synthetic.main.activity_error_book_class.*
import okhttp3.Request

class ErrorBookClassActivity : BaseKtActivity() {
    override fun setLayout() = R.layout.activity_error_book_class
    /**
     * Empty until initData runs; the record button reads it, so it relies on initData having set
     * it.
     */
    private var classGuid = ""
    /**
     * time_type values sent as strings, picked by the index the top adapter reports. For example,
     * index 2 sends "180", and the first load sends "7".
     */
    private val data = arrayListOf("7", "30", "180", "360", "999")
    override fun initView() {
        iv_error_book_class_back.setOnClickListener {
            finish()
        }
        tv_error_book_record.setOnClickListener {
            val intent = Intent(this, ErrorBookRecordActivity::class.java)
            intent.putExtra("class_guid", classGuid)
            startActivity(intent)
        }
    }

    override fun initData() {
        // A missing "id" extra throws here, so callers must pass the class GUID.
        classGuid = intent.getStringExtra("id")!!
        rv_error_book_class.adapter = ErrorBookClassTopAdapter(this, object : ErrorBookClassTopAdapter.ErrorBookTimeCallBack() {
            override fun call(i: Int) {
                upData(data[i])
            }
        })

        // Loads the first range before the user taps anything, so the list is never blank on open.
        upData(data[0])
    }

    private fun upData(time: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("time_type", time)
        jsonObject.addProperty("complete_flag", "Y")
        jsonObject.addProperty("class_guid", classGuid)
        jsonObject.addProperty("list_type", "2")

        // The endpoint constant is used both as the URL suffix and as the encryption input.
        val endpoint = Constant.homeworkStuList
        val jsonObject2 = JsonObject()
        jsonObject2.addProperty("page", "1")
        // Only page 1 with at most 99 entries is requested, so results beyond 99 are never loaded.
        jsonObject2.addProperty("limit", "99")
        jsonObject2.add("where", jsonObject)
        OkHttpManagerKt.postAsync(
            this,
            Constant.mainUrl + endpoint,
            UtilEncryption.encryption(endpoint, jsonObject2, this),
            object : ResultCallback<StudyHomeWorkListBean>() {
                override fun onResponse(response: StudyHomeWorkListBean) {
                    // With zero results the placeholder is shown, but an adapter with the empty
                    // list is still set below.
                    if (response.resultData.data.size == 0) {
                        fl_no_data.visibility = View.VISIBLE
                    } else {
                        fl_no_data.visibility = View.GONE
                    }
                    // The adapter gets the "id" extra read again, the same value stored in
                    // classGuid.
                    rv_error_book_class_bottom.adapter = ErrorBookClassBottomAdapter(this@ErrorBookClassActivity, response.resultData.data, intent.getStringExtra("id")!!)
                }

                override fun onError(request: Request, exception: Exception) {
                    // Clearing the adapter on failure removes results left from a previously
                    // selected time range.
                    rv_error_book_class_bottom.adapter = null
                    fl_no_data.visibility = View.VISIBLE
                }

            },
            "加载中"

        )
    }
}
