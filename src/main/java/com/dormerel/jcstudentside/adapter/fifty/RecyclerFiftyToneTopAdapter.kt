/*
 * Displays each string of items in its own text cell, read-only, with no selection state and no
 * listeners.
 */
package com.dormerel.jcstudentside.adapter.fifty

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R

class RecyclerFiftyToneTopAdapter (private val items:Array<String>): RecyclerView.Adapter<RecyclerFiftyToneTopAdapter.ViewHolder>(){

    class ViewHolder(item: View): RecyclerView.ViewHolder(item){
        internal val tv=item.findViewById(R.id.tv_fifty_top) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = View.inflate(parent.context, R.layout.item_recycle_fifty_tone_top, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Returns items.size, which is 0 for an empty array, so nothing is bound.
        return if (items!!.size>0) items!!.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding only sets the text, so a recycled holder needs no reset of colours or listeners.
        holder.tv.setText(items!![position])
    }
}
