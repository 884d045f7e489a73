/*
 * Runs one homework or test session: it loads the questions from the server, shows them one per
 * page in a horizontal RecyclerView, plays each question's audio, attaches uploaded photos to
 * answers or to a problem report, and posts the answers back. initView wires the buttons, the
 * photo fragment and the feedback pop-up, and initData installs the scroll listener and requests
 * the question list. When that list arrives it becomes `data`, which is shared with the adapter.
 * The next button and the scroll listener both move `firstVisibleItemPosition`, which indexes
 * `data` and decides which audio plays and which answer a photo joins. The session ends through
 * submitTest, or through onDestroy, which sends the answers with flag "N" if nothing was submitted
 * yet.
 */
package com.dormerel.jcstudentside.ui.activity.homework

import android.app.AlertDialog
import android.content.Intent
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.util.Log
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.homework.HomeWorkAnswerAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.level.LevelResultActivity
import com.dormerel.jcstudentside.level.bean.LevelTestBean
import com.dormerel.jcstudentside.model.homework.HomeWorkBean
import com.dormerel.jcstudentside.model.homework.HomeWorkBean.ResultDataBean.QuestionMapBean
import com.dormerel.jcstudentside.pop.ProblemFeedBackPopWindow
import com.dormerel.jcstudentside.takePhoto.TakePhotoFragment
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UpYunUntil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.pop.ExitTipPopWindow
import com.dormerel.jcstudentside.ui.pop.TestFinishWindowFunction

import java.io.File
import java.io.IOException

import kotlinx.android.synthetic.main.activity_homework.*

import okhttp3.Request

/**
 * Implements TpCallBack so that TakePhotoFragment can hand captured image paths back through
 * callBack.
 */
class HomeWorkActivity : BaseKtActivity(), TakePhotoFragment.TpCallBack {
    /**
     * Holds at most one player at a time; play replaces it with a fresh instance, and the
     * completion listener and onVideoStop release it and set it to null.
     */
    private var mediaPlayer: MediaPlayer? = null
    private lateinit var pop: ProblemFeedBackPopWindow
    /**
     * Session start time in milliseconds; submitTest turns the elapsed time into use_time in
     * seconds.
     */
    private var timeInto: Long = 0
    private var guid = ""
    /**
     * Replaced by the server's question list in initData; the adapter gets the same list, so
     * isPlayed flags and added answer images change what the adapter sees and what submitTest
     * sends.
     */
    var data: MutableList<QuestionMapBean> = ArrayList()
    private var adapter: HomeWorkAnswerAdapter? = null
    /**
     * Index of the page being shown; the next button increments it and the scroll listener reads
     * it back from the layout manager.
     */
    private var firstVisibleItemPosition: Int = 0
    /**
     * Routes the next uploaded photo: when true the URL joins data[problemPosition]'s first
     * answer, when false it goes to the feedback pop-up.
     */
    var isProblem = false
    var problemPosition = 0
    private var dataSize = 0
    /**
     * Set just before finish in both submit callbacks, so that onDestroy does not send a second
     * submission with flag "N".
     */
    private var isSubmit = false
    lateinit var mFragment: TakePhotoFragment
    /**
     * Gate for play: play runs only while this is true and clears it at once, and only onVideoStop
     * sets it back, so a second play call with no onVideoStop between them does nothing.
     */
    private var play = true
    /**
     * Remaining time in milliseconds for a timed test; the countdown lowers it by 1000 on each
     * tick.
     */
    var times: Long = 0
    private var classGuid = ""
    private var isLevelTest = 0
    private var isMyTest = 0

