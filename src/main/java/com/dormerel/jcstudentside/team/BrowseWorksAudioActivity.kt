/*
 * Plays one audio item streamed over HTTP in an ExoPlayer, shown through a PlayerView. initData
 * reads the "source" extra, appends it to Constant.mainImageUrl and passes the result to
 * initializePlayer, which creates the player once and prepares it. onPause stops playback and
 * onDestroy releases the player. The nullable exoPlayer field is the state these lifecycle methods
 * share.
 */
package com.dormerel.jcstudentside.team

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant

class BrowseWorksAudioActivity : BaseKtActivity() {
    private var exoPlayer: ExoPlayer? =null
    override fun setLayout(): Int {
        return R.layout.activity_browse_work_audio
    }

    override fun initData() {
        // Throws if the launching intent has no "source" extra; the value is appended to
        // Constant.mainImageUrl.
        val url= intent.getStringExtra("source")!!
        initializePlayer(Constant.mainImageUrl+url)

    }

    override fun onPause() {
        super.onPause()
        if (exoPlayer!=null){
            if (exoPlayer!!.playWhenReady){
                exoPlayer!!.playWhenReady=false
            }
        }
    }
    override fun onDestroy() {
        exoPlayer?.release()
        exoPlayer = null
        super.onDestroy()
    }
    private fun initializePlayer(url: String) {
        // The player and its binding to the view are made only once, so a second call reuses them
        // and only swaps the media.
        if (exoPlayer == null) {
            exoPlayer = ExoPlayerFactory.newSimpleInstance(
                DefaultRenderersFactory(this),
                DefaultTrackSelector(), DefaultLoadControl()
            )
            findViewById<PlayerView>(R.id.video_view_bwa).setPlayer(exoPlayer)
        }
        val uri = Uri.parse(url)
        val mediaSource = ExtractorMediaSource.Factory(
            DefaultHttpDataSourceFactory("exoplayer-codelab")
        ).createMediaSource(uri)
        // Keeps the position but resets the state; nothing here sets playWhenReady to true, so
        // playback waits until something else sets it.
        exoPlayer!!.prepare(mediaSource, false, true)
    }


    override fun initView() {
        findViewById<ImageView>(R.id.iv_bwa_back).setOnClickListener {
            finish()
        }
    }
    /**
     * Only logs; it touches no player or view state.
     */
    fun invalid_event(v:View){

        Log.d("invalid_event","none")

    }
}
