/*
 * Shows live-room chat messages as rows of sender name, avatar and text, and addData appends each
 * new message.
 */
package com.dormerel.jcstudentside.live.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.livecore.models.imodels.IMessageModel
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R

import de.hdodenhof.circleimageview.CircleImageView

/**
 * The list is held by reference, so the caller and the adapter share the same entries.
 */
class LiveChartAdapter(private val context: Context, private val data: MutableList<IMessageModel>) :
    RecyclerView.Adapter<LiveChartAdapter.ViewHolder>() {

    fun addData(bean: IMessageModel) {
        data.add(bean)
        // Rebinds the whole list rather than only the appended row.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_chart, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = data[position].from.name
        holder.tvContent.text = data[position].content
        // Glide loads the avatar URL asynchronously into the recycled image view, bound to the
        // adapter's context.
        Glide.with(context).load(data[position].from.avatar).into(holder.civ)
    }

    override fun getItemCount(): Int = data.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tv_lc_name)
        val tvContent = itemView.findViewById<TextView>(R.id.tv_lc_content)
        val civ = itemView.findViewById<CircleImageView>(R.id.civ_lc)
    }
}
