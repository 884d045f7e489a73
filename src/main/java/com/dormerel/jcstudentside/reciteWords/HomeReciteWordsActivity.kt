/*
 * Shows the word-reciting home screen: its rows and buttons open the clock-in, study,
 * plan-setting, book-change, review and word-book screens, and a server summary fills the
 * remaining views. The summary is fetched in onResume and again whenever a RePlanEvent arrives.
 * EventBus registration is made in initData and dropped in onDestroy, so events are only handled
 * between those two calls. Each response also stores the personal book guid, which the
 * plan-setting screen receives when opened.
 */
package com.dormerel.jcstudentside.reciteWords

import android.content.Intent
import android.util.Log
import android.view.View

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.evenbus.RePlanEvent
import com.dormerel.jcstudentside.reciteWords.bean.ReciteWordsHomePageBean
import com.dormerel.jcstudentside.review.ReviewHomeActivity
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.activity.plan.AddBookActivity
import com.dormerel.jcstudentside.ui.activity.plan.StudyPlanSetActivity
import com.dormerel.jcstudentside.wordBook.HomeWordBookActivity

import kotlinx.android.synthetic.main.activity_home_recite_word.*

import okhttp3.Request

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 背词首页
 */
class HomeReciteWordsActivity : BaseKtActivity() {
    /**
     * Holds personal_book_guid from the latest successful response; until one arrives, the target
     * row sends this initial value.
     */
    private var guid = ""

    override fun setLayout(): Int {
        return R.layout.activity_home_recite_word
    }

    override fun initView() {
        iv_hrw_back.setOnClickListener { finish() }
        ll_hrw_clock_in.setOnClickListener { startActivity(Intent(this@HomeReciteWordsActivity, WordClockInActivity::class.java)) }
        tv_hrw_go_study.setOnClickListener {
            val intent = Intent(this@HomeReciteWordsActivity, NewReciteWordsActivity::class.java)
            startActivity(intent)
        }
        ll_hrw_target.setOnClickListener {
            val intent = Intent(this@HomeReciteWordsActivity, StudyPlanSetActivity::class.java)
            // Passes the guid from the most recent home-page response under the "guid" key.
            intent.putExtra("guid", guid)
            startActivity(intent)
        }
        ll_hrw_change_book.setOnClickListener { startActivity(Intent(this@HomeReciteWordsActivity, AddBookActivity::class.java)) }
        rl_hrw_review.setOnClickListener { startActivity(Intent(this@HomeReciteWordsActivity, ReviewHomeActivity::class.java)) }
        rl_hrw_go_my_word_book.setOnClickListener { startActivity(Intent(this@HomeReciteWordsActivity, HomeWordBookActivity::class.java)) }


    }

    override fun initData() {
        // Without this registration event() never receives RePlanEvent; onDestroy undoes it.
        EventBus.getDefault().register(this)
    }

    /**
     * Any posted RePlanEvent triggers a refetch, so the summary matches a changed plan without
     * waiting for onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(messageEvent: RePlanEvent) {
        reData()
    }

    private fun reData() {
        // Posts the encrypted request for the home-page path without a loading dialog; onError is
        // empty, so on failure the views keep whatever they showed before.
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.reciteWordsHomePage, UtilEncryption.encryption1(Constant.reciteWordsHomePage, "js", this@HomeReciteWordsActivity), object : ResultCallback<ReciteWordsHomePageBean>() {
            override fun onError(request: Request, e: Exception) {
            }

            override fun onResponse(response: ReciteWordsHomePageBean) {
                guid = response.resultData.personal_book_guid
                tv_hrw_book_name.text = response.resultData.book_name
                if (response.resultData.today_learned_flag == "Y") {
                    tv_hrw_today_clock.text = "今日已打卡"
                } else {
                    tv_hrw_today_clock.text = "今日未打卡"
                }
                tv_hrw_number.text = "参与学习:" + response.resultData.word_learn_count + "人"
                // today_learn_time is treated as seconds and shown as whole minutes, truncated:
                // 150 becomes "2".
                tv_hrw_today_time.text = (response.resultData.today_learn_time.toInt() / 60).toString()
                // From one hour up, total time is split into hours and leftover minutes: 5430
                // gives hour "1" and minutes 5430/60%60 = 90%60 = "30"; an exact 7200 shows "2"
                // and hides the minutes label.
                if (response.resultData.total_learn_time.toInt() / 3600 >= 1) {
                    tv_hrw_al_hour1.visibility = View.VISIBLE
                    tv_hrw_all_hour.text = (response.resultData.total_learn_time.toInt() / 3600).toString()
                    if (response.resultData.total_learn_time.toInt() % 3600 == 0) {
                        tv_hrw_all_time.text = ""
                        tv_hrw_all_time1.visibility = View.GONE
                    } else {
                        tv_hrw_all_time.text = (response.resultData.total_learn_time.toInt() / 60 % 60).toString()
                    }

                } else {
                    // Below one hour the hour text and its label are hidden and minutes are
                    // computed directly: 1800 gives "30".
                    tv_hrw_all_hour.text = ""
                    tv_hrw_al_hour1.visibility = View.GONE
                    tv_hrw_all_time.text = (response.resultData.total_learn_time.toInt() / 60).toString()
                }

                // Shows learn_word over current_word, e.g. "12/20".
                tv_hrw_percent.text = "${response.resultData.learn_word}/${response.resultData.current_word}"
                tv_hrw_study_progress.text = "学习进度：${response.resultData.finish_word}/${response.resultData.total_word}"
                tv_hrw_complete_time.text = "预计学完时间：${response.resultData.expected_complete_datetime}"
                Log.d("HomeReciteTag", response.resultData.review_time.toString())
                // Review time uses the same hour/minute split as total time: 3660 gives hour "1"
                // and minute "1".
                if (response.resultData.review_time.toInt() / 3600 >= 1) {
                    tv_hrw_review_hour1.visibility = View.VISIBLE
                    tv_hrw_review_hour.text = (response.resultData.review_time.toInt() / 3600).toString()
                    if (response.resultData.review_time.toInt() % 3600 == 0) {
                        tv_hrw_review_time.text = ""
                        tv_hrw_review_time1.visibility = View.GONE
                    } else {
                        tv_hrw_review_time.text = (response.resultData.review_time.toInt() / 60 % 60).toString()
                    }
                } else {
                    tv_hrw_review_hour.text = ""
                    tv_hrw_review_hour1.visibility = View.GONE
                    tv_hrw_review_time.text = (response.resultData.review_time.toInt() / 60).toString()
                }

            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on first display and on every return to the foreground, so changes made in the
        // screens opened from here are picked up.
        reData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checks registration first so unregister is only called for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
