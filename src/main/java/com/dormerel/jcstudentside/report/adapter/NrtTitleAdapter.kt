/*
 * Draws a fixed two-tab header, answer sheet and knowledge-point score rate, and tracks which tab
 * is selected. The first tab starts selected. A tap stores the new index, reports it through
 * NrtTitleCallBack, and then rebinds every row. After the rebind only the selected tab shows both
 * side images and blue text, and the other tab shows grey text with its images invisible but still
 * taking space.
 */
package com.dormerel.jcstudentside.report.adapter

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

class NrtTitleAdapter(private val context: Context,private val callback:NrtTitleCallBack) :RecyclerView.Adapter<NrtTitleAdapter.ViewHolder>(){
    private var selectPosition = 0
    /**
     * The tab count comes from this array, so adding a label adds a tab and a callback index with
     * no other change.
     */
    private var data= arrayOf("答题卡", "知识点得分率")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v=LayoutInflater.from(context).inflate(R.layout.item_mtr_t_new,parent,false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text=data[position]
        if (selectPosition==position){
            holder.iv1.visibility=View.VISIBLE
            holder.iv2.visibility=View.VISIBLE
            holder.tv.textSize=14f
            holder.tv.setTextColor(Color.parseColor("#1796EF"))
        }else{
            // INVISIBLE, unlike GONE, keeps the image slots laid out, so the label does not shift
            // when the selection moves.
            holder.iv1.visibility=View.INVISIBLE
            holder.iv2.visibility=View.INVISIBLE
            holder.tv.textSize=14f
            holder.tv.setTextColor(Color.parseColor("#333333"))
        }

        holder.rl.setOnClickListener {
            // The selection is stored before the callback and the full rebind, so the redraw sees
            // the new tab. Tapping the tab that is already selected still fires the callback.
            selectPosition=position
            callback.onCallBack(position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv:TextView
        var iv1:ImageView
        var iv2:ImageView
        val rl:LinearLayout

        init {
            tv = itemView.findViewById(R.id.tv_hwc_name)
            iv1 = itemView.findViewById(R.id.iv_hwc_left)
            iv2 = itemView.findViewById(R.id.iv_hwc_right)
            rl = itemView.findViewById(R.id.rl_hwc)
        }
    }

    /**
     * Callers subclass this to learn which tab was tapped: 0 for the first label, 1 for the
     * second.
     */
    abstract class NrtTitleCallBack{
        abstract fun onCallBack(position: Int)
    }
}
