/*
 * Shows filter options as single-choice labels. The item at position select gets the highlighted
 * background and the others get the gray one, and a tap moves select and rebinds every item.
 * select is public, so other code can read the chosen option; a change made from outside shows
 * only after a rebind.
 */
package com.dormerel.jcstudentside.adapter.study.mission

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R

/**
 * 任务  筛选
 * */
class MissionScreenAdapter(
    private val context: Context,
    private var data: MutableList<String>,
) :
    RecyclerView.Adapter<MissionScreenAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_screen_time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.item_mission_screen, null)
        return ViewHolder(inflate)
    }

    /**
     * Starts at 0, so the first option is highlighted before any tap.
     */
    var select = 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = data[position]
        holder.tvName.setOnClickListener {
            select = position
            notifyDataSetChanged()
        }

        // A background is set in both branches, so a recycled view never keeps a stale highlight.
        if (select == position) {
            holder.tvName.setBackgroundResource(R.drawable.shape_button_screen)
        } else {
            holder.tvName.setBackgroundResource(R.drawable.shape_button_screen_gray)
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }
}
