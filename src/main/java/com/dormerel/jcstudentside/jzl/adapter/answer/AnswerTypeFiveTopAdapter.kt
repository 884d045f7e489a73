/*
 * Holds a growing list of chosen options, shows each one's content text, and turns them into a
 * list of option_guid strings as the answer. Options are only appended, through addData; nothing
 * here removes them.
 */
package com.dormerel.jcstudentside.jzl.adapter.answer

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.jzl.bean.MyQuestionBean

class AnswerTypeFiveTopAdapter(private val data: MutableList<MyQuestionBean.OptionDataBean>
):RecyclerView.Adapter<AnswerTypeFiveTopAdapter.ViewHolder>() {
    class ViewHolder(item: View):RecyclerView.ViewHolder(item){
        internal val rl:FrameLayout = itemView.findViewById(R.id.rl_answer_type_two)
        internal val tv:TextView = itemView.findViewById(R.id.tv_answer_type_two)
        internal val iv:ImageView = itemView.findViewById(R.id.iv_answer_type_two)
    }

    fun addData(option:MyQuestionBean.OptionDataBean){
        // The same option can be added more than once, and the whole list is rebound on each add.
        data.add(option)
        notifyDataSetChanged()
    }

    fun getAnswer():List<String>{
        // Guids come out in the order the options were added; with nothing added the result is
        // empty.
        val list = arrayListOf<String>()
        for (s in 0 until data.size){
            list.add(data[s].option_guid)
        }
        return list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerTypeFiveTopAdapter.ViewHolder {
        val view = View.inflate(parent.context, R.layout.item_recycle_answer_type_two, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: AnswerTypeFiveTopAdapter.ViewHolder, position: Int) {
        holder.tv.text = data[position].content
    }
}
