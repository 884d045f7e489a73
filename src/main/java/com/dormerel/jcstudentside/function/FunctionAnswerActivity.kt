/*
 * Runs a timed ability evaluation in batches: initData fetches the first batch of questions for
 * the guid, and the adapter shows one question per page in a RecyclerView that the user cannot
 * swipe. The next button walks through the batch, but it only works after a FunctionAnswerEvent
 * has enabled it, and each press disables it again. On the last question of a batch, submitTest
 * posts every answer with the current difficulty and the seconds used, and the reply either ends
 * the test (when isFinish is set) or supplies the next batch and its difficulty. One shared
 * MediaPlayer, rebuilt on every play, voices question audio; going back or closing stops it and
 * posts a reset of the record.
 */
package com.dormerel.jcstudentside.function

import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.CountDownTimer
import android.util.Log
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.homework.HomeWorkAnswerAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.function.bean.FunctionAnswerEvent
import com.dormerel.jcstudentside.model.homework.HomeWorkBean
import com.dormerel.jcstudentside.tool.NoDoubleClickListener
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.pop.ExitTipPopWindow
import com.dormerel.jcstudentside.ui.pop.TestFinishWindowFunction

import java.io.IOException

import kotlinx.android.synthetic.main.activity_homework.*

import okhttp3.Request

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Progress is kept in two ways: questionPosition and questionNumber count across all batches for
 * the progress label, while firstVisibleItemPosition indexes only into the current batch held in
 * data.
 */
class FunctionAnswerActivity : BaseKtActivity() {
    /**
     * Work id taken from the intent in initData and sent with every request; reSet and submitTest
     * use it as it stands.
     */
    private var guid = ""
    /**
     * Answer time limit in seconds, as a string; "0" means no time limit.
     */
    private var answerTime = ""
    /**
     * Current batch only; both server replies replace the list, so earlier answers are gone once
     * submitted.
     */
    private var data = mutableListOf<HomeWorkBean.ResultDataBean.QuestionMapBean>()
    /**
     * Index of the question on screen within data; reset to 0 before each new batch is requested.
     */
    private var firstVisibleItemPosition = 0
    private var adapter: HomeWorkAnswerAdapter? = null
    /**
     * True once the shown question is the last of its batch, so the next press submits instead of
     * scrolling.
     */
    private var isNeedSub = false
    /**
     * Sent with each submission; it stays "4" until a reply carries a non-null difficult_level.
     */
    private var difficultLevel = "4"
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Gate for the next button: event sets it, each accepted press clears it.
     */
    private var isCanClick = false
    /**
     * 1-based overall question number; with a first batch of 5 the label reads 1/5, and after the
     * fifth press it reads 6/5 until the next batch raises questionNumber to 10.
     */
    private var questionPosition = 0
    private var questionNumber = 0
    /**
     * Start of the current timing window in ms; submitTest turns it into use_time, and it is
     * restarted after each batch arrives.
     */
    private var timeInto: Long = 0
    /**
     * Read from the intent; 1 makes the end of a batch open the finish popup instead of fetching
     * another batch.
     */
    private var category = 0
    /**
     * Set when the test is ending, by time-up or by the finish popup; it makes submitTest finish
     * the activity on success and skip the rollback on failure.
     */
    internal var isFinish = false
    private var countDownTimer: CountDownTimer? = null

