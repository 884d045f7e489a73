/*
 * Holds the spelling pieces the learner has picked, in the order they were added, and shows them
 * as the upper list. addData appends a piece, and getAnswer joins the texts of all pieces into one
 * string. Tapping a piece reports its wid through AnswerTopAdapterCallBack1 and then drops it from
 * the list. reSet empties the list.
 */
package com.dormerel.jcstudentside.adapter.review.revieword

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.recite.SpellBean
import com.dormerel.jcstudentside.ui.activity.review.ReviewWordsActivity

//回收显示列表--是上面的列表
class AnswerTypeTwoTopReviewAdapter(
    private var data: MutableList<SpellBean>,
    private val callback: ReviewWordsActivity.AnswerTopAdapterCallBack1,
    private val context: Context
) : RecyclerView.Adapter<AnswerTypeTwoTopReviewAdapter.ViewHolder>() {

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        internal val rl: FrameLayout = itemView.findViewById(R.id.rl_answer_type_two)
        internal val tv: TextView = itemView.findViewById(R.id.tv_answer_type_two)
        internal val iv: ImageView = itemView.findViewById(R.id.iv_answer_type_two)
    }

    //重置数据
    fun reSet() {
        // A new empty list replaces the one passed in, so the caller's list is not changed by
        // later edits.
        data = mutableListOf()
        notifyDataSetChanged()
    }

    //添加数据
    fun addData(name: SpellBean) {
        data.add(name)
        notifyDataSetChanged()
    }

    //得到数据
    private var answerData: String = ""

    /**
     * Joins the texts in list order: pieces "c", "a", "t" give "cat". An empty list gives an empty
     * string.
     */
    fun getAnswer(): String {
        answerData = ""
        for (i in data.indices) {
            answerData += data[i].text
        }
        return answerData
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            View.inflate(parent.context, R.layout.item_recycle_answer_type_two, null)
        return ViewHolder(view)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text = data[position].text
        holder.rl.setOnClickListener {
            //拿到文字wid移除掉对应文字
            callback.callBack(data[position].wid)
            // Removes the first item equal to the tapped one. The full refresh rebinds every row,
            // so the positions held by the listeners stay current.
            data.remove(data[position])
            notifyDataSetChanged()
        }
    }

}
