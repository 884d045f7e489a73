/*
 * Shows a list of video entries as cards, each with a cover image, a name, and a VIP badge when
 * is_vip is 1. Tapping a card opens PlayVideoActivity with the entry's source_guid and source_url
 * as the extras "sourceGuid" and "url". When the VIP check fails and the entry is VIP-only, the
 * tap shows JoinMembershipPopWindow centred on the tapped view instead. The list passed in is held
 * by reference, and addData grows it in place and redraws every row.
 */
package com.dormerel.jcstudentside.treasure.adapter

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
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.treasure.bean.IndexModuleNewBean
import com.dormerel.jcstudentside.ui.activity.video.PlayVideoActivity
import com.dormerel.jcstudentside.ui.pop.JoinMembershipPopWindow

/**
 * The data list is the adapter's only store, and addData mutates it directly, so the caller's list
 * object changes too.
 */
class TreasureOneTopAdapter(private val context: Context, private val data: MutableList<IndexModuleNewBean.ResultDataBean.VideoListBean>) : RecyclerView.Adapter<TreasureOneTopAdapter.ViewHolder>() {
     class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         val tvName: TextView = itemView.findViewById(R.id.tv_to_lesson_name)
         val ivVip: ImageView =itemView.findViewById(R.id.iv_to_vip)
         val rl: RelativeLayout =itemView.findViewById(R.id.rl_to)
         val ivBg: ImageView =itemView.findViewById(R.id.iv_to_bg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_treasure_one, parent, false)
        return ViewHolder(view)
    }

    /**
     * The new items are appended, never merged, so adding the same page twice shows duplicate
     * rows; an empty list still triggers a full redraw.
     */
    fun addData(data1: MutableList<IndexModuleNewBean.ResultDataBean.VideoListBean>) {
        this.data.addAll(data1)
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cover address is Constant.mainImageUrl and cover_url joined with no separator added
        // between them.
        Glide.with(context).load(Constant.mainImageUrl+data[position].cover_url).into(holder.ivBg)
         holder.rl.setOnClickListener {
             // Members with an unexpired VIP plan play everything; others get the membership popup for VIP-only videos
             if (SharedPreferencesUtils.getVipState(context)=="2" && TimeUtil.getIsVip(SharedPreferencesUtils.getVipTime(context))){
                 val intent = Intent(context, PlayVideoActivity::class.java)
                       intent.putExtra("sourceGuid",data[position].source_guid)
                         intent.putExtra("url",data[position].source_url)
                         context.startActivity(intent)
             }else{
                 when(data[position].is_vip){
                     1->{
                         // The popup is built from an Activity, so this cast requires the adapter
                         // to have been created with an Activity context.
                         JoinMembershipPopWindow(context as Activity).showAtLocation(it, Gravity.CENTER, 0, 0)
                     }
                     else ->{
                         val intent = Intent(context, PlayVideoActivity::class.java)
                         intent.putExtra("sourceGuid",data[position].source_guid)
                         intent.putExtra("url",data[position].source_url)
                         context.startActivity(intent)
                     }
                 }
             }
        }
        holder.tvName.text=data[position].source_name
        // Any is_vip value other than 1, including 0, hides the badge with GONE, so it takes no
        // space in the row.
        when(data[position].is_vip){
            1->holder.ivVip.visibility=View.VISIBLE
            else-> holder.ivVip.visibility=View.GONE
        }
    }

    override fun getItemCount() = data.size
}
