/*
 * Shows each string in the list in its own TextView, in list order. Rows have no click handling
 * and keep no selection state.
 */
package com.dormerel.jcstudentside.adapter.errorbook

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R

class ErrorBookDetailVAdapter(data: List<String>, context: Context) :
    RecyclerView.Adapter<ErrorBookDetailVAdapter.ViewHolder>() {
    private var data = data
    private val context = context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing the parent with attachToRoot false keeps the item layout's root layout_
        // attributes, and RecyclerView attaches the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_error_book_detail_v, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Rows are bound only by position, so the list must not change size unless the owner tells
        // the adapter.
        holder.tv.text = data[position]
    }

    override fun getItemCount(): Int {
        return data!!.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tv = itemView.findViewById<TextView>(R.id.tv_error_book_detail_v)

    }
}
