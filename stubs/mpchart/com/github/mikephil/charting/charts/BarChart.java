// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served here; a chart
// renderer is not rebuilt):
// a bar chart view. It draws plain bars against the left axis range and the x-axis labels through
// its XAxisRenderer; a tap picks the bar under it, tells the listener and shows the marker. Zoom,
// drag, grid, borders, shadows, legend, description and animation are not done.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

public class BarChart extends Chart<BarData> {

    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer mLeftTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightTransformer = new Transformer(mViewPortHandler);
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftTransformer);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarEntry mHighlighted;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftTransformer : mRightTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    // Kept for the calls only: the stand-in has no grid background, shadows, zoom, drag or borders.
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    /** Works out the axis ranges from the data and the content area from the view size. */
    private void prepare() {
        float density = getResources().getDisplayMetrics().density;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        float half = mData.getBarWidth() / 2f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX() - half);
                xMax = Math.max(xMax, e.getX() + half);
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 1f;
        }
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
        float pad = 8 * density;
        float labels = (mXAxis.getTextSize() + 6 + mExtraBottomOffset) * density;
        mViewPortHandler.getContentRect().set(pad, pad, getWidth() - pad, getHeight() - labels);
        mLeftTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum);
        mRightTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum, mAxisRight.mAxisMinimum);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        prepare();
        float half = mData.getBarWidth() / 2f;
        float baseline = mLeftTransformer.pixelY(Math.max(0f, mAxisLeft.mAxisMinimum));
        // Every set is drawn against the left axis. The library uses each set's own axis
        // dependency, so here the right axis and mRightTransformer never change what is drawn.
        for (IBarDataSet set : mData.getDataSets()) {
            mBarPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = mLeftTransformer.pixelY(e.getY());
                canvas.drawRect(mLeftTransformer.pixelX(e.getX() - half), Math.min(top, baseline),
                        mLeftTransformer.pixelX(e.getX() + half), Math.max(top, baseline), mBarPaint);
            }
        }
        mXAxisRenderer.renderAxisLabels(canvas, getResources().getDisplayMetrics().density);
        if (mHighlighted != null && mMarker != null) {
            mMarker.draw(canvas, mLeftTransformer.pixelX(mHighlighted.getX()),
                    mLeftTransformer.pixelY(mHighlighted.getY()));
        }
    }

    /** A tap picks the bar whose x span holds the tap, or nothing. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) return super.onTouchEvent(event);
        // Any finger lift counts as a tap here, even the end of a drag. The library picks a value
        // only on a single tap, and tapping the value that is already highlighted clears it, which
        // this stub does not do.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            prepare();
            float x = mLeftTransformer.valueX(event.getX());
            float half = mData.getBarWidth() / 2f;
            mHighlighted = null;
            int setIndex = -1;
            for (int s = 0; s < mData.getDataSets().size() && mHighlighted == null; s++) {
                IBarDataSet set = mData.getDataSets().get(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    if (Math.abs(e.getX() - x) <= half) {
                        mHighlighted = e;
                        setIndex = s;
                        break;
                    }
                }
            }
            if (mHighlighted != null) {
                Highlight h = new Highlight(mHighlighted.getX(), mHighlighted.getY(), setIndex);
                if (mMarker != null) mMarker.refreshContent(mHighlighted, h);
                if (mSelectionListener != null) mSelectionListener.onValueSelected(mHighlighted, h);
            } else if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
