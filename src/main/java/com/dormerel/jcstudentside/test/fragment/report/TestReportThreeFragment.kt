/*
 * Lists the knowledge-point analysis of one exam. initData calls screenData, which reads work_guid
 * from the host activity's intent and posts it to the knowledge-analysis endpoint without a
 * dialog. It then hands the parsed bean's resultData to a TrtTAdapter set on the rv_r_three list.
 */
package com.dormerel.jcstudentside.test.fragment.report

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.test.adapter.TrtTAdapter
import com.dormerel.jcstudentside.test.bean.StuExaminationKnowledgeAnalysisBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class TestReportThreeFragment : BaseKtFragment() {

    override fun setLayout(): Int {
        return R.layout.fragment_r_three_f
    }

    override fun initData() {
        screenData()
    }

    private fun screenData() {
        // The endpoint path is kept in one value because it serves both as the URL suffix and as
        // the first argument to UtilEncryption.encryption, which builds the body.
        val getStuExaminationKnowledgeAnalysis = Constant.getStuExaminationKnowledgeAnalysis
        val json = JsonObject()
        json.addProperty("work_guid", activity!!.intent.getStringExtra("work_guid"))
        OkHttpManagerKt.postAsyncNoDialog(activity!!,
            Constant.mainUrl + getStuExaminationKnowledgeAnalysis,
            UtilEncryption.encryption(getStuExaminationKnowledgeAnalysis, json, activity!!), object :
                ResultCallback<StuExaminationKnowledgeAnalysisBean>() {
                override fun onResponse(response: StuExaminationKnowledgeAnalysisBean) {
                    // Each response sets a new adapter that replaces any earlier one, so repeated
                    // loads do not stack rows.
                    view!!.findViewById<RecyclerView>(R.id.rv_r_three).adapter = TrtTAdapter(activity!!, response.resultData)
                }
                override fun onError(request: Request, exception: Exception) {

                }
            })
    }

    override fun initView() {
    }

}
