/*
 * Shows a list of labels from data; tapping a non-empty label reports it through CICallBack and
 * selects it. The selected label is blue with white text. The other labels are white with black
 * text and show a red dot when dataClock contains them. The selection lives only in
 * selectPosition, and each tap redraws all rows, so the bind alone decides every row's style.
 */
package com.dormerel.jcstudentside.reciteWords

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R

class ClockInAdapter(private val context: Context,private val data:List<String>,private val dataClock:List<String>,private val callback: CICallBack) : RecyclerView.Adapter<ClockInAdapter.ViewHolder>() {
    /**
     * -1 means nothing is selected, so at first no row matches and all rows take the unselected
     * style.
     */
    private var selectPosition = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_clock_in,parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text = data[position]
        holder.tv.setOnClickListener {
            // Empty labels can't be selected or reported.
            if (data[position].isNotEmpty()){
                callback.callback(data[position])
                selectPosition = position
                notifyDataSetChanged()
            }
        }
        // The selected row hides the dot even when dataClock contains its label.
        if (selectPosition == position){
            holder.tv.setBackgroundResource(R.drawable.circular_blue1)
            holder.tv.setTextColor(Color.parseColor("#FFFFFF"))
            holder.iv.visibility = View.INVISIBLE
        }else{
            holder.tv.setBackgroundResource(R.drawable.circular_white)
            holder.tv.setTextColor(Color.parseColor("#000000"))
            // Both branches set visibility and background because recycled views would otherwise
            // keep the previous row's dot.
            if (dataClock.contains(data[position])) {
                holder.iv.visibility = View.VISIBLE
                holder.iv.setBackgroundResource(R.drawable.circular_red)
            }else{
                holder.iv.visibility = View.INVISIBLE
                holder.iv.setBackgroundResource(R.drawable.circular_white)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tv = itemView.findViewById<TextView>(R.id.tv_ci_item)
        val iv = itemView.findViewById<ImageView>(R.id.iv_ci_red)
    }
    abstract class CICallBack{
        abstract fun callback(date:String)
    }
}
