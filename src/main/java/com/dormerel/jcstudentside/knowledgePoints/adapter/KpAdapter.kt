/*
 * Shows a fixed row of six time-range buttons, keeps one of them highlighted, and reports taps
 * through KpCallBack. A tap stores the tapped index, passes it to the callback, and then redraws
 * every row so that only the new choice keeps the highlighted style.
 */
package com.dormerel.jcstudentside.knowledgePoints.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R

class KpAdapter(private val context: Context, private val call: KpCallBack) : RecyclerView.Adapter<KpAdapter.ViewHolder>() {

    /**
     * These are the labels in display order; the index passed to the callback is the position in
     * this list.
     */
    private val data = arrayListOf<String>(
        "最近一周",
        "最近一个月",
        "最近三个月",
        "最近半年",
        "最近一年",
        "全部"
    )

    /**
     * This is the highlighted index; it starts at 0, so the first label is shown as selected
     * before any tap.
     */
    private var choose = 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val btn: Button = itemView.findViewById(R.id.btn_kp_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_kp, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder!!.btn.text = data.get(position)
        if (choose == position) {
            holder!!.btn.setTextColor(Color.parseColor("#FFFFFF"))
            holder!!.btn.setBackgroundResource(R.drawable.shape_button_yellow_class_f)
        } else {
            holder!!.btn.setTextColor(Color.parseColor("#1693ff"))
            holder!!.btn.setBackgroundResource(R.drawable.shape_button_yellow_class)
        }
        holder.btn.setOnClickListener {
            choose = position
            call.call(position)
            // Rebinding every row resets the previously chosen button to the unselected colours
            // and background.
            notifyDataSetChanged()
        }
    }

    /**
     * The implementer receives the tapped position as id.
     */
    abstract class KpCallBack {
        abstract fun call(id: Int)
    }
}
