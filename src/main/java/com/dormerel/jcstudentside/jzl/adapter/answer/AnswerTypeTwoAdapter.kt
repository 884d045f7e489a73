/*
 * Shows the options of an ordering-style question and lets each one be picked once. A tap on a row
 * not yet picked marks it and stores its position as text in the option's sound_source. It then
 * hands the option and its option_guid to the callback and records the position in chooseNumber.
 * Picked positions are cleared only through removeData, which takes that same position text and
 * redraws the rows.
 */
package com.dormerel.jcstudentside.jzl.adapter.answer

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.jzl.bean.MyQuestionBean
import com.dormerel.jcstudentside.jzl.view.answer.AnswerTypeTwoView

class AnswerTypeTwoAdapter(private val data: List<MyQuestionBean.OptionDataBean>,
                           private val callBack: AnswerTypeTwoView.AnswerAdapterCallBack, private val context: Context
) :
    RecyclerView.Adapter<AnswerTypeTwoAdapter.ViewHolder>() {
    /**
     * Holds the positions picked so far. A position is added only when it is absent, so each one
     * appears at most once.
     */
    private var chooseNumber: MutableList<Int> = arrayListOf()

    /**
     * positionText is the position string written into sound_source. If it is not numeric, toInt
     * throws. An Int argument removes that value, not an index, and an absent value changes
     * nothing.
     */
    fun removeData(positionText: String) {
        chooseNumber.remove(positionText.toInt())
        notifyDataSetChanged()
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
        // The background is derived from chooseNumber on every bind, so rows reused while
        // scrolling show the right picked state.
        if (chooseNumber.contains(position)) {
            holder.iv.setBackgroundResource(R.drawable.shape_home_answer_two_select)
        } else {
            holder.iv.setBackgroundResource(R.color.transparent)
        }
        holder.tv.text = data[position].content
        holder.rl.setOnClickListener {

            if (!chooseNumber.contains(position)) {
                holder.iv.setBackgroundResource(R.drawable.shape_home_answer_two_select)
                // For example, tapping row 3 stores "3". A later removeData("3") then removes the
                // Int 3 and unmarks that row.
                data[position].sound_source = position.toString()
                callBack.callBack(data[position], data[position].option_guid)
                chooseNumber.add(position)
            } else {
                // A tap on a row that is already picked only logs. It does not unpick the row.
                Log.d("xckxzcxzc","有了")
            }

        }
    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        internal val rl: FrameLayout = itemView.findViewById(R.id.rl_answer_type_two)
        internal val tv: TextView = itemView.findViewById(R.id.tv_answer_type_two)
        internal val iv: ImageView = itemView.findViewById(R.id.iv_answer_type_two)
    }
}
