/*
 * Lists video items, one per row, labelled with the first entry of each item's video_list and a
 * button reflecting viewed_percentage. Clicking a row starts PlayVideoActivity with that video's
 * URL, detail_guid, current percentage and the row position. reData writes a new percentage into a
 * row and redraws the whole list.
 */
package com.dormerel.jcstudentside.find.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.find.bean.VideoSpecialVideoListBean
import com.dormerel.jcstudentside.ui.activity.video.PlayVideoActivity

class FindReadListAdapter(context: Context, data: MutableList<VideoSpecialVideoListBean.ResultDataBean>) : RecyclerView.Adapter <FindReadListAdapter.ViewHolder>(){

    private val context:Context
    /**
     * The constructor stores the caller's list object itself, so changes made by reData are
     * visible through the caller's reference too.
     */
    private var data:MutableList<VideoSpecialVideoListBean.ResultDataBean>

    init {
        this.context = context
        this.data = data
    }

    /**
     * position must be a valid index into data, and notifyDataSetChanged rebinds every row, not
     * just the changed one.
     */
    fun reData(position: Int,percentage:Int){
        data[position].viewed_percentage = percentage
        Log.d("cxkclkxzc",percentage.toString())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rl_list, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each item needs at least one entry in video_list, because only index 0 is ever read,
        // both here and in the click handler.
        holder.tvName.text = data!![position].video_list[0].source_name

        // Only exactly 0 and exactly 100 get fixed labels; any other value, for example 45, shows
        // "已观看45%" with the third background.
        when(data!![position].viewed_percentage){
            0-> {
                holder.btn.text = "未观看"
                holder.btn.setBackgroundResource(R.drawable.shape_button_two)
            }
            100-> {
                holder.btn.setBackgroundResource(R.drawable.shape_button_three)

                holder.btn.text = "已观看完"
            }
            else-> {
                holder.btn.setBackgroundResource(R.drawable.shape_button_four)

                holder.btn.text = "已观看${data!![position].viewed_percentage}%"
            }
        }
        holder.btn.visibility = View.VISIBLE
        holder.btn.setOnClickListener {
            val intent = Intent(context,PlayVideoActivity::class.java)
            intent.putExtra("url",data!![position].video_list[0].source_url)
            intent.putExtra("detail_guid",data!![position].video_list[0].detail_guid)
            intent.putExtra("percentage",data!![position].viewed_percentage)
            // itemPosition is the adapter position at bind time, the same kind of index that
            // reData takes.
            intent.putExtra("itemPosition",position)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return data!!.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName:TextView
        val btn:Button

        init {
            tvName = itemView.findViewById(R.id.tv_grammar_son_name)
            btn = itemView.findViewById(R.id.btn_grammar_son_lock)
        }
    }
}
