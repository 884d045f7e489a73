/*
 * A panel shown for a right answer. It inflates its layout and sizes it to full width, with a
 * height of ToastUtil.dip2px(context, 433F). It dismisses when rl_pop_first is tapped, through a
 * NoDoubleClickListener. It keeps the activity alpha at 1, so unlike the dimming popups it sets no
 * dismiss listener. Because it is neither focusable nor outside touchable, the screen beneath
 * stays usable while it is open.
 */
package com.dormerel.jcstudentside.jzl.pop

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.tool.NoDoubleClickListener
import com.dormerel.jcstudentside.tool.ToastUtil

class AnswerResultRightPopWindow(
    context: Activity
) : PopupWindow(context) {


    init {

        val contentView: View =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.pop_window_answer_right,
                null
            )
        contentView.findViewById<RelativeLayout>(R.id.rl_pop_first)
            .setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    dismiss()
                }

            })

        //设置view
        this.contentView = contentView
        //设置宽
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        //设置高
        this.height = ToastUtil.dip2px(context, 433F)
        //设置背景透明度
        backgroundAlpha(context, 1f)
        this.setBackgroundDrawable(null)
        this.isTouchable = true
        // Outside touches go to the activity window and do not dismiss this panel; only the
        // rl_pop_first tap closes it.
        this.isFocusable = false
        this.isOutsideTouchable = false
        this.update()
    }

    private fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }
}
