/*
 * Renders one month as a grid of day cells and marks each cell whose date is in the sign-in list
 * or the lesson list. reData swaps the day strings, year and month, and addSignData swaps both
 * date lists. Each call rebinds every cell, so the two can arrive in either order. Matching builds
 * a zero-padded year-month-day key for each cell and looks it up in both lists.
 */
package com.dormerel.jcstudentside.live.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R

import de.hdodenhof.circleimageview.CircleImageView

class CiDayAdapter(private val context: Context, private var data: List<String>, private var year: Int, private var month: Int) :
    RecyclerView.Adapter<CiDayAdapter.ViewHolder>() {
    /**
     * Signed-in dates, in the same year-month-day form the cells build; a match shows the sign
     * mark with white text.
     */
    private var signData: List<String> = arrayListOf()

    /**
     * Dates that have a lesson; a match shows the lesson mark.
     */
    private var shouldSignData: List<String> = arrayListOf()
    fun addSignData(signData1: List<String>, shouldSignData1: List<String>) {
        this.signData = signData1
        this.shouldSignData = shouldSignData1
        notifyDataSetChanged()
    }

    fun reData(data1: List<String>, year1: Int, month1: Int) {
        this.data = data1
        this.year = year1
        this.month = month1
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ci_day, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var tempDay = data[position]
        // An empty string is a blank cell: it skips padding, and its key ends in a bare dash.
        // Non-empty entries must parse as integers.
        if (tempDay.isNotEmpty()) {
            // Pads single digits so the key matches the list format: day "5" in month 3 gives a
            // key ending "-03-05".
            if (tempDay.toInt() <= 9) {
                tempDay = "0${data[position]}"
            }
        }

        var tempMonth = month.toString()
        if (tempMonth.toInt() <= 9) {
            tempMonth = "0$tempMonth"
        }
        Log.d("cxkzlckxzcxz", "$year-${tempMonth}-${tempDay}")


        //判断是否需要显示签到
        if (signData.contains("$year-${tempMonth}-${tempDay}")) {
            holder.civSign.visibility = View.VISIBLE
            holder.tv.setTextColor(Color.parseColor("#ffffff"))
        } else {
            holder.civSign.visibility = View.GONE
            holder.tv.setTextColor(Color.parseColor("#000000"))
        }

        //判断是否需要显示有课
        if (shouldSignData.contains("$year-${tempMonth}-${tempDay}")) {
            holder.civLesson.visibility = View.VISIBLE
        } else {
            holder.civLesson.visibility = View.GONE
        }

        holder.tv.text = data[position]
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_ci_day)
        val civSign = itemView.findViewById<CircleImageView>(R.id.civ_sign)
        val civLesson = itemView.findViewById<CircleImageView>(R.id.civ_have_lesson)
    }
}
