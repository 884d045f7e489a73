/*
 * Lists training-record entries. Each row shows the creation time, the score out of the total, the
 * right rate and the time used, plus a button that opens a report. addData appends more records
 * and redraws the whole list. Where the button goes depends on sys_type, which is fixed at
 * construction. The value "10" opens TrainingReportListenActivity keyed by detail_guid and
 * group_number. Any other value opens TrainingReportActivity keyed by work_guid. Both routes pass
 * class_guid "-1".
 */
package com.dormerel.jcstudentside.wordTraining.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.find.activity.TrainingReportListenActivity
import com.dormerel.jcstudentside.wordTraining.TrainingReportActivity
import com.dormerel.jcstudentside.wordTraining.model.DiscoverWorkListBean.ResultDataBean.DataBean

class TrAdapter(
    private var data: MutableList<DataBean>,
    private val context: Context,
    private var sys_type: String
) :
    RecyclerView.Adapter<TrAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_training_record, parent, false)
        return ViewHolder(view)
    }

    /**
     * Appends to the same mutable list given to the constructor, so the caller's list grows too.
     * notifyDataSetChanged rebinds every row, even when the appended list is empty.
     */
    fun addData(data1: List<DataBean>) {
        data.addAll(data1)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvStart.text = data[position].createtime
        // For example, score 8 and total_score 10 render as the score label followed by "8/10" and
        // the points suffix.
        holder.tvScore.text = "得分：" + data[position].score + "/" + data[position].total_score + "分"
        holder.tvRate.text = "正确率：" + data[position].right_rate + "%"
        holder.tvTime.text = "耗时：" + data[position].use_time + "s"
        // The listener is replaced on each bind, so it uses the position from that bind.
        holder.btn.setOnClickListener {
            myClick(position)
        }
        holder.tvTitle.text = data[position].work_name
    }

    private fun myClick(position: Int) {
        if (sys_type == "10"){
            val intent = Intent(context, TrainingReportListenActivity::class.java)
            intent.putExtra("detail_guid", data[position].detail_guid)
            intent.putExtra("group_number", data[position].group_number)
            intent.putExtra("name", data[position].work_name)
            // use_time is sent as a string, and only the listen-report route receives a time or
            // group_number.
            intent.putExtra("time", data[position].use_time.toString())
            intent.putExtra("class_guid", "-1")
            context.startActivity(intent)
        }else{
            val intent = Intent(context, TrainingReportActivity::class.java)
            intent.putExtra("title", data[position].work_name)
            intent.putExtra("guid", data[position].work_guid)
            intent.putExtra("class_guid", "-1")
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The view ids carry study-item names that do not match what they show, so go by the field
     * names here: tvScore, for example, is bound to tv_study_item_end_time.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvStart: TextView = itemView.findViewById(R.id.tv_study_item_start_time)
        var tvScore: TextView = itemView.findViewById(R.id.tv_study_item_end_time)
        var tvRate: TextView = itemView.findViewById(R.id.tv_study_item_teacher)
        var tvTime: TextView = itemView.findViewById(R.id.tv_study_item_time)
        var btn: Button = itemView.findViewById(R.id.btn_study_item)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_study_item_title)
    }
}
