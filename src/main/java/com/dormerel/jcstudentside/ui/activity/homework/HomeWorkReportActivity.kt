/*
 * Shows a student's homework report. initData posts an encrypted request built from the homework
 * guid, the class guid (both from the intent) and the stored uid. onResponse then fills the score
 * statistics and three sections, hiding each section whose list is empty. Knowledge data goes
 * straight to its adapter. question_map and word_map are flattened by addData and then addData1
 * into MyReportBean rows, one per standalone question, or one per child question when child_flag
 * is "Y". Both methods share the qid counter, so this call order makes word rows number on from
 * where question rows stopped.
 */
package com.dormerel.jcstudentside.ui.activity.homework

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.homework.reportNew.KnowledgeReportAdapter
import com.dormerel.jcstudentside.adapter.homework.reportNew.WordReportAdapter
import com.dormerel.jcstudentside.adapter.homework.reportNew.WorkReportAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.report.MyReportBean
import com.dormerel.jcstudentside.model.report.NewReportBean
import com.dormerel.jcstudentside.model.report.NewReportBean.ResultDataBean.WordMapBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class HomeWorkReportActivity : BaseKtActivity() {
    /**
     * Running display number for rows, starting at 1 and raised once per row built. It is never
     * reset, so after three question rows the first word row gets qid 4.
     */
    private var qid = 1//问题序号
    /**
     * The rows being built: addData fills it with question rows, then addData1 starts a new one for
     * the word rows.
     */
    private var myListData: MutableList<MyReportBean> = arrayListOf()
    /**
     * Assigned only inside onResponse; reading it before the response has arrived throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataMy: NewReportBean.ResultDataBean
    /**
     * Read from the "isFree" extra with a default of 0, and passed unchanged to all three
     * adapters.
     */
    private var isFree = 0
    /**
     * Only wires the back arrow to close the screen; every other view is filled once the report
     * response arrives.
     */
    override fun initView() {
        findViewById<ImageView>(R.id.iv_report_back).setOnClickListener { finish() }
    }

    override fun initData() {
        // Runs before the request is sent, so the value stored through setUidTwo is the same uid
        // that goes into the request parameters.
        SharedPreferencesUtils.setUidTwo(this, SharedPreferencesUtils.getUid(this))
        isFree = intent.getIntExtra("isFree",0)
        val params = JsonObject()
        params.addProperty("work_guid", intent.getStringExtra("guid"))
        params.addProperty("uid", SharedPreferencesUtils.getUid(this))
        params.addProperty("class_guid", intent.getStringExtra("class_guid"))
        // The body is the parameters passed through UtilEncryption.encryption together with the
        // endpoint name. Failures are only logged under this tag, so on error the screen keeps
        // whatever the layout shows by default.
        OkHttpManagerKt.postAsyncNoDialog(this,
            Constant.mainUrl + Constant.teaHomeworkReport,
            UtilEncryption.encryption(Constant.teaHomeworkReport, params, this), object :
                ResultCallback<NewReportBean>() {
                override fun onError(request: Request, e: Exception) {
                    Log.d("HomeWorkReportTag1", e.toString())
                }

                //获取报告详情
                override fun onResponse(response: NewReportBean) {
                    // The whole screen is populated from this single response; nothing else
                    // refills these views.
                    dataMy = response.resultData

                    findViewById<TextView>(R.id.tv_my_score).text = dataMy.statistical_data.user_score.toString()
                    findViewById<TextView>(R.id.tv_average_score).text = dataMy.statistical_data.avg_score.toString()
                    findViewById<TextView>(R.id.tv_max_score).text = dataMy.statistical_data.max_score.toString()
                    findViewById<TextView>(R.id.tv_min_score).text = dataMy.statistical_data.min_score.toString()
                    // Splits use_time into a count of 60s and a remainder, shown as a prime then a
                    // closing quote. For example, 125 gives 2'5” with integer arithmetic, and the
                    // remainder is not zero-padded.
                    findViewById<TextView>(R.id.tv_my_time).text =
                        "" + dataMy.statistical_data.use_time / 60 + "\'" + dataMy.statistical_data.use_time % 60 + "\u201d"

                    //知识点数据
                    if (dataMy.knowledge_data.size == 0) {
                        findViewById<LinearLayout>(R.id.ll_hrn_knowledge).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_hrn_knowledge).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_knowledge).adapter = KnowledgeReportAdapter(
                            this@HomeWorkReportActivity,
                            dataMy.knowledge_data, "",isFree
                        )
                    }
                    // addData must run before addData1, because addData1 replaces myListData and
                    // continues counting from qid.
                    if (dataMy.question_map.size == 0) {
                        findViewById<LinearLayout>(R.id.ll_hrn_work).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_hrn_work).visibility = View.VISIBLE
                        addData(dataMy.question_map)
                    }
                    if (dataMy.word_map.size == 0) {
                        findViewById<LinearLayout>(R.id.ll_hrn_word).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_hrn_word).visibility = View.VISIBLE
                        addData1(dataMy.word_map)
                    }
                }
            })
    }

    //组合视图数据
    private fun addData(dataQuestionList: List<WordMapBean>) {
        // Builds one MyReportBean per answerable question in server order. fatherPosition records
        // the index in this list, and sonPosition records the index inside son_question_data, or
        // -1 for a standalone question.
        for (i in dataQuestionList.indices) {
            // A parent with child_flag "Y" gets no row of its own; only its children do. Any other
            // flag value is treated as a standalone question.
            if (dataQuestionList[i].child_flag == "Y") {
                for (j in 0 until dataQuestionList[i].son_question_data.size) {
                    val bean = MyReportBean()
                    bean.qid = qid
                    bean.isRight =
                        dataQuestionList[i].son_question_data.get(j).user_is_right
                    bean.title =
                        dataQuestionList[i].son_question_data.get(j).title
                    //设置孩子的答案选项
                    when (dataQuestionList[i].son_question_data.get(j).category_id) {
                        // For a child of category 4, every chosen option is turned into its index
                        // in option_data and the digits are concatenated in the order of
                        // user_answer_data. With options A, B, C and answers A then C this gives
                        // "02". A guid with no matching option adds nothing, so answers that match
                        // no option leave "".
                        4 -> {
                            if (dataQuestionList[i].son_question_data.get(j).user_answer_data.size != 0) {
                                var answer = ""
                                for (s in 0 until dataQuestionList[i].son_question_data.get(j).user_answer_data.size) {
                                    val guid =
                                        dataQuestionList[i].son_question_data.get(j).user_answer_data.get(
                                            s
                                        ).option_guid
                                    for (k in 0 until dataQuestionList[i].son_question_data.get(j).option_data.size) {
                                        if (dataQuestionList[i].son_question_data.get(j).option_data.get(
                                                k
                                            ).option_guid == guid
                                        ) {
                                            // answer is a String here, so += appends the decimal
                                            // text of k rather than adding numbers.
                                            answer += k
                                            break
                                        }
                                    }
                                }
                                bean.answer = answer
                            } else {
                                bean.answer = "-1"
                            }
                        }
                        else -> {
                            // Every other child category uses only the first entry of
                            // user_answer_data. The answer is that option's index, or -1 when no
                            // option guid matches. An empty answer list also yields "-1", so the
                            // adapter cannot tell "not answered" from "no match".
                            if (dataQuestionList[i].son_question_data.get(j).user_answer_data.size != 0) {
                                var answer = -1
                                val guid =
                                    dataQuestionList[i].son_question_data.get(j).user_answer_data.get(
                                        0
                                    ).option_guid
                                for (k in 0 until dataQuestionList[i].son_question_data.get(j).option_data.size) {
                                    if (dataQuestionList[i].son_question_data.get(j).option_data.get(
                                            k
                                        ).option_guid == guid
                                    ) {
                                        answer = k
                                        break
                                    }
                                }
                                bean.answer = answer.toString()
                            } else {
                                bean.answer = "-1"
                            }
                        }
                    }

                    // Child rows copy the score as given, and never set type, imgUrl or sourceUrl,
                    // so those keep MyReportBean's defaults.
                    bean.score =
                        dataQuestionList[i].son_question_data.get(j).user_get_score
                    bean.fatherPosition = i
                    bean.sonPosition = j
                    // qid moves once per added row, whether the row comes from a child or a
                    // parent.
                    qid++
                    myListData.add(bean)
                }
            } else {
                // A standalone question becomes exactly one row with its own title, media and
                // answer.
                val bean = MyReportBean()
                bean.qid = qid
                bean.isRight = dataQuestionList[i].user_is_right
                bean.title = dataQuestionList[i].title
                // The null checks leave MyReportBean's own default in place instead of writing
                // null over it.
                if (dataQuestionList[i].title_img_url != null) {
                    bean.imgUrl = dataQuestionList[i].title_img_url
                }
                if (dataQuestionList[i].audio_resources_url != null) {
                    bean.sourceUrl = dataQuestionList[i].audio_resources_url
                }
                //设置父答案选项
                when (dataQuestionList[i].category_id) {
                    // For standalone questions, categories 4 and 2 both take the multi-answer path
                    // (children only do this for 4). Answers B then A among options A, B give
                    // "10".
                    4, 2 -> {
                        if (dataQuestionList[i].user_answer_data.size != 0) {
                            var answer = ""
                            for (s in 0 until dataQuestionList[i].user_answer_data.size) {
                                val guid =
                                    dataQuestionList[i].user_answer_data.get(s).option_guid
                                for (k in 0 until dataQuestionList[i].option_data.size) {
                                    if (dataQuestionList[i].option_data.get(k).option_guid == guid
                                    ) {
                                        answer += k
                                        break
                                    }
                                }
                            }
                            bean.answer = answer
                        } else {
                            bean.answer = "-1"
                        }
                    }
                    else -> {

                        // Single-answer path: with options A, B, C and a first answer of B, this
                        // yields "1".
                        if (dataQuestionList[i].user_answer_data.size != 0) {
                            var answer = -1
                            val guid =
                                dataQuestionList[i].user_answer_data.get(0).option_guid
                            for (k in 0 until dataQuestionList[i].option_data.size) {
                                if (dataQuestionList[i].option_data.get(k).option_guid == guid
                                ) {
                                    answer = k
                                    break
                                }
                            }
                            bean.answer = answer.toString()
                        } else {
                            bean.answer = "-1"
                        }
                    }
                }


                // type is set only on standalone rows, so the adapter sees the real category_id
                // only for them.
                bean.type = dataQuestionList[i].category_id
                bean.score = dataQuestionList[i].user_get_score.toString()
                bean.fatherPosition = i
                // -1 marks the row as not belonging to a child list.
                bean.sonPosition = -1
                qid++
                myListData.add(bean)
            }
        }
        // The "guid" and "class_guid" extras are force-unwrapped, so a screen opened without them
        // throws NullPointerException when this adapter is built.
        findViewById<RecyclerView>(R.id.rv_report_question).adapter = WorkReportAdapter(
            this, myListData, intent.getStringExtra("guid")!!,
            intent.getStringExtra("class_guid")!!, SharedPreferencesUtils.getUid(this),isFree
        )
    }
    //组合卡片视图数据
    private fun addData1(dataQuestionList: List<WordMapBean>) {
        // Starts a fresh list so the word adapter gets only word rows. The question adapter keeps
        // its reference to the list that addData filled.
        myListData = arrayListOf()
        for (i in dataQuestionList.indices) {
            // Flattens word_map in the same way addData flattens question_map. Standalone rows
            // here also carry second_category_name and wordTranslation but no title image.
            if (dataQuestionList[i].child_flag == "Y") {
                for (j in 0 until dataQuestionList[i].son_question_data.size) {
                    val bean = MyReportBean()
                    bean.qid = qid
                    bean.isRight =
                        dataQuestionList[i].son_question_data.get(j).user_is_right
                    bean.title =
                        dataQuestionList[i].son_question_data.get(j).title
                    //设置孩子的答案选项
                    when (dataQuestionList[i].son_question_data.get(j).category_id) {
                        // Same multi-answer rule as in addData: for a category 4 child, the
                        // indices of the matched options are concatenated, so answers C then A
                        // among options A, B, C give "20".
                        4 -> {
                            if (dataQuestionList[i].son_question_data.get(j).user_answer_data.size != 0) {
                                var answer = ""
                                for (s in 0 until dataQuestionList[i].son_question_data.get(j).user_answer_data.size) {
                                    val guid =
                                        dataQuestionList[i].son_question_data.get(j).user_answer_data.get(
                                            s
                                        ).option_guid
                                    for (k in 0 until dataQuestionList[i].son_question_data.get(j).option_data.size) {
                                        if (dataQuestionList[i].son_question_data.get(j).option_data.get(
                                                k
                                            ).option_guid == guid
                                        ) {
                                            answer += k
                                            break
                                        }
                                    }
                                }
                                bean.answer = answer
                            } else {
                                bean.answer = "-1"
                            }
                        }
                        else -> {
                            // Only the first recorded answer counts. No matching guid leaves -1,
                            // and an empty answer list also gives "-1".
                            if (dataQuestionList[i].son_question_data.get(j).user_answer_data.size != 0) {
                                var answer = -1
                                val guid =
                                    dataQuestionList[i].son_question_data.get(j).user_answer_data.get(
                                        0
                                    ).option_guid
                                for (k in 0 until dataQuestionList[i].son_question_data.get(j).option_data.size) {
                                    if (dataQuestionList[i].son_question_data.get(j).option_data.get(
                                            k
                                        ).option_guid == guid
                                    ) {
                                        answer = k
                                        break
                                    }
                                }
                                bean.answer = answer.toString()
                            } else {
                                bean.answer = "-1"
                            }
                        }
                    }

                    // As in addData, child rows here keep the default type, second_category_name
                    // and wordTranslation.
                    bean.score =
                        dataQuestionList[i].son_question_data.get(j).user_get_score
                    bean.fatherPosition = i
                    bean.sonPosition = j
                    qid++
                    myListData.add(bean)
                }
            } else {
                // qid was not reset, so this continues the numbering after the last question row.
                val bean = MyReportBean()
                bean.qid = qid
                bean.isRight = dataQuestionList[i].user_is_right
                bean.title = dataQuestionList[i].title
                if (dataQuestionList[i].audio_resources_url != null) {
                    bean.sourceUrl = dataQuestionList[i].audio_resources_url
                }
                // These two fields are copied only for word rows; addData never sets them.
                bean.second_category_name = dataQuestionList[i].second_category_name
                bean.wordTranslation = dataQuestionList[i].wordTranslation
                //设置父答案选项
                when (dataQuestionList[i].category_id) {
                    // Categories 4 and 2 share the concatenated-index encoding, the same as for
                    // standalone question rows.
                    4, 2 -> {
                        if (dataQuestionList[i].user_answer_data.size != 0) {
                            var answer = ""
                            for (s in 0 until dataQuestionList[i].user_answer_data.size) {
                                val guid =
                                    dataQuestionList[i].user_answer_data.get(s).option_guid
                                for (k in 0 until dataQuestionList[i].option_data.size) {
                                    if (dataQuestionList[i].option_data.get(k).option_guid == guid
                                    ) {
                                        answer += k
                                        break
                                    }
                                }
                            }
                            bean.answer = answer
                        } else {
                            bean.answer = "-1"
                        }
                    }
                    else -> {

                        // Single-answer categories store the index of the first chosen option as
                        // text, for example "0" when the first option was picked.
                        if (dataQuestionList[i].user_answer_data.size != 0) {
                            var answer = -1
                            val guid =
                                dataQuestionList[i].user_answer_data.get(0).option_guid
                            for (k in 0 until dataQuestionList[i].option_data.size) {
                                if (dataQuestionList[i].option_data.get(k).option_guid == guid
                                ) {
                                    answer = k
                                    break
                                }
                            }
                            bean.answer = answer.toString()
                        } else {
                            bean.answer = "-1"
                        }
                    }
                }


                // As with question rows, only standalone word rows get a real type.
                bean.type = dataQuestionList[i].category_id
                bean.score = dataQuestionList[i].user_get_score.toString()
                bean.fatherPosition = i
                bean.sonPosition = -1
                // Incremented after the row is filled, so each row keeps the number it was given
                // before the counter moved on.
                qid++
                myListData.add(bean)
            }
        }
        // Unlike the question adapter, this one receives no uid. The same force-unwrapped extras
        // apply here, so missing extras throw NullPointerException.
        findViewById<RecyclerView>(R.id.rv_word).adapter = WordReportAdapter(
            this, myListData, intent.getStringExtra("guid")!!,
            intent.getStringExtra("class_guid")!!,isFree
        )
    }

    /**
     * BaseKtActivity uses this layout id; every view looked up above is expected to exist in it.
     */
    override fun setLayout(): Int = R.layout.activity_homework_report_new
}
