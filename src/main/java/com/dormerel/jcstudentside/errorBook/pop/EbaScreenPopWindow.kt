/*
 * A bottom-style popup offers four day ranges, and tapping one passes that day count as a string
 * to the caller's EbaScreenCallBack and then closes the popup. The host activity's window is
 * dimmed to half alpha inside the constructor, before the popup is shown. The dismiss listener
 * sets the alpha back to full, so every close path restores the activity.
 */
package com.dormerel.jcstudentside.errorBook.pop

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.PopupWindow
import com.dormerel.jcstudentside.R

class EbaScreenPopWindow constructor(context: Activity, callback: EbaScreenCallBack) :
    PopupWindow(context) {

    init {
        val inflate =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView: View = inflate.inflate(R.layout.pop_window_meb_screen, null)
        val btn30Days=contentView.findViewById<Button>(R.id.btn_meb_screen1)
        val btn90Days=contentView.findViewById<Button>(R.id.btn_meb_screen2)
        val btn180Days=contentView.findViewById<Button>(R.id.btn_meb_screen3)
        val btn365Days=contentView.findViewById<Button>(R.id.btn_meb_screen4)
        // Each button sends its own fixed string; for example, the second button sends "90". It
        // then dismisses, which runs the dismiss listener and undoes the dimming.
        btn30Days.setOnClickListener {
            callback.callBack("30")
            dismiss()
        }
        btn90Days.setOnClickListener {
            callback.callBack("90")
            dismiss()
        }
        btn180Days.setOnClickListener {
            callback.callBack("180")
            dismiss()
        }
        btn365Days.setOnClickListener {
            callback.callBack("365")
            dismiss()
        }
        this.contentView = contentView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
        isTouchable = true
        isFocusable = false
        // The popup is not focusable but accepts outside touches, so a tap outside it dismisses
        // it.
        isOutsideTouchable = true
        backgroundAlpha(context, 0.5f)
        setOnDismissListener { backgroundAlpha(context, 1f) }
        update()
    }
    /**
     * Writes the alpha into the activity window's attributes: 0.5f dims it to half and 1f restores
     * it. FLAG_DIM_BEHIND is added on every call, including the restore.
     */
    private fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp: WindowManager.LayoutParams = context.getWindow().getAttributes()
        lp.alpha = bgAlpha
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.getWindow().setAttributes(lp)
    }
    /**
     * Implementers receive only "30", "90", "180" or "365".
     */
    abstract class EbaScreenCallBack {
        abstract fun callBack(time:String)
    }
}
