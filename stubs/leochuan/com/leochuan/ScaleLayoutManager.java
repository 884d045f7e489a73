// Stand-in for ScaleLayoutManager of the ViewPagerLayoutManager library (com.leochuan, not served
// here): a horizontal LinearLayoutManager that keeps itemSpace pixels between items and shrinks the
// items away from the centre down to minScale. moveSpeed is kept but not used.
package com.leochuan;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScaleLayoutManager extends LinearLayoutManager {

    private int itemSpace;
    private float minScale = 0.8f;
    private float moveSpeed = 1f;

    private final RecyclerView.ItemDecoration spacing = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
            int half = itemSpace / 2;
            out.set(half, 0, itemSpace - half, 0);
        }
    };

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context, HORIZONTAL, false);
        this.itemSpace = itemSpace;
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        requestLayout();
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        requestLayout();
    }

    public void setMoveSpeed(float moveSpeed) {
        this.moveSpeed = moveSpeed;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(spacing);
        view.addItemDecoration(spacing);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(spacing);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    /** Scale falls linearly from 1 at the centre to minScale one item width away (and beyond). */
    private void scaleChildren() {
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null || child.getWidth() == 0) continue;
            float childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            float distance = Math.min(1f, Math.abs(childCenter - center) / child.getWidth());
            float scale = 1f - (1f - minScale) * distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
