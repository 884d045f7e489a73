/*
 * Shows a popup with the given text and dims the host activity while it is up. The constructor
 * inflates the layout, sets the text, lowers the activity window's alpha through backgroundAlpha,
 * and gives the popup full width and a fixed height. Its dismiss listener restores full opacity,
 * so the dim is undone only when the popup is dismissed.
 */
package com.dormerel.jcstudentside.notice.pop

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.tool.ToastUtil

class NoticePopWindow(context: Activity, content: String) : PopupWindow(context) {

    init {
        val inflater = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = inflater.inflate(R.layout.popupwindow_notice, null)

        val tvContent = v.findViewById<TextView>(R.id.pop_notice)

        //设置背景半透明
        backgroundAlpha(context, 0.5f)

        // The dim above is applied at construction, not when the popup is shown.
        tvContent.text = content
        // 关闭事件
        this.onDismissListener = object : PopupWindow.OnDismissListener {

            override fun onDismiss() {

                backgroundAlpha(context, 1f)
            }
        }
        // 设置弹出窗体的View
        this.contentView = v
        // 设置弹出窗体的宽
        this.width = WindowManager.LayoutParams.MATCH_PARENT
        // The height comes from ToastUtil.dip2px with 420, while the width fills the parent.
        this.height = ToastUtil.dip2px(context, 420f)
        // 设置弹出窗体可点击
        this.isFocusable = true
        this.isTouchable = true
        // 实例化一个ColorDrawable颜色为透明
        // ColorDrawable为绘图对象
        val dw = ColorDrawable(Color.TRANSPARENT)
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw)
        this.isOutsideTouchable = false
        // 刷新状态
        this.update()
    }

    /**
     * 设置背景半透明
     *
     * @param bgAlpha
     */
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        // Reads the current attributes, changes only alpha, and assigns them back, because
        // reassigning the attributes is what applies the new alpha.
        val lp = context.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }
}
