// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served here; a chart
// renderer is not rebuilt):
// what every chart part has: on/off and a text size in dp.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mTextSize = 10f;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /** In dp. */
    public float getTextSize() {
        return mTextSize;
    }

    /**
     * The library clamps the size to 6–24 and stores it in pixels. Here any value is kept as
     * given, in dp.
     */
    public void setTextSize(float sizeDp) {
        mTextSize = sizeDp;
    }
}
