/*
 * A full-screen popup that tells the learner they have made too many wrong answers, dims the host
 * activity while it is open and reports whether the unit should be left. Construction inflates the
 * layout, makes the button a plain dismiss and restores the activity's opacity on any dismissal.
 * addTip fills the texts for one of three error keys, and getIsFinish later reads the first text
 * back to return 1 (leave) or 0 (continue), so addTip must run before getIsFinish.
 */
package com.dormerel.jcstudentside.jzl.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.dormerel.jcstudentside.R

class AnswerTipPopWindowError(context: Activity) : PopupWindow(context) {
    private var btn: RelativeLayout
    private var tvTip1: TextView
    private var tvTip2: TextView
    private var tvBtn: TextView
    /**
     * Last result of getIsFinish; starts at 0 and keeps its previous value when the tip text
     * matches none of the three messages.
     */
    private var isFinish = 0

    /**
     * Changes the alpha of the host activity's own window; FLAG_DIM_BEHIND is added on every call
     * and never cleared, so going back to normal relies on passing 1f.
     */
    private fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp: WindowManager.LayoutParams = context.window
            .getAttributes()
        lp.alpha = bgAlpha //0.0-1.0
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window
            .setAttributes(lp)
    }

    /**
     * A type other than the three keys leaves whatever texts were shown before.
     */
    fun addTip(type: String){
        when(type){
            "threeError" -> {
                tvTip1.text = "你已经连续答错3题了"
                tvTip2.text = "没关系，胜负乃兵家常事，不要气馁哦"
                tvBtn.text = "继续"
            }
            "fourError" -> {
                tvTip1.text = "你已经答错4道题啦"
                tvTip2.text = "再错一次就要重新挑战啦，答题再细心一点就好了，别紧张慢慢来"
                tvBtn.text = "继续"
            }
            "fiveError" -> {
                tvTip1.text = "本单元你已经答错5题了"
                tvTip2.text = "基础知识很重要，重新学习，再来挑战吧"
                tvBtn.text = "退出此单元"
            }
        }
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        @SuppressLint("InflateParams") val view =
            inflater.inflate(R.layout.pop_window_answer_tip_error, null)
        btn = view.findViewById(R.id.btn_answer)
        tvTip1 = view.findViewById(R.id.tv_pop_tip_error1)
        tvTip2 = view.findViewById(R.id.tv_pop_tip_error2)
        tvBtn = view.findViewById(R.id.tv_answer_type)
        // The button only dismisses; the listener set below restores the activity's opacity.
        btn.setOnClickListener { dismiss() }

        contentView = view

        //设置宽度为PopupWindow.MATCH_PARENT（等价于fill_parent）
        width = WindowManager.LayoutParams.MATCH_PARENT

        //设置高度也为PopupWindow.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT

        //设置窗口以外区域的透明度，这里为半透明
        backgroundAlpha(context, 0.5f)
        // Runs on every dismissal, including a touch outside, so the activity never stays at 0.5
        // alpha.
        setOnDismissListener(OnDismissListener {
            backgroundAlpha(context, 1f)
        })
        //设置弹出窗口的背景
        setBackgroundDrawable(null)

        isFocusable = true
        isTouchable = true

        isOutsideTouchable = true

        update()
    }

    // 根据当前提示判断是否需要退出本单元：1 退出，0 继续
    fun getIsFinish():Int{
        // Matches the exact strings written by addTip, so any change to those texts must be
        // repeated here; e.g. after addTip("fiveError") this returns 1, and after "threeError" it
        // returns 0.
        when(tvTip1.text){
            "你已经连续答错3题了" -> {
                isFinish = 0
            }
            "你已经答错4道题啦" -> {
                isFinish = 0
            }
            "本单元你已经答错5题了" -> {
                isFinish = 1
            }
        }

        return isFinish
    }
}
