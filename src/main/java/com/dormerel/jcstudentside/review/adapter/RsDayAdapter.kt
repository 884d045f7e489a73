/*
 * Renders a month's day cells as strings and tracks one selected cell in select. Tapping a cell
 * stores its position and passes a "yyyy-MM-dd" date, built from year, month and the day, to the
 * callback. It then redraws the list, so only the selected cell shows the circle marker and white
 * text. reData swaps in another month and clears the selection.
 */
package com.dormerel.jcstudentside.review.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R

import de.hdodenhof.circleimageview.CircleImageView

class RsDayAdapter(private val context:Context,private var data:List<String>,private var year:Int,private var month:Int,private val call:SelectDayCallBack): RecyclerView.Adapter<RsDayAdapter.ViewHolder>() {
    /**
     * A value of -1 matches no position, so no cell is highlighted until one is tapped.
     */
    private var select =-1
    fun reData(data1:List<String>,year1:Int,month1:Int){
        data = data1
        year = year1
        month = month1
        select = -1
        notifyDataSetChanged()
    }
    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val tv = itemView.findViewById<TextView>(R.id.tv_ci_day)
        val civSign =itemView.findViewById<CircleImageView>(R.id.civ_sign)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rs_day,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Pad day and month to two digits for the "yyyy-MM-dd" result
        var day = data.get(position)
        // An empty string fails the length check and is kept as it is; for example "7" becomes
        // "07", while "12" stays unchanged.
        if (day.length>0&&day.toInt()<=9){
            day = "0"+data.get(position)
        }
        var month1 = month.toString()
        // For example, month 3 becomes "03" and month 11 stays "11".
        if (month1.toInt()<=9){
            month1 = "0"+month1
        }
        if (select ==position){
            holder.civSign.visibility = View.VISIBLE
            holder.tv.setTextColor(Color.parseColor("#ffffff"))
        }else{
            holder.civSign.visibility = View.GONE
            holder.tv.setTextColor(Color.parseColor("#000000"))
        }
        // The label shows the original day string without the padding.
        holder.tv.text = data.get(position)
        holder.tv.setOnClickListener {
            select = position
            // With month 3 and day "7", the callback receives the year followed by "-03-07".
            call.callback(year.toString()+"-"+month1+"-"+day)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * callback receives the formatted date string of the tapped cell.
     */
    abstract class SelectDayCallBack(){
        abstract fun callback(day:String)
    }
}
