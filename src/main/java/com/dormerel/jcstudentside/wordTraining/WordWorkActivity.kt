/*
 * Runs one word-practice session from question download to answer submission. initData sets up a
 * horizontal RecyclerView and calls addData, which loads the questions into data, builds a
 * HomeWorkAnswerAdapter over them and plays the first question's audio. Swipes, snapped one page
 * at a time, and the next button both move firstVisibleItemPosition, refresh the counter and
 * progress bar, stop the current audio and auto-play the new page's audio if it has not played
 * yet. On the last page the button becomes "提交" (submit), and submitTest posts the answers and
 * opens TrainingReportActivity. mediaPlayer and the play flag are shared by play and onVideoStop,
 * so every play must be preceded by onVideoStop for the next one to start.
 */
package com.dormerel.jcstudentside.wordTraining

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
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
import com.dormerel.jcstudentside.model.homework.HomeWorkBean
import com.dormerel.jcstudentside.pop.ProblemFeedBackPopWindow
import com.dormerel.jcstudentside.takePhoto.TakePhotoFragment
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UpYunUntil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.pop.ExitTipPopWindow
import com.dormerel.jcstudentside.wordTraining.model.WordWorkBean
import kotlinx.android.synthetic.main.activity_homework.*
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Implements TpCallBack so the embedded photo fragment can hand captured image paths back here for
 * upload.
 */
@SuppressLint("Registered")
class WordWorkActivity : BaseKtActivity(), TakePhotoFragment.TpCallBack {
    /**
     * 拍照界面
     */
    private lateinit var mFragment: TakePhotoFragment

    /**
     * Called first in initView, so mFragment is set before the feedback pop's callback can reach
     * it.
     */
    private fun initMainFragment() {
        // 加载拍照Fragment
        val transaction = supportFragmentManager.beginTransaction()
        mFragment = TakePhotoFragment.newInstance()
        transaction.replace(R.id.fl_start_fragment_container, mFragment, "拍照")
        transaction.commit()
    }
    /**
     * imagePath is force-unwrapped, so a null path throws here; on a successful upload the
     * response string is added to the feedback pop, which initView has already created.
     */
    override fun callBack(imagePath: String?, flag: String?) {
        val file = File(imagePath!!)
        UpYunUntil.parallelUpload(file, object : UpYunUntil.ResultCallbackUp() {
            override fun onError(request: String) {
                ToastUtil.showShortToast(request)
            }

            override fun onResponse(response: String) {
                pop.addData(response)
            }
        })
    }


    /**
     * Detail guid read from the intent in initData; sent to both the create and the clear
     * endpoints.
     */
    private var guid = ""
    var adapter: HomeWorkAnswerAdapter? = null
    /**
     * Replaced as a whole on each successful load; its indices match the adapter positions and
     * firstVisibleItemPosition.
     */
    private var data: MutableList<HomeWorkBean.ResultDataBean.QuestionMapBean> = ArrayList()
    private var mediaPlayer: MediaPlayer? = null
    private var manager: LinearLayoutManager? = null
    /**
     * Index of the question on screen; written by the scroll listener and the next button, read by
     * feedback, submit-button labelling and the completion listener.
     */
    private var firstVisibleItemPosition: Int = 0
    private var dataSize: Int = 0
    private var isSubmit = false
    /**
     * Gate for play: it closes on entry to play and only onVideoStop reopens it.
     */
    private var play = true
    private lateinit var pop: ProblemFeedBackPopWindow
    /**
     * Taken from the loaded work's base data; sent as work_guid on submit and passed to the report
     * screen.
     */
    private var workGuid = ""
    /**
     * Start time in milliseconds, set in initView; submitTest turns the difference into use_time
     * seconds.
     */
    private var timeInto = 0L

