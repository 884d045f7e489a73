/*
 * Shows a student's homework report. It fetches the report for the work and class ids passed in
 * the intent, fills the score summary, and draws a grouped bar chart comparing the student's and
 * the class's rates on recent works. It also lists every question and knowledge point. initView
 * wires the close button and a tab list that switches between the work and knowledge sections,
 * while initData sends the encrypted request and its onResponse drives everything else. addData
 * flattens the question tree into MyReportBean rows for WorkReportAdapter, and insertString and
 * CustomXAxisRenderer together let long work names wrap onto two label lines.
 */
package com.dormerel.jcstudentside.report

import android.graphics.Canvas
import android.graphics.Color
import android.util.Log
import android.view.View
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.homework.reportNew.KnowledgeReportAdapter
import com.dormerel.jcstudentside.adapter.homework.reportNew.WorkReportAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.report.MyReportBean
import com.dormerel.jcstudentside.model.report.NewReportBean
import com.dormerel.jcstudentside.report.adapter.NrtTitleAdapter
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import kotlinx.android.synthetic.main.activity_new_report_three.*
import okhttp3.Request

class NewReportThreeActivity: BaseKtActivity() {
    /**
     * The student's rate per recent work, one entry per work at x equal to its index; groupBars
     * later moves these x values onto the grouped layout.
     */
    private val list: MutableList<BarEntry> = ArrayList()
    /**
     * The class average rate per recent work, indexed the same way as list so both bars of a work
     * share a group.
     */
    private val list2: MutableList<BarEntry> = ArrayList()
    /**
     * Recent works from the response; the x-axis formatter reads work names from it when labels
     * are drawn, so it must be filled before the chart renders.
     */
    private var dataChart: List<NewReportBean.ResultDataBean.RecentJoinWorkData> = mutableListOf()
    /**
     * Question rows built by addData in question order and handed to WorkReportAdapter.
     */
    private val myListData: MutableList<MyReportBean> = mutableListOf()
    /**
     * Running 1-based question number, incremented once per row, so each sub-question gets its own
     * number; it is not reset between addData calls.
     */
    private var qid = 1

