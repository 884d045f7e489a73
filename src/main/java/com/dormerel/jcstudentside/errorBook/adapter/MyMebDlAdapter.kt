/*
 * Lists homework works in the error book, one row per work showing its name and three counts from
 * the bean. Each row has a button that opens MyErrorBookDetailListActivity for that work. The list
 * can be swapped with reData or extended with addData, and both redraw every row with
 * notifyDataSetChanged.
 */
package com.dormerel.jcstudentside.errorBook.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.errorBook.MyErrorBookDetailListActivity
import com.dormerel.jcstudentside.errorBook.bean.MebBean

class MyMebDlAdapter(private val context: Context, private var data: MutableList<MebBean.ResultDataBean.DataBean>) : RecyclerView.Adapter<MyMebDlAdapter.ViewHolder>() {

    /**
     * Keeps the given reference rather than a copy, so later addData calls append into the list
     * passed here, which the caller also holds.
     */
    fun reData(data1: MutableList<MebBean.ResultDataBean.DataBean>) {
        this.data = data1
        notifyDataSetChanged()
    }

    fun addData(data1: List<MebBean.ResultDataBean.DataBean>) {
        this.data.addAll(data1)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_meb_list_name)
        val tvMeb1: TextView = itemView.findViewById(R.id.tv_meb1_item)
        val tvMeb2: TextView = itemView.findViewById(R.id.tv_meb2_item)
        val tvMeb3: TextView = itemView.findViewById(R.id.tv_meb3_item)
        val btn: Button = itemView.findViewById(R.id.btn_meb)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_meb_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = data[position].work_name
        // Each count is concatenated between fixed full-width parentheses. The text is set again
        // on every bind, so recycled rows never show stale numbers.
        holder.tvMeb1.text = "错题未练（" + data[position].un_retrain_count + "）"
        holder.tvMeb2.text = "巩固错题（" + data[position].retrain_error_count + "）"
        holder.tvMeb3.text = "已纠正（" + data[position].retrain_right_count + "）"
        // The listener captures position at bind time. Both data-changing methods call
        // notifyDataSetChanged, so rows are rebound and the captured position stays in step with
        // the list.
        holder.btn.setOnClickListener {
            val intent = Intent(context, MyErrorBookDetailListActivity::class.java)
            // Extras are keyed "workGuid" and "title", and the detail activity has to read the
            // same keys to get them.
            intent.putExtra("workGuid", data[position].work_guid)
            intent.putExtra("title", data[position].work_name)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
