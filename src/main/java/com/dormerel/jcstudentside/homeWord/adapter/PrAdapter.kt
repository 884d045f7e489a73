/*
 * Lists practice records, each with its work name, creation time and correct rate shown as a
 * percentage. addData appends more records to the same list and refreshes every row. Tapping a row
 * opens NewReportActivity for that record's work_guid.
 */
package com.dormerel.jcstudentside.homeWord.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.homeWord.bean.PrBean
import com.dormerel.jcstudentside.report.NewReportActivity

class PrAdapter(private val context: Context, private var data: MutableList<PrBean.ResultDataBean.DataBean>) : RecyclerView.Adapter<PrAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pr_list, parent, false))

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tv1: TextView =itemView.findViewById(R.id.tv_pr_list_name)
        val tv2: TextView =itemView.findViewById(R.id.tv_pr_list_time)
        val tv3: TextView =itemView.findViewById(R.id.tv_pr_list_rate)
        val rl: RelativeLayout =itemView.findViewById(R.id.rl_pr_list)
    }

    /**
     * This adds to the list instance passed into the constructor, so the caller's list grows as
     * well. An empty input still triggers a full refresh.
     */
    fun addData(data1: List<PrBean.ResultDataBean.DataBean>) {
        data.addAll(data1)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv1.text=data[position].work_name
        holder.tv2.text=data[position].createtime
        // For example, a right_rate of 85 is shown as "正确率：85%". A null value would be shown as
        // the text "null".
        holder.tv3.text="正确率："+data[position].right_rate+"%"
        holder.rl.setOnClickListener {
            val intent= Intent(context, NewReportActivity::class.java)
            // Every launch sends "-1" as class_guid. Only workId changes from row to row.
            intent.putExtra("class_guid","-1")
            intent.putExtra("workId",data[position].work_guid)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int =data.size

}