    override fun setLayout(): Int = R.layout.activity_homework
    override fun initView() {
        initMainFragment()
        // When the pop calls back, the photo fragment is switched to flag "1" and its events are
        // set up again before use.
        pop = ProblemFeedBackPopWindow(this, object : ProblemFeedBackPopWindow.ProblemFeedCallBack() {
            override fun callBack() {
                mFragment.changeFlag("1")
                mFragment.initEvents()
            }
        }, 1)
        ll_hw_pf?.setOnClickListener {
            // Before the load finishes, or with an empty list, there is no question at the index
            // and the click is ignored.
            val question_guid: String = data.getOrNull(firstVisibleItemPosition)?.question_guid ?: return@setOnClickListener
            // Clears the pop and ties it to the current question before showing it under the
            // clicked view.
            pop.cleanData("1", question_guid)
            pop.showAsDropDown(it)
        }

        timeInto = System.currentTimeMillis()
        iv_homework_close?.setOnClickListener {
            // Audio is only stopped when an adapter exists, that is once questions have loaded;
            // the activity then finishes.
            ExitTipPopWindow(this@WordWorkActivity, object : ExitTipPopWindow.PopExitCallBack() {
                override fun call() {
                    if (adapter != null) {
                        onVideoStop()
                    }
                    finish()
                }
            }).showAsDropDown(it)
        }
        // Snaps to one page per fling, so the first visible item is always the whole question on
        // screen.
        PagerSnapHelper().attachToRecyclerView(rv_home_work)
        btn_homework_next?.setOnClickListener {
            // The button label chooses the mode; addData and both paging paths set it to "提交" only
            // on the last index.
            if (btn_homework_next.text == "提交") {
                AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("是否提交本次答题")
                        .setPositiveButton("确定") { dialog: DialogInterface, _: Int ->
                            run {
                                // "Y" is sent as complete_flag for a user-confirmed submission.
                                submitTest("Y")
                            }
                        }
                        .setNegativeButton("取消") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                        .create().show()
            } else {
                // Stops at the last index: with 5 questions at index 4, 4 + 1 >= 5 and nothing
                // changes.
                if (firstVisibleItemPosition + 1 >= data.size) return@setOnClickListener
                firstVisibleItemPosition++
                tv_hw_progress?.text = "${firstVisibleItemPosition + 1}/$dataSize"
                // The bar's max is dataSize - 1, so progress equals the index: index 2 of 5 shows
                // "3/5" and 2 of 4 on the bar.
                pb_homework?.progress = (firstVisibleItemPosition)
                rv_home_work.scrollToPosition(firstVisibleItemPosition)
                // Stopping first reopens the play gate, otherwise the play call below would do
                // nothing.
                onVideoStop()
                val audioResourcesUrl: String = data[firstVisibleItemPosition]!!.audio_resources_url
                // Each question auto-plays only once; isPlayed is set by the completion listener.
                if (audioResourcesUrl.isNotEmpty() && !data[firstVisibleItemPosition]!!.isPlayed) {
                    play(Constant.mainImageUrl + data[firstVisibleItemPosition]!!.audio_resources_url)
                    adapter?.let {
                        // Resets the adapter's stopFlag to 0 and redraws that one item so its view
                        // reflects the new playback.
                        it.stopFlag = 0
                        it.notifyItemChanged(firstVisibleItemPosition)
                    }
                }
                if ((firstVisibleItemPosition == data.size - 1)) {
                    btn_homework_next?.text = "提交"
                } else {
                    btn_homework_next?.text = "下一题"
                }
            }
        }
    }

