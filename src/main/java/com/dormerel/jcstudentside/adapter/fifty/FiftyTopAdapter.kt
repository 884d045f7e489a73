/*
 * Shows a row of string labels in which one item is highlighted, and reports taps to a
 * caller-supplied ClickCallBack. The selected index lives in positionSelect. A tap updates it,
 * passes the tapped index to the callback, then rebinds every row so that the old highlight is
 * repainted white.
 */
package com.dormerel.jcstudentside.adapter.fifty

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R

class FiftyTopAdapter(private val context: Context,private var data:List<String>,private val callback :FiftyTopAdapter.ClickCallBack):RecyclerView.Adapter<FiftyTopAdapter.ViewHolder>(){

    inner class ViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        val tvTop: TextView = itemView.findViewById(R.id.tv_item_word_book_top)

    }
    /**
     * Starts at 0, so the first label is highlighted before any tap; an empty list has no row to
     * highlight.
     */
    private var positionSelect = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_word_book_top,null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (positionSelect==position){
            holder.tvTop.setBackgroundColor(Color.parseColor("#B2DFFB"))
        }else{
            holder.tvTop.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        holder.tvTop.setText(data[position])
        holder.tvTop.setOnClickListener{
            positionSelect=position
            callback.clickCallBack(position)
            // A full rebind is needed because the previously selected row must also lose its
            // highlight, not just the tapped one.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    abstract class ClickCallBack{
        abstract fun clickCallBack(id:Int)
    }

}
