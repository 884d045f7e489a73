/*
 * Shows a list of assignments, each with a type icon, a start-time line and a title, and opens
 * ErrorBookDetailActivity when an item is tapped. The row container, the start-time text and the
 * title all send taps to myClick. myClick reads the VIP state and VIP time from
 * SharedPreferencesUtils, then checks the item's free flag, and shows a JoinMembershipPopWindow
 * when neither check passes. The adapter reads the list it was given and does not change it.
 */
package com.dormerel.jcstudentside.adapter.errorbook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.mission.StudyHomeWorkListBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.ui.activity.errorbook.ErrorBookDetailActivity
import com.dormerel.jcstudentside.ui.pop.JoinMembershipPopWindow

class ErrorBookClassBottomAdapter(
    context: Context,
    data: List<StudyHomeWorkListBean.ResultDataBean.DataBean>,
    class_guid: String
) :
    RecyclerView.Adapter<ErrorBookClassBottomAdapter.ViewHolder>() {
    /**
     * Sent unchanged as the "class_guid" extra with every item, so all rows in one adapter open
     * the detail screen for the same class.
     */
    private val class_guid = class_guid
    private var data = data
    private val context = context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing a null root means the item layout's root layout_ attributes are not applied, so
        // RecyclerView supplies default layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.item_error_book_bottom, null)
        return ViewHolder(view)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Ids 1 to 4 map to icons in reverse order: 1 gets study_type4 and 4 gets study_type1. Any
        // other id loads nothing, so ivType keeps whatever it showed from its last bind.
        when (data[position].work_category_id) {
            1 -> {
                Glide.with(context).load(R.mipmap.study_type4).into(holder.ivType)
            }
            2 -> {
                Glide.with(context).load(R.mipmap.study_type2).into(holder.ivType)
            }
            3 -> {
                Glide.with(context).load(R.mipmap.study_type3).into(holder.ivType)
            }
            4 -> {
                Glide.with(context).load(R.mipmap.study_type1).into(holder.ivType)
            }
        }
        holder.tvStart.text = "开始时间：" + data[position].start_time
        holder.tvTitle.text = data[position].getWork_name()

        // All three listeners capture the position from this bind, so the item they open depends
        // on the position at bind time.
        holder.rl.setOnClickListener { myClick(position,it) }
        holder.tvStart.setOnClickListener { myClick(position,it) }
        holder.tvTitle.setOnClickListener { myClick(position,it) }

    }

    /**
     * Opens the detail screen when the VIP state equals "2" and TimeUtil.getIsVip accepts the
     * stored VIP time, or when the item is free; otherwise it shows the membership popup. For
     * example, a user with VIP state "2" whose time check fails still falls through to the
     * free-item check.
     */
    private fun myClick(position:Int,anchor:View) {
        if (SharedPreferencesUtils.getVipState(context).equals("2")) {
            val vip = TimeUtil.getIsVip(SharedPreferencesUtils.getVipTime(context))
            if (vip){
                val intent = Intent(context, ErrorBookDetailActivity::class.java)
                intent.putExtra("id", data[position].work_guid)
                intent.putExtra("class_guid", class_guid)
                intent.putExtra("where", 1)
                context.startActivity(intent)
                // Without this return, a VIP user tapping a free item would start the activity a
                // second time in the free branch.
                return
            }
        }

        // These extras match the VIP branch exactly, so the detail screen cannot tell which check
        // let the user through.
        if (data[position].isIs_free()) {
            val intent = Intent(context, ErrorBookDetailActivity::class.java)
            intent.putExtra("id", data[position].work_guid)
            intent.putExtra("class_guid", class_guid)
            intent.putExtra("where", 1)
            context.startActivity(intent)
        } else {
            // The cast needs the adapter's context to be an Activity; any other Context throws
            // ClassCastException here.
            var joinMembershipPopWindow = JoinMembershipPopWindow(context as Activity)
            // With Gravity.CENTER and zero offsets the popup is centred in the anchor's window;
            // the tapped view only provides that window.
            joinMembershipPopWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        }
    }


    override fun getItemCount(): Int {
        return data!!.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvStart = itemView.findViewById<TextView>(R.id.tv_study_item_start_time)
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_study_item_title)
        val ivType = itemView.findViewById<ImageView>(R.id.iv_item_study_type)
        val rl = itemView.findViewById<RelativeLayout>(R.id.rl_error_book_bottom)
    }
}
