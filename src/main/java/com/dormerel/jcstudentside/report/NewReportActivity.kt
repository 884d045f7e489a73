/*
 * Shows a homework report with a correct-rate percentage, a circular progress view, a completion
 * time and a word list. initData sends the work_guid taken from the "workId" extra, plus
 * class_guid and the stored uid, to the teaHomeworkReport endpoint without a loading dialog. The
 * response callback then fills every view at once.
 */
package com.dormerel.jcstudentside.report

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.report.NewReportBean
import com.dormerel.jcstudentside.report.adapter.NraListAdapter
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.view.CircularProgressView

import okhttp3.Request

class NewReportActivity : BaseKtActivity() {
    /**
     * Assigned only when the response arrives, and read only within that same callback.
     */
    private lateinit var dataMy: NewReportBean.ResultDataBean
    override fun initView() {
        findViewById<ImageView>(R.id.iv_nr_back).setOnClickListener { finish() }
    }

    override fun initData() {
        val params = JsonObject()
        params.addProperty("work_guid", intent.getStringExtra("workId"))
        params.addProperty("class_guid", intent.getStringExtra("class_guid"))
        params.addProperty("uid", SharedPreferencesUtils.getUid(this))
        OkHttpManagerKt.postAsyncNoDialog(this,
            Constant.mainUrl + Constant.teaHomeworkReport,
            UtilEncryption.encryption(Constant.teaHomeworkReport, params, this),
            object : ResultCallback<NewReportBean>() {
                // Failures are ignored, so the screen keeps whatever its layout shows by default.
                override fun onError(request: Request, exception: Exception) {
                }

                override fun onResponse(response: NewReportBean) {
                    dataMy = response.resultData
                    // The rate is converted to a float and truncated toward zero, so 87.6 shows as
                    // "87%". The same whole number drives the progress view.
                    findViewById<TextView>(R.id.tv_nr_rate).text = "${dataMy.statistical_data.user_right_rate.toFloat().toInt()}%"
                    findViewById<CircularProgressView>(R.id.cpv_nr).setProgress(dataMy.statistical_data.user_right_rate.toFloat().toInt(), 2000)
                    findViewById<TextView>(R.id.tv_nr_time).text =
                        "完成时间：${TimeUtil.getDateToString(dataMy.statistical_data.use_time * 1000L, "mm:ss")}"
                    // The word list adapter is built straight from the response's word_map rather
                    // than from the stored dataMy.
                    findViewById<RecyclerView>(R.id.rv_nr).adapter = NraListAdapter(this@NewReportActivity, response.resultData.word_map)

                }
            }
        )

    }

    override fun setLayout(): Int = R.layout.activity_new_report
}
