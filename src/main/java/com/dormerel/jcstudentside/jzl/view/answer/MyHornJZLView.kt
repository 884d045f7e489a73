/*
 * Shows a still horn image that switches to an animated one while audio from a URL plays, and
 * drives a MediaPlayer for that audio. play swaps the images, replaces any existing player with a
 * new one, prepares the URL asynchronously at a speed read from SharedPreferencesUtils, and starts
 * playback once it is prepared. When playback completes, the completion listener restores the
 * still image and releases the player. onStop does the same on demand and is the only place that
 * sets play back to true, so a second play call is ignored until onStop runs.
 */
package com.dormerel.jcstudentside.jzl.view.answer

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

class MyHornJZLView : RelativeLayout {
    private var iv: ImageView? = null
    private var gv:ImageView? = null
    /**
     * Gate for play: play clears it before starting, and a repeated call leaves the current
     * playback untouched.
     */
    private var play = true
    private var mediaPlayer: MediaPlayer? = null
    constructor(context: Context?) : super(context)
    /**
     * Only this constructor inflates view_horn1 and sets iv and gv; the one-argument constructor
     * leaves both null.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_horn1, this, true)
        iv = findViewById<ImageView>(R.id.iv_detail_horn)
        gv = findViewById<ImageView>(R.id.gv_view_horn)
        // gv holds the image shown during playback and iv the image shown while idle; the methods
        // switch between them by visibility, not by reloading.
        Glide.with(context!!)
                .load(R.drawable.horn_play)
                .into(gv!!)
        Glide.with(context)
                .load(R.mipmap.horn_stop)
                .into(iv!!)
     }

    fun play(url:String,activity: Context){
        Log.d("dsakjxczxc",url)
        if (play) {
            play = false
            gv!!.visibility = View.VISIBLE
            iv!!.visibility = View.GONE

            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }
            // If isPlaying throws IllegalStateException, the old player is dropped for a new one
            // and wasPlaying stays false, so the stop step below is skipped.
            var wasPlaying = false
            try {
                wasPlaying = mediaPlayer!!.isPlaying
            } catch (e: java.lang.IllegalStateException) {
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }


            if (mediaPlayer != null) {
                if (wasPlaying) {
                    mediaPlayer!!.stop()
                    mediaPlayer!!.reset()
                    mediaPlayer!!.release()
                    mediaPlayer = null
                    mediaPlayer = MediaPlayer()
                }
            }
            // This runs whenever a player exists, so the data source is always set on a freshly
            // created player, whatever the earlier steps left behind.
            if (mediaPlayer != null) {
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }

            // A blank or whitespace-only URL skips playback, but gv stays visible and play stays
            // false until onStop.
            if (url.trim().length > 0) {
                try {
                    mediaPlayer!!.setDataSource(url)
                    mediaPlayer!!.prepareAsync()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        var speed= SharedPreferencesUtils.getSpeed(activity)
                        mediaPlayer!!.playbackParams = mediaPlayer!!.playbackParams.setSpeed(speed)
                    }
                    // start runs only after the asynchronous preparation finishes.
                    mediaPlayer!!.setOnPreparedListener {
                        mediaPlayer!!.start()
                    }
                    mediaPlayer!!.setOnCompletionListener {
                        iv!!.visibility = View.VISIBLE
                        gv!!.visibility = View.GONE
                        if (mediaPlayer != null) {
                            mediaPlayer!!.release()
                            mediaPlayer = null
                        }
                    }
                    // Returning false makes MediaPlayer go on to call the completion listener,
                    // which restores the idle image and releases the player.
                    mediaPlayer!!.setOnErrorListener { _, _, _ ->
                        false
                    }
                } catch (e: IOException) {
                    // setDataSource throws IOException when the source cannot be opened. The idle
                    // image comes back, but play stays false.
                    iv!!.visibility = View.VISIBLE
                    gv!!.visibility = View.GONE
                    e.printStackTrace()
                } catch (e: java.lang.IllegalStateException) {
                    iv!!.visibility = View.VISIBLE
                    gv!!.visibility = View.GONE
                    e.printStackTrace()
                }
            }
        }
    }
    fun onStop(){
        play = true
        iv!!.visibility = View.VISIBLE
        gv!!.visibility = View.GONE
        var wasPlaying = false
        if (mediaPlayer != null) {
            try {
                // An IllegalStateException here drops the reference without calling release, so
                // the later steps see null and do nothing.
                wasPlaying = mediaPlayer!!.isPlaying
            } catch (e: java.lang.IllegalStateException) {
                mediaPlayer = null
            }
        }


        if (mediaPlayer != null) {
            if (wasPlaying) {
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
