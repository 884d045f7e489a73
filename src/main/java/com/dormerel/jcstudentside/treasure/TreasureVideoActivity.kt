/*
 * Plays the videos of one album in an ExoPlayer view, lets the user like and collect the current
 * video, resumes each video from a saved percentage, and switches the player between a portrait
 * 16:9 box and landscape full screen. initView sizes the player and wires the back button and the
 * speed spinner, then initData asks the server for the album's video list. The first video either
 * opens a membership popup or is passed to initializePlayer and getVideoDetail. Tapping a list
 * item saves the old video's progress before the next one loads. exoPlayer, sGuid, sourceGuid,
 * videoDuration and isSeekComp are shared by the restore step in the player listener and the save
 * step in recordVideo, which also runs in onDestroy before the player is released.
 */
package com.dormerel.jcstudentside.treasure

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ProgressBar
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
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.model.video.VideoDetailBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.treasure.adapter.TreasureVideoAdapter
import com.dormerel.jcstudentside.treasure.bean.AlbumDetailBean
import com.dormerel.jcstudentside.ui.pop.JoinMembershipPopWindow
import com.dormerel.jcstudentside.ui.view.TouchLayout

import okhttp3.Request

/**
 * Screen for one album's videos; the album comes from the "albumGuid" extra, and an optional
 * "classGuid" extra selects the share-list endpoint instead.
 */
class TreasureVideoActivity : BaseKtActivity() {
    /**
     * Set on every configuration change; its negation decides whether the action bar and window
     * flags go full screen.
     */
    private var portrait: Boolean = false
    /**
     * The screen size fields are filled by initScreenInfo from the display size and refreshed on
     * each configuration change, so width and height swap after a rotation.
     */
    private var screenHeight = 0
    private var screenHalfWidth: Int = 0
    private var screenWidth: Int = 0
    /**
     * Created by the first initializePlayer call and reused for every later video; it stays null
     * when the first video is blocked by the membership popup, which is why most handlers check
     * it.
     */
    var exoPlayer: ExoPlayer?=null
    //点赞状态 false 没赞  true 赞
    private var isLiked: Boolean=true
    //收藏状态 false 没收藏  true 收藏
    private var isCollected: Boolean=true
    //当前文件资源  guid
    private var sGuid: String="-1"
    //视频播放总时间(毫秒)
    private var videoDuration: Long = 0
    override fun setLayout(): Int {
        return R.layout.activity_treasure_video
    }

