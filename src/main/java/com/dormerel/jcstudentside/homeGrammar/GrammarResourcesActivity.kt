/*
 * Shows one learning resource: it streams the resource's video, opens an attached PDF, toggles
 * like and collect, and links to the resource's quiz. initData reads the two guids from the
 * intent, and every onResume posts them to the detail endpoint. The response fills the UI and,
 * only the first time, builds the player from the returned URL, which in turn wires the controls
 * and the player listener. On the first READY state the player seeks to the percent saved under
 * sGuid, and onDestroy writes the watched percent back. A one-second timer counts playing seconds
 * and reports a task once half the duration is reached, while orientation changes resize the
 * player between full display and a 16:9 strip.
 */
package com.dormerel.jcstudentside.homeGrammar

import android.content.Context
import android.content.Intent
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

import com.baijiayun.liveuibase.utils.BaseUIUtils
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
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.MD5
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.model.micro.KnowledgeDetailBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.downloader.DownLoaderManager
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkActivity
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkReportActivity
import com.dormerel.jcstudentside.ui.view.dialog.LoadingDialog
import com.tencent.smtt.sdk.QbSdk

import kotlinx.android.synthetic.main.activity_grammar_resources.*

import okhttp3.Request

class GrammarResourcesActivity : BaseKtActivity() {

    /**
     * Null until the first detail response arrives; created once by initializePlayer and released
     * in onDestroy.
     */
    private var exoPlayer: ExoPlayer?=null
    private var screenHeight = 0   //全屏的时候根据高度将view的宽高一起缩放了
    /**
     * Display size in pixels, refreshed by initScreenInfo on each configuration change because
     * width and height swap with rotation.
     */
    private var screenWidth = 0
    private var screenHalfWidth = 0

    /**
     * Guards the one-time resume seek so that later READY transitions, after buffering or a user
     * seek, do not jump back to the saved position.
     */
    private var isSeekComp=false
    private var isPlay=false
    /**
     * Video duration in milliseconds, taken at the first READY state. While it is 0, progress is
     * neither computed by the timer nor saved in onDestroy.
     */
    private var lookAll = 0L
    /**
     * Seconds counted by timer ticks while playWhenReady is true. It measures time spent playing,
     * not position, so seeking forward adds nothing.
     */
    private var lookTime = 0L
    private var percentage =0
    private var countDownTimer: CountDownTimer? = null
    private var portrait = false

    override fun setLayout() = R.layout.activity_grammar_resources
    /**
     * Relative PDF path from the detail response; it is prefixed with Constant.mainImageUrl when
     * downloaded.
     */
    private var sourcePDFUrl=""

    /**
     * Builds a progressive HTTP source for one URL; the string passed to the data source factory
     * is its user agent.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        // 这是创建的DataSource.Factory提供数据由视频播放器使用。在这种情况下，我们正在构建一个简单的DefaultHttpDataSource没有其他功能。
        return ExtractorMediaSource.Factory(DefaultHttpDataSourceFactory("exoplayer-codelab")).createMediaSource(uri)
    }
    /**
     * onResume runs on every return to this screen, and this flag makes sure the player is
     * prepared and the listeners are wired only once.
     */
    private var isFirstPlay=true
    /**
     * dGuid and sGuid come from the intent and go into every request; sGuid also keys the saved
     * video progress.
     */
    private var dGuid = ""
    private var sGuid = ""
    /**
     * Creates the player and binds it to the view only if none exists, then prepares the source
     * without resetting position but resetting state. initViewListener runs last because it
     * dereferences exoPlayer with !!.
     */
    private fun initializePlayer(uri: String) {
        if (exoPlayer == null) {
            exoPlayer = ExoPlayerFactory.newSimpleInstance(
                    DefaultRenderersFactory(this),
                    DefaultTrackSelector(), DefaultLoadControl())
            exo_player.player = exoPlayer
        }
        val mediaSource = buildMediaSource(Uri.parse(uri))
        // Prepare the player with the source.
        exoPlayer!!.prepare(mediaSource, false, true)
        initViewListener()
    }

