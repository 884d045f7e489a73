/*
 * Shows pronunciation lessons as expandable rows, each nesting a PcSonAdapter list of that
 * lesson's tasks. expandedPosition is the only shared state: onBindViewHolder uses it to show or
 * hide the inner RecyclerView and to pick the up or down arrow, and the arrow click changes it and
 * redraws every row. Only bid and the lesson's list_data are passed down to the inner adapter.
 */
package com.dormerel.jcstudentside.adapter.pronunciation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.pronunciation.PronunciationBean

/**
 * 语音听力一级列表
 */

class PcAdapter(private val context: Context, private var data: List<PronunciationBean.ResultDataBean.LessonBean>, private val bid:String) : RecyclerView.Adapter<PcAdapter.ViewHolder>(){
    /**
     * Defaults to 0, so the first lesson opens expanded; -1 matches no index, so every row is
     * collapsed.
     */
    private var expandedPosition = 0//展开的条目位置，-1 表示全部收起
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_preview_list,parent,false)
        return ViewHolder(view)
    }
    /**
     * 刷新一级列表数据
     */
    fun reData(data1: List<PronunciationBean.ResultDataBean.LessonBean>){
        // expandedPosition is not reset, so the same index stays expanded after new data arrives.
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
        // A new inner adapter is created on every bind, so a recycled row never keeps the previous
        // lesson's tasks.
        holder.rv.adapter = PcSonAdapter(context,data[position].list_data,bid)
        holder.iv.setOnClickListener {
            // Clicking the open row sets -1 and closes it, and clicking any other row makes that
            // row the single open one.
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
