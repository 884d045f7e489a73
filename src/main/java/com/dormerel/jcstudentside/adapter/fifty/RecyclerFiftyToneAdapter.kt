/*
 * Binds a grid of tone cells from three parallel string arrays and forwards taps to a Handler.
 * Each row shows the entries at the same index of qingyinping, tone and qingyinpian. The row count
 * comes from qingyinping alone, so the other two arrays need at least as many entries. A tap
 * stores the index in selected, posts a message describing it, and rebinds all rows so only the
 * tapped cell is drawn blue.
 */
package com.dormerel.jcstudentside.adapter.fifty

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R

class RecyclerFiftyToneAdapter constructor(private val context: Context, private val qingyinping:Array<String>,private val qingyinpian:Array<String>,private val tone:Array<String>,private val handler: Handler,private val tab:Int):RecyclerView.Adapter<RecyclerFiftyToneAdapter.ViewHolder>() {

    class ViewHolder(item: View):RecyclerView.ViewHolder(item){
        internal val tv1=item.findViewById(R.id.tv_tone_item_fifty) as TextView
        internal val tv2=item.findViewById(R.id.tv_tone_item_fifty1) as TextView
        internal val tv3=item.findViewById(R.id.tv_tone_item_fifty2) as TextView
        internal val rlTone=item.findViewById(R.id.rl_tone) as RelativeLayout
    }

    /**
     * -1 matches no position, so no cell is highlighted until the first tap.
     */
    private var selected:Int=-1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = View.inflate(parent.context, R.layout.item_recycle_fifty_tone, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // This equals qingyinping.size, and an empty array yields 0 rows.
        return if (qingyinping!!.size>0) qingyinping!!.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both branches set the background and all three text colours because a recycled holder
        // keeps whatever the previous row set.
        if (selected==position){
            holder.rlTone.setBackgroundResource(R.drawable.fifty_bg_gray_blue)
            holder.tv1.setTextColor(Color.parseColor("#53ADF0"))
            holder.tv2.setTextColor(Color.parseColor("#53ADF0"))
            holder.tv3.setTextColor(Color.parseColor("#53ADF0"))
        }else{
            holder.rlTone.setBackgroundResource(R.drawable.fifty_bg_gray_gray)
            holder.tv1.setTextColor(Color.parseColor("#2F2F2F"))
            holder.tv2.setTextColor(Color.parseColor("#2F2F2F"))
            holder.tv3.setTextColor(Color.parseColor("#2F2F2F"))
        }
        holder.tv1.setText(qingyinping!![position])
        holder.tv2.setText(tone!![position])
        holder.tv3.setText(qingyinpian!![position])
        holder.rlTone.setOnClickListener {
            selected=position
            // The handler receives the clicked index in what and tab under "from", so one handler
            // can tell which grid sent the click.
            val message=handler!!.obtainMessage()
            val bundle=Bundle()
            bundle.putInt("from",this@RecyclerFiftyToneAdapter.tab)
            message.data=bundle
            // For example, a tap on the fourth cell of the grid built with tab 2 sends what=3 with
            // from=2.
            message!!.what=position!!
            handler!!.sendMessage(message)
            notifyDataSetChanged()
        }
    }
}
