/*
 * Lists the videos of an album and highlights the one that is currently playing. playPosition
 * holds the highlighted row index and starts at 0, so the first row is highlighted before any tap.
 * A tap that passes the VIP check sets playPosition, reports the index through
 * TvCallBack.onCallBack, and then redraws all rows. A VIP-only video tapped by a non-member shows
 * JoinMembershipPopWindow instead, and the highlight and callback are left unchanged. The adapter
 * only reads its list and never changes it.
 */
package com.dormerel.jcstudentside.treasure.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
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
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.treasure.bean.AlbumDetailBean
import com.dormerel.jcstudentside.ui.pop.JoinMembershipPopWindow

/**
 * call receives a row index, not the item itself, so the owner resolves it against the same list
 * it passed in here.
 */
class TreasureVideoAdapter(private val context: Context, private val data: List<AlbumDetailBean.ResultDataBean.SourceListBean>, private val call:TvCallBack) : RecyclerView.Adapter<TreasureVideoAdapter.ViewHolder>() {

     class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         val ivTv=itemView.findViewById<ImageView>(R.id.iv_itv)
         val tvName=itemView.findViewById<TextView>(R.id.tv_itv_name)
         val tvTime=itemView.findViewById<TextView>(R.id.tv_itv_time)
         val tvNumber=itemView.findViewById<TextView>(R.id.tv_itv_number)
         val iv1=itemView.findViewById<ImageView>(R.id.iv_itv1)
         val iv2=itemView.findViewById<ImageView>(R.id.iv_itv2)
         val rl=itemView.findViewById<RelativeLayout>(R.id.rl_itv)
         val ivVip=itemView.findViewById<ImageView>(R.id.iv_tv_vip)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_treasure_video, parent, false)
        return ViewHolder(view)
    }
    /**
     * This index is never checked against the list size, so a value at or past the end leaves no
     * row highlighted.
     */
    private var playPosition=0
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both branches set the indicator, all three text colours and both icons, because rows are
        // recycled; leaving one unset would carry another row's highlight into this one.
        if (playPosition==position){
            holder.ivTv.visibility=View.VISIBLE
            holder.tvName.setTextColor(Color.parseColor("#1796EF"))
            holder.tvTime.setTextColor(Color.parseColor("#1796EF"))
            holder.tvNumber.setTextColor(Color.parseColor("#1796EF"))
            Glide.with(context).load(R.mipmap.itv_icon3).into(holder.iv1)
            Glide.with(context).load(R.mipmap.itv_icon4).into(holder.iv2)
        }else{
            // INVISIBLE keeps the indicator's space, so the text lines up the same in highlighted
            // and plain rows.
            holder.ivTv.visibility=View.INVISIBLE
            holder.tvName.setTextColor(Color.parseColor("#999999"))
            holder.tvTime.setTextColor(Color.parseColor("#999999"))
            holder.tvNumber.setTextColor(Color.parseColor("#999999"))
            Glide.with(context).load(R.mipmap.itv_icon1).into(holder.iv1)
            Glide.with(context).load(R.mipmap.itv_icon2).into(holder.iv2)
        }
        // Only is_vip equal to 1 shows the badge; any other value hides it with INVISIBLE, which
        // keeps the row layout fixed.
        when(data[position].is_vip){
            1->holder.ivVip.visibility=View.VISIBLE
            else-> holder.ivVip.visibility=View.INVISIBLE
        }
        holder.rl.setOnClickListener {
            // Members with an unexpired VIP plan play everything; others get the membership popup for VIP-only videos
            if (SharedPreferencesUtils.getVipState(context)=="2" && TimeUtil.getIsVip(SharedPreferencesUtils.getVipTime(context))){
                playPosition=position
                call.onCallBack(position)
                // A full redraw is needed because both the old and new highlighted rows must
                // rebind; updating only the tapped row would leave the previous one still styled
                // as playing.
                notifyDataSetChanged()
            }else{
                when(data[position].is_vip){
                    1->{
                        // The popup is built from an Activity, so this cast requires the adapter
                        // to have been created with an Activity context.
                        JoinMembershipPopWindow(context as Activity).showAtLocation(it, Gravity.CENTER, 0, 0)
                    }
                    else ->{
                        playPosition=position
                        call.onCallBack(position)
                        notifyDataSetChanged()
                    }
            }
        }
        }
        // The indicator image is reloaded on every bind, whether or not the row shows it.
        Glide.with(context).load(R.drawable.tv_icon3).into(holder.ivTv)
        holder.tvName.text=data[position].sources_name
        holder.tvTime.text=data[position].addTime
        // view_cnt is shown as given, with no number formatting.
        holder.tvNumber.text=data[position].view_cnt
    }

    override fun getItemCount() = data.size

    /**
     * Because this is an abstract class rather than an interface, callers supply it as an object
     * expression that subclasses it.
     */
    abstract class TvCallBack{
        abstract  fun onCallBack(position:Int)
    }
}
