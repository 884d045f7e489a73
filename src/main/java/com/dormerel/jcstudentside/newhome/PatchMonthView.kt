/*
 * Draws each cell of the month grid for the calendar library. onPreviewHook sizes the selection
 * circle from the cell size before cells are drawn. A selected day gets a filled circle in the
 * library's selected paint. Today, when not selected, gets a light gray circle. A day with a mark
 * gets a small dot near the bottom of the cell, white on a selected day and red otherwise. The day
 * number's paint depends on whether the day is selected, marked, today, or in the current month.
 * Paints and dp-based sizes are set once in init.
 */
package com.dormerel.jcstudentside.newhome

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView

class PatchMonthView(context: Context) : MonthView(context) {
    private val mTextPaint = Paint()

    private val mPointPaint = Paint()
    private val mCurrentDayPaint = Paint()

    private val mCircleRadius: Float

    private val mPadding: Int
    private val mPointRadius: Float

    /**
     * 选中的背景圆半径
     */
    private var mRadius = 0
    override fun onPreviewHook() {
        // Integer division happens first: a smallest side of 110 px gives 110/11*5 = 50, and 100
        // px gives 9*5 = 45.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5
    }

    override fun onDrawSelected(
        canvas: Canvas, calendar: Calendar,
        x: Int, y: Int, hasScheme: Boolean
    ): Boolean {
        val cx = x + mItemWidth / 2
        val cy = y + mItemHeight / 2
        // Returning true lets the library also draw the mark on a selected day. That is why
        // onDrawScheme has a white case for selected cells.
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mSelectedPaint)
        return true
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
        if (isSelected(calendar)) {
            mPointPaint.color = Color.WHITE
        } else {
            mPointPaint.color = Color.RED
        }
        // The dot sits 7 * mPadding above the cell bottom: at density 2, mPadding is 6, so the dot
        // is 42 px up.
        canvas.drawCircle((x + mItemWidth / 2).toFloat(), (y + mItemHeight - mPadding*7).toFloat(), mPointRadius, mPointPaint)
    }


    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        val cx = x + mItemWidth / 2
        val cy = y + mItemHeight / 2
        // Moves the text baseline up by a sixth of the cell height: a 120 px cell shifts it 20 px.
        val top = y - mItemHeight / 6
        // Skipped when the day is selected, because onDrawSelected has already drawn the selection
        // circle there.
        if (calendar.isCurrentDay && !isSelected){
            canvas.drawCircle((cx).toFloat(), (cy).toFloat(), mRadius.toFloat(), mCurrentDayPaint)
        }
        if (isSelected) {
            canvas.drawText(
                calendar.day.toString(),
                cx.toFloat(),
                mTextBaseLine + top,
                mSelectTextPaint
            )
        } else if (hasScheme) {
            // A marked day outside the current month uses the other-month paint, so its mark does
            // not make it stand out.
            canvas.drawText(
                calendar.day.toString(), cx.toFloat(), mTextBaseLine + top,
                if (calendar.isCurrentMonth) mSchemeTextPaint else mOtherMonthTextPaint
            )
        } else {
            canvas.drawText(
                calendar.day.toString(), cx.toFloat(), mTextBaseLine + top,
                if (calendar.isCurrentDay) mCurDayTextPaint else if (calendar.isCurrentMonth) mCurMonthTextPaint else mOtherMonthTextPaint
            )
        }
    }

    companion object {
        /*
     * dp 转换为 px
     */
        private fun dipToPx(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25 + 0.5 =
            // 8.75, which becomes 8.
            return (dpValue * scale + 0.5f).toInt()
        }
    }

    init {
        mTextPaint.textSize = dipToPx(context, 8f).toFloat()
        mTextPaint.color = Color.WHITE
        mTextPaint.isAntiAlias = true
        mTextPaint.isFakeBoldText = true

        mCurrentDayPaint.style = Paint.Style.FILL
        mCurrentDayPaint.color = 0xFFEAEAEA.toInt()
        mCurrentDayPaint.isAntiAlias = true

        mPointPaint.isAntiAlias = true
        mPointPaint.style = Paint.Style.FILL
        mPointPaint.textAlign = Paint.Align.CENTER
        mPointPaint.color = Color.RED
        mCircleRadius = dipToPx(getContext(), 7f).toFloat()
        mPadding = dipToPx(getContext(), 3f)
        mPointRadius = dipToPx(context, 2f).toFloat()
    }
}
