/*
 * Lists students by name and avatar; each row has a button that opens that student's report.
 * onBindViewHolder fills the row from the entry at the position and sets a button handler that
 * checks the stored VIP state and time. If both pass, it starts EhwReportActivity with workGuid
 * and classGuid from the constructor plus the student's guid and real_name. Otherwise it shows
 * JoinMembershipPopWindow centred on the tapped button.
 */
package com.dormerel.jcstudentside.excellentHomework.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import de.hdodenhof.circleimageview.CircleImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.excellentHomework.EhwReportActivity
import com.dormerel.jcstudentside.excellentHomework.bean.GoodStudentBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.ui.pop.JoinMembershipPopWindow

/**
 * workGuid and classGuid are the same for every row; only the student fields vary per position.
 */
class EsAdapter(private val context: Context, private val data: List<GoodStudentBean.ResultDataBean>, private val classGuid: String, private val workGuid: String) : RecyclerView.Adapter<EsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_es, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = data[position].real_name
        // The avatar field holds a relative path, which is joined to Constant.mainImageUrl before
        // Glide loads it into the circular view.
        Glide.with(context).load(Constant.mainImageUrl + data[position].avatar).into(holder.civ)

        // Only members with an unexpired VIP period may open the report; others get the membership prompt
        holder.btn.setOnClickListener { view ->
            if (SharedPreferencesUtils.getVipState(context) == "2") {
                // A state of "2" alone is not enough; getIsVip on the stored time must also return
                // true, or the popup is shown.
                val isVip = TimeUtil.getIsVip(SharedPreferencesUtils.getVipTime(context))
                if (isVip) {
                    val intent = Intent(context, EhwReportActivity::class.java)
                    intent.putExtra("work_guid", workGuid)
                    intent.putExtra("class_guid",classGuid)
                    intent.putExtra("uid",data[position].guid)
                    intent.putExtra("name",data[position].real_name)
                    context.startActivity(intent)
                    // The early return stops the popup line below from also running after the
                    // activity starts.
                    return@setOnClickListener
                }
            }
            // The cast requires the adapter's context to be an Activity; the popup is centred with
            // zero offsets.
            JoinMembershipPopWindow(context as Activity).showAtLocation(view, Gravity.CENTER, 0,0)
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Holds the avatar, name and button views so findViewById runs once per inflated row.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val civ: CircleImageView = itemView.findViewById(R.id.civ_es)
        val tvName: TextView = itemView.findViewById(R.id.tv_es_name)
        val btn: Button = itemView.findViewById(R.id.btn_es_report)
    }
}
