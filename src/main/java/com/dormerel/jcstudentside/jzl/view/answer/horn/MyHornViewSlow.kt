/*
 * Shows a speaker icon that switches to a playing image while an audio URL plays at 0.8 speed
 * through one MediaPlayer kept in a field. play() swaps the images, replaces the player with a
 * fresh one, loads the URL asynchronously and starts it once prepared. The completion, error and
 * load-exception paths switch back to the idle image. play() clears the play flag and only
 * onStop() sets it again, so after one play() later calls do nothing until onStop() runs.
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

/**
 * @description:喇叭控件，以0.8倍速播放音频
 */
class MyHornViewSlow : RelativeLayout {
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Gate for play(): true lets a new playback start; it is cleared on entry to play() and
     * restored only by onStop().
     */
    private var play = true
    /**
     * Idle image; gv holds the playing image, and every path here shows one of the two and hides
     * the other.
     */
    private var iv: ImageView? = null
    private var gv: ImageView? = null

    constructor(context: Context?) : super(context) {

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_horn2, this, true)
        iv = findViewById<ImageView>(R.id.iv_detail_horn)
        gv = findViewById<ImageView>(R.id.gv_view_horn)

        //设置播放时的喇叭样式
        Glide.with(context!!)
                .load(R.drawable.horn_play1)
                .into(gv!!)

        //设置非播放时的喇叭样式
        Glide.with(context)
                .load(R.mipmap.horn_stop1)
                .into(iv!!)
    }

    fun play(url: String, activity: Context) {
        Log.d("dsakjxczxc", url)
        if (play) {
            play = false
            gv!!.visibility = View.VISIBLE
            iv!!.visibility = View.GONE
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }
            var wasPlaying = false
            // isPlaying throws IllegalStateException when the player is in the error or released
            // state, and then the instance is replaced instead of stopped.
            try {
                wasPlaying = mediaPlayer!!.isPlaying
            } catch (e: IllegalStateException) {
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }
            if (mediaPlayer != null && wasPlaying) {
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }
            // mediaPlayer is never null here, so this block always runs and each call loads into a
            // brand-new idle player, which setDataSource requires.
            if (mediaPlayer != null) {
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }
            // trim with it <= ' ' strips spaces and control characters; for a blank url nothing is
            // loaded and the playing image stays visible.
            if (url.trim { it <= ' ' }.length > 0) {
                try {
                    mediaPlayer!!.setDataSource(url)
                    mediaPlayer!!.prepareAsync()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mediaPlayer!!.playbackParams = mediaPlayer!!.playbackParams.setSpeed(0.8f)
                    }
                    mediaPlayer!!.setOnPreparedListener { mp -> mediaPlayer!!.start() }
                    mediaPlayer!!.setOnCompletionListener { mp ->
                        iv!!.visibility = View.VISIBLE
                        gv!!.visibility = View.GONE
                        if (mediaPlayer != null) {
                            mediaPlayer!!.release()
                            mediaPlayer = null
                        }
                    }
                    // Returning false makes MediaPlayer report completion afterwards, so the
                    // completion listener above also runs and releases the player.
                    mediaPlayer!!.setOnErrorListener { mp, what, extra -> // 缺省错误处理
                        iv!!.visibility = View.VISIBLE
                        gv!!.visibility = View.GONE
                        false
                    }
                } catch (e: IOException) {
                    iv!!.visibility = View.VISIBLE
                    gv!!.visibility = View.GONE
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    iv!!.visibility = View.VISIBLE
                    gv!!.visibility = View.GONE
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Resets the gate, restores the idle image, stops the player only if it is playing, then
     * resets, releases and clears it; if isPlaying throws, the field is cleared without release.
     */
    fun onStop() {
        play = true
        iv!!.visibility = View.VISIBLE
        gv!!.visibility = View.GONE
        var wasPlaying = false
        if (mediaPlayer != null) {
            try {
                wasPlaying = mediaPlayer!!.isPlaying
            } catch (e: IllegalStateException) {
                mediaPlayer = null
            }
        }
        if (mediaPlayer != null && wasPlaying) {
            mediaPlayer!!.stop()
        }
        if (mediaPlayer != null) {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

}
