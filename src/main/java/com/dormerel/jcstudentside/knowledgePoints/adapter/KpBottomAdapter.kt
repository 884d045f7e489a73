/*
 * Lists weak knowledge points, each with its name, its loss rate as a percentage and its total
 * count, and colours the rate by which band it falls in. Tapping the detail text opens
 * KpDetailActivity only when both membership checks pass; otherwise it shows
 * JoinMembershipPopWindow centred on the tapped view. The classGuid and time given to the
 * constructor are forwarded unchanged to every detail screen opened from this list, together with
 * the tapped item's guid, name and rate.
 */
package com.dormerel.jcstudentside.knowledgePoints.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.knowledgePoints.KpDetailActivity
import com.dormerel.jcstudentside.knowledgePoints.bean.WeakKnowledgeListBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.ui.pop.JoinMembershipPopWindow

/**
 * The class guid and time are stored only so they can be forwarded as intent extras on detail
 * taps.
 */
class KpBottomAdapter(
    private val context: Context,
    private var data: List<WeakKnowledgeListBean.ResultDataBean>,
    private val classGuid: String,
    private val time: String
) : RecyclerView.Adapter<KpBottomAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvRate: TextView = itemView.findViewById(R.id.tv_rate)
        val tvNumber: TextView = itemView.findViewById(R.id.tv_number)
        val tvDetail: TextView = itemView.findViewById(R.id.tv_kp_detail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_kp_bottom, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.setText(data.get(position).detail_name)
        val lossRate = data.get(position).loss_rate
        // loss_rate is a string that is parsed as a float and then truncated, so "79.9" becomes 79
        // and falls in the 60..79 band, not in 80..100.
        val num = lossRate!!.toFloat().toInt()
        // The bands run from high to low. A value above 100 or below 0 reaches the final else and
        // gets the same colour as 0..19.
        if (num in 80..100) {
            holder.tvRate.setTextColor(Color.parseColor("#E97B64"))
        } else if (num in 60..79) {
            holder.tvRate.setTextColor(Color.parseColor("#FAB640"))
        } else if (num in 40..59) {
            holder.tvRate.setTextColor(Color.parseColor("#1693FF"))
        } else if (num in 20..39) {
            holder.tvRate.setTextColor(Color.parseColor("#9CC06D"))
        } else if (num in 0..19) {
            holder.tvRate.setTextColor(Color.parseColor("#6A6A6A"))
        } else {
            holder.tvRate.setTextColor(Color.parseColor("#6A6A6A"))
        }
        // The label shows the raw string with "%" added, so "79.9" is displayed in full even
        // though its colour was chosen from 79.
        holder.tvRate.setText(data.get(position).loss_rate + "%")
        holder.tvNumber.setText(data.get(position).total_count.toString())
        holder.tvDetail.setOnClickListener {
            // Both conditions must hold: the stored VIP state must equal "2", and
            // TimeUtil.getIsVip must return true for the stored VIP time.
            if (SharedPreferencesUtils.getVipState(context) == "2" && TimeUtil.getIsVip(
                    SharedPreferencesUtils.getVipTime(
                        context
                    )
                )
            ) {
                val intent = Intent(context, KpDetailActivity::class.java)
                intent.putExtra("id", data.get(position).detail_guid)
                // "where" is always 1 for screens opened from this list, and "id" carries the
                // item's detail_guid.
                intent.putExtra("where", 1)
                intent.putExtra("class_guid", classGuid)
                intent.putExtra("time", time)
                intent.putExtra("name", data.get(position).detail_name)
                intent.putExtra("rate", data.get(position).loss_rate.toString())
                context.startActivity(intent)
            } else {
                // This branch casts the context, so the adapter must be given an Activity, or a
                // tap from a non-member throws ClassCastException.
                val joinMembershipPopWindow = JoinMembershipPopWindow(context as Activity)
                joinMembershipPopWindow.showAtLocation(
                    it,
                    Gravity.CENTER, 0, 0
                )
            }
        }
    }
}
