/*
 * A panel shown for a wrong answer, full width, with a height of ToastUtil.dip2px(context, 433F).
 * After construction, initAnswer writes the correct answer into the tip text. A tap on
 * rl_pop_first dismisses the panel through a NoDoubleClickListener. The study button opens
 * FiftyToneDetailActivity with fromWhich 0 and the given rowId as row_id. Unlike the dimming
 * popups, it keeps the activity alpha at 1 and is neither focusable nor outside touchable. As a
 * result, touches outside it reach the activity beneath instead of dismissing it.
 */
package com.dormerel.jcstudentside.jzl.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.jzl.activity.FiftyToneDetailActivity
import com.dormerel.jcstudentside.tool.NoDoubleClickListener
import com.dormerel.jcstudentside.tool.ToastUtil

class AnswerResultErrorPopWindow(
    context: Activity,
    rowId: String
) : PopupWindow(context) {

    /**
     * Kept as a field so initAnswer can change the text after the constructor has run.
     */
    private val tv: TextView

    init {
        val contentView: View =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.pop_window_answer_error,
                null
            )
        tv = contentView.findViewById(R.id.tv_pop_error_tip)
        val btnGoStudy: Button = contentView.findViewById(R.id.btn_pop_error_go_study)
        contentView.findViewById<RelativeLayout>(R.id.rl_pop_first)
            .setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    dismiss()
                }

            })
        // Starting the activity does not dismiss this panel; only the rl_pop_first tap does that.
        btnGoStudy.setOnClickListener {
            val intent=Intent(context,FiftyToneDetailActivity::class.java)
            intent.putExtra("fromWhich",0)
            intent.putExtra("row_id",rowId)
            context.startActivity(intent)
        }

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
        // Not focusable and not outside touchable: outside touches pass to the activity and do not
        // close the panel.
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
    @SuppressLint("SetTextI18n")
    fun initAnswer(answer:String){
        Log.d("dajdksjad",answer)
        tv.text="正确答案："+answer
    }
}
