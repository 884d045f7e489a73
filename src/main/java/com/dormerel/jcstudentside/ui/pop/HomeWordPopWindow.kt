/*
 * Shows a 330dp popup once the words are finished, offering practice, next and again actions that
 * report back through a Handler. The where argument picks the wording: 0 means the lesson is done
 * and shows next, and any other value means the book is done and hides next. Each action sends its
 * own empty message and then dismisses. The activity dims to 0.5 from construction until the
 * dismiss listener restores it.
 */
package com.dormerel.jcstudentside.ui.pop

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.dormerel.jcstudentside.R

class HomeWordPopWindow(context: Activity, handler: Handler, where: Int) : PopupWindow(context) {

    init {
        initView(context, handler, where)
    }

    private fun initView(context: Activity, handler: Handler, where: Int) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.popupwindow_home_book, null)
        val close = view.findViewById<ImageView>(R.id.iv_home_book_close)
        val practice = view.findViewById<TextView>(R.id.tv_home_book_plan)
        val next = view.findViewById<TextView>(R.id.tv_home_book_next)
        val again = view.findViewById<TextView>(R.id.tv_home_book_again)
        val title = view.findViewById<TextView>(R.id.tv_pop_word_title)
        when (where) {
            0 -> {
                next.visibility = View.VISIBLE
                title.text = "您已经学完了本课单词"
            }
            else -> {
                next.visibility = View.GONE
                title.text = "您已经学完了本书单词"
            }
        }
        close.setOnClickListener {
            dismiss()
        }
        practice.setOnClickListener {
            // The receiving Handler must check for 857857, 120 and 119 as what codes, since these
            // values are the only link back to the caller.
            handler.sendEmptyMessage(857857)
            dismiss()
        }
        next.setOnClickListener {
            handler.sendEmptyMessage(120)
            dismiss()
        }
        again.setOnClickListener {
            handler.sendEmptyMessage(119)
            dismiss()
        }

        //设置popupwindow的大小和位置
        contentView = view
        width = RelativeLayout.LayoutParams.MATCH_PARENT
        // The height comes from dp2px below, for example 908 px at density 2.75.
        height = dp2px(context, 330f)
        backgroundAlpha(context, 0.5f)
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        this.setOnDismissListener { backgroundAlpha(context, 1f) }
        isFocusable = true
        isTouchable = true //此属性表示是否可以触摸，为false则不响应onTouchEvent
        //以下2个属性，共同决定点击back键后，popupwindow是否会消失
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //必须设置，否则无法通过back键取消
        // Outside taps do not close it; the close icon, the back key or an action do.
        isOutsideTouchable = false
        update()
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 330dp at density 2.75 gives
        // 907.5 + 0.5 = 908 px instead of 907.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 设置背景透明度
     */
    private fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

}
