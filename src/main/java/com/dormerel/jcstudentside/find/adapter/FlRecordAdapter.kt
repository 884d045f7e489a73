/*
 * Shows listening training records one per row, with creation time, accuracy, used time and group
 * name. addData appends further records to the backing list and redraws. Each row's button routes
 * to myClick, which currently performs no action.
 */
package com.dormerel.jcstudentside.find.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.find.bean.ListenTrainingRecordsBean

class FlRecordAdapter(
        private var data: MutableList<ListenTrainingRecordsBean.ResultDataBean.DataBean>,
        private val context: Context
) : RecyclerView.Adapter<FlRecordAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlRecordAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_training_record, parent, false))
    }

    /**
     * New records are appended after the existing ones without any duplicate check, so passing the
     * same page twice shows it twice.
     */
    fun addData(data1: List<ListenTrainingRecordsBean.ResultDataBean.DataBean>) {
        data.addAll(data1)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FlRecordAdapter.ViewHolder, position: Int) {
            holder.tvStart.text = data[position].createtime
            // The score view is always set to empty, since a record fills only the start time,
            // accuracy, time used and title.
            holder.tvScore.text = ""
            holder.tvRate.text = "正确率：" + data[position].accuracy
            // accuracy and used_time are shown after their labels exactly as stored, with no
            // formatting or unit added here.
            holder.tvTime.text =  "耗时：" + data[position].used_time

        holder.btn.setOnClickListener {
            myClick(position)
        }
        holder.tvTitle.setText(data[position].group_name)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    private fun myClick(position: Int) {
        //点击按钮暂不做处理
    }

    /**
     * Each view is looked up once when the holder is created and reused for every record later
     * bound to that row.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvStart: TextView = itemView.findViewById(R.id.tv_study_item_start_time)
        var tvScore: TextView = itemView.findViewById(R.id.tv_study_item_end_time)
        var tvRate: TextView = itemView.findViewById(R.id.tv_study_item_teacher)
        var tvTime: TextView = itemView.findViewById(R.id.tv_study_item_time)
        var btn:Button = itemView.findViewById(R.id.btn_study_item)

        var tvTitle:TextView = itemView.findViewById(R.id.tv_study_item_title)
    }

}
