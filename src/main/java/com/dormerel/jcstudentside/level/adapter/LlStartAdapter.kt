/*
 * Draws a fixed row of five star images for one test's difficulty. The count passed in from
 * LlAdapter decides how many of the leading positions get the yellow_start image, and the rest get
 * yellow_start_half.
 */
package com.dormerel.jcstudentside.level.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R

class LlStartAdapter(
    private val context: Context,
    private val count: Int
) : RecyclerView.Adapter<LlStartAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv = itemView.findViewById<ImageView>(R.id.iv_ll_start)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_level_list_start, parent, false)
        )
    }

    // Always five stars; the first `count` use the full star image
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Example: count 3 gives positions 0 to 2 the yellow_start image and positions 3 and 4 the
        // half image; a count of 5 or more gives all five the yellow_start image, and 0 or less
        // gives all five the half image.
        if (position < count) {
            Glide.with(context).load(R.mipmap.yellow_start)
                .into(holder.iv)
        } else {
            Glide.with(context).load(R.mipmap.yellow_start_half)
                .into(holder.iv)
        }
    }

    /**
     * The row length does not depend on count, so counts above five have no effect beyond filling
     * every star.
     */
    override fun getItemCount(): Int {
        return 5
    }
}
