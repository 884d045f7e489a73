/*
 * Shows five fixed time-range labels as a single-choice list. Tapping a label stores its index in
 * choose and passes that index to the ErrorBookTimeCallBack. It then rebinds every row, so only
 * the chosen label is drawn in blue.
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

class ErrorBookClassTopAdapter(
    context: Context,
    callback: ErrorBookTimeCallBack
) : RecyclerView.Adapter<ErrorBookClassTopAdapter.ViewHolder>() {
    /**
     * The callback receives the index in this list, from 0 for "一周" up to 4 for "全部". Reordering
     * these labels changes what each index means to the caller.
     */
    private var data = arrayListOf<String>("一周", "一个月", "半年", "一年", "全部")


    private val context = context
    private val callback = callback
    /**
     * Starts at 0, so the first label is highlighted before any tap, even though the callback has
     * not been called yet.
     */
    private var choose = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_error_book_class_top, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (choose == position) {
            holder.tv.setTextColor(Color.parseColor("#448AF2"))
        } else {
            holder.tv.setTextColor(Color.parseColor("#000000"))
        }
        holder.tv.text = data[position]
        holder.tv.setOnClickListener {
            choose = position
            // The callback runs before the rows are redrawn, so the receiver sees the new index
            // while the old highlight is still on screen.
            callback.call(position)
            notifyDataSetChanged()
        }

    }

    override fun getItemCount(): Int {
        return data!!.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv = itemView.findViewById<TextView>(R.id.tv_error_book_name)
    }

    abstract class ErrorBookTimeCallBack {
        abstract fun call(id: Int)
    }
}
