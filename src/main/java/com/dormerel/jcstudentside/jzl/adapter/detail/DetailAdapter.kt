/*
 * Shows a list of kana entries as selectable rows and keeps exactly one index marked as chosen.
 * The choice starts at fromWhich. Tapping a row moves the choice, redraws every row, and sends an
 * empty message to the given Handler whose what code is the tapped index, so the owner learns
 * which item was picked.
 */
package com.dormerel.jcstudentside.jzl.adapter.detail

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.jzl.bean.DetailBean

class DetailAdapter(
    private val context: Context,
    private val data: List<DetailBean.RvBean>,
    private val handler: Handler,
    fromWhich: Int
) : RecyclerView.Adapter<DetailAdapter.ViewHolder>() {

    /**
     * Index of the highlighted row. If it falls outside 0 until data.size, no row is highlighted.
     */
    private var choicePosition: Int = fromWhich

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        val view: View = layoutInflater.inflate(R.layout.item_fifty_detail, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: DetailAdapter.ViewHolder,
        position: Int
    ) {

        // Both branches set the line, colour and size because holders are recycled. A holder that
        // was once highlighted would otherwise keep its blue 20sp look when it is reused for an
        // unchosen row.
        if (position == choicePosition) {
            holder.vLine.visibility = View.VISIBLE
            holder.tv.setTextColor(Color.parseColor("#53ADF0"))
            holder.tv.textSize = 20F
        } else {
            holder.vLine.visibility = View.GONE
            holder.tv.setTextColor(Color.parseColor("#666666"))
            holder.tv.textSize = 16F
        }

        holder.tv.text = data[position].ping_kana

        holder.rl.setOnClickListener {
            choicePosition = position
            // Rebinding every row is what clears the old highlight. Only the tapped row's state
            // changes here.
            notifyDataSetChanged()
            handler.sendEmptyMessage(position)
        }


    }


    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_detail_name)
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_detail)
        val vLine: View = itemView.findViewById(R.id.v_detail_line)
    }

}
