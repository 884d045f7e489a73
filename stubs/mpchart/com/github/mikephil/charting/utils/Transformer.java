// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served here; a chart
// renderer is not rebuilt):
// maps chart values to pixels of the view port, from the value ranges the chart sets on it.
package com.github.mikephil.charting.utils;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float xMin, xRange = 1f, yMin, yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        // A zero range becomes 1 here; the library scales that axis by zero instead.
        xRange = deltaX == 0 ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0 ? 1f : deltaY;
    }

    public float pixelX(float x) {
        android.graphics.RectF r = mViewPortHandler.getContentRect();
        return r.left + (x - xMin) / xRange * r.width();
    }

    public float pixelY(float y) {
        android.graphics.RectF r = mViewPortHandler.getContentRect();
        return r.bottom - (y - yMin) / yRange * r.height();
    }

    public float valueX(float px) {
        android.graphics.RectF r = mViewPortHandler.getContentRect();
        return xMin + (px - r.left) / r.width() * xRange;
    }
}
