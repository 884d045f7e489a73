/*
 * Lists NotStudyingBean items as rows, each with a name, a finished/total word count and a status
 * icon and label, and lets the user pick one. Each item's is_select field ("Y" or "N") is the only
 * selection state: onBindViewHolder reads it, and a row click rewrites it across the whole list
 * and then reports the pick through ProgressCallBack. notCheck swaps in a fresh list with nothing
 * selected.
 */
package com.dormerel.jcstudentside.adapter.plan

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
import com.dormerel.jcstudentside.model.plan.StudyProgressBean

class StudyProgressAdapter(private val context: Context,private var data:List<StudyProgressBean.ResultDataBean.NotStudyingBean>,private val callback:ProgressCallBack):RecyclerView.Adapter<StudyProgressAdapter.ViewHolder>() {
    /**
     * The host implements this to receive the tapped row's detail_guid; the parameter holds that
     * guid, not a list index.
     */
    abstract class ProgressCallBack{
        abstract fun callBack(position:String)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_study_progress,null)
        return ViewHolder(view)

    }

    /**
     * Items are changed in place, so the caller's own objects also end up with is_select "N".
     */
    fun notCheck(data1:List<StudyProgressBean.ResultDataBean.NotStudyingBean>){
        this.data = data1
        for (i in data1.indices){
            this.data[i].is_select = "N"
        }
        notifyDataSetChanged()
    }
    /**
     * The name reads detail_name(finish_word/total_word); for example, "Unit 1" with 12 of 30
     * gives "Unit 1(12/30)". A selected item always shows the check icon and the fixed label in
     * #F48328, whatever its type.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = data[position].detail_name + "(" + data[position].finish_word + "/" + data[position].total_word + ")"
        if (data[position].is_select == "Y"){
            Glide.with(context).load(R.mipmap.plan_check).into(holder.ivType)
            holder.tvType.text = "学习中"
            holder.tvType.setTextColor(Color.parseColor("#F48328"))
        }else{
            Glide.with(context).load(R.mipmap.plan_not_check).into(holder.ivType)
            holder.tvType.text = data[position].type
            when(data[position].type){
                "未学"-> holder.tvType.setTextColor(Color.parseColor("#F9483E"))
                "学习中"-> holder.tvType.setTextColor(Color.parseColor("#F48328"))
                "已学"-> holder.tvType.setTextColor(Color.parseColor("#38A28A"))
            }

        }

        // Only the clicked index becomes "Y". Redrawing every row removes the check from the
        // previously selected row before the guid goes to the callback.
        holder.rl.setOnClickListener {
            for (i in data.indices){
                if (i == position){
                    data[i].is_select = "Y"
                }else{
                    data[i].is_select = "N"
                }
            }
            notifyDataSetChanged()
            callback.callBack(data[position].detail_guid)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_progress_studying_name)
        val tvType: TextView = itemView.findViewById(R.id.tv_study_progress_type)
        val ivType: ImageView = itemView.findViewById(R.id.iv_study_progress_type)
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_study_progress_item)
    }
}
