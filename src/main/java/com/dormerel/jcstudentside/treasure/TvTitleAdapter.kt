/*
 * A horizontal-style title strip that highlights exactly one item. The highlighted item shows both
 * side icons and 18sp blue text, while the others hide the icons and use 16sp dark grey text.
 * Tapping an item stores its position as the selection, reports that position through TvtCallBack,
 * and then redraws every row so the old highlight is cleared. The selection starts at the first
 * item.
 */
package com.dormerel.jcstudentside.treasure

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

class TvTitleAdapter(private val context:Context,private var data:MutableList<String>,private val callback:TvtCallBack):RecyclerView.Adapter<TvTitleAdapter.ViewHolder>() {

    /**
     * Index of the highlighted title. It starts at 0 and changes only through a tap, so it is not
     * adjusted if `data` changes.
     */
    private var selectPosition:Int
    init {
        selectPosition=0
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view=LayoutInflater.from(context).inflate(R.layout.item_home_word_class,parent,false)
        return ViewHolder(view)

    }

    override fun getItemCount(): Int=data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text=data[position]
        // Both branches set all four properties because holders are recycled. If one branch
        // skipped a property, a reused row could keep the previous row's selected look.
        if (selectPosition==position) {
            holder.iv1.visibility=View.VISIBLE
            holder.iv2.visibility=View.VISIBLE
            holder.tv.textSize= 18f
            holder.tv.setTextColor(Color.parseColor("#179FF1"))
        }else{
            holder.iv1.visibility=View.GONE
            holder.iv2.visibility=View.GONE
            holder.tv.textSize= 16f
            holder.tv.setTextColor(Color.parseColor("#333333"))
        }
        // The listener keeps the position it was bound with. The callback runs before
        // notifyDataSetChanged, so the receiver reacts to the tap before the strip is redrawn.
        holder.rl.setOnClickListener {
            selectPosition=position
            callback.onCallBack(position)
            notifyDataSetChanged()

        }

    }

    /**
     * Receives the tapped position; the adapter itself does not change `data`.
     */
    abstract class TvtCallBack{
        abstract fun onCallBack(position: Int)
    }

    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        var tv:TextView=itemView.findViewById(R.id.tv_hwc_name)
        var iv1:ImageView=itemView.findViewById(R.id.iv_hwc_left)
        var iv2:ImageView=itemView.findViewById(R.id.iv_hwc_right)
        val rl:RelativeLayout=itemView.findViewById(R.id.rl_hwc)
    }
}
