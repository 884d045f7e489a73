/*
 * Renders the label names of one topic as a list of tags; DiscussionListAdapter creates one for
 * each bound row and hands it that topic's labels through addData.
 */
package com.dormerel.jcstudentside.discussion.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.discussion.model.ListTopicBean

class DiscussionTagAdapter(private val context: Context) :
    RecyclerView.Adapter<DiscussionTagAdapter.ViewHolder>() {

    var data: MutableList<ListTopicBean.ResultDataBean.DataBean.LabelsBean> = mutableListOf()

    /**
     * Replaces the list instead of appending, and keeps a reference to the caller's list rather
     * than a copy, so later edits to that list show up at the next refresh.
     */
    fun addData(data1: MutableList<ListTopicBean.ResultDataBean.DataBean.LabelsBean>) {
        data = data1
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tv_dis_tag_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_discussion_tag, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (data.size > 0) {
            data.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Shows only label_name; tags have no click handling.
        holder.tvName.text = data[position].label_name
    }

}
