/*
 * Shows the words of one lesson section in a list, plays their sounds one after another on a
 * background thread, and marks each played word as seen. initData fetches the list using
 * book_guid, detail_guid and word_type from the intent, then builds the adapter. The start button
 * posts autoPlay to the player thread, and each sound's completion listener loads the next word.
 * The main thread and the player thread share the isPlaying flag, and setting it true makes the
 * chain pause at its next sound. When the screen is destroyed, the player is released on its
 * thread and the seen words are posted to the server.
 */
package com.dormerel.jcstudentside.word

import android.media.MediaPlayer
import android.os.Handler
import android.os.HandlerThread
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import java.io.IOException

import kotlinx.android.synthetic.main.activity_associated_words.*

import okhttp3.Request

class AssociatedWordsActivity : BaseKtActivity() {
    /**
     * Index in words of the sound now playing or next to play. The completion listener advances it
     * and wraps it to 0 after the last word.
     */
    private var playPosition: Int = 0
    /**
     * In this class it is read and written only inside tasks posted to playerHandler, including
     * autoPlay.
     */
    var mediaPlayer: MediaPlayer? = null
    // The player is made and used only on this thread, so its calls never overlap, and its
    // completion callbacks, which load the next sound, arrive here instead of the main thread.
    private val playerThread = HandlerThread("AssociatedWordsPlayer").apply { start() }
    private val playerHandler = Handler(playerThread.looper)
    /**
     * Empty until onResponse replaces it with the server list.
     */
    private var words: MutableList<AssociatedWordsBean.ResultDataBean> = ArrayList()
    lateinit var adapter: AssociatedWordsAdapter
    /**
     * True until the first press of the start button. That press always starts playback, whatever
     * the button text says.
     */
    private var isFirstPlay = true
    /**
     * Written on both threads and read on the player thread. A value of true is a stop request:
     * autoPlay and the completion listeners pause when they see it, and the chain goes on only
     * while it is false.
     */
    @Volatile var isPlaying = false
    /**
     * These three are read from the intent in initData and sent with the word-list request; the
     * first two also go into each seen-word record in onDestroy.
     */
    private var bookGuid = ""
    private var detailGuid = ""
    private var wordType = ""

