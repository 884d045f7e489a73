/*
 * Records audio through RecordingService inside a popup, shows a running timer and a progress view
 * fed by broadcasts, then plays the recording back and hands the file to a callback. Construction
 * inflates the layout, registers a receiver for "com.Recording" and builds the service intent. The
 * start button starts the chronometer and the service, and the stop button calls stopRecord.
 * stopRecord rejects takes under two seconds, and otherwise, after a one-second delay, reads the
 * saved path from the "sp_name_audio" preferences and prepares an ExoPlayer. Completing
 * unregisters the receiver, passes the file to PopPPCallBack and dismisses the popup, and
 * dismissal releases the player, stops the service and restores the window alpha.
 */
package com.dormerel.jcstudentside.team.pop

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.service.RecordingService
import com.dormerel.jcstudentside.tool.NoDoubleClickListener
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.ui.view.CompletedView.CompletedView
import java.io.File
import java.io.IOException

/**
 * 录制音频
 */
class MatchPostingPopWindow(context: Activity, call: PopPPCallBack) : PopupWindow(context) {
    private lateinit var completedView: CompletedView
    private var receiver: MyReceiver? = null
    /**
     * Whole seconds read from the chronometer text when recording stops, used later to format
     * tvTime.
     */
    private var recordedSeconds = 0
    private var lockTimer = 0
    private lateinit var cmTime: Chronometer
    private lateinit var tvTime: TextView
    private lateinit var intent: Intent
    private lateinit var rlPopRecording: RelativeLayout
    private lateinit var ivStopRecording: ImageView
    private lateinit var flRecordingProgress: FrameLayout
    private lateinit var btnComplete: Button
    /**
     * Records the last button action: 1 after start, 2 after stop, 3 after complete.
     */
    var stopNumber = 0

