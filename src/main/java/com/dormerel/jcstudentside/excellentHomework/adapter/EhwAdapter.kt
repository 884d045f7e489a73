/*
 * Shows a list of work entries as rows with the entry's name, selected count and start/end dates,
 * and handles taps on each row. onCreateViewHolder inflates item_ehw1, and ViewHolder looks up its
 * views once per row. onBindViewHolder fills those views from the entry at the given position. It
 * also installs a tap handler that checks the stored VIP state and VIP time. If both pass, it
 * starts ExcellentStudentActivity; otherwise it shows JoinMembershipPopWindow. Each row supplies
 * its own work_guid, while classGuid comes from the constructor and is the same for every row.
 */
package com.dormerel.jcstudentside.excellentHomework.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.excellentHomework.ExcellentStudentActivity
import com.dormerel.jcstudentside.excellentHomework.bean.EhwBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.ui.pop.JoinMembershipPopWindow

/**
 * context must be an Activity, because the tap handler casts it to show the popup. data is only
 * read by index here and is never changed.
 */
class EhwAdapter(private val context: Context, private val data: List<EhwBean.ResultDataBean.DataBean>, private val classGuid: String) : RecyclerView.Adapter<EhwAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // without adding it; RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_ehw1, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text = data[position].work_name
        // work_count is turned into text and a fixed suffix is added, so a count of 12 shows as
        // "12" followed by that suffix.
        holder.tvNumber.text = data[position].work_count.toString() + "人入选"

        // Only members with an unexpired VIP period may open the list; others get the membership prompt
        holder.rl.setOnClickListener {view ->
            if (SharedPreferencesUtils.getVipState(context) == "2") {
                // Both checks must pass: a state of "2" whose stored time fails getIsVip still
                // falls through to the popup.
                val isVip = TimeUtil.getIsVip(SharedPreferencesUtils.getVipTime(context))
                if (isVip) {
                    val intent = Intent(context, ExcellentStudentActivity::class.java)
                    intent.putExtra("work_guid", data[position].work_guid)
                    intent.putExtra("class_guid",classGuid)
                    context.startActivity(intent)
                    // The early return skips the popup line below, which runs whenever either
                    // check fails.
                    return@setOnClickListener
                }
            }
            // The popup is anchored on the tapped row, centred, with zero x and y offsets.
            JoinMembershipPopWindow(context as Activity).showAtLocation(view, Gravity.CENTER, 0,0)
        }

        // Both date labels are rewritten on every bind, so a recycled row never keeps another
        // entry's dates.
        holder.tvStart.text = "开始时间：" + TimeUtil.getTimeWithOutHour(data[position].start_time)
        holder.tvEnd.text = "结束时间：" + TimeUtil.getTimeWithOutHour(data[position].end_time)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Holding the views here means findViewById runs once per inflated row rather than on every
     * bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_ehw_name)
        val tvNumber: TextView = itemView.findViewById(R.id.tv_ehw_number)
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_ehw_item)
        val tvStart: TextView = itemView.findViewById(R.id.tv_ehw_start_time)
        val tvEnd: TextView = itemView.findViewById(R.id.tv_ehw_end_time)
    }
}
