/*
 * Shows a month calendar of class check-ins with summary counts and lets the user step between
 * months. initView builds the grid for the current month and creates CpiDayAdapter. initData reads
 * the class guid and uid and fetches that month's sign-in records. Month navigation rebuilds the
 * grid, hands it to the adapter through reData and requests the new month's records; the response
 * callback turns these into day numbers for adapter.addSignData. showMonth is zero-based, so every
 * label and request uses showMonth + 1.
 */
package com.dormerel.jcstudentside.classPunchIn

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.classPunchIn.adapter.CpiDayAdapter
import com.dormerel.jcstudentside.classPunchIn.bean.SignInfoBean
import com.dormerel.jcstudentside.classPunchIn.pop.CpiMorePopWindow
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.activity.means.MeansActivity

import okhttp3.Request

class ClassPunchInActivity : BaseKtActivity() {
    private var adapter: CpiDayAdapter? = null
    private var data = mutableListOf<String>()
    /**
     * Zero-based month, with 0 for January and 11 for December, as the wrap-around in the
     * navigation methods shows; -1 only until initView sets it.
     */
    private var showMonth = -1
    private var showYear = -1
    /**
     * Comes from the "guid" intent extra. It is sent with every sign-in request and passed on to
     * MeansActivity.
     */
    private var classGuid=""
    private var uid=""
    /**
     * Day-of-month strings without leading zeros, rebuilt from each response.
     */
    private var dataSign= mutableListOf<String>()
    /**
     * Text for the rules popup; it keeps its previous value when a response carries a null or
     * empty rule.
     */
    private var ruleString=""


