/*
 * Shows a bottom-style popup for recording a short audio clip, playing it back, then uploading it
 * and posting it as a reply to the task identified by guid. A tap on the start area resets and
 * starts the chronometer and starts RecordingService, and broadcasts with action "com.Recording"
 * drive the CompletedView progress. A tap on the stop area reads the elapsed seconds; under two
 * seconds the panel returns to its start state, otherwise one second later it shows the player
 * loaded with the path stored under "audio_path" in the "sp_name_audio" preferences. The complete
 * button uploads that same file, posts its returned URL, reports "1" through the callback and
 * dismisses. Dismissal releases the player, stops the service and restores the window alpha to 1.
 */
package com.dormerel.jcstudentside.ui.pop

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
import android.view.ViewGroup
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
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.service.RecordingService
import com.dormerel.jcstudentside.tool.MD5
import com.dormerel.jcstudentside.tool.NoDoubleClickListener
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UpYunUntil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.view.CompletedView.CompletedView

import java.io.File
import java.io.IOException

import okhttp3.Request

/**
 * All views, the receiver and the service intent are set up in initView during construction, so
 * the listeners capture the given context, guid and callback for the popup's whole life.
 */
class PostingPopWindow(context: Activity, guid: String, call: PopPPCallBack) : PopupWindow(context) {

    /**
     * Created on the first playback and then reused; the dismiss listener releases it and sets it
     * back to null.
     */
    private var player: ExoPlayer? = null

    private lateinit var rlPopRecording: RelativeLayout

    private lateinit var rlPopRecording1: ImageView

    private lateinit var rlPopRecording4: FrameLayout

    private lateinit var cmTime: Chronometer

    private lateinit var btnComplete: Button

    private lateinit var videoView: PlayerView

    private lateinit var tvTime: TextView

    private lateinit var completedView: CompletedView

    /**
     * Whole seconds of the last finished recording, used to build the playback length label.
     */
    private var timer: Int = 0

    private lateinit var receiver: MyReceiver

    /**
     * Records the last action taken: 1 after recording starts, 2 after stop is tapped, 3 after
     * complete is tapped.
     */
    var stopNumber: Int = 0

    /**
     * The same intent starts the recording service and is used for every stopService call, so all
     * of them target the same service.
     */
    private lateinit var intent: Intent

    /**
     * 当前秒计数
     */
    private var lockTimer = 0

    init {

        initView(context, guid, call)
    }

