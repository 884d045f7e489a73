/*
 * Shows a full-screen test-finished popup whose confirm button hands control to a caller-supplied
 * TestFinishCallBack. The type argument decides whether a cancel button is offered. The host
 * activity is dimmed at construction and restored when the popup is dismissed.
 */
package com.dormerel.jcstudentside.ui.pop

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.PopupWindow
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.tool.NoDoubleClickListener

class TestFinishWindowFunction(
    context: Activity,
    call: TestFinishCallBack,
    type: Int
) : PopupWindow(context) {

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view =
            inflater.inflate(R.layout.pop_window_test_finish, null)
        val btn_agree =
            view.findViewById<Button>(R.id.btn_pw_tf)
        val btn_cancel =
            view.findViewById<Button>(R.id.btn_pw_cancel)
        // Type 1 hides cancel, so confirm is the only button; any other value, such as 0 or 2,
        // shows it.
        if (type == 1) {
            btn_cancel.visibility = View.GONE
        } else {
            btn_cancel.visibility = View.VISIBLE
        }
        btn_cancel.setOnClickListener {
            dismiss()
        }


        // Confirm does not dismiss the popup here. It stays showing, with the activity dimmed,
        // until the callback or the caller calls dismiss().
        btn_agree.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                call.call()
            }
        })
        contentView = view
        //设置弹出窗体的宽高
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        backgroundAlpha(context, 0.5f)
        setOnDismissListener {
            backgroundAlpha(context, 1f)
        }

        //不设置背景
        this.setBackgroundDrawable(null)
        //设置弹出窗体可点击，不获取焦点，外部不可触摸
        this.isTouchable = true
        // Because the popup is neither focusable nor outside-touchable, it does not take key focus
        // and taps outside it do not close it.
        this.isFocusable = false
        this.isOutsideTouchable = false
        update()
    }

    /**
     * Fades the entire activity window. Assigning attributes back applies the new alpha, and
     * FLAG_DIM_BEHIND is added on each call and not removed here.
     */
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

    abstract class TestFinishCallBack {
        abstract fun call()
    }
}
