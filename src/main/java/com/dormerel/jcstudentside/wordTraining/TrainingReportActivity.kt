/*
 * Loads a student's homework or word-training report from the server and fills the report screen
 * with a time, a knowledge section, a question section and a word section. initData posts an
 * encrypted request, and its callback stores the result in dataMy. It then hides each section
 * whose list is empty; for each non-empty one it computes a right count and a percentage and calls
 * addData or addData1. Those two methods flatten the server's questions into MyReportBean rows,
 * expanding each parent question into its sub-questions, and attach the rows to a RecyclerView
 * adapter. Both methods share the running qid counter, and because addData runs before addData1,
 * question rows are numbered first and word rows continue from there.
 */
package com.dormerel.jcstudentside.wordTraining

import android.view.View

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.homework.reportNew.KnowledgeReportAdapter
import com.dormerel.jcstudentside.adapter.homework.reportNew.WordReportAdapter
import com.dormerel.jcstudentside.adapter.homework.reportNew.WorkReportAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.report.MyReportBean
import com.dormerel.jcstudentside.model.report.NewReportBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import kotlinx.android.synthetic.main.activity_training_report_new.*

import okhttp3.Request

class TrainingReportActivity : BaseKtActivity() {

    /**
     * addData and addData1 both append to this list and both read qid. addData1 starts a new list,
     * so each adapter gets only its own entries.
     */
    private var myListData = mutableListOf<MyReportBean>()
    private var qid = 1 //题目编号，每加入一道题（含大题里的小题）自增1
    /**
     * Holds the server result. It is only assigned in onResponse, so reading it before a response
     * arrives throws UninitializedPropertyAccessException.
     */
    private lateinit var dataMy: NewReportBean.ResultDataBean
    override fun setLayout(): Int = R.layout.activity_training_report_new

    /**
     * The back arrow only closes the screen; no other click handling is set up here.
     */
    override fun initView() {
        iv_report_back.setOnClickListener { finish() }
    }

    override fun initData() {
        // Copies the current uid into the second uid slot of SharedPreferences before the request
        // is built.
        SharedPreferencesUtils.setUidTwo(this, SharedPreferencesUtils.getUid(this))

        tv_tr_title.text = intent.getStringExtra("title")

        // Request body: the intent's "guid" extra is sent as work_guid, together with the stored
        // uid and the "class_guid" extra. A missing extra is added by Gson as a JSON null.
        val object1 = JsonObject().apply {
            addProperty("work_guid", intent.getStringExtra("guid"))
            addProperty("uid", SharedPreferencesUtils.getUid(this@TrainingReportActivity))
            addProperty("class_guid", intent.getStringExtra("class_guid"))
        }
        // The body is passed through UtilEncryption together with the endpoint name and posted
        // without a loading dialog; the parsed NewReportBean arrives in onResponse.
        OkHttpManagerKt.postAsyncNoDialog(this,
            Constant.mainUrl + Constant.teaHomeworkReport,
            UtilEncryption.encryption(Constant.teaHomeworkReport, object1, this),
            object : ResultCallback<NewReportBean>() {
                // Failures are ignored, so the screen keeps only the title set above and the
                // layout's defaults.
                override fun onError(request: Request, e: Exception) {

                }

                // Fills the sections in a fixed order: time, knowledge, questions, then words.
                override fun onResponse(response: NewReportBean) {

                        dataMy = response.resultData
                        // use_time is shown as its raw number, with no unit or formatting.
                        tv_tr_time.text = dataMy.statistical_data.use_time.toString()
                    // An empty knowledge list hides the whole knowledge block. Otherwise its items
                    // go straight to KnowledgeReportAdapter without conversion.
                    when {
                        dataMy.knowledge_data.size == 0 ->
                            ll_hrn_knowledge.visibility = View.GONE
                        else -> {
                            ll_hrn_knowledge.visibility = View.VISIBLE
                            rv_knowledge.adapter =
                                KnowledgeReportAdapter(
                                    this@TrainingReportActivity,
                                    dataMy.knowledge_data,
                                    "", 0
                                )
                        }
                    }
//                            工作
                    when {
                        dataMy.question_map.size == 0 -> {
                            ll_hrn_work.visibility = View.GONE
                        }
                        else -> {
                            ll_hrn_work.visibility = View.VISIBLE
                            // addData builds and attaches the question rows before the summary
                            // counts are written.
                            addData(dataMy.question_map)
                            var rightNum = 0
                            // Counts only top-level entries marked "Y". A parent question with
                            // three sub-questions counts as one entry here, while addData gives it
                            // three rows.
                            for (i in 0 until dataMy.question_map.size) {
                                if (dataMy.question_map[i].user_is_right == "Y") {
                                    rightNum++
                                }
                            }
                            tv_tr_right_number.text = "$rightNum" + "题"
                            tv_tr_all_number.text = "共" + dataMy.question_map.size + "题"
                            // Integer percentage, truncated: 3 right of 4 gives 75, and 2 of 3
                            // gives 66. The size is never zero here because the empty case took
                            // the other branch.
                            progressBar_tr.progress =
                                rightNum * 100 / dataMy.question_map.size
                        }
                    }

//                            单词
                    when {
                        // Same pattern for words. This block runs after the question block and
                        // writes the same three summary views, so they show the word numbers
                        // whenever both lists are non-empty.
                        dataMy.word_map.size == 0 -> {
                            ll_hrn_word.visibility = View.GONE
                        }
                        else -> {
                            ll_hrn_word.visibility = View.VISIBLE
                            // addData1 gives myListData a fresh list, but qid keeps counting. With
                            // 5 question rows already built, the first word row gets qid 6.
                            addData1(dataMy.word_map)
                            var rightNum = 0
                            for (i in 0 until dataMy.word_map.size) {
                                if (dataMy.word_map[i].user_is_right == "Y") {
                                    rightNum++
                                }
                            }
                            tv_tr_right_number.text = "$rightNum" + "题"
                            tv_tr_all_number.text = "共" + dataMy.word_map.size + "题"
                            progressBar_tr.progress =
                                rightNum * 100 / dataMy.word_map.size
                        }
                    }

                }
            })
    }

