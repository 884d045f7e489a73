/*
 * Shows a row of string labels in a RecyclerView and highlights one at a time. Tapping a label
 * makes it the selection, reports its position to the StudyTopAdapterCallBack given to the
 * constructor, and rebinds every row so the highlight moves to it.
 */
package com.dormerel.jcstudentside.adapter.find

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R

class StudyAdapter(private val context: Context, private var data: List<String>, private val callback: StudyTopAdapterCallBack) :
    RecyclerView.Adapter<StudyAdapter.ViewHolder>() {
    /**
     * Index of the highlighted label. It starts at 0, so the first label is highlighted before any
     * tap.
     */
    private var positionSelect : Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_word_book_top, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The selected row gets the light blue background and all other rows get white, so the
        // full rebind after a tap also clears the old highlight.
        if (positionSelect == position){
            holder.tvTop.setBackgroundColor(Color.parseColor("#B2DFFB"))
        }else{
            holder.tvTop.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        holder.tvTop.text = data[position]
        holder.tvTop.setOnClickListener {
            positionSelect = position
            callback.callBack(position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTop: TextView = itemView.findViewById(R.id.tv_item_word_book_top)

    }

    abstract class StudyTopAdapterCallBack{
      abstract  fun callBack(id: Int)
    }

}
