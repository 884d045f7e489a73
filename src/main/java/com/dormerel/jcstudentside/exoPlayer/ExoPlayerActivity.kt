/*
 * Plays one fixed remote MP4 in a PlayerView, with a button that flips orientation and a spinner
 * that sets playback speed. initData builds the player once, attaches it to the view and prepares
 * a progressive HTTP source. The rotate button and the speed spinner both act on the shared
 * exoPlayer field. A rotation that reaches onConfigurationChanged refreshes the cached screen
 * size, resizes the player to 16:9 through setScreenRate, and hides or shows the action bar and
 * status bar. The player is released in onDestroy.
 */
package com.dormerel.jcstudentside.exoPlayer

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant

class ExoPlayerActivity : BaseKtActivity() {

    // 当前是否竖屏
    private var portrait = false
    /**
     * Created lazily by initializePlayer and null until then, so the speed listener checks it
     * before use.
     */
    private var exoPlayer: ExoPlayer? = null

    /**
     * Cached display size in pixels, refreshed by initScreenInfo on each configuration change and
     * read by setScreenRate.
     */
    private var screenWidth = 0
    private var screenHalfWidth = 0
    private var screenHeight = 0

    /**
     * Wraps the URI in an extractor-based source, which reads a plain progressive file over HTTP;
     * the string given to the HTTP factory is sent as its user agent.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        val http = DefaultHttpDataSourceFactory("exoplayer-codelab")
        return ExtractorMediaSource.Factory(http).createMediaSource(uri)
    }

    private fun initializePlayer(uri: String) {
        // The null guard keeps a second call from creating another player, so later calls only
        // swap the media.
        if(exoPlayer == null){
            exoPlayer = ExoPlayerFactory.newSimpleInstance(
                DefaultRenderersFactory(this),
                DefaultTrackSelector(), DefaultLoadControl()
            )
            findViewById<PlayerView>(R.id.exo_player).player = exoPlayer
        }
        val mediaUri: Uri = Uri.parse(uri)
        val mediaSource: MediaSource = buildMediaSource(mediaUri)
        // resetPosition false keeps the current position, while resetState true drops the previous
        // source and timeline before preparing the new one.
        exoPlayer!!.prepare(mediaSource, false, true)
    }

    override fun setLayout(): Int {
        return R.layout.activity_exo_player_means
    }

    override fun initData() {

        // The media URL is the server base from Constant joined with a fixed relative path.
        initializePlayer(Constant.mainImageUrl+"teacher_platform/default/663f8a6a71c411ec8bcc00163e32e9b7.mp4")

    }

    override fun initView() {

        findViewById<ImageView>(R.id.tv_exo_scale).setOnClickListener {
            fullChangeScreen()
        }

        initSpinner()
    }

    /**
     * 屏幕切换
     */
    private fun fullChangeScreen() {

        // Picks the opposite of the current orientation. Once requestedOrientation is set, the
        // screen stays locked there and no longer follows the sensor, so this button is the way
        // back.
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayer?.release()
    }

    /**
     * 初始化屏幕像素信息
     */
    private fun initScreenInfo() {
        val point = Point()
        // Both branches read the default display size into point, giving the width and height in
        // pixels for the current orientation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            windowManager.defaultDisplay.getSize(point)
        } else {
            windowManager.defaultDisplay.getSize(point)
        }
        screenWidth = point.x
        screenHalfWidth = screenWidth / 2
        screenHeight = point.y
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The size must be refreshed first, because width and height swap on rotation and every
        // calculation below reads the cached fields.
        initScreenInfo()
        when (newConfig.orientation) {
            // Landscape first stretches the view over the whole screen. Portrait uses the full
            // width with a 9/16 height, so a width of 1080 gives a height of 607 after integer
            // division.
            Configuration.ORIENTATION_LANDSCAPE -> {
                val playerParams = findViewById<PlayerView>(R.id.exo_player).layoutParams
                playerParams.height = screenHeight
                playerParams.width = screenWidth
                findViewById<PlayerView>(R.id.exo_player).layoutParams = playerParams

            }
            else -> {
                val playerParams = findViewById<PlayerView>(R.id.exo_player).layoutParams
                playerParams.height = screenWidth*9/16
                playerParams.width = screenWidth
                findViewById<PlayerView>(R.id.exo_player).layoutParams = playerParams
            }
        }

