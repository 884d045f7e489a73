/*
 * A popup that dims its host activity and reports a tap on its main area to the caller. The
 * constructor inflates the layout and wires the rl_pop_first click to callBack("close"). It sizes
 * the window to full width, with a height of ToastUtil.dip2px(context, 448F). It then lowers the
 * activity window alpha to 0.5 straight away, before any show call. A dismiss listener sets the
 * alpha back to 1.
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
import com.dormerel.jcstudentside.tool.ToastUtil

class AnswerCloseWindow(
        context: Activity,
        callback: ClosePopCallBack
) : PopupWindow(context) {

        init {
                val contentView: View =
                        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                                R.layout.pop_window_answer_close,
                                null
                        )
                contentView.findViewById<RelativeLayout>(R.id.rl_pop_first)
                        .setOnClickListener {
                                callback.callBack("close")
                        }

                //设置view
                this.contentView = contentView
                //设置宽
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
                //设置高
                this.height = ToastUtil.dip2px(context, 448F)
                //设置背景透明度
                backgroundAlpha(context, 0.5f)
                //当取消时把背景透明度重置
                this.setOnDismissListener {
                        backgroundAlpha(context, 1f)
                }
                // Because it is focusable and outside touchable, a touch outside the popup
                // dismisses it, which in turn fires the alpha reset above.
                this.setBackgroundDrawable(null)
                this.isFocusable = true
                this.isTouchable = true
                this.isOutsideTouchable = true
                this.update()
        }

        /**
         * Changes the alpha of the whole activity window, not the popup's. FLAG_DIM_BEHIND is
         * added on every call and is not cleared anywhere in this class.
         */
        private fun backgroundAlpha(context: Activity, bgAlpha: Float) {
                val lp = context.window.attributes
                lp.alpha = bgAlpha
                context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                context.window.attributes = lp
        }
        /**
         * Callers subclass this to receive a string id for the tapped element. The only id sent
         * here is "close".
         */
        abstract class ClosePopCallBack {
                abstract fun callBack(id: String)
        }
}
