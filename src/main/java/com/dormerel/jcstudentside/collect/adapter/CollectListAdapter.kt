/*
 * Shows collected videos with their name and date, and on a tap decides whether the user may play
 * the item before opening the player. Items are appended through addData, which mutates the list
 * passed to the constructor. Free items (free_flag "Y") always play. Other items play only for a
 * user whose stored VIP state is "2" and whose VIP time is still valid; anyone else gets a
 * membership popup instead.
 */
package com.dormerel.jcstudentside.collect.adapter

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
import com.dormerel.jcstudentside.collect.bean.CollectBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.ui.activity.video.PlayVideoActivity
import com.dormerel.jcstudentside.ui.pop.JoinMembershipPopWindow

class CollectListAdapter(private val context: Context, private var data: MutableList<CollectBean.ResultDataBean.DataBean>) : RecyclerView.Adapter<CollectListAdapter.ViewHolder>() {

    /**
     * Appends to the existing list and redraws all rows; duplicate entries are not filtered out.
     */
    fun addData(data1: List<CollectBean.ResultDataBean.DataBean>) {
        this.data.addAll(data1)
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_collect_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = data[position].sources_name
        holder.tvTime.text = TimeUtil.getTimeWithOutHour(data[position].createtime)

        holder.rl.setOnClickListener {
            // Example: a user with state "2", an expired VIP time and an item with free_flag "N"
            // gets the popup, while the same user tapping an item with free_flag "Y" falls through
            // to playback.
            if (SharedPreferencesUtils.getVipState(context) == "2") {
                //是会员
                val isVip = TimeUtil.getIsVip(SharedPreferencesUtils.getVipTime(context))
                if (!isVip) {
                    //会员过期了
                    if (data[position].free_flag != "Y") {
                        // The cast requires the adapter to have been built with an Activity
                        // context.
                        JoinMembershipPopWindow(context as Activity).showAtLocation(it, Gravity.CENTER, 0, 0)
                        return@setOnClickListener
                    }
                }
            } else {
                //非会员
                if (data[position].free_flag != "Y") {
                    //需要付费
                    JoinMembershipPopWindow(context as Activity).showAtLocation(it, Gravity.CENTER, 0, 0)
                    return@setOnClickListener
                }
            }

            //播放视频
            val intent = Intent(context, PlayVideoActivity::class.java)
            intent.putExtra("sourceGuid", data[position].source_guid)
            intent.putExtra("url", data[position].sources_url)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = data.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_cl_name)
        val tvTime: TextView = itemView.findViewById(R.id.tv_cl_time)
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_cl)
    }


}
