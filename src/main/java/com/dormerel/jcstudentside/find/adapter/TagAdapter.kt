/*
 * Shows a fixed list of tag records in a RecyclerView, one inflated item_other_tag row per record,
 * with each record's tag_name written into that row's text view.
 */
package com.dormerel.jcstudentside.find.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.find.bean.NewLessonListBean

class TagAdapter(
    private val data: List<NewLessonListBean.ResultDataBean.LessonDataBean.TagDataBean>,
    private val context: Context
) : RecyclerView.Adapter<TagAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated against the parent with attachToRoot false, so the parent's layout
        // params apply while the RecyclerView attaches the row itself.
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_other_tag, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tag.text = data[position].tag_name
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tag: TextView = itemView.findViewById(R.id.tv_other_tag)
    }


}
