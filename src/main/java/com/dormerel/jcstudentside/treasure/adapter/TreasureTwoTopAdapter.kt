/*
 * Lists viewing records, with each row showing the video name, its playback percent and the last
 * viewing time. Tapping a row opens PlayVideoActivity with "sourceGuid", "url" and an Int
 * "percentage" extra taken from the record. No VIP check is made here, unlike the album and
 * top-list adapters. addData appends to the held list and redraws every row.
 */
package com.dormerel.jcstudentside.treasure.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.treasure.bean.VideoViewedRecordsBean
import com.dormerel.jcstudentside.ui.activity.video.PlayVideoActivity

class TreasureTwoTopAdapter(private val context: Context, private val data: MutableList<VideoViewedRecordsBean.ResultDataBean.DataBean>) : RecyclerView.Adapter<TreasureTwoTopAdapter.ViewHolder>() {
     class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         val tvName: TextView = itemView.findViewById(R.id.tv_to_lesson_name)
         val rl: RelativeLayout =itemView.findViewById(R.id.rl_to)
         val tvProgress: TextView =itemView.findViewById(R.id.tv_re_progress)
         val tvTime: TextView =itemView.findViewById(R.id.tv_re_up_time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_treasure_replay, parent, false)
        return ViewHolder(view)
    }

    /**
     * The new records are appended to the list passed to the constructor, so duplicates stay and
     * an empty list still forces a full redraw.
     */
    fun addData(data1: MutableList<VideoViewedRecordsBean.ResultDataBean.DataBean>) {
        this.data.addAll(data1)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.rl.setOnClickListener {
            val intent = Intent(context, PlayVideoActivity::class.java)
            intent.putExtra("sourceGuid",data[position].source_guid)
            // percent is converted with toFloat and then truncated toward zero to Int, so 37.9 is
            // sent as 37.
            intent.putExtra("percentage",data[position].percent.toFloat().toInt())
            intent.putExtra("url",data[position].source_url)
            context.startActivity(intent)
        }
        holder.tvName.text=data[position].source_name
        // The label shows percent as it is, not the truncated Int sent to the player, so a record
        // of 37.9 reads 37.9% here while 37 is passed on.
        holder.tvProgress.text="播放进度  "+data[position].percent+"%"
        holder.tvTime.text="上次观看时间："+data[position].updatetime
    }

    override fun getItemCount() = data.size
}
