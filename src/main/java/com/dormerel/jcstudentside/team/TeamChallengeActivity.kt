/*
 * Shows one team challenge activity screen and keeps its countdown and start button in step with
 * the server's start and end times. initView wires the static buttons from the launch intent
 * extras and registers the WeChat API used for sharing. Each onResume calls addData, which posts
 * the encrypted active_guid request and, on response, fills in the user profile, score and code.
 * It then starts a one-second CountDownTimer that moves the hourglass, countdown text and button
 * label through three phases: not started, running and ended. The start button's click listener is
 * replaced on every response so it reads the latest has_tested flag and time bounds.
 */
package com.dormerel.jcstudentside.team

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.function.FunctionAnswerActivity
import com.dormerel.jcstudentside.function.FunctionReportActivity
import com.dormerel.jcstudentside.team.model.UserInfoBean
import com.dormerel.jcstudentside.team.pop.TeamSharePopWindow
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_team_challenge.*
import okhttp3.Request

/**
 * Relies on BaseKtActivity to call setLayout, initView and initData; the network refresh is driven
 * only from onResume.
 */
class TeamChallengeActivity : BaseKtActivity() {

    /**
     * Set in onDestroy so that a late onResume or network response does not start a new timer on a
     * dead activity.
     */
    private var isDestroy = false
    /**
     * Only one timer is kept; every new response cancels the old one before assigning a new one,
     * so two timers never update the same views.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stays null until a response carries a non-null nick_name; the share popup needs it.
     */
    var useData: UserInfoBean.ResultDataBean.UserDataBean? = null

    /**
     * Raw time strings from the last response; they are converted to millisecond timestamps inside
     * onResponse.
     */
    private var startTime: String = ""
    private var endTime: String = ""

    /**
     * Initialised by registerWeChat during initView, so it is ready before the share button can be
     * clicked.
     */
    private lateinit var api: IWXAPI

    /**
     * Creates the WeChat API client with Constant.APP_ID and registers the app under the same id,
     * in that order.
     */
    private fun registerWeChat(context: Context) {
        api = WXAPIFactory.createWXAPI(context, Constant.APP_ID, true)
        api.registerApp(Constant.APP_ID)
    }

    override fun setLayout(): Int {
        return R.layout.activity_team_challenge
    }

    override fun initView() {

        iv_ct_back.setOnClickListener { finish() }

        // Copies whatever tv_tc_code currently shows, so it copies the user number only after a
        // response has filled it.
        iv_tc_copy.setOnClickListener {
            val content = tv_tc_code.text.toString()
            // 获取系统剪贴板
            val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 创建剪贴板数据clipData
            val clipData = ClipData.newPlainText("ID", content)
            // 将剪贴板数据设置到剪贴板对象中
            clipboard.setPrimaryClip(clipData)
            ToastUtil.showLongToast("ID已经复制")
        }


        // reward and content may be null and are forwarded unchanged; title is required, and a
        // launch intent without it throws NullPointerException on the next line.
        val reward = intent.getStringExtra("reward")
        val content = intent.getStringExtra("content")
        val title = intent.getStringExtra("title")!!

        tv_tc_title.text = title

        // Both rich-text buttons open the same activity and pass their HTML under the key content,
        // differing only in the title.
        btn_tc_activity.setOnClickListener {
            val richTextIntent = Intent(this, RichTextActivity::class.java)
            richTextIntent.putExtra("title", "活动介绍")
            richTextIntent.putExtra("content", content)
            startActivity(richTextIntent)
        }

        btn_tc_reward.setOnClickListener {
            val richTextIntent = Intent(this, RichTextActivity::class.java)
            richTextIntent.putExtra("title", "活动奖励")
            richTextIntent.putExtra("content", reward)
            startActivity(richTextIntent)
        }

        // The same active_guid extra keys the report screen, the info request and the answer and
        // rank screens.
        val activeGuid = intent.getStringExtra("active_guid")

        // Category 1 is passed the same way as in the answer intent below, marking this as the
        // team-challenge kind of activity.
        tv_tr_report.setOnClickListener {
            val functionIntent = Intent(this@TeamChallengeActivity, FunctionReportActivity::class.java)
            functionIntent.putExtra("category", 1)
            functionIntent.putExtra("guid", activeGuid)
            startActivity(functionIntent)
        }

        // Must run before the share listener below can fire, because that listener reads the
        // lateinit api.
        registerWeChat(this@TeamChallengeActivity)

        // useData!! throws until a response has set useData; the catch swallows it, so early taps
        // show nothing.
        iv_tp_share.setOnClickListener {
            try {
                val teamSharePopWindow = TeamSharePopWindow(this@TeamChallengeActivity, api, useData!!)
                teamSharePopWindow.showAsDropDown(it)
            } catch (e: Exception) {
            }
        }
    }