    /**
     * Re-entry guard for play: play clears it and only onVideoStop sets it back, so every caller
     * stops first and then plays.
     */
    private var play = true
    internal fun play(url: String) {
        if (play) {
            play = false
            // After the checks below the player is always released and rebuilt, so each call
            // starts from a fresh MediaPlayer with no leftover data source.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }

            var isPlaying = false
            try {
                isPlaying = mediaPlayer!!.isPlaying
            } catch (e: IllegalStateException) {
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }

            if (mediaPlayer != null && isPlaying) {
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }
            if (mediaPlayer != null) {
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }
            // A blank or whitespace-only url leaves a fresh, idle player and plays nothing.
            if (url.trim({ it <= ' ' }).isNotEmpty()) {
                try {
                    mediaPlayer!!.setDataSource(url)
                    // Preparation is asynchronous, so start is called from the prepared listener
                    // rather than here.
                    mediaPlayer!!.prepareAsync()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mediaPlayer!!.playbackParams = mediaPlayer!!.playbackParams.setSpeed(1f)// 播放速度
                    }
                    mediaPlayer!!.setOnPreparedListener { mediaPlayer!!.start() }

                    // On completion the player is released and the adapter is told for the
                    // question currently shown; that question is marked isPlayed so the next
                    // button will not replay it automatically.
                    mediaPlayer!!.setOnCompletionListener {
                        if (mediaPlayer != null) {
                            mediaPlayer!!.release()
                            mediaPlayer = null
                        }
                        if (adapter != null) {
                            adapter!!.onDestroyStop(firstVisibleItemPosition)
                        }
                        data[firstVisibleItemPosition].isPlayed = true
                    }
                    // Returning false means MediaPlayer also calls the completion listener, so an
                    // error still releases the player and marks the question played.
                    mediaPlayer!!.setOnErrorListener { _, what, extra ->
                        Log.d("FunctionAnswer", "media error $what $extra")
                        false
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Stops any playback, releases the player and re-arms play; it is safe to call when nothing is
     * playing or the player is already null.
     */
    internal fun onVideoStop() {
        play = true
        var isPlaying = false
        if (mediaPlayer != null) {
            try {
                isPlaying = mediaPlayer!!.isPlaying
            } catch (e: IllegalStateException) {
                mediaPlayer = null
            }

        }

        if (mediaPlayer != null && isPlaying) {
            mediaPlayer!!.stop()
        }
        if (mediaPlayer != null) {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    /**
     * Any FunctionAnswerEvent, whatever it contains, enables the next button on the main thread
     * and restyles it as active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(messageEvent: FunctionAnswerEvent) {
        isCanClick = true
        btn_homework_next.setBackgroundResource(R.drawable.shape_next)
        btn_homework_next.setTextColor(Color.parseColor("#000000"))
    }

    /**
     * Back stops audio and posts a reset of the record, then the default handling runs as usual.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                onVideoStop()
                reSet()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    //重置
    internal fun reSet() {
        val js = JsonObject()
        js.addProperty("work_guid", guid)
        OkHttpManagerKt.postAsync1NoDialog(this, Constant.mainUrl + Constant.resetAbilityEvaluationRecord, UtilEncryption.encryption(Constant.resetAbilityEvaluationRecord, js, this), object : ResultCallback<String>() {
            override fun onError(request: Request, exception: Exception) {
                val message = exception.message
                if (message != null) {
                    Log.d("ca3141", message)
                }
            }

            override fun onResponse(response: String) {
            }
        })
    }

    override fun initView() {
        pb_homework.visibility = View.GONE//去除pb
        btn_fd_sub.visibility = View.VISIBLE

        category = intent.getIntExtra("category", 0)
        // The intent must carry answer_time as an integer string, or parsing below throws.
        answerTime = intent.getStringExtra("answer_time")!!
        ll_hw_pf.visibility = View.GONE
        tv_hw_time.visibility = View.VISIBLE

        // Example: "90" gives 90000 ms; the timer ticks each second and turns the label red once
        // 60 or fewer seconds remain.
        var totalAnswerTime: Long = java.lang.Integer.parseInt(answerTime) * 1000L
        if ("0" == answerTime) {
            //如果没有答题时间 就直接去除 不显示时间
            tv_hw_time.visibility = View.GONE
        }

        // The timer is built even for "0" but is only started, and kept for cancel in onDestroy,
        // when a limit exists.
        val ct = object : CountDownTimer(totalAnswerTime, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                if (millisUntilFinished / 1000 <= 60) {
                    tv_hw_time.setTextColor(Color.parseColor("#FD413A"))
                } else {
                    tv_hw_time.setTextColor(Color.parseColor("#000000"))
                }
                tv_hw_time.text = "剩余答题时间：" + TimeUtil.getDateToString(millisUntilFinished, "mm:ss")
            }

            // Time-up submits whatever has been answered and, through isFinish, closes the screen
            // once the upload succeeds.
            override fun onFinish() {
                isFinish = true
                submitTest()
            }
        }
        if ("0" != answerTime) {
            ct.start()//开启倒计时
            countDownTimer = ct
        }
        // Starts in the inactive style because isCanClick is false until the first answer event.
        btn_homework_next.setBackgroundResource(R.drawable.shape_next1)
        btn_homework_next.setTextColor(Color.parseColor("#FFFFFF"))

        // Registered here and unregistered in onDestroy; event depends on this.
        EventBus.getDefault().register(this)

        timeInto = System.currentTimeMillis()

        // Only after the user confirms in the popup is audio stopped, the record reset and the
        // screen closed.
        iv_homework_close.setOnClickListener { view ->
            ExitTipPopWindow(this@FunctionAnswerActivity, object : ExitTipPopWindow.PopExitCallBack() {
                override fun call() {
                    onVideoStop()
                    reSet()
                    finish()
                }
            }).showAsDropDown(view)
        }
        //禁止recycler滑动
        val layoutManager = object : LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        rv_home_work.layoutManager = layoutManager

        btn_homework_next.setOnClickListener { view ->
            if (isCanClick) {
                isCanClick = false
                btn_homework_next.setBackgroundResource(R.drawable.shape_next1)
                btn_homework_next.setTextColor(Color.parseColor("#FFFFFF"))
                if (isNeedSub) {
                    // Category 1 keeps the button enabled so the user can press again after
                    // dismissing the finish popup.
                    if (category == 1) {
                        isCanClick = true
                        btn_homework_next.setBackgroundResource(R.drawable.shape_next)
                        val function = TestFinishWindowFunction(this@FunctionAnswerActivity, object : TestFinishWindowFunction.TestFinishCallBack() {
                            override fun call() {
                                isFinish = true
                                submitTest()
                            }
                        }, 2)
                        function.showAsDropDown(view)
                    } else {
                        // Other categories advance the counter, submit the batch and reset the
                        // index for the batch that the reply will load; isNeedSub is cleared so
                        // the new batch starts with scrolling.
                        questionPosition++
                        tv_hw_progress.text = questionPosition.toString() + "/" + questionNumber
                        submitTest()
                        isNeedSub = false
                        firstVisibleItemPosition = 0
                    }
                } else {
                    questionPosition++
                    tv_hw_progress.text = questionPosition.toString() + "/" + questionNumber
                    // Indexing stays in range because isNeedSub is set on reaching the last item,
                    // which routes the next press to the submit branch.
                    firstVisibleItemPosition++
                    rv_home_work.scrollToPosition(firstVisibleItemPosition)
                    // New audio plays automatically only when the question has a non-empty url and
                    // has not been played to completion before.
                    if (data[firstVisibleItemPosition].audio_resources_url != null && data[firstVisibleItemPosition].audio_resources_url.length > 0 && !data[firstVisibleItemPosition].isPlayed) {//播放新一题语音
                        onVideoStop()
                        play(Constant.mainImageUrl + data[firstVisibleItemPosition].audio_resources_url)
                        if (adapter != null) {//此刻机器播放时，不允许手动播放 按钮不可点击
                            adapter!!.stopFlag = 0
                            adapter!!.notifyItemChanged(firstVisibleItemPosition)
                        }
                    }
                    btn_homework_next.text = "下一题"
                    // With 3 questions, reaching index 2 flags the next press as a submission.
                    if (firstVisibleItemPosition == data.size - 1) {
                        isNeedSub = true
                    }
                }
            } else {
                ToastUtil.showLongToastCenter("请先完成作答")
            }
        }

        btn_fd_sub.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val function = TestFinishWindowFunction(this@FunctionAnswerActivity, object : TestFinishWindowFunction.TestFinishCallBack() {
                    override fun call() {
                        isFinish = true
                        submitTest()
                    }
                }, 2)
                function.showAsDropDown(v)
            }
        })
    }

    //提交答案
    internal fun submitTest() {
        // use_time is whole seconds since timeInto; for example 65400 ms elapsed gives 65.
        val timeOut = System.currentTimeMillis()
        val useTime = (timeOut - timeInto) / 1000
        val js = JsonObject()
        js.addProperty("work_guid", guid)
        js.addProperty("difficult_level", difficultLevel)
        js.addProperty("use_time", useTime)
        val ja = JsonArray()
        // Every question in the batch gets an entry; unanswered ones carry an empty option_data
        // array, and parent_guid is always sent empty.
        for (i in data.indices) {
            val jo = JsonObject()
            jo.addProperty("parent_guid", "")
            jo.addProperty("category_id", data[i].category_id)
            jo.addProperty("question_guid", data[i].question_guid)
            val optionArray = JsonArray()
            if (data[i].user_answer_data != null) {
                for (g in data[i].user_answer_data.indices) {
                    val optionJson = JsonObject()
                    optionJson.addProperty("option_guid", data[i].user_answer_data[g].option_guid)
                    optionJson.addProperty("content", data[i].user_answer_data[g].content)
                    optionArray.add(optionJson)
                }
                jo.add("option_data", optionArray)
                ja.add(jo)
            } else {
                jo.add("option_data", optionArray)
                ja.add(jo)
            }
        }
        js.add("answer_data", ja)
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.submitAbilityEvaluationAnswer, UtilEncryption.encryption(Constant.submitAbilityEvaluationAnswer, js, this), object : ResultCallback<HomeWorkBean>() {
            // When not finishing, the failure is undone: the counter steps back, the last question
            // stays current and the button is re-enabled so the user can resubmit.
            override fun onError(request: Request, exception: Exception) {
                ToastUtil.showLongToastCenter("提交失败，请重试")
                if (!isFinish) {
                    questionPosition--
                    tv_hw_progress.text = questionPosition.toString() + "/" + questionNumber
                    firstVisibleItemPosition = data.size - 1
                    isNeedSub = true
                    isCanClick = true
                    btn_homework_next.setBackgroundResource(R.drawable.shape_next)
                    btn_homework_next.setTextColor(Color.parseColor("#000000"))
                }
            }

            override fun onResponse(response: HomeWorkBean) {
                // When finishing, any reply ends the screen; the new batch in it is not shown.
                if (isFinish) {
                    ToastUtil.showLongToast("答题结束")
                    finish()
                } else {//重置时间
                    timeInto = System.currentTimeMillis()

                    if (response.resultData.base_data.difficult_level != null) {
                        difficultLevel = response.resultData.base_data.difficult_level
                    }
                    // The reply replaces the batch and adds its size to the running total;
                    // firstVisibleItemPosition was reset to 0 before the request, so the new
                    // adapter opens on its first question.
                    data = response.resultData.question_map
                    questionNumber += data.size
                    adapter = HomeWorkAnswerAdapter(this@FunctionAnswerActivity, data, object : HomeWorkAnswerAdapter.PlayVoice() {
                        override fun callBack(url: String, position: Int) {
                            onVideoStop()
                            play(url)
                        }
                    }, object : HomeWorkAnswerAdapter.TakePhotoCallBack() {
                        override fun callBack(position: Int) {

                        }
                    })
                    rv_home_work.adapter = adapter
                    rv_home_work.setItemViewCacheSize(200)  //设置RecyclerView的缓存
                    rv_home_work.setHasFixedSize(true)
                    // A one-question batch is already on its last item, so the very next press
                    // submits.
                    if (firstVisibleItemPosition == data.size - 1) {
                        isNeedSub = true
                    }
                    btn_homework_next.text = "下一题"
                }
            }
        })
    }

    /**
     * Does nothing but write a debug log entry.
     */
    fun invalid_event(v: View) {
        Log.d("invalid_event", "none")
    }

    /**
     * Order after super: release audio, cancel the countdown (null when there is no limit), then
     * unregister from EventBus only if registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        onVideoStop()
        countDownTimer?.cancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun initData() {
        // The intent must carry guid; the non-null assertion throws otherwise.
        guid = intent.getStringExtra("guid")!!
        //加载试题
        val js = JsonObject()
        js.addProperty("work_guid", guid)
        OkHttpManagerKt.postAsync(this, Constant.mainUrl + Constant.getAbilityEvaluationQuestions, UtilEncryption.encryption(Constant.getAbilityEvaluationQuestions, js, this), object : ResultCallback<HomeWorkBean>() {
            // A failed load is ignored, leaving the list empty and the counters at zero.
            override fun onError(request: Request, exception: Exception) {}
            override fun onResponse(response: HomeWorkBean) {
                if (response.resultData.base_data.difficult_level != null) {
                    difficultLevel = response.resultData.base_data.difficult_level
                }
                data = response.resultData.question_map
                // The first load sets the totals directly; later batches add to questionNumber in
                // submitTest.
                questionNumber = data.size
                questionPosition = 1
                tv_hw_progress.text = questionPosition.toString() + "/" + questionNumber
                adapter = HomeWorkAnswerAdapter(this@FunctionAnswerActivity, data, object : HomeWorkAnswerAdapter.PlayVoice() {
                    override fun callBack(url: String, position: Int) {
                        onVideoStop()
                        play(url)
                    }
                }, object : HomeWorkAnswerAdapter.TakePhotoCallBack() {
                    override fun callBack(position: Int) {

                    }
                })
                rv_home_work.adapter = adapter
                rv_home_work.setItemViewCacheSize(200)  //设置RecyclerView的缓存
                rv_home_work.setHasFixedSize(true)
                if (firstVisibleItemPosition == data.size - 1) {
                    isNeedSub = true
                }
                btn_homework_next.text = "下一题"
            }
        }, "加载中")
    }

    override fun setLayout(): Int {
        return R.layout.activity_homework
    }
}
