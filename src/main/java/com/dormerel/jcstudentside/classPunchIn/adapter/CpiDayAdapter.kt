/*
 * Shows a list of day labels in a RecyclerView, marks days that also appear in a separate sign
 * list, and highlights one tapped day. Day labels come from the constructor or reData, and sign
 * marks come from addSignData; each call replaces its list and redraws every row. The selected
 * index is kept only in this adapter: a tap stores the bound position and redraws, and reData
 * resets it to none.
 */
package com.dormerel.jcstudentside.classPunchIn.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import de.hdodenhof.circleimageview.CircleImageView

class CpiDayAdapter(
        private val context: Context,
        private var data: List<String>,
        private var year: Int,
        private var month: Int
) : RecyclerView.Adapter<CpiDayAdapter.ViewHolder>() {

    /**
     * Index into data of the highlighted day; -1 matches no position, so nothing is highlighted.
     */
    private var select = -1

    /**
     * Days that get the sign marker, matched against data by exact string equality, so both lists
     * must format days identically.
     */
    private var dataSign: List<String> = ArrayList<String>()

    /**
     * 重新设置数据
     */
    fun reData(data1: List<String>, year1: Int, month1: Int) {
        this.data = data1
        this.year = year1
        this.month = month1
        // Without this reset, a new list would keep highlighting whatever day sits at the old
        // index.
        select = -1
        notifyDataSetChanged()
    }

    fun addSignData(data1: List<String>){
        this.dataSign = data1
        notifyDataSetChanged()
    }

    /*创建View，返回ViewHolder*/
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rs_day, parent, false)
        return ViewHolder(view)
    }

    /*绑定ViewHolder*/
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //签到信号
        if (dataSign.contains(data[position])) {
            holder.civSign1.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so labels stay aligned whether
            // a day is marked or not.
            holder.civSign1.visibility = View.INVISIBLE
        }
        //选中上色
        if (select == position) {
            holder.civSign.visibility = View.VISIBLE
            holder.tv.setTextColor(Color.parseColor("#ffffff"))
        } else {
            holder.civSign.visibility = View.GONE
            holder.tv.setTextColor(Color.parseColor("#000000"))
        }

        holder.tv.text = data[position]

        // 点击选中该天
        holder.tv.setOnClickListener {
            // Redrawing every row is what clears the previous highlight, because only the row
            // whose position equals select is coloured.
            select = position
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = data.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_ci_day)
        val civSign: CircleImageView = itemView.findViewById(R.id.civ_sign)
        val civSign1: CircleImageView = itemView.findViewById(R.id.civ_sign1)
    }

    abstract class SelectDayCallBack {
        abstract fun callback(day: String)
    }
}
