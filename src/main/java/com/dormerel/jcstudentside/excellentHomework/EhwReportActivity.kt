/*
 * Shows one student's homework report. initView and initData read the work, class and student ids
 * and a display name from the launching intent. addReportData posts these as an encrypted JSON
 * body, and on success it fills the score statistics and picks which sections to show from the
 * response's work_category_id. For other categories, addData and addData1 flatten the question and
 * word maps into MyReportBean rows, expanding entries flagged "Y" into one row per sub-question,
 * and hand each list to its own RecyclerView adapter. Both builders share qid and myListData, so
 * row numbering continues from the question list into the word list.
 */
package com.dormerel.jcstudentside.excellentHomework

import android.annotation.SuppressLint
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
import com.dormerel.jcstudentside.excellentHomework.adapter.EhwReportTwoAdapter
import com.dormerel.jcstudentside.model.report.MyReportBean
import com.dormerel.jcstudentside.model.report.NewReportBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class EhwReportActivity : BaseKtActivity(){
    /**
     * Rows built by addData and addData1. onResponse replaces the list, and addData1 replaces it
     * again, so the question adapter and the word adapter each keep a separate list instance.
     */
    private var myListData: MutableList<MyReportBean> = ArrayList()
    /**
     * Running row number given to each MyReportBean and incremented after it. It starts at 1 and
     * is never reset, so with three question rows and two word rows the word rows get qid 4 and 5.
     */
    private var qid = 1
    private var workGuid=""
    private var classGuid=""
    /**
     * Set only inside onResponse and read only there, so it is always assigned before use.
     */
    private lateinit var dataMy: NewReportBean.ResultDataBean
    override fun initView() {
        findViewById<ImageView>(R.id.iv_report_back).setOnClickListener { finish() }
        // The !! makes a missing work_guid or class_guid extra throw NullPointerException.
        // addReportData sends both fields, so these assignments must happen before initData starts
        // the request.
        workGuid= intent.getStringExtra("work_guid")!!
        classGuid= intent.getStringExtra("class_guid")!!
    }

    override fun setLayout(): Int {
        return R.layout.activity_ehw_report_new
    }

    override fun initData() {
        // The uid is not kept in a field: it is passed down to addData and addData1, and addData
        // also stores it through SharedPreferencesUtils.setUidTwo.
        val uid=  intent.getStringExtra("uid")!!
        addReportData(uid)
        // A missing name extra throws here; otherwise the heading is the name followed by a fixed
        // suffix.
        findViewById<TextView>(R.id.tv_ehw_rtn).text= intent.getStringExtra("name")!!+"的优秀作业"
    }

    private fun addReportData(sUid: String) {
        // Request body with the three ids. It is encrypted together with the endpoint constant
        // before posting, and the reply is parsed into NewReportBean.
        val map = JsonObject()
        map.addProperty("work_guid", workGuid)
        map.addProperty("uid", sUid)
        map.addProperty("class_guid", classGuid)
        OkHttpManagerKt.postAsyncNoDialog(this@EhwReportActivity, Constant.mainUrl + Constant.userHomeworkReport, UtilEncryption.encryption(
            Constant.userHomeworkReport, map,
            this@EhwReportActivity
        ),
            object : ResultCallback<NewReportBean>() {
                @SuppressLint("SetTextI18n")
                override fun onResponse(response: NewReportBean) {
                    // Clears rows from any earlier response so addData starts from an empty list.
                    myListData = ArrayList()
                    dataMy = response.resultData
                    // Category 1 shows only the raw question_map through EhwReportTwoAdapter and
                    // hides the knowledge and word sections. No MyReportBean rows are built, and
                    // qid is left unchanged.
                    if (dataMy.base_data.work_category_id == 1) {
                        //题目
                        val rvReportQuestion:RecyclerView=findViewById(R.id.rv_report_question)
                        // Receives the unflattened question_map, unlike the other branch, which
                        // converts it to rows first.
                        rvReportQuestion.adapter = EhwReportTwoAdapter(this@EhwReportActivity,dataMy.question_map)
                        findViewById<LinearLayout>(R.id.ll_hrn_knowledge).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_hrn_word).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_my_score).text = dataMy.statistical_data.user_score.toString() + ""
                        findViewById<TextView>(R.id.tv_average_score).text = dataMy.statistical_data.avg_score.toString() + ""
                        findViewById<TextView>(R.id.tv_max_score).text = dataMy.statistical_data.max_score.toString() + ""
                        findViewById<TextView>(R.id.tv_min_score).text = dataMy.statistical_data.min_score.toString() + ""
                        // Whole minutes, an apostrophe, the remainder and a closing quote. For an
                        // integer use_time of 135 the text is 2'15”.
                        findViewById<TextView>(R.id.tv_my_time).text = (dataMy.statistical_data.use_time / 60).toString() + "'" + dataMy.statistical_data.use_time % 60 + "”"
                    }else{
                        findViewById<TextView>(R.id.tv_my_score).text = dataMy.statistical_data.user_score.toString() + ""
                        findViewById<TextView>(R.id.tv_average_score).text = dataMy.statistical_data.avg_score.toString() + ""
                        findViewById<TextView>(R.id.tv_max_score).text = dataMy.statistical_data.max_score.toString() + ""
                        findViewById<TextView>(R.id.tv_min_score).text = dataMy.statistical_data.min_score.toString() + ""
                        findViewById<TextView>(R.id.tv_my_time).text = (dataMy.statistical_data.use_time / 60).toString() + "'" + dataMy.statistical_data.use_time % 60 + "”"
                        // The knowledge section is hidden when knowledge_data is null or empty and
                        // shown only when it has entries.
                        if (dataMy.knowledge_data==null){
                            findViewById<LinearLayout>(R.id.ll_hrn_knowledge).visibility = View.GONE
                        }else{
                            if (dataMy.knowledge_data.size==0){
                                findViewById<LinearLayout>(R.id.ll_hrn_knowledge).visibility = View.GONE
                            }else{
                                findViewById<LinearLayout>(R.id.ll_hrn_knowledge).visibility = View.VISIBLE
                                //知识点
                                val rvKnowledge:RecyclerView=findViewById(R.id.rv_knowledge)
                                rvKnowledge.adapter = KnowledgeReportAdapter(this@EhwReportActivity,dataMy.knowledge_data,"",0)
                            }
                        }
                        //题目
                        if (dataMy.question_map.size==0){
                            // An empty question_map hides the question section and skips addData,
                            // so setUidTwo is not called and qid stays at its current value for
                            // the word rows.
                            findViewById<LinearLayout>(R.id.ll_hrn_work).visibility = View.GONE
                        }else{
                            findViewById<LinearLayout>(R.id.ll_hrn_work).visibility = View.VISIBLE
                            // addData runs before addData1. addData1 starts a new myListData, so
                            // each adapter receives only its own entries.
                            addData(dataMy.question_map,sUid)
                        }
                        //生词
                        if (dataMy.word_map.size==0){
                            // An empty word_map hides the word section and skips addData1, so no
                            // adapter is set on rv_word.
                            findViewById<LinearLayout>(R.id.ll_hrn_word).visibility = View.GONE
                        }else{
                            findViewById<LinearLayout>(R.id.ll_hrn_word).visibility = View.VISIBLE
                            addData1(dataMy.word_map,sUid)
                        }
                    }
                }

                // Failures are ignored: the layout keeps its initial contents and visibility.
                override fun onError(request: Request, exception: Exception) {

                }
            })
    }

    /**
     * Flattens word_map entries into MyReportBean rows in a fresh myListData, then attaches them
     * to rv_word. It uses the same answer encoding as addData but also copies second_category_name
     * and wordTranslation for top-level entries.
     */
    private fun addData1(dataQuestionList: List<NewReportBean.ResultDataBean.WordMapBean>, sUid: String) {
        myListData = ArrayList()
        for (i in 0 until dataQuestionList.size) {
            // A "Y" entry yields one row per element of son_question_data, and the parent itself
            // gets no row. An entry with an empty son_question_data adds nothing.
            if ("Y" == dataQuestionList[i].child_flag) {
                for (j in 0 until dataQuestionList[i].son_question_data.size) {
                    val bean = MyReportBean()
                    bean.qid = qid
                    // Each son_question_data element is ReportBean's sub-question type. A null
                    // element throws NullPointerException.
                    bean.isRight = dataQuestionList[i].son_question_data[j].user_is_right
                    bean.title = dataQuestionList[i].son_question_data[j].title
                    // For sub-questions only category 4 is encoded as multiple choice. Every other
                    // category keeps the index of the first answer.
                    if (dataQuestionList[i].son_question_data[j].category_id != 4) {

                        if (dataQuestionList[i].son_question_data[j].user_answer_data.size != 0) {
                            // index of the first chosen option, -1 if it is not among the options
                            val optionGuid = dataQuestionList[i].son_question_data[j].user_answer_data[0].option_guid
                            var index = -1
                            for (k in dataQuestionList[i].son_question_data[j].option_data.indices) {
                                if (dataQuestionList[i].son_question_data[j].option_data[k].option_guid == optionGuid) {
                                    index = k
                                    break
                                }
                            }
                            // If the first answer's option_guid matches option_data[2], answer is
                            // "2". No match leaves "-1", as does an empty answer list.
                            bean.answer = index.toString()
                        } else {
                            bean.answer = "-1"
                        }
                    } else {
                        if (dataQuestionList[i].son_question_data[j].user_answer_data.size != 0) {
                            // concatenated indices of all chosen options that are found
                            var answer = ""
                            for (k in dataQuestionList[i].son_question_data[j].user_answer_data.indices) {
                                val optionGuid = dataQuestionList[i].son_question_data[j].user_answer_data[k].option_guid
                                for (m in dataQuestionList[i].son_question_data[j].option_data.indices) {
                                    if (dataQuestionList[i].son_question_data[j].option_data[m].option_guid == optionGuid) {
                                        // Indices are appended as digits in answer order, so
                                        // answers matching options 0 and 2 give "02". Answers with
                                        // no matching option add nothing.
                                        answer += m
                                        break
                                    }
                                }
                            }
                            bean.answer = answer
                        } else {
                            bean.answer = "-1"
                        }
                    }
                    // Sub-question rows take user_get_score as is and never set type, unlike
                    // top-level rows.
                    bean.score = dataQuestionList[i].son_question_data[j].user_get_score
                    // fatherPosition and sonPosition point back into word_map and
                    // son_question_data for the row.
                    bean.fatherPosition = i
                    bean.sonPosition = j
                    qid++
                    myListData.add(bean)
                }
            } else {
                val bean = MyReportBean()
                bean.qid = qid
                bean.isRight = dataQuestionList[i].user_is_right
                bean.title = dataQuestionList[i].title
                bean.second_category_name = dataQuestionList[i].second_category_name
                bean.wordTranslation = dataQuestionList[i].wordTranslation
                // At top level both category 4 and category 2 use the concatenated multi-index
                // encoding.
                if (dataQuestionList[i].category_id != 4 && dataQuestionList[i].category_id != 2) {
                    if (dataQuestionList[i].user_answer_data.size != 0) {
                        // index of the first chosen option, -1 if it is not among the options
                        val optionGuid = dataQuestionList[i].user_answer_data[0].option_guid
                        var index = -1
                        for (k in dataQuestionList[i].option_data.indices) {
                            if (dataQuestionList[i].option_data[k].option_guid == optionGuid) {
                                index = k
                                break
                            }
                        }
                        bean.answer = index.toString()
                    } else {
                        bean.answer = "-1"
                    }
                } else {
                    if (dataQuestionList[i].user_answer_data.size != 0) {
                        // concatenated indices of all chosen options that are found
                        var answer = ""
                        for (k in dataQuestionList[i].user_answer_data.indices) {
                            val optionGuid = dataQuestionList[i].user_answer_data[k].option_guid
                            for (m in dataQuestionList[i].option_data.indices) {
                                if (dataQuestionList[i].option_data[m].option_guid == optionGuid) {
                                    answer += m
                                    break
                                }
                            }
                        }
                        bean.answer = answer
                    } else {
                        bean.answer = "-1"
                    }
                }
                bean.type = dataQuestionList[i].category_id
                // The score is converted to text here, while sub-question rows assign it directly.
                bean.score = dataQuestionList[i].user_get_score.toString()
                bean.fatherPosition = i
                // A sonPosition of -1 marks a row that came from a top-level entry rather than a
                // sub-question.
                bean.sonPosition = -1
                qid++
                myListData.add(bean)
            }
        }
        val rvWord: RecyclerView =findViewById(R.id.rv_word)
        // Receives myListData, which holds only the word entries built above.
        rvWord.adapter=WordReportAdapter(this,myListData,workGuid,intent.getStringExtra("class_guid")!!,0)
    }

    /**
     * Appends question_map rows to the myListData that onResponse just cleared and gives that list
     * to WorkReportAdapter on rv_report_question, together with workGuid, classGuid and the uid.
     */
    private fun addData(dataQuestionList: List<NewReportBean.ResultDataBean.WordMapBean>, uid: String) {
        // Stores the viewed uid before any row is built. This runs only when question_map is
        // non-empty.
        SharedPreferencesUtils.setUidTwo(this@EhwReportActivity, uid)
        for (i in dataQuestionList.indices) {
            // A "Y" entry is expanded into sub-question rows with the same rules as addData1.
            if ("Y" == dataQuestionList[i].child_flag) {
                for (j in dataQuestionList[i].son_question_data.indices) {
                    val bean = MyReportBean()
                    bean.qid = qid
                    bean.isRight = dataQuestionList[i].son_question_data[j].user_is_right
                    bean.title = dataQuestionList[i].son_question_data[j].title
                    // Only category 4 sub-questions are treated as multiple choice.
                    if (dataQuestionList[i].son_question_data[j].category_id != 4) {
                        if (dataQuestionList[i].son_question_data[j].user_answer_data.size != 0) {
                            // index of the first chosen option, -1 if it is not among the options
                            val optionGuid = dataQuestionList[i].son_question_data[j].user_answer_data[0].option_guid
                            var index = -1
                            for (k in dataQuestionList[i].son_question_data[j].option_data.indices) {
                                if (dataQuestionList[i].son_question_data[j].option_data[k].option_guid == optionGuid) {
                                    index = k
                                    break
                                }
                            }
                            bean.answer = index.toString()
                        } else {
                            bean.answer = "-1"
                        }
                    } else {
                        if (dataQuestionList[i].son_question_data[j].user_answer_data.size != 0) {
                            // concatenated indices of all chosen options that are found
                            var answer = ""
                            for (k in dataQuestionList[i].son_question_data[j].user_answer_data.indices) {
                                val optionGuid = dataQuestionList[i].son_question_data[j].user_answer_data[k].option_guid
                                for (m in dataQuestionList[i].son_question_data[j].option_data.indices) {
                                    if (dataQuestionList[i].son_question_data[j].option_data[m].option_guid == optionGuid) {
                                        answer += m
                                        break
                                    }
                                }
                            }
                            bean.answer = answer
                        } else {
                            bean.answer = "-1"
                        }
                    }

                    // fatherPosition and sonPosition index into question_map and
                    // son_question_data.
                    bean.score = dataQuestionList[i].son_question_data[j].user_get_score
                    bean.fatherPosition = i
                    bean.sonPosition = j
                    qid++
                    myListData.add(bean)
                }
            } else {
                val bean = MyReportBean()
                bean.qid = qid
                bean.isRight = dataQuestionList[i].user_is_right
                bean.title = dataQuestionList[i].title
                if (dataQuestionList[i].category_id != 4 && dataQuestionList[i].category_id != 2) {
                    // Only this single-choice top-level path tolerates a null user_answer_data and
                    // records "-1". The other paths read its size directly.
                    if (dataQuestionList[i].user_answer_data != null) {
                        if (dataQuestionList[i].user_answer_data.size != 0) {
                            // index of the first chosen option, -1 if it is not among the options
                            val optionGuid = dataQuestionList[i].user_answer_data[0].option_guid
                            var index = -1
                            for (k in dataQuestionList[i].option_data.indices) {
                                if (dataQuestionList[i].option_data[k].option_guid == optionGuid) {
                                    index = k
                                    break
                                }
                            }
                            bean.answer = index.toString()
                        } else {
                            bean.answer = "-1"
                        }
                    } else {
                        bean.answer = "-1"
                    }
                } else {
                    // Category 4 or 2 at top level: every answer that matches an option appends
                    // its index, for example "13" for options 1 and 3.
                    if (dataQuestionList[i].user_answer_data.size != 0) {
                        // concatenated indices of all chosen options that are found
                        var answer = ""
                        for (k in dataQuestionList[i].user_answer_data.indices) {
                            val optionGuid = dataQuestionList[i].user_answer_data[k].option_guid
                            for (m in dataQuestionList[i].option_data.indices) {
                                if (dataQuestionList[i].option_data[m].option_guid == optionGuid) {
                                    answer += m
                                    break
                                }
                            }
                        }
                        bean.answer = answer
                    } else {
                        bean.answer = "-1"
                    }
                }
                bean.type = dataQuestionList[i].category_id
                bean.score = dataQuestionList[i].user_get_score.toString()
                bean.fatherPosition = i
                // Top-level rows use -1 to show that they have no sub-question position.
                bean.sonPosition = -1
                // qid advances once per row, so the next row, or the first word row in addData1,
                // continues the numbering.
                qid++
                myListData.add(bean)
            }
        }
        //work
        findViewById<RecyclerView>(R.id.rv_report_question).adapter=WorkReportAdapter(this,myListData,workGuid,classGuid,uid,0)

    }

}
