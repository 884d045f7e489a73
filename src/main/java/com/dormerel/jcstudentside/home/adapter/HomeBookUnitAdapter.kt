/*
 * Lists a book's units as text rows and reports the chosen unit's name and guid through
 * HomeSelectUnitPopWindow's HsuPopCallBack. The unit list can be swapped later with reData, which
 * replaces the list reference and refreshes every row, so the callback always works from whatever
 * list is current.
 */
package com.dormerel.jcstudentside.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.home.pop.HomeSelectUnitPopWindow
import com.dormerel.jcstudentside.model.home.LearningContentBean

class HomeBookUnitAdapter(
    private val context: Context,
    private var data: List<LearningContentBean.ResultDataBean.UnitBean>,
    private val call: HomeSelectUnitPopWindow.HsuPopCallBack
) :
    RecyclerView.Adapter<HomeBookUnitAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_home_book_unit, parent, false)
        return ViewHolder(view)
    }

    /**
     * Replaces the whole list rather than merging into it, and notifyDataSetChanged redraws every
     * row instead of animating single changes.
     */
    fun reData(data1: List<LearningContentBean.ResultDataBean.UnitBean>) {
        data = data1
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text = data[position].detail_name
        // The click reads the data field when the tap happens, so it uses the list that is current
        // at that moment together with the position captured at binding.
        holder.rl.setOnClickListener {
            call.callBack(data[position].detail_name,data[position].detail_guid)
        }
    }

    override fun getItemCount(): Int = data.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_hbu)
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_hbu)
    }
}
