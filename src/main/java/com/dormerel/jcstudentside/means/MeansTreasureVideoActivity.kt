/*
 * Presents one album's resources. addData loads the list and, by the first entry's type, either
 * plays videos in a single ExoPlayer or opens documents through getVideoDetail and download.
 * getVideoDetail also loads the like and collect state that clickLike and clickCollect then flip.
 * Playback progress is kept as a whole percent per guid: recordVideo saves it before switching or
 * leaving, and the first READY state after isSeekComp is cleared seeks back to it. A half-second
 * timer counts playing time, which onDestroy reports as study duration, and rotation resizes the
 * player and toggles full screen.
 */
package com.dormerel.jcstudentside.means

import android.content.Context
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
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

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
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.gson.JsonObject
import com.liulishuo.filedownloader.FileDownloader
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.means.adapter.MeansTreasureVideoAdapter
import com.dormerel.jcstudentside.model.video.VideoDetailBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.downloader.DownLoaderManager
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.view.dialog.LoadingDialog
import com.tencent.smtt.sdk.QbSdk

import okhttp3.Request

/**
 * Deprecation warnings are suppressed for the older ExoPlayer and display APIs used here.
 */
@Suppress("DEPRECATION")
class MeansTreasureVideoActivity : BaseKtActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_treasure_video
    }

    /**
     * Binds the custom controls and adds a state listener to exoPlayer, so it must run after the
     * player exists; initializePlayer calls it after each prepare.
     */
    private fun initViewListener() {
        // Scale toggles orientation; onConfigurationChanged then resizes the player.
        findViewById<ImageView>(R.id.tv_exo_scale).setOnClickListener {
            fullChangeScreen()
        }
        // Pause shows the large play overlay; both play controls hide it again.
        findViewById<TextView>(R.id.exo_pause).setOnClickListener {
            exoPlayer?.let {
                it.playWhenReady = false
                findViewById<ImageView>(R.id.iv_exo_play_img).visibility = View.VISIBLE
            }
        }
        findViewById<TextView>(R.id.exo_play).setOnClickListener {
            exoPlayer?.let {
                it.playWhenReady = true
                findViewById<ImageView>(R.id.iv_exo_play_img).visibility = View.GONE
            }
        }
        findViewById<ImageView>(R.id.iv_exo_play_img).setOnClickListener {
            exoPlayer!!.let {
                it.playWhenReady = true
                findViewById<ImageView>(R.id.iv_exo_play_img).visibility = View.GONE
            }
        }
        exoPlayer!!.addListener(object : Player.EventListener {
            override fun onSeekProcessed() {}

            override fun onTracksChanged(
                trackGroups: TrackGroupArray?,
                trackSelections: TrackSelectionArray?
            ) {
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Only buffering and ready are handled: the loading spinner shows while buffering
                // and hides once ready.
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        findViewById<ProgressBar>(R.id.progress_loading).visibility = View.VISIBLE
                    }
                    Player.STATE_READY -> {
                        findViewById<ProgressBar>(R.id.progress_loading).visibility = View.GONE
                        // isSeekComp limits the saved-progress seek to the first READY of a
                        // source, so later READY states after pauses, seeks or rebuffering keep
                        // the position.
                        if (!isSeekComp) {
                            // Duration is known only from READY on, so lookAll is captured here
                            // for recordVideo's percentage.
                            lookAll = exoPlayer!!.duration
                            Log.d("MeansTreasureTag", "$lookAll")
                            val progress = SharedPreferencesUtils.getVideoProgress(
                                this@MeansTreasureVideoActivity,
                                sGuid
                            )
                            // Values outside 1..99 restart at 0, so a stored 0 or 100 starts over.
                            // Example: duration 120000 ms and saved 25 seek to 120000 / 100 * 25 =
                            // 30000 ms.
                            if (progress in 1..99) {
                                exoPlayer!!.seekTo(lookAll / 100 * progress)
                            } else {
                                exoPlayer!!.seekTo(0)
                            }
                            isSeekComp = true
                        }
                    }
                }
            }

            override fun onLoadingChanged(isLoading: Boolean) {}
            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
            override fun onPlayerError(error: ExoPlaybackException) {}
            override fun onPositionDiscontinuity(reason: Int) {}
            override fun onRepeatModeChanged(repeatMode: Int) {}
            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
            override fun onTimelineChanged(
                timeline: Timeline?,
                manifest: Any?,
                reason: Int
            ) {
            }
        })
    }

    /**
     * Created once by initializePlayer and reused for every later source; released only in
     * onDestroy.
     */
    var exoPlayer: ExoPlayer? = null
    /**
     * Guid of the selected list entry, sent with the viewed record; set by addData and both list
     * callbacks.
     */
    var sourceGuid = ""
    /**
     * Replaced by the album response; the list callbacks index it with the adapter position.
     */
    var videoData = mutableListOf<MeansTreasureVideoBean.ResultDataBean.DataBean>()
    private var adapter: MeansTreasureVideoAdapter? = null
    /**
     * Guid whose detail was loaded last, set by getVideoDetail; it keys the saved progress and the
     * like, collect and file-opened requests.
     */
    var sGuid = ""
    /**
     * Both start true, but getVideoDetail overwrites them before the like and collect icons get
     * click listeners.
     */
    private var isLiked = true
    private var isCollected = true
    /**
     * Current video duration in ms, 0 until the first READY; recordVideo stores 0 percent while it
     * is 0.
     */
    private var lookAll: Long = 0
    /**
     * Counts 500 ms ticks of active playback, so it holds twice the watched seconds.
     */
    private var watchTime = 0
    /**
     * Stays empty when the classGuid extra is missing; sent with the list and study-duration
     * requests.
     */
    private var classGuid = ""
    private var timer: CountDownTimer? = null
    /**
     * Saves progress, releases the player, stops the timer and reports the watch time for the
     * class; the report is sent without a dialog as the screen closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Runs before release so currentPosition still reads the last position.
        recordVideo()
        exoPlayer?.let {
            it.release()
        }
        timer?.let {
            it.onFinish()
            it.cancel()
        }
        // Example: 10 minutes of counted playback is 1200 ticks, reported as duration 600.
        val json = JsonObject()
        json.addProperty("class_guid", classGuid)
        json.addProperty("duration", watchTime / 2)//每 500ms 计数一次，除以 2 得到秒数
        Log.d("cjxzjadq3213", json.toString())
        OkHttpManagerKt.postAsyncNoDialog(
            this,
            Constant.mainUrl + Constant.recordStudyDuration,
            UtilEncryption.encryption(
                Constant.recordStudyDuration,
                json,
                this
            ),
            StudyDurationCallback()
        )
    }

    /**
     * Only stops playback; the player stays prepared at its position, and nothing here restarts it
     * when the screen returns.
     */
    override fun onPause() {
        super.onPause()
        if (exoPlayer != null) {
            if (exoPlayer!!.playWhenReady) {
                exoPlayer!!.playWhenReady = false
            }
        }
    }

    /**
     * False means the next READY should restore saved progress; the listener sets it true after
     * that seek, and CallBackPlayVideo clears it when switching.
     */
    var isSeekComp = false
    /**
     * Measures the screen and sizes the player before any video loads, then binds the back buttons
     * and the speed spinner.
     */
    override fun initView() {
        initScreenInfo()
        setScreenRate()
        findViewById<ImageView>(R.id.iv_exo_back).setOnClickListener {
            // In landscape, Back returns to portrait instead of closing the screen.
            if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fullChangeScreen()
            } else {
                finish()
            }
        }
        // The document panel's back button always closes the screen, whatever the orientation.
        findViewById<ImageView>(R.id.iv_tv_ware_back).setOnClickListener {
            finish()
        }
        initSpinner()
    }

    /**
     * Entry 0 is the header label and sets normal speed, like entry 1; entries 2 to 4 set 1.25,
     * 1.5 and 2 times. A selection made before the player exists is not applied later.
     */
    private fun initSpinner() {
        val data = ArrayList<String>().apply {
            add("倍速")
            add("1倍")
            add("1.25倍")
            add("1.5倍")
            add("2倍")
        }
        val adapter: ArrayAdapter<String> =
            ArrayAdapter(
                this,
                R.layout.item_spinner_select_two,
                data
            )
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.sp_gr).prompt = "倍速"
        findViewById<Spinner>(R.id.sp_gr).adapter = adapter
        findViewById<Spinner>(R.id.sp_gr).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                when (position) {
                    0 -> {
                        if (exoPlayer != null) {
                            exoPlayer!!.playbackParameters = PlaybackParameters(1F)
                        }
                    }
                    1 -> {
                        if (exoPlayer != null) {
                            exoPlayer!!.playbackParameters = PlaybackParameters(1F)
                        }
                    }
                    2 -> {
                        if (exoPlayer != null) {
                            exoPlayer!!.playbackParameters = PlaybackParameters(1.25F)
                        }
                    }
                    3 -> {
                        if (exoPlayer != null) {
                            exoPlayer!!.playbackParameters = PlaybackParameters(1.5F)
                        }
                    }
                    4 -> {
                        if (exoPlayer != null) {
                            exoPlayer!!.playbackParameters = PlaybackParameters(2F)
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Files are cached under jinChuanDownload in the external cache directory, named from the full
     * URL. An existing file opens straight in the QbSdk reader; otherwise a non-cancelable loading
     * dialog appears and FileDownloader fetches it, with DownloadFileListener opening it on
     * completion.
     */
    private fun download(context: Context, urlSave: String, title: String) {
        Log.d("cxzlkcxzkc", Constant.mainImageUrl + urlSave)
        val cacheDir = context.externalCacheDir!!.path
        val urlPath = "$cacheDir/jinChuanDownload/"
        val uri = urlPath + DownLoaderManager.getFileNameByUrl(Constant.mainImageUrl + urlSave)
        FileDownloader.setup(context)
        if (!DownLoaderManager.fileIsExists(uri)) {
            val loadingDialog = LoadingDialog(context, R.style.loadingdialog)
            loadingDialog.setCancelable(false)
            loadingDialog.show()
            // setForceReDownload(true) makes FileDownloader transfer the file again instead of
            // trusting its record of an earlier finished task.
            FileDownloader.getImpl().create(Constant.mainImageUrl + urlSave)
                .setPath(uri, false)
                .setForceReDownload(true)
                .setListener(
                    DownloadFileListener(
                        loadingDialog,
                        context,
                        uri, this
                    )
                ).start()
        } else {
            val readerParams = HashMap<String, String>()
            readerParams["style"] = "1"
            readerParams["local"] = "false"
            QbSdk.openFileReader(context, uri, readerParams
            ) { atr -> Log.d("cxklzkcxzc", atr) }
        }
    }

    /**
     * Stores sGuid first, then posts the detail request. Non-video types are downloaded and
     * opened; every reply refreshes the like count and the like and collect icons. Errors are
     * ignored, so the previous state and listeners remain.
     */
    fun getVideoDetail(sGuid: String) {
        this.sGuid = sGuid
        val json = JsonObject()
        json.addProperty("source_guid", sGuid)
        OkHttpManagerKt.postAsyncNoDialog(
            this,
            Constant.mainUrl + Constant.getVideoDetail,
            UtilEncryption.encryption(
                Constant.getVideoDetail,
                json,
                this
            ),
            object : ResultCallback<VideoDetailBean>() {
                override fun onError(request: Request, exception: Exception) {}

                override fun onResponse(response: VideoDetailBean) {
                    Log.d("czlckzxkcz", response.resultData.type)
                    if (response.resultData.type != "VIDEO") {
                        download(
                            this@MeansTreasureVideoActivity,
                            response.resultData.sources_url,
                            response.resultData.sources_name
                        )
                    }
                    // clickLike parses this text back to an Int, so the view is the only holder of
                    // the count.
                    findViewById<TextView>(R.id.tv_gr_like).text =
                        response.resultData.like_num.toString()
                    isLiked = if (response.resultData.is_like == 1) {
                        Glide.with(this@MeansTreasureVideoActivity).load(R.mipmap.new_like1)
                            .into(findViewById(R.id.iv_gr_like))
                        true
                    } else {
                        Glide.with(this@MeansTreasureVideoActivity).load(R.mipmap.new_like2)
                            .into(findViewById(R.id.iv_gr_like))
                        false
                    }
                    isCollected = if (response.resultData.is_collect == 1) {
                        findViewById<TextView>(R.id.tv_gr_collect).text = "已收藏"
                        Glide.with(this@MeansTreasureVideoActivity).load(R.mipmap.new_collect1)
                            .into(findViewById(R.id.iv_gr_collect))
                        true
                    } else {
                        findViewById<TextView>(R.id.tv_gr_collect).text = "未收藏"
                        Glide.with(this@MeansTreasureVideoActivity).load(R.mipmap.new_collect2)
                            .into(findViewById(R.id.iv_gr_collect))
                        false
                    }
                    // Like and collect become clickable only after the detail arrives, so isLiked
                    // and isCollected hold server state first.
                    findViewById<ImageView>(R.id.iv_gr_like).setOnClickListener {
                        clickLike()
                    }
                    findViewById<ImageView>(R.id.iv_gr_collect).setOnClickListener {
                        clickCollect()
                    }
                }
            }
        )
    }

    /**
     * Changes count and icon before posting, and the request carries only the guid, with no target
     * state. Example: liked at 12 shows 11 with the unliked icon, then isLiked becomes false.
     */
    private fun clickLike() {
        if (isLiked) {
            val likeCount = findViewById<TextView>(R.id.tv_gr_like).text.toString().toInt()
            findViewById<TextView>(R.id.tv_gr_like).text = "${likeCount - 1}"
        } else {
            val likeCount = findViewById<TextView>(R.id.tv_gr_like).text.toString().toInt()
            findViewById<TextView>(R.id.tv_gr_like).text = "${likeCount + 1}"
        }
        isLiked = !isLiked
        if (isLiked) {
            Glide.with(this).load(R.mipmap.new_like1).into(findViewById(R.id.iv_gr_like))
        } else {
            Glide.with(this).load(R.mipmap.new_like2).into(findViewById(R.id.iv_gr_like))
        }
        val json = JsonObject()
        json.addProperty("source_guid", sGuid)
        OkHttpManagerKt.postAsyncNoDialog(
            this,
            Constant.mainUrl + Constant.userSourceLikeRecord,
            UtilEncryption.encryption(
                Constant.userSourceLikeRecord,
                json,
                this
            ),
            ClickLikeCallback()
        )
    }

    /**
     * Flips state, label and icon locally before posting; as in clickLike, only the guid is sent
     * and the reply is ignored.
     */
    private fun clickCollect() {
        isCollected = !isCollected
        if (isCollected) {
            findViewById<TextView>(R.id.tv_gr_collect).text = "已收藏"
            Glide.with(this).load(R.mipmap.new_collect1).into(findViewById(R.id.iv_gr_collect))
        } else {
            findViewById<TextView>(R.id.tv_gr_collect).text = "未收藏"
            Glide.with(this).load(R.mipmap.new_collect2).into(findViewById(R.id.iv_gr_collect))
        }
        val json = JsonObject()
        json.addProperty("source_guid", sGuid)
        OkHttpManagerKt.postAsyncNoDialog(
            this,
            Constant.mainUrl + Constant.userSourceCollectRecord,
            UtilEncryption.encryption(
                Constant.userSourceCollectRecord,
                json,
                this
            ),
            ClickCollectCallback()
        )
    }

    /**
     * ExtractorMediaSource plays progressive files such as MP4 over plain HTTP, with the given
     * string as user agent.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        val factory = ExtractorMediaSource.Factory(
            DefaultHttpDataSourceFactory("exoplayer-codelab")
        )
        return factory.createMediaSource(uri)
    }

    /**
     * The first call creates the player, binds it to the view and starts the watch timer; each
     * call then prepares the given URL. prepare with resetPosition and resetState both true starts
     * the source at 0, and the READY listener then seeks to saved progress.
     */
    fun initializePlayer(uri: String) {
        if (exoPlayer == null) {
            exoPlayer = ExoPlayerFactory.newSimpleInstance(
                DefaultRenderersFactory(this),
                DefaultTrackSelector(), DefaultLoadControl()
            )
            findViewById<PlayerView>(R.id.exo_player).player = exoPlayer
            // 每 500ms 检查一次，正在播放且未缓冲时累加观看计数
            timer = object : CountDownTimer(100000000000, 500) {
                override fun onTick(millisUntilFinished: Long) {
                    // Reads the player through the view; both checks must pass, so paused and
                    // buffering time is not counted.
                    if (findViewById<PlayerView>(R.id.exo_player).player!!.playWhenReady) {
                        if (findViewById<PlayerView>(R.id.exo_player).player!!.playbackState == Player.STATE_READY) {
                            watchTime++
                        }
                    }
                }

                override fun onFinish() {}
            }
            // The countdown spans 100000000000 ms, about 3.2 years, so it keeps ticking until
            // onDestroy cancels it.
            timer!!.start()
        }
        val mediaUri = Uri.parse(uri)
        val mediaSource = buildMediaSource(mediaUri)
        exoPlayer!!.prepare(mediaSource, false, true)
        initViewListener()
    }

    /**
     * Loads up to 99 entries from page 1 of the album named by the albumGuid extra. The first
     * entry's type picks the mode for the whole list: non-video shows the document panel with
     * CallBackSelectVideo, while video shows the player, prepares the first entry and uses
     * CallBackPlayVideo. Errors are ignored.
     */
    private fun addData() {
        val json = JsonObject()
        json.addProperty("class_guid", classGuid)
        json.addProperty("page", 1)
        json.addProperty("limit", 99)
        json.addProperty("album_guid", intent.getStringExtra("albumGuid"))
        OkHttpManagerKt.postAsyncNoDialog(
            this,
            Constant.mainUrl + Constant.albumSourceShareList,
            UtilEncryption.encryption(
                Constant.albumSourceShareList,
                json,
                this
            ),
            object : ResultCallback<MeansTreasureVideoBean>() {
                override fun onError(request: Request, exception: Exception) {
                }

                override fun onResponse(response: MeansTreasureVideoBean) {
                    videoData = response.resultData.data
                    findViewById<TextView>(R.id.tv_tv_des).text = ""
                    findViewById<TextView>(R.id.tv_resources_title3).text = ""
                    // An empty album only shows a toast, leaving the list without an adapter.
                    if (videoData.size != 0) {
                        sourceGuid = videoData[0].source_guid
                        if (videoData[0].type != "VIDEO") {
                            findViewById<RelativeLayout>(R.id.fl_tv_ware).visibility = View.VISIBLE
                            findViewById<PlayerView>(R.id.exo_player).visibility = View.GONE
                            adapter = MeansTreasureVideoAdapter(
                                this@MeansTreasureVideoActivity,
                                videoData,
                                CallBackSelectVideo(this@MeansTreasureVideoActivity),
                                -1,
                                1
                            )
                        } else {
                            findViewById<PlayerView>(R.id.exo_player).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.fl_tv_ware).visibility = View.GONE
                            // The player is prepared before the detail request; the progress seek
                            // waits for READY anyway.
                            initializePlayer(Constant.mainImageUrl + videoData[0].sources_url)
                            getVideoDetail(videoData[0].source_guid)
                            adapter = MeansTreasureVideoAdapter(
                                this@MeansTreasureVideoActivity,
                                videoData,
                                CallBackPlayVideo(this@MeansTreasureVideoActivity),
                                0,
                                0
                            )
                        }
                        findViewById<RecyclerView>(R.id.rv_tv)
                            .adapter = adapter
                    } else {
                        ToastUtil.showLongToast("该专辑下暂无内容")
                    }
                }

            }
        )
    }

    /**
     * Saves the position as a whole percent under sGuid and reports it with sourceGuid. Example:
     * 30000 ms of 120000 gives 30000 * 100 / 120000 = 25. Without a player, or before the first
     * READY, it stores and reports 0.
     */
    fun recordVideo() {
        var progressPercent = 0L
        if (lookAll != 0L && exoPlayer != null) {
            Log.d("MeansTreasureTag", "@@@" + exoPlayer!!.currentPosition)
            progressPercent = exoPlayer!!.currentPosition * 100L / lookAll.toInt()
        }
        SharedPreferencesUtils.setVideoProgress(
            this@MeansTreasureVideoActivity,
            sGuid,
            progressPercent.toInt()
        )
        MyApplication.recordVideoViewed(
            this@MeansTreasureVideoActivity, RecordVideoCallback(), progressPercent.toInt()
            , sourceGuid
        )
    }

    /**
     * Reads classGuid only when the extra exists, then loads the album list; the album guid itself
     * is read in addData.
     */
    override fun initData() {
        if (intent.getStringExtra("classGuid") != null) {
            classGuid = intent.getStringExtra("classGuid")!!
        }
        addData()
    }

    /**
     * Re-measures the screen, since width and height swap, then sets a size for the new
     * orientation: full screen in landscape, full width at 16:9 in portrait. setScreenRate then
     * applies its aspect-fitted size over it. The action bar and window flags follow the
     * orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initScreenInfo()
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val params = findViewById<PlayerView>(R.id.exo_player).layoutParams
            params.height = screenHeight
            params.width = screenWidth
            findViewById<PlayerView>(R.id.exo_player).layoutParams = params
        } else {
            val params = findViewById<PlayerView>(R.id.exo_player).layoutParams
            // Example: 1080 wide gives 1080 * 9 / 16 = 607 high.
            params.height = screenWidth * 9 / 16
            params.width = screenWidth
            findViewById<PlayerView>(R.id.exo_player).layoutParams = params
        }
        setScreenRate()
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        tryFullScreen(!portrait)
    }

    /**
     * In landscape the player fills the height at 16:9 unless that is wider than the screen, in
     * which case it fills the width. Example: 2340 x 1080 gives 1080 / 9 * 16 = 1920 wide, which
     * fits, so 1920 x 1080. Portrait uses the full width at 16:9.
     */
    private fun setScreenRate() {
        var playerWidth: Int
        var playerHeight: Int
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playerWidth = this.screenHeight / 9 * 16
            if (playerWidth > this.screenWidth) {
                playerWidth = this.screenWidth
                playerHeight = playerWidth / 16 * 9
            } else {
                playerHeight = this.screenHeight
            }
        } else {
            playerWidth = this.screenWidth
            playerHeight = playerWidth * 9 / 16
        }
        // Skips resizing while the screen size is still 0.
        if (playerWidth > 0 && playerHeight > 0) {
            val params = findViewById<PlayerView>(R.id.exo_player).layoutParams
            params.width = playerWidth
            params.height = playerHeight
            findViewById<PlayerView>(R.id.exo_player).layoutParams = params
        }
    }

    private var screenWidth = 0
    private var screenHeight = 0
    private var screenHalfWidth = 0
    private var portrait = false

    /**
     * screenWidth and screenHeight follow the current orientation, so they swap after each
     * rotation and must be read again.
     */
    private fun initScreenInfo() {
        val point = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            windowManager.defaultDisplay.getSize(point)
        } else {
            windowManager.defaultDisplay.getSize(point)
        }
        screenWidth = point.x
        screenHalfWidth = screenWidth / 2
        screenHeight = point.y
    }

    /**
     * Requests the opposite orientation; the resulting onConfigurationChanged resizes the player
     * and switches full screen. The requested orientation stays locked afterwards, so turning the
     * device does not rotate back.
     */
    private fun fullChangeScreen() {
        this.requestedOrientation =
            if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
    }

    /**
     * Hides the action bar for full screen and shows it otherwise, when one exists, then updates
     * the window flags.
     */
    private fun tryFullScreen(fullScreen: Boolean) {
        val supportActionBar = this.supportActionBar
        if (supportActionBar != null) {
            if (fullScreen) {
                supportActionBar.hide()
            } else {
                supportActionBar.show()
            }
        }
        setFullScreen(fullScreen)
    }

    /**
     * FLAG_FULLSCREEN hides the status bar and FLAG_LAYOUT_NO_LIMITS lets the window extend past
     * the screen decorations; leaving full screen clears both with masks so other flags are kept.
     */
    private fun setFullScreen(fullScreen: Boolean) {
        val attrs = this.window.attributes
        if (fullScreen) {
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            this.window.attributes = attrs
            this.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            this.window.attributes = attrs
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }
}
