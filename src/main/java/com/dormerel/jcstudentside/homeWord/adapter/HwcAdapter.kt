/*
 * Shows the lessons of a word-preview result as a selectable list. `selectPosition` holds the one
 * highlighted row and starts at 0, so the first row is highlighted before any tap. A tap on a row
 * stores its index, passes that lesson and index to the supplied `HwcCallBack`, and then rebinds
 * every row so the highlight moves. `reData` swaps in a new lesson list through the same full
 * refresh.
 */
package com.dormerel.jcstudentside.homeWord.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.preview.WordPreviewBean

class HwcAdapter(
    private val context: Context,
    private var data: List<WordPreviewBean.ResultDataBean.LessonBean>,
    private val callback: HwcCallBack
) : RecyclerView.Adapter<HwcAdapter.ViewHolder>() {
    //当前选择的章节
    private var selectPosition = 0
    /**
     * `selectPosition` is kept across a swap. If the new list has no item at that index, no row is
     * highlighted until one is tapped.
     */
    fun reData(data1: List<WordPreviewBean.ResultDataBean.LessonBean>) {
        data = data1
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_home_word_class, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text = data[position].detail_name
        // Text size is 18 in both branches, so only the text color and the two side images mark
        // the selected row. Unselected images use INVISIBLE rather than GONE, so they still take
        // space and the name does not shift.
        if (selectPosition == position) {
            holder.iv1.visibility = View.VISIBLE
            holder.iv2.visibility = View.VISIBLE
            holder.tv.textSize=18f
            holder.tv.setTextColor(Color.parseColor("#179FF1"))
        } else {
            holder.iv1.visibility = View.INVISIBLE
            holder.iv2.visibility = View.INVISIBLE
            holder.tv.textSize=18f
            holder.tv.setTextColor(Color.parseColor("#333333"))
        }
        // The listener keeps the position it was bound with. For example, with `selectPosition` at
        // 0, tapping row 3 sets it to 3 and calls back with `data[3]` and 3. The full refresh then
        // rebinds row 0 without its images.
        holder.rl.setOnClickListener {
            selectPosition = position
            callback.onCallBack(data[position],position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv = itemView.findViewById<TextView>(R.id.tv_hwc_name)
        var iv1:ImageView=itemView.findViewById(R.id.iv_hwc_left)
        var iv2:ImageView=itemView.findViewById(R.id.iv_hwc_right)
        val rl=itemView.findViewById<RelativeLayout>(R.id.rl_hwc)
    }

    /**
     * Callers subclass this with an object expression and implement the single `onCallBack`
     * method.
     */
    abstract class HwcCallBack{
        abstract fun onCallBack(data: WordPreviewBean.ResultDataBean.LessonBean,position: Int)
    }
}
