/*
 * Runs a paged listening quiz. The question list arrives as JSON in the launching intent and is
 * shown one question per page in a horizontal snapping list, and each page's audio plays on its
 * own until it has finished once. The current page index is shared by the next button, the scroll
 * listener and the player's completion listener. The button's label also acts as state, switching
 * to the submit label on the last page. A MediaPlayer is rebuilt for each clip, and play() only
 * runs after onVideoStop() has reopened the play flag, so every caller stops first.
 */
package com.dormerel.jcstudentside.find.activity

import android.app.AlertDialog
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
import com.google.gson.reflect.TypeToken
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.find.adapter.FindListenAnswerAdapter
import com.dormerel.jcstudentside.find.bean.ListenTrainingQuestionListBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.pop.ExitTipPopWindow
import kotlinx.android.synthetic.main.activity_find_listen_answer.*
import okhttp3.Request
import java.io.IOException

class FindListenAnswerActivity : BaseKtActivity() {
    private var adapter: FindListenAnswerAdapter? = null
    /**
     * Questions parsed from the intent's data extra. This list is passed to the adapter, and
     * isPlayed on its items records which clips have played through.
     */
    private var data: MutableList<ListenTrainingQuestionListBean.ResultDataBean.QuestionListBean> = mutableListOf()
    /**
     * Question count, set once in initData. The progress text and the submit loop read it instead
     * of data.size.
     */
    private var dataSize = 0
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Index of the page being shown. Both the next button and the scroll listener write it, and
     * the completion listener reads it when a clip ends, so it marks whichever page is current at
     * that moment.
     */
    private var firstVisibleItemPosition = 0
    /**
     * Entry time in whole seconds since the epoch. It is sent as start_time and used to work out
     * the elapsed time for the report.
     */
    private var timeInto:Long=0;
    override fun setLayout(): Int {
        return R.layout.activity_find_listen_answer
    }

