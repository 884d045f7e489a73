/*
 * A full-screen popup lists homework questions and summarises how many have an answer, then hands
 * them to MyMebPopAdapter. It counts the answered questions, writes the message line, and passes
 * the adapter both the caller's callback and a second one that dismisses this popup. Unlike
 * ErrorBookAnalysisPopWindow, it leaves the rl_pop_meba section visible.
 */
package com.dormerel.jcstudentside.errorBook.pop

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.errorBook.adapter.MyMebPopAdapter
import com.dormerel.jcstudentside.model.homework.HomeWorkBean

class ErrorBookAnswerWindow constructor(context: Activity, data:List<HomeWorkBean.ResultDataBean.QuestionMapBean>, callback: MyMebPopAdapter.MyMebPopCallBack) :
    PopupWindow(context) {

    init {
        val inflate =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)as LayoutInflater
        val contentView: View = inflate.inflate(R.layout.pop_window_meb_answer, null)
        val rvAnswer: RecyclerView =contentView.findViewById<RecyclerView>(R.id.rv_pop_meb_answer)
        val ivClose: ImageView =contentView.findViewById<ImageView>(R.id.iv_meb_close)
        val tvMessage: TextView =contentView.findViewById<TextView>(R.id.tv_pop_meb_message)
        var answerNumber=0
        val size = data.size
        for (i in 0 until size){
            // Null and empty user_answer_data both count as unanswered. With 5 questions and 2
            // answered, the message shows 2 and 3.
            if(data.get(i).user_answer_data!=null&&data.get(i).user_answer_data.size!=0){
                answerNumber+=1
            }
        }
        val notAnswerNumber=size-answerNumber
        tvMessage.text="已作答${answerNumber}道题，未作答${notAnswerNumber}道题"
        rvAnswer.adapter=MyMebPopAdapter(context,data,
                callback,object : MyMebPopAdapter.MyMebPopCallBack1() {
                override fun callBack() {
                    dismiss()
                }
            })
        ivClose.setOnClickListener {
            this.dismiss()
        }
        this.contentView = contentView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(null)
        isTouchable = true
        isFocusable = false
        isOutsideTouchable = true
        update()
    }
}
