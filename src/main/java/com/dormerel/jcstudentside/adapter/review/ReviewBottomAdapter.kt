/*
 * Lists the review dimensions by name in the shared ReviewListAdapter row, filling only its first
 * text view. A tap reads the row's dimension_type: "time", "question_types" and "masteryDegree"
 * each start their own screen, and "stochastic" shows a ReviewRandomWindow on the current screen
 * instead.
 */
package com.dormerel.jcstudentside.adapter.review

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.review.ReviewBean
import com.dormerel.jcstudentside.ui.activity.review.ReviewForTimeActivity
import com.dormerel.jcstudentside.ui.activity.review.ReviewForTypeActivity
import com.dormerel.jcstudentside.ui.activity.review.ReviewMasterActivity
import com.dormerel.jcstudentside.ui.pop.review.ReviewRandomWindow

/**
 * Review by dimension: a tap opens the review by day, by question type, by mastery, or the random draw,
 * after the dimension_type the review requests carry.
 */
class ReviewBottomAdapter(private val data: List<ReviewBean.ResultDataBean.ReviewDimensionBean>, private val activity: Activity) :
    RecyclerView.Adapter<ReviewListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ReviewListAdapter.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_review_text, parent, false))

    override fun onBindViewHolder(holder: ReviewListAdapter.ViewHolder, position: Int) {
        holder.tv1.text = data[position].name
        holder.itemView.setOnClickListener {
            // The when has no else branch, so a tap on a row with any other dimension_type, or
            // none at all, does nothing.
            when (data[position].dimension_type) {
                "time" -> activity.startActivity(Intent(activity, ReviewForTimeActivity::class.java))
                "question_types" -> activity.startActivity(Intent(activity, ReviewForTypeActivity::class.java))
                "masteryDegree" -> activity.startActivity(Intent(activity, ReviewMasterActivity::class.java))
                "stochastic" -> ReviewRandomWindow(activity).showAtLocation(it, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    override fun getItemCount() = data.size
}