    /**
     * 把单词题数据转换为报告列表，并设置单词报告的适配器
     */
    private fun addData1(dataQuestionList: List<NewReportBean.ResultDataBean.WordMapBean>) {
        myListData = mutableListOf()

        // On an empty list the range 0..-1 has no values, so no rows are added and the adapter is
        // still set with an empty list.
        for (i in 0..dataQuestionList.size - 1) {

            // A parent with child_flag "Y" produces no row of its own. Each sub-question becomes a
            // row with fatherPosition set to the parent's index and sonPosition set to its own
            // index.
            if (dataQuestionList[i].child_flag == "Y") { //含小题的大题
                for (j in 0..dataQuestionList[i].son_question_data.size - 1) {
                    val myReportBean = MyReportBean()

                    myReportBean.qid = qid

                    myReportBean.setIsRight(dataQuestionList[i].son_question_data[j].user_is_right)

                    myReportBean.title = dataQuestionList[i].son_question_data[j].title

                            //单选  与用户答案保持一致   多选  获取多个用户答案

                            if (dataQuestionList[i].son_question_data[j].category_id != 4) {
                                // Sub-questions with any category other than 4 are treated as
                                // single choice: the first user answer's option_guid is looked up
                                // in option_data, and its index is stored as text. If it matches
                                // no option, optionIndex stays -1, the same value as having no
                                // answer.
                                if (dataQuestionList[i].son_question_data[j].user_answer_data.size != 0) {
                                    val guid =
                                        dataQuestionList[i].son_question_data[j].user_answer_data[0].option_guid
                                    var optionIndex = -1
                                    for (k in 0..dataQuestionList[i].son_question_data[j].option_data.size - 1) {
                                        if (guid == dataQuestionList[i].son_question_data[j].option_data[k].option_guid) {
                                            optionIndex = k
                                            break
                                        }
                                    }
                                    myReportBean.answer = optionIndex.toString()
                                } else {
                                    myReportBean.answer = "-1"
                                }

                            } else {
                                // Category 4 sub-questions keep every user answer: each matched
                                // option index is appended in answer order, so picks of options 0
                                // and 2 give "02". Answers that match no option are skipped, and
                                // if none match the result is an empty string rather than "-1".
                                if (dataQuestionList[i].son_question_data[j].user_answer_data.size != 0) {
                                    var optionIndexList = ""
                                    for (j1 in 0..(dataQuestionList[i].son_question_data[j].user_answer_data.size - 1)) {
                                        val guid =
                                            dataQuestionList[i].son_question_data[j].user_answer_data[j1].option_guid
                                        for (k in 0..dataQuestionList[i].son_question_data[j].option_data.size - 1) {
                                            if (guid == dataQuestionList[i].son_question_data[j].option_data[k].option_guid) {
                                                optionIndexList = optionIndexList + k
                                                break
                                            }
                                        }
                                    }
                                    myReportBean.answer = optionIndexList
                                } else {
                                    myReportBean.answer = "-1"
                                }
                            }


                    // Sub-question rows take the score as it is, without toString, and set neither
                    // type nor sourceUrl, unlike top-level rows.
                    myReportBean.score =
                        dataQuestionList[i].son_question_data[j].user_get_score //用户得分
                    myReportBean.fatherPosition = i
                    myReportBean.sonPosition = j
                    // qid advances once per row added, so each sub-question gets its own number.
                    qid++
                    myListData.add(myReportBean)
                }
            } else {
                // A question without sub-questions becomes a single row, with sonPosition -1
                // marking it as top-level.
                val myReportBean = MyReportBean()
                myReportBean.qid = qid

                myReportBean.setIsRight(dataQuestionList[i].user_is_right)

                //-----------------------1.题干类型------------------------
                myReportBean.title = dataQuestionList[i].title //题目

                // sourceUrl keeps MyReportBean's default when there is no audio.
                if (dataQuestionList[i].audio_resources_url != null) //多媒体资源音频地址
                {
                    myReportBean.sourceUrl = dataQuestionList[i].audio_resources_url
                }


                //----------------------2.1 單詞-----------------
                myReportBean.second_category_name = dataQuestionList[i].second_category_name //单词
                myReportBean.wordTranslation = dataQuestionList[i].wordTranslation //单词翻译
                // Top-level word items treat both category 2 and category 4 as multi-choice, while
                // sub-questions above treat only 4 that way. A category 2 top-level item with
                // picks at indices 1 and 3 therefore yields "13".
                when {
                    dataQuestionList[i].category_id == 4 ||
                            dataQuestionList[i].category_id == 2 -> //多选：拼接所有用户答案的选项下标
                    {
                        if (dataQuestionList[i].user_answer_data.size != 0) {
                            var optionIndexList = ""
                            for (j in 0..(dataQuestionList[i].user_answer_data.size - 1)) {
                                val guid =
                                    dataQuestionList[i].user_answer_data[j].option_guid
                                for (k in 0..dataQuestionList[i].option_data.size - 1) {
                                    if (guid == dataQuestionList[i].option_data[k].option_guid) {
                                        optionIndexList = optionIndexList + k
                                        break
                                    }
                                }
                            }
                            myReportBean.answer = optionIndexList
                        } else {
                            myReportBean.answer = "-1"
                        }
                    }
                    else -> //单选：第一个用户答案的选项下标
                    {
                        // Single choice: only the first user answer is looked up, and later ones
                        // are ignored. The result is its index as text, or "-1" when there are no
                        // answers or the guid is not among the options.
                        if (dataQuestionList[i].user_answer_data.size != 0) {
                            val guid =
                                dataQuestionList[i].user_answer_data[0].option_guid
                            var optionIndex = -1
                            for (k in 0..dataQuestionList[i].option_data.size - 1) {
                                if (guid == dataQuestionList[i].option_data[k].option_guid) {
                                    optionIndex = k
                                    break
                                }
                            }
                            myReportBean.answer = optionIndex.toString()
                        } else {
                            myReportBean.answer = "-1"
                        }

                    }
                }
                // The raw category_id is stored as type, and the score is converted to text.
                myReportBean.type = dataQuestionList[i].category_id //题型
                myReportBean.score = dataQuestionList[i].user_get_score.toString() //用户得分

                myReportBean.fatherPosition = i
                myReportBean.sonPosition = -1
                qid++
                myListData.add(myReportBean)
            }
        }


        // The "guid" and "class_guid" extras are asserted non-null here, so opening the screen
        // without them throws as soon as a non-empty word list arrives.
        rv_word.adapter =
            WordReportAdapter(
                this,
                myListData,
                intent.getStringExtra("guid")!!,
                intent.getStringExtra("class_guid")!!,
                0
            )
    }

