/*
 * Shows one student's learning statistics for a class and charts the lessons of a chosen month.
 * The class guid from the launching intent is posted as an encrypted request. The callback fills
 * the profile, totals, two star ratings and participation counts, then stores the per-month course
 * data and builds a month spinner from it. Choosing a month turns that month's lessons into two
 * bar series and hands them to initBarChart1. `data` and `monthList` are filled together in the
 * callback, so spinner position i always refers to data[i].
 */
package com.dormerel.jcstudentside.newmy

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.newmy.databean.UserLessonStatisticsDataBean
import com.dormerel.jcstudentside.team.view.CustomMPLineChartMarkerView
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import kotlinx.android.synthetic.main.activity_my_performance.*
import okhttp3.Request

class MyPerformanceActivity: BaseKtActivity () {
    /**
     * Per-month course statistics from the last response. The spinner listener indexes it by the
     * selected position.
     */
    private var data: MutableList<UserLessonStatisticsDataBean.ResultDataBean.CourseDataBean> = mutableListOf()
    /**
     * Month names appended in the same order as `data`. This keeps the spinner rows aligned with
     * `data` entries.
     */
    private  val monthList : MutableList<String> = mutableListOf()

    override fun setLayout() = R.layout.activity_my_performance

    override fun initView() {
        iv_back.setOnClickListener {
            finish()
        }
        val classGuid = intent.getStringExtra("class_guid")

        val map = JsonObject()
        map.addProperty("class_guid",classGuid)

        val mainUrl = Constant.mainUrl + Constant.userLessonStatisticsData
        val funCode = Constant.userLessonStatisticsData
        // The body comes from UtilEncryption using the same path constant as the function code.
        // The URL is mainUrl with that constant appended.
        OkHttpManagerKt.postAsync(this, mainUrl, UtilEncryption.encryption(funCode, map, this),
            object : ResultCallback<UserLessonStatisticsDataBean>() {
            override fun onResponse(response: UserLessonStatisticsDataBean) {
                val uri = Uri.parse(Constant.mainImageUrl + response.resultData.userData.studentAvatar)
                iv_my_head.setImageURI(uri)
                tv_my_nickname.text = response.resultData.userData.userName
                tv_learnedDay.text = "${response.resultData.learnedDay}"
                tv_learnedhour.text = response.resultData.learnedLesson
                tv_total_day.text = "${response.resultData.totalDay}天"
                tv_total_hour.text = "${response.resultData.totalLesson}小时"
                // The rating is the completed share of 5 stars, using integer division, so it
                // truncates: 3 of 4 tasks gives 15 / 4 = 3 stars, not 3.75. The zero check avoids
                // dividing by zero.
                if (response.resultData.taskCount == 0){
                    rb_earlyReading.rating = 0F
                }else{
                    rb_earlyReading.rating = ((response.resultData.taskCompleteCount.toInt() * 5) / response.resultData.taskCount.toInt()).toFloat()
                }
                if (response.resultData.sourceTotalCount == 0){
                    rb_course_replay.rating = 0F
                }else{
                    // Same truncating 5-star scale for course replays, for example 2 of 3 gives 10
                    // / 3 = 3 stars.
                    rb_course_replay.rating = ((response.resultData.sourceCompleteCount.toInt()* 5) / response.resultData.sourceTotalCount.toInt()).toFloat()
                }
                tv_participation.text = "参与情况：完成${response.resultData.taskCompleteCount}次/${response.resultData.taskCount}次"
                tv_replay_participation.text = "参与情况：完成${response.resultData.sourceCompleteCount}次/${response.resultData.sourceTotalCount}次"
                //上课详情
                data = response.resultData.courseData
                // Month names are copied in courseData order so spinner rows line up with `data`.
                for (i in 0 until data.size) {
                    monthList.add(data[i].monthName)
                }
                // The spinner is only built once data has arrived. A Spinner reports its initial
                // selection after the adapter is set, so the first month is normally charted
                // without user input.
                initSpinner()
            }

            // Failures are ignored, so the views keep their layout defaults and no spinner adapter
            // is set.
            override fun onError(request: Request, exception: Exception) {

            }
        })
    }

    override fun initData() {

    }

