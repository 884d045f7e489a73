/*
 * Shows one numbered tab, "第N题", for each MyReportBean; only the size of the list is used, not its
 * contents. Tapping a tab stores its position in choose and reports it through
 * ErrorBookDetailHCallBack. It then rebinds all tabs, so only the chosen one is drawn in blue.
 */
package com.dormerel.jcstudentside.adapter.errorbook

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.report.MyReportBean

class ErrorBookDetailHAdapter(
    data: List<MyReportBean>,
    context: Context,
    call: ErrorBookDetailHCallBack
) : RecyclerView.Adapter<ErrorBookDetailHAdapter.ViewHolder>() {
    private val context = context
    private var data = data
    private val call = call
    /**
     * Starts at 0, so the first tab is highlighted before any tap.
     */
    private var choose = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_error_book_detail_h, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position == choose) {
            holder.tv.setTextColor(Color.parseColor("#1693ff"))
        } else {
            holder.tv.setTextColor(Color.parseColor("#000000"))
        }
        // The label is one-based: position 0 shows "第1题" and position 4 shows "第5题".
        holder.tv.text = "第" + (position + 1) + "题"
        holder.tv.setOnClickListener {
            choose = position
            // The callback receives the zero-based position, which is one less than the number
            // shown on the tab.
            call.call(position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    abstract class ErrorBookDetailHCallBack {
        abstract fun call(id: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv = itemView.findViewById<TextView>(R.id.tv_error_book_detail_h)
    }
}
