// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served here; a chart
// renderer is not rebuilt):
// a point, here the anchor of a label (0..1 of its width and height).
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
