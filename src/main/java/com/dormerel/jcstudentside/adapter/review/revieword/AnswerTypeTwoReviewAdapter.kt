/*
 * Shows the answer letters of the lower list and remembers which positions were tapped in
 * chosenPositions. A first tap on a row highlights it, records the position and passes it to
 * AnswerAdapterCallBack1, and later taps only log. removeData frees one position again so it can
 * be picked once more, and reSet clears every choice. Each of these calls refreshes the whole list
 * so the highlights follow chosenPositions.
 */
package com.dormerel.jcstudentside.adapter.review.revieword

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.ui.activity.review.ReviewWordsActivity

//回收显示列表--是下面的列表
class AnswerTypeTwoReviewAdapter(
    private val data: List<String>,
    private val callBack: ReviewWordsActivity.AnswerAdapterCallBack1,
    private val context: Context
) : RecyclerView.Adapter<AnswerTypeTwoReviewAdapter.ViewHolder>() {
    //选择之后变色
    private var chosenPositions = mutableListOf<Int>()

    /**
     * Replaces the set of choices with an empty list, so every row goes back to the transparent
     * background.
     */
    fun reSet() {
        chosenPositions = mutableListOf()
        notifyDataSetChanged()
    }

    /**
     * name must be a decimal integer, or toInt throws NumberFormatException. The parsed value is
     * removed as an element, not as an index: "3" clears position 3.
     */
    fun removeData(name: String) {
        chosenPositions.remove(name.toInt())
        notifyDataSetChanged()
    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        internal val rl: FrameLayout = itemView.findViewById(R.id.rl_answer_type_two)
        internal val tv: TextView = itemView.findViewById(R.id.tv_answer_type_two)

        internal val iv: ImageView = itemView.findViewById(R.id.iv_answer_type_two)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view is inflated without a parent, so the root layout's own parameters are not
        // applied.
        val view =
            View.inflate(parent.context, R.layout.item_recycle_answer_type_two, null)
        return ViewHolder(view)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Views are reused, so both branches are needed: without the else, a recycled row would
        // keep an old highlight.
        if (chosenPositions.contains(position)) {
            holder.iv.setBackgroundResource(R.drawable.shape_home_answer_two_select)
        } else {
            //因为复用的原因，所以要进行恢复正常状态
            holder.iv.setBackgroundResource(R.color.transparent)
        }
        holder.tv.text = data[position]
        holder.rl.setOnClickListener {
            //点击选择背景
            if (!chosenPositions.contains(position)) {
                holder.iv.setBackgroundResource(R.drawable.shape_home_answer_two_select)
                chosenPositions.add(position)
                callBack.callBack(position)
            } else {
                Log.d("xckxzcxzc", "有了")
            }

        }
    }
}
