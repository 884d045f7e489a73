/*
 * Shows a student's score summary for one exam, picked by the work_guid extra on the host
 * activity's intent. initData calls screenData, which posts that guid to the exam-analysis
 * endpoint without a dialog. When the StuExaminationAnalysisBean arrives, the callback fills in
 * four score texts and the comparison row for the last exam. It also sets a summary line, the
 * points-lost count, and a RecyclerView of per-category rows built by MtrtScoreAdapter.
 */
package com.dormerel.jcstudentside.test.fragment.report

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.test.adapter.MtrtScoreAdapter
import com.dormerel.jcstudentside.test.bean.StuExaminationAnalysisBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class TestReportOneFragment : BaseKtFragment() {
    override fun setLayout(): Int {
        return R.layout.fragment_rof
    }

    override fun initView() {

    }

    override fun initData() {
        screenData()
    }

    private fun screenData() {
        val json = JsonObject()
        // The request body comes from UtilEncryption.encryption, which takes the endpoint path,
        // this JSON and the activity.
        json.addProperty("work_guid", activity!!.intent.getStringExtra("work_guid"))
        OkHttpManagerKt.postAsyncNoDialog(activity!!,
            Constant.mainUrl + Constant.getStuExaminationAnalysis,
            UtilEncryption.encryption(Constant.getStuExaminationAnalysis, json, activity!!), object : ResultCallback<StuExaminationAnalysisBean>() {
                override fun onResponse(response: StuExaminationAnalysisBean) {
                    // The callback runs after the request finishes, and by then the fragment may
                    // have lost its view or activity. Returning early stops the !! dereferences
                    // below from failing.
                    if (view == null || activity == null) return
                    view!!.findViewById<TextView>(R.id.tv_rof_score1).text = response.resultData.my_score
                    view!!.findViewById<TextView>(R.id.tv_rof_score2).text = response.resultData.class_avg_score
                    view!!.findViewById<TextView>(R.id.tv_rof_score3).text = response.resultData.class_max_score
                    view!!.findViewById<TextView>(R.id.tv_rof_score4).text = response.resultData.class_min_score
                    // The last-exam row is filled only when the last exam exists with a non-empty
                    // name and a non-empty rank. Both fallback branches set the name to the same
                    // fixed text and hide the rank icon and rank text. INVISIBLE keeps their space
                    // in the layout.
                    if (response.resultData.last_examination_list != null && response.resultData.last_examination_list.examination_name.isNotEmpty()) {
                        if (response.resultData.last_examination_list.rank.isNotEmpty()) {
                            view!!.findViewById<LinearLayout>(R.id.ll_first_test).visibility = View.VISIBLE
                            view!!.findViewById<TextView>(R.id.tv_first_test_name).text = response.resultData.last_examination_list.examination_name
                            // The rank string must parse as an Int. Its sign picks the arrow, and
                            // only its magnitude is shown. For example, "-3" shows 3 with the down
                            // icon, and "0" counts as up.
                            view!!.findViewById<TextView>(R.id.tv_first_test_rank).text = "${abs(response.resultData.last_examination_list.rank.toInt())}名"
                            if (response.resultData.last_examination_list.rank.toInt() >= 0)Glide.with(activity!!).load(R.mipmap.tr_up).into(view!!.findViewById<ImageView>(R.id.iv_rof_rank))
                            else  Glide.with(activity!!).load(R.mipmap.tr_down).into(view!!.findViewById<ImageView>(R.id.iv_rof_rank))
                        } else {
                            view!!.findViewById<TextView>(R.id.tv_first_test_name).text = "暂无考试"
                            view!!.findViewById<ImageView>(R.id.iv_rof_rank).visibility = View.INVISIBLE
                            view!!.findViewById<TextView>(R.id.tv_first_test_rank).visibility = View.INVISIBLE
                        }
                    } else {
                        view!!.findViewById<TextView>(R.id.tv_first_test_name).text = "暂无考试"
                        view!!.findViewById<ImageView>(R.id.iv_rof_rank).visibility = View.INVISIBLE
                        view!!.findViewById<TextView>(R.id.tv_first_test_rank).visibility = View.INVISIBLE
                    }
                    // Points lost here use Float subtraction, so a total of 100 and a score of
                    // 87.5 read as 12.5.
                    view!!.findViewById<TextView>(R.id.tv_rof_title).text = "本次考试的满分是${response.resultData.total_score}分，你的得分是${response.resultData.my_score}" + "共丢失${response.resultData.total_score.toFloat() - response.resultData.my_score.toFloat()}分"
                    view!!.findViewById<RecyclerView>(R.id.rv_rof_score).adapter = MtrtScoreAdapter(activity!!, response.resultData.category_list)
                    // This count turns each value into an Int before subtracting, which drops the
                    // fraction. The same 100 and 87.5 show 13 here, while the title shows 12.5.
                    view!!.findViewById<TextView>(R.id.tv_rof_all_lose).text = "${response.resultData.total_score.toFloat().toInt() - response.resultData.my_score.toFloat().toInt()}"
                }

                override fun onError(request: Request, exception: Exception) {

                }
            })
    }

    /**
     * Returns the magnitude of value. In the shown code it is used only for the rank text in the
     * last-exam row.
     */
    fun abs(value: Int): Int {
        return if (value < 0) -value else value
    }

}
