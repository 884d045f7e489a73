/*
 * Draws a fixed three-item selector whose labels come from a built-in array, and highlights one
 * item at a time. The highlighted index lives in selectPosition and starts at 0, so the first item
 * is selected before any tap. A tap stores the new index, reports it through HtrTCallBack, then
 * rebinds every row so the old selection loses its styling.
 */
package com.dormerel.jcstudentside.test.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R

class MtrtAdapter(private val context: Context, private val callback: HtrTCallBack) :
    RecyclerView.Adapter<MtrtAdapter.ViewHolder>() {

    private var selectPosition = 0
    private var data: Array<String> = arrayOf("考试分析", "试卷分析", "知识点总汇")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_mtr_t, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.tv.text = data[position]

        // The selected row shows both images with larger, accented text. Every other row hides
        // them and uses smaller grey text, so rebinding all rows is what clears the previous
        // highlight.
        if (selectPosition == position) {
            holder.iv1.visibility = View.VISIBLE
            holder.iv2.visibility = View.VISIBLE
            holder.tv.textSize = 18f
            holder.tv.setTextColor(Color.parseColor("#1796EF"))
        } else {
            holder.iv1.visibility = View.GONE
            holder.iv2.visibility = View.GONE
            holder.tv.textSize = 16f
            holder.tv.setTextColor(Color.parseColor("#333333"))
        }

        holder.rl.setOnClickListener {
            // The index is saved before the callback and the refresh run, so both of them see the
            // new selection.
            selectPosition = position
            callback.onCallBack(position)
            notifyDataSetChanged()
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    abstract class HtrTCallBack {
        abstract fun onCallBack(position: Int);
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tv : TextView
        var iv1: ImageView
        var iv2: ImageView
        val rl: LinearLayout

        init {
            tv = itemView.findViewById(R.id.tv_hwc_name)
            iv1 = itemView.findViewById(R.id.iv_hwc_left)
            iv2 = itemView.findViewById(R.id.iv_hwc_right)
            rl = itemView.findViewById(R.id.rl_hwc)
        }

    }
}
