/*
 * Shows one row per day of review records, each with a checkbox, a "reviewed/total" word count and
 * a link that opens the word list. Checkbox state is kept in chooseList, which is indexed by the
 * same position as data and shared with the caller. Clicking a box writes the new state into that
 * list, then passes the row position to the callback. The look link starts WordShowListActivity
 * with type "1" and the row's createtime as learnId.
 */
package com.dormerel.jcstudentside.review.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.review.WordShowListActivity
import com.dormerel.jcstudentside.review.bean.learnReviewRecordListByDayBean

/**
 * chooseList needs at least as many entries as data, because each bound row reads chooseList at
 * its own position.
 */
class ReviewForTimeNewAdapter(private var data:List<learnReviewRecordListByDayBean.ResultDataBean.DataBean>,private val context:Context,private var chooseList:MutableList<Boolean>,private val callback:ReviewForTimeCallBack):
    RecyclerView.Adapter<ReviewForTimeNewAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        var tv: TextView = itemView.findViewById(R.id.tv_review_time_day)
        var tvNumber: TextView = itemView.findViewById(R.id.tv_review_time_number)
        val ck: CheckBox = itemView.findViewById(R.id.tv_review_sign1)
        val tvLook: TextView = itemView.findViewById(R.id.tv_review_time_look)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_review_for_time_new,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Setting isChecked on every bind restores the stored state when a recycled view is reused
        // for another row.
        holder.ck.isChecked=chooseList.get(position)
        holder.ck.setOnClickListener {
            // The checkbox has already toggled when the click listener runs, so isChecked is the
            // new value, and it is stored before the callback runs.
            chooseList.set(position,holder.ck.isChecked)
            callback.callBack(position)
        }
        holder.tvLook.setOnClickListener {
            val intent = Intent(context,WordShowListActivity::class.java)
            intent.putExtra("type","1")
            intent.putExtra("learnId",data.get(position).createtime)
            context.startActivity(intent)
        }
        holder.tv.text = data.get(position).createtime
        // For example, 3 reviewed words out of 10 show as "3/10".
        holder.tvNumber.text = data.get(position).review_word_count.toString()+"/"+data.get(position).total_word_count.toString()
    }

    override fun getItemCount(): Int {
        return data.size
    }
    /**
     * callBack receives the adapter position of the clicked row, not a record identifier.
     */
    abstract class ReviewForTimeCallBack(){
        abstract fun callBack(id:Int)
    }
}