    /**
     * Starts streaming the given URL, provided the play gate is open and the URL is not blank.
     * Every caller here other than initData's first autoplay calls onVideoStop first, which
     * reopens the gate.
     */
    internal fun play(url: String) {
        Log.d("HomeWorkTag", url)
        if (play) {
            play = false
            if (mediaPlayer == null)
                mediaPlayer = MediaPlayer()
            var playing = true
            try {
                playing = mediaPlayer!!.isPlaying
            } catch (e: IllegalStateException) {
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
                playing = false
            }

            // A player that is still playing is stopped before it is released, and a fresh one
            // takes its place.
            if (mediaPlayer != null && playing) {
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }

            // Any player is released and replaced here, so the code below always works on a new,
            // idle MediaPlayer.
            if (mediaPlayer != null) {
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }
            // Skip leading and trailing whitespace to see whether the url has any content
            var starturl = 0
            var endurl = url.length - 1
            var starttag = false
            // Trims from both ends. For " a " the start moves from 0 to 1, the end moves from 2 to
            // 1, and the slice is "a". For "   " the start passes the end, leaving an empty slice.
            // For an empty URL the end is -1, the loop is skipped and the slice is empty, so
            // nothing is played.
            while (starturl <= endurl) {
                val f = if (!starttag) url[starturl] <= ' ' else url[endurl] <= ' '

                if (!starttag) {
                    if (!f)
                        starttag = true
                    else
                        starturl++
                } else {
                    if (!f)
                        break
                    else
                        endurl--
                }
            }
            if (url.subSequence(starturl, endurl + 1).toString().isNotEmpty()) {
                try {
                    mediaPlayer!!.setDataSource(url)
                    // Preparation is asynchronous; playback starts only in the prepared listener
                    // set below.
                    mediaPlayer!!.prepareAsync()
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        mediaPlayer!!.playbackParams = mediaPlayer!!.playbackParams.setSpeed(1f)//android6.0以后可以对定速播放进行控制
                    }
                    mediaPlayer!!.setOnPreparedListener { _ -> mediaPlayer!!.start() }
                    // When playback finishes, the player is released and the page that is current
                    // at that moment, which may differ from the page where playback began, is told
                    // to stop and marked played, so later autoplay skips it.
                    mediaPlayer!!.setOnCompletionListener { _ ->
                        if (mediaPlayer != null) {
                            mediaPlayer!!.release()
                            mediaPlayer = null
                        }
                        adapter?.onDestroyStop(firstVisibleItemPosition)
                        data[firstVisibleItemPosition].isPlayed = true
                    }
                    // Returning false means the error is not handled, so MediaPlayer then calls
                    // the completion listener above.
                    mediaPlayer!!.setOnErrorListener { _, _, _ ->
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
     * Reopens the play gate, stops and releases any player, and can be called when there is no
     * player. If isPlaying throws, the reference is only dropped and is not released.
     */
    internal fun onVideoStop() {
        play = true
        var playing = true
        if (mediaPlayer != null) {
            try {
                playing = mediaPlayer!!.isPlaying
            } catch (e: IllegalStateException) {
                mediaPlayer = null
                playing = false
            }

        } else {
            playing = false
        }
        if (mediaPlayer != null && playing) {
            mediaPlayer!!.stop()
        }
        if (mediaPlayer != null) {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    /**
     * Audio is stopped on Back before the default handling, which may finish the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onVideoStop()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The photo fragment is created first because the pop-up and adapter callbacks call mFragment.
     */
    override fun initView() {
        isMyTest = intent.getIntExtra("myTest", 0)
        initMainFragment()
        pop = ProblemFeedBackPopWindow(this, object : ProblemFeedBackPopWindow.ProblemFeedCallBack() {
            // Clearing isProblem before asking the fragment for a photo sends the next uploaded
            // image to pop.addData and not to an answer.
            override fun callBack() {
                isProblem = false
                mFragment.changeFlag("1")
                mFragment.initEvents()
            }
        }, 1)
        ll_hw_pf.setOnClickListener { view ->
            val problemId = data.getOrNull(firstVisibleItemPosition)?.question_guid ?: return@setOnClickListener
            pop.cleanData("1", problemId)
            pop.showAsDropDown(view)
        }
        timeInto = System.currentTimeMillis()
        // The exit pop-up only stops audio and finishes; the answers are then sent with "N" by
        // onDestroy, because isSubmit is still false.
        iv_homework_close.setOnClickListener { view ->
            val window = ExitTipPopWindow(this@HomeWorkActivity, object : ExitTipPopWindow.PopExitCallBack() {
                override fun call() {
                    onVideoStop()
                    finish()
                }
            })
            window.showAsDropDown(view)
        }
        // Snapping makes each swipe settle on exactly one question page.
        val pageSnapHelper = PagerSnapHelper()
        pageSnapHelper.attachToRecyclerView(rv_home_work)

        btn_homework_next.setOnClickListener { view ->
            rv_home_work.isFocusable = true
            rv_home_work.isFocusableInTouchMode = true
            // The button's text works as its state: "提交" means the last question, so the click
            // confirms and submits, and any other text moves to the next page.
            if (btn_homework_next.text == "提交") {
                AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("是否提交本次答题")
                        .setPositiveButton("确定") { _, _ ->
                            if (adapter != null) {
                                onVideoStop()
                            }
                            // Submits with flag "Y", which also reports the task as complete for
                            // tests that are not level tests.
                            submitTest("Y")
                        }
                        .setNegativeButton("取消") { dialog, _ ->
                            dialog.dismiss()
                        }
                        .create().show()
            } else {
                if (data.size == 0) {
                    ToastUtil.showLongToast("没有试题")
                    return@setOnClickListener
                }
                // The progress text is 1-based and the bar is 0-based, so index 2 of 5 shows "3/5"
                // with the bar at 2.
                firstVisibleItemPosition++
                tv_hw_progress.text = (firstVisibleItemPosition + 1).toString() + "/" + dataSize.toString()
                pb_homework.progress = firstVisibleItemPosition
                rv_home_work.smoothScrollToPosition(firstVisibleItemPosition)
                // 停止当前的音频
                onVideoStop()
                //判断有没有音频必须在没有播放之前才能自动播放还有就是需要控制音频暂停问题
                if (data[firstVisibleItemPosition].audio_resources_url.isNotEmpty() && !data[firstVisibleItemPosition].isPlayed) {
                    play(Constant.mainImageUrl + data[firstVisibleItemPosition].audio_resources_url)
                    if (adapter != null) {
                        adapter!!.stopFlag = 0
                        adapter!!.notifyItemChanged(firstVisibleItemPosition)
                    }
                }
                // On the last index the button turns into submit; otherwise it stays "下一题".
                if (firstVisibleItemPosition == data.size - 1) {
                    btn_homework_next.text = "提交"
                } else {
                    btn_homework_next.text = "下一题"
                }
            }
        }
    }


    /**
     * Builds the answer payload from data and posts it. completeFlag is "Y" for a deliberate
     * submit and "N" for the partial save from onDestroy. Both callbacks set isSubmit and finish.
     */
    internal fun submitTest(completeFlag: String) {
        // Task completion is reported only for a full submit of a test that is not a level test.
        if (isLevelTest != 1 && completeFlag == "Y") {
            Log.d("HomeWorkTag1", "@@@@@@")
            MyApplication.completeTask(this, object : MyApplication.MainCallBack() {
                override fun callback(isClicked: Boolean) {

                }
            }, "PRACTICE")
        }
        // Whole seconds since the session started; for example, 125400 ms gives 125.
        val useTime = (System.currentTimeMillis() - timeInto) / 1000
        val parameterObject = JsonObject()
        parameterObject.addProperty("work_guid", guid)
        if (classGuid.isNotEmpty()) {
            parameterObject.addProperty("class_guid", classGuid)
        }
        parameterObject.addProperty("complete_flag", completeFlag)

        parameterObject.addProperty("use_time", useTime)
        val array2 = JsonArray()
        // When data is empty, length is -1 and 0..-1 is an empty range, so answer_data is sent as
        // an empty array.
        val length = data.size - 1
        for (i in 0..length) {
            // A question whose child_flag is "N" or null is sent as one entry with an empty
            // parent_guid; any other question is expanded into one entry for each of its
            // sub-questions below.
            if (data[i].child_flag == "N" || data[i].child_flag == null) {
                val object2 = JsonObject()
                object2.addProperty("parent_guid", "")
                object2.addProperty("category_id", data[i].category_id)
                object2.addProperty("question_guid", data[i].question_guid)
                val array3 = JsonArray()
                val category = data[i].category_id

                // Only categories 8 and 12 carry answer_img_list for each option; other categories
                // send just option_guid and content.
                if (category == 8 || category == 12) {
                    val length1 = data[i].user_answer_data.size - 1
                    for (k in 0..length1) {
                        val object3 = JsonObject()
                        val bean1 = data[i].user_answer_data[k]
                        object3.addProperty("option_guid", bean1.option_guid)
                        object3.addProperty("content", bean1.content)
                        val array31 = JsonArray()
                        val length3 = bean1.answer_img_list.size - 1
                        for (n in 0..length3) {
                            array31.add(bean1.answer_img_list[n])
                        }
                        object3.add("answer_img_list", array31)
                        array3.add(object3)
                    }
                    object2.add("option_data", array3)

                    array2.add(object2)
                } else {
                    val length1 = data[i].user_answer_data.size - 1
                    for (k in 0..length1) {
                        val object3 = JsonObject()
                        val bean = data[i].user_answer_data[k]
                        object3.addProperty("option_guid", bean.option_guid)
                        object3.addProperty("content", bean.content)
                        array3.add(object3)
                    }
                    object2.add("option_data", array3)
                    array2.add(object2)
                }

            } else {
                // Sub-question entries carry their parent_guid, and their answers never include
                // images.
                val length1 = data[i].son_question_data.size - 1
                for (j in 0..length1) {
                    val bean = data[i].son_question_data[j]
                    val object2 = JsonObject()
                    object2.addProperty("parent_guid", bean.parent_guid)
                    object2.addProperty("category_id", bean.category_id)
                    object2.addProperty("question_guid", bean.question_guid)
                    val array3 = JsonArray()
                    val length2 = bean.user_answer_data.size - 1
                    for (k in 0..length2) {
                        val object3 = JsonObject()
                        val bean1 = bean.user_answer_data[k]
                        object3.addProperty("option_guid", bean1.option_guid)
                        object3.addProperty("content", bean1.content)
                        array3.add(object3)
                    }
                    object2.add("option_data", array3)
                    array2.add(object2)
                }
            }

        }
        parameterObject.add("answer_data", array2)
        OkHttpManagerKt.postAsync1NoDialog(this,
                Constant.mainUrl + Constant.recordStuAnswer,
                UtilEncryption.encryption(Constant.recordStuAnswer, parameterObject, this), object : ResultCallback<String>() {
            // A failed submit still marks the session submitted and closes it, after showing the
            // error.
            override fun onError(request: Request, exception: Exception) {
                ToastUtil.showLongToast(exception.message)
                isSubmit = true
                finish()
            }

            override fun onResponse(response: String) {
                // Only level tests parse the response; on a full submit, success_flag picks "Y" or
                // "N" for the result screen.
                if (isLevelTest == 1) {
                    val bean = Gson().fromJson(response, LevelTestBean::class.java)
                    if (completeFlag == "Y") {
                        if (bean.resultData.success_flag == "Y") {
                            // 通过水平测试
                            val intent = Intent(this@HomeWorkActivity, LevelResultActivity::class.java)
                            intent.putExtra("success", "Y")
                            this@HomeWorkActivity.startActivity(intent)
                        } else {
                            // 未通过
                            val intent = Intent(this@HomeWorkActivity, LevelResultActivity::class.java)
                            intent.putExtra("success", "N")
                            this@HomeWorkActivity.startActivity(intent)
                        }
                    }

                }
                isSubmit = true
                finish()
            }

        })
    }

    /**
     * Only writes a log line.
     */
    fun invalid_event() {
        Log.d("invalid_event", "" + "none")
    }

    /**
     * Audio and the countdown are stopped first. If the user leaves without submitting, the
     * answers gathered so far are still posted with flag "N", which skips task completion.
     */
    override fun onDestroy() {
        super.onDestroy()
        onVideoStop()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        if (!isSubmit) {
            submitTest("N")
        }
    }

    private var manager: LinearLayoutManager? = null
    /**
     * Created only for timed tests ("myTest" == 1); otherwise it stays null.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun initData() {
        // The homework guid is required: a missing "guid" extra throws here.
        guid = intent.getStringExtra("guid")!!
        isLevelTest = intent.getIntExtra("isLevelTest", 0)
        if (intent.getStringExtra("class_guid") != null) {
            classGuid = intent.getStringExtra("class_guid")!!
        }
        Log.d("HomeWorkTag", classGuid)
        manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // For the idle and dragging states the page index is read again from the layout manager;
        // during settling the previous index is used. Every state change stops the audio and
        // autoplays the current page if it has not been played yet.
        rv_home_work.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        firstVisibleItemPosition = manager!!.findFirstVisibleItemPosition()
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        firstVisibleItemPosition = manager!!.findFirstVisibleItemPosition()
                    }
                }
                pb_homework.progress = firstVisibleItemPosition
                tv_hw_progress.text = (firstVisibleItemPosition + 1).toString() + "/" + dataSize.toString()

                onVideoStop()
                if (data.size == 0) {
                    ToastUtil.showLongToast("没有试题")
                    return
                }
                if (data[firstVisibleItemPosition].audio_resources_url.isNotEmpty() && !data[firstVisibleItemPosition].isPlayed) {
                    play(Constant.mainImageUrl + data[firstVisibleItemPosition].audio_resources_url)
                    if (adapter != null) {
                        adapter!!.stopFlag = 0
                        adapter!!.notifyItemChanged(firstVisibleItemPosition)
                    }
                }

                if (firstVisibleItemPosition == data.size - 1) {
                    btn_homework_next.text = "提交"
                } else {
                    btn_homework_next.text = "下一题"
                }
            }
        })
        rv_home_work.layoutManager = manager
        // The request body is {"where":{"work_guid":guid}}.
        val where = JsonObject()
        where.addProperty("work_guid", guid)
        val params = JsonObject()
        params.add("where", where)
        OkHttpManagerKt.postAsync(this,
                Constant.mainUrl + Constant.homeworkDetail,
                UtilEncryption.encryption(Constant.homeworkDetail, params, this)
                , object : ResultCallback<HomeWorkBean>() {
            override fun onError(request: Request, exception: Exception) {
                ToastUtil.showLongToast("服务器错误")
                finish()
            }

            override fun onResponse(response: HomeWorkBean) {
                // For a timed test, both the "endTime" extra and serverTime are turned into
                // milliseconds. For example, an end of 1000 s and a server time of 940 s leave
                // 60000 ms, which is 60 one-second ticks.
                if (isMyTest == 1) {
                    tv_hw_time.visibility = View.VISIBLE
                    pb_homework.visibility = View.GONE
                    val endTimeStamp = TimeUtil.getTimestamp(intent.getStringExtra("endTime")) * 1000L
                    var currentServerTime = response.serverTime * 1000L
                    Log.d("HomeWorkTag1", endTimeStamp.toString())
                    Log.d("HomeWorkTag2", currentServerTime.toString())
                    var freetime = endTimeStamp - currentServerTime
                    times = freetime
                    // If the time is already up, the finish window is shown at once; confirming it
                    // submits with "Y".
                    if (times <= 0) {
                        var finishWindow = TestFinishWindowFunction(this@HomeWorkActivity, object : TestFinishWindowFunction.TestFinishCallBack() {
                            override fun call() {
                                submitTest("Y")
                            }
                        }, 1)
                        finishWindow!!.showAsDropDown(rl_hw_view)
                    } else {
                    // Each tick advances a local copy of the server time, so the remaining time
                    // shown follows the server's clock, not the device's clock.
                    countDownTimer = object : CountDownTimer(freetime, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            currentServerTime += 1000
                            times -= 1000
                            tv_hw_time.text = "距离考试结束：" + TimeUtil.getSurplusTime(currentServerTime, endTimeStamp)
                        }

                        // When the countdown ends, the same finish window appears, and its
                        // confirmation submits with "Y".
                        override fun onFinish() {
                            var finishWindow = TestFinishWindowFunction(this@HomeWorkActivity, object : TestFinishWindowFunction.TestFinishCallBack() {
                                override fun call() {
                                    submitTest("Y")
                                }
                            }, 1)
                            finishWindow!!.showAsDropDown(rl_hw_view)
                        }
                    }.start()
                    }

                } else {
                    tv_hw_time.visibility = View.GONE
                    pb_homework.visibility = View.VISIBLE
                }
                // The adapter is built on this same list, so later changes to data entries show up
                // in it.
                data = response.resultData.question_map
                adapter = HomeWorkAnswerAdapter(this@HomeWorkActivity, data, object : HomeWorkAnswerAdapter.PlayVoice() {
                    override fun callBack(url: String, position: Int) {
                        onVideoStop()
                        play(url)
                    }
                }, object : HomeWorkAnswerAdapter.TakePhotoCallBack() {
                    override fun callBack(position: Int) {
                        problemPosition = position
                        // At most three images go on a question's first answer. Otherwise,
                        // problemPosition and isProblem are set so the next upload in callBack
                        // attaches to that answer.
                        if (data[problemPosition].user_answer_data.size != 0 && data[problemPosition].user_answer_data[0].answer_img_list.size >= 3) {
                            ToastUtil.showLongToast("最多提交三张图片")
                            return
                        }
                        isProblem = true
                        mFragment.changeFlag("1")
                        mFragment.initEvents()
                    }
                })
                rv_home_work.adapter = adapter
                dataSize = response.resultData.question_map.size
                // The maximum is dataSize - 1 because progress holds the 0-based index.
                pb_homework.max = dataSize - 1
                tv_hw_progress.text = 1.toString() + "/" + dataSize.toString()
                pb_homework.progress = 0
                // Keeps up to 200 off-screen pages cached as views.
                rv_home_work.setItemViewCacheSize(200)
                rv_home_work.setHasFixedSize(true)

                // The first question's audio plays on load without checking isPlayed, since
                // nothing has played yet.
                if (dataSize != 0) {
                    if (data[firstVisibleItemPosition].audio_resources_url.isNotEmpty()) {
                        play(Constant.mainImageUrl + data[firstVisibleItemPosition].audio_resources_url)
                    }
                }
                // A single question makes the first button press submit. For an empty list, size -
                // 1 is -1, so the button reads "下一题" and pressing it only shows the no-questions
                // toast.
                if (data.size - 1 == 0) {
                    btn_homework_next.text = "提交"
                } else {
                    btn_homework_next.text = "下一题"
                }
            }
        }, "加载中")


    }

    override fun setLayout(): Int = R.layout.activity_homework

    /**
     * Puts the photo fragment into fl_hw_frame and assigns mFragment, which every photo request
     * depends on.
     */
    private fun initMainFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        mFragment = TakePhotoFragment.newInstance()
        transaction.replace(R.id.fl_hw_frame, mFragment, "拍照")
        transaction.commit()
    }

    /**
     * Uploads the captured file; the URL that comes back is routed by isProblem. Images are only
     * ever added to the first user answer of the chosen question, and if that question has no
     * answer entry the image is refused with a toast.
     */
    override fun callBack(imagePath: String?, flag: String?) {
        val file = File(imagePath!!)
        UpYunUntil.parallelUpload(file, object : UpYunUntil.ResultCallbackUp() {
            override fun onError(request: String) {
                ToastUtil.showShortToast(request)
            }

            override fun onResponse(response: String) {
                if (isProblem) {
                    if (data[problemPosition].user_answer_data.size > 0) {
                        val bean = data[problemPosition].user_answer_data[0]
                        bean.answer_img_list.add(response)
                        adapter?.notifyDataSetChanged()
                    } else {
                        ToastUtil.showLongToast("无法提交图片")
                    }
                } else {
                    pop.addData(response)
                }
            }
        })
    }
}
