/*
 * Plays audio from a URL behind a horn image, swapping in a second image for the length of the
 * clip and driving one MediaPlayer field. play() discards any current player, builds a new one,
 * prepares the URL asynchronously and starts it from the prepared callback. When playback
 * completes, the images switch back and the player is released. A play flag blocks repeated play()
 * calls until onStop() resets it, and onStop() also stops and frees any remaining player. The
 * images are loaded into the view_horn3 layout.
 */
package com.dormerel.jcstudentside.ui.view.horn

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import java.io.IOException

class MyHornViewWordBig : RelativeLayout {
    private var iv: ImageView? = null
    private var gv: ImageView? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * play() sets this false on entry, and only onStop() sets it true, so completion alone does
     * not allow another play() call.
     */
    private var play = true

    /**
     * Skips inflation, which leaves iv and gv null, while play() and onStop() access them with !!;
     * callers need the two-argument constructor for a working view.
     */
    constructor(context: Context?) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_horn3, this, true)
        iv = findViewById(R.id.iv_detail_horn)
        gv = findViewById(R.id.gv_view_horn)
        Glide.with(context).load(R.drawable.big_horn).into(gv!!)
        Glide.with(context).load(R.drawable.big_horn_icon).into(iv!!)
    }

    public fun play(url: String, activity: Context) {
        if (play) {
            play = false
            gv!!.visibility = VISIBLE
            iv!!.visibility = GONE
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }
            // A player in a bad state throws IllegalStateException from isPlaying, which is
            // handled as not playing after a new player is made.
            var isPlaying: Boolean
            try {
                isPlaying = mediaPlayer!!.isPlaying
            } catch (e: IllegalStateException) {
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
                isPlaying = false
            }
            if (null != mediaPlayer && isPlaying) {
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }
            // Runs in every case, so each play() call sets its source on a new, idle MediaPlayer.
            if (null != mediaPlayer) {
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }
            // Whitespace and control characters are stripped before the check, so a blank URL
            // exits here with the playing image still visible.
            if (url.trim { it <= ' ' }.isEmpty()) {
                return
            }
            try {
                mediaPlayer!!.setDataSource(url)
                mediaPlayer!!.prepareAsync()
                // Playback speed comes from SharedPreferencesUtils.getSpeed and is applied only on
                // API 23 or later, where setPlaybackParams is available.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val speed = SharedPreferencesUtils.getSpeed(activity)
                    mediaPlayer!!.setPlaybackParams(mediaPlayer!!.getPlaybackParams().setSpeed(speed))
                }
                mediaPlayer!!.setOnPreparedListener {
                    mediaPlayer!!.start()
                }
                // Switches back to the idle image and frees the player, but play remains false
                // until onStop().
                mediaPlayer!!.setOnCompletionListener {
                    iv!!.visibility = VISIBLE
                    gv!!.visibility = GONE
                    if (null != mediaPlayer) {
                        mediaPlayer!!.release()
                        mediaPlayer = null
                    }
                }
                mediaPlayer!!.setOnErrorListener { _, _, _ ->
                    false
                }
            }catch (e:IOException){
                iv!!.visibility = VISIBLE
                gv!!.visibility = GONE
                e.printStackTrace()
            }catch (e:IllegalStateException){
                iv!!.visibility = VISIBLE
                gv!!.visibility = GONE
                e.printStackTrace()
            }
        }
    }

    fun onStop() {
        play = true
        iv!!.visibility = VISIBLE
        gv!!.visibility = GONE
        var isPlaying = false
        if (mediaPlayer != null) {
            try {
                isPlaying = mediaPlayer!!.isPlaying
            } catch (e: IllegalStateException) {
                mediaPlayer = null
            }
        }
        if (null != mediaPlayer && isPlaying) {
            mediaPlayer!!.stop()
        }
        if (null != mediaPlayer) {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }
}
