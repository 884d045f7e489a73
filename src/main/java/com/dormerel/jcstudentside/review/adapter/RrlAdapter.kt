/*
 * Lists completed review records. Each row shows the completion time, the formatted learning time
 * and a look link. The link opens WordShowListActivity with type "2" and the record's learn_guid
 * as learnId. addData appends to the same mutable list the adapter reads from, so further pages
 * can be loaded without replacing the rows already shown.
 */
package com.dormerel.jcstudentside.review.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.review.WordShowListActivity
import com.dormerel.jcstudentside.review.bean.ReviewRecordListBean
import com.dormerel.jcstudentside.tool.TimeUtil

class RrlAdapter(private val context: Context, private var data:MutableList<ReviewRecordListBean.ResultDataBean.DataBean>): RecyclerView.Adapter<RrlAdapter.ViewHolder>() {
    /**
     * The list passed at construction is changed in place. New items go after the existing ones,
     * and the whole list is redrawn with notifyDataSetChanged rather than a ranged insert.
     */
    fun addData(data1:List<ReviewRecordListBean.ResultDataBean.DataBean>){
        data.addAll(data1)
        notifyDataSetChanged()
    }
    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val tvDate = itemView.findViewById<TextView>(R.id.tv_rrl_date)
        val tvTime = itemView.findViewById<TextView>(R.id.tv_rrl_time)
        val tvLook = itemView.findViewById<TextView>(R.id.tv_rrl_look)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =LayoutInflater.from(context).inflate(R.layout.item_rrl,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvDate.text = data.get(position).complete_time
        // learn_time is converted to Long before TimeUtil formats it.
        holder.tvTime.text = TimeUtil.getStringTimeForLong(data.get(position).learn_time.toLong())
        // The listener reads the record at the bound position when the click happens, not when the
        // row is bound.
        holder.tvLook.setOnClickListener {
            val intent = Intent(context,WordShowListActivity::class.java)
            intent.putExtra("type","2")
            intent.putExtra("learnId",data.get(position).learn_guid)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
