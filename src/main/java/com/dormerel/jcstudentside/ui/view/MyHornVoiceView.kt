/*
 * Shows a voice-message bubble with a duration label and plays its audio from a URL through one
 * MediaPlayer that the view holds. The two-argument constructor inflates the layout and looks up
 * the child views, and setAll fills the label and picks the bubble colour. play() runs only while
 * the play flag is true: it swaps the idle image for the animated one, builds a fresh player,
 * prepares it asynchronously and starts it once prepared. Completion or onStop brings back the
 * idle image, sets the flag to true again and releases the player.
 */
package com.dormerel.jcstudentside.ui.view

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils

import java.io.IOException

class MyHornVoiceView : RelativeLayout {
    constructor(context: Context?) : super(context)

    private var mediaPlayer: MediaPlayer? = null
    /**
     * True while idle; play() sets it false, and only the completion listener or onStop sets it
     * back, so taps during playback are ignored.
     */
    private var play = true
    private var iv: ImageView? = null
    private var gv: ImageView? = null
    private var tvTime: TextView? = null
    private var rl: RelativeLayout? = null

    /**
     * Only this constructor inflates the layout and fills iv, gv, tvTime and rl; the other
     * constructor leaves them null.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_horn_voice, this, true)
        iv = findViewById(R.id.iv_hv_not_play)
        gv = findViewById(R.id.iv_hv_play)
        // Glide loads the horn_voice drawable into gv, which is the image shown while audio plays.
        Glide.with(context!!).load(R.drawable.horn_voice).into(gv!!)
        tvTime = findViewById(R.id.tv_hv_time)
        rl = findViewById(R.id.rl_vh)
    }


    fun setAll(time: String, type: Int) {
        tvTime!!.text = time
        // A type of 1 gives the yellow background; any other value gives blue.
        if (type == 1) {
            rl!!.setBackgroundResource(R.drawable.shape_voice_yellow)
        } else {
            rl!!.setBackgroundResource(R.drawable.shape_voice_blue)
        }

    }

    fun play(url: String, activity: Context) {
        var url = url
        if (play) {
            if (url.contains("audio-cdn.example")) {
                url = url.replace("audio-cdn.example", "audio-cdn.example")
            }
            play = false
            gv!!.visibility = View.VISIBLE
            iv!!.visibility = View.GONE
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }

            // isPlaying throws IllegalStateException when the player is in its error state, so
            // such a player is dropped and replaced.
            val wasPlaying = try {
                mediaPlayer!!.isPlaying
            } catch (e: IllegalStateException) {
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
                false
            }
            if (mediaPlayer != null && wasPlaying) {
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }

            // At this point the player is never null, so every call resets, releases and recreates
            // it before the new data source is set.
            if (mediaPlayer != null) {
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }
            // The trim removes all characters up to and including the space, so a blank or
            // control-only URL skips playback setup.
            if (url.trim { it <= ' ' }.isNotEmpty()) {
                try {
                    mediaPlayer!!.setDataSource(url) // 这里是播放地址（）
                    mediaPlayer!!.prepareAsync() // 异步准备
                    // PlaybackParams needs API 23 (M); the speed comes from the value stored in
                    // SharedPreferencesUtils.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val speed = SharedPreferencesUtils.getSpeed(activity)
                        mediaPlayer!!.playbackParams =
                            mediaPlayer!!.playbackParams.setSpeed(speed)
                    }
                    // prepareAsync returns before the player is ready, so start() waits for this
                    // callback.
                    mediaPlayer!!.setOnPreparedListener { mediaPlayer!!.start() }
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

    /**
     * Restores the idle image and the play flag, then stops and frees any player, so a later
     * play() starts clean.
     */
    fun onStop(){
        iv!!.visibility = View.VISIBLE
        gv!!.visibility = View.GONE
        play = true
        var wasPlaying = false
        if (mediaPlayer!=null){
            try {
                wasPlaying = mediaPlayer!!.isPlaying
            } catch (e: IllegalStateException) {
                // A player in the error state is dropped here without a release call.
                mediaPlayer = null
            }
        }
        if (mediaPlayer!=null && wasPlaying) {
            mediaPlayer!!.stop()
        }
        if (mediaPlayer!=null) {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }
}
