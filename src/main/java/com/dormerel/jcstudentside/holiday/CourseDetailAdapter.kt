/*
 * Shows a list of image paths as rows of pictures, one image per row. Each string is joined onto
 * the shared base URL in Constant, and Glide loads the result into the row's ImageView; the rows
 * have no click handling.
 */
package com.dormerel.jcstudentside.holiday

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant

class CourseDetailAdapter(private val context: Context, private val data: List<String>) :
    RecyclerView.Adapter<CourseDetailAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_course_detail, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Glide follows the lifecycle of the adapter's context, and a new load into a reused row's
        // ImageView replaces the request left from that row's earlier position.
        Glide.with(context).load(Constant.mainImageUrl + data[position]).into(holder.iv)
    }

    override fun getItemCount(): Int = data.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv: ImageView = itemView.findViewById(R.id.item_iv_course)
    }
}
