// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served here; a chart
// renderer is not rebuilt):
// draws the x-axis labels: the chart calls renderAxisLabels, which hands each formatted label to
// drawLabel (the method apps override).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        // Labels are always black here; the library takes their colour from the axis's text
        // colour.
        mAxisLabelPaint.setColor(0xFF000000);
    }

    /** Labels at every granularity step of the axis range (shifted half a step when centred). */
    public void renderAxisLabels(Canvas c, float density) {
        IAxisValueFormatter formatter = mXAxis.getValueFormatter();
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        // density is an extra argument of this stub; the library's renderAxisLabels takes only the
        // Canvas.
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize() * density);
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float y = bottom ? mViewPortHandler.getContentRect().bottom + 4 * density
                : mViewPortHandler.getContentRect().top - 4 * density;
        MPPointF anchor = new MPPointF(0.5f, bottom ? 0f : 1f);
        float step = Math.max(mXAxis.getGranularity(), 1e-3f);
        float first = (float) Math.ceil(mXAxis.mAxisMinimum / step) * step;
        for (float v = first; v <= mXAxis.mAxisMaximum + 1e-4f; v += step) {
            float value = mXAxis.isCenterAxisLabelsEnabled() ? v + step / 2f : v;
            if (value > mXAxis.mAxisMaximum) break;
            String label = formatter != null ? formatter.getFormattedValue(value, mXAxis)
                    : Utils.formatNumber(value, 0, false);
            drawLabel(c, label, mTrans.pixelX(value), y, anchor, 0f);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor,
                             float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