    /**
     * Wires the controls, the watch timer and the player listener. Each call starts another timer
     * and adds another listener, which is why isFirstPlay limits it to one call.
     */
    private fun initViewListener() {
        tv_exo_scale.setOnClickListener { fullChangeScreen() }
        // The huge duration keeps the timer ticking once per second until onDestroy cancels it.
        countDownTimer = object : CountDownTimer(10000000000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (exoPlayer != null && exoPlayer!!.playWhenReady) {
                    lookTime += 1
                    if (lookAll != 0L) {
                        // Seconds become milliseconds, then a percent of the duration, all in Long
                        // before toInt. For example, 60 s watched of a 120000 ms video gives
                        // 60*1000*100/120000 = 50, which triggers videoTask.
                        val progress = ((lookTime * 1000 * 100) / lookAll).toInt()
                        Log.d("GrammarResourcesLog5", progress.toString())
                        videoTask(progress)
                    }
                }
            }
            override fun onFinish() {
            }
        }
        countDownTimer?.start()

        // Pausing shows the large overlay play image; both the play button and the overlay hide it
        // again.
        exo_pause.setOnClickListener {
            if (exoPlayer != null) {
                exoPlayer?.playWhenReady = false
                iv_exo_play_img.visibility = View.VISIBLE
            }
        }

        exo_play.setOnClickListener {
            if (exoPlayer != null) {
                exoPlayer?.playWhenReady = true
                iv_exo_play_img.visibility = View.GONE
            }
        }

        iv_exo_play_img.setOnClickListener {
            exoPlayer!!.playWhenReady = true
            iv_exo_play_img.visibility = View.GONE
        }

        exoPlayer!!.addListener(object : Player.EventListener {
            override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
                Log.d("GrammarResourcesLog1", "1")
            }

            override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
                Log.d("GrammarResourcesLog2", "2")
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                Log.d("GrammarResourcesLog3", "3")
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                Log.d("GrammarResourcesLog4", "4")
                when (playbackState) {
                    Player.STATE_ENDED -> percentage = 100
                    Player.STATE_READY -> {
                        progress_loading.visibility = View.GONE
                        if (!isSeekComp) {
                            // The duration is read here because it is only known once the player
                            // is READY.
                            lookAll = exoPlayer!!.duration
                            var savedPercent = SharedPreferencesUtils.getVideoProgress(this@GrammarResourcesActivity,sGuid)
                            // Stored values are whole percents. 0 and 100 restart from the
                            // beginning. For example, savedPercent = 30 on a 200000 ms video seeks
                            // to 30*2000 = 60000 ms.
                            if (savedPercent in 1..99){
                                exoPlayer!!.seekTo(savedPercent*(lookAll / 100))
                                isPlay=true
                            }else{
                                exoPlayer!!.seekTo(0)
                            }
                            // Set on both branches, so the resume seek is attempted once per
                            // activity instance even when nothing was saved.
                            isSeekComp=true
                        }
                    }
                    // BUFFERING shows the loading spinner and READY hides it.
                    Player.STATE_BUFFERING -> progress_loading.visibility = View.VISIBLE
                }
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
                Log.d("GrammarResourcesLog5", "5")
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                Log.d("GrammarResourcesLog6", "6")
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                Log.d("GrammarResourcesLog7", "7")
            }

            override fun onPositionDiscontinuity(reason: Int) {
                Log.d("GrammarResourcesLog8", "8")
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                Log.d("GrammarResourcesLog9", "9")
            }

