// Stand-in for the CalendarView library (com.haibin.calendarview, not served here): the month grid
// that an app subclass draws. For every cell it calls onDrawSelected (selected day), onDrawScheme
// (day with a mark in the CalendarView's scheme map) and onDrawText, in that order. A tap selects a
// day of the month on show; a sideways fling pages to the next or previous month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.GregorianCalendar;
import java.util.Map;

public abstract class MonthView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    /**
     * These colours and the text size are fixed here, whereas the library takes them from the
     * CalendarView's layout attributes.
     */
    protected Paint mCurMonthTextPaint = textPaint(0xFF111111);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFCCCCCC);
    protected Paint mCurDayTextPaint = textPaint(0xFFE1251B);
    protected Paint mSchemeTextPaint = textPaint(0xFF111111);
    protected Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Set by the CalendarView that holds this grid. */
    CalendarView host;

    private final GestureDetector gestures;

    public MonthView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint,
                mSchemeTextPaint, mSelectTextPaint}) {
            p.setTextSize(14 * density);
        }
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF3F8CFF);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (host != null && day != null && day.isCurrentMonth()) host.select(day);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (host == null || Math.abs(vx) <= Math.abs(vy)) return false;
                if (vx < 0) host.scrollToNext();
                else host.scrollToPre();
                return true;
            }
        });
    }

    private static Paint textPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        return p;
    }

    /** Called before each drawing pass, once the cell size is known. */
    protected void onPreviewHook() {
    }

    protected final boolean isSelected(Calendar calendar) {
        return host != null && calendar.sameDay(host.getSelectedCalendar());
    }

    /** Returns true when the scheme mark should still be drawn on the selected day. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                       boolean isSelected);

    private int rows() {
        // Only as many rows as the month needs: 0 leading days and 28 days give (0+28+6)/7 = 4,
        // and 6 leading days and 31 days give 43/7 = 6; the library's default mode always shows 6.
        return host == null ? 6 : (host.leadingDays() + host.daysInMonth() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightSpec)
                : Math.round(rows() * 56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, height);
    }

    /** The day shown in cell index (row * 7 + column). */
    private Calendar dayOfCell(int index) {
        GregorianCalendar g = new GregorianCalendar(host.year, host.month - 1, 1);
        g.add(java.util.Calendar.DAY_OF_MONTH, index - host.leadingDays());
        Calendar day = new Calendar();
        day.setYear(g.get(java.util.Calendar.YEAR));
        day.setMonth(g.get(java.util.Calendar.MONTH) + 1);
        day.setDay(g.get(java.util.Calendar.DAY_OF_MONTH));
        day.setCurrentMonth(day.getYear() == host.year && day.getMonth() == host.month);
        day.setCurrentDay(day.sameDay(host.today()));
        Map<String, Calendar> schemes = host.schemes;
        Calendar mark = schemes == null ? null : schemes.get(day.toString());
        if (mark != null) {
            day.setScheme(mark.getScheme());
            day.setSchemeColor(mark.getSchemeColor());
        }
        return day;
    }

    private Calendar dayAt(float x, float y) {
        if (host == null || mItemWidth == 0 || mItemHeight == 0) return null;
        int column = Math.min(6, (int) (x / mItemWidth));
        int row = (int) (y / mItemHeight);
        if (row < 0 || row >= rows() || column < 0) return null;
        return dayOfCell(row * 7 + column);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (host == null) return;
        int rows = rows();
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / rows;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        onPreviewHook();
        for (int i = 0; i < rows * 7; i++) {
            Calendar day = dayOfCell(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean hasScheme = day.getScheme() != null && !day.getScheme().isEmpty();
            boolean selected = isSelected(day);
            boolean drawScheme = hasScheme;
            if (selected) drawScheme = onDrawSelected(canvas, day, x, y, hasScheme) && hasScheme;
            // No paint colour is set from the day's scheme colour before this call, while the
            // library sets its scheme paint to that colour first, so a subclass must read
            // getSchemeColor itself.
            if (drawScheme) onDrawScheme(canvas, day, x, y);
            onDrawText(canvas, day, x, y, hasScheme, selected);
        }
    }
}
