/*
 * Lists the video entries of one expanded topic, each row with a name, a progress button and a
 * free or VIP label. The button label comes from a last-watched marker stored in
 * SharedPreferencesUtils as a pair of positions, or else from viewed_percentage. A click checks
 * membership before a paid entry may play, then saves this row's positions as the new marker and
 * opens PlayVideoActivity. reRecord and reData let the owner push new progress or a whole new
 * list, each followed by a full refresh.
 */
package com.dormerel.jcstudentside.find.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.find.bean.VideoSpecialListBean
import com.dormerel.jcstudentside.find.bean.VideoSpecialVideoListBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.ui.activity.video.PlayVideoActivity
import com.dormerel.jcstudentside.ui.pop.JoinMembershipPopWindow

/**
 * fatherPosition is the parent row's index in the outer list; with the item position it identifies
 * the last-watched entry.
 */
class FrSonAdapter(private val context: Context, private var data: MutableList<VideoSpecialVideoListBean.ResultDataBean>, private var dataSon: MutableList<VideoSpecialListBean.ResultDataBean.ChildrenBean>, private var fatherPosition: Int) : RecyclerView.Adapter<FrSonAdapter.ViewHolder>() {

    fun reData(data1: MutableList<VideoSpecialVideoListBean.ResultDataBean>, dataSon1: MutableList<VideoSpecialListBean.ResultDataBean.ChildrenBean>, fatherPosition1: Int) {
        data = data1
        dataSon = dataSon1
        fatherPosition = fatherPosition1
        notifyDataSetChanged()
    }
    fun reRecord(position: Int, percentage: Int) {
        // Only the stored value changes here; the new label appears when the refresh rebinds the
        // row.
        data[position].viewed_percentage = percentage
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrSonAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_fr_son, parent, false)
        return ViewHolder(view)
    }
    override fun onBindViewHolder(holder: FrSonAdapter.ViewHolder, position: Int) {
        val size = dataSon.size
        var name = ""
        for (i in 0 until size) {
            // The name comes from the child whose detail_guid matches the entry's first video; if
            // none matches, the name stays empty.
            if (data[position].video_list[0].detail_guid == dataSon[i].detail_guid) {
                name = dataSon[i].detail_name
                break
            }
        }
        holder.tvName.text = name
        // The saved marker wins over progress, so the last played row shows "上次看到这里" whatever its
        // percentage.
        if (SharedPreferencesUtils.getVideoSonPosition(context) == position && SharedPreferencesUtils.getVideoFatherPosition(context) == fatherPosition) {
            holder.btn.setText("上次看到这里")
            holder.btn.setBackgroundResource(R.drawable.shape_button_five)
        } else {
            // Zero and 100 get fixed labels, and any other value shows the number, e.g. 45 gives
            // "已观看45%".
            when (data[position].viewed_percentage) {
                0 -> {
                    holder.btn.setText("未观看")
                    holder.btn.setBackgroundResource(R.drawable.shape_button_two)
                }
                100 -> {
                    holder.btn.setBackgroundResource(R.drawable.shape_button_three)
                    holder.btn.setText("已观看完")
                }
                else -> {
                    holder.btn.setBackgroundResource(R.drawable.shape_button_four)
                    holder.btn.setText("已观看" + data[position].viewed_percentage + "%")
                }
            }
        }

        if (data[position].isIs_free) {
            holder.tvVip.setText("免费")
            holder.tvVip.setBackgroundResource(R.drawable.shape_find_vip)
        } else {
            holder.tvVip.setText("VIP专享")
            holder.tvVip.setBackgroundResource(R.drawable.shape_find_not_vip)
        }

        holder.btn.setOnClickListener { v ->
            val state = SharedPreferencesUtils.getVipState(context)
            // Only state "2" with TimeUtil.getIsVip returning true for the saved time lets a paid
            // entry play. Any other state, or a false result, shows the membership popup and
            // returns before anything is saved. Free entries always reach playback.
            if (state == "2") {
                val time = SharedPreferencesUtils.getVipTime(context)
                val isVip = TimeUtil.getIsVip(time)
                if (!isVip) {
                    // 不是VIP
                    if (!data[position].isIs_free) {
                        // 是收费
                        JoinMembershipPopWindow(context as Activity).showAtLocation(
                            v,
                            Gravity.CENTER,
                            0, 0)
                        return@setOnClickListener
                    }

                }
            } else {
                if (!data[position].isIs_free) {
                    // 是收费
                    JoinMembershipPopWindow(context as Activity).showAtLocation(
                        v,
                        Gravity.CENTER,
                        0, 0)
                    return@setOnClickListener
                }

            }



            // Saving both positions before launching is what makes the next bind mark this row as
            // last watched.
            SharedPreferencesUtils.setVideoFatherPosition(context, fatherPosition)
            SharedPreferencesUtils.setVideoSonPosition(context, position)
            val intent = Intent(context, PlayVideoActivity::class.java)
            intent.putExtra("url", data[position].video_list[0].source_url)
            intent.putExtra("detail_guid", data[position].video_list[0].detail_guid)
            intent.putExtra("percentage", data[position].viewed_percentage!!)
            intent.putExtra("itemPosition", position)
            context.startActivity(intent)
        }

    }
    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvName: TextView = itemView.findViewById(R.id.tv_grammar_son_name)
        val btn: Button = itemView.findViewById(R.id.iv_grammar_son_lock)
        val tvVip: TextView = itemView.findViewById(R.id.tv_find_listen_vip)

    }
}
