/*
 * Shows the result report for one listening training record. initData reads name, time,
 * detail_guid and group_number from the launching intent and posts the detail request. onResponse
 * fills the header: the knowledge and word sections are hidden, and the work section is shown only
 * when questions exist, with the correct count, total and percentage. addData then turns each
 * question into a MyReportBean, encoding the user's choice as option indexes, and hands the list
 * to FlkReportAdapter.
 */
package com.dormerel.jcstudentside.find.activity

import android.view.View

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.find.adapter.FlkReportAdapter
import com.dormerel.jcstudentside.find.bean.ListenTrainingRecordDetailFormatBean
import com.dormerel.jcstudentside.model.report.MyReportBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import kotlinx.android.synthetic.main.activity_training_report_new.*

import okhttp3.Request

class TrainingReportListenActivity : BaseKtActivity() {

    /**
     * Detail payload of the last response; null until onResponse runs.
     */
    private var dataMy: ListenTrainingRecordDetailFormatBean.ResultDataBean? = null

    private val myListData = ArrayList<MyReportBean>()

    /**
     * Running 1-based question number given to each row; it is never reset, so it keeps counting
     * if addData runs again.
     */
    private var qid = 1

    override fun initView() {
        iv_report_back.setOnClickListener {
            finish()
        }
    }

    override fun initData() {

        // Copies the current uid into the second uid slot of SharedPreferencesUtils before the
        // request is sent.
        SharedPreferencesUtils.setUidTwo(this, SharedPreferencesUtils.getUid(this))

        tv_tr_title.text = intent.getStringExtra("name")

        var json = JsonObject()
        json.addProperty("detail_guid", intent.getStringExtra("detail_guid"))
        json.addProperty("group_number", intent.getStringExtra("group_number"))

        OkHttpManagerKt.postAsyncNoDialog(
                this,
                Constant.mainUrl + Constant.getListenTrainingRecordDetailFormat,
                UtilEncryption.encryption(Constant.getListenTrainingRecordDetailFormat, json, this),
                object : ResultCallback<ListenTrainingRecordDetailFormatBean>() {
                    override fun onResponse(response: ListenTrainingRecordDetailFormatBean) {
                        dataMy = response.resultData

                        tv_tr_time.text = intent.getStringExtra("time")

                        ll_hrn_knowledge.visibility = View.GONE
                        // Zero questions hides the work section, which also skips the division
                        // below.
                        if (dataMy!!.question_map.size == 0) {
                            ll_hrn_work.visibility = View.GONE
                        } else {
                            ll_hrn_work.visibility = View.VISIBLE
                            addData(dataMy!!.question_map)

                            var answerCorrect = 0
                            for (j in 0 until dataMy!!.question_map.size) {
                                if (dataMy!!.question_map[j].user_is_right=="Y") {
                                    answerCorrect = answerCorrect + 1
                                }
                            }

                            tv_tr_right_number.text = answerCorrect.toString() + "题"

                            tv_tr_all_number.text = "共" + dataMy!!.question_map.size + "题"

                            // Whole-number percentage by integer division: 7 correct of 9 gives
                            // 700 / 9 = 77.
                            progressBar_tr.progress=(answerCorrect * 100 / dataMy!!.question_map.size)

                        }
                        ll_hrn_word.visibility = View.GONE

                    }


                    // Errors are ignored, leaving the header and list as laid out.
                    override fun onError(request: Request, exception: Exception) {
                    }

                })

    }

    private fun addData(dataQuestionList: List<ListenTrainingRecordDetailFormatBean.ResultDataBean.QuestionMapBean>) {

        for (i in 0 until dataQuestionList.size) {
            val itemBean1 = MyReportBean()

            itemBean1.qid = qid
            itemBean1.isRight = dataQuestionList[i].user_is_right
            itemBean1.title = dataQuestionList[i].title
            if (dataQuestionList[i].title_img_url != null) {
                itemBean1.imgUrl = dataQuestionList[i].title_img_url
            }

            if (dataQuestionList[i].audio_resources_url != null) {
                itemBean1.sourceUrl = dataQuestionList[i].audio_resources_url
            }

            // category_id must parse as an integer, or parseInt throws; 4 and 2 take the
            // multi-answer path, and every other value takes the single-answer path.
            when (Integer.parseInt(dataQuestionList[i].category_id)) {
                4, 2 -> {
                    //多选*
                    var answer = ""
                    if (dataQuestionList[i].user_answer_data.size == 0) {
                        itemBean1.answer = "-1"
                    } else {
                        // Each chosen option_guid is matched to its position in option_data, and
                        // the index digits are joined in answer order, so picks at indexes 0 and 2
                        // give "02". A guid with no match adds nothing, and an empty answer list
                        // gives "-1".
                        for (y in 0 until dataQuestionList[i].user_answer_data.size) {
                            val optionGuid = dataQuestionList[i].user_answer_data[y].option_guid
                            for (z in 0 until dataQuestionList[i].option_data.size) {
                                if (dataQuestionList[i].option_data[z].option_guid == optionGuid) {
                                    answer += z
                                    break
                                }
                            }
                        }
                        itemBean1.answer = answer
                    }
                }
                else -> {
                    //单选判断
                    if (dataQuestionList[i].user_answer_data.size == 0) {
                        itemBean1.answer = "-1"
                    } else {
                        val optionGuid = dataQuestionList[i].user_answer_data[0].option_guid
                        var position = -1
                        for (z in 0 until dataQuestionList[i].option_data.size) {
                            if (dataQuestionList[i].option_data[z].option_guid == optionGuid) {
                                position = z
                                break
                            }
                        }
                        // An unmatched guid leaves position at -1, the same value as no answer.
                        itemBean1.answer = position.toString()
                    }
                }
            }

            itemBean1.type = Integer.parseInt(dataQuestionList[i].category_id)
            itemBean1.score = dataQuestionList[i].user_get_score.toString()
            // The row keeps its index in the server list, and sonPosition is always -1 here.
            itemBean1.fatherPosition = i
            itemBean1.sonPosition = -1
            qid++
            myListData.add(itemBean1)

        }

        // The adapter is set only when the detail_guid extra exists; otherwise the list gets a
        // null adapter. group_number is asserted non-null and throws if it is missing.
        rv_report_question.adapter = intent.getStringExtra("detail_guid")?.let {
            FlkReportAdapter(this, myListData, it, intent.getStringExtra("group_number")!!)
        }
    }


    override fun setLayout(): Int {
        return R.layout.activity_training_report_new
    }
}
