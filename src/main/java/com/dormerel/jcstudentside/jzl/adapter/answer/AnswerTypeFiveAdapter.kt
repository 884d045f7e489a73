/*
 * Shows a list of tappable options. Each tap on an option not yet picked highlights it, passes
 * that option to the callback and records its position in chooseNumber. Picks only accumulate,
 * since nothing in this adapter removes a position, so an option cannot be picked twice or
 * unpicked.
 */
package com.dormerel.jcstudentside.jzl.adapter.answer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.jzl.bean.MyQuestionBean
import com.dormerel.jcstudentside.jzl.view.answer.AnswerTypeFiveView

class AnswerTypeFiveAdapter(
    private val data: List<MyQuestionBean.OptionDataBean>,
    private val callBack: AnswerTypeFiveView.AnswerAdapterCallBackFive,
    private val context: Context):RecyclerView.Adapter<AnswerTypeFiveAdapter.ViewHolder>() {
    /**
     * Positions already picked. It is public and mutable, and onBindViewHolder reads it to restore
     * each row's highlight.
     */
    var chooseNumber:MutableList<Int> = mutableListOf()
    class ViewHolder(item: View): RecyclerView.ViewHolder(item){
        internal val rl:FrameLayout = itemView.findViewById(R.id.rl_answer_type_two)
        internal val tv:TextView = itemView.findViewById(R.id.tv_answer_type_two)
        internal val iv:ImageView = itemView.findViewById(R.id.iv_answer_type_two)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = View.inflate(parent.context, R.layout.item_recycle_answer_type_five, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows are recycled, so the background is set in both branches; otherwise a reused view
        // would keep a previous row's highlight.
        if (chooseNumber.contains(position)) {
            holder.iv.setBackgroundResource(R.drawable.shape_home_answer_two_select)
        }else{
            holder.iv.setBackgroundResource(R.color.transparent)
        }
        holder.tv.text = data[position].content
        holder.rl.setOnClickListener{
            // A second tap on the same option is ignored, so the callback fires at most once per
            // position.
            if (!chooseNumber.contains(position)) {
                holder.iv.setBackgroundResource(R.drawable.shape_home_answer_two_select)
                callBack.callBack(data[position])
                chooseNumber.add(position)
            }
        }
    }

}