    /**
     * Screen size must be read before setScreenRate, because that method sizes the player from
     * these fields.
     */
    override fun initView() {
        initScreenInfo()
        setScreenRate()

        // In landscape the back button only rotates back to portrait; in portrait it closes the
        // screen.
        findViewById<ImageView>(R.id.iv_exo_back).setOnClickListener {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
                fullChangeScreen()
            }else{
                finish()
            }
        }
        initSpinner()
    }
    private fun initSpinner() {
        // Index 0 is the label "倍速" itself, so spinner positions are offset by one from the
        // speeds: 1 is 1x, 2 is 1.25x, 3 is 1.5x and 4 is 2x.
        var list: MutableList<String> =ArrayList()
        list.add("倍速")
        list.add("1倍")
        list.add("1.25倍")
        list.add("1.5倍")
        list.add("2倍")
        var speedAdapter = ArrayAdapter(this, R.layout.item_spinner_select_two,list)
        speedAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.sp_gr).setPrompt("倍速")
        findViewById<Spinner>(R.id.sp_gr).adapter = speedAdapter
        findViewById<Spinner>(R.id.sp_gr).setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {
                //什么都不选
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Selecting the label row resets speed to 1x. Before any player exists, the
                // selection is ignored and is not reapplied when a player is created later.
                when(position){
                    0 -> {
                        if (exoPlayer!=null){
                            exoPlayer!!.playbackParameters = PlaybackParameters(1f)
                        }
                    }
                    1 ->{
                        if (exoPlayer!=null){
                            exoPlayer!!.playbackParameters = PlaybackParameters(1f)
                        }
                    }
                    2 ->{
                        if (exoPlayer!=null){
                            exoPlayer!!.playbackParameters = PlaybackParameters(1.25f)
                        }
                    }
                    3 ->{
                        if (exoPlayer!=null){
                            exoPlayer!!.playbackParameters = PlaybackParameters(1.5f)
                        }
                    }
                    4 ->{
                        if (exoPlayer!=null){
                            exoPlayer!!.playbackParameters = PlaybackParameters(2f)
                        }
                    }
                }
            }
        })
    }
    /**
     * Builds a progressive (extractor-based) source that is fetched over HTTP; the string is the
     * user agent passed to the HTTP data source factory.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        return ExtractorMediaSource.Factory(DefaultHttpDataSourceFactory("exoplayer-codelab")).createMediaSource(uri)
    }

    /**
     * False until the first STATE_READY after a video is loaded; that READY restores saved
     * progress and sets it true, so later READY states after buffering or seeking do not seek
     * again. The list callback resets it before switching videos.
     */
    var isSeekComp=false;
    /**
     * Creates and binds the player only once, then prepares a new source on every call.
     * prepare(source, false, true) keeps the position argument unreset but resets player state.
     * Listeners are attached after prepare, and the player must already exist at that point.
     */
    fun initializePlayer(url:String){
        if (exoPlayer==null){
            exoPlayer = ExoPlayerFactory.newSimpleInstance(
                    DefaultRenderersFactory(this),
                    DefaultTrackSelector(), DefaultLoadControl())
            findViewById<PlayerView>(R.id.exo_player).player=exoPlayer
        }
        val uri=Uri.parse(url)
        val mediaSource = buildMediaSource(uri)
        exoPlayer!!.prepare(mediaSource,false,true)
        initViewListener()
    }
    /**
     * Replaced wholesale by the album response; adapter positions index into this list.
     */
    var videoData: MutableList<AlbumDetailBean.ResultDataBean.SourceListBean> =ArrayList()
    /**
     * Guid of the video now playing; it is sent with the viewing record in recordVideo.
     */
    var sourceGuid: String=""
    /**
     * 获取视频点赞收藏详情
     */
    fun getVideoDetail(sGuid: String) {
        // sGuid is stored before the request, so like, collect and progress saving use the new
        // video even if this request fails.
        this.sGuid=sGuid
        val jsonParams = JsonObject()
        jsonParams.addProperty("source_guid", sGuid)
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.getVideoDetail, UtilEncryption.encryption(Constant.getVideoDetail, jsonParams, this), object :
                ResultCallback<VideoDetailBean>(){
            override fun onResponse(response: VideoDetailBean) {
                // The like count lives only in this TextView; clickLike parses it back with toInt,
                // so it must stay a plain integer.
                findViewById<TextView>(R.id.tv_gr_like).setText(response.resultData.like_num.toString())
                // A null is_like counts as not liked; the same rule applies to is_collect below.
                if (response.resultData.is_like!=null && response.resultData.is_like==1){
                    isLiked=true
                    Glide.with(this@TreasureVideoActivity).load(R.mipmap.new_like1).into(findViewById<ImageView>(R.id.iv_gr_like))
                }else{
                    isLiked=false
                    Glide.with(this@TreasureVideoActivity).load(R.mipmap.new_like2).into(findViewById<ImageView>(R.id.iv_gr_like))
                }
                if (response.resultData.is_collect!=null && response.resultData.is_collect==1){
                    findViewById<TextView>(R.id.tv_gr_collect).setText("已收藏")
                    isCollected=true
                    Glide.with(this@TreasureVideoActivity).load(R.mipmap.new_collect1).into(findViewById<ImageView>(R.id.iv_gr_collect))
                }else{
                    isCollected=false
                    findViewById<TextView>(R.id.tv_gr_collect).setText("未收藏")
                    Glide.with(this@TreasureVideoActivity).load(R.mipmap.new_collect2).into(findViewById<ImageView>(R.id.iv_gr_collect))
                }
                // The click listeners are attached only after a successful detail response, so
                // toggling starts from the server's state.
                findViewById<ImageView>(R.id.iv_gr_like).setOnClickListener {
                    clickLike()
                }
                findViewById<ImageView>(R.id.iv_gr_collect).setOnClickListener {
                    clickCollect()
                }
            }

            // On failure the icons, counts and flags keep whatever the previous video set.
            override fun onError(request: Request, exception: Exception) {
            }
        })
    }
    //点赞
    private fun clickLike() {
        // Updates the UI before the request, using the state from before the flip. For example,
        // with text "12" and isLiked true, the text becomes "11" and isLiked becomes false. The
        // request carries only the guid, not the new state, and its response is ignored.
        if (isLiked){
            var likeNum = findViewById<TextView>(R.id.tv_gr_like).getText().toString().toInt()
            findViewById<TextView>(R.id.tv_gr_like).setText((likeNum-1).toString())
        }else{
            var likeNum = findViewById<TextView>(R.id.tv_gr_like).getText().toString().toInt()
            findViewById<TextView>(R.id.tv_gr_like).setText((likeNum+1).toString())
        }
        isLiked=!isLiked
        if (isLiked){
            Glide.with(this@TreasureVideoActivity).load(R.mipmap.new_like1).into(findViewById<ImageView>(R.id.iv_gr_like))
        }else{
            Glide.with(this@TreasureVideoActivity).load(R.mipmap.new_like2).into(findViewById<ImageView>(R.id.iv_gr_like))
        }
        val jsonParams = JsonObject()
        jsonParams.addProperty("source_guid", sGuid)
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.userSourceLikeRecord, UtilEncryption.encryption(Constant.userSourceLikeRecord, jsonParams, this), object :
                ResultCallback<MainBean>(){
            override fun onResponse(response: MainBean) {

            }

            override fun onError(request: Request, exception: Exception) {
            }
        })
    }

    //收藏
    private fun clickCollect() {
        // Flips first and then redraws from the new value; as with likes, only the guid is sent
        // and the reply is ignored.
        isCollected=!isCollected
        if (isCollected){
            findViewById<TextView>(R.id.tv_gr_collect).setText("已收藏")
            Glide.with(this@TreasureVideoActivity).load(R.mipmap.new_collect1).into(findViewById<ImageView>(R.id.iv_gr_collect))
        }else{
            findViewById<TextView>(R.id.tv_gr_collect).setText("未收藏")
            Glide.with(this@TreasureVideoActivity).load(R.mipmap.new_collect2).into(findViewById<ImageView>(R.id.iv_gr_collect))
        }
        val jsonParams = JsonObject()
        jsonParams.addProperty("source_guid", sGuid)
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.userSourceCollectRecord, UtilEncryption.encryption(Constant.userSourceCollectRecord, jsonParams, this),
                object : ResultCallback<MainBean>(){
                    override fun onResponse(response: MainBean) {
                    }
                    override fun onError(request: Request, exception: Exception) {
                    }
                })
    }

    override fun initData() {
        addData()
    }
    /**
     * 查单个视频专辑  数据
     */
    private fun addData() {
        // Defaults to the album detail endpoint. When a classGuid extra is present, the share-list
        // endpoint is used with page 1 and limit 99. album_guid is added in both cases.
        var endpoint:String=Constant.getAlbumDetail
        val jsonParams = JsonObject()
        if (intent.getStringExtra("classGuid")!=null){
            endpoint =Constant.albumSourceShareList
            jsonParams.addProperty("class_guid", intent.getStringExtra("classGuid"))
            jsonParams.addProperty("page", 1)
            jsonParams.addProperty("limit", 99)
            Log.d("TreasureVideoLog1","@@@@@@")
        }
        jsonParams.addProperty("album_guid", intent.getStringExtra("albumGuid"))
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + endpoint, UtilEncryption.encryption(endpoint, jsonParams, this), object : ResultCallback<AlbumDetailBean>(){
            override fun onResponse(response: AlbumDetailBean) {
                videoData=response.resultData.source_list
                findViewById<TextView>(R.id.tv_tv_des).setText(response.resultData.description)
                findViewById<TextView>(R.id.tv_resources_title3).setText(response.resultData.album_name)
                // With an empty list only a toast is shown; no player or adapter is set up.
                if (videoData.size!=0){
                    sourceGuid = videoData[0].source_guid
                    findViewById<ProgressBar>(R.id.progress_loading).visibility= View.VISIBLE
                    // A video marked is_vip == 1 is blocked unless the stored VIP state is "2" and
                    // the stored VIP time still counts as valid per TimeUtil. A blocked video
                    // opens the popup without creating a player, and the loading bar shown above
                    // stays visible.
                    if ((SharedPreferencesUtils.getVipState(this@TreasureVideoActivity)!="2" || !TimeUtil.getIsVip(SharedPreferencesUtils.getVipTime(this@TreasureVideoActivity))) && videoData[0].is_vip!=null && videoData[0].is_vip==1){
                        //需要vip 弹出
                        val popWindow = JoinMembershipPopWindow(this@TreasureVideoActivity)/*加入会员窗口*/
                        popWindow.showAtLocation(findViewById<TouchLayout>(R.id.thl_video),Gravity.CENTER,0,0)
                    }else{
                        initializePlayer(Constant.mainImageUrl+ videoData[0].sources_url)
                        getVideoDetail(videoData[0].source_guid)
                    }
                    val rv = findViewById<RecyclerView>(R.id.rv_tv)
                    // The callback order matters. recordVideo runs while sGuid and sourceGuid
                    // still point at the old video, so its progress is saved under the old guid.
                    // getVideoDetail then switches sGuid, and sourceGuid is updated last. Items
                    // chosen here are not checked against is_vip.
                    rv.adapter=TreasureVideoAdapter(this@TreasureVideoActivity,videoData,object : TreasureVideoAdapter.TvCallBack(){
                        override fun onCallBack(position: Int) {
                            isSeekComp=false;
                            recordVideo()
                            getVideoDetail(videoData[position].source_guid)
                            exoPlayer?.seekTo(0)
                            initializePlayer(Constant.mainImageUrl+ videoData[position].sources_url)
                            sourceGuid=videoData[position].source_guid
                        }
                    })
                }else{
                    ToastUtil.showLongToast("暂无视频")
                }
            }
            override fun onError(request: Request, exception: Exception) {
            }
        })
    }

    /**
     * 视频播放监听
     */
    private fun initViewListener() {
        // These listeners are set again on each initializePlayer call; setOnClickListener replaces
        // the previous ones.
        findViewById<ImageView>(R.id.tv_exo_scale).setOnClickListener {
            fullChangeScreen()
        }
        // The text buttons toggle playWhenReady, and pause also shows the large overlay play image
        // that the other two hide.
        findViewById<TextView>(R.id.exo_pause).setOnClickListener {
            if (exoPlayer!=null){
                exoPlayer!!.playWhenReady=false
                findViewById<ImageView>(R.id.iv_exo_play_img).visibility=View.VISIBLE
            }
        }
        findViewById<TextView>(R.id.exo_play).setOnClickListener {
            if (exoPlayer!=null){
                exoPlayer!!.playWhenReady=true
                findViewById<ImageView>(R.id.iv_exo_play_img).visibility=View.GONE
            }
        }
        findViewById<ImageView>(R.id.iv_exo_play_img).setOnClickListener {
            exoPlayer!!.playWhenReady=true
            findViewById<ImageView>(R.id.iv_exo_play_img).visibility=View.GONE
        }
        // addListener runs on every initializePlayer call against the same reused player instance.
        exoPlayer!!.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when{
                    playbackState == Player.STATE_BUFFERING -> {
                        findViewById<ProgressBar>(R.id.progress_loading).visibility= View.VISIBLE
                    }
                    // On the first READY for a video, the duration is read and the saved
                    // percentage becomes a position. For example, a duration of 200000 ms with a
                    // saved value of 30 gives 200000/100*30 = 60000 ms. Saved values of 0, 100 or
                    // out of range start from 0.
                    playbackState == Player.STATE_READY -> {
                        findViewById<ProgressBar>(R.id.progress_loading).visibility= View.GONE
                        if (!isSeekComp){
                            videoDuration =exoPlayer!!.duration
                            Log.d("TreasureVideoActivity", videoDuration.toString())
                            var tProgress: Int= SharedPreferencesUtils.getVideoProgress(this@TreasureVideoActivity,sGuid)
                            if (tProgress in 1..99){
                                exoPlayer!!.seekTo(videoDuration/100*tProgress)
                            }else{
                                exoPlayer!!.seekTo(0)
                            }
                            isSeekComp=true
                        }
                    }
                }
            }

            // The remaining callbacks are required by Player.EventListener and do nothing here.
            override fun onSeekProcessed() {

            }

            override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {

            }

            override fun onPlayerError(error: ExoPlaybackException?) {
            }

            override fun onLoadingChanged(isLoading: Boolean) {

            }

            override fun onPositionDiscontinuity(reason: Int) {
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {
            }

            override fun onTimelineChanged(timeline:Timeline?, manifest: Any?, reason:Int) {
            }

            override fun onRepeatModeChanged(repeatMode:Int) {
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

            }
        })
    }
    /**
     * 记录视频播放进度(百分比)
     */
    fun recordVideo(){
        // Progress is stored as a whole percentage. For example, position 60000 ms of 200000 ms
        // gives 60000*100/200000 = 30. With no player or a zero duration, 0 is saved and reported.
        var percentage: Long =0
        if (videoDuration!=0L &&exoPlayer!=null){
            Log.d("TreasureVideoActivity", "@@@"+exoPlayer!!.currentPosition)
            percentage=(exoPlayer!!.currentPosition*100)/ videoDuration.toInt()
        }
        // Saved locally under sGuid and reported through MyApplication under sourceGuid; both
        // names refer to the same video at every call site.
        SharedPreferencesUtils.setVideoProgress(this,sGuid,percentage.toInt())
        MyApplication.recordVideoViewed(this, object : MyApplication.MainCallBack(){
            override fun callback(type: Boolean) {
            }
        },percentage.toInt(),sourceGuid)
    }
    /**
     * recordVideo needs the player's current position, so it runs before release.
     */
    override fun onDestroy() {
        super.onDestroy()
        recordVideo()
        exoPlayer?.release()
    }
    /**
     * Pausing keeps the player and its position; playback resumes only when the user presses play.
     */
    override fun onPause() {
        super.onPause()
        if (exoPlayer!=null){
            if (exoPlayer!!.playWhenReady){
                exoPlayer!!.playWhenReady=false
            }
        }
    }

    /**
     * First resizes the PlayerView's own params: the full screen size in landscape, or width*9/16
     * in portrait (1080 wide gives 607). setScreenRate then applies its own fitted size, and the
     * window flags follow the orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initScreenInfo()
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //全屏显示
            val layoutParams = findViewById<PlayerView>(R.id.exo_player).layoutParams
            layoutParams.height = screenHeight
            layoutParams.width = screenWidth
            findViewById<PlayerView>(R.id.exo_player).layoutParams = layoutParams
        } else {
            val layoutParams = findViewById<PlayerView>(R.id.exo_player).layoutParams
            layoutParams.height = screenWidth * 9 / 16
            layoutParams.width = screenWidth
            findViewById<PlayerView>(R.id.exo_player).layoutParams = layoutParams
            //不是全屏显示
        }
        setScreenRate()
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        tryFullScreen(!portrait) //隐藏状态栏和标题栏
    }
    /**
     * Both branches read the display size the same way. The values exclude nothing that getSize
     * itself does not exclude.
     */
    private fun initScreenInfo() {
        val point = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            windowManager.defaultDisplay.getSize(point)
        } else {
            windowManager.defaultDisplay.getSize(point)
        }
        screenWidth = point.x
        screenHalfWidth = screenWidth/2
        screenHeight = point.y
    }
    /**
     * 设置视频画面的尺寸
     */
    private fun setScreenRate() {

        // Fits a 16:9 box into the screen: in landscape it is bounded by height and clamped to
        // width, and in portrait it is full width.
        var width = 0
        var height = 0

        //横屏
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            height = screenHeight
            // The division happens before the multiplication. A height of 1080 gives 120*16 =
            // 1920, but 1000 gives 111*16 = 1776 rather than 1777. If 1920 exceeded the width, the
            // box would be recomputed from the width instead.
            width = screenHeight/9 * 16
            if (width > screenWidth) {
                width = screenWidth
                height = screenWidth/16 * 9
            }
            //竖屏
        } else {
            width = screenWidth
            height = width * 9 / 16
        }

        // The params are taken from the PlayerView but set on its root view.
        if (width > 0 && height > 0) {
            val videoViewParams = findViewById<PlayerView>(R.id.exo_player).layoutParams
            videoViewParams.width = width
            videoViewParams.height = height
            findViewById<PlayerView>(R.id.exo_player).rootView.setLayoutParams(videoViewParams)
        }
    }
    /*********************************  全屏切换   */
    private fun fullChangeScreen() {
        //判断是否全屏
        requestedOrientation =
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Requests the opposite of the current orientation as a fixed orientation, so
                    // the screen stays there until the next toggle instead of following the
                    // sensor.
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
    }
    /**
     * 根据屏幕方向设置状态栏和标题栏
     *
     * @param fullScreen true为全屏
     */
    private fun tryFullScreen(fullScreen: Boolean) {
        // The action bar is toggled only when the activity has one; the window flags are changed
        // in either case.
        if (supportActionBar != null) {//for activity
            if (fullScreen) {
                supportActionBar!!.hide()
            } else {
                supportActionBar!!.show()
            }
        }
        setFullScreen(fullScreen)
    }
    /**
     * 设置或清除全屏窗口标志
     */
    private fun setFullScreen(fullScreen: Boolean) {
        // The attributes are edited and assigned back so the window applies the change.
        // FLAG_LAYOUT_NO_LIMITS lets the layout extend past the screen decorations, and clearing
        // uses "and inv()" so that only the full-screen bit is removed.
        val attrs = window.attributes
        if (fullScreen) {
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = attrs
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = attrs
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

}
