package com.dormerel.jcstudentside.adapter.homework.hwl

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.home.HomeWorkListBean

class HwlAdapter(private val context: Context, private var data: List<HomeWorkListBean.ResultDataBean.LessonBean>, private val bid: String) : RecyclerView.Adapter<HwlAdapter.ViewHolder>() {
    // Position of the expanded row; -1 when all rows are collapsed
    private var expandedPosition = 0
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_preview_list, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * The new list replaces the old one wholesale, but expandedPosition is kept, so the same
     * position stays expanded for the new data.
     */
    fun reData(data1: List<HomeWorkListBean.ResultDataBean.LessonBean>) {
        this.data = data1
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        // expandedPosition starts at 0, so the first row is expanded on first display. At most one
        // row is expanded at a time.
        if (expandedPosition == i) {
            viewHolder.rv.visibility = View.VISIBLE
            Glide.with(context).load(R.mipmap.arrow_up).into(viewHolder.iv)
        } else {
            viewHolder.rv.visibility = View.GONE
            Glide.with(context).load(R.mipmap.arrow_down).into(viewHolder.iv)
        }
        viewHolder.tvName.text = data[i].detail_name
        // A new child adapter is built on every bind, so a recycled holder always shows this row's
        // list_data.
        viewHolder.rv.adapter = HwlSonAdapter(context, data[i].list_data, bid)
        // Tapping the expanded row's arrow collapses everything. Tapping any other arrow moves the
        // expansion there. The full refresh redraws both affected rows.
        viewHolder.iv.setOnClickListener {
            if (expandedPosition == i) {
                expandedPosition = -1
            } else {
                expandedPosition = i
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_gl_name)
        val rv: RecyclerView = view.findViewById(R.id.rv_gl_list)
        val iv: ImageView = view.findViewById(R.id.iv_grammar_arrow)

    }

}
