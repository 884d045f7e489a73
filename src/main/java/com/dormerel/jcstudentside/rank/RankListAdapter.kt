/*
 * Binds ranking entries to a RecyclerView, giving the first three positions their own row layouts
 * and every later position a shared normal layout. getItemViewType turns a position into a type,
 * onCreateViewHolder inflates the layout for that type, and one ViewHolder class looks up the same
 * five views in whichever layout it gets. onBindViewHolder fills those views from the entry at
 * that position, and addData appends more entries to the list given to the constructor.
 */
package com.dormerel.jcstudentside.rank

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant

class RankListAdapter(
    private val data: MutableList<RankBean.ResultDataBean.DataBean>,
    private val context: Context
) : RecyclerView.Adapter<RankListAdapter.ViewHolder>() {
    private val NORMAL_VIEW_TYPE = 3
    private lateinit var view: View
    private var FIRST_VIEW_TYPE = 0

    private val SECOND_VIEW_TYPE = 1

    private val THIRD_VIEW_TYPE = 2
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        when (viewType) {
            FIRST_VIEW_TYPE -> {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.item_rank_first, parent, false)
            }
            SECOND_VIEW_TYPE -> {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.item_rank_second, parent, false)
            }
            THIRD_VIEW_TYPE -> {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.item_rank_third, parent, false)
            }
            else -> {

                view = LayoutInflater.from(context)
                    .inflate(R.layout.item_rank_normal, parent, false)

            }
        }
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup is stored in a non-null type, so all four row layouts must define these five
         * IDs or creating the holder throws a NullPointerException.
         */
        val iv: ImageView = itemView.findViewById<ImageView>(R.id.iv_rank_my)
        val name:TextView = itemView.findViewById<TextView>(R.id.tv_rank_name)
        val count:TextView = itemView.findViewById<TextView>(R.id.tv_rank_count)
        val grade:TextView = itemView.findViewById<TextView>(R.id.tv_rank_grade)
        val rank:TextView = itemView.findViewById<TextView>(R.id.tv_item_rank)
    }

    fun addData(data1: MutableList<RankBean.ResultDataBean.DataBean>) {
        // The adapter keeps the caller's list by reference, so this appends to that same list in
        // place, and notifyDataSetChanged then redraws every row.
        this.data.addAll(data1)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val uri = Uri.parse(Constant.mainImageUrl + data[position].avatar)
        holder.iv.setImageURI(uri)
        holder.name.text = data[position].userName
        holder.count.text = "${data[position].questionCnt}题"
        holder.grade.text = "${data[position].score}分"
        // For an entry with questionCnt 12, score 85 and rank 4, the row shows "12题", "85分" and
        // "TOP 4".
        holder.rank.text = "TOP ${data[position].rank}"
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // Positions 0, 1 and 2 get types 0, 1 and 2; position 5 or any later position gets 3, the
        // normal layout.
        return when (position) {
            0 -> FIRST_VIEW_TYPE
            1 -> SECOND_VIEW_TYPE
            2 -> THIRD_VIEW_TYPE
            else -> NORMAL_VIEW_TYPE
        }
    }
}
