/*
 * Plays a raw sound resource once, using the id from the start intent's "musicId" extra, unless
 * SharedPreferencesUtils.getIsVoice returns true. Each start stops and releases the previous
 * player first, so only one sound plays at a time; onDestroy releases whatever remains.
 */
package com.dormerel.jcstudentside.service

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder

import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils

class VideoService : Service() {
    private var mediaPlayer: MediaPlayer? = null
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // When getIsVoice is true, the start command does nothing at all.
        if (!SharedPreferencesUtils.getIsVoice(MyApplication.context1)) {
            var musicId = 0
            try {
                // A missing extra gives 0. Any exception in this block, such as an id the player
                // cannot open, is caught and only printed.
                musicId = intent!!.getIntExtra("musicId", 0)
                if (mediaPlayer != null) {
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.stop()
                    }
                }
                // Releasing the old player frees its resources before a new one is created.
                if (mediaPlayer != null) {
                    mediaPlayer!!.release()
                    mediaPlayer = null
                }
                mediaPlayer = MediaPlayer.create(this, musicId)
                mediaPlayer!!.isLooping = false
                mediaPlayer!!.seekTo(0)
                mediaPlayer!!.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
            }
        }
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }
}
