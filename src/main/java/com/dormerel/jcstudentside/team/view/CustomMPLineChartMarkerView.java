/*
 * A chart marker that shows two bar values for the highlighted x position inside a dark rounded
 * box with a small triangular pointer. The box sits above the touched point, or below it when
 * there is too little room above. refreshContent fills the two text views from the bar chart's
 * data sets before the base class lays out the view. draw then paints the background and arrow on
 * a translated canvas and finally draws the inflated layout on top. Sizes are fixed dp values
 * converted to pixels once in the constructor.
 */
package com.dormerel.jcstudentside.team.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.dormerel.jcstudentside.R;

import java.util.List;

public class CustomMPLineChartMarkerView extends MarkerView {
    private final int ARROW_HEIGHT;
    private final int ARROW_WIDTH;
    private final float ARROW_OFFSET;
    private final float BG_CORNER;
    private final int DEFAULT_INDICATOR_COLOR;
    private final TextView tvContent;
    private final TextView tvContent1;

    public CustomMPLineChartMarkerView(Context context) {
        super(context, R.layout.layout_for_custom_marker_view);
        this.DEFAULT_INDICATOR_COLOR = 0xFF404040;
        // The conversion uses this view's resources, which are available once the base constructor
        // has run.
        this.ARROW_HEIGHT = dp2px(5);
        this.ARROW_WIDTH = dp2px(10);
        this.ARROW_OFFSET = (float) dp2px(2);
        this.BG_CORNER = (float) dp2px(2);
        this.tvContent = findViewById(R.id.tvContent);
        this.tvContent1 = findViewById(R.id.tvContent1);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        Chart chartView = getChartView();
        if (chartView instanceof BarChart) {
            List dataSets = ((BarChart) chartView).getBarData().getDataSets();
            for (int i = 0; i < dataSets.size(); i++) {
                // The entry's x value is truncated to an index into each data set's list. Each set
                // must hold a value at that index, or get() throws.
                BarEntry barEntry = ((BarDataSet) dataSets.get(i)).getValues().get((int) entry.getX());
                float y = barEntry.getY();
                // Only the first two data sets are shown; any further sets are read but ignored.
                if (i == 0) {
                    this.tvContent.setText("总课时：" + Utils.formatNumber(y, 0, true));
                }
                if (i == 1) {
                    this.tvContent1.setText("上课时长：" + Utils.formatNumber(y, 0, true));
                }
            }
        }
        // This runs after the texts are set so that the base class measures and lays out the view
        // with the new text.
        super.refreshContent(entry, highlight);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // Without a chart, the base drawing is used with no box and no arrow.
        if (getChartView() == null) {
            super.draw(canvas, posX, posY);
            return;
        }
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(this.DEFAULT_INDICATOR_COLOR);
        Paint paint2 = new Paint();
        paint2.setStyle(Paint.Style.FILL);
        paint2.setAntiAlias(true);
        paint2.setColor(this.DEFAULT_INDICATOR_COLOR);
        float width = (float) getWidth();
        float height = (float) getHeight();
        // Keeping the save count lets the translations below be undone in one step at the end.
        int save = canvas.save();
        canvas.translate(posX, posY);
        Path path = new Path();
        float arrowHeight = (float) this.ARROW_HEIGHT;
        float arrowOffset = this.ARROW_OFFSET;
        // Not enough room above the point: draw the marker below it with the arrow pointing up
        if (posY < height + arrowHeight + arrowOffset) {
            // Example with height 40, arrow 7 and offset 3: when posY is under 50, the origin
            // moves to posY+50. The box then spans posY+10 to posY+50, and the tip at -47 lands at
            // posY+3, just below the point.
            canvas.translate(0.0f, height + arrowHeight + arrowOffset);
            float arrowTipY = -(height + arrowHeight);
            path.moveTo(0.0f, arrowTipY);
            // The arrow base sits one corner radius inside the box, so the rounded rect covers it
            // and no gap shows at the corners.
            path.lineTo(((float) this.ARROW_WIDTH) / 2.0f, (-height) + this.BG_CORNER);
            path.lineTo(((float) (-this.ARROW_WIDTH)) / 2.0f, (-height) + this.BG_CORNER);
            path.lineTo(0.0f, arrowTipY);
            float left = (-width) / 2.0f;
            RectF rectF = new RectF(left, (-height), width / 2.0f, 0.0f);
            canvas.drawPath(path, paint2);
            float corner = this.BG_CORNER;
            canvas.drawRoundRect(rectF, corner, corner, paint);
            // Moving the origin to the box's top-left lets the layout drawn below fill the box.
            canvas.translate(left, -height);
        } else {
            // Same example mirrored: the origin moves to posY-50, the box spans posY-50 to
            // posY-10, and the tip at 47 lands at posY-3.
            canvas.translate(0.0f, ((-height) - arrowHeight) - arrowOffset);
            float arrowHeightBelow = (float) this.ARROW_HEIGHT;
            float arrowTipY = arrowHeightBelow + height;
            path.moveTo(0.0f, arrowTipY);
            path.lineTo(((float) this.ARROW_WIDTH) / 2.0f, height - this.BG_CORNER);
            path.lineTo(((float) (-this.ARROW_WIDTH)) / 2.0f, height - this.BG_CORNER);
            path.lineTo(0.0f, arrowTipY);
            float left = (-width) / 2.0f;
            RectF rectF2 = new RectF(left, 0.0f, width / 2.0f, height);
            canvas.drawPath(path, paint2);
            float corner = this.BG_CORNER;
            canvas.drawRoundRect(rectF2, corner, corner, paint);
            canvas.translate(left, 0.0f);
        }
        // View.draw paints the inflated layout, including both text views, over the background
        // just drawn.
        draw(canvas);
        // This undoes both translations, so later chart drawing is not shifted.
        canvas.restoreToCount(save);
    }

    /**
     * The unit is dip. The result is truncated, so 5dp at density 1.5 gives 7px, not 7.5.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, getResources().getDisplayMetrics());
    }
}
