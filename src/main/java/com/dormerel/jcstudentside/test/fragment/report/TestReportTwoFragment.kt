/*
 * Lists the per-question analysis of one exam. screenData, started from initData, posts the
 * work_guid extra from the host activity's intent to the question-analysis endpoint without a
 * dialog. It then passes the parsed ExaminationQuestionAnalysisBean's resultData to a TrtFAdapter
 * set on rv_rtf.
 */
package com.dormerel.jcstudentside.test.fragment.report

import android.util.Log

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.test.adapter.TrtFAdapter
import com.dormerel.jcstudentside.test.bean.ExaminationQuestionAnalysisBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class TestReportTwoFragment  : BaseKtFragment(){
    override fun setLayout(): Int {
        return R.layout.fragment_rtf
    }

    override fun initData() {
        screenData()
    }

    private fun screenData() {
        // The same path is used for the URL suffix and as the first argument to
        // UtilEncryption.encryption for the body.
        val getStuExaminationQuestionAnalysis = Constant.getStuExaminationQuestionAnalysis
        val json = JsonObject()
        json.addProperty("work_guid",activity!!.intent.getStringExtra("work_guid"))
        OkHttpManagerKt.postAsyncNoDialog(activity!!,
            Constant.mainUrl + getStuExaminationQuestionAnalysis,
            UtilEncryption.encryption(getStuExaminationQuestionAnalysis, json, activity!!), object :
                ResultCallback<ExaminationQuestionAnalysisBean>() {
                override fun onResponse(response: ExaminationQuestionAnalysisBean) {
                    // Logs only the number of result entries under a debug tag and does not change
                    // what is shown.
                    Log.d("cxhzjchxjhzcxz","${response.resultData.size}")
                    // A fresh adapter on each response replaces the list rather than merging it
                    // with earlier results.
                    view!!.findViewById<RecyclerView>(R.id.rv_rtf).adapter = TrtFAdapter(activity!!, response.resultData)
                }

                // Failures are ignored, so a failed request leaves rv_rtf without an adapter.
                override fun onError(request: Request, exception: Exception) {
                }
            })
    }

    override fun initView() {
    }

}