    /**
     * 初始化视频播放器资源
     * @param uri
     * @param context
     */
    private fun initializePlayer(uri: String, context: Activity) {
        // Only the first call builds a player and binds it to videoView; later calls just prepare
        // a new source on the existing instance.
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(
                    DefaultRenderersFactory(context), DefaultTrackSelector(), DefaultLoadControl())
            videoView.player = player
        }
        val dataSourceFactory = DefaultDataSourceFactory(
                context, "exoplayer-codelab")
        val videoSource = ExtractorMediaSource(Uri.parse(uri),
                dataSourceFactory, DefaultExtractorsFactory(), null, null)
        // Prepares without resetting the playback position but with the player state reset,
        // replacing any previously loaded clip.
        player!!.prepare(videoSource, false, true)
    }

    /**
     * 停止录音
     * @param context
     */
    fun stopRecord(context: Activity) {

        cmTime.stop()

        // The text is read after stop, so it holds the final elapsed value; timer and lockTimer
        // both end up with the same seconds.
        val seconds = getChronometerSeconds(cmTime)
        timer = seconds.toInt()
        lockTimer = getChronometerSeconds(cmTime).toInt()
        // For example a chronometer showing "00:01" gives 1 second, so the service is stopped and
        // the start view is shown again.
        if (seconds.toInt() < 2) {
            context.stopService(intent)
            ToastUtil.showShortToast("录音时间太短，请重新录制")
            completedView.visibility = View.GONE
            rlPopRecording1.visibility = View.GONE
            rlPopRecording.visibility = View.VISIBLE
            cmTime.base = SystemClock.elapsedRealtime()//清除计时器
        } else {
            context.stopService(intent)
            // The player UI is revealed and the file loaded one second after the service is
            // stopped.
            Handler().postDelayed({

                btnComplete.visibility = View.VISIBLE

                videoView.visibility = View.VISIBLE
                rlPopRecording1.visibility = View.GONE

                rlPopRecording.visibility = View.GONE
                rlPopRecording4.visibility = View.GONE
                ToastUtil.showShortToast("录音结束...")
                tvTime.visibility = View.GONE
                cmTime.visibility = View.GONE
                // Pads single digits so 7 seconds reads "00:07" and 12 seconds reads "00:12".
                if (timer >= 10) {
                    tvTime.text = "00:$timer"
                } else {
                    tvTime.text = "00:0$timer"
                }



                // The default of "" means no stored path leaves the player unprepared.
                val path = context.getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE).getString("audio_path", "")

                if (path!!.trim { it <= ' ' }.isNotEmpty()) {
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
     * 取消监听
     * @param context
     */
    fun stopRecord1(context: Activity){
        // Any exception, such as the receiver already being unregistered by the complete button,
        // is ignored.
        try {
            /**
             * 取消监听 绑定
             */
           context.unregisterReceiver(receiver)
        } catch (e: Exception) {

        }
    }
    /**
     * 销毁服务
     * @param context
     */
    fun stopRecord2(context: Activity){
        // Any exception from stopping the service is ignored.
        try {
            context.stopService(intent)
        } catch (e: Exception) {

        }
    }

    private fun initView(context: Activity, guid: String, call: PopPPCallBack) {
        val inflater = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = inflater.inflate(R.layout.popupwindow_posting, null)

        rlPopRecording = contentView.findViewById(R.id.rl_pop_recording)
        rlPopRecording1 = contentView.findViewById(R.id.rl_pop_recording1)
        rlPopRecording4 = contentView.findViewById(R.id.rl_pop_recording4)

        cmTime = contentView.findViewById(R.id.cm_pop_timer)
        btnComplete = contentView.findViewById(R.id.btn_reading_mission_sub)

        val rlnt = contentView.findViewById<RelativeLayout>(R.id.rl_not_use_play)

        val video_time = contentView.findViewById<TextView>(R.id.exo_position)

        val total_time = contentView.findViewById<TextView>(R.id.exo_duration)

        // Empty listeners make these views clickable, so they take taps themselves instead of
        // letting them reach the views beneath.
        rlnt.setOnClickListener { }
        video_time.setOnClickListener { }
        total_time.setOnClickListener { }

        videoView = contentView.findViewById(R.id.video_view)
        tvTime = contentView.findViewById(R.id.tv_pop_timer)
        completedView = contentView.findViewById(R.id.cv_item_posting)
        // The receiver is registered here and stays registered until stopRecord1 or the complete
        // button unregisters it.
        receiver = MyReceiver() //接收器对象

        val filter = IntentFilter() //创建IntentFilter对象
        filter.addAction("com.Recording")
        //注册Broadcast Receiver
       context.registerReceiver(receiver, filter)

        intent = Intent(context, RecordingService::class.java) //Intent对象，用于启动服务
        // Starting a recording shows the stop and progress views, resets the chronometer base to
        // zero and then starts the service.
        rlPopRecording.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                stopNumber = 1
                rlPopRecording1.visibility = View.VISIBLE
                rlPopRecording.visibility = View.GONE
                rlPopRecording4.visibility = View.VISIBLE
                completedView.visibility = View.VISIBLE
                cmTime.base = SystemClock.elapsedRealtime()// 初始化

                cmTime.format = "%s"
                cmTime.start()

                ToastUtil.showShortToast("开始录音...")

                context.startService(intent) //启动服务
            }
        })
        // Stopping goes through stopRecord with the same context, which decides between the
        // too-short reset and the playback view.
        rlPopRecording1.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                stopNumber = 2
                stopRecord(context)


            }
        })
        btnComplete.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                stopNumber = 3
                try {
                    /**
                     * 取消监听 绑定
                     */
                    context.unregisterReceiver(receiver)
                } catch (e: Exception) {

                }
                // Reads the same preference key as stopRecord, so the uploaded file is the one
                // just played back.
                val mPathAudio = context.getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE).getString("audio_path", "")
                val file = File(mPathAudio!!)
                // The upload result string is used both as the source URL and, hashed, as the file
                // name.
                UpYunUntil.parallelUpload1(file, object : UpYunUntil.ResultCallbackUp() {
                    override fun onError(error: String) {
                        ToastUtil.showShortToast(error)
                    }

                    override fun onResponse(result: String) {
                        try {
                            val jsonObject = JsonObject()
                            jsonObject.addProperty("task_guid", guid)
                            jsonObject.addProperty("task_category_id", 2)
                            val sourcesarray = JsonArray()
                            val jsonObject1 = JsonObject()
                            // The name is the MD5 of the returned URL plus ".mp3", so the same URL
                            // always yields the same name.
                            jsonObject1.addProperty("sources_name", MD5.md5(result) + ".mp3")
                            jsonObject1.addProperty("sources_url", result)
                            jsonObject1.addProperty("mimetype", "audio/mp3")
                            sourcesarray.add(jsonObject1)
                            jsonObject.add("sources", sourcesarray)
                            // The JSON body is passed through UtilEncryption together with the
                            // endpoint path before being posted to mainUrl plus that path.
                            OkHttpManagerKt.postAsync1(context, Constant.mainUrl + Constant.menberTeskstdReplyCreate, UtilEncryption.encryption(Constant.menberTeskstdReplyCreate, jsonObject, context), object : ResultCallback<String>() {
                                override fun onResponse(response: String) {


                                    // The caller is told the reply succeeded before dismiss runs
                                    // the cleanup in the dismiss listener.
                                    call.call("1")

                                    dismiss()
                                }

                                override fun onError(request: Request, e: Exception) {
                                }

                            }, "加载中")

                        } catch (e: Exception) {

                        }

                    }
                })

            }
        })
        this.contentView = contentView
        this.width = ViewGroup.LayoutParams.MATCH_PARENT

        // Fixed height of 240 dp converted to pixels; the width spans the screen.
        this.height = ToastUtil.dip2px(context, 240f)
        // Runs on every dismissal, including outside taps, so the player and service are cleaned
        // up however the popup closes.
        this.setOnDismissListener {

            if (player != null) {
                player!!.release()
                player = null
            }
            context.stopService(intent)
            backgroundAlpha(context, 1f)
        }

        this.isFocusable = true


        this.isTouchable = true
        // A background drawable together with isOutsideTouchable lets a tap outside the popup
        // dismiss it.
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        this.isOutsideTouchable = true

        this.update()
    }

    /**
     * Applies the alpha to the whole activity window and adds FLAG_DIM_BEHIND; the dismiss
     * listener calls this with 1 to undo any dimming.
     */
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

    /**
     * Implemented by the caller; call receives "1" once the reply is posted successfully.
     */
    abstract class PopPPCallBack {
        abstract fun call(id: String)
    }

    /**
     * 自定义一个BroadcastReceiver这个类要继承BroadcastReceiver
     */
    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            /**
             * 得到广播中得到的数据，并显示出来
             */
            val bundle = intent.extras
            // A missing "count" falls back to 0, which gives a progress of (0 - 20) * 3 = -60.
            val count = bundle!!.getDouble("count", 0.toDouble())
            // Maps count to progress by subtracting 20 and tripling, for example a count of 50
            // gives 90.
            completedView.setProgress((count.toInt() - 20) * 3)
        }
    }

    companion object {

        /**
         * Parses the chronometer text into total seconds, returned as a string.
         */
        fun getChronometerSeconds(cmt: Chronometer): String {
            val time = cmt.text.toString()
            val timeArray: Array<String>
            // Eight characters are read as hours, minutes and seconds, for example "01:02:03"
            // gives 3600 + 120 + 3 = 3723.
            if (time.length == 8) {
                timeArray = time.split(":").toTypedArray()
                return (Integer.parseInt(timeArray[0]) * 3600 + Integer.parseInt(timeArray[1]) * 60 + Integer.parseInt(timeArray[2])).toString()

            } else if (time.length == 5) {
                timeArray = time.split(":").toTypedArray()
                return (Integer.parseInt(timeArray[0]) * 60 + Integer.parseInt(timeArray[1])).toString()
            }

            // Text of any other length yields "0", which stopRecord treats as too short.
            return "0"
        }
    }
}
