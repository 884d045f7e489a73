// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served here; a chart
// renderer is not rebuilt):
// the easing names the app passes to animateX/animateY (which do not animate here).
package com.github.mikephil.charting.animation;

public final class Easing {
    private Easing() {
    }

    public enum EasingOption {
        /**
         * Only Linear is here. The library's EasingOption also lists the EaseIn, EaseOut and
         * EaseInOut curves.
         */
        Linear
    }
}
