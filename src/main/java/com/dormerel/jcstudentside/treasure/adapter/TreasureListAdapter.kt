/*
 * Shows album cards with each album's name and episode count, and a cover loaded by Glide from
 * mainImageUrl plus cover_url. Tapping a card opens TreasureVideoActivity and passes the album's
 * album_guid as the "albumGuid" extra. addData appends to the list given to the constructor and
 * redraws the whole list, so the caller's list grows with it. The VIP badge is hidden on every
 * row, whatever the album data holds.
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
import com.dormerel.jcstudentside.treasure.bean.AlbumListBean

class TreasureListAdapter(private val context:Context,private val data:MutableList<AlbumListBean.ResultDataBean.DataBean>):RecyclerView.Adapter<TreasureListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view=LayoutInflater.from(context).inflate(R.layout.item_treasure_one_bottom, parent, false)
        return ViewHolder(view)
    }

    /**
     * Appends to the same MutableList object passed in at construction, because Kotlin does not
     * copy it. notifyDataSetChanged then rebinds all rows rather than only the new ones.
     */
    fun addData(data1:MutableList<AlbumListBean.ResultDataBean.DataBean>) {
        data.addAll(data1)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text=data[position].album_name
        Glide.with(context).load(Constant.mainImageUrl + data[position].cover_url).into(holder.iv)

        // Hidden again on each bind so that a recycled view never shows the badge.
        holder.ivVip.visibility= View.GONE

        // The click reads data[position] when tapped, using the position captured at bind time.
        // The new activity therefore gets the guid of the album shown in that row.
        holder.ll.setOnClickListener {
            val intent=Intent(context,TreasureVideoActivity::class.java)
            intent.putExtra("albumGuid",data[position].album_guid)
            context.startActivity(intent)
        }

        // Wraps the count in 共…集; a source_cnt of 12 gives "共12集".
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
