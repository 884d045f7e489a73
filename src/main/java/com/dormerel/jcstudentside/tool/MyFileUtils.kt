/*
 * Helpers for view screenshots, JPEG size limits, tablet detection and number text.
 * getCacheBitmapFromView's bitmap can be passed to bmpToByteArray; the other two stand alone.
 */
package com.dormerel.jcstudentside.tool

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.ByteArrayOutputStream

object MyFileUtils {
    /** Draws the view, as laid out, into a new bitmap. */
    fun getCacheBitmapFromView(view: View): Bitmap {
        // Both sizes are raised to at least 1 because Bitmap.createBitmap rejects a zero size, so
        // a view not yet laid out gives a blank 1×1 bitmap.
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** JPEG bytes of the bitmap, lowering the quality until they fit in [maxKb] kilobytes. */
    fun bmpToByteArray(bitmap: Bitmap, maxKb: Int): ByteArray {
        val output = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
        // Quality goes 100, 90 and so on down to 10, and stops there even if the bytes are still
        // too big. For maxKb 100 the limit is 102400 bytes.
        while (output.size() > maxKb * 1024 && quality > 10) {
            output.reset()
            quality -= 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
        }
        return output.toByteArray()
    }

    fun isPad(context: Context): Boolean =
        context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE

    /** Drops trailing zeros and a trailing dot: "12.50" gives "12.5", "3.0" gives "3". */
    fun subZeroAndDot(number: String): String =
        if (number.contains(".")) number.replace(Regex("0+$"), "").replace(Regex("\\.$"), "") else number
}
