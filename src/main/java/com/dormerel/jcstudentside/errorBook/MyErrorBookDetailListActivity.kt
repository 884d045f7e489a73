/*
 * Shows one work's wrong questions for one of three error categories, loaded from the server into
 * a RecyclerView. initData reads the work guid and title from the launching intent and wires three
 * tabs; each tab sets errorType, restyles all three tabs and reloads. onResume also reloads, so
 * the list and counts refresh whenever the screen comes back to the foreground. addData posts
 * work_guid and error_type, updates the three tab counts and stores the question list, which
 * decides whether the analysis link opens. The analysis and practice screens both receive the same
 * guid and errorType pair.
 */
package com.dormerel.jcstudentside.errorBook

import android.content.Intent
import android.graphics.Color
import android.view.View

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.errorBook.adapter.MyErrorBookListAdapter
import com.dormerel.jcstudentside.errorBook.bean.MebDlBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import kotlinx.android.synthetic.main.activity_meb_dl.*

import okhttp3.Request

class MyErrorBookDetailListActivity : BaseKtActivity() {
    /**
     * Last fetched question list; it stays null until the first successful response.
     */
    private var dataQuestion: List<MebDlBean.ResultDataBean.WordMapBean>?=null
    /**
     * Holds "-1", "1" or "2", the values set by the first, second and third tab; it starts as
     * "-1", the same value the first tab sets.
     */
    private var errorType:String="-1"
    /**
     * Sent with every request and passed to both launched screens, so it must be set before
     * addData first runs.
     */
    private var workGuid:String=""

    override fun initView() {
        iv_ebm_dl_back.setOnClickListener {
            finish()
        }
        tv_meb_dl_analysis.setOnClickListener {
            //题解
            if (dataQuestion.isNullOrEmpty()){
                ToastUtil.showLongToast("没有可以查看的解析")
            }else{
                val intent = Intent(this,MebAnalysisActivity::class.java)
                intent.putExtra("guid",workGuid)
                intent.putExtra("errorType",errorType)
                startActivity(intent)
            }

        }
    }

    override fun initData() {
        // The !! throws if the launching intent omits "workGuid"; "title" below behaves the same
        // way.
        workGuid=intent.getStringExtra("workGuid")!!
        tv_meb_dl_title.text=intent.getStringExtra("title")!!
        tv_med_dl1.setOnClickListener {
            //已错未练
            errorType="-1"
            tv_med_dl1.setBackgroundResource(R.drawable.shape_blue_error)
            tv_med_dl1.setTextColor(Color.parseColor("#FFFFFF"))
            tv_med_dl2.setBackgroundResource(R.drawable.shape_gray_error)
            tv_med_dl2.setTextColor(Color.parseColor("#000000"))
            tv_med_dl3.setBackgroundResource(R.drawable.shape_gray_error)
            tv_med_dl3.setTextColor(Color.parseColor("#000000"))
            // The practice button is shown for the first two categories; the third tab hides it.
            btn_meb_dl.visibility=View.VISIBLE
            addData()

        }
        tv_med_dl2.setOnClickListener {
            //顽固错误
            errorType="1"
            tv_med_dl1.setBackgroundResource(R.drawable.shape_gray_error)
            tv_med_dl1.setTextColor(Color.parseColor("#000000"))
            tv_med_dl2.setBackgroundResource(R.drawable.shape_blue_error)
            tv_med_dl2.setTextColor(Color.parseColor("#FFFFFF"))
            tv_med_dl3.setBackgroundResource(R.drawable.shape_gray_error)
            tv_med_dl3.setTextColor(Color.parseColor("#000000"))
            btn_meb_dl.visibility=View.VISIBLE
            addData()

        }
        tv_med_dl3.setOnClickListener {
            //已纠正
            errorType="2"
            tv_med_dl1.setBackgroundResource(R.drawable.shape_gray_error)
            tv_med_dl1.setTextColor(Color.parseColor("#000000"))
            tv_med_dl2.setBackgroundResource(R.drawable.shape_gray_error)
            tv_med_dl2.setTextColor(Color.parseColor("#000000"))
            tv_med_dl3.setBackgroundResource(R.drawable.shape_blue_error)
            tv_med_dl3.setTextColor(Color.parseColor("#FFFFFF"))
            btn_meb_dl.visibility=View.GONE
            addData()
        }
        btn_meb_dl.setOnClickListener {
            val intent = Intent(this,MebAnswerActivity::class.java)
            intent.putExtra("guid",workGuid)
            intent.putExtra("errorType",errorType)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads with the current errorType, so returning from the practice or analysis screen
        // keeps the selected tab and refreshes its data.
        addData()
    }

    private fun addData(){
        val params = JsonObject()
        params.addProperty("work_guid", workGuid)
        params.addProperty("error_type", errorType)
        // Sends the request with no loading dialog; the body comes from UtilEncryption, built from
        // the endpoint path and params.
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl+Constant.wrongQuestionList,
            UtilEncryption.encryption(Constant.wrongQuestionList, params, this), object : ResultCallback<MebDlBean>() {
                override fun onResponse(response: MebDlBean) {
                    // All three counts are rewritten on every response, whichever tab is selected.
                    tv_med_dl1.text="已错未练 ${response.resultData.count_data.un_retrain_count}"
                    tv_med_dl2.text="顽固错题 ${response.resultData.count_data.retrain_error_count}"
                    tv_med_dl3.text="已纠正 ${response.resultData.count_data.retrain_right_count}"
                    dataQuestion= response.resultData.question_map
                    // For a non-empty list, a new adapter is built on each load rather than
                    // refreshing the old one.
                    if (dataQuestion!!.isNotEmpty()){
                        rl_meb_dl.visibility=View.GONE
                        rv_meb_dl.adapter= MyErrorBookListAdapter(this@MyErrorBookDetailListActivity,dataQuestion!!)
                        tv_meb_dl_analysis.setTextColor(Color.parseColor("#000000"))
                    }else{
                        tv_meb_dl_analysis.setTextColor(Color.parseColor("#999999"))
                        // An empty result hides the practice button even on the first two tabs,
                        // overriding the visibility the tab click set.
                        btn_meb_dl.visibility=View.GONE
                        rl_meb_dl.visibility=View.VISIBLE
                    }
                }

                // Failures are ignored, so the previous counts and list stay on screen.
                override fun onError(request: Request, exception: Exception) {
                }
            })
    }

    override fun setLayout(): Int {
        return R.layout.activity_meb_dl
    }

}
