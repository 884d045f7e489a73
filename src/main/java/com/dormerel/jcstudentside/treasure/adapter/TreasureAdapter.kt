/*
 * A list of title strings in which the selected item is drawn in red (#FD413A) and the rest in
 * black. Tapping a title makes it the selection, passes its position to TCallBack, and rebinds
 * every row so only one title stays red. Position 0 is selected at start.
 */
package com.dormerel.jcstudentside.treasure.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R

import java.util.ArrayList

class TreasureAdapter(private val context: Context,private val data:ArrayList<String>,private val call:TCallBack):RecyclerView.Adapter<TreasureAdapter.ViewHolder>() {

    private var selectPosition:Int
    init {
        selectPosition=0
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view=LayoutInflater.from(context).inflate(R.layout.item_treasure_title, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int=data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The colour is set in both branches because recycled holders would otherwise keep the
        // colour of the last row they showed.
        if (selectPosition==position) {
            holder.tv.setTextColor(Color.parseColor("#FD413A"))
        }else{
            holder.tv.setTextColor(Color.parseColor("#000000"))
        }

        holder.tv.text = data[position]
        // The click target is the text view itself, so taps outside the text do not change the
        // selection.
        holder.tv.setOnClickListener {
            selectPosition=position
            call.onCallBack(position)
            notifyDataSetChanged()

        }


    }

    abstract class TCallBack{
        abstract fun onCallBack(position:Int)
    }

    class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        val tv=itemView.findViewById<TextView>(R.id.tv_treasure_title_name)
    }
}