    /**
     * Assigned only in onResponse; reading it before a response arrives throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataMy:NewReportBean.ResultDataBean.StatisticalDataBean

    override fun initView() {
        iv_nrt_close.setOnClickListener { finish() }

        // Tab position 0 shows the work section and hides the knowledge section; any other
        // position does the reverse.
        rv_nrt.adapter = NrtTitleAdapter(this, object : NrtTitleAdapter.NrtTitleCallBack() {
            override fun onCallBack(position: Int) {
                if (position == 0) {
                    ll_hrn_work.visibility = View.VISIBLE
                    ll_hrn_knowledge.visibility = View.GONE
                } else {
                    ll_hrn_work.visibility = View.GONE
                    ll_hrn_knowledge.visibility = View.VISIBLE
                }
            }

        })
    }

    /**
     * Makes one row per top-level question, or one row per sub-question when child_flag is "Y".
     * fatherPosition is the index in the input list, and sonPosition is the sub-question index or
     * -1 for a top-level row. Answers are stored as option indices, not guids.
     */
    private fun addData(dataQuestionList: List<NewReportBean.ResultDataBean.WordMapBean>) {
        for (i in dataQuestionList.indices) {
            if (dataQuestionList[i].child_flag == "Y") {
                for (j in dataQuestionList[i].son_question_data.indices) {
                    val myReportBean = MyReportBean()
                    val sonQuestionData = dataQuestionList[i].son_question_data[j]
                    myReportBean.qid = qid                  //题目id
                    myReportBean.isRight = sonQuestionData.user_is_right  //正确
                    myReportBean.title = sonQuestionData.title
                    // For category 4, each user answer is matched to its option index and the
                    // digits are joined, e.g. answers matching options 0 and 2 give "02"; a guid
                    // that matches no option adds nothing.
                    if (sonQuestionData.category_id == 4) {
                        if (sonQuestionData.user_answer_data.size != 0) {
                            var answer = ""
                            for (m in sonQuestionData.user_answer_data.indices) {
                                val optionGuid = sonQuestionData.user_answer_data[m].option_guid
                                for (optionIndex in sonQuestionData.option_data.indices){
                                    if (sonQuestionData.option_data[optionIndex].option_guid ==optionGuid ){
                                        answer += "$optionIndex"
                                        break
                                    }
                                }
                            }
                            myReportBean.answer = answer
                        } else {
                            // "-1" marks an unanswered question here and in every other branch.
                            myReportBean.answer = "-1"
                        }
                    } else {
                        //用户答案
                        if (sonQuestionData.user_answer_data.size != 0) {
                            // Only the first user answer is used. If its guid matches no option,
                            // answer stays -1, so the result is "-1", the same as unanswered.
                            val optionGuid = sonQuestionData.user_answer_data[0].option_guid
                            var answer = -1
                            for (m in sonQuestionData.option_data.indices) {
                                if (sonQuestionData.option_data[m].option_guid == optionGuid) {
                                    answer = m
                                    break
                                }
                            }
                            myReportBean.answer = answer.toString()
                        } else {
                            myReportBean.answer = "-1"
                        }
                    }
                    // Sub-question rows take the score as given and never get a type; only
                    // top-level rows set type below.
                    myReportBean.score = sonQuestionData.user_get_score
                    myReportBean.fatherPosition = i
                    myReportBean.sonPosition = j
                    qid++
                    myListData.add(myReportBean)
                }
            } else {
                val questionMap = dataQuestionList[i]
                val myReportBean = MyReportBean()
                myReportBean.qid = qid                  //题目id
                myReportBean.isRight = questionMap.user_is_right  //正确
                myReportBean.title = questionMap.title
                // Image and audio urls are copied only when present, so a null never overwrites
                // the bean's own default.
                if (questionMap.title_img_url != null) {
                    myReportBean.imgUrl = questionMap.title_img_url
                }
                if (questionMap.audio_resources_url != null) {
                    myReportBean.sourceUrl = questionMap.audio_resources_url
                }
                // For top-level questions category 2 is treated like category 4, so every chosen
                // option is recorded; other categories keep only the first answer.
                if (questionMap.category_id == 4 || questionMap.category_id == 2) {
                    if (questionMap.user_answer_data.size != 0) {
                        var answer = ""
                        for (m in questionMap.user_answer_data.indices) {
                            val optionGuid = questionMap.user_answer_data[m].option_guid
                            for (j in questionMap.option_data.indices) {
                                if (questionMap.option_data[j].option_guid == optionGuid) {
                                    answer += "$j"
                                    break
                                }
                            }
                        }
                        myReportBean.answer = answer
                    } else {
                        myReportBean.answer = "-1"
                    }
                } else {
                    if (questionMap.user_answer_data.size != 0) {
                        val optionGuid = questionMap.user_answer_data[0].option_guid
                        var answer = -1
                        for (j in questionMap.option_data.indices) {
                            if (questionMap.option_data[j].option_guid == optionGuid) {
                                answer = j
                                break
                            }
                        }
                        myReportBean.answer = answer.toString()
                    } else {
                        myReportBean.answer = "-1"
                    }
                }
                myReportBean.type = questionMap.category_id
                myReportBean.score = questionMap.user_get_score.toString()
                myReportBean.fatherPosition = i
                // -1 tells the adapter this row is a top-level question rather than a
                // sub-question.
                myReportBean.sonPosition = -1
                qid++
                myListData.add(myReportBean)
            }
        }
        // The adapter is built once, after the loop, with every row; the workId extra is required,
        // and the !! throws if it is missing.
        rv_report_question.adapter = WorkReportAdapter(this,myListData,intent.getStringExtra("workId")!!,"-1",SharedPreferencesUtils.getUid(this),0)
    }



