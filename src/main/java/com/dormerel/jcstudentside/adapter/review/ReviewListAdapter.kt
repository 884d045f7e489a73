/*
 * Binds each word of a review record to a row, with tv1 showing text and tv2 its wordTranslation.
 * Its ViewHolder also serves ReviewAdapter and ReviewBottomAdapter, which inflate the same
 * item_review_text row.
 */
package com.dormerel.jcstudentside.adapter.review

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.review.ReviewListBean

/**
 * Words of the review record: the word and its meaning.
 */
class ReviewListAdapter(private val data: List<ReviewListBean.ResultDataBean.DataBean>, private val context: Context) :
    RecyclerView.Adapter<ReviewListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_review_text, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv1.text = data[position].text
        holder.tv2.text = data[position].wordTranslation
    }

    override fun getItemCount() = data.size

    /**
     * A nested class rather than an inner one, so the other review adapters can build it without a
     * ReviewListAdapter instance.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv1: TextView = itemView.findViewById(R.id.tv_review_text1)
        val tv2: TextView = itemView.findViewById(R.id.tv_review_text2)
    }
}
