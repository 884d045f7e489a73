/*
 * Plays one audio URL inside a speaker widget, showing the gv image instead of the static iv icon
 * while audio runs. It swaps them back when the clip ends or onStop is called. The play flag gates
 * calls: play() is ignored while a clip is active, and only the completion listener or onStop
 * reopens it. Each accepted call replaces any MediaPlayer with a fresh one, prepares it
 * asynchronously and starts it from the prepared callback.
 */
package com.dormerel.jcstudentside.ui.view.answer

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import java.io.IOException

class MyHornView : RelativeLayout {
    private var iv: ImageView? = null
    private var gv: ImageView? = null

    /**
     * This constructor skips inflation, leaving iv and gv null, so play and onStop need the attrs
     * constructor used by XML inflation.
     */
    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_horn, this, true)
        iv = findViewById<ImageView>(R.id.iv_detail_horn)
        gv = findViewById<ImageView>(R.id.gv_view_horn)
        Glide.with(context!!).load(R.drawable.btn_horn1).into(gv!!)
    }

    private var mediaPlayer: MediaPlayer? = null
    private var play = true

    fun play(url: String, Tag: String, activity: Context) {
        if (play) {
            var url = url
            if (url.contains("audio.cdn.example")) {
                url = url.replace("audio.cdn.example", "audio.cdn.example")
            }
            play = false
            gv!!.visibility = View.VISIBLE
            iv!!.visibility = View.GONE
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }
            var isPlaying = false
            try {
                // isPlaying throws IllegalStateException in the player's error state; a new player
                // then replaces it.
                isPlaying = mediaPlayer!!.isPlaying
            } catch (e: IllegalStateException) {
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
                isPlaying = false
            }
            if (mediaPlayer != null) {
                if (isPlaying) {
                    mediaPlayer!!.stop()
                    mediaPlayer!!.reset()
                    mediaPlayer!!.release()
                    mediaPlayer = null
                    mediaPlayer = MediaPlayer()
                }
            }
            // Always true here, so every call releases the current player and starts from a new
            // idle one, the state setDataSource needs.
            if (mediaPlayer != null) {
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }
            // trim drops every character at or below a space, so a whitespace-only URL sets up no
            // playback.
            if (url.trim { it <= ' ' }.length > 0)
            {
                try {
                    mediaPlayer!!.setDataSource(url)
                    mediaPlayer!!.prepareAsync()
                    // PlaybackParams needs API 23, so older devices play at normal speed; the
                    // speed is read from stored settings.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val speed = SharedPreferencesUtils.getSpeed(activity)
                        mediaPlayer!!.playbackParams =
                            mediaPlayer!!.playbackParams.setSpeed(speed)
                    }
                    // Start waits for this callback because prepareAsync returns before the player
                    // is ready.
                    mediaPlayer!!.setOnPreparedListener { mediaPlayer!!.start() }
                    // Restores the idle icon, reopens the gate and frees the player.
                    mediaPlayer!!.setOnCompletionListener {
                        play = true
                        iv!!.visibility = View.VISIBLE
                        gv!!.visibility = View.GONE
                        if (mediaPlayer != null) {
                            mediaPlayer!!.release()
                            mediaPlayer = null
                        }
                    }
                    // Returning false makes MediaPlayer call the completion listener, which
                    // releases the player, instead of playing again after an error.
                    mediaPlayer!!.setOnErrorListener { mp, what, extra ->
                        false
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }

            }
        }
    }

    fun onStop() {
        iv!!.visibility = View.VISIBLE
        gv!!.visibility = View.GONE
        play = true
        var isPlaying = false
        if (mediaPlayer != null) {
            try {
                isPlaying = mediaPlayer!!.isPlaying
            } catch (e: IllegalStateException) {
                mediaPlayer = null
            }

        }
        // Only a player reported as playing is stopped; one discarded above is skipped.
        if (mediaPlayer != null) {
            if (isPlaying) {
                mediaPlayer!!.stop()
            }
        }
        if (mediaPlayer != null) {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }
}
