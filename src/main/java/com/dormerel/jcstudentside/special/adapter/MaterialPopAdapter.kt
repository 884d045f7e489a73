/*
 * Lists book subjects as single text rows inflated from item_material_pop and reports a tapped
 * subject to a caller-supplied callback. The list is held by reference, so getItemCount always
 * matches its current size. A tap sends the id as a string and the name.
 */
package com.dormerel.jcstudentside.special.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.special.bean.BookSubjectListBean

class MaterialPopAdapter(
    private val context: Context,
    private val data: MutableList<BookSubjectListBean.ResultDataBean>,
    private val call: MaterialPopAdapter.BookSubjectCallBack
) :
    RecyclerView.Adapter<MaterialPopAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_material_pop, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text = data[position].subject_name
        // Both values are read from the entry at the bound position when the tap happens, so a tap
        // on row 2 reports data[2].
        holder.tv.setOnClickListener {
            call.onCallBack(
                data[position].subject_id.toString()
                , data[position].subject_name
            )
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv: TextView = itemView.findViewById(R.id.tv_material_pop)
    }

    /**
     * This callback type is nested separately from the one in Material1PopAdapter, so each adapter
     * takes its own subclass.
     */
    abstract class BookSubjectCallBack {
        abstract fun onCallBack(id: String, name:String)
    }
}
