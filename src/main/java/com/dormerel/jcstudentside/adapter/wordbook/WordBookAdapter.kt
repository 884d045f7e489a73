/*
 * Shows a list of strings as a row of tappable labels with exactly one label highlighted. A tap
 * stores the tapped position, reports it through ClickCallBack, then rebinds every row so only the
 * new selection gets the blue background. Selection starts at position 0, so the first label is
 * highlighted before any tap.
 */
package com.dormerel.jcstudentside.adapter.wordbook

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R

class WordBookAdapter(
    private val context: Context,
    private var data: List<String>,
    private val callback: ClickCallBack
) :
    RecyclerView.Adapter<WordBookAdapter.ViewHolder>() {

    private var positionSelect = 0

    abstract class ClickCallBack {
        abstract fun callBack(position: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTop: TextView = itemView.findViewById(R.id.tv_item_word_book_top)
    }

    //创建viewHolder，返回每一项的布局
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_word_book_top, null)
        return ViewHolder(view)
    }

    //将创建的viewHolder，绑定到对应的数据上
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows are reused, so both branches must set a color; otherwise a recycled row could keep
        // the highlight from a different position.
        if (positionSelect == position) {
            holder.tvTop.setBackgroundColor(Color.parseColor("#B2DFFB"))
        } else {
            holder.tvTop.setBackgroundColor(Color.parseColor("#F0F0F0"))
        }
        holder.tvTop.text = data[position]
        holder.tvTop.setOnClickListener {
            // The position is stored before notifyDataSetChanged so the rebind paints the new
            // selection and clears the old one.
            positionSelect = position
            callback.callBack(position)
            notifyDataSetChanged()
        }
    }

    //获取数据的数量
    override fun getItemCount(): Int {
        return data.size
    }
}
