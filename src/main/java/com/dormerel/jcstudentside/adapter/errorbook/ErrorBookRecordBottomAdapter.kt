package com.dormerel.jcstudentside.adapter.errorbook

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.errorbook.ErrorBookRecordBean
import com.dormerel.jcstudentside.ui.activity.errorbook.ErrorBookDetailActivity

/**
 * Lists error-book records. Tapping a row opens ErrorBookDetailActivity for that record's
 * exercise_guid.
 */
class ErrorBookRecordBottomAdapter(
    private val context: Context,
    private var data: List<ErrorBookRecordBean.ResultDataBean.DataBean>
) :
    RecyclerView.Adapter<ErrorBookRecordBottomAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_error_book_bottom)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_study_item_title)
        val tvStart: TextView = itemView.findViewById(R.id.tv_study_item_start_time)
        val ivType: ImageView = itemView.findViewById(R.id.iv_item_study_type)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_error_book_bottom, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // category_id picks the study type icon
        when (data[position].category_id) {
            // A category_id outside 1 to 4 loads no image, so a recycled holder keeps the icon it
            // showed before.
            1 -> Glide.with(context).load(R.mipmap.study_type4).into(holder.ivType)
            2 -> Glide.with(context).load(R.mipmap.study_type2).into(holder.ivType)
            3 -> Glide.with(context).load(R.mipmap.study_type3).into(holder.ivType)
            4 -> Glide.with(context).load(R.mipmap.study_type1).into(holder.ivType)
        }

        holder.tvStart.text = "开始时间：${data[position].createtime}"
        holder.tvTitle.text = data[position].exercise_name
        // The row, time and title all share one handler, so a tap anywhere opens the same record.
        // The position is captured at bind time.
        holder.rl.setOnClickListener { myClick(position) }
        holder.tvStart.setOnClickListener { myClick(position) }
        holder.tvTitle.setOnClickListener { myClick(position) }
    }

    private fun myClick(position: Int) {
        val intent = Intent(context, ErrorBookDetailActivity::class.java)
        intent.putExtra("id", data[position].exercise_guid)
        // The record id and a fixed "where" value of 2 are the only extras sent.
        intent.putExtra("where", 2)
        context.startActivity(intent)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
