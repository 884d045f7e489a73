/*
 * Shows the user's check-in totals for the current month along with a list of reward milestones,
 * and opens a page that explains check-in. initData sends one signed request without a dialog and,
 * on success, fills the date range, the two day counters and the RecyclerView. initView wires the
 * back arrow and two title views. Each title view fetches the system URLs with a loading dialog
 * and opens AgreementActivity on the check-in introduction URL. Every onError is empty, so a
 * failed request leaves the layout's default text and an empty list.
 */
package com.dormerel.jcstudentside.dayClock

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livecore.utils.DisplayUtils
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.dayClock.adapter.DayClockAdapter
import com.dormerel.jcstudentside.newmy.AgreementActivity
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.vip.model.SystemUrlBean
import okhttp3.Request

class DayClockActivity:BaseKtActivity() {
    override fun initData() {
        OkHttpManagerKt.run {
            // The body comes from UtilEncryption.encryption1 over the endpoint path with "js", the
            // same pattern used for the system-URL requests below.
            postAsyncNoDialog(this@DayClockActivity,Constant.mainUrl +
                    Constant.getUserSigninInfo1,UtilEncryption.encryption1(Constant.getUserSigninInfo1,"js",this@DayClockActivity),
                object : ResultCallback<UserSigninInfoBean>(){
                    override fun onResponse(response: UserSigninInfoBean) {
                        response.run {
                            // Joins the month bounds with a tilde: first_day A and last_day B are
                            // shown as "A~B".
                            findViewById<TextView>(R.id.tv_dc_between_day).text =resultData.month_data.first_day+"~"+resultData.month_data.last_day
                            findViewById<TextView>(R.id.tv_dc_all_day).text =resultData.base_data.total_signin_days.toString()
                            findViewById<TextView>(R.id.tv_dc_continue_day).text =resultData.base_data.continue_signin_days.toString()
                            // The adapter receives the response's period_setting list itself, and
                            // later changes receive_status on those same objects after a
                            // successful claim.
                            findViewById<RecyclerView>(R.id.rv_dc).adapter = DayClockAdapter(this@DayClockActivity,resultData.month_data.period_setting)
                        }
                    }
                    // Failures are silent, so the summary stays at its layout defaults and no
                    // retry happens.
                    override fun onError(request: Request, e: Exception) {
                    }
                })
        }
    }

    override fun initView() {
        DisplayUtils.isPad(this)
        findViewById<ImageView>(R.id.iv_dc_back).setOnClickListener {
            finish()
        }
        //打开打卡说明页
        findViewById<ImageView>(R.id.iv_dc_title).setOnClickListener {
            OkHttpManagerKt.run {
                // Unlike initData, this uses postAsync with a "加载中" loading text. The intro URL
                // from resultData.introduction.sign_introduction and the fixed title go out as the
                // "url" and "title" extras.
                postAsync(this@DayClockActivity, Constant.mainUrl +
                        Constant.getSystemUrl, UtilEncryption.encryption1(Constant.getSystemUrl,"js",this@DayClockActivity),
                    object : ResultCallback<SystemUrlBean>(){
                        override fun onResponse(response: SystemUrlBean) {
                            response.run {
                                Intent(this@DayClockActivity, AgreementActivity::class.java).run {
                                    putExtra("title","如何打卡")
                                    putExtra("url",response.resultData.introduction.sign_introduction)
                                    startActivity(this)
                                }
                            }
                        }

                        override fun onError(request: Request, e: Exception) {
                        }
                    },"加载中")
            }
        }
        // Repeats the title image's request and navigation exactly, so both entry points open the
        // same page, and any change has to be made in both places.
        findViewById<TextView>(R.id.tv_dc_title2).setOnClickListener {
            OkHttpManagerKt.run {
                postAsync(this@DayClockActivity, Constant.mainUrl +
                        Constant.getSystemUrl, UtilEncryption.encryption1(Constant.getSystemUrl,"js",this@DayClockActivity),
                    object : ResultCallback<SystemUrlBean>(){
                        override fun onResponse(response: SystemUrlBean) {
                            response.run {
                                Intent(this@DayClockActivity, AgreementActivity::class.java).run {
                                    putExtra("title","如何打卡")
                                    putExtra("url",response.resultData.introduction.sign_introduction)
                                    startActivity(this)
                                }
                            }
                        }

                        override fun onError(request: Request, e: Exception) {
                        }
                    },"加载中")
            }
        }
    }

    /**
     * Supplies the layout that the views found above by id belong to.
     */
    override fun setLayout(): Int =R.layout.activity_day_clock
}