    /**
     * use_time is whole seconds, e.g. 95,500 ms elapsed gives 95. A question whose child_flag is
     * "N" becomes one item with an empty parent_guid; any other question contributes one item per
     * son question and none for itself, so [plain, parent with 3 children] yields 4 items.
     */
    private fun submitTest(complete_flag: String) {
        val times = (System.currentTimeMillis() - timeInto) / 1000
        val params: JsonObject = JsonObject()
        params.addProperty("work_guid", workGuid)
        params.addProperty("complete_flag", complete_flag)
        params.addProperty("use_time", times)
        val answerData = JsonArray()
        for (i in data.indices) {
            if (data[i]!!.child_flag == "N") {
                val item = JsonObject()
                item.addProperty("parent_guid", "")
                item.addProperty("category_id", data[i]!!.category_id)
                item.addProperty("question_guid", data[i]!!.question_guid)
                val optionData = JsonArray()
                for (k in data[i]!!.user_answer_data.indices) {
                    val option = JsonObject()
                    option.addProperty("option_guid", data[i]!!.user_answer_data[k].option_guid)
                    option.addProperty("content", data[i]!!.user_answer_data[k].content)
                    optionData.add(option)
                }
                item.add("option_data", optionData)
                answerData.add(item)
            } else {
                for (j in data[i]!!.son_question_data.indices) {
                    val item = JsonObject()
                    item.addProperty("parent_guid", data[i]!!.son_question_data[j].parent_guid)
                    item.addProperty("category_id", data[i]!!.son_question_data[j].category_id)
                    item.addProperty("question_guid", data[i]!!.son_question_data[j].question_guid)
                    val optionData = JsonArray()
                    for (k in data[i]!!.son_question_data[j].user_answer_data.indices) {
                        val option = JsonObject()
                        option.addProperty("option_guid", data[i]!!.son_question_data[j].user_answer_data[k].option_guid)
                        option.addProperty("content", data[i]!!.son_question_data[j].user_answer_data[k].content)
                        optionData.add(option)
                    }
                    item.add("option_data", optionData)
                    answerData.add(item)
                }
            }
        }
        params.add("answer_data", answerData)
        // The body is built by UtilEncryption from the endpoint and params; on success the report
        // screen gets the intent's title, workGuid and class_guid "-1", and this activity
        // finishes.
        OkHttpManagerKt.postAsync1NoDialog(this@WordWorkActivity, Constant.mainUrl + Constant.recordStuAnswer, UtilEncryption.encryption(Constant.recordStuAnswer, params, this), object : ResultCallback<String>() {
            override fun onResponse(response: String) {

                val next = Intent(this@WordWorkActivity, TrainingReportActivity::class.java)
                next.putExtra("title", intent.getStringExtra("title"))
                next.putExtra("guid", workGuid)
                next.putExtra("class_guid", "-1")
                startActivity(next)
                isSubmit = true
                finish()
            }

            override fun onError(request: Request, exception: Exception) {
            }
        })
    }

    /**
     * 跳转不需要响应的点击事件
     */
    fun invalid_event(v: View) {
        Log.d("invalid_event", "none")
    }

