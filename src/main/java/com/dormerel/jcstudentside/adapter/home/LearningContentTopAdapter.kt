/*
 * Shows the units as a single-choice row of labels. choose holds the selected index and starts at
 * 0, so the first unit is highlighted before any tap. A tap stores the new index, reports it to
 * the LCTCTallBack and rebinds every label so only that one is highlighted.
 */
package com.dormerel.jcstudentside.adapter.home

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.home.LearningContentBean

class LearningContentTopAdapter(private val context: Context, private val data: List<LearningContentBean.ResultDataBean.UnitBean>, private val call: LCTCTallBack) : RecyclerView.Adapter<LearningContentTopAdapter.ViewHolder>() {
    private var choose = 0

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv: TextView = itemView.findViewById(R.id.tv_error_book_name)
    }

    abstract class LCTCTallBack {
        abstract fun call(id: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_learing_top, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Label size shrinks as the unit count grows: up to 3 units use 16, 4 to 6 use 14 and 7 to
        // 99 use 10, so 5 units give 14. At 100 or more no branch matches and the layout's size
        // stays.
        val size = data.size
        if (size in 0..3) {
            holder.tv.textSize = 16f
        } else if (3 <= size && size < 7) {
            holder.tv.textSize = 14f
        } else if (size in 7..99) {
            holder.tv.textSize = 10f
        }
        if (choose == position) {
            holder.tv.setTextColor(Color.parseColor("#448AF2"))
        } else {
            holder.tv.setTextColor(Color.parseColor("#000000"))
        }
        holder.tv.text = data[position].detail_name
        holder.tv.setOnClickListener {
            choose = position
            // The callback gets the list position, not a field of the unit.
            call.call(position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
