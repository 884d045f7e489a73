// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served here; a chart
// renderer is not rebuilt):
// number formatting and drawing one axis label.
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class Utils {
    private Utils() {
    }

    /** number rounded half up to digitCount decimals, with "," between thousands when asked. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        BigDecimal rounded = new BigDecimal(Float.toString(number)).setScale(digitCount, RoundingMode.HALF_UP);
        String plain = rounded.abs().toPlainString();
        int dot = plain.indexOf('.');
        String whole = dot < 0 ? plain : plain.substring(0, dot);
        String fraction = dot < 0 ? "" : plain.substring(dot);
        if (separateThousands) {
            StringBuilder grouped = new StringBuilder();
            for (int i = 0; i < whole.length(); i++) {
                if (i > 0 && (whole.length() - i) % 3 == 0) grouped.append(',');
                grouped.append(whole.charAt(i));
            }
            whole = grouped.toString();
        }
        return (rounded.signum() < 0 ? "-" : "") + whole + fraction;
    }

    /** Draws text with its anchor point (fractions of its width and line height) at x, y. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint,
                                      MPPointF anchor, float angleDegrees) {
        Paint.Align savedAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float drawX = -paint.measureText(text) * anchor.x;
        float drawY = -(fm.descent - fm.ascent) * anchor.y - fm.ascent;
        int save = c.save();
        c.translate(x, y);
        if (angleDegrees != 0f) c.rotate(angleDegrees);
        c.drawText(text, drawX, drawY, paint);
        c.restoreToCount(save);
        paint.setTextAlign(savedAlign);
    }
}