    /**
     * Does nothing while the gate is closed. Otherwise it closes the gate, discards any existing
     * player and builds a new one, then prepares the URL asynchronously and starts on prepared. A
     * blank URL still closes the gate with nothing playing until onVideoStop runs.
     */
    fun play(url: String) {
        if (play) {
            play = false
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }
            var isPlaying: Boolean
            // isPlaying throws IllegalStateException in the error or released state, so the player
            // is replaced and treated as not playing.
            try {
                isPlaying = mediaPlayer!!.isPlaying
            } catch (e: IllegalStateException) {
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
                isPlaying = false
            }
            if (mediaPlayer != null && isPlaying) {
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()//重新实例化
            }
            // mediaPlayer is always non-null here, so each call ends up with a freshly created
            // player before setDataSource.
            if (mediaPlayer != null) {
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }
            if (url.trim { it <= ' ' }.isNotEmpty()) {
                try {
                    mediaPlayer!!.setDataSource(url)
                    mediaPlayer!!.prepareAsync()
                    // 当播放比较耗时的网络资源时会用到异步准备，播放本地资源时同步准备即可
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On API 23 and above the playback speed is set to 1.0.
                        mediaPlayer!!.playbackParams = mediaPlayer!!.playbackParams.setSpeed(1.0f)
                    }
                    // 监听异步准备完成函数，配合异步准备函数使用
                    mediaPlayer!!.setOnPreparedListener { mediaPlayer!!.start() }
                    // 监听播放完成函数
                    mediaPlayer!!.setOnCompletionListener {
                        // Releases and clears the player when the clip ends; the play gate stays
                        // closed until onVideoStop.
                        if (mediaPlayer != null) {
                            mediaPlayer!!.release()
                            mediaPlayer = null
                        }
                        if (adapter != null) {
                            // Only acts when the current index is at or after the first visible
                            // position; the RecyclerView's first child holder is then cast by the
                            // category of data[first].
                            val first = manager!!.findFirstVisibleItemPosition()
                            val i = firstVisibleItemPosition - first
                            if (i >= 0) {
                                val child = rv_home_work.getChildAt(0)
                                if (rv_home_work.getChildViewHolder(child) != null) {
                                    val holder = rv_home_work.getChildViewHolder(child)
                                    // Category 10 and 11 items have holders whose mhv view is told
                                    // to stop when the audio ends.
                                    if (data[first]!!.category_id == 10) {
                                        (holder as HomeWorkAnswerAdapter.ViewHolderType10).mhv.onStop()
                                    }
                                    if (data[first]!!.category_id == 11) {
                                        (holder as HomeWorkAnswerAdapter.ViewHolderType11).mhv.onStop()
                                    }
                                }
                            }
                            // Marks the current question as played so paging back to it does not
                            // auto-play again.
                            data[firstVisibleItemPosition]!!.isPlayed = true
                        }
                    }
                    // 监听错误
                    // Returning false makes MediaPlayer call the completion listener, which
                    // releases the player, instead of playing again after an error.
                    mediaPlayer!!.setOnErrorListener { mp, _, _ ->
                        false
                    }
                } catch (e: IOException) {
                    // Setup failures are only logged; the gate stays closed until onVideoStop.
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Reopens the play gate and fully releases any player. It can be called with no player; a
     * player whose state throws on isPlaying is just dropped.
     */
    fun onVideoStop() {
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
     * The back key shows the exit confirmation instead of leaving, and returning true consumes the
     * event.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExitTipPopWindow(this, object : ExitTipPopWindow.PopExitCallBack() {
                override fun call() {
                    if (adapter != null) {
                        onVideoStop()
                    }
                    finish()
                }
            }).showAsDropDown(rl_hw_view)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Releases audio on destroy, but only when questions were loaded and an adapter exists.
        super.  onDestroy()
        if (adapter != null) {
            onVideoStop()
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun addData() {
        // Requests the word work for this detail guid with type "word"; the response decides
        // between the reset dialog and loading.
        val params = JsonObject()
        params.addProperty("detail_guid", guid)
        params.addProperty("type", "word")
        OkHttpManagerKt.postAsync1NoDialog(this@WordWorkActivity, Constant.mainUrl + Constant.createDiscoverWordWork, UtilEncryption.encryption(Constant.createDiscoverWordWork, params, this), object : ResultCallback<String>() {
            override fun onResponse(response: String) {
                Log.d("WordWorkTag2", response)
                // When the raw response contains the ServerNo 202 marker, the user is asked
                // whether to reset; confirming clears the work and reloads through addData,
                // cancelling finishes the activity.
                if (response.contains("\"ServerNo\":202,")) {
                    AlertDialog.Builder(this@WordWorkActivity)
                            .setTitle("提示")
                            .setMessage("您已完成本次练习是否重置以重新学习")
                            .setPositiveButton("确定") { dialog: DialogInterface, _: Int ->
                                run {
                                    val params1 = JsonObject()
                                    params1.addProperty("detail_guid", guid)
                                    // The clear request uses the same detail guid with sys_type
                                    // "3"; only a successful response dismisses the dialog and
                                    // reloads.
                                    params1.addProperty("sys_type", "3")
                                    OkHttpManagerKt.postAsync1NoDialog(this@WordWorkActivity, Constant.mainUrl + Constant.clearLessonWordWork, UtilEncryption.encryption(Constant.clearLessonWordWork, params1, this@WordWorkActivity), object : ResultCallback<String>() {
                                        override fun onResponse(response: String) {
                                            ToastUtil.showLongToast("重置成功")
                                            dialog.dismiss()
                                            addData()
                                        }

                                        override fun onError(request: Request, exception: Exception) {
                                        }
                                    })

                                }
                            }
                            .setNegativeButton("取消") { dialog: DialogInterface, _: Int ->
                                dialog.dismiss()
                                finish()
                            }
                            .create().show()
                } else {
                    // Parses the full response and replaces data and workGuid, then builds a new
                    // adapter over the new list.
                    val bean = Gson().fromJson(response, WordWorkBean::class.java)
                    data = bean.resultData.msg.question_map
                    workGuid = bean.resultData.msg.base_data.work_guid
                    adapter = HomeWorkAnswerAdapter(this@WordWorkActivity, data, object : HomeWorkAnswerAdapter.PlayVoice() {
                        override fun callBack(url: String, position: Int) {
                            // Stopping before playing reopens the gate so audio tapped inside an
                            // item always restarts.
                            onVideoStop()
                            play(url)
                        }
                    }, object : HomeWorkAnswerAdapter.TakePhotoCallBack() {
                        override fun callBack(position: Int) {

                        }

                    })
                    rv_home_work?.adapter = adapter
                    dataSize = data.size
                    // With one question the max is 0 and the bar sits at 0 of 0.
                    pb_homework?.max = (dataSize - 1)
                    tv_hw_progress?.text = "1" + "/" + dataSize
                    pb_homework?.progress = 0
                    // Caches up to 200 item views off screen, so pages are reused instead of
                    // rebound while swiping back and forth.
                    rv_home_work?.setItemViewCacheSize(200)
                    rv_home_work?.setHasFixedSize(true)
                    // Guards the index for an empty list; the first page's audio plays immediately
                    // if it has a URL.
                    if (dataSize != 0) {
                        val audioResourcesUrl: String = data[firstVisibleItemPosition]!!.audio_resources_url
                        if (audioResourcesUrl.isNotEmpty()) {
                            play(Constant.mainImageUrl + data[firstVisibleItemPosition]!!.audio_resources_url)
                        }
                    }
                    // A single question shows "提交" at once; an empty list gives -1 here and keeps
                    // "下一题" (next).
                    if (data.size - 1 == 0) {
                        btn_homework_next?.text = "提交"
                    } else {
                        btn_homework_next?.text = "下一题"
                    }
                }
            }

            override fun onError(request: Request, exception: Exception) {
                Log.d("WordWorkTag1", exception.toString())
            }
        })

    }

    override fun initData() {
        // The "guid" extra is required; a missing one throws here.
        guid = intent.getStringExtra("guid")!!
        // Kept in a field because the scroll listener and the completion listener query first
        // visible positions from it.
        manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_home_work?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            @SuppressLint("SetTextI18n")
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only idle and dragging refresh the index; settling keeps the previous value, and
                // the rest of the handler still runs for every state change.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE ->
                        firstVisibleItemPosition = manager!!.findFirstVisibleItemPosition()
                    RecyclerView.SCROLL_STATE_DRAGGING ->
                        firstVisibleItemPosition = manager!!.findFirstVisibleItemPosition()
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                    }
                    else -> {
                    }
                }
                // Skips updates while data is empty or the index is out of range, e.g. before the
                // load completes.
                if (firstVisibleItemPosition !in data.indices) return
                pb_homework?.progress = (firstVisibleItemPosition)
                tv_hw_progress?.text = "${firstVisibleItemPosition + 1}/$dataSize"
                onVideoStop()
                val audioResourcesUrl: String = data[firstVisibleItemPosition]!!.audio_resources_url
                // Same once-per-question rule as the next button: audio replays only until
                // isPlayed is set.
                if (audioResourcesUrl.isNotEmpty() && !data[firstVisibleItemPosition]!!.isPlayed) {
                    play(Constant.mainImageUrl + data[firstVisibleItemPosition]!!.audio_resources_url)
                    if (adapter != null) {
                        adapter!!.stopFlag = 0
                        adapter!!.notifyItemChanged(firstVisibleItemPosition)
                    }
                }
                // Swiping to the last page switches the button to submit, and swiping back
                // restores "下一题".
                if ((firstVisibleItemPosition == data.size - 1)) {
                    btn_homework_next?.text = "提交"

                } else {
                    btn_homework_next?.text = "下一题"
                }
            }
        })
        // The layout manager is attached before addData, so it is in place when the response fills
        // the adapter.
        rv_home_work?.layoutManager = manager
        addData()
    }


}
