/*
 * A full-screen streak banner. The constructor loads right_play_img into ivPlay with Glide, makes
 * rl_pop_first dismiss the popup when tapped, and dims the activity to alpha 0.5, restored to 1 on
 * dismiss. Each addTip call picks a message for a streak type and makes ivPlay visible. It then
 * scales the tip text from zero to full size over 1500 ms and starts a 2000 ms CountDownTimer that
 * hides ivPlay again. The popup itself stays open until it is dismissed.
 */
package com.dormerel.jcstudentside.jzl.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R

class AnswerTipPopWindow(
    context: Activity
) : PopupWindow(context) {

    /**
     * Both views are fields because addTip changes them long after construction.
     */
    private val ivPlay: ImageView
    private val tvTip: TextView

    init {

        val contentView: View =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.pop_window_answer_tip,
                null
            )
        ivPlay = contentView.findViewById(R.id.iv_tip_pop_play)
        tvTip = contentView.findViewById(R.id.tv_pop_tip)
        val rl: RelativeLayout = contentView.findViewById(R.id.rl_pop_first)
        // The image is loaded once here. addTip only toggles its visibility and never reloads it.
        Glide.with(context).load(R.drawable.right_play_img).into(ivPlay)

        rl.setOnClickListener {
            dismiss()
        }
        //设置view
        this.contentView = contentView
        //设置宽
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        //设置高
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        //设置背景透明度
        backgroundAlpha(context, 0.5f)
        this.setOnDismissListener {
            backgroundAlpha(context, 1f)
        }
        this.setBackgroundDrawable(null)
        this.isFocusable = true
        this.isTouchable = true
        this.isOutsideTouchable = true
        this.update()
    }

    private fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

    /**
     * Expects one of the seven type keys below. An unknown key leaves the previous tip text
     * unchanged, but still shows ivPlay and replays the animation. For example, "fiveRight" sets
     * the five-in-a-row text, then grows it in.
     */
    fun addTip(type: String) {

        ivPlay.visibility = View.VISIBLE

        when (type) {
            "tenRight" -> {
                tvTip.text = "十连对!"
            }
            "sevenRight" -> {
                tvTip.text = "七连对!"
            }
            "threeError" -> {
                tvTip.text = "三连错"
            }
            "fiveError" -> {
                tvTip.text = "错了5个"
            }
            "fiveRight" -> {
                tvTip.text = "五连对!"
            }
            "fourteenRight" -> {
                tvTip.text = "十四连对!"
            }
            "fourError" -> {
                tvTip.text = "错了4个"
            }
        }

        // No pivot is given, so scaling is around the view's top-left corner (0,0). The text grows
        // out from that corner rather than from its centre.
        val scaleAnimation =
            ScaleAnimation(0f, 1f, 0f, 1f)

        //设置动画持续时间
        scaleAnimation.duration = 1500
        //设置重复次数
        scaleAnimation.repeatCount = 0
        //动画执行完后是否停留在执行完的状态
        scaleAnimation.fillAfter = true

        tvTip.startAnimation(scaleAnimation)
        // The 1000 ms ticks do nothing. Only onFinish, 2000 ms after the start, matters. Each
        // addTip call starts its own timer.
        object : CountDownTimer(2000, 1000) {
            override fun onTick(p0: Long) {

            }

            @SuppressLint("LogNotTimber")
            override fun onFinish() {
                Log.d("xccklkcxzc", "data")
                // INVISIBLE rather than GONE keeps ivPlay's layout space, so the surrounding views
                // do not shift when it hides.
                ivPlay.visibility = View.INVISIBLE
            }
        }.start()
    }
}
