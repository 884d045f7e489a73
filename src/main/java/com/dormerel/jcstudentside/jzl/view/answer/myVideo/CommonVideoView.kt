/*
 * A FrameLayout that fills itself with one VideoView and forwards playback calls to it.
 * setFullScreen saves the current height in normalHeight before stretching the view, and
 * setNormalScreen falls back to that saved value.
 */
package com.dormerel.jcstudentside.jzl.view.answer.myVideo

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView

/**
 * The kana row's teaching video: [start] loads a video without playing it, [pause] toggles
 * playback, [pause1] only pauses, and the screen modes stretch the player or restore its height.
 */
class CommonVideoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val video = VideoView(context)
    /**
     * Stays 0 until setFullScreen first runs. Calling setFullScreen twice saves MATCH_PARENT (-1),
     * so setNormalScreen(0) would then leave the view stretched.
     */
    private var normalHeight = 0

    init {
        addView(video, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun start(url: String?) {
        // Stopping first drops any previous video. A null or empty url leaves the player stopped
        // with nothing loaded.
        video.stopPlayback()
        if (!url.isNullOrEmpty()) video.setVideoPath(url)
    }

    fun pause() {
        if (video.isPlaying) video.pause() else video.start()
    }

    fun pause1() {
        if (video.isPlaying) video.pause()
    }

    fun setFullScreen() {
        normalHeight = layoutParams.height
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        requestLayout()
    }

    fun setNormalScreen(height: Int) {
        // Example: if the height was 600 before setFullScreen, setNormalScreen(0) restores 600,
        // while setNormalScreen(400) gives 400.
        layoutParams.height = if (height > 0) height else normalHeight
        requestLayout()
    }

    fun release() {
        video.stopPlayback()
    }

    companion object {
        /**
         * Example: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which truncates to 28 px. Adding
         * 0.5 makes the truncation round to the nearest pixel.
         */
        fun dip2px(context: Context, dpValue: Float): Int =
            (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