    /**
     * Builds the question-section rows the same way addData1 builds word rows. It differs in
     * copying the title image for top-level questions and in not copying the word name or
     * translation. It resets neither myListData nor qid, so it depends on running before addData1.
     */
    private fun addData(dataQuestionList: List<NewReportBean.ResultDataBean.WordMapBean>) {
        // Parent questions with child_flag "Y" are expanded into one row per sub-question, exactly
        // as in addData1.
        for (i in 0..dataQuestionList.size - 1) {
            if (dataQuestionList[i].child_flag == "Y") { //含小题的大题
                for (j in 0..dataQuestionList[i].son_question_data.size - 1) {
                    val myReportBean = MyReportBean()
                    myReportBean.qid = qid
                    myReportBean.setIsRight(dataQuestionList[i].son_question_data[j].user_is_right)
                    myReportBean.title = dataQuestionList[i].son_question_data[j].title
                            //单选  与用户答案保持一致   多选  获取多个用户答案
                            if (dataQuestionList[i].son_question_data[j].category_id != 4) {
                                // Single-choice lookup for sub-questions whose category is not 4:
                                // the index of the first answer's option, or "-1" when there is no
                                // answer or it matches no option.
                                if (dataQuestionList[i].son_question_data[j].user_answer_data.size != 0) {
                                    val guid =
                                        dataQuestionList[i].son_question_data[j].user_answer_data[0].option_guid
                                    var optionIndex = -1
                                    for (k in 0..dataQuestionList[i].son_question_data[j].option_data.size - 1) {
                                        if (guid == dataQuestionList[i].son_question_data[j].option_data[k].option_guid) {
                                            optionIndex = k
                                            break
                                        }
                                    }
                                    myReportBean.answer = optionIndex.toString()
                                } else {
                                    myReportBean.answer = "-1"
                                }
                            } else {
                                // Category 4 sub-questions: the indices of all matched answers are
                                // joined in answer order.
                                if (dataQuestionList[i].son_question_data[j].user_answer_data.size != 0) {
                                    var optionIndexList = ""
                                    for (j1 in 0..(dataQuestionList[i].son_question_data[j].user_answer_data.size - 1)) {
                                        val guid =
                                            dataQuestionList[i].son_question_data[j].user_answer_data[j1].option_guid
                                        for (k in 0..dataQuestionList[i].son_question_data[j].option_data.size - 1) {
                                            if (guid == dataQuestionList[i].son_question_data[j].option_data[k].option_guid) {
                                                optionIndexList = optionIndexList + k
                                                break
                                            }
                                        }
                                    }
                                    myReportBean.answer = optionIndexList
                                } else {
                                    myReportBean.answer = "-1"
                                }
                            }
                    myReportBean.score =
                        dataQuestionList[i].son_question_data[j].user_get_score //用户得分
                    // The parent index and sub-question index let a row be traced back to its
                    // place in question_map.
                    myReportBean.fatherPosition = i
                    myReportBean.sonPosition = j
                    qid++
                    myListData.add(myReportBean)
                }
            } else {
                val myReportBean = MyReportBean()
                myReportBean.qid = qid
                myReportBean.setIsRight(dataQuestionList[i].user_is_right)

                //-----------------------1.题干类型------------------------
                myReportBean.title = dataQuestionList[i].title //题目

                // imgUrl and sourceUrl are copied only when non-null, leaving the bean's defaults
                // otherwise.
                when {
                    dataQuestionList[i].title_img_url != null -> //题干图片
                    {
                        myReportBean.imgUrl = dataQuestionList[i].title_img_url //题干图片地址
                    }
                }

                when {
                    dataQuestionList[i].audio_resources_url != null -> //多媒体资源音频地址
                    {
                        myReportBean.sourceUrl = dataQuestionList[i].audio_resources_url
                    }
                }


                //---------------------2.1 普通类型----------------------------

                when {
                    // Categories 2 and 4 join all matched option indices, for example "02". An
                    // answer list whose guids match nothing gives "".
                    dataQuestionList[i].category_id == 4 ||
                            dataQuestionList[i].category_id == 2 -> //多选：拼接所有用户答案的选项下标
                    {
                        if (dataQuestionList[i].user_answer_data.size != 0) {
                            var optionIndexList = ""
                            for (j in 0..(dataQuestionList[i].user_answer_data.size - 1)) {
                                val guid =
                                    dataQuestionList[i].user_answer_data[j].option_guid
                                for (k in 0..dataQuestionList[i].option_data.size - 1) {
                                    if (guid == dataQuestionList[i].option_data[k].option_guid) {
                                        optionIndexList = optionIndexList + k
                                        break
                                    }
                                }
                            }
                            myReportBean.answer = optionIndexList
                        } else {
                            myReportBean.answer = "-1"
                        }
                    }
                    else -> //单选：第一个用户答案的选项下标
                    {
                        if (dataQuestionList[i].user_answer_data.size != 0) {
                            val guid =
                                dataQuestionList[i].user_answer_data[0].option_guid
                            var optionIndex = -1
                            for (k in 0..dataQuestionList[i].option_data.size - 1) {
                                if (guid == dataQuestionList[i].option_data[k].option_guid) {
                                    optionIndex = k
                                    break
                                }
                            }
                            myReportBean.answer = optionIndex.toString()
                        } else {
                            myReportBean.answer = "-1"
                        }
                    }
                }

                myReportBean.type = dataQuestionList[i].category_id //题型
                myReportBean.score = dataQuestionList[i].user_get_score.toString() //用户得分

                myReportBean.fatherPosition = i
                // sonPosition -1 marks a top-level question, as in addData1.
                myReportBean.sonPosition = -1
                qid++
                myListData.add(myReportBean)
            }


        }

        // This adapter also receives the stored uid. The guid and class_guid extras are asserted
        // non-null here as well, so a missing extra throws once a non-empty question list arrives.
        rv_report_question.adapter =
            WorkReportAdapter(
                this,
                myListData,
                intent.getStringExtra("guid")!!,
                intent.getStringExtra("class_guid")!!,
                SharedPreferencesUtils.getUid(this), 0
            )

    }
}