    /**
     * Builds the request from the workId and class_guid extras plus the stored uid. UtilEncryption
     * turns the endpoint name and parameters into the posted body, and the reply is parsed into
     * NewReportBean.
     */
    override fun initData() {
        //获取数据
        val paramObject = JsonObject()
        paramObject.addProperty("work_guid", intent.getStringExtra("workId"))
        paramObject.addProperty("class_guid", intent.getStringExtra("class_guid"))
        paramObject.addProperty("uid", SharedPreferencesUtils.getUid(this))
        OkHttpManagerKt.postAsyncNoDialog(
            this,
            Constant.mainUrl + Constant.teaHomeworkReport,
            UtilEncryption.encryption(
                Constant.teaHomeworkReport,
                paramObject,
                this
            ),
            object : ResultCallback<NewReportBean>() {
                // Failures are ignored, so nothing on screen changes.
                override fun onError(request: Request, exception: Exception) {

                }

                override fun onResponse(response: NewReportBean) {

                    dataChart = response.resultData.recent_join_work_data
                    dataMy = response.resultData.statistical_data
                    // Each recent work adds exactly one entry to each dataset, at the same x.
                    for (i in 0 until dataChart.size){
                        list.add(BarEntry(i.toFloat(), dataChart[i].user_right_rate.toFloat()))
                        list2.add(BarEntry(i.toFloat(),dataChart[i].avg_right_rate.toFloat()))
                    }
                    // 我的模块保存值
                    tv_nrt_score1.text = dataMy.user_score
                    tv_nrt_score2.text = dataMy.avg_score
                    tv_nrt_score3.text = dataMy.max_score
                    tv_nrt_score4.text = dataMy.min_score
                    // Truncates toward zero, so a rate of 87.6 shows as 87 on the progress view.
                    val value:Int = dataMy.user_right_rate.toFloat().toInt()
                    cpv_nr.setProgress(value)
                    // use_time is scaled by 1000 before TimeUtil formats it as minutes and
                    // seconds.
                    tv_hwa_time.text = TimeUtil.getDateToString(dataMy.use_time * 1000L, "mm:ss")
                    tv_nr_rate.text = response.resultData.statistical_data.rank_num  // 班级排名
                    /*----------------------------------------------------------------------------------*/
                    val barDataSet = BarDataSet(list,"我的得分率")
                    barDataSet.color = Color.parseColor("#1796EF")
                    // 班级得分率
                    val classRateDataSet = BarDataSet(list2,"班级得分率")
                    classRateDataSet.color = Color.parseColor("#F7B970")


                    bc_nrt.setNoDataText("您暂无数据")
                    //创建数据集
                    val barData = BarData(barDataSet)
                    barData.addDataSet(classRateDataSet)
                    bc_nrt.data = barData
                    // Must be set before groupBars, which sizes groups from it: (0.20 + 0) × 2
                    // bars + 0.6 group space = 1.0, so each work's group spans exactly one x unit.
                    barData .barWidth = 0.20f// 柱子宽度
                    // Swaps in the renderer that draws a label containing "\n" as separate lines.
                    bc_nrt.setXAxisRenderer(CustomXAxisRenderer(bc_nrt.viewPortHandler, bc_nrt.xAxis, bc_nrt.getTransformer(
                        YAxis.AxisDependency.LEFT)))
                    val groupSpace = 0.6f // 设置组间的宽度。
                    // Starting at x = 1 with 1-unit groups, work i occupies [1 + i, 2 + i], which
                    // matches axisMinimum = 1.
                    barData.groupBars(1f, groupSpace, 0f)
                    bc_nrt.xAxis.setCenterAxisLabels(true)
                    bc_nrt.xAxis.setLabelCount(22, false)
                    // Keeps at least three groups of width: 2 works give an axis from 1 to 4, and
                    // 5 works give 1 to 6.
                    bc_nrt.xAxis.axisMaximum = maxOf(4f, 1f + dataChart.size)
                    bc_nrt.xAxis.axisMinimum = 1f
                    bc_nrt.xAxis.setDrawLabels(true)
                    // Matches exact float values: 1.4f maps to the first work, 2.4f to the second,
                    // up to 5.4f for the fifth. Any other value, or a position past the end of
                    // dataChart, yields "", so at most five names can appear.
                    bc_nrt.xAxis.setValueFormatter { value, axis ->
                        var str = ""
                        when(value){
                            1.4f -> {
                                if (dataChart.size >= 1){
                                    Log.d("NewReportThreeLog1",insertString(dataChart[0].work_name))
                                    str = insertString(dataChart[0].work_name)}
                                str
                            }
                            2.4f -> {
                                if (dataChart.size >= 2){
                                    str = insertString(dataChart[1].work_name)}
                                str
                            }
                            3.4f -> {
                                if (dataChart.size >= 3){
                                    str = insertString(dataChart[2].work_name)}
                                str
                            }
                            4.4f -> {
                                if (dataChart.size >= 4){
                                    str = insertString(dataChart[3].work_name)}
                                str
                            }
                            5.4f -> {
                                if (dataChart.size >= 5){
                                    str = insertString(dataChart[4].work_name)}
                                str
                            }
                            else ->  str
                        }
                    }
                    bc_nrt.xAxis.setTextSize(8f)
                    // Leaves room below the axis for the second label line that insertString and
                    // CustomXAxisRenderer produce.
                    bc_nrt.setExtraBottomOffset(16f)
                    // Shows left-axis values as whole numbers, e.g. 37.5 becomes "37".
                    bc_nrt.getAxisLeft().setValueFormatter(IAxisValueFormatter{ value, axis -> value.toInt().toString() })
                    val yAxis = bc_nrt.axisLeft
                    yAxis.setDrawGridLines(false)
                    bc_nrt.xAxis.setDrawGridLines(false)
                    //不显示描述信息
                    val description = bc_nrt.description
                    description.isEnabled = false
                    bc_nrt.xAxis.position = XAxis.XAxisPosition.BOTTOM

                    bc_nrt.axisRight.isEnabled = false //是否启用右 y 轴


                    // Fixes the left axis to 0 through 100, the scale the rate bars are drawn
                    // against.
                    yAxis.axisMinimum = 0f
                    yAxis.mAxisMaximum = 100f
                    /*----------------------------------------------------------------------------------*/
                    addData(response.resultData.question_map)
                    bc_nrt.setScaleEnabled(false)//是否可以缩放x轴,y轴，true 缩放
                    bc_nrt.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                        override fun onValueSelected(e: Entry?, h: Highlight?) {}
                        override fun onNothingSelected() {

                        }
                    })
                    bc_nrt.invalidate() //将图表中的所有数据刷新。
                    bc_nrt.setVisibility(View.VISIBLE)

                    // With no knowledge points the knowledge section is hidden; otherwise its list
                    // gets the adapter.
                    if (response.resultData.knowledge_data.size == 0) {
                        ll_hrn_knowledge.visibility = View.GONE
                    } else {
                        rv_knowledge.adapter = KnowledgeReportAdapter(
                            this@NewReportThreeActivity,
                            response.resultData.knowledge_data,"",0
                        )
                    }
                }
            }
        )
    }

    /**
     * Strings shorter than 8 characters come back unchanged. Otherwise a line break goes before
     * the character at index 8, so "ABCDEFGHIJ" becomes "ABCDEFGH\nIJ". An 8-character string has
     * no index 8 and comes back unchanged, and only one break is ever inserted, so long names stay
     * on two lines.
     */
    private fun insertString(str: String):String{
        if (str.length < 8){
            return str
        }
        var str1 = ""
        for (x in str.indices) {
            str1 = if (x == 8){
                "$str1\n${str[x]}"
            }else{
                "$str1${str[x]}"
            }
        }
        return str1
    }

    /**
     * Replaces single-line label drawing so the line breaks added by insertString show as separate
     * lines.
     */
    class CustomXAxisRenderer(viewPortHandler: ViewPortHandler, xAxis: XAxis, trans: Transformer) : XAxisRenderer(viewPortHandler, xAxis, trans) {

        override fun drawLabel(
            c: Canvas,
            formattedLabel: String,
            x: Float,
            y: Float,
            anchor: MPPointF,
            angleDegrees: Float
        ) {
            // A label without "\n" yields one piece and is drawn exactly as the base renderer
            // would place it.
            val list = formattedLabel.split("\n")
            for (i in list.indices){
                // Line i is drawn i text heights below the axis label position, so the second line
                // sits directly under the first.
                val offset = i*mAxisLabelPaint.textSize
                Utils.drawXAxisValue(c, list[i], x, y+offset, mAxisLabelPaint, anchor, angleDegrees);
            }
        }

    }

    /**
     * Supplies the layout that the synthetic view references above (bc_nrt, rv_nrt and the rest)
     * resolve against.
     */
    override fun setLayout(): Int {
        return R.layout.activity_new_report_three
    }


}
