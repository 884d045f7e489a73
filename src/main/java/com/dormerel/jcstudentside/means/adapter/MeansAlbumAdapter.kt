/*
 * Shows album rows with name, date, teacher, view count and learned progress. Tapping a row opens
 * MeansTreasureVideoActivity with the adapter's classGuid and that album's album_guid. addData
 * appends entries to the caller's list and redraws every row.
 */
package com.dormerel.jcstudentside.means.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.means.MeansAlbumBean
import com.dormerel.jcstudentside.means.MeansTreasureVideoActivity

class MeansAlbumAdapter(
    private var data : MutableList<MeansAlbumBean.ResultDataBean.DataBean>,
    private val context : Context,
    private val classGuid : String
)
    :RecyclerView.Adapter<MeansAlbumAdapter.ViewHolder>(){
    /**
     * Looks up the views of item_means_list_album once per holder so that recycled rows rebind
     * without new lookups.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle : TextView = itemView.findViewById(R.id.tv_means_title)
        var tvTime : TextView = itemView.findViewById(R.id.tv_means_time)
        var tvTeacher : TextView = itemView.findViewById(R.id.tv_means_teacher)
        var iv : ImageView = itemView.findViewById(R.id.iv_means_item)
        val rl : RelativeLayout = itemView.findViewById(R.id.rl_means_item)
        val tvNumber : TextView = itemView.findViewById(R.id.tv_means_number)
        val tvProgress : TextView = itemView.findViewById(R.id.tv_mla_progress)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_means_list_album, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Appends without checking for duplicates; notifyDataSetChanged rebinds all rows.
     */
    fun addData(data1 : List<MeansAlbumBean.ResultDataBean.DataBean>){
        data.addAll(data1)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvTitle.text = data[position].album_name
        holder.tvTime.text = "发布时间："+data[position].createtime
        holder.tvTeacher.text = data[position].real_name
        holder.tvNumber.text = "${data[position].view_cnt}人已观看"
        // Progress is learned count over total, for example complete_cnt 3 and source_cnt 10 show
        // the prefix followed by 3/10.
        holder.tvProgress.text = "已学"+data[position].complete_cnt+"/"+data[position].source_cnt

        holder.rl.setOnClickListener {
            val intent = Intent(context,MeansTreasureVideoActivity::class.java)
            // classGuid is the same for every row, and only albumGuid changes with the tapped
            // entry.
            intent.putExtra("classGuid",classGuid)
            intent.putExtra("albumGuid",data[position].album_guid)
            context.startActivity(intent)
        }
    }

    override fun getItemCount() = data.size
}
