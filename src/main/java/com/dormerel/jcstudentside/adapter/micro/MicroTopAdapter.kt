/*
 * Shows a row of unit names with one selected unit drawn in blue (#3F75E6) and the rest in black.
 * Tapping a name makes it the selected unit, passes its detail_guid to the callback and redraws
 * every row, so the old highlight clears.
 */
package com.dormerel.jcstudentside.adapter.micro

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.micro.MicroLessonBean

class MicroTopAdapter(private val context: Context,
                      private var data:MutableList<MicroLessonBean.ResultDataBean.UnitBean>,
                      private val callback:MicroTopAdapterCallBack) : RecyclerView.Adapter<MicroTopAdapter.ViewHolder>() {
    /**
     * Index of the highlighted unit; it starts at 0, so the first unit is highlighted before any
     * tap.
     */
    private var choose=0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view=LayoutInflater.from(context).inflate(R.layout.item_micro_top,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text=data[position].detail_name
        // Both colours are set explicitly because a recycled holder keeps whatever colour it was
        // last given.
        if(choose==position) holder.tv.setTextColor(Color.parseColor("#3F75E6"))
        else holder.tv.setTextColor(Color.parseColor("#000000"))
        holder.tv.setOnClickListener {
            choose=position
            val id=data[choose].detail_guid
            callback.callBack(id)
            // A full refresh is used because the previously selected row also has to be redrawn in
            // black.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int =data.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv=itemView.findViewById<TextView>(R.id.tv_micro_chat_item)

    }

    abstract class MicroTopAdapterCallBack{
        abstract fun callBack(id:String)
    }
}
