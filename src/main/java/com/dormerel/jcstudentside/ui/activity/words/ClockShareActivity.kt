/*
 * Shows the user's clock-in summary and a month calendar of clock-in days, and renders a separate
 * share card to a bitmap. initData sends a theme request that sets the page background colour and
 * image, and a user-info request that fills the day and word counters and draws the off-screen
 * card into shareBitmap. Only after that user-info response arrives does it request the clock-in
 * times, which become one SignEntity per day of the current month for main_two_cv. The close
 * button returns to MainActivity, and onDestroy recycles the card bitmap.
 */
package com.dormerel.jcstudentside.ui.activity.words

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.MainActivity
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.InfoDrawerBean
import com.dormerel.jcstudentside.model.ThemeBean
import com.dormerel.jcstudentside.model.login.ClockBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.view.signview.SignAdapter
import com.dormerel.jcstudentside.ui.view.signview.SignEntity
import com.dormerel.jcstudentside.ui.view.signview.SignView

import kotlinx.android.synthetic.main.activity_clock_share.*

import java.util.Calendar

import okhttp3.Request

class ClockShareActivity : BaseKtActivity() {

    /**
     * Filled from SharedPreferencesUtils at the start of initData and appended to the user-info
     * and clock-time URLs, so it must be set before either request is built.
     */
    private var uid: String? = null
    var handler1: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    /**
     * The layout returned here supplies the views that the synthetic properties such as
     * iv_clock_close and main_two_cv refer to.
     */
    override fun setLayout(): Int {
        return R.layout.activity_clock_share
    }

    override fun initView() {
        // Finishing after starting MainActivity removes this screen from the back stack, so Back
        // from MainActivity does not return here.
        iv_clock_close.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * Set only inside the user-info callback and recycled in onDestroy; it stays null if that
     * response never arrives.
     */
    private var shareBitmap: Bitmap? = null
    override fun initData() {
        uid = SharedPreferencesUtils.getUid(this)
        val url = Constant.getTheme
        OkHttpManagerKt.getAsync(this, url, object : ResultCallback<ThemeBean>() {
            override fun onResponse(response: ThemeBean) {
                // Only the first theme entry is used, and its attribute is hex text without a
                // leading '#', so "FF8800" becomes "#FF8800".
                rl_share_all.setBackgroundColor(Color.parseColor("#" + response.rv[0].attribute))
                Glide.with(this@ClockShareActivity).load(response.rv[0].image).into(iv_share_bg)
            }

            override fun onError(request: Request, exception: Exception) {

            }

        }, "加载中")

        val urlInfo = Constant.getUserInfo + uid
        OkHttpManagerKt.getAsync(this, urlInfo, object : ResultCallback<InfoDrawerBean>() {
            override fun onResponse(response: InfoDrawerBean) {
                // Inflated with no parent and never attached to the window; it exists only to be
                // drawn into shareBitmap.
                val viewShare = layoutInflater.inflate(R.layout.tank, null)
                val tv_tank_day = viewShare.findViewById<TextView>(R.id.tv_tank_day)
                val tv_tank_words = viewShare.findViewById<TextView>(R.id.tv_tank_words)
                val tv_tank_date = viewShare.findViewById<TextView>(R.id.tv_tank_date)
                val ca = Calendar.getInstance()
                val year = ca.get(Calendar.YEAR)// 获取年份
                val month = ca.get(Calendar.MONTH)// 获取月份
                val day = ca.get(Calendar.DATE)// 获取日
                // Calendar.MONTH counts from zero, so one is added; nothing is zero-padded, so
                // month index 0 and day 5 show as "1" and "5".
                tv_tank_date.text = "$year-${month + 1}-$day"
                tv_tank_day.text = "打卡${response.rv.activeDays}天"
                tv_tank_day.gravity = Gravity.CENTER
                tv_tank_words.text = "背单词${response.rv.wordsCount}个"
                tv_tank_words.gravity = Gravity.CENTER

                // The on-screen counters show the same two values that were just written into the
                // share card.
                tv_share_dayNumber.text = response!!.rv.activeDays.toString()
                tv_share_wordNumber.text = response!!.rv!!.wordsCount.toString()

                viewShare.setDrawingCacheEnabled(true)
                // A detached view has no size, so it is measured without limits and then laid out
                // at a fixed 540 by 960 pixels; the drawing cache, and therefore the bitmap, take
                // that size whatever the screen is.
                viewShare.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                viewShare.layout(0, 0, 540, 960)
                viewShare.buildDrawingCache(true)
                //进行截图
                shareBitmap = Bitmap.createBitmap(viewShare.getDrawingCache())
                // The cache is copied by createBitmap first, because turning caching off here
                // discards the cached bitmap.
                viewShare.setDrawingCacheEnabled(false) // clear drawing cache

                // Nested inside the user-info success callback, so the calendar loads only after
                // that request succeeds.
                OkHttpManagerKt.getAsync(this@ClockShareActivity, Constant.getClockTime + uid, object : ResultCallback<ClockBean>() {
                    override fun onResponse(response: ClockBean) {

                        var clockDate = arrayListOf<Int>()
                        var data = ArrayList<SignEntity>()
                        try {
                            if (response.rv.time.size != 0) {
                                for (i in response.rv.time.indices) {
                                    val date = response.rv.time[i]
                                    // The day number is the text after the first hyphen; for an
                                    // entry whose remainder is "12", day 12 is recorded.
                                    val dayText = date.substring(date.indexOf("-") + 1)
                                    clockDate?.add(dayText.toInt())
                                }
                                val ca = Calendar.getInstance()
                                val todayDate = ca.get(Calendar.DATE)// 获取日
                                if (clockDate.size == 0) {
                                    for (i in 0..30) {
                                        val entity = SignEntity()
                                        if (todayDate == i + 1) {
                                            entity.dayType = "2" // 今天的
                                        } else {
                                            entity.dayType = "1" // 没完成签到

                                        }
                                        data.add(entity)
                                    }
                                } else {
                                    // Builds one cell per day of the current month: "0" when that
                                    // day is in clockDate, "2" for today otherwise, else "1".
                                    for (i in 0 until ca.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                                        val entity = SignEntity()
                                        for (j in clockDate.indices) {
                                            if (clockDate[j] == i + 1) {
                                                entity.dayType = "0" // 完成签到
                                                break
                                            } else {
                                                entity.dayType = "1" // 没完成签到
                                            }
                                        }
                                        // Today is marked "2" only when it has no clock-in; with
                                        // today the 12th and clockDate [3, 12], cell 12 stays "0".
                                        if (todayDate == i + 1 && entity.dayType != "0") {
                                            entity.dayType = "2" // 今天的
                                        }
                                        data.add(entity)
                                    }
                                }
                            }
                            // The calendar gets a fixed height of 300dp, converted to pixels for
                            // this device.
                            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ToastUtil.dip2px(this@ClockShareActivity, 300f))
                            main_two_cv.layoutParams = params
                            // When the response has no times, data is still empty here and the
                            // adapter receives no cells.
                            val adapter = SignAdapter(data)
                            main_two_cv.setAdapter(adapter)
                        } catch (e: Exception) {
                        }
                    }

                    override fun onError(request: Request, exception: Exception) {

                    }

                }, "加载中")
            }

            override fun onError(request: Request, exception: Exception) {

            }
        }, "加载中")
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Recycling releases the card's pixel memory once the activity is destroyed.
            shareBitmap!!.recycle()
        } catch (e: Exception) {
        }
    }
}
