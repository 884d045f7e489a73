/*
 * Shows a month of day cells marked by whether learning was recorded, plus today's check-in status
 * and the learned count. initView fills the cell labels and today's date key. initData fetches the
 * current month's learned dates and builds the adapter and status from the reply. Cell labels,
 * nowDay and the server's dates are compared as strings, so their formats must match.
 */
package com.dormerel.jcstudentside.reciteWords

import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.reciteWords.bean.learnedListDataByMonthBean
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request
import java.util.Calendar

class WordClockInActivity : BaseKtActivity() {

    override fun setLayout(): Int {
        return R.layout.activity_word_clock_in
    }

    /**
     * Cells in order: blank strings before day one, then "1" up to the month's last day, without
     * zero padding.
     */
    private var data = mutableListOf<String>()
    private var showMonth = -1
    private var showYear = -1
    /**
     * Today as yyyy-MM-dd, compared whole against the learned_data strings.
     */
    private var nowDay = ""

    override fun initView() {
        findViewById<ImageView>(R.id.iv_wci_back).setOnClickListener {
            finish()
        }
        val date = Calendar.getInstance()
        // Calendar.MONTH is zero-based: March gives 2. That is why the label and nowDay use month
        // + 1.
        val month = date.get(Calendar.MONTH)
        val year = date.get(Calendar.YEAR)
        val max = TimeUtil.getMonthLastDay(year, month)
        findViewById<TextView>(R.id.tv_wci_month).text = "${month + 1}月"
        findViewById<TextView>(R.id.tv_wci_day).text = "${date.get(Calendar.DAY_OF_MONTH)}"

        // Month and day are padded to two digits, so month index 2 and day 5 give the suffix
        // -03-05.
        nowDay = "$year-${if (month + 1 < 10) "0${month + 1}" else "${month + 1}"}-${if (date.get(Calendar.DAY_OF_MONTH) < 10) "0" + date.get(Calendar.DAY_OF_MONTH) else "" + date.get(Calendar.DAY_OF_MONTH)}"

        showYear = TimeUtil.getNowYear()
        showMonth = TimeUtil.getNowMonth()
        val lastMonthNull = TimeUtil.getWeek("$showYear" + "-" + "${showMonth + 1}" + "-01")

        // The number of leading blanks comes from TimeUtil.getWeek on the first day of the shown
        // month.
        for (k in 0 until lastMonthNull) {
            data.add("")
        }
        for (k in 0 until max) {
            data.add("${k + 1}")
        }

    }

    override fun initData() {
        val body = JsonObject()
        // Only the current month is requested, from the clock time in seconds formatted as
        // yyyy-MM.
        body.addProperty("year_month", TimeUtil.getTime(System.currentTimeMillis() / 1000, "yyyy-MM"))
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.learnedListDataByMonth, UtilEncryption.encryption(Constant.learnedListDataByMonth, body, this), object : ResultCallback<learnedListDataByMonthBean>() {

            override fun onResponse(response: learnedListDataByMonthBean) {
                val list = mutableListOf<String>()
                for (k in 0 until response.resultData.learned_data.size) {
                    // substring(8) keeps what follows yyyy-MM-, and parseInt drops a leading zero,
                    // so "05" becomes "5" and matches the unpadded labels in data.
                    val day = response.resultData.learned_data[k].substring(8)
                    list.add("${Integer.parseInt(day)}")
                }
                findViewById<RecyclerView>(R.id.rv_wci).adapter = ClockInAdapter(this@WordClockInActivity, data, list, object : ClockInAdapter.CICallBack() {
                    override fun callback(date: String) {
                        findViewById<TextView>(R.id.tv_wci_day).text = date
                        if (list.contains(date)) {
                            findViewById<TextView>(R.id.tv_wci_is_clock).text = "今日已打卡"
                        } else {
                            findViewById<TextView>(R.id.tv_wci_is_clock).text = "今日还没有打卡"
                        }
                    }
                })
                Log.d("WordClockTag", nowDay)
                // Unlike the tap callback, which checks day numbers, today's status uses the full
                // nowDay string.
                if (response.resultData.learned_data.contains(nowDay)) {
                    findViewById<TextView>(R.id.tv_wci_is_clock).text = "今日已打卡"
                } else {
                    findViewById<TextView>(R.id.tv_wci_is_clock).text = "今日还没有打卡"
                }
                findViewById<TextView>(R.id.tv_wci_clock_day).text = "${response.resultData.learned_count}"


            }

            override fun onError(request: Request, exception: Exception) {
            }
        })
    }
}
