/*
 * Plays audio from a URL while switching between a red horn image (playing) and a black one
 * (idle). play builds a fresh MediaPlayer and prepares it asynchronously. On API 23 and above it
 * applies the speed stored in SharedPreferencesUtils, then starts playback once the player is
 * prepared. Completion, a player error, or an exception while setting up puts the black horn back.
 * The play flag blocks further play calls until onStop runs, and onStop also stops and releases
 * the player.
 */
package com.dormerel.jcstudentside.ui.view.horn

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import java.io.IOException

@SuppressLint("ViewConstructor", "CheckResult")
class MyHornView1 : RelativeLayout {
    private lateinit var redHornView: ImageView
    private lateinit var blackHornView: ImageView
    private var mediaPlayer: MediaPlayer? = null
    private var play = true

    /**
     * Unlike the two-argument constructor, this one inflates no layout and loads no horn images.
     */
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) :super(context,attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_horn1,this,true)
        blackHornView = findViewById<ImageView>(R.id.iv_detail_horn)
        redHornView = findViewById<ImageView>(R.id.gv_view_horn)
        // Throws NullPointerException if the context is null.
        Glide.with(context!!)
                .load(R.drawable.red_horn)
                .into(redHornView)
        Glide.with(context)
                .load(R.drawable.black_horn)
                .into(blackHornView)
    }

    fun onStop() {
        play = true
        blackHornView.visibility = View.VISIBLE
        redHornView.visibility = View.GONE
        // isPlaying throws IllegalStateException in some player states. The reference is then
        // dropped without a release.
        var playing = false
        if (mediaPlayer != null) {
            try {
                playing = mediaPlayer!!.isPlaying
            } catch (e: IllegalStateException) {
                mediaPlayer = null
            }
        }
        if (mediaPlayer != null && playing) {
            mediaPlayer!!.stop()
        }
        // Whether or not it was playing, the player is reset, released and cleared, leaving
        // mediaPlayer null after every onStop.
        if (mediaPlayer != null) {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    fun play(url: String, activity: Context) {
        Log.d("dsakjxczxc",url)
        // Only the first call after construction or after onStop gets through. Completion alone
        // does not set the flag back.
        if (play) {
            play = false
            this.redHornView.visibility = View.VISIBLE
            this.blackHornView.visibility = View.GONE
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }
            var playing = false
            // If isPlaying throws, the player is replaced with a new one without releasing the old
            // one.
            try {
                playing = mediaPlayer!!.isPlaying
            } catch (e: java.lang.IllegalStateException) {
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }
            if (mediaPlayer != null && playing) {
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }
            // mediaPlayer is non-null at this point, so every call releases the current player and
            // ends up with a new, idle MediaPlayer.
            if (mediaPlayer != null) {
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }
            // Trimming drops every character up to and including space. For a blank URL the red
            // horn stays visible and nothing is played.
            if (url.trim { it <= ' ' }.isNotEmpty()) {
                try {
                    mediaPlayer!!.setDataSource(url)
                    mediaPlayer!!.prepareAsync()
                    // PlaybackParams exist only from API 23 (M), so older devices play at normal
                    // speed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        var speed = SharedPreferencesUtils.getSpeed(activity)
                        mediaPlayer!!.playbackParams = mediaPlayer!!.playbackParams.setSpeed(speed)
                    }
                    // Playback starts from the prepared callback, because prepareAsync returns
                    // before the source is ready.
                    mediaPlayer!!.setOnPreparedListener { mediaPlayer!!.start() }
                    // After completion the player is released and nulled, so the next play creates
                    // another one.
                    mediaPlayer!!.setOnCompletionListener {
                        blackHornView.visibility = View.VISIBLE
                        redHornView.visibility = View.GONE
                        if (mediaPlayer != null) {
                            mediaPlayer!!.release()
                            mediaPlayer = null
                        }
                    }
                    mediaPlayer!!.setOnErrorListener { _: MediaPlayer?, _: Int, _: Int ->
                        blackHornView.visibility = View.VISIBLE
                        redHornView.visibility = View.GONE
                        // Returning false makes MediaPlayer also invoke the completion listener,
                        // which then releases the player.
                        false
                    }
                } catch (e: IOException) {
                    blackHornView.visibility = View.VISIBLE
                    redHornView.visibility = View.GONE
                    e.printStackTrace()
                } catch (e: java.lang.IllegalStateException) {
                    blackHornView.visibility = View.VISIBLE
                    redHornView.visibility = View.GONE
                    e.printStackTrace()
                }
            }
        }

    }

}
