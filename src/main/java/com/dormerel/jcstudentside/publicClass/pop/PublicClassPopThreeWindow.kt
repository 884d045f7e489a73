/*
 * Full-screen popup with a confirm button and a cancel button that dims the host Activity behind
 * it. The init block inflates the layout, wires both buttons and lowers the Activity window's
 * alpha to 0.5 at once. The dim happens when the object is built, not when it is shown, and only
 * the dismiss listener restores alpha 1. Confirm runs the caller's PcPopCallBack and then
 * dismisses.
 */
package com.dormerel.jcstudentside.publicClass.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.PopupWindow
import com.dormerel.jcstudentside.R

/**
 * function 公开课自定义PopupWindow
 */
@SuppressLint("InflateParams")
@Suppress("DEPRECATION")
class PublicClassPopThreeWindow(context: Activity, call: PcPopCallBack) : PopupWindow(context) {
    init {
        val popView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.pop_window_all_show2, null)
        val mCancel = popView.findViewById<Button>(R.id.btn_pw_as_cancel)
        val mEnter = popView.findViewById<Button>(R.id.btn_pw_as_enter)
        mEnter.setOnClickListener {
            //回调
            call.callBack()
            dismiss()
        }
        mCancel.setOnClickListener { dismiss() }
        //控制背景颜色透明度--
        backgroundAlpha(context, 0.5f)
        contentView = popView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Every path that closes the popup goes through dismiss, so this listener is what returns
        // the Activity to full opacity.
        setOnDismissListener { backgroundAlpha(context, 1f) }
        setBackgroundDrawable(null)
        isTouchable = true
        // Because the popup is not focusable, the back key reaches the Activity instead of closing
        // the popup; only the two buttons close it.
        isFocusable = false
        isOutsideTouchable = false
        update()
    }

    /**
     * 设置背景透明度
     * @param bgAlpha 透明度
     */
    private fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Assigning the attributes back is what makes the window apply the changed alpha.
        context.window.attributes = lp
    }

    /**
     * 公开课回调
     */
    abstract class PcPopCallBack {
        /**
         * Called once for each confirm click, just before the popup dismisses itself.
         */
        abstract fun callBack()
    }
}
