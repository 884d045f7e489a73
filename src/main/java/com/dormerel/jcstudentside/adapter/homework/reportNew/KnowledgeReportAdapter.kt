/*
 * Shows the knowledge points of a report and decides, on tap, whether a point's video may open.
 * Each row shows a 1-based number, the point's name and its loss rate as a percentage. Access is
 * granted when the stored VIP state is "2" and TimeUtil accepts the stored VIP time, or when the
 * adapter was built with isFree equal to 1. In every other case a membership pop-up is shown
 * instead of the video.
 */
package com.dormerel.jcstudentside.adapter.homework.reportNew

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.knowledgePoints.KpVideoActivity
import com.dormerel.jcstudentside.model.report.NewReportBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.ui.pop.JoinMembershipPopWindow

class KnowledgeReportAdapter(private val context: Context, private val data: List<NewReportBean.ResultDataBean.KnowledgeDataBean>, private val guid: String, private val isFree: Int) : RecyclerView.Adapter<KnowledgeReportAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_work_knowledge, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        // Three leading spaces, the 1-based position and a "、" separator come before the name, so
        // position 0 with name "Nouns" reads "   1、Nouns".
        viewHolder.tvName.text = "   " + (i + 1) + "、" + data[i].detail_name
        // The loss rate is shown in its plain string form followed by "%".
        viewHolder.tvScore.text = data[i].loss_rate.toString() + "%"
        viewHolder.ll.setOnClickListener { v ->
            val vipState = SharedPreferencesUtils.getVipState(context)
            var isVip = false
            // The VIP time is only checked when the state is exactly "2"; any other state leaves
            // isVip false.
            if (vipState == "2") {
                isVip = TimeUtil.getIsVip(SharedPreferencesUtils.getVipTime(context))
            }
            if (isVip) {
                val intent = Intent(context, KpVideoActivity::class.java)
                intent.putExtra("detail_guid", data[i].detail_guid)
                context.startActivity(intent)
            } else {
                if (isFree == 1) {
                    val intent = Intent(context, KpVideoActivity::class.java)
                    intent.putExtra("detail_guid", data[i].detail_guid)
                    context.startActivity(intent)
                } else {
                    // The cast requires the adapter's context to be an Activity, because the
                    // pop-up is built from one; any other Context type throws ClassCastException
                    // here.
                    val menu = JoinMembershipPopWindow(context as Activity)
                    // The pop-up is centred in the window of the tapped row, with no offset.
                    menu.showAtLocation(v, Gravity.CENTER, 0, 0)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_hrn_name)
        val tvScore: TextView = view.findViewById(R.id.tv_hrn_score)
        val ll: LinearLayout = view.findViewById(R.id.ll_wk)

    }

}
