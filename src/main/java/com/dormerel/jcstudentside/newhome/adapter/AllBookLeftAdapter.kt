/*
 * Shows book categories as a column of text labels and drives a second adapter. Tapping a category
 * passes its bookData list to the AllBookRightAdapter given at construction, which then replaces
 * what it shows. The row bound at position 0, and any row that is tapped, also request focus.
 */
package com.dormerel.jcstudentside.newhome.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.newhome.dataclass.AllBookListData

/**
 * The category list stays fixed for the adapter's life; only the right-hand adapter's contents
 * change.
 */
class AllBookLeftAdapter(
    private val data: List<AllBookListData.ResultDataBean>,
    private val adapterRight: AllBookRightAdapter,
    private val context: Context
) :
    RecyclerView.Adapter<AllBookLeftAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_allbook_left, parent, false)
        Log.i("fufrg1", "efe")
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.i("fufrg1", data[position].categoryName)
        holder.tv.text = data[position].categoryName
        //默认第一个获取焦点
        if (position == 0) {
            // In touch mode, requestFocus only succeeds on a view that is focusable in touch mode.
            // The flag is turned on just for the call and off again, so the row is not left
            // focusable by later taps.
            holder.itemView.isFocusableInTouchMode = true
            holder.itemView.requestFocus()
            holder.itemView.isFocusableInTouchMode = false
        }
        holder.itemView.setOnClickListener {
            // position is the value captured when this row was bound. The click hands that
            // category's books to the right adapter, which swaps its list and redraws.
            adapterRight.changeData(data[position].bookData)
            holder.itemView.isFocusableInTouchMode = true
            holder.itemView.requestFocus()
            holder.itemView.isFocusableInTouchMode = false
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv: TextView = view.findViewById(R.id.tv_book_series)

    }
}
