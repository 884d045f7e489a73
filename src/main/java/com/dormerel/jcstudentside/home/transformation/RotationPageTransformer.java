/*
 * Scales and turns each ViewPager page by its offset from the centre. The centred page (position
 * 0) is full size and flat, while the others shrink towards 85% and turn about the Y axis:
 * positive degrees on the left and negative on the right.
 */
package com.dormerel.jcstudentside.home.transformation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class RotationPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = .85f;

    @Override
    public void transformPage(View view, float position) {
        // Scale stops shrinking once |position| reaches 0.15 (1 - 0.15 = 0.85). Rotation keeps
        // growing: position 0.5 gives 5 degrees and -2 gives 20.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float rotationDegrees = Math.abs(position) * 10;

        if (position <= -1.0f) {
            //左边界外
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
            view.setRotationY(rotationDegrees);
        } else if (position < 0) {
            //左侧滑进行中
            //设置缩放比例从大到小，旋转角度从小到大
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotationY(rotationDegrees);
        } else if (position >= 0 && position < 1) {
            //右侧滑进行中
            //设置缩放比例从大到小，旋转角度从小到大（反向）
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotationY(-rotationDegrees);
        } else if (position >= 1) {
            //右边界外
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotationY(-rotationDegrees);
        }
    }
}
