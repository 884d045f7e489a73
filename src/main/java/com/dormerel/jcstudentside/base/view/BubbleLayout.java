/*
 * A FrameLayout that paints its own bubble behind its children. setLook pads the arrow side, and
 * onDraw fills a rounded body plus a triangle arrow in bubbleColor. It then fills the shape again
 * in mProgressColor, clipped to the progress share of the width.
 */
package com.dormerel.jcstudentside.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A speech bubble around its content, its arrow on the left or the right. The part of the bubble
 * up to the progress (0-100) is drawn in mProgressColor; a tap on the bubble tells the edge listener.
 */
public class BubbleLayout extends FrameLayout {

    public enum Look { LEFT, RIGHT }

    public interface OnClickEdgeListener {
        void edge();
    }

    /**
     * Arrow width in dp; it also sets the corner radius and the arrow's height.
     */
    private static final int ARROW = 16;
    public int mProgressColor = Color.WHITE;
    private int bubbleColor = Color.WHITE;
    private float progress;
    private Look look = Look.LEFT;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default, so without this the bubble would never be painted.
        setWillNotDraw(false);
        // Applies the arrow-side padding from the start; it replaces any left and right padding
        // from attributes and sets top and bottom to zero.
        setLook(Look.LEFT);
    }

    public void setLook(Look look) {
        this.look = look;
        int d = (int) (ARROW * getResources().getDisplayMetrics().density);
        setPadding(look == Look.LEFT ? d : 0, 0, look == Look.RIGHT ? d : 0, 0);
        invalidate();
    }

    public int getBubbleColor() {
        return bubbleColor;
    }

    public void setBubbleColor(int color) {
        bubbleColor = color;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Clamped to 0-100, so 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setOnClickEdgeListener(OnClickEdgeListener listener) {
        setOnClickListener(v -> listener.edge());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = ARROW * getResources().getDisplayMetrics().density;
        float w = getWidth(), h = getHeight();
        path.reset();
        RectF body = look == Look.LEFT ? new RectF(d, 0, w, h) : new RectF(0, 0, w - d, h);
        path.addRoundRect(body, d, d, Path.Direction.CW);
        float tip = look == Look.LEFT ? 0 : w;
        float base = look == Look.LEFT ? d : w - d;
        // The triangle runs from y d/2 to 3d/2 on the body edge, with its tip at y d on the outer
        // edge. At density 2 the arrow is 32 px wide and 32 px tall.
        path.moveTo(base, d / 2);
        path.lineTo(tip, d);
        path.lineTo(base, d * 3 / 2);
        path.close();
        paint.setColor(bubbleColor);
        canvas.drawPath(path, paint);
        canvas.save();
        // Progress always fills from the left: a width of 300 at progress 40 clips to the first
        // 120 px.
        canvas.clipRect(0, 0, w * progress / 100, h);
        paint.setColor(mProgressColor);
        canvas.drawPath(path, paint);
        canvas.restore();
        super.onDraw(canvas);
    }
}
