/*
 * Draws a circular countdown: an inner filled circle, a full background ring, and, once progress
 * is positive, a foreground arc with a seconds label in the centre. The constructor fixes sizes
 * and colours and builds every paint once. onDraw only works out the centre from the current view
 * size and draws. Callers drive it with setProgress on a 0 to 250 scale.
 */
package com.dormerel.jcstudentside.ui.view.CompletedView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.tool.ToastUtil

class CompletedView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var mProgress: Int = 0
    private lateinit var mCirclePaint: Paint
    private val mRadius: Float
    /**
     * Full-scale progress: the sweep is mProgress / 250 of 360 degrees, so 250 draws the whole
     * ring.
     */
    private val mTotalProgress = 250
    private val mStrokeWidth: Float
    private val mCircleColor: Int
    private val mRingColor: Int
    private val mRingBgColor: Int
    private val mRingRadius: Float
    private lateinit var mRingPaintBg: Paint
    private lateinit var mRingPaint: Paint
    private lateinit var mTextPaint: Paint
    private var mTxtHeight: Float = 0.toFloat()
    private var mTxtWidth: Float = 0.toFloat()
    private var mYCenter: Int = 0
    private var mXCenter: Int = 0

    init {
        initAttrs(context, attrs)
        mRadius = ToastUtil.dip2px(context, 30f).toFloat()
        mStrokeWidth = ToastUtil.dip2px(context, 6f).toFloat()
        mCircleColor = Color.parseColor("#00000000")
        mRingColor = Color.parseColor("#f6c844")
        mRingBgColor = Color.parseColor("#33ffffff")
        // The stroke is centred on the path, so half a stroke outside the circle puts the ring's
        // inner edge on it: with 30dp and 6dp the ring spans 30dp to 36dp.
        mRingRadius = mRadius + mStrokeWidth / 2
        initVariable()
    }

    private fun initAttrs(context: Context, attrs: AttributeSet) {
        val typeArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.TasksCompletedView, 0, 0
        )
    }

    private fun initVariable() {
        mCirclePaint = Paint()
        mCirclePaint.isAntiAlias = true
        mCirclePaint.color = mCircleColor
        mCirclePaint.style = Paint.Style.FILL

        mRingPaintBg = Paint()
        mRingPaintBg.isAntiAlias = true
        mRingPaintBg.color = mRingBgColor
        mRingPaintBg.style = Paint.Style.STROKE
        mRingPaintBg.strokeWidth = mStrokeWidth

        mRingPaint = Paint()
        mRingPaint.isAntiAlias = true
        mRingPaint.color = mRingColor
        mRingPaint.style = Paint.Style.STROKE
        mRingPaint.strokeWidth = mStrokeWidth

        mTextPaint = Paint()
        mTextPaint.isAntiAlias = true
        mTextPaint.style = Paint.Style.FILL
        mTextPaint.color = mRingColor
        mTextPaint.textSize = mRadius / 2

        val fontMetrics = mTextPaint.fontMetrics
        // ascent is negative, so descent minus ascent is the full text height; onDraw lowers the
        // baseline by a quarter of it to roughly centre the label.
        mTxtHeight = Math.ceil(fontMetrics.descent.toDouble() - fontMetrics.ascent)
            .toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        /**
         * 获取圆心的x坐标
         */
        mXCenter = width / 2
        /**
         * 获取圆心的y坐标
         */
        mYCenter = height / 2

        /**
         * 画最内层的大圆
         */
        canvas.drawCircle(mXCenter.toFloat(), mYCenter.toFloat(), mRadius, mCirclePaint)

        /**
         * 画圆圈，进度条背景
         */
        val oval = RectF()
        oval.left = (mXCenter - mRingRadius)
        oval.top = (mYCenter - mRingRadius)
        // Equals mXCenter + mRingRadius, so the square is centred on the view.
        oval.right = (mRingRadius * 2 + (mXCenter - mRingRadius))
        oval.bottom = (mRingRadius * 2 + (mYCenter - mRingRadius))
        canvas.drawArc(
            oval, 0f, 360f, false        /* 是否显示半径 */
            , mRingPaintBg
        )

        /**
         * 画圆圈，进度条
         */
        if (mProgress > 0) {
            val oval = RectF()
            oval.left = (mXCenter - mRingRadius)
            oval.top = (mYCenter - mRingRadius)
            oval.right = (mRingRadius * 2 + (mXCenter - mRingRadius))
            oval.bottom = (mRingRadius * 2 + (mYCenter - mRingRadius))
            // Starts at the top (-90 degrees) and sweeps clockwise: progress 125 gives 125 / 250 *
            // 360 = 180 degrees.
            canvas.drawArc(
                oval, -90f, mProgress.toFloat() / mTotalProgress * 360, false        /* 是否显示半径 */
                , mRingPaint
            )

            // Integer division turns progress into whole seconds left out of 25: 125 gives 25 - 12
            // = 13秒, and 250 gives 0秒.
            val txt = (25 - mProgress / 10).toString() + "秒"
            mTxtWidth = mTextPaint.measureText(txt, 0, txt.length)
            canvas.drawText(
                txt, mXCenter - mTxtWidth / 2, mYCenter + mTxtHeight / 4, mTextPaint
            )
        }
    }

    fun setProgress(progress: Int) {
        this.mProgress = progress
        // postInvalidate queues onDraw on the UI thread, so callers on other threads may use it.
        postInvalidate()
    }
}
