/*
 * Renders a fixed list of tag labels as a single-choice row, drawing the tag whose index equals
 * select with the blue background and every other tag with the gray one. A tap stores the tapped
 * position in select, reports it through ClickCallBack, and then redraws all rows so the old
 * highlight clears.
 */
package com.dormerel.jcstudentside.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R

class SearchTagAdapter(private val context: Context, private val callback: ClickCallBack) :
    RecyclerView.Adapter<SearchTagAdapter.ViewHolder>() {
    /**
     * Two tags by default, so clickCallBack receives only position 0 or 1 unless data is replaced.
     */
    var data: ArrayList<String> = arrayListOf(
        "语法",
        "单词"
    )

    abstract class ClickCallBack {
        abstract fun clickCallBack(id: Int)
    }

    /**
     * Starts at 0, so the first tag is highlighted before any tap. It is not range-checked, so a
     * value outside data leaves no row highlighted.
     */
    var select = 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_search_tag)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_search_tag, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (select == position) {
            holder.tv.setBackgroundResource(R.drawable.shape_blue)
        } else {
            holder.tv.setBackgroundResource(R.drawable.shape_gray_sub)
        }
        holder.tv.text = data[position]
        // The listener captures the position at bind time. Calling notifyDataSetChanged rebinds
        // every row, which refreshes both the backgrounds and each captured position.
        holder.tv.setOnClickListener {
            select = position
            callback.clickCallBack(position)
            notifyDataSetChanged()
        }
    }
}