        // Runs after the block above and overwrites those sizes whenever it computes positive
        // values, so the final size comes from setScreenRate.
        setScreenRate()
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        // Landscape counts as fullscreen, and any other orientation restores the bars.
        tryFullScreen(!portrait)
    }

    private fun tryFullScreen(fullScreen: Boolean) {
        // The action bar is null when the theme has none, and then only the window flags change.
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

    private fun setFullScreen(fullScreen: Boolean) {
        val attrs = window.attributes
        if (fullScreen) {
            // Sets the fullscreen bit on the window attributes, which hides the status bar, and
            // lets the window extend past the screen decor. The else branch clears only that bit
            // by masking with its inverse, so the other flags are kept.
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = attrs
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = attrs
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * 设置播放速率
     */
    private fun initSpinner() {
        val speedLabels: MutableList<String> = ArrayList()
        speedLabels.add("倍速")
        speedLabels.add("1倍")
        speedLabels.add("1.25倍")
        speedLabels.add("1.5倍")
        speedLabels.add("2倍")

        //初始化Spinner
        val adapter =
            ArrayAdapter(this, R.layout.item_spinner_select_two, speedLabels)
        //设置下拉框样式
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.sp_gr).prompt = "倍速"
        findViewById<Spinner>(R.id.sp_gr).adapter = adapter
        findViewById<Spinner>(R.id.sp_gr).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?,
                position: Int, id: Long
            ) {
                // Positions follow speedLabels. Position 0 is the header label and applies normal
                // speed like position 1, so picking it resets playback to 1x. The null checks skip
                // the change if no player has been created yet.
                when (position) {
                    0 -> {
                        if (exoPlayer != null) {
                            val playbackParameters = PlaybackParameters(1F)
                            exoPlayer?.playbackParameters = playbackParameters
                        }
                    }
                    1 -> {
                        if (exoPlayer != null) {
                            val playbackParameters = PlaybackParameters(1F)
                            exoPlayer?.playbackParameters = playbackParameters
                        }
                    }
                    2 -> {
                        if (exoPlayer != null) {
                            val playbackParameters = PlaybackParameters(1.25F)
                            exoPlayer?.playbackParameters = playbackParameters
                        }
                    }
                    3 -> {
                        if (exoPlayer != null) {
                            val playbackParameters = PlaybackParameters(1.5F)
                            exoPlayer?.playbackParameters = playbackParameters
                        }
                    }
                    4 -> {
                        if (exoPlayer != null) {
                            val playbackParameters = PlaybackParameters(2F)
                            exoPlayer?.playbackParameters = playbackParameters
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * 按16:9动态更新视频尺寸
     */
    private fun setScreenRate() {

        var width = 0
        var height = 0

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横向的
            height = screenHeight
            // Integer steps are used here, so a height of 1080 gives 1080/9*16 = 1920. In the
            // fallback below, a width of 1600 gives 1600/16*9 = 900.
            width = screenHeight / 9 * 16
            // 如果高度算出来的宽度大于实际宽度，那么应该反过来用宽度算高度。
            if(width>screenWidth){
                width = screenWidth
                height = screenWidth/16*9
            }
        }else{
            // 竖向的
            width = screenWidth
            height = width*9/16
        }

        // Skips the resize while the cached size is still zero, as it is before the first
        // initScreenInfo call.
        if (width > 0 && height > 0) {
            val lp = findViewById<PlayerView>(R.id.exo_player).layoutParams
            lp.width = width
            lp.height = height
            findViewById<PlayerView>(R.id.exo_player).layoutParams = lp
        }
    }

}
