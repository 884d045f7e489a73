/*
 * Detail screen for one ability activity. initData takes the guid, answer time, names and
 * start/end times from the launching intent and links the rule and reward buttons to an HTML
 * viewer. On each resume, the screen posts the guid to fetch the user's status, shows the
 * tested-user count and sets up the main button. For users who have already tested, the button
 * opens the report. For everyone else, it opens the answer screen, but only within the activity's
 * time window. The title and count texts are painted with a vertical gold gradient.
 */
package com.dormerel.jcstudentside.function

import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.function.bean.UserAbilityActivityInfoBean
import com.dormerel.jcstudentside.rank.RankActivity
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class FunctionDetailActivity : BaseKtActivity() {

    /**
     * These raw time strings come from the intent; they are shown as-is in the toasts and
     * converted to timestamps only when the main button is tapped.
     */
    private var startTime1=""
    private var endTime1 = ""
    private var activeGuid=""
    private var answerTime=""

    override fun initView() {
        findViewById<ImageView>(R.id.iv_fd_back).setOnClickListener {
            finish()
        }
        setTextViewStyles(findViewById<TextView>(R.id.tv_fd_name))
        setTextViewStyles(findViewById<TextView>(R.id.tv_fd_number))

    }

    override fun setLayout(): Int {
        return R.layout.activity_function_detail
    }


    /**
     * Replaces the paint's shader with a vertical gradient running from y 0 to one text size,
     * going from the darker to the lighter gold; CLAMP holds the edge colours outside that span.
     */
    fun setTextViewStyles(text: TextView, ) {
        val paint: TextPaint = text.getPaint()
        val gradientHeight: Float = paint.getTextSize()
        val shader = LinearGradient(
            0f, 0f, 0f, gradientHeight,
            Color.parseColor("#FFBD76"), Color.parseColor("#FFF5D6"),
            Shader.TileMode.CLAMP
        )
        paint.setShader(shader)
        // The text view is redrawn here, because changing the shader alone does not trigger a
        // redraw.
        text.invalidate()
    }

    /**
     * Opens the rank screen for activeGuid, which holds the intent's active_guid once initData has
     * run.
     */
    fun toRank(v: View) {
        val intent = Intent(this, RankActivity::class.java)
        intent.putExtra("active_guid",activeGuid)
        startActivity(intent)
    }


    override fun onResume() {
        super.onResume()
        // The request body carries only active_guid, and the reply decides the main button's label
        // and where it leads.
        var jsonObject1 = JsonObject()
        jsonObject1.addProperty("active_guid", activeGuid)
        OkHttpManagerKt.postAsyncNoDialog(
            this,
            Constant.mainUrl + Constant.getUserAbilityActivityInfo,
            UtilEncryption.encryption(Constant.getUserAbilityActivityInfo, jsonObject1, this),
            object : ResultCallback<UserAbilityActivityInfoBean>() {
                override fun onResponse(response: UserAbilityActivityInfoBean) {
                    findViewById<TextView>(R.id.tv_fd_number).setText(response.getResultData().getTested_user_cnt())
                    if (response.getResultData().getHas_tested()) {
                        findViewById<Button>(R.id.btn_fd3).setText("查看报告 >")
                    } else {
                        findViewById<Button>(R.id.btn_fd3).setText("开始答题 >")
                    }
                    // The listener captures this reply, so each resume installs a new listener
                    // bound to the latest status.
                    findViewById<Button>(R.id.btn_fd3).setOnClickListener(View.OnClickListener { view ->
                        val nowTime = System.currentTimeMillis()
                        if (!response.getResultData().getHas_tested()) {
                            // Only untested users are time-checked. TimeUtil values are multiplied
                            // by 1000 to compare with currentTimeMillis. Because the checks use <=
                            // and >=, a tap exactly at the start or end time is rejected, so
                            // answering is allowed only strictly between the two.
                            val startTime = TimeUtil.getTimestamp(startTime1!!) * 1000L
                            val endTime = TimeUtil.getTimestamp(endTime1!!) * 1000L
                            if (nowTime <= startTime) {
                                ToastUtil.showLongToast("还未到活动开始时间，活动开始时间为" + startTime1)
                                return@OnClickListener
                            } else if (nowTime >= endTime) {
                                ToastUtil.showLongToast("活动时间已过，无法答题，活动结束时间为" + endTime1)
                                return@OnClickListener
                            }
                        }
                        // Tested users get the report screen with the guid; all others get the
                        // answer screen with the guid plus the answer_time passed through from
                        // this screen's intent.
                        if (response.getResultData().getHas_tested()) {
                            val intent =
                                Intent(this@FunctionDetailActivity, FunctionReportActivity::class.java)
                            intent.putExtra("guid", activeGuid)
                            startActivity(intent)
                        } else {
                            val intent =
                                Intent(this@FunctionDetailActivity, FunctionAnswerActivity::class.java)
                            intent.putExtra("guid", activeGuid)
                            intent.putExtra("answer_time", answerTime)
                            startActivity(intent)
                        }
                    })
                }

                override fun onError(request: Request, exception: Exception) {}
            })
    }

    override fun initData() {
        // Because of the !! on these extras, the screen throws if the launcher omits active_guid,
        // answer_time, start_time or end_time; rule and reward are read as nullable.
        activeGuid = intent.getStringExtra("active_guid")!!
        answerTime = intent.getStringExtra("answer_time")!!
        findViewById<TextView>(R.id.tv_school_name).setText(intent.getStringExtra("school_name") + "杯")
        findViewById<TextView>(R.id.tv_fd_name).setText(intent.getStringExtra("active_name"))
        startTime1 = intent.getStringExtra("start_time")!!
        endTime1 = intent.getStringExtra("end_time")!!
        findViewById<TextView>(R.id.tv_fd_time).setText(
            TimeUtil.getDateToDate(startTime1!!) + " ~ " + TimeUtil.getDateToDate(
                endTime1
            )
        )
        // Both texts are read once and passed as content to HtmlShowActivity, titled "活动说明" for
        // the rules and "活动奖励" for the rewards.
        val rule = intent.getStringExtra("rule")
        val reward = intent.getStringExtra("reward")
        findViewById<Button>(R.id.btn_fd1).setOnClickListener(View.OnClickListener {
            val intent1 = Intent(this@FunctionDetailActivity, HtmlShowActivity::class.java)
            intent1.putExtra("title", "活动说明")
            intent1.putExtra("content", rule)
            startActivity(intent1)
        })
        findViewById<Button>(R.id.btn_fd2).setOnClickListener(View.OnClickListener {
            val intent1 = Intent(this@FunctionDetailActivity, HtmlShowActivity::class.java)
            intent1.putExtra("title", "活动奖励")
            intent1.putExtra("content", reward)
            startActivity(intent1)
        })
    }
}