    /**
     * Elapsed time comes from the chronometer's displayed text, so "00:05" yields 5 and "00:01"
     * yields 1, which is rejected.
     */
    fun stopRecord(context: Activity) {
        cmTime.stop()
        val chronometerSeconds =
            getChronometerSeconds(
                cmTime
            )
        recordedSeconds = chronometerSeconds.toInt()
        lockTimer =
            getChronometerSeconds(
                cmTime
            ).toInt()
        if (chronometerSeconds.toInt() < 2) {
            //时间太短不合法
            context.stopService(intent)
            ToastUtil.showShortToast("录音时间太短，请重新录制")
            completedView.visibility = View.GONE
            ivStopRecording.visibility = View.GONE
            rlPopRecording.visibility = View.VISIBLE
            // Moving the base to now while the chronometer is stopped makes it display zero for
            // the next attempt.
            cmTime.base = SystemClock.elapsedRealtime()
        } else {
            context.stopService(intent)
            // The handler posts to the looper of the thread that calls stopRecord, and the
            // playback UI and the path lookup run one second after the service is stopped.
            val handler = Handler()
            handler.postDelayed({
                //时间合法
                btnComplete.visibility = View.VISIBLE
                videoView.visibility = View.VISIBLE
                ivStopRecording.visibility = View.GONE
                rlPopRecording.visibility = View.GONE
                flRecordingProgress.visibility = View.GONE
                ToastUtil.showShortToast("录音结束...")
                tvTime.visibility = View.GONE
                cmTime.visibility = View.GONE
                // Pads single digits, so 7 becomes "00:07" and 42 becomes "00:42".
                if (recordedSeconds >= 10) {
                    tvTime.text = "00:$recordedSeconds"
                } else {
                    tvTime.text = "00:0$recordedSeconds"
                }
                //                   获取录音文件地址
                val sp =
                    context.getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE)
                val path = sp.getString("audio_path", "")
                // A blank or whitespace-only stored path skips playback setup entirely.
                if (!path!!.trim { it <= ' ' }.isEmpty()) {
                    try {
                        initializePlayer(path, context)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
            }, 1000)
        }
    }

    /**
     * Swallows any exception, so calling this after the receiver is already unregistered has no
     * visible effect.
     */
    fun stopRecord1(context: Activity) {
        try {
            context.unregisterReceiver(
                receiver
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Exceptions from stopping the service are silently ignored.
     */
    fun stopRecord2(context: Activity) {
        try {
            context.stopService(intent)
        } catch (e: Exception) {
        }
    }

    private fun initView(context: Activity, call: PopPPCallBack) {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(
            R.layout.popupwindow_posting,
            null
        )
        rlPopRecording = view.findViewById(R.id.rl_pop_recording)
        ivStopRecording = view.findViewById(R.id.rl_pop_recording1)
        flRecordingProgress =
            view.findViewById(R.id.rl_pop_recording4)
        cmTime = view.findViewById(R.id.cm_pop_timer)
        btnComplete = view.findViewById(R.id.btn_reading_mission_sub)
        val rlNotUsePlay: RelativeLayout =
            view.findViewById(R.id.rl_not_use_play)
        val tvPosition: TextView = view.findViewById(R.id.exo_position)
        val tvDuration: TextView = view.findViewById(R.id.exo_duration)
        // These empty listeners make the views clickable, so taps on them are consumed there
        // instead of reaching views underneath.
        rlNotUsePlay.setOnClickListener { }
        tvPosition.setOnClickListener { }
        tvDuration.setOnClickListener { }
        videoView = view.findViewById(R.id.video_view)
        tvTime = view.findViewById(R.id.tv_pop_timer)
        completedView = view.findViewById(R.id.cv_item_posting)
        //监听Service传过来的值
        receiver = MyReceiver()
        val filter = IntentFilter()
        // Only broadcasts with this action reach MyReceiver, which drives completedView's progress
        // while recording.
        filter.addAction("com.Recording")
        context.registerReceiver(receiver, filter)
        //录音Service
        intent = Intent(context, RecordingService::class.java)
        //开始录音;记录开始录音按钮状态
        rlPopRecording.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                stopNumber = 1
                ivStopRecording.visibility = View.VISIBLE
                rlPopRecording.visibility = View.GONE
                flRecordingProgress.visibility = View.VISIBLE
                completedView.visibility = View.VISIBLE
                // Resetting the base to now makes the display count from zero, and the "%s" format
                // shows the bare elapsed time.
                cmTime.base = SystemClock.elapsedRealtime()
                cmTime.format = "%s"
                cmTime.start()
                ToastUtil.showShortToast("开始录音...")
                context.startService(intent)
            }
        })
        //结束录音
        ivStopRecording.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                stopNumber = 2
                stopRecord(context)
            }
        })
        btnComplete.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                stopNumber = 3
                // The receiver may already have been removed through stopRecord1, so the failure
                // is caught and ignored.
                try {
                    context.unregisterReceiver(
                        receiver
                    )
                } catch (e: Exception) {
                }
                //返回录音结果
                val sp = context.getSharedPreferences(
                    "sp_name_audio",
                    Context.MODE_PRIVATE
                )
                val audio_path = sp.getString("audio_path", "")
                // The file is built from whatever path is currently stored, and the callback runs
                // before dismiss triggers the cleanup in the dismiss listener.
                val file = File(audio_path!!)
                call.call(file)
                dismiss()
            }
        })
        this.contentView = view
        this.width = WindowManager.LayoutParams.MATCH_PARENT
        // The height is fixed at 240dp converted to pixels, while the width fills the parent.
        this.height = ToastUtil.dip2px(
            context,
            240f
        )
        // Every dismissal, including a tap outside, releases and clears the player so a later
        // initializePlayer creates a fresh one.
        setOnDismissListener {
            if (player != null) {
                player!!.release()
                player = null
            }
            context.stopService(intent)
            backgroundAlpha(
                context,
                1.0f
            )
        }
        // A focusable popup with a non-null background and outside touches enabled is dismissed
        // when the user taps outside it.
        this.isFocusable = true
        this.isTouchable = true
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.isOutsideTouchable = true
        this.update()
    }

    //设置添加屏幕的背景透明度
    fun backgroundAlpha(
        context: Activity,
        bgAlpha: Float
    ) {
        // Changes the hosting activity's whole window alpha (0.0 to 1.0) and adds the dim-behind
        // flag, and callers pass 1.0 to restore full opacity.
        val lp: WindowManager.LayoutParams =
            context.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

    private lateinit var videoView: PlayerView
    private var player: ExoPlayer? = null

    /**
     * The player is created once and attached to videoView, and later calls reuse it with a new
     * media source. A plain path parsed this way has no scheme, which the default data source
     * reads as a local file. prepare keeps the position but resets state, and playWhenReady is
     * never set here, so playback waits for the player controls.
     */
    private fun initializePlayer(uri: String, context: Activity) {
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(
                DefaultRenderersFactory(context),
                DefaultTrackSelector(),
                DefaultLoadControl()
            )
            videoView.player = player
        }
        val dataSourceFactory = DefaultDataSourceFactory(
            context, "exoplayer-codelab"
        )
        val videoUri = Uri.parse(uri)
        val extractorsFactory = DefaultExtractorsFactory()
        val mediaSource: MediaSource = ExtractorMediaSource(
            videoUri,
            dataSourceFactory,
            extractorsFactory,
            null,
            null
        )
        player!!.prepare(mediaSource, false, true)
    }

    /**
     * 通过广播接收数据
     */
    inner class MyReceiver : BroadcastReceiver() {
        /**
         * The level arrives as a double under "count", defaulting to 0.0; for example, 50.7
         * truncates to 50 and gives progress (50 - 20) * 3 = 90, while 10 gives -30.
         */
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            val bundle = intent.extras
            val count =
                bundle!!.getDouble("count", 0.0)
            completedView.setProgress((count.toInt() - 20) * 3)
        }
    }

    /**
     * Implemented by the caller to receive the recorded file when the complete button is pressed.
     */
    abstract class PopPPCallBack {
        abstract fun call(file: File)
    }

    companion object {
        //获取计时器总共用时多少秒
        fun getChronometerSeconds(cmt: Chronometer): String {
            val time = cmt.text.toString()
            if (time.length == 8) {
                val split =
                    time.split(":").toTypedArray()
                return (split[0].toInt() * 3600 + split[1].toInt() * 60 + split[2].toInt()).toString()
            }
            if (time.length == 5) {
                val split =
                    time.split(":").toTypedArray()
                return (split[0].toInt() * 60 + split[1].toInt()).toString()
            }
            return "0"
        }
    }

    /**
     * Runs initView at construction, so the lateinit views and the service intent are set before
     * any public method can be called.
     */
    init {
        initView(context, call)
    }
}