            override fun onSeekProcessed() {
                Log.d("GrammarResourcesLog10", "10")
            }
        })
    }

    /**
     * Only pauses. onResume just refreshes details and never sets playWhenReady, so the user
     * restarts playback with the controls.
     */
    override fun onPause() {
        super.onPause()
        if (exoPlayer != null) {
            if (exoPlayer!!.playWhenReady) {
                exoPlayer?.playWhenReady = false
            }
        }
    }

    /**
     * Saves the watched position as a whole percent, computed before release() so the player is
     * still valid. For example, position 90000 of lookAll 200000 gives 45. If the video never
     * became READY, lookAll is 0 and 0 is stored, which the read side treats as starting over.
     */
    override fun onDestroy() {
        super.onDestroy()
        var playedPercent=0L
        if (lookAll!=0L){
            playedPercent=exoPlayer!!.currentPosition*100 /lookAll.toInt()
        }
        SharedPreferencesUtils.setVideoProgress(this,sGuid,playedPercent.toInt())
        countDownTimer?.cancel()
        exoPlayer?.release()
    }

    /**
     * Reads the screen size before sizing the player view, because setScreenRate skips sizing
     * while the sizes are 0. In landscape the back icon rotates back to portrait instead of
     * closing the screen.
     */
    override fun initView() {
        //获取屏幕信息
        initScreenInfo()
        setScreenRate()
        iv_exo_back.setOnClickListener {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fullChangeScreen()
            } else {
                finish()
            }
        }
        // Pauses the video before opening the PDF. The title argument is an MD5 of the current
        // time, so it differs on every tap.
        rl_pdf.setOnClickListener {
            if (exoPlayer != null) {
                if (exoPlayer!!.playWhenReady) {
                    exoPlayer?.playWhenReady = false
                }
            }

            download(this, sourcePDFUrl, MD5.md5(System.currentTimeMillis().toString()))
        }
        initSpinner()
    }

    /**
     * The local file name comes from the full URL under the external cache directory. If that file
     * already exists it is opened at once. Otherwise a non-cancellable dialog is shown and the
     * file is downloaded, then opened with QbSdk.openFileReader on completion. The "local" entry
     * passed to the reader is "true" after a fresh download and "false" for a cached file.
     */
    private fun download(context: Context, urlSave: String, title: String) {
        Log.d("cxzlkcxzkc",Constant.mainImageUrl+urlSave)
        val absolutePath = context.externalCacheDir!!.path+"/jinChuanDownload/" + DownLoaderManager.getFileNameByUrl(Constant.mainImageUrl + urlSave)
        FileDownloader.setup(context)
        // Because of this existence check, each URL is downloaded only once; later taps open the
        // cached copy.
        if (!DownLoaderManager.fileIsExists(absolutePath)) {
            val loadingDialog = LoadingDialog(context, R.style.loadingdialog)
            loadingDialog.setCancelable(false)
            loadingDialog.show()
            // setForceReDownload(true) makes the downloader fetch again instead of reusing its own
            // record for this URL.
            FileDownloader.getImpl()
                    .create(Constant.mainImageUrl + urlSave)
                    .setPath(absolutePath, false)
                    .setForceReDownload(true)
                    .setListener(object : FileDownloadListener() {
                        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                        }

                        override fun completed(task: BaseDownloadTask?) {
                            if (loadingDialog != null && loadingDialog!!.isShowing) {
                                loadingDialog!!.dismiss()
                            }

                            val params = HashMap<String, String>()
                            params.put("style", "1")
                            params.put("local", true.toString())
                            QbSdk.openFileReader(context, absolutePath, params) {
                                Log.d("cxklzkcxzc", it)
                            }
                        }

                        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                        }

                        // Deletes the partly written file so that the next tap's existence check
                        // does not treat it as a finished download. Any exception from the delete
                        // is ignored.
                        override fun error(task: BaseDownloadTask?, e: Throwable?) {
                            try {
                                BaseUIUtils.deleteFile(absolutePath)
                            } catch (e: Exception) {

                            }
                            if (loadingDialog != null && loadingDialog!!.isShowing) {
                                loadingDialog!!.dismiss()
                            }
                        }

                        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                            // Integer percent shown in the dialog; for example, 512000 of 1024000
                            // bytes shows 50%.
                            val percent = soFarBytes * 100 / totalBytes
                            loadingDialog!!.setLoadMsg("文件打开中" + percent + "%")
                        }

                        override fun warn(task: BaseDownloadTask?) {

                        }
                    }).start()

        } else {
            val params = HashMap<String, String>()
            params.put("style", "1")
            params.put("local", false.toString())

            QbSdk.openFileReader(context, absolutePath, params) {
                Log.d("cxklzkcxzc", it)
            }
        }
    }

    /**
     * Speed menu whose positions map to playback speeds: position 0 is the "倍速" prompt label and
     * also sets 1.0, and positions 1 to 4 set 1, 1.25, 1.5 and 2. The list order and the when
     * branches must change together. A selection made before the player exists is ignored.
     */
    private fun initSpinner () {
        val itemList: MutableList<String> = ArrayList<String>()
        itemList.add("倍速")
        itemList.add("1倍")
        itemList.add("1.25倍")
        itemList.add("1.5倍")
        itemList.add("2倍")

        val spAdapter = ArrayAdapter<String>(this, R.layout.item_spinner_select_two, itemList)
        spAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        sp_gr.prompt = "倍速"
        sp_gr.adapter = spAdapter

        sp_gr.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                when(position){
                    0->{
                        if (exoPlayer!=null){
                            exoPlayer!!.playbackParameters= PlaybackParameters(1.0f)
                        }
                    }
                    1->{
                        if (exoPlayer!=null){
                            exoPlayer!!.playbackParameters= PlaybackParameters(1.0f)
                        }
                    }
                    2->{
                        if (exoPlayer!=null){
                            exoPlayer!!.playbackParameters= PlaybackParameters(1.25f)
                        }
                    }
                    3->{
                        if (exoPlayer!=null){
                            exoPlayer!!.playbackParameters= PlaybackParameters(1.5f)
                        }
                    }
                    4->{
                        if (exoPlayer!=null){
                            exoPlayer!!.playbackParameters= PlaybackParameters(2f)
                        }
                    }
                }
            }
        }
    }

    /**
     * Both flags are overwritten by the detail response in onResume before their icons become
     * clickable.
     */
    private var isLiked=true
    private var isCollected=true

    /**
     * Updates the label and icon locally first, then posts only the two guids, with no like state.
     * The response and errors are ignored, so the label stays as changed locally. For example,
     * label 12 with isLiked true becomes 11, isLiked becomes false and the icon switches to
     * new_like2.
     */
    private fun  clickLike(){
        // isLiked true means the resource is currently liked, so a tap removes one like. The count
        // is parsed from the label, so the label must hold an integer.
        if (isLiked){
            var like=tv_gr_like.text.toString().toInt()
            like-=1
            tv_gr_like.text=like.toString()
        }else{
            var like=tv_gr_like.text.toString().toInt()
            like+=1
            tv_gr_like.text=like.toString()
        }
        isLiked=!isLiked
        if (isLiked){
            Glide.with(this).load(R.mipmap.new_like1).into(iv_gr_like)
        }else{
            Glide.with(this).load(R.mipmap.new_like2).into(iv_gr_like)
        }
        var jsonObject= JsonObject()
        jsonObject.addProperty("detail_guid",dGuid)
        jsonObject.addProperty("source_guid",sGuid)
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl+Constant.userSourceLikeRecord, UtilEncryption.encryption(Constant.userSourceLikeRecord,jsonObject,this),object : ResultCallback<MainBean>(){
            override fun onError(request: Request, exception: Exception) {

            }
            override fun onResponse(response: MainBean) {

            }

        })
    }

    /**
     * Flips the flag first, then draws the new state. Like clickLike, it posts only the guids and
     * ignores the result.
     */
    private fun  clickCollect(){
        isCollected=!isCollected
        if (isCollected){
            tv_gr_collect.text="已收藏"
            Glide.with(this).load(R.mipmap.new_collect1).into(iv_gr_collect)
        }else{
            tv_gr_collect.text="未收藏"
            Glide.with(this).load(R.mipmap.new_collect2).into(iv_gr_collect)
        }
        var jsonObject= JsonObject()
        jsonObject.addProperty("detail_guid",dGuid)
        jsonObject.addProperty("source_guid",sGuid)
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl+Constant.userSourceCollectRecord, UtilEncryption.encryption(Constant.userSourceCollectRecord,jsonObject,this),object : ResultCallback<MainBean>(){
            override fun onError(request: Request, exception: Exception) {

            }
            override fun onResponse(response: MainBean) {

            }

        })
    }

    /**
     * Refetches details on every resume, so coming back from the quiz updates the answer button
     * text, like count and collect state. Click listeners are reassigned on each response,
     * replacing the earlier ones.
     */
    override fun onResume() {
        super.onResume()
        var jsonObject= JsonObject()
        jsonObject.addProperty("detail_guid",dGuid)
        jsonObject.addProperty("source_guid",sGuid)
        OkHttpManagerKt.postAsync(this, Constant.mainUrl+Constant.microlectureVideoDetail, UtilEncryption.encryption(Constant.microlectureVideoDetail,jsonObject,this),object : ResultCallback<KnowledgeDetailBean>(){
            override fun onError(request: Request, exception: Exception) {
                Log.d("GrammarResourcesLog11","@@@@@@")
            }
            override fun onResponse(response: KnowledgeDetailBean) {
                // Any exception while reading the PDF url hides the PDF row, and so does an empty
                // url.
                try {
                    sourcePDFUrl=response.resultData.pdfContent.url
                    if(sourcePDFUrl.isEmpty()){
                        rl_gr_pdf.visibility= View.GONE
                    }
                }catch (e:Exception){
                    rl_gr_pdf.visibility= View.GONE
                }

                tv_gr_like.text=response.resultData.like_num.toString()
                iv_gr_like.setOnClickListener {
                    clickLike()
                }
                iv_gr_collect.setOnClickListener {
                    clickCollect()
                }

                when (response.resultData.like_flag){
                    "Y"->{
                        Glide.with(this@GrammarResourcesActivity).load(R.mipmap.new_like1).into(iv_gr_like)
                        isLiked=true
                    }
                    else->{
                        Glide.with(this@GrammarResourcesActivity).load(R.mipmap.new_like2).into(iv_gr_like)
                        isLiked=false
                    }
                }
                when (response.resultData.collect_flag){
                    "Y"->{
                        tv_gr_collect.text="已收藏"
                        isCollected=true
                        Glide.with(this@GrammarResourcesActivity).load(R.mipmap.new_collect1).into(iv_gr_collect)
                    }
                    else->{
                        isCollected=false
                        tv_gr_collect.text="未收藏"
                        Glide.with(this@GrammarResourcesActivity).load(R.mipmap.new_collect2).into(iv_gr_collect)
                    }
                }
                // A null work_guid means the resource has no quiz, and the whole answer row is
                // hidden.
                if (response.resultData.work_data.work_guid==null){
                    rl_gr_answer1.visibility= View.GONE
                }else{
                    when (response.resultData.work_data.complete_flag){
                        "Y"->{
                            rl_gr_answer.text="看报告"
                        }
                        else->{
                            rl_gr_answer.text="去答题"
                        }
                    }
                    rl_gr_answer.setOnClickListener {
                        if (exoPlayer != null) {
                            if (exoPlayer!!.playWhenReady) {
                                exoPlayer?.playWhenReady = false
                            }
                        }
                        // complete_flag is read from the response this listener was created with,
                        // which the next onResume replaces together with the listener.
                        when(response.resultData.work_data.complete_flag){
                            "Y"->{
                                MyApplication.setTagRecord("","自主学习 - 查看随堂测试报告","ZY-${android.os.Build.BRAND}-KS-ZZXX-CKSTCSBG")
                                val intent = Intent(this@GrammarResourcesActivity, HomeWorkReportActivity::class.java)
                                intent.putExtra("guid", response.resultData.work_data.work_guid)
                                intent.putExtra("class_guid", "-1")
                                startActivity(intent)
                            }
                            else->{
                                MyApplication.setTagRecord("","自主学习 - 做随堂测试试题","ZY-${android.os.Build.BRAND}-KS-ZZXX-ZSTJCXT")
                                val intent = Intent(this@GrammarResourcesActivity, HomeWorkActivity::class.java)
                                intent.putExtra("guid", response.resultData.work_data.work_guid)
                                startActivity(intent)
                            }
                        }

                    }
                }
                tv_resources_title2.text=response.resultData.sources_name
                // URLs that already contain either full media-host prefix are played as they are;
                // any other URL is treated as relative and prefixed with Constant.mainImageUrl.
                if (isFirstPlay){
                    var videoUrl = response.resultData.sources_url
                    if (videoUrl.contains("https://media.example/")||videoUrl.contains("http://media.example/")){
                        initializePlayer(videoUrl)
                    }else{
                        initializePlayer(Constant.mainImageUrl+videoUrl)
                    }
                    isFirstPlay=false
                }
            }
        },"加载中")
    }

    /**
     * Both extras are required; the !! throws if either is missing. onResume posts these values,
     * so they must be set before it runs.
     */
    override fun initData() {
        dGuid=intent.getStringExtra("uid")!!
        sGuid=intent.getStringExtra("source_guid")!!
    }

    /**
     * Cleared on the first report, so the task is submitted at most once per activity instance
     * even though the timer keeps calling videoTask.
     */
    private var isCanSub: Boolean =true
    /**
     * Reports the "VIDEO" task once the estimated percent reaches 50; the callback result is
     * ignored.
     */
    private fun videoTask(percent :Int){
        if (isCanSub&&percent >= 50) {
            isCanSub = false
            MyApplication.completeTask(this,object : MyApplication.MainCallBack(){
                override fun callback(result: Boolean) {

                }
            },"VIDEO")
        }
    }

    /**
     * Runs when the activity handles rotation itself instead of being recreated. It re-reads the
     * display, then sizes the player to the full display in landscape, or to the full width and
     * width*9/16 height in portrait (1080 wide gives 607 high). Finally it toggles the action bar
     * and window full-screen flags.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initScreenInfo()
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//当前为横屏， 在此处添加额外的处理代码
            val layoutParams = exo_player.layoutParams
            layoutParams.height = screenHeight
            layoutParams.width = screenWidth
            exo_player.layoutParams = layoutParams
        } else {// 当前为竖屏， 在此处添加额外的处理代码
            val layoutParams = exo_player.layoutParams
            layoutParams.height = screenWidth*9/16
            layoutParams.width = screenWidth
            exo_player.layoutParams = layoutParams
        }
        setScreenRate()
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        tryFullScreen(!portrait)
    }

    /**
     * Repeats the orientation-based sizing from the stored screen values. It does nothing while
     * either size is 0, for example before initScreenInfo has run.
     */
    private fun setScreenRate() {
        var width = 0
        var height = 0
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横向
            width = screenWidth
            height = screenHeight
        } else {
            width = screenWidth
            height = screenWidth *9/16
        }
        if (width > 0 && height > 0) {
            val videoRootViewParam = exo_player.layoutParams
            videoRootViewParam.width = width
            videoRootViewParam.height = height
            exo_player.layoutParams = videoRootViewParam
        }
    }

    /**
     * Reads the current display size in pixels into the screen fields; both SDK branches use the
     * same call.
     */
    private fun initScreenInfo() {
        val screenSize = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.windowManager.defaultDisplay.getSize(screenSize)
        } else {
            this.windowManager.defaultDisplay.getSize(screenSize)
        }
        screenWidth = screenSize.x
        screenHalfWidth = screenWidth / 2
        screenHeight = screenSize.y
    }

    /**
     * Requests the opposite orientation; the resulting configuration change runs
     * onConfigurationChanged, which resizes the view. The request also keeps the orientation fixed
     * afterwards.
     */
    private fun fullChangeScreen() {
        this.requestedOrientation = if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * Hides the action bar in full screen and shows it otherwise, when one exists, then applies
     * the window flags.
     */
    private fun tryFullScreen(fullScreen: Boolean) {
        val actionBar = supportActionBar
        if (actionBar != null) {
            if (fullScreen) {
                actionBar.hide()
            } else {
                actionBar.show()
            }
        }
        setFullScreen(fullScreen)
    }

    /**
     * FLAG_FULLSCREEN is set or cleared through the window attributes; clearing ANDs with the
     * inverted mask so the other flags are kept. FLAG_LAYOUT_NO_LIMITS is added or cleared in the
     * same step.
     */
    private fun setFullScreen(fullScreen: Boolean) {
        val params = this.window.attributes
        if (fullScreen) {
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            this.window.attributes = params
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            params.flags = params.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            this.window.attributes = params
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }
}
