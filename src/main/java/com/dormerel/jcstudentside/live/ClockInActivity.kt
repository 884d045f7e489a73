/*
 * Shows a month calendar of class sign-ins, stepping back or forward one month at a time. The
 * shown month is held as showYear plus a zero-based showMonth. Each change rebuilds data as
 * leading blank cells followed by day numbers, updates the year and month labels, and hands the
 * list and one-based month to CiDayAdapter. It then calls addSignData, which fetches that month's
 * records and passes them to the adapter, so the day cells are laid out before the records arrive.
 */
package com.dormerel.jcstudentside.live

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.live.adapter.CiDayAdapter
import com.dormerel.jcstudentside.live.bean.SignRecordListBean
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

/**
 * 打卡页
 */
class ClockInActivity : BaseKtActivity() {
    /**
     * Created in initView and attached to the RecyclerView; later month changes reuse it through
     * reData when it is not null.
     */
    private var adapter: CiDayAdapter? = null
    /**
     * Calendar cells for the shown month: empty strings pad the first week, then "1" up to the
     * month's last day.
     */
    private var data: MutableList<String> = mutableListOf()
    /**
     * showMonth runs from 0 to 11 and is displayed and sent as showMonth + 1; -1 only until
     * initView reads the current date.
     */
    private var showYear = -1
    private var showMonth = -1

    override fun initView() {
        showYear = TimeUtil.getNowYear()
        showMonth = TimeUtil.getNowMonth()
        findViewById<ImageView>(R.id.iv_ci_reduce).setOnClickListener {
            showPreviousMonth()
        }

        findViewById<ImageView>(R.id.iv_ci_add).setOnClickListener {
            showNextMonth()
        }
        // The count of blank cells comes from TimeUtil.getWeek for the first of the month, built
        // with the one-based month in the string.
        val num = TimeUtil.getWeek("$showYear-${showMonth + 1}-01")
        // Example: with 3 blanks and a 30-day month, data ends with 33 cells, the last being "30".
        for (i in 0 until num) {
            data.add("")
        }
        //循环获取每月天数
        for (i in 0 until TimeUtil.getMonthLastDay(showYear, showMonth)) {
            data.add((i + 1).toString())
        }
        findViewById<TextView>(R.id.tv_ci_year).text = "${showYear}年/"
        findViewById<TextView>(R.id.tv_ci_month).text = "${showMonth + 1}月"
        // On first display the adapter is null, so it is created here and set on the RecyclerView.
        if (adapter == null) {
            adapter = CiDayAdapter(this, data, showYear, showMonth + 1)
            findViewById<RecyclerView>(R.id.rv_ci).adapter = adapter
        } else {
            adapter?.reData(data, showYear, showMonth + 1)
        }
        findViewById<ImageView>(R.id.iv_ci_back).setOnClickListener {
            finish()
        }
    }

    /**
     * 前一个月
     */
    private fun showPreviousMonth() {
        // A new list is built rather than clearing the old one, so the list the adapter already
        // holds is not changed in place before reData.
        data = mutableListOf()
        // Wraps from month 0 to month 11 of the previous year; both branches rebuild cells, labels
        // and adapter data the same way and reload records.
        if (showMonth == 0) {
            showMonth = 11
            showYear--
            val num = TimeUtil.getWeek("$showYear-${showMonth + 1}-01")
            for (i in 0 until num) {
                data.add("")
            }
            //循环获取每月天数
            for (i in 0 until TimeUtil.getMonthLastDay(showYear, showMonth)) {
                data.add((i + 1).toString())
            }
            findViewById<TextView>(R.id.tv_ci_year).text = "${showYear}年/"
            findViewById<TextView>(R.id.tv_ci_month).text = "${showMonth + 1}月"
            if (adapter == null) {
                adapter = CiDayAdapter(this, data, showYear, showMonth + 1)
            } else {
                adapter?.reData(data, showYear, showMonth + 1)
            }
            // 添加数据
            addSignData()
        } else {
            //上个月
            showMonth--
            val num = TimeUtil.getWeek("$showYear-${showMonth + 1}-01")
            for (i in 0 until num) {
                data.add("")
            }
            //循环获取每月天数
            for (i in 0 until TimeUtil.getMonthLastDay(showYear, showMonth)) {
                data.add((i + 1).toString())
            }
            findViewById<TextView>(R.id.tv_ci_year).text = "${showYear}年/"
            findViewById<TextView>(R.id.tv_ci_month).text = "${showMonth + 1}月"
            if (adapter == null) {
                adapter = CiDayAdapter(this, data, showYear, showMonth + 1)
            } else {
                adapter?.reData(data, showYear, showMonth + 1)
            }
            // 添加数据
            addSignData()
        }
    }

