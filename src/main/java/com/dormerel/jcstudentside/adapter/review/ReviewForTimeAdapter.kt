/*
 * Lists review days, each row showing year_month_day, its learn_num and a check box. The ticks
 * live in chooseList, one Boolean per day at the same index as in data, and chooseList2 exposes
 * that same list to the caller.
 */
package com.dormerel.jcstudentside.adapter.review

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.review.ReviewForTimeBean

/**
 * Days to review, each with its word count and a box; chooseList holds the boxes at the same index as data.
 */
class ReviewForTimeAdapter(
    private var data: List<ReviewForTimeBean.ResultDataBean.DataBean>,
    private val context: Context,
    private var chooseList: MutableList<Boolean>,
    private val callback: ReviewForTimeCallBack
) : RecyclerView.Adapter<ReviewForTimeAdapter.ViewHolder>() {
    /**
     * Starts as the very list passed in, so ticks written through chooseList show up here too.
     */
    var chooseList2 = chooseList

    fun chooseAll(chooseList1: MutableList<Boolean>) {
        chooseList = chooseList1
        chooseList2 = chooseList1
        notifyDataSetChanged()
    }

    fun reData(data1: List<ReviewForTimeBean.ResultDataBean.DataBean>, chooseList1: MutableList<Boolean>) {
        data = data1
        // data is assigned before chooseAll, so the rebind it triggers reads the new days together
        // with the new ticks. chooseList1 must hold at least data1.size entries, or binding
        // throws.
        chooseAll(chooseList1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_review_for_time, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.ck.isChecked = chooseList[position]
        // A click listener rather than a checked-change listener, so the isChecked assignment made
        // while binding never writes back or calls the callback. Example: ticking day 1 sets
        // chooseList[1] to true and then calls callBack(1).
        holder.ck.setOnClickListener {
            chooseList[position] = holder.ck.isChecked
            callback.callBack(position)
        }
        holder.tv.text = data[position].year_month_day
        holder.tvNumber.text = data[position].learn_num + "个单词"
    }

    override fun getItemCount() = data.size

    abstract class ReviewForTimeCallBack {
        abstract fun callBack(i: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_review_time_day)
        val tvNumber: TextView = itemView.findViewById(R.id.tv_review_time_number)
        val ck: CheckBox = itemView.findViewById(R.id.tv_review_sign1)
    }
}
