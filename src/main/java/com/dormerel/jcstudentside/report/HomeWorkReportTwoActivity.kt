/*
 * Shows one student's homework report. A report request fills the score, average, highest, lowest
 * and time fields and the per-student list. A second request fetches the original question so two
 * buttons can open an overlay of question or answer images. Both requests start back to back from
 * initData with the same work_guid extra and stored uid, so either may finish first. The overlay
 * ll_a_q is shared: the buttons show it and fill its list, and initView's handlers hide it again.
 */
package com.dormerel.jcstudentside.report

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.report.adapter.HomeWorkReportTwoAdapter
import com.dormerel.jcstudentside.report.adapter.HwrImgListAdapter
import com.dormerel.jcstudentside.report.bean.CheckUserAnswerSheetBean
import com.dormerel.jcstudentside.report.bean.ReportAnswerSheetBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class HomeWorkReportTwoActivity : BaseKtActivity() {
    /**
     * Set only inside the report response callback, so reading it before that response arrives
     * would throw, and it stays unset if the request fails.
     */
    private lateinit var dataMy: ReportAnswerSheetBean.ResultDataBean
    override fun initView() {
        findViewById<ImageView>(R.id.iv_report_back).setOnClickListener { finish() }
        // Tapping the overlay itself or its close icon both hide it, so the overlay works as a
        // dismissable layer over the report.
        findViewById<LinearLayout>(R.id.ll_a_q).setOnClickListener { findViewById<LinearLayout>(R.id.ll_a_q).visibility = View.GONE }
        findViewById<ImageView>(R.id.iv_report_close).setOnClickListener { findViewById<LinearLayout>(R.id.ll_a_q).visibility = View.GONE }
    }

    /**
     * Fetches the original question without a loading dialog. The two image buttons get their
     * click handlers only once this succeeds, so before then, or after an error, tapping them does
     * nothing from this code.
     */
    private fun addMainData(uid: String) {
        val params = JsonObject()
        params.addProperty("work_guid", intent.getStringExtra("work_guid"))
        params.addProperty("uid", uid)
        OkHttpManagerKt.postAsyncNoDialog(
            this, Constant.mainUrl + Constant.checkUserAnswerSheet,
            UtilEncryption.encryption(Constant.checkUserAnswerSheet, params, this),
            object : ResultCallback<CheckUserAnswerSheetBean>() {
                // Errors are ignored, which leaves the question and answer buttons unwired.
                override fun onError(request: Request, exception: Exception) {}
                override fun onResponse(response: CheckUserAnswerSheetBean) {
                    findViewById<Button>(R.id.btn_hwr_q).setOnClickListener {
                        findViewById<TextView>(R.id.tv_hwr_title).text = "查看原题"
                        findViewById<LinearLayout>(R.id.ll_a_q).visibility = View.VISIBLE
                        // Each tap sets a new adapter in place of the previous one, so the
                        // question and answer images share the same list view.
                        findViewById<RecyclerView>(R.id.rv_r_t).adapter = HwrImgListAdapter(
                            this@HomeWorkReportTwoActivity,
                            response.resultData.original_question.question_img_list
                        )
                    }
                    findViewById<Button>(R.id.btn_hwr_a).setOnClickListener {
                        findViewById<TextView>(R.id.tv_hwr_title).text = "查看正确答案"
                        findViewById<LinearLayout>(R.id.ll_a_q).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_r_t).adapter = HwrImgListAdapter(
                            this@HomeWorkReportTwoActivity,
                            response.resultData.original_question.answer_img_list
                        )
                    }
                }
            })
    }

    override fun initData() {
        val params = JsonObject()
        params.addProperty("work_guid", intent.getStringExtra("work_guid"))
        params.addProperty("class_guid", intent.getStringExtra("class_guid"))
        params.addProperty("uid", SharedPreferencesUtils.getUid(this))
        // Unlike the question request, this uses the dialog-showing post variant and passes a
        // message string as its last argument.
        OkHttpManagerKt.postAsync(this,
            Constant.mainUrl + Constant.userReportAnswerSheet,
            UtilEncryption.encryption(Constant.userReportAnswerSheet, params, this),
            object :
                ResultCallback<ReportAnswerSheetBean>() {
                override fun onError(request: Request, exception: Exception) {
                    Log.d("HomeWorkReportTag", "222222")
                }

                override fun onResponse(response: ReportAnswerSheetBean) {
                    Log.d("HomeWorkReportLog", "!!!!!!")
                    //我的数据
                    findViewById<TextView>(R.id.tv_my_score).text = response.resultData.personal_score.toString()
                    findViewById<TextView>(R.id.tv_average_score).text = response.resultData.average.toString()
                    findViewById<TextView>(R.id.tv_max_score).text = response.resultData.highest_score.toString()
                    findViewById<TextView>(R.id.tv_min_score).text = response.resultData.lowest_score.toString()
                    // The time is use_time / 60, then a quote mark, then the remainder use_time %
                    // 60, with no padding; an integer 125 gives "2'5”".
                    findViewById<TextView>(R.id.tv_my_time).text =
                            (response.resultData.use_time / 60).toString() + "\'" + response.resultData.use_time % 60 + "”"
                    dataMy = response.resultData
                    findViewById<RecyclerView>(R.id.rv_report).adapter = HomeWorkReportTwoAdapter(
                        this@HomeWorkReportTwoActivity,
                        dataMy.student
                    )
                }
            }, "加载中")
        // Started right after the report request rather than from its callback, so the two
        // requests run concurrently.
        addMainData(SharedPreferencesUtils.getUid(this))
    }

    override fun setLayout(): Int = R.layout.activity_homework_report_two
}
