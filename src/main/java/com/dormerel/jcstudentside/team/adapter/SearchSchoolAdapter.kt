/*
 * Lists school names in a RecyclerView and reports a tapped school to its owner through the
 * SearchSchool callback, passing the school's code and name. reData swaps in a new result list and
 * redraws every row, so one adapter can serve repeated searches.
 */
package com.dormerel.jcstudentside.team.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.team.model.SearchSchoolBean

class SearchSchoolAdapter(private val context: Context, private var data:List<SearchSchoolBean.ResultDataBean>, private val call:SearchSchool): RecyclerView.Adapter<SearchSchoolAdapter.ViewHolder>() {
    /**
     * Callers subclass this to receive the picked school; id carries the school_code, not a list
     * position.
     */
    abstract class SearchSchool{
        abstract fun callBack(id:String,name:String)
    }
    fun reData(data1:List<SearchSchoolBean.ResultDataBean>){
        data=data1
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_school,parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text=data[position].school_name
        holder.itemView.setOnClickListener{
            val id=data[position].school_code
            val name=data[position].school_name
            call.callBack(id,name)
        }
    }

    override fun getItemCount(): Int {
        // An empty result list yields zero rows.
        return data.size
    }
    class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        val tv=view.findViewById<TextView>(R.id.tv_ss_name)
    }
}
