/*
 * Shows a student's answer report for one piece of work. initView sets fixed labels and shows or
 * hides the level row based on the intent's category. initData then posts the work guid from the
 * intent to the report endpoint. If the response has statistics, its numbers fill the score views
 * and the knowledge list gets its own adapter. addData flattens the question map into MyReportBean
 * rows for the question list. addData only appends to the shared fields myListData and qid and
 * never resets them.
 */
package com.dormerel.jcstudentside.function

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.homework.reportNew.KnowledgeReportAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.function.adapter.FunctionReportAdapter
import com.dormerel.jcstudentside.model.report.MyReportBean
import com.dormerel.jcstudentside.model.report.NewReportBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class FunctionReportActivity : BaseKtActivity() {
    /**
     * Read from the intent extra in initView, with a default of 0.
     */
    private var category = 0
    /**
     * Assigned only inside onResponse, so reading it before the request returns throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataMy: NewReportBean.ResultDataBean
    /**
     * Rows in display order: one per standalone question and one per child of a merged question,
     * handed to FunctionReportAdapter.
     */
    private var myListData: MutableList<MyReportBean> = ArrayList()
    /**
     * Running row number starting at 1 and incremented after every row, so each child of a merged
     * question gets its own number.
     */
    private var qid = 1
    override fun setLayout(): Int {
        return R.layout.activity_f_r
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_report_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_hr_score_rank).text = "我的排名"
        findViewById<TextView>(R.id.tv_hr_number_time).text = "答题数量"
        findViewById<RelativeLayout>(R.id.rl_hrn_level).visibility = View.VISIBLE
        category = intent.getIntExtra("category", 0)
        // Only category 1 hides the level row; any other value, including 0 when the extra is
        // missing, leaves it visible.
        if (category == 1) {
            findViewById<RelativeLayout>(R.id.rl_hrn_level).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.rl_hrn_level).visibility = View.VISIBLE
        }
    }

    override fun initData() {
        SharedPreferencesUtils.setUidTwo(this, SharedPreferencesUtils.getUid(this))
        val jsonObject = JsonObject()
        // The work guid is the only request field, and the same extra is passed to
        // FunctionReportAdapter later.
        jsonObject.addProperty("work_guid", intent.getStringExtra("guid"))
        // The call is asynchronous, so none of the report views are filled until onResponse runs.
        OkHttpManagerKt.postAsyncNoDialog(this, (Constant.mainUrl + Constant.getUserAnswerReport), UtilEncryption.encryption(Constant.getUserAnswerReport, jsonObject, this), object : ResultCallback<NewReportBean>() {
            // Failures are dropped: no toast is shown and the views keep their layout defaults.
            override fun onError(request: Request, exception: Exception) {

            }

            override fun onResponse(response: NewReportBean) {
                dataMy = response.resultData
                // A report counts as present only when statistical_data is non-null; otherwise
                // only the toast appears and no list is bound.
                if (dataMy.statistical_data != null) {
                    //答题数量
                    findViewById<TextView>(R.id.tv_my_time).text = dataMy.statistical_data.question_cnt
                    findViewById<TextView>(R.id.tv_my_time).textSize = 18f
                    //等级
                    findViewById<TextView>(R.id.tv_hrn_level).text = "经答题测评您的日语水平为：" + dataMy.statistical_data.ability_level
                    //得分
                    findViewById<TextView>(R.id.tv_my_score).text = dataMy.statistical_data.user_score.toString()
                    //排名
                    findViewById<TextView>(R.id.tv_average_score).text = dataMy.statistical_data.rank.toString()
                    //最高分
                    findViewById<TextView>(R.id.tv_max_score).text = dataMy.statistical_data.max_score.toString()
                    //最低分
                    findViewById<TextView>(R.id.tv_min_score).text = dataMy.statistical_data.min_score.toString()
                    // An empty knowledge list hides its whole section instead of binding an empty
                    // adapter.
                    if (dataMy.knowledge_data.isEmpty()) {
                        findViewById<LinearLayout>(R.id.ll_hrn_knowledge).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_hrn_knowledge).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_knowledge).adapter = KnowledgeReportAdapter(this@FunctionReportActivity, dataMy.knowledge_data, "", 0)
                    }
                    if (dataMy.question_map.isEmpty()) {
                        findViewById<LinearLayout>(R.id.ll_hrn_work).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_hrn_work).visibility = View.VISIBLE
                        // addData also binds the question RecyclerView, so that list is set up
                        // only when question_map is non-empty.
                        addData(dataMy.question_map)
                    }
                    // The word section is hidden whenever statistics exist.
                    findViewById<LinearLayout>(R.id.ll_hrn_word).visibility = View.GONE
                } else {
                    ToastUtil.showLongToast("暂无报告")
                }
            }
        })
    }

    /**
     * Builds one MyReportBean per answerable question. An entry whose child_flag is "Y" is a
     * merged question, and each child becomes a row with fatherPosition set to the parent index
     * and sonPosition set to the child index. Any other entry becomes a single row with
     * sonPosition -1. Answers are stored as option indexes, not guids: a multi-pick question whose
     * picks sit at positions 0 and 2 of option_data stores "02". A single-pick question stores the
     * index of its first pick, and an unanswered question stores "-1".
     */
    private fun addData(dataQuestionList: List<NewReportBean.ResultDataBean.WordMapBean>) {
        for (index in dataQuestionList.indices) {
            if (dataQuestionList[index].child_flag == "Y") {
                //合并题
                for (j in dataQuestionList[index].son_question_data.indices) {
                    val data = MyReportBean()
                    data.qid = qid
                    // Each child is already ReportBean's SonQuestionDataBean. A null child throws
                    // NullPointerException.
                    data.isRight = dataQuestionList[index].son_question_data[j].user_is_right
                    data.title = dataQuestionList[index].son_question_data[j].title
                    // For children, only category 4 collects every pick; any other category uses
                    // only the first pick.
                    if (dataQuestionList[index].son_question_data[j].category_id == 4) {
                        if (dataQuestionList[index].son_question_data[j].user_answer_data.size != 0) {
                            var answer = ""
                            for (y in dataQuestionList[index].son_question_data[j].user_answer_data.indices) {
                                var answerContent = dataQuestionList[index].son_question_data[j].user_answer_data[y].option_guid
                                for (z in dataQuestionList[index].son_question_data[j].option_data.indices) {
                                    if (dataQuestionList[index].son_question_data[j].option_data[z].option_guid == answerContent) {
                                        // Indexes are joined with no separator, so picks at
                                        // positions 1 and 3 give "13". A pick whose guid matches
                                        // no option adds nothing.
                                        answer += z.toString()
                                        break
                                    }
                                }
                            }
                            data.answer = answer
                        } else {
                            data.answer = "-1"
                        }
                    } else {
                        if (dataQuestionList[index].son_question_data[j].user_answer_data.size != 0) {
                            var answerContent = dataQuestionList[index].son_question_data[j].user_answer_data[0].option_guid
                            // Stays -1 if the first pick's guid matches no option, which gives the
                            // same "-1" as an unanswered question.
                            var answer = -1
                            for (z in dataQuestionList[index].son_question_data[j].option_data.indices) {
                                if (dataQuestionList[index].son_question_data[j].option_data[z].option_guid == answerContent) {
                                    answer = z
                                    break
                                }
                            }
                            data.answer = answer.toString()
                        } else {
                            data.answer = "-1"
                        }
                    }
                    data.score = dataQuestionList[index].son_question_data[j].user_get_score
                    // These two positions point back into question_map and into that entry's
                    // son_question_data list.
                    data.fatherPosition = index
                    data.sonPosition = j
                    qid++
                    myListData.add(data)
                }
            } else {
                val data = MyReportBean()
                data.qid = qid
                data.isRight = dataQuestionList[index].user_is_right
                data.title = dataQuestionList[index].title
                // The image and audio URLs are copied only when present, and child rows never
                // receive them.
                if (dataQuestionList[index].title_img_url != null) {
                    data.imgUrl = dataQuestionList[index].title_img_url
                }
                if (dataQuestionList[index].audio_resources_url != null) {
                    data.sourceUrl = dataQuestionList[index].audio_resources_url
                }
                // Top-level questions treat both category 2 and category 4 as multi-pick, whereas
                // for children only 4 does.
                if (dataQuestionList[index].category_id == 4 || dataQuestionList[index].category_id == 2) {
                    if (dataQuestionList[index].user_answer_data.size != 0) {
                        var answer = ""
                        for (y in dataQuestionList[index].user_answer_data.indices) {
                            var answerContent = (dataQuestionList[index].user_answer_data[y]).option_guid
                            for (z in dataQuestionList[index].option_data.indices) {
                                if ((dataQuestionList[index].option_data[z]).option_guid == answerContent) {
                                    answer += z.toString()
                                    break
                                }
                            }
                        }
                        data.answer = answer
                    } else {
                        data.answer = "-1"
                    }
                } else {
                    if (dataQuestionList[index].user_answer_data.size != 0) {
                        var answerContent = (dataQuestionList[index].user_answer_data[0]).option_guid
                        var answer = -1
                        for (z in dataQuestionList[index].option_data.indices) {
                            if ((dataQuestionList[index].option_data[z]).option_guid == answerContent) {
                                answer = z
                                break
                            }
                        }
                        data.answer = answer.toString()
                    } else {
                        data.answer = "-1"
                    }
                }
                // type is set only on standalone rows; child rows keep MyReportBean's default.
                data.type = dataQuestionList[index].category_id
                data.score = dataQuestionList[index].user_get_score.toString()
                data.fatherPosition = index
                data.sonPosition = -1
                qid++
                myListData.add(data)
            }
        }
        // The adapter is built over the whole myListData. The guid extra is asserted with !!, so a
        // missing extra throws NullPointerException here.
        findViewById<RecyclerView>(R.id.rv_report_question).adapter = FunctionReportAdapter(this, myListData, intent.getStringExtra("guid")!!, "-1")
    }
}
