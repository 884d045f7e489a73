/*
 * Shows one row per Int in the given list, inflated from item_kn_pop and labelled with that number
 * inside fixed text; the list is kept as given, so the row count is its size.
 */
package com.dormerel.jcstudentside.test.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R

class KnPopAdapter(private val context: Context, data: List<Int>) :
    RecyclerView.Adapter<KnPopAdapter.ViewHolder>() {


    private val data: List<Int>

    init {
        this.data = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_kn_pop, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The label uses the stored value, not the position: a value of 7 at position 0 shows 第7题.
        holder.tv.text = "第" + data.get(position) + "题"
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv: TextView
        init {
            tv = itemView.findViewById(R.id.tv_kn_pop_name)
        }

    }
}