    /**
     * 初始化BarChart图表
     */
    private fun initBarChart1(barChart: BarChart, xValues: List<String>, dataLists: LinkedHashMap<String, List<Float>>, colors: List<Int>) {
        // Configures a static bar chart, then builds one BarDataSet per map entry in iteration
        // order. colors[i] colours the i-th entry, so colors needs at least as many items as
        // dataLists.
        barChart.setBackgroundColor(Color.WHITE)
        //是否绘制背景颜色。
        //如果为假，则仅绘制图表的边框。如果是true，则绘制图表的背景
        barChart.setDrawGridBackground(false)
        barChart.setDrawBarShadow(false)
        //绘制每一个棒状条的阴影，转孕灵敏度不高，不启用
        barChart.setHighlightFullBarEnabled(false)
        // Together with the lines below, this disables every touch zoom and drag so the chart
        // stays fixed.
        barChart.setDoubleTapToZoomEnabled(false)//双击缩放
        barChart.setDragEnabled(false)
        barChart.setScaleXEnabled(false)//禁止x轴缩放
        barChart.setScaleYEnabled(false)//禁止y轴缩放
        barChart.setScaleEnabled(false)//禁止缩放
        barChart.setDrawBorders(false)// 是否在图表上添加边框
        // 不显示数据描述
        val description = Description()
        description.isEnabled = false
        barChart.description = description
        barChart.animateY(1000, Easing.EasingOption.Linear)//设置Y轴动画
        barChart.animateX(1000, Easing.EasingOption.Linear)//设置X轴动画
        /**
         * 设置X轴
         */
        val xAxis = barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM//X轴设置显示位置在底部
        xAxis.setDrawGridLines(false)//不显示网格
        xAxis.textSize = 12f
        // Granularity 1 keeps labels on whole x values, which are the entry indices that the
        // formatter maps to dates.
        xAxis.labelCount = 3
        xAxis.granularity = 1f
        val rightAxis = barChart.axisRight
        //设置图表右边的y轴显示

        rightAxis.axisMinimum = 0f// 设置Y轴坐标最小值0
        // Bars are plotted against the left axis by default, so the hidden left axis sets their
        // scale. The right axis uses the same 0–150 range so its labels match.
        rightAxis.axisMaximum = 150f
        rightAxis.textSize = 12f
        // Right axis labels show whole numbers by truncating, for example 37.9 becomes "37".
        rightAxis.valueFormatter = IAxisValueFormatter { value, axis -> value.toInt().toString() }
        rightAxis.granularity = 1f//设置Y轴坐标之间的最小间隔
        rightAxis.setDrawAxisLine(true)//是否绘制Y轴线
        rightAxis.setDrawGridLines(false)//不显示网格

        /**
         * 设置左边Y轴
         */
        val leftAxis = barChart.axisLeft
        leftAxis.axisMinimum = 0f// 设置Y轴坐标最小值0
        leftAxis.axisMaximum = 150f
        leftAxis.isEnabled = false//禁止左侧Y轴

        /**
         * 设置设置比例图(就是假如设置了多组柱状条的时候，在右上角会出现对应颜色的方块和相应的文字的说明)
         */
        val mLegend = barChart.legend
        //设置显示类型，LINE CIRCLE  SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        mLegend.form = Legend.LegendForm.SQUARE
        mLegend.textSize = 12f
        //显示位置  右上方
        mLegend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        mLegend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        //水平排列
        mLegend.orientation = Legend.LegendOrientation.HORIZONTAL
        mLegend.setDrawInside(false)

        /**
         * 往柱状图中放置数据
         * BarDataSet     代表一组柱状图数据，一个数据集合，包含一组数据，对应着柱状图中的一组柱子。
         * IBarDataSet  BarDataSet 实现的一个接口，作用是用来获取BarDataSet对象
         * BarChart的setData()方法的参数类型是BarData，所以最后要把所有的BarDataSet包装为BarData。
         */
        //这里看集合大小确定柱状条的数目。
        val list = mutableListOf<IBarDataSet>()
        // A LinkedHashMap keeps insertion order, so the first series added by the caller gets
        // colors[0]. Each value is placed at x equal to its index, so the bars of both series for
        // one lesson share an x position.
        for (i in 0 until dataLists.size){

            //柱状条名字
            val key = dataLists.keys.elementAt(i)
            //柱状条数据
            val values = dataLists.values.elementAt(i)
            //放置Y坐标值的集合
            val yValues = mutableListOf<BarEntry>()
            //为每组柱状条添加数据点
            for (y in values.indices) {
                //在集合中添加一个点的Y坐标数值
                yValues.add(BarEntry(y.toFloat(), values[y]))
            }
            //一个BarDataSet 代表一个数据集合
            val barDataSet = BarDataSet(yValues, key)
            //设置一组柱状条的颜色等（其实就是对这组点的一些设置）
            initBarDataSet(barDataSet, colors[i])
            list.add(barDataSet)
        }
        /**
         * 将外部设置的xValues对应到X轴刻度
         */
        val iAxisValueFormatter = IAxisValueFormatter { value, axis ->
            val index = Math.abs(value).toInt()
            // Maps an x value to a date label. abs and modulo keep the index inside the list: with
            // 3 labels, x = 4 gives xValues[1].
            xValues[index % xValues.size]//数组下标不要越界
        }
        //X轴的显示格式
        xAxis.valueFormatter = iAxisValueFormatter
        //获取所有BarDataSet数组集合
        val barData = BarData(list)
        //值格式化显示数据
        barData.setValueFormatter { value, entry, dataSetIndex, viewPortHandler ->
            value.toString().let {
                // The value label drops everything from the decimal point onward, so 12.5 is drawn
                // as "12" and 30.0 as "30".
                if (it.isNotEmpty()) it.substring(0,it.indexOf(".")) else it
            }
        }
        barChart.data = barData//往图表中放置数据
        // The width is in x-axis units, so each bar covers 0.05 of the one-unit spacing between
        // lessons.
        barData.barWidth = 0.05f
        /**
         * 设置点击每一个柱状图点的时候弹出该柱状图点的信息
         */
        val mv = CustomMPLineChartMarkerView(this)
        // The marker view needs the chart reference to position its popup on the touched bar.
        mv.chartView = barChart//此处需要设置 绑定在柱状图表上
        barChart.marker = mv
    }

