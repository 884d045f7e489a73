/*
 * A screen shows the goodStudent results for one piece of work. initData reads the work and class
 * guids from the intent and then requests data, posting only work_guid. The response's resultData
 * goes straight into EsAdapter along with both guids. The request also passes a loading message
 * string as its last argument.
 */
package com.dormerel.jcstudentside.excellentHomework

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.excellentHomework.adapter.EsAdapter
import com.dormerel.jcstudentside.excellentHomework.bean.GoodStudentBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class ExcellentStudentActivity : BaseKtActivity() {
    private var workGuid = ""
    private var classGuid = ""

    override fun initView() {
        findViewById<ImageView?>(R.id.iv_es_back).setOnClickListener {
            finish()
        }
    }
    /**
     * This is the only loader, and it runs once from initData; nothing on this screen reloads.
     */
    private fun addDataClass() {
        val mData = JsonObject()
        mData.addProperty("work_guid", workGuid)
        OkHttpManagerKt.postAsync(
                this,
                Constant.mainUrl + Constant.goodStudent,
                UtilEncryption.encryption(Constant.goodStudent, mData, this),
                object : ResultCallback<GoodStudentBean>() {
                    override fun onResponse(response: GoodStudentBean) {
                        val data = response.resultData

                        val rv = findViewById<RecyclerView?>(R.id.rv_es)
                        rv.adapter =EsAdapter(this@ExcellentStudentActivity, data,classGuid,workGuid)
                    }
                    // Errors are ignored, so the list stays empty when a request fails.
                    override fun onError(request: Request, exception: Exception) {
                    }
                },
                "加载中")
    }

    override fun initData() {
        // Both extras are required; the !! throws if either work_guid or class_guid is absent.
        workGuid=intent.getStringExtra("work_guid")!!
        classGuid=intent.getStringExtra("class_guid")!!
        addDataClass()
    }
    override fun setLayout(): Int {
        return R.layout.activity_excellent_student
    }
}