    /**
     * 下一个月
     */
    private fun showNextMonth() {
        data = mutableListOf()
        // Wraps from month 11 to month 0 of the next year, mirroring showPreviousMonth.
        if (showMonth == 11) {
            showMonth = 0
            showYear++
            val num = TimeUtil.getWeek("$showYear-${showMonth + 1}-01")
            for (i in 0 until num) {
                data.add("")
            }
            //循环获取每月天数
            for (i in 0 until TimeUtil.getMonthLastDay(showYear, showMonth)) {
                data.add((i + 1).toString())
            }
            findViewById<TextView>(R.id.tv_ci_year).text = "${showYear}年/"
            findViewById<TextView>(R.id.tv_ci_month).text = "${showMonth + 1}月"
            if (adapter == null) {
                adapter = CiDayAdapter(this, data, showYear, showMonth + 1)
            } else {
                adapter?.reData(data, showYear, showMonth + 1)
            }
            // 添加数据
            addSignData()
        } else {
            //下个月
            showMonth++
            val num = TimeUtil.getWeek("$showYear-${showMonth + 1}-01")
            for (i in 0 until num) {
                data.add("")
            }
            //循环获取每月天数
            for (i in 0 until TimeUtil.getMonthLastDay(showYear, showMonth)) {
                data.add((i + 1).toString())
            }
            findViewById<TextView>(R.id.tv_ci_year).text = ("${showYear}年/")
            findViewById<TextView>(R.id.tv_ci_month).text = ("${showMonth + 1}月")
            if (adapter == null) {
                adapter = CiDayAdapter(this, data, showYear, showMonth + 1)
            } else {
                adapter?.reData(data, showYear, showMonth + 1)
            }
            // 添加数据
            addSignData()
        }
    }

    /**
     * 添加签到记录
     */
    private fun addSignData() {
        // Records are fetched per month, so this runs after every month change and from initData.
        val json = JsonObject()
        json.addProperty("class_guid", intent.getStringExtra("classGuid"))
        // The month is not zero-padded: showMonth 4 is sent with month part 5.
        json.addProperty("year_month", "$showYear-${showMonth + 1}")
        // The body is produced by UtilEncryption.encryption from the endpoint path and the JSON,
        // and resultData in the reply carries sign_data and should_sign_data.
        OkHttpManagerKt.postAsync(this, Constant.mainUrl + Constant.userClassSignRecordList, UtilEncryption.encryption(Constant.userClassSignRecordList, json, this), object : ResultCallback<SignRecordListBean>() {
            override fun onError(request: Request, exception: Exception) {
            }
            override fun onResponse(response: SignRecordListBean) {
                // Both record lists go to the adapter, which already holds the day cells set by
                // the latest month change.
                if (adapter != null) {
                    adapter?.addSignData(response.resultData.sign_data, response.resultData.should_sign_data)
                }
            }
        })
    }

    /**
     * Loads records for the current month; the calendar cells themselves are built in initView.
     */
    override fun initData() {
        //获取签到记录
        addSignData()
    }

    override fun setLayout(): Int {
        return R.layout.activity_clock_in
    }
}
