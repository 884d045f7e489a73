/*
 * Plays audio from a URL through a MediaPlayer while an animated blue horn replaces a still horn
 * image. play replaces any existing player with a new one, prepares the URL asynchronously at a
 * fixed speed of 0.8 on API 23 and above, and starts playback once it is prepared. Completion
 * restores the still image and releases the player. onStop stops and releases the player and is
 * the only place that sets play back to true, so repeated play calls are ignored until it runs.
 */
package com.dormerel.jcstudentside.jzl.view.answer.horn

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
import java.io.IOException

class MyHornView2 : RelativeLayout {
    private var iv: ImageView? = null
    private var gv:ImageView? = null
    /**
     * Set false by play and back to true only by onStop. A call made in between does nothing.
     */
    private var play = true
    private var mediaPlayer: MediaPlayer? = null
    constructor(context: Context?) : super(context)

    /**
     * Only this constructor inflates view_horn2 and sets iv and gv. Unlike the one-argument
     * constructor, it requires a non-null Context.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_horn2, this, true)
        iv = findViewById<ImageView>(R.id.iv_detail_horn)
        gv = findViewById<ImageView>(R.id.gv_view_horn)
        Glide.with(context)
                .load(R.drawable.blue_horn)
                .into(gv!!)
        Glide.with(context)
                .load(R.mipmap.answer_two_horn)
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
            // A player that throws IllegalStateException from isPlaying is replaced outright, and
            // wasPlaying stays false.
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
            // Any player left at this point is reset, released and replaced, so each playback
            // starts from a new instance in the idle state.
            if (mediaPlayer != null) {
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }

            // For a blank URL nothing is prepared, yet the animated image stays shown until
            // onStop.
            if (url.trim().length > 0) {
                try {
                    mediaPlayer!!.setDataSource(url)
                    mediaPlayer!!.prepareAsync()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Speed is fixed here rather than read from settings; below API 23
                        // playback runs at normal speed.
                        var speed:Float= 0.8f
                        mediaPlayer!!.playbackParams = mediaPlayer!!.playbackParams.setSpeed(speed)
                    }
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
                    // Returning false from the error listener hands the error on to the completion
                    // listener, which restores the images and frees the player.
                    mediaPlayer!!.setOnErrorListener { _, _, _ ->
                        false
                    }
                } catch (e: IOException) {
                    // Both failure paths restore the still image but leave play false and the new
                    // player unreleased until onStop.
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
                // If the player is already released, the reference is dropped and the following
                // null checks skip stop and release.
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
