/*
 * Plays one network video with ExoPlayer, resumes it from a locally saved percentage, and reports
 * viewing progress when the screen is destroyed. initData reads the intent extras, picks the key
 * sGuid, may fetch the video detail, and calls initializePlayer. initializePlayer creates the
 * player and a 500 ms watch-time ticker, prepares the source and attaches listeners through
 * initViewListener. The first STATE_READY seeks to the saved percentage and sets isPlay. onDestroy
 * then reads percentage, isPlay, videoDuration and watchTime to post progress, study-duration and
 * viewed records, saves local progress, and releases the player. Orientation changes resize the
 * player view and switch the window's full-screen flags.
 */
package com.dormerel.jcstudentside.ui.activity.video

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.classPunchIn.bean.StudyDurationBean
import com.dormerel.jcstudentside.find.bean.FindVideoEvent
import com.dormerel.jcstudentside.model.video.VideoDetailBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import kotlinx.android.synthetic.main.activity_play_video.*
import okhttp3.Request
import org.greenrobot.eventbus.EventBus

class PlayVideoActivity : BaseKtActivity() {
    /**
     * Created once in initializePlayer; null before initData runs, so code that may run earlier
     * must check it.
     */
    private var exoPlayer: ExoPlayer? = null
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    private var screenHalfWidth: Int = 0
    /**
     * Set on each configuration change; tryFullScreen receives its negation, so landscape means
     * full screen.
     */
    private var portrait: Boolean = false
    private var timer: CountDownTimer? = null
    /**
     * Counts 500 ms ticks while the player is ready and playing; onDestroy halves it to get
     * seconds.
     */
    private var watchTime: Int = 0
    private var sourceUrl = ""
    /**
     * Becomes true at the first STATE_READY; onDestroy then computes a fresh percentage instead of
     * reposting the one passed in.
     */
    private var isPlay = false
    /**
     * Player duration in milliseconds, taken at the first STATE_READY and 0 until then; every
     * percentage calculation checks it for 0 before dividing.
     */
    private var videoDuration = 0L
    /**
     * Empty unless the detail_guid extra is present; when empty, onDestroy skips the progress
     * report and the FindVideoEvent entirely.
     */
    private var detailGuid = ""
    private var itemPosition = -1
    private var sourceGuid = ""
    /**
     * Only the value 1 makes onDestroy post the study duration for classGuid.
     */
    private var isMeans = 0
    private var classGuid = ""
    /**
     * Key for local progress and for like/collect requests: the sourceGuid extra, or the url when
     * that extra is missing.
     */
    private var sGuid = "-1"
    private var isSeekComp = false//是否跳转进度条
    /**
     * Both flags start true and are replaced by the detail response; the like and collect click
     * listeners are attached only after that response arrives.
     */
    private var isLiked = true
    private var isCollected = true
    /**
     * Starts as the percentage extra and is forced to 100 at STATE_ENDED, which sends onDestroy
     * into its completed branch.
     */
    private var percentage = 0

    /**
     * Wires the playback buttons and the player listener. It requires exoPlayer to be non-null, so
     * it is only called at the end of initializePlayer.
     */
    private fun initViewListener() {
        iv_exo_scale.setOnClickListener {
            fullChangeScreen()
        }
        exo_pause.setOnClickListener {
            // Pausing shows the large overlay play image; both play controls below hide it again.
            exoPlayer?.playWhenReady = false
            iv_exo_play_img.visibility = View.VISIBLE
        }
        exo_play.setOnClickListener {
            exoPlayer?.playWhenReady = true
            iv_exo_play_img.visibility = View.GONE
        }
        iv_exo_play_img.setOnClickListener {
            exoPlayer!!.playWhenReady = true
            iv_exo_play_img.visibility = View.GONE
        }
        // Adds a new listener on every call, so each initializePlayer call attaches one more
        // listener.
        exoPlayer!!.addListener(object : Player.EventListener {
            override fun onLoadingChanged(isLoading: Boolean) {

            }

            override fun onSeekProcessed() {

            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            }

            // Only the ready, buffering and ended states are handled; idle and errors leave the UI
            // unchanged.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        progress_loading.visibility = View.GONE
                        // Player.STATE_READY recurs after every buffering pause. This flag limits
                        // the duration capture and the restore seek to the first ready state, so
                        // later ones do not jump back.
                        if (!isSeekComp) {
                            videoDuration = exoPlayer!!.duration
                            val videoProgress = SharedPreferencesUtils.getVideoProgress(this@PlayVideoActivity, sGuid)
                            // Only a saved value from 1 to 99 resumes. For example, duration
                            // 300000 ms and saved 40 gives 300000 / 100 * 40 = 120000 ms. A saved
                            // 0 or 100 restarts from the beginning.
                            if (videoProgress in 1..99) {
                                exoPlayer!!.seekTo(videoDuration / 100 * videoProgress)
                            } else {
                                exoPlayer!!.seekTo(0)
                            }
                            // isPlay is set once the player is first ready, so onDestroy reports
                            // a new percentage to the server.
                            isPlay = true
                            isSeekComp = true
                        }
                    }
                    Player.STATE_BUFFERING -> {
                        // The loading spinner stays visible until the next STATE_READY.
                        progress_loading.visibility = View.VISIBLE
                    }
                    Player.STATE_ENDED -> {
                        percentage = 100
                    }
                }
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {
            }

            override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
            }

