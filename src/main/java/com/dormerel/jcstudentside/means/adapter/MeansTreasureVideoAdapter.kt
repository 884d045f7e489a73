/*
 * Shows a list of video items in a RecyclerView and highlights one of them, the row at
 * playPosition. Each bind styles a row from playPosition and type. The selected row gets the
 * highlight colours and the third and fourth icons, and every other row gets grey and the first
 * two icons. Tapping a row stores its index, reports it through TvCallBack, and rebinds all rows
 * so the highlight moves. reData swaps the list without resetting playPosition.
 */
package com.dormerel.jcstudentside.means.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.means.MeansTreasureVideoBean

class MeansTreasureVideoAdapter(private val context: Context, private var data: List<MeansTreasureVideoBean.ResultDataBean.DataBean>, private val call: TvCallBack, private var playPosition: Int, private var type: Int) : RecyclerView.Adapter<MeansTreasureVideoAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_treasure_video, parent, false))
    }

    /**
     * Redraws every row with the new list. playPosition keeps its old index, so the highlight
     * lands on whatever item now sits in that slot, or on no row if the new list is shorter.
     */
    fun reData(data1: List<MeansTreasureVideoBean.ResultDataBean.DataBean>) {
        data = data1
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This block only sets a default that the branch below overrides. The net effect is that
        // ivTv is visible only on the selected row and only when type is not 1. For example, with
        // type 0 and playPosition 2, only row 2 shows it.
        if (type == 1) {
            holder.ivTv.visibility = View.INVISIBLE
        } else {
            holder.ivTv.visibility = View.VISIBLE
            Glide.with(context).load(R.drawable.tv_icon3).into(holder.ivTv)
        }
        if (playPosition == position) {
            if (type == 1) {
                holder.ivTv.visibility = View.INVISIBLE
            } else {
                holder.ivTv.visibility = View.VISIBLE
            }
            holder.tvName.setTextColor(Color.parseColor("#1796EF"))
            holder.tvTime.setTextColor(Color.parseColor("#1796EF"))
            holder.tvNumber.setTextColor(Color.parseColor("#1796EF"))
            Glide.with(context).load(R.mipmap.itv_icon3).into(holder.iv1)
            Glide.with(context).load(R.mipmap.itv_icon4).into(holder.iv2)
        } else {
            holder.ivTv.visibility = View.INVISIBLE
            holder.tvName.setTextColor(Color.parseColor("#999999"))
            holder.tvTime.setTextColor(Color.parseColor("#999999"))
            holder.tvNumber.setTextColor(Color.parseColor("#999999"))
            Glide.with(context).load(R.mipmap.itv_icon1).into(holder.iv1)
            Glide.with(context).load(R.mipmap.itv_icon2).into(holder.iv2)
        }
        holder.ivVip.visibility = View.INVISIBLE
        // The listener uses the position captured at bind time. The callback runs before the
        // refresh, so the receiver gets the new index while the old highlight is still drawn.
        holder.rl.setOnClickListener {
            playPosition = position
            call.onCallBack(position)
            notifyDataSetChanged()
        }
        holder.tvType.visibility = View.VISIBLE
        // Only the exact string Y counts as studied. Any other value, including null, gets the
        // second label and background.
        if (data[position].complete_flag == "Y") {
            holder.tvType.text = "已学"
            holder.tvType.setBackgroundResource(R.drawable.shape_ml1)
        } else {
            holder.tvType.text = "未学"
            holder.tvType.setBackgroundResource(R.drawable.shape_ml2)
        }
        holder.tvName.text = data[position].sources_name
        holder.tvTime.text = data[position].createtime
        holder.tvNumber.text = data[position].view_cnt.toString()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every lookup is forced non-null, so a layout missing any of these ids fails as soon as
         * the holder is created.
         */
        val ivTv = itemView.findViewById<ImageView>(R.id.iv_itv)!!
        val tvName = itemView.findViewById<TextView>(R.id.tv_itv_name)!!
        val tvTime = itemView.findViewById<TextView>(R.id.tv_itv_time)!!
        val tvNumber = itemView.findViewById<TextView>(R.id.tv_itv_number)!!
        val iv1 = itemView.findViewById<ImageView>(R.id.iv_itv1)!!
        val iv2 = itemView.findViewById<ImageView>(R.id.iv_itv2)!!
        val rl = itemView.findViewById<RelativeLayout>(R.id.rl_itv)!!
        val ivVip = itemView.findViewById<ImageView>(R.id.iv_tv_vip)!!
        val tvType = itemView.findViewById<TextView>(R.id.tv_mln_type)!!
    }

    abstract class TvCallBack {
        abstract fun onCallBack(position: Int)
    }
}
