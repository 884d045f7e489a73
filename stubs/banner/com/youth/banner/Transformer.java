// Stand-in for the Banner library 1.x (com.youth.banner, not served here):
// the page animations, as classes to be created by the Banner.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class Transformer {
    private Transformer() {
    }

    /** The plain sideways slide: leaves the pages as the ViewPager places them. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }

    /**
     * Only Default here; Banner 1.x also lists Accordion, CubeIn and other transformers.
     */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
}
