/*
 * Shows a list of plain strings in a RecyclerView, one item_my_grade row per string, and reports
 * taps to a MySchoolCallBack supplied by the owner. reData swaps the whole list, and each bound
 * row's click handler passes its position to callBack.
 */
package com.dormerel.jcstudentside.adapter.school

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R

class SchoolAdapter(
    private var data:MutableList<String>,
    private val context: Context,
    private val call: MySchoolCallBack
) :
    RecyclerView.Adapter<SchoolAdapter.ViewHolder>() {


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var tv: TextView
        lateinit var rl: RelativeLayout

        init {
            tv = itemView.findViewById(R.id.tv_item_my_grade_name)
            rl = itemView.findViewById(R.id.rl_my_grade)
        }
    }

    /**
     * 重新设置数据
     */
    fun reData(data1:MutableList<String>){
        this.data = mutableListOf()
        // Keeps a reference to the caller's list rather than a copy, so the caller's later edits
        // show up only after another notify.
        this.data = data1
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_my_grade, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text = data[position]

        holder.rl.setOnClickListener {
            call.callBack(position)
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Owners subclass this to receive the zero-based index of the tapped row, in list order.
     */
    abstract class MySchoolCallBack {
        abstract fun callBack(position: Int)
    }
}
