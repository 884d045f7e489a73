/*
 * A full-screen popup lists report items in a RecyclerView and states how many of them have an
 * answer. The answered count is computed once from the list, and the list goes to
 * MyMebPopAnalysisAdapter together with the caller's callback. The adapter also gets a second
 * callback that dismisses this popup, so a row can close it. The layout is the same one
 * ErrorBookAnswerWindow inflates, but here the rl_pop_meba section is hidden.
 */
package com.dormerel.jcstudentside.errorBook.pop

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.errorBook.adapter.MyMebPopAnalysisAdapter
import com.dormerel.jcstudentside.model.report.NewReportBean

class ErrorBookAnalysisPopWindow constructor(context: Activity, data:List<NewReportBean.ResultDataBean.WordMapBean>, callback: MyMebPopAnalysisAdapter.MyMebPopCallBack) :
    PopupWindow(context) {

    init {
        val inflate =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)as LayoutInflater
        val contentView: View = inflate.inflate(R.layout.pop_window_meb_answer, null)
        val rvAnswer: RecyclerView =contentView.findViewById<RecyclerView>(R.id.rv_pop_meb_answer)
        val ivClose: ImageView =contentView.findViewById<ImageView>(R.id.iv_meb_close)
        val tvMessage: TextView =contentView.findViewById<TextView>(R.id.tv_pop_meb_message)
        val rlPopMeb: RelativeLayout =contentView.findViewById<RelativeLayout>(R.id.rl_pop_meba)
        rlPopMeb.visibility=View.GONE
        var answerNumber=0
        val size = data.size
        for (i in 0 until size){
            // An item counts as answered only when user_answer_data is non-null and non-empty. For
            // example, 10 items with 7 answered yield "7 answered, 3 unanswered".
            if(data.get(i).user_answer_data!=null&&data.get(i).user_answer_data.size!=0){
                answerNumber+=1
            }
        }
        val notAnswerNumber=size-answerNumber
        tvMessage.text="已作答${answerNumber}道题，未作答${notAnswerNumber}道题"
        rvAnswer.adapter=MyMebPopAnalysisAdapter(context,data,
                callback,object : MyMebPopAnalysisAdapter.MyMebPopCallBack1() {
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
