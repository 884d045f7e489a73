/*
 * Displays units as expandable rows, each holding a nested RecyclerView of that unit's lessons. On
 * every bind, the lessons whose parent_guid equals the unit's detail_guid are collected, and that
 * list is passed to a new EtSonAdapter. Only one row is expanded at a time, and expandedPosition
 * tracks it. Tapping an arrow changes that position and rebinds every row.
 */
package com.dormerel.jcstudentside.exerciseTraining.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.wordTraining.model.WordTrainBean

class EtAdapter(private val context: Context, private var data: List<WordTrainBean.ResultDataBean.UnitBean>,
                private var dataSon:List<WordTrainBean.ResultDataBean.LessonBean>,
                private val bid:String):RecyclerView.Adapter<EtAdapter.ViewHolder>(){
    /**
     * Index of the single expanded row. Starting at 0 means the first unit opens expanded, and -1
     * means every row is collapsed.
     */
    private var expandedPosition=0
    private var unitLessons = ArrayList<WordTrainBean.ResultDataBean.LessonBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view= LayoutInflater.from(context).inflate(R.layout.item_preview_list,parent,false)
        return ViewHolder(view)

    }
    /**
     * Only swaps both lists without notifying, so rows show the new data after the next rebind.
     */
    fun reData(data1:List<WordTrainBean.ResultDataBean.UnitBean>
               ,dataSon1:List<WordTrainBean.ResultDataBean.LessonBean>){
        data=data1
        dataSon=dataSon1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(expandedPosition == position){
            holder.rv.visibility=View.VISIBLE
            Glide.with(context).load(R.mipmap.arrow_up).into(holder.iv)
        }else{
            holder.rv.visibility=View.GONE
            Glide.with(context).load(R.mipmap.arrow_down).into(holder.iv)
        }
        holder.tvName.text=data[position].detail_name
        // Rebuilt on each bind so every nested adapter gets its own list. For example, unit guid U
        // with lessons whose parent_guids are U, V, U yields two lessons.
        unitLessons = ArrayList()
        val id=data[position].detail_guid
        for(i in dataSon.indices){
            if(id==dataSon[i].parent_guid){
                unitLessons.add(dataSon[i])
            }
        }
        holder.rv.adapter= EtSonAdapter(context,unitLessons,bid)
        holder.iv.setOnClickListener {
            // Tapping the expanded row's arrow gives -1 and collapses everything, while tapping
            // any other row makes it the only expanded one. The full refresh then redraws every
            // arrow and nested list.
            expandedPosition=if(expandedPosition==position)
                -1
            else
                position
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView =itemView.findViewById(R.id.tv_gl_name)
        val rv: RecyclerView =itemView.findViewById(R.id.rv_gl_list)
        val iv: ImageView =itemView.findViewById(R.id.iv_grammar_arrow)
    }


}
