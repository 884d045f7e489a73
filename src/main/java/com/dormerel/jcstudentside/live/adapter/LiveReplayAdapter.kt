/*
 * Lists recorded live sessions with name, creation time and cover image, and opens the playback
 * room for a session when its row is tapped. Each row passes the session's room id, token, session
 * id and version to PBRoomUI.enterPBRoom with a default player config.
 */
package com.dormerel.jcstudentside.live.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig
import com.baijiayun.videoplayer.ui.playback.PBRoomUI
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.live.bean.ReplayListBean

/**
 * The adapter has no method to replace or update this list.
 */
class LiveReplayAdapter(private val context: Context, private val data: List<ReplayListBean.ResultDataBean.DataBean>) :
    RecyclerView.Adapter<LiveReplayAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_replay, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = data[position].name
        holder.tvTime.text = data[position].create_time
        Glide.with(context).load(data[position].preface_url).into(holder.iv)

        // A fresh default configuration is built on every bind and captured by that row's click
        // handler.
        val config = VideoPlayerConfig()

        // The handler reads the entry at the position captured at bind time. Room and session ids
        // are passed as strings and the version as an Int.
        holder.rl.setOnClickListener {
            PBRoomUI.enterPBRoom(
                context,
                data[position].room_id.toString(),
                data[position].token,
                data[position].session_id.toString(),
                data[position].version.toInt(),
                config
            ) { }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTime = itemView.findViewById<TextView>(R.id.tv_lr_time)
        val tvName = itemView.findViewById<TextView>(R.id.tv_lr_name)
        val iv = itemView.findViewById<ImageView>(R.id.iv_lr_bg)
        val rl = itemView.findViewById<RelativeLayout>(R.id.rl_lr_all_click)
    }
}
