/*
 * Reuses the pop_window_function layout as a confirmation for submitting a test early. It replaces
 * the content text with a fixed prompt, relabels the agree button, and hands the decision to the
 * caller through PopCallBack. Confirm invokes onCallBack and then dismisses; cancel only
 * dismisses. The host activity is dimmed at construction and restored in the dismiss listener.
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
import android.widget.TextView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.tool.NoDoubleClickListener

class PopWindowFunctionSub(context: Activity, callback: PopCallBack) : PopupWindow(context) {


    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view =
            inflater.inflate(R.layout.pop_window_function, null)
        val tv_content =
            view.findViewById<TextView>(R.id.tv_wf_content)
        val btn_agree =
            view.findViewById<Button>(R.id.btn_pop_agreement_agree)
        val btn_cancel =
            view.findViewById<Button>(R.id.btn_pop_agreement_cancel)
        // The prompt asks whether to hand in the test early and warns that answering cannot resume
        // afterwards; the button text becomes a plain confirm.
        tv_content.text="是否要提前交卷，交卷后无法再重新答题"
        btn_agree.text="确定"
        btn_agree.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
             // The callback runs before dismiss(), so the popup is still showing while the
             // caller's handler executes.
             callback.onCallBack()
                dismiss()

            }
        })
        btn_cancel.setOnClickListener {
            dismiss()
        }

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
        this.isFocusable = false
        this.isOutsideTouchable = false
        update()
    }

    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

    /**
     * Callers subclass this to receive the confirm tap; it has one abstract method and no state.
     */
    abstract class PopCallBack{
        abstract fun onCallBack()
    }
}
