/*
 * Shows a list of VIP lesson options as selectable cards and reports the chosen lesson id to the
 * caller through VipCallBack. onBindViewHolder fills each card from the shared data list. It
 * paints a card as selected or not by comparing its position with select. A tap updates select,
 * passes the lesson's lid to the callback, then rebinds every row so only one card stays
 * highlighted.
 */
package com.dormerel.jcstudentside.vip.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.vip.model.VipLessonListBean

class VipAdapter(private val context: Context, private val data: MutableList<VipLessonListBean.ResultDataBean.ListBean>, private val call: VipCallBack) : RecyclerView.Adapter<VipAdapter.ViewHolder>() {

    /**
     * Position of the highlighted card. It starts at 0, so the first lesson looks selected before
     * any tap.
     */
    private var select = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_vip_title, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (select == position) {
            holder.tvTitle.background = context.getDrawable(R.drawable.shape_vip_select)
        } else {
            holder.tvTitle.background = context.getDrawable(R.drawable.shape_vip_not_select)
        }
        holder.tvTitle.text = data[position].title
        holder.tvSummary.text = data[position].summary
        // dprice is turned into an Int and integer-divided by 100, so 1999 shows as 19 with no
        // decimals.
        holder.tvPrice.text = "${data[position].dprice.toInt() / 100}"
        holder.tvOPrice.text = data[position].description
        holder.rl.setOnClickListener {
            select = position
            val lid = data[position].lid
            call.call(lid)
            // The full rebind is what removes the highlight from the card that was selected
            // before.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = data.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_vip_title)
        val tvSummary: TextView = itemView.findViewById(R.id.tv_vip_summary)
        val tvPrice: TextView = itemView.findViewById(R.id.tv_vip_money)
        val tvOPrice: TextView = itemView.findViewById(R.id.tv_vip_oprice)
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_vip)


    }

    abstract class VipCallBack {
        abstract fun call(id: String)
    }
}
