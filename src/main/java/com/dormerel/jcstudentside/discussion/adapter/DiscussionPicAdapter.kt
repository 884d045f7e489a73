/*
 * Shows discussion pictures in a RecyclerView, loading each stored path with Glide from the main
 * image server. The path list is fixed at construction, and no method replaces or extends it.
 */
package com.dormerel.jcstudentside.discussion.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant

class DiscussionPicAdapter(private val context: Context, private var data: List<String>) :
    RecyclerView.Adapter<DiscussionPicAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv: ImageView = itemView.findViewById(R.id.iv_dis_pic)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_discussion_pic, parent, false)
        return ViewHolder(view)
    }

    /**
     * Equals data.size in every case; the else branch only covers an empty list.
     */
    override fun getItemCount(): Int {
        return if (data.size > 0) {
            data.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each entry is a relative path appended to Constant.mainImageUrl, and floor_plan3 is
        // shown while the image loads.
        Glide.with(context)
            .load(Constant.mainImageUrl + data[position])
            .placeholder(R.mipmap.floor_plan3)
            .into(holder.iv)
    }

}
