/*
 * Lists the question types of a review, each row showing category_name and num followed by a words
 * label. It reuses ReviewListAdapter's ViewHolder and row layout, so the two text views hold the
 * name and the count.
 */
package com.dormerel.jcstudentside.adapter.review

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.review.ReviewForTypeBean
import com.dormerel.jcstudentside.ui.activity.review.ReviewForTypeActivity

/**
 * Review by question type: each type with its word count; a tap opens the review by type.
 */
class ReviewAdapter(private val data: List<ReviewForTypeBean.ResultDataBean.CategoryListBean>, private val activity: Activity) :
    RecyclerView.Adapter<ReviewListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ReviewListAdapter.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_review_text, parent, false))

    override fun onBindViewHolder(holder: ReviewListAdapter.ViewHolder, position: Int) {
        holder.tv1.text = data[position].category_name
        holder.tv2.text = data[position].num.toString() + "个单词"
        // Started from the activity passed in, so the new screen opens in that activity's task.
        holder.itemView.setOnClickListener { activity.startActivity(Intent(activity, ReviewForTypeActivity::class.java)) }
    }

    override fun getItemCount() = data.size
}
