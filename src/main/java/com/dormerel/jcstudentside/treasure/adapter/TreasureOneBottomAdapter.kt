/*
 * Shows album cards from the module index data. Each card has a name, an episode count, and a
 * Glide-loaded cover built from mainImageUrl plus cover_url. Tapping a card starts
 * TreasureVideoActivity with the album's album_guid as the "albumGuid" extra. Unlike
 * TreasureListAdapter, the VIP badge appears only for albums whose is_vip is the string "1".
 * addData appends to the constructor's list and redraws the whole list.
 */
package com.dormerel.jcstudentside.treasure.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.treasure.TreasureVideoActivity
import com.dormerel.jcstudentside.treasure.bean.IndexModuleNewBean

class TreasureOneBottomAdapter(private val context:Context,private val data:MutableList<IndexModuleNewBean.ResultDataBean.AlbumListBean>):RecyclerView.Adapter<TreasureOneBottomAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view=LayoutInflater.from(context).inflate(R.layout.item_treasure_one_bottom, parent, false)
        return ViewHolder(view)
    }

    /**
     * Adds to the list object the caller passed in, so the caller sees the added albums too. Every
     * row is rebound afterwards.
     */
    fun addData(data1: MutableList<IndexModuleNewBean.ResultDataBean.AlbumListBean>) {
        data.addAll(data1)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text=data[position].album_name
        Glide.with(context).load(Constant.mainImageUrl + data[position].cover_url).into(holder.iv)
        // A string comparison: "1" shows the badge, while "0", any other text or null hides it.
        // Both branches are needed because row views are recycled.
        if (data[position].is_vip=="1") {
            holder.ivVip.visibility=View.VISIBLE
        }else{
            holder.ivVip.visibility=View.GONE
        }

        // Uses the position captured at bind time, so each row opens its own album's guid.
        holder.ll.setOnClickListener {
            val intent=Intent(context,TreasureVideoActivity::class.java)
            intent.putExtra("albumGuid",data[position].album_guid)
            context.startActivity(intent)
        }

        // For example, a source_cnt of 8 gives "共8集".
        holder.tvNumber.text = "共" + data[position].source_cnt + "集"
    }

    override fun getItemCount(): Int=data.size

    class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        val tvName:TextView=itemView.findViewById(R.id.tv_tob_name)
        val iv: ImageView =itemView.findViewById(R.id.iv_tob)
        val ll:LinearLayout=itemView.findViewById(R.id.ll_tob)
        val ivVip:ImageView=itemView.findViewById(R.id.iv_tob_vip)
        val tvNumber:TextView=itemView.findViewById(R.id.tv_tob_number)
    }
}
