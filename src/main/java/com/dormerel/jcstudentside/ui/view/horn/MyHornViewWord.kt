/*
 * Shows a horn image that switches to a second image while audio from a URL plays, using one
 * MediaPlayer kept in a field. play() replaces that player with a fresh instance, sets the URL as
 * the data source and prepares it asynchronously, then starts it from the prepared callback. The
 * completion callback switches the images back and releases the player. The play flag lets play()
 * run only once until onStop() sets it again, and onStop() also stops and releases any player that
 * exists. The two images come from the inflated view_horn1 layout.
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

class MyHornViewWord : RelativeLayout {
    private var iv: ImageView? = null
    private var gv: ImageView? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Starts true; play() sets it false, and only onStop() sets it true again, so after a clip
     * finishes a further play() call does nothing until onStop() runs.
     */
    private var play = true

    /**
     * Does not inflate the layout, so iv and gv stay null here, while play() and onStop() use them
     * with !!; those methods need a view built through the attrs constructor.
     */
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_horn1, this, true)
        iv = findViewById(R.id.iv_detail_horn)
        gv = findViewById(R.id.gv_view_horn)
        Glide.with(context!!).load(R.drawable.red_horn).into(gv!!)
        Glide.with(context).load(R.drawable.black_horn).into(iv!!)
    }

    public fun play(url: String, activity: Context) {
        if (play) {
            play = false
            gv!!.visibility = VISIBLE
            iv!!.visibility = GONE
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }
            // isPlaying can throw IllegalStateException when the player is not in a usable state,
            // so that case counts as not playing and a new player is created.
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
            // This block replaces the player whatever the branches above did, so setDataSource
            // below always runs on a newly created instance.
            if (null != mediaPlayer) {
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }
            // The trim drops spaces and control characters, so "  \t" counts as blank and nothing
            // is loaded, while the playing image stays shown and play stays false.
            if (url.trim { it <= ' ' }.isEmpty()) {
                return
            }
            try {
                mediaPlayer!!.setDataSource(url)
                mediaPlayer!!.prepareAsync()
                // setPlaybackParams exists only from API 23, so older devices play at the default
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val speed = SharedPreferencesUtils.getSpeed(activity)
                    mediaPlayer!!.setPlaybackParams(mediaPlayer!!.getPlaybackParams().setSpeed(speed))
                }
                // prepareAsync returns before the player is ready, so playback starts only once
                // this callback fires.
                mediaPlayer!!.setOnPreparedListener {
                    mediaPlayer!!.start()
                }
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
