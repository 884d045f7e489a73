// Stand-in for the CalendarView library (com.haibin.calendarview, not served here): a week-day bar
// over one month grid (a MonthView). The grid class comes from the layout attribute
// app:month_view="fully.qualified.ClassName" (declare it as a string attr in res/values), else a
// plain grid that draws the day numbers. Paging months (fling on the grid, scrollToNext/Pre) tells
// the OnMonthChangeListener.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.GregorianCalendar;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /** Month on show; month is 1 to 12. */
    int year;
    int month;
    Map<String, Calendar> schemes;

    private boolean weekStartsMonday;
    private Calendar selected;
    private OnMonthChangeListener monthChangeListener;
    private final LinearLayout weekBar;
    private final MonthView monthView;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar today = today();
        year = today.getYear();
        month = today.getMonth();
        selected = today;
        weekBar = new LinearLayout(context);
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        fillWeekBar();
        String monthViewClass = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            // matched by name alone: the compiled layout may keep or rewrite the res-auto namespace
            if ("month_view".equals(attrs.getAttributeName(i))) monthViewClass = attrs.getAttributeValue(i);
        }
        monthView = monthViewClass == null || monthViewClass.isEmpty()
                ? new PlainMonthView(context) : createMonthView(context, monthViewClass);
        monthView.host = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static MonthView createMonthView(Context context, String className) {
        try {
            return (MonthView) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("month_view " + className + " is not a MonthView", e);
        }
    }

    private void fillWeekBar() {
        weekBar.removeAllViews();
        for (int i = 0; i < 7; i++) {
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setText(WEEK_DAYS[(i + (weekStartsMonday ? 1 : 0)) % 7]);
            weekBar.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setWeekStarWithMon() {
        weekStartsMonday = true;
        fillWeekBar();
        monthView.requestLayout();
        monthView.invalidate();
    }

    public int getCurYear() {
        return today().getYear();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    public int getCurDay() {
        return today().getDay();
    }

    /** Keys are Calendar.toString() (yyyyMMdd); the map is read on every drawing pass. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates;
        monthView.invalidate();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /**
     * Pages with no bound on the year, whereas the library stops at its minimum and maximum year.
     */
    public void scrollToNext() {
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    public void scrollToPre() {
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    /** Shows another month, selecting today in today's month and the 1st in any other. */
    private void showMonth(int newYear, int newMonth) {
        year = newYear;
        month = newMonth;
        Calendar today = today();
        if (today.getYear() == year && today.getMonth() == month) {
            selected = today;
        } else {
            selected = new Calendar();
            selected.setYear(year);
            selected.setMonth(month);
            selected.setDay(1);
            selected.setCurrentMonth(true);
        }
        monthView.requestLayout();
        monthView.invalidate();
        if (monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    void select(Calendar day) {
        selected = day;
        monthView.invalidate();
    }

    Calendar today() {
        GregorianCalendar now = new GregorianCalendar();
        Calendar today = new Calendar();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        today.setCurrentDay(true);
        today.setCurrentMonth(true);
        return today;
    }

    /** Days of the previous month shown before the 1st in the first row. */
    int leadingDays() {
        int dayOfWeek = new GregorianCalendar(year, month - 1, 1).get(java.util.Calendar.DAY_OF_WEEK);
        int fromSunday = dayOfWeek - java.util.Calendar.SUNDAY;
        return weekStartsMonday ? (fromSunday + 6) % 7 : fromSunday;
    }

    int daysInMonth() {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** The grid used when the layout names none: day numbers, the selected day on a filled square. */
    static class PlainMonthView extends MonthView {
        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            float r = mItemWidth / 16f;
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - 2 * r, r, mSchemeTextPaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                  boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                    isSelected ? mSelectTextPaint
                            : calendar.isCurrentDay() ? mCurDayTextPaint
                            : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