            override fun onPositionDiscontinuity(reason: Int) {

            }

            override fun onRepeatModeChanged(repeatMode: Int) {
            }

            override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, reason: Int) {
            }

            override fun onPlayerError(error: ExoPlaybackException?) {

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()

        // Calls onFinish directly before cancel; here onFinish does nothing, so the effect is that
        // the ticker stops and watchTime is frozen.
        timer?.apply {
            onFinish()
            cancel()
        }
        if (detailGuid.isNotEmpty()) {
            val jsonObject = JsonObject()
            // A finished video reports 100 regardless of the current position. The list is
            // notified through EventBus with itemPosition before the request goes out, and server
            // errors are ignored.
            if (percentage == 100) {
                jsonObject.addProperty("detail_guid", detailGuid)
                jsonObject.addProperty("percentage", 100)
                EventBus.getDefault().post(FindVideoEvent("刷新", itemPosition, 100))
                OkHttpManagerKt.postAsync1NoDialog(
                        this,
                        Constant.mainUrl + Constant.recordVideoSpecialVideo,
                        UtilEncryption.encryption(Constant.recordVideoSpecialVideo, jsonObject, this),
                        object : ResultCallback<String>() {
                            override fun onError(request: Request, exception: Exception) {

                            }

                            override fun onResponse(response: String) {
                            }

                        }
                )
            } else {
                if (isPlay) {
                    jsonObject.addProperty("detail_guid", detailGuid)
                    var percentage = 0L
                    // Guards against a division by zero when the player never became ready.
                    // Example: position 90000 ms with duration 300000 ms gives 9000000 / 300000 =
                    // 30.
                    if (videoDuration != 0L)
                        percentage = (exoPlayer!!.currentPosition * 100 / videoDuration.toInt())

                    jsonObject.addProperty("percentage", percentage)
                    // The list is told the new percentage right away, without waiting for the
                    // server, whose response is ignored.
                    EventBus.getDefault().post(FindVideoEvent("刷新", itemPosition, percentage.toInt()))

                    OkHttpManagerKt.postAsync1NoDialog(
                            this,
                            Constant.mainUrl + Constant.recordVideoSpecialVideo,
                            UtilEncryption.encryption(Constant.recordVideoSpecialVideo, jsonObject, this),
                            object : ResultCallback<String>() {
                                override fun onError(request: Request, exception: Exception) {

                                }

                                override fun onResponse(response: String) {
                                }

                            }
                    )
                }else{
                    // The video never became ready, so the percentage passed in is sent back
                    // unchanged and nothing goes to the server.
                    EventBus.getDefault().post(FindVideoEvent("刷新", itemPosition, percentage))
                }
            }
        }

        if (isMeans == 1) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("class_guid", classGuid)
            // Ticks are 500 ms apart, so halving gives seconds; 120 ticks report 60 s.
            jsonObject.addProperty("duration", (watchTime / 2))
            Log.d("PlayVideoLog1",jsonObject.toString())
            OkHttpManagerKt.postAsyncNoDialog(
                    this,
                    Constant.mainUrl + Constant.recordStudyDuration,
                    UtilEncryption.encryption(Constant.recordStudyDuration, jsonObject, this),
                    object : ResultCallback<StudyDurationBean>() {
                        override fun onError(request: Request, exception: Exception) {
                        }

                        override fun onResponse(response: StudyDurationBean) {
                            // A toast appears only when the server marks the day's check-in as
                            // complete; errors are ignored.
                            if (response.resultData.is_complete) {
                                ToastUtil.showLongToast("完成今日打卡")
                            }
                        }

                    }
            )
        }
        // Reports a viewed record only for videos opened with a sourceGuid. The percentage is
        // recomputed from the current position and falls back to 0 if the player never became
        // ready.
        if (sourceGuid.isNotEmpty()){
            var percentage = 0L
            if (videoDuration != 0L)
                percentage = (exoPlayer!!.currentPosition * 100 / videoDuration.toInt())

            MyApplication.recordVideoViewed(
                    this, object : MyApplication.MainCallBack() {
                override fun callback(success: Boolean) {

                }
            }, percentage.toInt(), sourceGuid
            )
        }
        // Progress is stored under sGuid: the sourceGuid extra, or the url when there is none.
        if (videoDuration != 0L) {
            //保存播放进度
            val percentage = (exoPlayer!!.currentPosition * 100 / videoDuration.toInt())
            // The next launch with the same sGuid reads this value back at the first STATE_READY;
            // 100 or 0 makes that launch start from the beginning.
            SharedPreferencesUtils.setVideoProgress(this@PlayVideoActivity, sGuid, percentage.toInt())
        } else {
            SharedPreferencesUtils.setVideoProgress(this@PlayVideoActivity, sGuid, 0)
        }
        // Release comes last because every step above reads currentPosition from the player.
        exoPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        // Pausing on onPause stops the ticker from counting, because the ticker counts only while
        // playWhenReady is true.
        if (exoPlayer != null) {
            if (exoPlayer!!.playWhenReady) {
                exoPlayer!!.playWhenReady = false
            }
        }
    }

    /**
     * Reads the screen size first, because setScreenRate sizes the player view from it.
     */
    override fun initView() {
        initScreenInfo()
        setScreenRate()
        iv_exo_back.setOnClickListener {
            // In landscape the back button only rotates back to portrait; it finishes the activity
            // only in portrait.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fullChangeScreen();
            } else {
                finish()
            }
        }
        initSpinner()
    }

    private fun initSpinner() {
        val types = ArrayList<String>()
        types.add("倍速")
        types.add("1倍")
        types.add("1.25倍")
        types.add("1.5倍")
        types.add("2倍")
        // 适配器
        val arr_adapter =
            ArrayAdapter(
                this,
                R.layout.item_spinner_select_two,
                types
            )
        // 设置样式
        arr_adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)

        sp_gr.prompt = "倍速"
        sp_gr.adapter = arr_adapter
        sp_gr.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            // Position 0 is the label entry and, like position 1, sets normal speed. Selections
            // made before the player exists are ignored.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                exoPlayer ?: return
                when (position) {
                    0 -> {
                        //正常速度
                        exoPlayer!!.playbackParameters = PlaybackParameters(1f)
                    }
                    1 -> {
                        //正常速度
                        exoPlayer!!.playbackParameters = PlaybackParameters(1f)
                    }
                    2 -> {
                        //1.25倍速播放
                        exoPlayer!!.playbackParameters = PlaybackParameters(1.25f)
                    }
                    3 -> {
                        //1.5倍速播放
                        exoPlayer!!.playbackParameters = PlaybackParameters(1.5f)
                    }
                    4 -> {
                        //2倍速播放
                        exoPlayer!!.playbackParameters = PlaybackParameters(2f)
                    }
                }
            }

        }


    }

    /**
     * Fetches title, like count and like/collect state for the source. On error the detail panel
     * is hidden and the like and collect buttons never get click listeners.
     */
    private fun getVideoDetail(guid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("source_guid", guid)
        OkHttpManagerKt.postAsyncNoDialog(
                this,
                Constant.mainUrl + Constant.getVideoDetail,
                UtilEncryption.encryption(Constant.getVideoDetail, jsonObject, this),
                object : ResultCallback<VideoDetailBean>() {
                    override fun onError(request: Request, exception: Exception) {
                        ll_play_detail.visibility = View.GONE
                    }

                    override fun onResponse(response: VideoDetailBean) {
                        ll_play_detail.visibility = View.VISIBLE
                        tv_resources_title2.text = response.resultData.sources_name
                        tv_gr_like.text = response.resultData.like_num.toString()
                        // A value of 1 means liked; any other value shows the not-liked image and
                        // sets isLiked to false.
                        if (response.resultData.is_like != 1) {
                            Glide.with(this@PlayVideoActivity).load(R.mipmap.new_like2).into(iv_gr_like)
                        } else {
                            Glide.with(this@PlayVideoActivity).load(R.mipmap.new_like1).into(iv_gr_like)
                        }
                        isLiked = response.resultData.is_like == 1
                        if (response.resultData.is_collect != 1) {
                            isCollected = false
                            tv_gr_collect.text = "未收藏"
                            Glide.with(this@PlayVideoActivity).load(R.mipmap.new_collect2).into(iv_gr_collect)
                        } else {
                            tv_gr_collect.text = "已收藏"
                            isCollected = true
                            Glide.with(this@PlayVideoActivity).load(R.mipmap.new_collect1).into(iv_gr_collect)
                        }

                        iv_gr_like.setOnClickListener { clickLike() }
                        iv_gr_collect.setOnClickListener { clickCollect() }

                    }

                })

    }

    /**
     * Updates the count, the flag and the image locally before the request, and the response is
     * ignored, so the view can drift from the server. The request body carries only sGuid, not the
     * new state.
     */
    private fun clickLike() {
        if (isLiked) {
            // The count is parsed back from the view text. isLiked true means the video is
            // currently liked, so clicking removes one.
            val parseInt = tv_gr_like.text.toString().toInt() - 1
            tv_gr_like.text = parseInt.toString()
        } else {
            val parseInt = tv_gr_like.text.toString().toInt() + 1
            tv_gr_like.text = parseInt.toString()
        }
        isLiked = !isLiked
        if (isLiked) {
            Glide.with(this).load(R.mipmap.new_like1).into(iv_gr_like)
        } else {
            Glide.with(this).load(R.mipmap.new_like2).into(iv_gr_like)
        }
        val jsonObject = JsonObject()
        jsonObject.addProperty("source_guid", sGuid)
        OkHttpManagerKt.postAsyncNoDialog(
                this,
                Constant.mainUrl + Constant.userSourceLikeRecord,
                UtilEncryption.encryption(Constant.userSourceLikeRecord, jsonObject, this),
                object : ResultCallback<MainBean>() {
                    override fun onError(request: Request, exception: Exception) {
                    }

                    override fun onResponse(response: MainBean) {
                    }

                }
        )
    }

    /**
     * Flips the flag and updates the view first. The request carries only sGuid, and the response
     * is not checked.
     */
    private fun clickCollect() {
        isCollected = !isCollected

        if (isCollected) {
            tv_gr_collect.text = "已收藏"
            Glide.with(this).load(R.mipmap.new_collect1).into(iv_gr_collect)
        } else {
            tv_gr_collect.text = "未收藏"
            Glide.with(this).load(R.mipmap.new_collect2).into(iv_gr_collect)
        }

        val jsonObject = JsonObject()
        jsonObject.addProperty("source_guid", sGuid)
        OkHttpManagerKt.postAsyncNoDialog(
                this,
                Constant.mainUrl + Constant.userSourceCollectRecord,
                UtilEncryption.encryption(Constant.userSourceCollectRecord, jsonObject, this),
                object : ResultCallback<MainBean>() {
                    override fun onError(request: Request, exception: Exception) {
                    }

                    override fun onResponse(response: MainBean) {
                    }

                }
        )


    }

    override fun initData() {
        // The url extra is required; the non-null assertion throws if it is missing.
        sourceUrl = intent.getStringExtra("url")!!
        isMeans = intent.getIntExtra("isMeans", 0)
        if (intent.getStringExtra("classGuid") != null) {
            classGuid = intent.getStringExtra("classGuid")!!
        }
        // With a sourceGuid, that id keys progress and the detail is fetched. Without it, the url
        // itself becomes the key and the detail panel is hidden.
        if (intent.getStringExtra("sourceGuid") != null) {
            sourceGuid = intent.getStringExtra("sourceGuid")!!
            sGuid = sourceGuid
            getVideoDetail(sourceGuid)
        } else {
            sGuid = sourceUrl
            ll_play_detail.visibility = View.GONE
        }
        percentage = intent.getIntExtra("percentage", 0)


        if (intent.getStringExtra("detail_guid") != null) {
            detailGuid = intent.getStringExtra("detail_guid")!!
            // The position defaults to 0 here only when detail_guid is present; otherwise it stays
            // at -1, but then no event is posted.
            itemPosition = intent.getIntExtra("itemPosition", 0)
        }

        // URLs that already contain the fixed media host prefix are played as given; any other
        // value is treated as a path and prefixed with Constant.mainImageUrl.
        if (sourceUrl.contains("https://media.example/") || sourceUrl.contains("http://media.example/")
        ) {
            initializePlayer(sourceUrl)
        } else {
            initializePlayer(Constant.mainImageUrl + sourceUrl)
        }
    }

    /**
     * Builds a progressive (non-adaptive) media source fetched over HTTP with a fixed user-agent
     * string.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        return ExtractorMediaSource.Factory(
            DefaultHttpDataSourceFactory(
                "exoplayer-codelab"
            )
        )
            .createMediaSource(uri)
    }


    /**
     * The player and the ticker are created only on the first call; later calls reuse them and
     * only prepare a new source.
     */
    private fun initializePlayer(uri: String) {
        if (exoPlayer == null) {
            exoPlayer = ExoPlayerFactory.newSimpleInstance(
                DefaultRenderersFactory(this),
                DefaultTrackSelector(),
                DefaultLoadControl()
            )
            // Binding the view to the player lets the ticker below read state through
            // exo_player.player.
            exo_player.player = exoPlayer
            // The countdown length is so large that it works as an endless 500 ms ticker. A tick
            // counts only while the player wants to play and is ready.
            timer = object : CountDownTimer(100000000000, 500) {
                override fun onFinish() {

                }

                override fun onTick(millisUntilFinished: Long) {
                    if (exo_player.player!!.playWhenReady && exo_player.player!!.playbackState == Player.STATE_READY) {
                        //播放了才计算时间
                        watchTime++
                        Log.d("PlayVideoLog2",watchTime.toString())
                    }
                }

            }
            // The ticker starts counting before playback begins, but ticks count only in the
            // ready, playing state.
            timer!!.start()
        }
        val mediaUri = Uri.parse(uri)
        val mediaSource = buildMediaSource(mediaUri)

        // In ExoPlayer 2, prepare(source, resetPosition, resetState) takes the two flags in that
        // order: false keeps the position and true clears the previous state. Playback does not
        // start until a play control sets playWhenReady.
        exoPlayer!!.prepare(mediaSource, false, true)
        initViewListener()
    }


    //屏幕方向变化时调整播放器大小并切换全屏
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Width and height swap on rotation, so they are read again before sizing.
        initScreenInfo()
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            exo_player.layoutParams.apply {
                this.height = screenHeight
                this.width = screenWidth
                exo_player.layoutParams = this
            }
        } else {
            exo_player.layoutParams.apply {
                // Portrait uses a 16:9 box from the width; a width of 1080 gives 1080 * 9 / 16 =
                // 607.
                this.height = screenWidth * 9 / 16
                this.width = screenWidth
                exo_player.layoutParams = this
            }
        }
        // Sets the same sizes as the branch above from current resources, skipping them if either
        // is 0.
        setScreenRate()
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        // Landscape hides the action bar and sets the full-screen flags; portrait restores both.
        tryFullScreen(!portrait)
    }

    /**
     * Sizing rule shared by initView and onConfigurationChanged: full screen in landscape, width
     * by 9/16 width in portrait.
     */
    private fun setScreenRate() {
        val width: Int
        val height: Int
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = screenWidth
            height = screenHeight
        } else {
            width = screenWidth
            height = screenWidth * 9 / 16
        }
        // Skips the update while the screen size is still unknown (0).
        if (width > 0 && height > 0) {
            val params = exo_player.layoutParams
            params.width = width
            params.height = height
            exo_player.layoutParams = params
        }
    }

    override fun setLayout(): Int {
        // The activity starts locked to portrait; only fullChangeScreen changes
        // requestedOrientation afterwards.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        return R.layout.activity_play_video
    }

    private fun initScreenInfo() {
        val dm = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            windowManager.defaultDisplay.getSize(dm)
        } else {
            windowManager.defaultDisplay.getSize(dm)
        }
        screenWidth = dm.x
        screenHalfWidth = screenWidth / 2
        screenHeight = dm.y
    }

    /**
     * Requests the opposite orientation. The system then calls onConfigurationChanged, which does
     * the resizing and full-screen work.
     */
    private fun fullChangeScreen() {
        //横竖屏切换
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    private fun tryFullScreen(fullScreen: Boolean) {
        // Apps without a support action bar only get the window flag change.
        if (supportActionBar != null) {
            if (fullScreen) {
                supportActionBar!!.hide()
            } else {
                supportActionBar!!.show()

            }
        }
        setFullScreen(fullScreen)
    }

    private fun setFullScreen(fullScreen: Boolean) {
        val attrs = window.attributes
        if (fullScreen) {
            // Adding FLAG_FULLSCREEN hides the status bar; FLAG_LAYOUT_NO_LIMITS lets the player
            // view extend past the screen decorations.
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = attrs
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            // Clears only the full-screen bit and keeps every other window flag.
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = attrs
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }
}