    private fun initSpinner() {
        // The adapter reads monthList, which is already filled when this runs from the response
        // callback.
        val adapterLiao:ArrayAdapter<String> = ArrayAdapter(this@MyPerformanceActivity,R.layout.item_spinner_select_three,monthList)
        adapterLiao.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        spinner.prompt = "按时间筛选"
        spinner.adapter = adapterLiao

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // When data holds months, the chart is rebuilt for the chosen one. Otherwise only
                // the empty-state text is set.
                if (data.size > 0){
                    spinner.prompt = data[position].monthName
                    val barSeries = LinkedHashMap<String, List<Float>>()
                    val list0 = mutableListOf<Float>()
                    val list1 = mutableListOf<Float>()
                    val dateList = mutableListOf<String>()

                    // For each lesson of the month: the user's learned time, the lesson length
                    // (converted through a string), and its start time reformatted from
                    // "yyyy-MM-dd HH:mm:ss" to "MM月dd" as the x label.
                    for (i2 in 0 until data[position].courseDetailData.size) {
                        list0.add(data[position].courseDetailData[i2].userLearnLessonTime.toFloat())
                        list1.add(data[position].courseDetailData[i2].lessonTime.toString().toFloat())
                        dateList.add(TimeUtil.getDateToTime(data[position].courseDetailData[i2].startTime,"yyyy-MM-dd HH:mm:ss","MM月dd"))
                    }
                    // Insertion order pairs the series with the colours below: 总课时 gets gray and
                    // 上课时长 gets red.
                    barSeries["总课时"] = list1
                    barSeries["上课时长"] = list0
                    val colours = listOf(resources.getColor(R.color.gray),resources.getColor(R.color.red))
                    // This text is shown only while the chart holds no data, for example before
                    // initBarChart1 assigns it.
                    barChart.setNoDataText("尚未参与上课")
                    initBarChart1(barChart,dateList, barSeries, colours)
                }else{
                    barChart.setNoDataText("暂无统计")
                }
            }
        }
    }

    /**
     * 设置一组点的颜色、线宽等
     * @param barDataSet
     * @param color
     */
    private fun initBarDataSet(barDataSet: BarDataSet, color: Int) {
        // A 15-unit legend square with zero line width represents the series colour in the legend.
        barDataSet.color = color
        barDataSet.formLineWidth = 0f
        barDataSet.formSize = 15f
    }
}