    /**
     * Gate for play(). It starts true so the first clip can play, play() clears it, and only
     * onVideoStop() sets it again, so a call to play() without a preceding onVideoStop() does
     * nothing.
     */
    private var play = true
    /**
     * Starts the given clip asynchronously. Any existing player is stopped if playing and
     * released, so when setDataSource runs, the reference holds a new, idle instance.
     */
    private fun play(url: String) {
        Log.d("FindListenAnswerTag", url)
        if (play) {
            play = false
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }
            var isPlay = false
            try {
                // isPlaying throws IllegalStateException on a player in a bad state, so the
                // reference is swapped for a new player instead of being used.
                isPlay = mediaPlayer!!.isPlaying
            } catch (e: IllegalStateException) {
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }
            if (mediaPlayer != null && isPlay) {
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
            // A blank URL leaves the new player idle and the gate closed until the next
            // onVideoStop().
            if (url.trim { it <= ' ' }.isNotEmpty()) {
                try {
                    mediaPlayer!!.setDataSource(url)
                    // Preparation runs in the background, and start() waits for the prepared
                    // listener below, so sound begins only once the source is ready.
                    mediaPlayer!!.prepareAsync()
                    // Playback parameters exist from API 23, and the speed is pinned at normal.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val myPlayParams = mediaPlayer!!.playbackParams
                        myPlayParams.speed = 1.0f
                        mediaPlayer!!.playbackParams = myPlayParams
                    }
                    mediaPlayer!!.setOnPreparedListener { mp -> mediaPlayer!!.start() }
                    // When a clip ends, the player is released and the adapter is told to end the
                    // item's play state. The page is also marked played, so returning to it won't
                    // start it automatically again.
                    mediaPlayer!!.setOnCompletionListener(MediaPlayer.OnCompletionListener {
                        if (mediaPlayer != null) {
                            mediaPlayer!!.release()
                            mediaPlayer = null
                        }
                        adapter?.onDestroyStop(firstVisibleItemPosition)
                        data[firstVisibleItemPosition].isPlayed = true
                    })
                    // On a playback error nothing plays again. Returning false makes MediaPlayer
                    // call the completion listener, which releases the player and ends the item's
                    // play state.
                    mediaPlayer!!.setOnErrorListener { _, _, _ ->
                        false
                    }
                } catch (e: IOException) {
                    // A bad data source or a wrong-state call is only logged, and the gate stays
                    // closed until onVideoStop().
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Stops and releases the current player, if any, and reopens the play gate. Each step checks
     * for null, so it can be called with no player.
     */
    internal fun onVideoStop() {
        play = true
        var wasPlaying = false
        if (mediaPlayer != null) {
            try {
                wasPlaying = mediaPlayer!!.isPlaying
            } catch (e: IllegalStateException) {
                // A player in a bad state is dropped without stop or release.
                mediaPlayer = null
            }
        }
        if (mediaPlayer != null && wasPlaying) mediaPlayer!!.stop()
        if (mediaPlayer != null) {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    fun invalid_event(v: View?){
        Log.d("invalid_event","none");
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // On the Back key, audio is stopped before the default back handling closes the screen.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            onVideoStop();
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initView() {
        // Seconds, to match the start_time and complete_time sent in submitTest.
        timeInto= System.currentTimeMillis()/1000;
        // The close button asks for confirmation in a pop-up shown under it, and only on confirm
        // is audio stopped and the screen closed.
        iv_homework_close.setOnClickListener { v ->
            ExitTipPopWindow(this, object : ExitTipPopWindow.PopExitCallBack() {
                override fun call() {
                    onVideoStop()
                    finish()
                }
            }).showAsDropDown(v)
        }
        // Snaps the horizontal list so one question page comes to rest in view.
        PagerSnapHelper().attachToRecyclerView(rv_home_work)
        btn_homework_next.setOnClickListener(View.OnClickListener {
            // The label holds the submit text only on the last page, so comparing the text decides
            // between confirming submission and advancing.
            if (btn_homework_next.text == "提交") {
                AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否提交本次答题")
                    .setPositiveButton("确定") { dialog, which -> submitTest() }
                    .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                    .create()
                    .show()
            } else {
                // With no questions there is nothing to advance to.
                if (dataSize == 0) return@OnClickListener
                // There is no bounds check here, because on the last page the label is the submit
                // text and this branch isn't reached. For example, with 3 questions, moving from
                // index 0 to 1 shows "2/3" and sets progress 1 of max 2.
                firstVisibleItemPosition++
                tv_hw_progress.text = "${firstVisibleItemPosition + 1}/$dataSize"
                pb_homework.progress = firstVisibleItemPosition
                rv_home_work.scrollToPosition(firstVisibleItemPosition)
                // Audio of the page being left is stopped first, which also reopens the play gate
                // for the call below.
                onVideoStop()
                // Only clips not yet heard play automatically. The adapter is then given stop flag
                // 0 and the page is redrawn.
                if (data[firstVisibleItemPosition].audio_resources_url.isNotEmpty() and !data[firstVisibleItemPosition].isPlayed) {
                    play(data[firstVisibleItemPosition].audio_resources_url)
                    adapter?.let {
                        it.setStopFlag(0)
                        it.notifyItemChanged(firstVisibleItemPosition)
                    }
                }
                if (firstVisibleItemPosition == data.size - 1) {
                    btn_homework_next.text = "提交"
                } else {
                    btn_homework_next.text = "下一题"
                }
            }
        })
    }

    /**
     * Only questions with at least one answer are collected, and unanswered ones are left out of
     * question_data. Each entry carries the question GUID, its right_o_guid list and each chosen
     * option with its content.
     */
    private fun submitTest() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("detail_guid", intent.getStringExtra("detail_guid"))
        jsonObject.addProperty("group_number", intent.getStringExtra("group_number"))
        jsonObject.addProperty("start_time",timeInto)
        jsonObject.addProperty("complete_time",System.currentTimeMillis()/1000)
        val jsonArray = JsonArray()
        for (i in 0 until dataSize) {
            if (data[i].user_answer_data.size != 0) {
                val jsonObject1 = JsonObject()
                jsonObject1.addProperty("question_guid", data[i].question_guid)
                val jsonArray3 = JsonArray()
                for (k in 0 until data[i].right_o_guid.size) {
                    jsonArray3.add(data[i].right_o_guid[k])
                }
                jsonObject1.add("right_o_guid",jsonArray3)
                val jsonArray1 = JsonArray()
                for (j in 0 until data[i].user_answer_data.size) {
                    val jsonObject2 = JsonObject()
                    jsonObject2.addProperty("option_guid", data[i].user_answer_data[j].option_guid)
                    jsonObject2.addProperty("content", data[i].user_answer_data[j].content)
                    jsonArray1.add(jsonObject2)
                }
                jsonObject1.add("answer_data", jsonArray1)
                jsonArray.add(jsonObject1)
            }
        }
        jsonObject.add("question_data", jsonArray)
        // The request body comes from UtilEncryption given the endpoint path and the JSON, and it
        // is posted asynchronously.
        OkHttpManagerKt.postAsync1(
            this,
            Constant.mainUrl + Constant.listenTrainingSubmit,
            UtilEncryption.encryption(Constant.listenTrainingSubmit, jsonObject, this),
            object : ResultCallback<String>() {
                // A failed request does nothing. The screen stays open, and the button still shows
                // the submit label, so the user can submit again.
                override fun onError(request: Request, exception: Exception) {}
                // Any response counts as success, and its body is not read.
                override fun onResponse(response: String) {
                    val intent=Intent(this@FindListenAnswerActivity,TrainingReportListenActivity::class.java)
                    intent.putExtra("detail_guid",getIntent().getStringExtra("detail_guid"))
                    intent.putExtra("group_number",getIntent().getStringExtra("group_number"))
                    intent.putExtra("name",getIntent().getStringExtra("name"))
                    // Elapsed whole seconds since entry. For example, entering at 1000 and getting
                    // the response at 1185 gives "185".
                    intent.putExtra("time",((System.currentTimeMillis()/1000)-timeInto).toString())
                    intent.putExtra("class_guid","-1")
                    startActivity(intent)
                    finish()
                }
            })
    }

    override fun initData() {
        data =
            Gson().fromJson(intent.getStringExtra("data"), object : TypeToken<List<ListenTrainingQuestionListBean.ResultDataBean.QuestionListBean>>() {}.type)
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL

        // This is registered before the layout manager is set, which works because it uses the
        // captured manager directly.
        rv_home_work.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                    RecyclerView.SCROLL_STATE_DRAGGING -> firstVisibleItemPosition =
                        manager.findFirstVisibleItemPosition()
                }
                // These steps run on every state change, settling included, so each change stops
                // the current clip and restarts an unheard clip from its beginning.
                pb_homework.progress = firstVisibleItemPosition
                tv_hw_progress.text = "${firstVisibleItemPosition + 1}/$dataSize"
                onVideoStop()
                if (data[firstVisibleItemPosition].audio_resources_url.isNotEmpty() and !data[firstVisibleItemPosition].isPlayed) {
                    play(data[firstVisibleItemPosition].audio_resources_url)
                    adapter?.let {
                        it.setStopFlag(0)
                        it.notifyItemChanged(firstVisibleItemPosition)
                    }
                }
                // Keeps the label in step with the page reached by swiping, so the next button's
                // text check stays correct.
                if (firstVisibleItemPosition == data.size - 1) {
                    btn_homework_next.text = "提交"
                } else {
                    btn_homework_next.text = "下一题"
                }
            }
        })
        rv_home_work.layoutManager = manager
        // Taps on a page's audio arrive here. onVideoStop() comes first because play() does
        // nothing until the gate is reopened.
        adapter =
            FindListenAnswerAdapter(this, data, object : FindListenAnswerAdapter.PlayVoice() {
                override fun callBack(url: String, position: Int) {
                    onVideoStop()
                    play(url)
                }
            })
        rv_home_work.adapter = adapter
        dataSize = data.size
        // Progress counts page indexes, so max is count minus one. With 5 questions, the bar is
        // full at index 4.
        pb_homework.max = dataSize - 1
        tv_hw_progress.text = "1/$dataSize"
        pb_homework.progress = 0
        // Keeps up to 200 off-screen pages as built views, so going back to a recent page reuses
        // its view without binding it again.
        rv_home_work.setItemViewCacheSize(200)
        rv_home_work.setHasFixedSize(true)
        if (dataSize != 0) {
            // The first page plays on entry, and isPlayed isn't checked here.
            if (data[firstVisibleItemPosition].audio_resources_url.isNotEmpty()) play(data[firstVisibleItemPosition].audio_resources_url)
        }
        // A single question shows the submit label from the start.
        if (data.size - 1 == 0) {
            btn_homework_next.text = "提交"
        } else {
            btn_homework_next.text = "下一题"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases the player so audio doesn't continue after the screen is gone.
        onVideoStop()
    }
}
