/*
 * Holds the options picked so far, in the order addData received them, and shows them as a row of
 * answers. getAnswer joins their option_guid values into one string. Tapping an entry reports its
 * sound_source through the callback, then removes the entry and redraws the list.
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
import com.dormerel.jcstudentside.jzl.view.answer.AnswerTypeTwoView

class AnswerTypeTwoTopAdapter(
    private val data: MutableList<MyQuestionBean.OptionDataBean>,
    private val callback: AnswerTypeTwoView.AnswerTopAdapterCallBack, private val context: Context
) : RecyclerView.Adapter<AnswerTypeTwoTopAdapter.ViewHolder>() {
    fun addData(option: MyQuestionBean.OptionDataBean) {
        data.add(option)
        notifyDataSetChanged()
    }
    /**
     * Used only by getAnswer, which resets it each call, so repeated calls never pile up text.
     */
    private  var answerData=""
    fun getAnswer(): String {
        answerData= ""
        // Joins the guids in list order with no separator. For example, entries with guids "a"
        // then "b" give "ab".
        for (i in 0 until data.size){
            answerData+=data[i].option_guid
        }
        return answerData
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = View.inflate(
            parent.context, R.layout.item_recycle_answer_type_two
            , null
        )
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text = data[position].content
        holder.rl.setOnClickListener {
             // The callback gets sound_source before the entry is removed. sound_source holds the
             // position text that AnswerTypeTwoAdapter wrote when the option was picked, which is
             // the form removeData expects.
             callback.callBack(data[position].sound_source)
            // remove by object drops the first entry equal to this option.
            data.remove(data[position])
            notifyDataSetChanged()
        }
    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        internal val rl: FrameLayout = itemView.findViewById(R.id.rl_answer_type_two)
        internal val tv: TextView = itemView.findViewById(R.id.tv_answer_type_two)
        internal val iv: ImageView = itemView.findViewById(R.id.iv_answer_type_two)
    }
}
