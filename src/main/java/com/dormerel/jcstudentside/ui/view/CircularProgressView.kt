/*
 * Draws a grey full ring with the progress arc on top of it. setProgress stores a value and
 * invalidates. The animated form runs an animator from 0 to the target, and it calls setProgress
 * on each frame.
 */
package com.dormerel.jcstudentside.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.dormerel.jcstudentside.R

/**
 * Ring showing a percentage (0-100) drawn clockwise from 12 o'clock, optionally animated.
 */
class CircularProgressView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** Colour resource of the filled part of the ring. */
    var progColor: Int = R.color.progress1
    private var mProgress = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val oval = RectF()

    fun getProgress(): Int = mProgress

    fun setProgress(progress: Int) {
        mProgress = progress
        invalidate()
    }

    fun setProgress(progress: Int, animTime: Long) {
        ValueAnimator.ofInt(0, progress).apply {
            duration = animTime
            addUpdateListener { setProgress(it.animatedValue as Int) }
        }.start()
        mProgress = progress
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is a tenth of the width, and the oval is inset by half of it so the stroke
        // stays inside the view. A width of 200 gives a stroke of 20 and an oval from 10 to 190; a
        // view taller than it is wide draws an ellipse.
        val stroke = width / 10f
        paint.strokeWidth = stroke
        oval.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        paint.color = Color.LTGRAY
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = resources.getColor(progColor, null)
        // The sweep grows from 12 o'clock: progress 25 sweeps 90 degrees, to 3 o'clock.
        canvas.drawArc(oval, -90f, 360f * mProgress / 100, false, paint)
    }
}