    override fun initData() {

    }

    /**
     * Cancelling stops further onTick view updates; the flag then blocks a response that is still
     * in flight from restarting the timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        isDestroy = true
    }

    /**
     * Runs on first show and on every return, for example after answering, so has_tested and the
     * score are re-fetched.
     */
    override fun onResume() {
        super.onResume()
        if (isDestroy) {
            return
        }
        addData()
    }

    /**
     * Fetches the activity and user state and rebuilds the timer and the start button from it.
     */
    private fun addData() {
        // Stops the previous timer before the request, so the old countdown does not keep running
        // while the new data loads.
        countDownTimer?.onFinish()
        countDownTimer?.cancel()
        val activeGuid = intent.getStringExtra("active_guid")
        val answerTime = intent.getStringExtra("answer_time")
        val json = JsonObject()
        json.addProperty("active_guid", activeGuid)
        // The body is built by UtilEncryption from the endpoint name and the JSON; the typed
        // callback receives a parsed UserInfoBean.
        OkHttpManagerKt.postAsync(this@TeamChallengeActivity,
            Constant.mainUrl + Constant.getUserAbilityActivityInfo,
            UtilEncryption.encryption(Constant.getUserAbilityActivityInfo, json, this),
            object : ResultCallback<UserInfoBean>() {
                // Errors are ignored; because the timer was already cancelled above, the countdown
                // text stays frozen at its last value.
                override fun onError(request: Request, exception: Exception) {

                }

                override fun onResponse(response: UserInfoBean) {
                    startTime = response.resultData.active_info.start_time
                    endTime = response.resultData.active_info.end_time

                    // The timestamp is multiplied by 1000 so it can be compared with
                    // System.currentTimeMillis(); a value of 5 becomes 5000.
                    val startTimeLong: Long = TimeUtil.getTimestamp(startTime) * 1000
                    val endTimeLong: Long = TimeUtil.getTimestamp(endTime) * 1000

                    tv_like_tc_number.text = response.resultData.user_data.favor_cnt.toString()

                    // 每秒刷新一次比赛状态
                    countDownTimer?.cancel()
                    // 100000000 ms with a 1000 ms interval gives 100000 ticks, about 27.8 hours of
                    // refreshing; each tick recomputes the phase from the current time.
                    countDownTimer =
                        object : CountDownTimer(100000000, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                val nowTime = System.currentTimeMillis()
                                // The branches overlap at the edges: nowTime equal to the start
                                // counts as not started, and nowTime equal to the end matches the
                                // running range before the ended test.
                                if (nowTime <= startTimeLong) {

                                    try {
                                        Glide.with(this@TeamChallengeActivity)
                                            .load(R.mipmap.tc_hourglass1)
                                            .into(iv_tc_hourglass)
                                        tv_tc_time.setTextColor(Color.parseColor("#666666"))
                                        tv_tc_time.text =
                                            ("距离比赛开始还有" + TimeUtil.getSurplusTime(
                                                nowTime,
                                                startTimeLong
                                            ))
                                        btn_tc_start.text = "比赛尚未开始"

                                    } catch (e: Exception) {
                                    }
                                } else if (nowTime in startTimeLong..endTimeLong) {
                                    // A user who already answered sees the ended layout and their
                                    // result while the challenge is still open.
                                    if (response.resultData.has_tested) {

                                        try {
                                            Glide.with(this@TeamChallengeActivity)
                                                .load(R.mipmap.tc_hourglass1)
                                                .into(iv_tc_hourglass)
                                            tv_tc_time.setTextColor(Color.parseColor("#666666"))
                                            tv_tc_time.text = "您的比赛已结束"
                                            btn_tc_start.text = "查看排行"
                                            // The score and time rows are filled only when the
                                            // server sends them, and otherwise keep their layout
                                            // defaults.
                                            if (response.resultData.user_data.score != null) {
                                                tv_tr_score.text =
                                                    response.resultData.user_data.score.toString()
                                            }

                                            // use_time is split into whole minutes and leftover
                                            // seconds; 125 becomes 2 and 5, shown as 2′5″.
                                            if (response.resultData.user_data.use_time != null) {
                                                tv_tr_time.text =
                                                    ((response.resultData.user_data.use_time!! / 60).toString() + "′" + response.resultData.user_data.use_time!! % 60 + "″")
                                            }

                                            // The result rows are shown here and hidden in the
                                            // not-tested branch.
                                            ll_tr_title.visibility = View.VISIBLE
                                            ll_tr_title1.visibility = View.VISIBLE
                                        } catch (e: Exception) {
                                        }
                                    } else {
                                        try {
                                            // Hides any result rows left over from a previous
                                            // response in which the user had already answered.
                                            ll_tr_title.visibility = View.GONE
                                            ll_tr_title1.visibility = View.GONE

                                            Glide.with(this@TeamChallengeActivity)
                                                .load(R.mipmap.tc_hourglass)
                                                .into(iv_tc_hourglass)
                                            tv_tc_time.setTextColor(Color.parseColor("#FC4232"))
                                            tv_tc_time.text =
                                                ("距离比赛结束还有" + TimeUtil.getSurplusTime(
                                                    nowTime,
                                                    endTimeLong
                                                ))
                                            btn_tc_start.text = "去答题"
                                        } catch (e: Exception) {
                                        }
                                    }
                                } else if (nowTime >= endTimeLong) {
                                    // After the end the result is shown whatever has_tested is,
                                    // and the result rows' visibility is left unchanged.
                                    try {
                                        Glide.with(this@TeamChallengeActivity)
                                            .load(R.mipmap.tc_hourglass1)
                                            .into(iv_tc_hourglass)
                                        tv_tc_time.setTextColor(Color.parseColor("#666666"))
                                        tv_tc_time.text = "您的比赛已结束"
                                        btn_tc_start.text = "查看排行"

                                        if (response.resultData.user_data.score != null) {
                                            tv_tr_score.text =
                                                response.resultData.user_data.score.toString()
                                        }

                                        if (response.resultData.user_data.use_time != null) {
                                            tv_tr_time.text =
                                                ((response.resultData.user_data.use_time!! / 60).toString() + "′" + response.resultData.user_data.use_time!! % 60 + "″")
                                        }


                                    } catch (e: Exception) {
                                    }
                                }
                            }

                            override fun onFinish() {

                            }
                        }

                    // The response can arrive after onDestroy; the check keeps the timer from
                    // running for a finished activity.
                    if (!isDestroy) {
                        countDownTimer!!.start()
                    }

                    try {
                        // useData is set only together with a non-null nick_name, so a response
                        // without a name leaves sharing unavailable.
                        if (response.resultData.user_data.nick_name != null) {
                            tv_name_tc.text = response.resultData.user_data.nick_name
                            useData = response.resultData.user_data
                        }

                        if (response.resultData.user_data.school_name != null) {
                            tv_school_tc.text =
                                "学校：" + response.resultData.user_data.school_name
                        }

                        // The avatar field is a path that is appended to Constant.mainImageUrl.
                        Glide.with(this@TeamChallengeActivity)
                            .load(Constant.mainImageUrl + response.resultData.user_data.avatar)
                            .into(civ_tc)

                    } catch (e: Exception) {

                    }

                    try {
                        // A missing number hides the code view; the copy button still works, but
                        // copies the view's current text.
                        if (response.resultData.user_data.number != null) {
                            tv_tc_code.text = response.resultData.user_data.number
                        } else {
                            tv_tc_code.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        tv_tc_code.visibility = View.GONE
                    }


                    // Set anew on each response so the click reads the current time against the
                    // bounds and has_tested from this response.
                    btn_tc_start.setOnClickListener {
                        val nowTime = System.currentTimeMillis()
                        if (nowTime <= startTimeLong) {
                            ToastUtil.showLongToast("活动还未开始")
                        } else if (nowTime in startTimeLong..endTimeLong) {
                            // Untested users go to the answer screen with the answer_time extra;
                            // tested users go to the ranking.
                            if (!response.resultData.has_tested) {
                                val functionIntent = Intent(
                                    this@TeamChallengeActivity,
                                    FunctionAnswerActivity::class.java
                                )
                                functionIntent.putExtra("guid", activeGuid)
                                functionIntent.putExtra("category", 1)
                                functionIntent.putExtra("answer_time", answerTime)
                                startActivity(functionIntent)
                            } else {
                                val resultIntent = Intent(this@TeamChallengeActivity,
                                    TeamRankHomeActivity::class.java)
                                // The in-range ranking launch passes the title, while the
                                // after-end launch below passes only activeGuid.
                                resultIntent.putExtra("title", tv_tc_title.text.toString())
                                resultIntent.putExtra("activeGuid", activeGuid)
                                startActivity(resultIntent)
                            }
                        } else if (nowTime >= endTimeLong) {
                            val resultIntent = Intent(
                                this@TeamChallengeActivity,
                                TeamRankHomeActivity::class.java
                            )
                            resultIntent.putExtra("activeGuid", activeGuid)
                            startActivity(resultIntent)
                        }
                    }

                }
            })
    }

}
