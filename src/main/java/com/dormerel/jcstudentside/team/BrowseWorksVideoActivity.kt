/*
 * Plays a streamed video in an ExoPlayer and lets the user pause, resume, change speed and switch
 * between portrait and full-screen landscape. initData builds the URL from the "source" extra and
 * calls initializePlayer, which also wires the play, pause and scale buttons. initView measures
 * the screen, sizes the PlayerView and sets up the speed spinner. fullChangeScreen only requests a
 * new orientation; onConfigurationChanged then re-measures the screen, resizes the player and
 * toggles full-screen mode. The player is paused in onPause and released in onDestroy.
 */
package com.dormerel.jcstudentside.team

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.view.View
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

class BrowseWorksVideoActivity : BaseKtActivity() {
    private var exoPlayer: ExoPlayer? = null

    override fun setLayout(): Int {
        return R.layout.activity_browse_work_video
    }

    override fun initData() {
        val url = intent.getStringExtra("source")!!
        initializePlayer(Constant.mainImageUrl + url)

    }

    override fun initView() {
        // The screen must be measured before setScreenRate, which skips resizing while the size
        // fields are still 0.
        initScreenInfo()
        setScreenRate()
        findViewById<ImageView>(R.id.iv_exo_back).setOnClickListener {
            // In landscape the back button first returns to portrait instead of leaving the
            // activity.
            if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fullChangeScreen()
            } else {
                finish()
            }
        }
        initSpinner()


    }

    /**
     * Set only in onConfigurationChanged: true after a change to portrait, and its negation
     * decides whether the window goes full screen.
     */
    private var portrait = false

    private fun initViewListener() {
        findViewById<ImageView>(R.id.tv_exo_scale).setOnClickListener { fullChangeScreen() }
        findViewById<TextView>(R.id.exo_pause).setOnClickListener {
            if (exoPlayer != null) {
                exoPlayer!!.playWhenReady = false
                // The large play overlay is shown while paused and hidden again by either play
                // control.
                findViewById<ImageView>(R.id.iv_exo_play_img).visibility = View.VISIBLE
            }
        }
        findViewById<TextView>(R.id.exo_play).setOnClickListener {
            if (exoPlayer != null) {
                exoPlayer!!.playWhenReady = true
                findViewById<ImageView>(R.id.iv_exo_play_img).visibility = View.GONE
            }
        }
        // Tapping the overlay resumes playback just like exo_play.
        findViewById<ImageView>(R.id.iv_exo_play_img).setOnClickListener {
            exoPlayer!!.playWhenReady = true
            findViewById<ImageView>(R.id.iv_exo_play_img).visibility = View.GONE
        }
    }

    private fun initializePlayer(url: String) {
        if (exoPlayer == null) {
            exoPlayer = ExoPlayerFactory.newSimpleInstance(
                DefaultRenderersFactory(this),
                DefaultTrackSelector(), DefaultLoadControl()
            )
            findViewById<PlayerView>(R.id.exo_player_bwv).setPlayer(exoPlayer)
        }
        val uri = Uri.parse(url)
        val mediaSource = buildMediaSource(uri)
        // Prepares the new source, keeping the position but resetting the state, then attaches the
        // control listeners.
        exoPlayer!!.prepare(mediaSource, false, true)
        initViewListener()
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        // Progressive HTTP source; the string given to the factory is the user agent sent with
        // each request.
        return ExtractorMediaSource.Factory(
            DefaultHttpDataSourceFactory("exoplayer-codelab")
        ).createMediaSource(uri)
    }

    private fun initSpinner() {
        // The order of these entries must match the positions handled in onItemSelected.
        val spinneritem = ArrayList<String>()
        spinneritem.add("倍速")
        spinneritem.add("1倍")
        spinneritem.add("1.25倍")
        spinneritem.add("1.5倍")
        spinneritem.add("2倍")
        val mItemSelectedAdapter = ArrayAdapter<String>(
            this,
            R.layout.item_spinner_select_two,
            spinneritem
        )
        mItemSelectedAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.sp_gr).prompt = "倍速"
        findViewById<Spinner>(R.id.sp_gr).adapter = mItemSelectedAdapter
        findViewById<Spinner>(R.id.sp_gr).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the header entry and also sets 1.0x, so choosing it undoes an
                // earlier speed change; positions 1 to 4 give 1x, 1.25x, 1.5x and 2x.
                when (position) {
                    0 -> if (exoPlayer != null) {
                        exoPlayer!!.playbackParameters = PlaybackParameters(1.0f)
                    }
                    1 -> if (exoPlayer != null) {
                        exoPlayer!!.playbackParameters = PlaybackParameters(1.0f)
                    }
                    2 -> if (exoPlayer != null) {
                        exoPlayer!!.playbackParameters = PlaybackParameters(1.25f)
                    }
                    3 -> if (exoPlayer != null) {
                        exoPlayer!!.playbackParameters = PlaybackParameters(1.5f)
                    }
                    4 -> if (exoPlayer != null) {
                        exoPlayer!!.playbackParameters = PlaybackParameters(2.0f)
                    }
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (exoPlayer != null) {
            // Pauses on leave but keeps the player, so playback can resume where it stopped.
            if (exoPlayer!!.playWhenReady) {
                exoPlayer!!.playWhenReady = false
            }
        }
    }

    override fun onDestroy() {
        if (exoPlayer != null) {
            // Release frees the player's resources; nulling the field makes the later null checks
            // skip it.
            exoPlayer!!.release()
            exoPlayer = null
        }
        super.onDestroy()
    }

    //获得设备屏幕大小
    private var screenHeight: Int = 0
    private var screenHalfWidth: Int = 0
    private var screenWidth: Int = 0
    //我发现如果在manifest中不设置configChanges的話，切换全屏Activity会被重新创建，那么onConfigurationChanged()不会执行
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-measure first, since width and height swap after a rotation and the sizing below
        // reads them.
        initScreenInfo()
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            var layoutParams = findViewById<PlayerView>(R.id.exo_player_bwv).layoutParams
            layoutParams.height = screenHeight
            layoutParams.width = screenWidth
            findViewById<PlayerView>(R.id.exo_player_bwv).layoutParams = layoutParams
        } else {
            var layoutParams = findViewById<PlayerView>(R.id.exo_player_bwv).layoutParams
            // Portrait keeps a 16:9 box: a 1080-pixel-wide screen gives 1080*9/16 = 607 pixels of
            // height after integer division.
            layoutParams.height = screenWidth * 9 / 16
            layoutParams.width = screenWidth
            findViewById<PlayerView>(R.id.exo_player_bwv).layoutParams = layoutParams
        }
        // setScreenRate repeats the same sizing from resources.configuration.
        setScreenRate()
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        // Landscape hides the action bar and makes the window full screen; portrait restores both.
        tryFullScreen(!portrait)
    }

    private fun setScreenRate() {
        var width: Int
        var height: Int
        // Landscape fills the measured screen; portrait uses the full width and a 16:9 height.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = screenWidth
            height = screenHeight
        } else {
            // 16:9 in portrait
            width = screenWidth
            height = screenWidth * 9 / 16
        }
        // Zero sizes, which occur before initScreenInfo has run, leave the layout's own size
        // untouched.
        if (width > 0 && height > 0) {
            val params = findViewById<PlayerView>(R.id.exo_player_bwv).layoutParams
            params.width = width
            params.height = height
            findViewById<PlayerView>(R.id.exo_player_bwv).layoutParams = params
        }
    }

    private fun initScreenInfo() {
        val outMetrics = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // getSize gives the usable display size in pixels, which changes with orientation, so
            // it is read again after each rotation.
            windowManager.defaultDisplay.getSize(outMetrics)
        } else {
            windowManager.defaultDisplay.getSize(outMetrics)
        }
        screenWidth = outMetrics.x
        screenHalfWidth = screenWidth / 2
        screenHeight = outMetrics.y
    }

    private fun fullChangeScreen() {
        // Only requests the opposite orientation; the resizing and the full-screen switch happen
        // in onConfigurationChanged.
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    private fun tryFullScreen(fullScreen: Boolean) {
        // The action bar may be absent, in which case only the window flags change.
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
            // FLAG_FULLSCREEN is set with OR and cleared with AND of its inverse, which leaves the
            // other window flags as they are; FLAG_LAYOUT_NO_LIMITS lets the layout extend past
            // the screen decorations.
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = attrs
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            attrs.flags = attrs.flags and (WindowManager.LayoutParams.FLAG_FULLSCREEN.inv())
            window.attributes = attrs
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }
}
