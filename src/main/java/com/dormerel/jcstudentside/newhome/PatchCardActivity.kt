/*
 * Shows the user's check-in record: total check-in days, whether today is checked, and orange "签"
 * marks on the days checked in the displayed month. initView must run before initData and
 * onMonthChange, because both dereference mCalendarView with !!. initData sends two encrypted,
 * dialog-less POSTs: one for the summary and one for the current month's check-in dates.
 * onMonthChange repeats the dates request for each month the user pages to. Every dates response
 * adds marks to the shared map and pushes the whole map back into the calendar.
 */
package com.dormerel.jcstudentside.newhome

import android.annotation.SuppressLint
import android.util.Log
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.newhome.dataclass.SignBean
import com.dormerel.jcstudentside.newhome.dataclass.SigninCalendarData
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

import okhttp3.Request

class PatchCardActivity : BaseKtActivity(),
    CalendarView.OnMonthChangeListener {
    var mCalendarView: CalendarView? = null
    /**
     * Marks keyed by Calendar.toString(). Nothing in the shown code clears it, so marks from
     * months already fetched stay in it. A date returned twice overwrites the same entry.
     */
    val map: MutableMap<String, Calendar?> = HashMap()
    @SuppressLint("SimpleDateFormat")
    var sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    @SuppressLint("SimpleDateFormat")
    val sdfMonth = SimpleDateFormat("yyyy-MM")
    override fun initView() {
        mCalendarView = findViewById<CalendarView>(R.id.cv_patch)
        mCalendarView!!.setOnMonthChangeListener(this)
    }

    override fun initData() {
        mCalendarView!!.setWeekStarWithMon()
        // Captured once here and read later by the dates callback, which places every returned day
        // in this month rather than the year and month of the parsed string.
        val year = mCalendarView!!.curYear
        val month = mCalendarView!!.curMonth
        findViewById<TextView>(R.id.tv_month).text =
            month.toString() + "月"
        findViewById<TextView>(R.id.tv_today).text =
            mCalendarView!!.curDay.toString()
        val obj = JsonObject()
        // The summary request sends an empty JSON object, encrypted together with the endpoint
        // name.
        OkHttpManagerKt.postAsyncNoDialog(
            this@PatchCardActivity,
            Constant.mainUrl + Constant.getUserSigninInfo,
            UtilEncryption.encryption(
                Constant.getUserSigninInfo,
                obj,
                this@PatchCardActivity
            ),
            object : ResultCallback<SignBean>() {
                override fun onResponse(response: SignBean) {
                    Log.i("trihgur", Gson().toJson(response))
                    findViewById<TextView>(R.id.tv_day).text =
                        response.resultData.baseData.totalSigninDays.toString()
                    // The server flag picks between the "checked in today" and "not checked in
                    // today" labels.
                    if (response.resultData.baseData.hasSignedToday) {
                        findViewById<TextView>(R.id.tv_issign).text =
                            "今日已打卡"
                    } else {
                        findViewById<TextView>(R.id.tv_issign).text =
                            "今日未打卡"
                    }
                }

                // Errors are dropped, so the counters keep whatever text the layout gave them.
                override fun onError(request: Request, exception: Exception) {}
            })
        val obj2 = JsonObject()
        // Formats today's date, so this request covers the month that curYear and curMonth
        // describe.
        obj2.addProperty("month", sdfMonth.format(Date()))
        OkHttpManagerKt.postAsyncNoDialog(
            this@PatchCardActivity,
            Constant.mainUrl + Constant.getUserSigninCalendar,
            UtilEncryption.encryption(
                Constant.getUserSigninCalendar,
                obj2,
                this@PatchCardActivity
            ),
            object : ResultCallback<SigninCalendarData>() {
                override fun onResponse(response: SigninCalendarData) {
                    for (i in 0 until response.resultData.size) {
                        // Date.date is the day of month in the default time zone: a string ending
                        // in "-15" gives 15.
                        val date = sdf.parse(response.resultData[i])
                        val day = date.date
                        Log.i("trihgur1", day.toString())
                        // Two equal Calendar objects are built: one only to produce the key
                        // string, the other stored as the mark.
                        map[getSchemeCalendar(
                            year,
                            month,
                            day,
                            0xFFE69138.toInt(),
                            "签"
                        )
                            .toString()] = getSchemeCalendar(
                            year,
                            month,
                            day,
                            0xFFE69138.toInt(),
                            "签"
                        )
                        // Runs once per returned date with the growing map, so the calendar ends
                        // up holding every mark after the last iteration.
                        mCalendarView!!.setSchemeDate(map)
                    }
                }

                override fun onError(request: Request, exception: Exception) {}
            })
    }


    /**
     * Builds a bare calendar cell carrying a mark color and a mark text, which PatchMonthView
     * reads through hasScheme.
     */
    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        color: Int,
        text: String
    ): Calendar? {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color //如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text
        return calendar
    }

    override fun setLayout(): Int {
        return R.layout.activity_patch_card
    }

    override fun onMonthChange(year: Int, month: Int) {
        mCalendarView!!.selectedCalendar
        // The header shows the newly displayed year and month, such as "<year>年3月".
        findViewById<TextView>(R.id.tv_content3).text =
            year.toString() + "年" + month + "月"
        val obj = JsonObject()
        // Zero-padded as in initData: month 3 gives "<year>-03".
        val selectDate = String.format("%d-%02d", year, month)
        obj.addProperty("month", selectDate)
        OkHttpManagerKt.postAsyncNoDialog(
            this@PatchCardActivity,
            Constant.mainUrl + Constant.getUserSigninCalendar,
            UtilEncryption.encryption(
                Constant.getUserSigninCalendar,
                obj,
                this@PatchCardActivity
            ),
            object : ResultCallback<SigninCalendarData>() {
                // Days from this response are placed in the year and month passed to
                // onMonthChange. Marks for earlier months stay in the map.
                override fun onResponse(response: SigninCalendarData) {
                    Log.i(
                        "trihgur",
                        Gson().toJson(response)
                    )
                    for (i in 0 until response.resultData.size) {
                        val date = sdf.parse(response.resultData[i])
                        val day = date.date
                        Log.i("trihgur1", day.toString())
                        map[getSchemeCalendar(
                            year,
                            month,
                            day,
                            0xFFE69138.toInt(),
                            "签"
                        )
                            .toString()] = getSchemeCalendar(
                            year,
                            month,
                            day,
                            0xFFE69138.toInt(),
                            "签"
                        )
                        mCalendarView!!.setSchemeDate(map)
                    }
                }

                // On failure the month simply shows no new marks.
                override fun onError(request: Request, exception: Exception) {}
            })
    }
}
