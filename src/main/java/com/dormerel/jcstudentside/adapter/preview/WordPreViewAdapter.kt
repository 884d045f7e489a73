/*
 * Shows a list of lessons as rows, each holding a nested list of word groups, and lets one row at
 * a time be expanded. expandedPosition is the only state: onBindViewHolder reads it to show or
 * hide the inner list and to pick the arrow image, and the arrow's click listener changes it and
 * rebinds every row. Each bind builds a new WordPreviewSonAdapter from the lesson's list_data and
 * passes bid and the lesson's detail_guid and book_guid down to it.
 */
package com.dormerel.jcstudentside.adapter.preview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.preview.WordPreviewBean

/**
 * 单词预习一级列表
 */

class WordPreViewAdapter(private val context: Context,private var data: List<WordPreviewBean.ResultDataBean.LessonBean>,private val bid:String) : RecyclerView.Adapter<WordPreViewAdapter.ViewHolder>(){
    /**
     * Starts at 0, so the first lesson opens expanded when the list first shows; with an empty
     * list no row matches.
     */
    private var expandedPosition = 0//展开的条目位置，-1 表示全部收起
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_preview_list,parent,false)
        return ViewHolder(view)
    }

    /**
     * 刷新一级列表数据
     */
    fun reData(data1: List<WordPreviewBean.ResultDataBean.LessonBean>){
        // expandedPosition is not reset, so the same index stays expanded after the list is
        // replaced.
        this.data = data1
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(expandedPosition == position){
            holder.rv.visibility = View.VISIBLE
            Glide.with(context).load(R.mipmap.arrow_up).into(holder.iv)
        }else{
            holder.rv.visibility = View.GONE
            Glide.with(context).load(R.mipmap.arrow_down).into(holder.iv)
        }
        holder.tvName.text = data[position].detail_name
        holder.rv.adapter = WordPreviewSonAdapter(context,data[position].list_data,bid,data[position].detail_guid,data[position].book_guid)
        holder.iv.setOnClickListener {
            // Clicking the arrow of the open row sets -1 and closes it, and clicking another row
            // moves the expansion there: with row 0 open, clicking row 2 gives 2 and collapses row
            // 0.
            expandedPosition = if(expandedPosition == position) {
                -1
            } else {
                position
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvName: TextView = itemView.findViewById(R.id.tv_gl_name)
        val rv: RecyclerView = itemView.findViewById(R.id.rv_gl_list)
        val iv: ImageView = itemView.findViewById(R.id.iv_grammar_arrow)
    }
}
