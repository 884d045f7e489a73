/*
 * Lists question types with a check box each, showing category_name and num followed by a words
 * label. Unlike the time list, it keeps each tick in the item's own isChecked, and data is public,
 * so the caller reads the chosen types straight from the items.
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
import com.dormerel.jcstudentside.model.review.ReviewForTypeBean

/**
 * Question types to review, each with its word count; a tick is kept in the item's isChecked.
 */
class ReviewForTypeAdapter(val data: List<ReviewForTypeBean.ResultDataBean.CategoryListBean>, private val context: Context) :
    RecyclerView.Adapter<ReviewForTypeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_review_for_time, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.ck.isChecked = data[position].isChecked
        // Only user clicks reach this listener, so restoring isChecked while binding a recycled
        // row does not overwrite another item's tick.
        holder.ck.setOnClickListener { data[position].isChecked = holder.ck.isChecked }
        holder.tv.text = data[position].category_name
        holder.tvNumber.text = data[position].num.toString() + "个单词"
    }

    override fun getItemCount() = data.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_review_time_day)
        val tvNumber: TextView = itemView.findViewById(R.id.tv_review_time_number)
        val ck: CheckBox = itemView.findViewById(R.id.tv_review_sign1)
    }
}
