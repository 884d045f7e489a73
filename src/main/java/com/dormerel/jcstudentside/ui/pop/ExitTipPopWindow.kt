/*
 * Shows a full-screen exit confirmation and dims the activity to 0.5 alpha until it is dismissed.
 * Exit hands control to the caller's PopExitCallBack and does not dismiss on its own. Cancel, the
 * back key or a dismiss called from the callback close it, and the dismiss listener then restores
 * full alpha.
 */
package com.dormerel.jcstudentside.ui.pop

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.dormerel.jcstudentside.R

class ExitTipPopWindow(context: Activity, call: PopExitCallBack) : PopupWindow(context) {

    init {
        initView(context, call)
    }

    private fun initView(context: Activity, call: PopExitCallBack) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.pop_exit_tip, null)

        val exit = view.findViewById<Button>(R.id.btn_pop_exit)
        val cancel = view.findViewById<Button>(R.id.btn_pop_cancel)

        // Exit leaves the popup open, so the callback decides whether to dismiss it.
        exit.setOnClickListener { call.call() }
        cancel.setOnClickListener { dismiss() }

        // 设置popWindow的背景颜色
        backgroundAlpha(context, 0.5f)
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        setOnDismissListener { backgroundAlpha(context, 1f) }
        this.contentView = view
        this.width = LinearLayout.LayoutParams.MATCH_PARENT
        this.height = LinearLayout.LayoutParams.MATCH_PARENT
        this.isFocusable = true

        this.isTouchable = true //此属性表示是否可以触摸，为false则不响应onTouchEvent

        //以下2个属性，共同决定点击back键后，popupwindow是否会消失
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //必须设置，否则无法通过back键取消

        // Outside touches are ignored, though a full-screen height leaves little outside area.
        this.isOutsideTouchable = false

        update()
    }

    /**
     * 设置背景透明度
     */
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        // Sets the activity window alpha and FLAG_DIM_BEHIND, then writes the attributes back so
        // they apply.
        val lp = context.window.attributes
        lp.alpha = bgAlpha
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

    /**
     * A single-method callback that the caller subclasses to run the exit action.
     */
    abstract class PopExitCallBack {
        abstract fun call()
    }

}