    override fun initView() {
        showYear = TimeUtil.getNowYear()
        showMonth = TimeUtil.getNowMonth()
        findViewById<ImageView>(R.id.iv_rsd_reduce).setOnClickListener {
            val view1: TextView = findViewById(R.id.tv_rsd_time)
            showPreviousMonth(view1, this@ClassPunchInActivity)
        }
        findViewById<ImageView>(R.id.iv_rsd_add).setOnClickListener {
            val view1: TextView = findViewById(R.id.tv_rsd_time)
            showNextMonth(view1, this@ClassPunchInActivity)
        }
        // Leading blank cells push day 1 into its weekday column. If getWeek returns 3, data
        // becomes three "" entries followed by "1" up to the month's last day.
        val week = TimeUtil.getWeek("$showYear-${showMonth + 1}-01")
        for (x in 0 until week) {
            data.add("")
        }
        val monthLastDay = TimeUtil.getMonthLastDay(showYear, showMonth)
        for (x in 0 until monthLastDay) {
            data.add((x + 1).toString())
        }
        findViewById<TextView>(R.id.tv_rsd_time).text = "${showYear}年/${showMonth + 1}月"
        // On this first pass adapter is null, so it is created and attached to the RecyclerView.
        if (adapter == null) {
            adapter = CpiDayAdapter(
                this@ClassPunchInActivity,
                data,
                showYear,
                showMonth + 1
            )
            findViewById<RecyclerView>(R.id.rv_rsd_pop).adapter = adapter
        } else {
            adapter!!.reData(data, showYear, showMonth + 1)
        }
        findViewById<ImageView>(R.id.iv_cpi_back).setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.btn_cpi_watch).setOnClickListener {
            MyApplication.setTagRecord("", "查看班级资源", "ZY-${Build.BRAND}-KS-BJ-CKBJZY")
            val intent=Intent(this,MeansActivity::class.java)
            intent.putExtra("guid",classGuid)
            startActivity(intent)
        }
        findViewById<ImageView>(R.id.iv_cpi_more).setOnClickListener { view ->
            CpiMorePopWindow(this,ruleString).showAsDropDown(view)
        }

    }

    override fun initData() {
       // The !! throws if the launching intent has no "guid" extra.
       classGuid= intent.getStringExtra("guid")!!
        uid= SharedPreferencesUtils.getUid(this)
        // Requests records for "year-month" with a 1-based month, so showMonth 0 is sent as month
        // 1.
        addSignData("$showYear-${showMonth+1}")
    }
    private fun addSignData(month:String){
      val params=JsonObject()
        params.addProperty("class_guid",classGuid)
        params.addProperty("uid",uid)
        //month as year-month
        params.addProperty("month",month)
        OkHttpManagerKt.postAsyncNoDialog(this,Constant.mainUrl+Constant.getUserMonthlySigninInfo ,
            UtilEncryption.encryption(Constant.getUserMonthlySigninInfo,params,this),
            object :ResultCallback<SignInfoBean>(){
                override fun onResponse(response: SignInfoBean) {
                    // The first count is the number of records in the returned list; the next two
                    // counts are copied straight from the response.
                    findViewById<TextView>(R.id.tv_cpi_time1).text=response.resultData.dailyRecords.size.toString()
                    findViewById<TextView>(R.id.tv_cpi_time2).text=response.resultData.total_sign_times.toString()
                    findViewById<TextView>(R.id.tv_cpi_time4).text=response.resultData.rest_days.toString()
                    if (response.resultData.class_signin_rule!=null&&response.resultData.class_signin_rule.isNotEmpty()){
                        ruleString=response.resultData.class_signin_rule
                    }
                    if (response.resultData.isHas_signin_today){
                        findViewById<TextView>(R.id.tv_cpi_time3).text="已打卡"
                    }else{
                        findViewById<TextView>(R.id.tv_cpi_time3).text="未打卡"
                    }
                    val dailyRecords=response.resultData.dailyRecords
                    // Cleared so days from the previously viewed month do not stay highlighted.
                    dataSign.removeAll(dataSign)
                    for (x in dailyRecords){
                        val date = x.date
                        // Characters 8 and 9 are the day in a yyyy-MM-dd shaped date.
                        // toInt().toString() drops a leading zero, so "07" matches the grid label
                        // "7". A shorter or non-numeric date throws.
                        val day=date.substring(8,10)
                        dataSign.add(day.toInt().toString())
                    }
                   // The !! throws if adapter has not been created by the time the response
                   // arrives.
                   adapter!!.addSignData(dataSign)
                }

                // Errors are ignored, so the counts and highlights shown before the request stay
                // on screen.
                override fun onError(request: Request, exception: Exception) {

                }
            })
        
    }

    /**
     * Steps back one month. January wraps to December of the previous year: showMonth 0 becomes 11
     * and showYear drops by 1. It then rebuilds the grid and fetches that month's records.
     */
    private fun showPreviousMonth(textView: TextView, context: Activity) {
        // A new list replaces the one handed to the adapter earlier, rather than clearing it.
        data = mutableListOf()
        if (showMonth == 0) {
            showMonth = 11
            showYear -= 1
            val week = TimeUtil.getWeek("$showYear-${showMonth + 1}-01")
            for (x in 0 until week) {
                data.add("")
            }
            val monthLastDay = TimeUtil.getMonthLastDay(showYear, showMonth)
            for (x in 0 until monthLastDay) {
                data.add((x + 1).toString())
            }
            textView.text = "${showYear}年/${showMonth + 1}月"
            // The click listeners run only after initView has created adapter, so this branch
            // normally takes the reData path.
            if (adapter == null) {
                adapter = CpiDayAdapter(
                    context,
                    data,
                    showYear,
                    showMonth + 1
                )
            } else {
                adapter!!.reData(data, showYear, showMonth + 1)
            }
        } else {
            showMonth -= 1
            val week = TimeUtil.getWeek("$showYear-${showMonth + 1}-01")
            for (x in 0 until week) {
                data.add("")
            }
            val monthLastDay = TimeUtil.getMonthLastDay(showYear, showMonth)
            for (x in 0 until monthLastDay) {
                data.add((x + 1).toString())
            }
            textView.text = "${showYear}年/${showMonth + 1}月"
            if (adapter == null) {
                adapter = CpiDayAdapter(
                    context,
                    data,
                    showYear,
                    showMonth + 1
                )
            } else {
                adapter!!.reData(data, showYear, showMonth + 1)
            }
        }
        addSignData("$showYear-${showMonth+1}")
    }

    /**
     * Steps forward one month; mirrors showPreviousMonth.
     */
    private fun showNextMonth(textView: TextView, context: Activity) {
        data = mutableListOf()
        // December wraps to January of the next year: showMonth 11 becomes 0 and showYear rises by
        // 1.
        if (showMonth == 11) {
            showYear += 1
            showMonth = 0
            val week = TimeUtil.getWeek("$showYear-${showMonth + 1}-01")
            for (x in 0 until week) {
                data.add("")
            }
            val monthLastDay = TimeUtil.getMonthLastDay(showYear, showMonth)
            for (x in 0 until monthLastDay) {
                data.add((x + 1).toString())
            }
            textView.text = "${showYear}年/${showMonth + 1}月"
            if (adapter == null) {
                adapter = CpiDayAdapter(
                    context,
                    data,
                    showYear,
                    showMonth + 1
                )
            } else {
                adapter!!.reData(data, showYear, showMonth + 1)
            }
        } else {
            showMonth += 1
            val week = TimeUtil.getWeek("$showYear-${showMonth + 1}-01")
            for (x in 0 until week) {
                data.add("")
            }
            val monthLastDay = TimeUtil.getMonthLastDay(showYear, showMonth)
            for (x in 0 until monthLastDay) {
                data.add((x + 1).toString())
            }
            textView.text = "${showYear}年/${showMonth + 1}月"
            if (adapter == null) {
                adapter = CpiDayAdapter(
                    context,
                    data,
                    showYear,
                    showMonth + 1
                )
            } else {
                adapter!!.reData(data, showYear, showMonth + 1)
            }
        }
        // The fetch comes after reData, so the highlights from addSignData land on the new month's
        // grid.
        addSignData("$showYear-${showMonth+1}")

    }

    override fun setLayout(): Int {
        return R.layout.activity_class_punch_in
    }


}
