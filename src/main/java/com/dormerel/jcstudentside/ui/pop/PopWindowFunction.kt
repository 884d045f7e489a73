/*
 * Shows a full-screen, two-button confirmation popup from the pop_window_function layout. Confirm
 * goes through a NoDoubleClickListener, opens SchoolActivity and then dismisses; cancel only
 * dismisses. The host activity is dimmed to half opacity when the popup is constructed. The
 * dismiss listener restores full opacity, so every close path undoes the dimming.
 */
package com.dormerel.jcstudentside.ui.pop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.PopupWindow
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.tool.NoDoubleClickListener
import com.dormerel.jcstudentside.ui.activity.school.SchoolActivity

class PopWindowFunction(context: Activity) : PopupWindow(context) {

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view =
            inflater.inflate(R.layout.pop_window_function, null)
        val btn_agree =
            view.findViewById<Button>(R.id.btn_pop_agreement_agree)
        val btn_cancel =
            view.findViewById<Button>(R.id.btn_pop_agreement_cancel)
        btn_agree.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // startActivity runs before dismiss(), and both happen within the same click.
                val intent = Intent(context, SchoolActivity::class.java)
                context.startActivity(intent)
                dismiss()

            }
        })
        btn_cancel.setOnClickListener {
            dismiss()
        }

        contentView = view
        //设置弹出窗体的宽高
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        // With both dimensions set to MATCH_PARENT and outside touch off, the popup covers the
        // screen and a tap elsewhere does not close it. Within this class, only the two buttons
        // call dismiss().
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

    /**
     * Lowering the activity window's alpha fades the whole screen behind the popup. The attributes
     * must be assigned back for the change to apply, and FLAG_DIM_BEHIND stays set after restoring
     * to 1.
     */
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }
}