    override fun initView() {
        iv_aw_back.setOnClickListener {
            finish()
        }

        //开始跟读
        btn_aw_start.setOnClickListener {
            // adapter is assigned only when the word list arrives, so a press before that, or with
            // an empty list, does nothing.
            if (!::adapter.isInitialized || words.isEmpty()) return@setOnClickListener
            adapter.change(playPosition)
            // prepare() in autoPlay loads the remote sound and blocks until it is ready, which is
            // why autoPlay runs off the click handler; the views change here, on the main thread.
            if (isFirstPlay) {
                isFirstPlay = false
                isPlaying = false
                btn_aw_start.text = "停止跟读"
                playerHandler.post { autoPlay() }
            } else {
                // The button text holds the playback state. With 停止跟读 shown, this press sets the
                // stop flag. For example, stopping during word 2 lets that sound finish; the
                // listener then moves to 3, starts it and pauses at once. The next press runs
                // autoPlay, which resets and replays word 3 from the start.
                if (btn_aw_start.text.toString() == "停止跟读") {
                    btn_aw_start.text = "开始跟读"
                    isPlaying = true
                } else {
                    isPlaying = false
                    playerHandler.post { autoPlay() }
                    btn_aw_start.text = "停止跟读"
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on the player thread, so it cannot overlap an autoPlay or completion task. Every
        // path ends with a newly created player, so any completion listener from before the pause
        // is gone, and the chain needs another press to restart.
        playerHandler.post {
            isPlaying = true
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }

            try {
                // MediaPlayer.isPlaying throws IllegalStateException when the player is in an
                // invalid state. The catch swaps in a new instance, and isPlaying keeps the true
                // set above.
                isPlaying = mediaPlayer!!.isPlaying
            } catch (e: IllegalStateException) {
                //发生IllegalStateException异常的根本原因是： MediaPlayer 或 AudioTrack 的状态出现了混乱情况，导致调用合法性判断错误。
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }

            if (mediaPlayer != null) {
                // 是否在播放
                if (isPlaying) {
                    mediaPlayer!!.stop()
                    mediaPlayer!!.reset()
                    mediaPlayer!!.release()
                    mediaPlayer = null
                    mediaPlayer = MediaPlayer()
                }
            }

            // mediaPlayer is non-null at this point on every path, so this block always runs and
            // replaces the player once more.
            if (mediaPlayer != null) {
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Puts back the start label and sets the stop flag, so a running chain pauses at its next
        // sound. isFirstPlay stays false, so the next press goes through the text check.
        btn_aw_start.text = "开始跟读"
        isPlaying = true
    }

    /**
     * Needs a non-null mediaPlayer and playPosition inside words; the start button calls it
     * only once the word list has arrived and is not empty.
     */
    private fun autoPlay() {
        try {
            // reset returns the player to the idle state, so setDataSource can be called again
            // after an earlier sound.
            mediaPlayer!!.reset()
            Log.d("AssociatedWordsLog", "1")
            if (words[playPosition].wordsound.length > 0) {
                mediaPlayer!!.setDataSource(Constant.mainImageUrl + words[playPosition].wordsound)
                // prepare blocks the player thread until the remote stream is ready. Network or
                // format failures surface as the IOException caught below.
                mediaPlayer!!.prepare()
                mediaPlayer!!.start()
                // Only words marked Y are uploaded in onDestroy.
                words[playPosition].is_looked = "Y"
            } else {
                runOnUiThread { btn_aw_start.text = "开始跟读" }
                isPlaying = true
            }
        } catch (e: IOException) {
            e.printStackTrace()

            runOnUiThread { btn_aw_start.text = "开始跟读" }
            isPlaying = true
            return
        } catch (e: java.lang.IllegalStateException) {
            e.printStackTrace()
            runOnUiThread { btn_aw_start.text = "开始跟读" }
            isPlaying = true
            return
        }
        // Honors a stop requested while prepare was blocking: the sound is paused right after it
        // starts, and changePlay(-1) is sent to the adapter.
        if (isPlaying) {
            mediaPlayer!!.pause()
            runOnUiThread { adapter.changePlay(-1) }
        }

        // The same listener stays installed for every later sound. The chain therefore runs word
        // by word until isPlaying turns true, a sound path is empty, or loading fails.
        mediaPlayer!!.setOnCompletionListener {
            // Wraps at the end of the list. With 3 words, completions at positions 0 and 1 move to
            // 1 and 2. The completion at 2 gives 2 + 1 == 3, so playPosition becomes 0 and the
            // list replays from the start.
            if (playPosition + 1 == words.size) {
                playPosition = 0
                //播放完成后自动播放
                try {
                    // words[0] is the same entry as words[playPosition], since playPosition was
                    // just set to 0.
                    if (words[0].wordsound.length > 0) {
                        mediaPlayer!!.reset()
                        mediaPlayer!!.setDataSource(Constant.mainImageUrl + words[playPosition].wordsound)
                        mediaPlayer!!.prepare()
                        mediaPlayer!!.start()
                        words[playPosition].is_looked = "Y"
                        if (isPlaying) {
                            mediaPlayer!!.pause()
                            runOnUiThread { adapter.changePlay(-1) }
                            return@setOnCompletionListener
                        }
                        // Marks row 0 in the adapter and scrolls the list. An offset of 0 puts the
                        // playing row at the top edge of the list.
                        runOnUiThread {
                            adapter.change(0)
                            if (playPosition != -1) {
                                rv_aw.scrollToPosition(playPosition)
                                (rv_aw.layoutManager as LinearLayoutManager)?.scrollToPositionWithOffset(playPosition, 0)
                            }
                        }
                    } else {
                        runOnUiThread { btn_aw_start.text = "开始跟读" }
                        isPlaying = true
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    runOnUiThread { btn_aw_start.text = "开始跟读" }
                    isPlaying = true
                    return@setOnCompletionListener
                }
            } else {
                // Advances before loading. A failure below therefore leaves playPosition on the
                // failed word, and the next press of the start button tries that word again.
                playPosition += 1
                Log.d("AssociatedWordsLog1", "2")
                try {
                    if (words[playPosition].wordsound.length > 0) {
                        mediaPlayer!!.reset()
                        mediaPlayer!!.setDataSource(Constant.mainImageUrl + words[playPosition].wordsound)
                        mediaPlayer!!.prepare()
                        mediaPlayer!!.start()
                        words[playPosition].is_looked = "Y"
                        if (isPlaying) {
                            mediaPlayer!!.pause()
                            runOnUiThread { adapter.changePlay(-1) }
                            return@setOnCompletionListener
                        }
                        runOnUiThread {
                            adapter.change(playPosition)
                            if (playPosition != -1) {
                                rv_aw.scrollToPosition(playPosition)
                                (rv_aw.layoutManager as LinearLayoutManager)?.scrollToPositionWithOffset(playPosition, 0)
                            }
                        }
                    } else {
                        runOnUiThread { btn_aw_start.text = "开始跟读" }
                        isPlaying = true
                    }
                } catch (e: IOException) {
                    Log.d("AssociatedWordsTag", "3")
                    e.printStackTrace()
                    runOnUiThread { btn_aw_start.text = "开始跟读" }
                    isPlaying = true
                    return@setOnCompletionListener
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted so the release runs after any task already queued on the player thread.
        // quitSafely lets those queued tasks finish before the looper stops.
        playerHandler.post {
            if (mediaPlayer != null) {
                // 是否在播放
                if (isPlaying) {
                    mediaPlayer!!.stop()
                    mediaPlayer!!.reset()
                    mediaPlayer!!.release()
                    mediaPlayer = null
                }
            }

            if (mediaPlayer != null) {
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
            }
        }
        playerThread.quitSafely()
        //上传所有单词已读信息
        val wordArr = JsonArray()
        for (i in words.indices) {
            if (words[i].is_looked == "Y") {
                val wordsJson = JsonObject()
                //章节ID
                wordsJson.addProperty("book_guid", bookGuid)
                //单元ID，小节ID
                wordsJson.addProperty("detail_guid", detailGuid)
                //单词ID
                wordsJson.addProperty("word_guid", words[i].word_guid)
                wordArr.add(wordsJson)
            }
        }
        val params = JsonObject()
        params.add("word_data", wordArr)
        // Both callbacks are empty, so the outcome of the upload is not acted on.
        OkHttpManagerKt.postAsyncNoDialog(
            this,
            Constant.mainUrl + Constant.recordUserLookWordsData,
            UtilEncryption.encryption(
                Constant.recordUserLookWordsData,
                params,
                this
            ),
            object : ResultCallback<MainBean>() {
                override fun onError(request: Request, exception: Exception) {

                }

                override fun onResponse(response: MainBean) {

                }
            }
        )
    }

    override fun initData() {
        // The !! makes a missing extra throw NullPointerException here, so whatever launches this
        // screen must supply all three strings.
        bookGuid = intent.getStringExtra("book_guid")!!
        detailGuid = intent.getStringExtra("detail_guid")!!
        wordType = intent.getStringExtra("word_type")!!

        val params = JsonObject()
        params.addProperty("book_guid", bookGuid)
        params.addProperty("detail_guid", detailGuid)
        params.addProperty("word_type", wordType)

        OkHttpManagerKt.postAsyncNoDialog(
            this,
            Constant.mainUrl + Constant.wordListByLessonDetailGuid,
            UtilEncryption.encryption(
                Constant.wordListByLessonDetailGuid,
                params,
                this
            ),
            object : ResultCallback<AssociatedWordsBean>() {
                override fun onError(request: Request, exception: Exception) {
                }

                override fun onResponse(response: AssociatedWordsBean) {
                    // For example, a list of 12 words gives the title 本组单词12个.
                    tv_aw_title.text = "本组单词" + response.resultData.size + "个"
                    // words and the adapter get the same list object, so is_looked changes made
                    // during playback are on the entries the adapter holds.
                    words = response.resultData
                    val playVideoCallBack: AssociatedWordsAdapter.PlayVideoCallBack =
                        object : AssociatedWordsAdapter.PlayVideoCallBack() {
                            // A row tap sets the stop flag and then plays only that row's sound.
                            // The new completion listener replaces the chain's listener, so the
                            // chain does not resume on its own. This path does not mark the word
                            // as seen.
                            override fun onCallBack(position: Int, url: String) {
                                btn_aw_start.text = "开始跟读"
                                isPlaying = true
                                playerHandler.post {
                                    try {
                                        if (url.length > 0) {
                                            mediaPlayer!!.reset()
                                            mediaPlayer!!.setDataSource(Constant.mainImageUrl + url)
                                            mediaPlayer!!.prepare()
                                            mediaPlayer!!.start()
                                            runOnUiThread { adapter.changePlay(position) }
                                        }

                                        // Installed even when url is empty, which still removes
                                        // the chain's listener.
                                        mediaPlayer!!.setOnCompletionListener {
                                            runOnUiThread { adapter.changePlay(-1) }
                                        }
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    } catch (e: java.lang.IllegalStateException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }


                    adapter =
                        AssociatedWordsAdapter(this@AssociatedWordsActivity, response.resultData, playVideoCallBack, wordType)
                    rv_aw.adapter = adapter
                }
            }
        )
    }

    override fun setLayout(): Int {
        return R.layout.activity_associated_words
    }


}
