/*
 * Shows a list of training groups where at most one row is expanded to reveal a nested list of its
 * children, drawn by Es1SonAdapter. One index, expandedPosition, is shared by every row: binding
 * compares it with the row position to pick the child list's visibility and the arrow icon, and
 * the arrow's click handler rewrites it and rebinds the whole list.
 */
package com.dormerel.jcstudentside.find.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.find.bean.listSpecialTrainingBean

class Es1Adapter(
        private val context: Context,
        private var data: List<listSpecialTrainingBean.ResultDataBean>
) :
        RecyclerView.Adapter<Es1Adapter.ViewHolder>() {

    /**
     * Starts at 0, so the first row is open on first display; -1 matches no row and so collapses
     * all.
     */
    private var expandedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_preview_list, parent, false)
        return ViewHolder(inflate)
    }

    /**
     * 刷新适配器数据方法
     */
    fun reData(data1: List<listSpecialTrainingBean.ResultDataBean>) {
        // expandedPosition is kept, so the same index stays open in the new list.
        data = data1
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        if (expandedPosition == position) {
            holder.rv.visibility = View.VISIBLE
            Glide.with(context).load(R.mipmap.arrow_up).into(holder.iv)
        } else {
            holder.rv.visibility = View.GONE
            Glide.with(context).load(R.mipmap.arrow_down).into(holder.iv)

        }

        holder.tvName.text = data[position].detail_name

        // A fresh child adapter is set on every bind, even for collapsed rows, so a recycled
        // holder never shows another row's children.
        holder.rv.adapter = Es1SonAdapter(context, data[position].children)


        holder.iv.setOnClickListener {
            // Tapping the open row closes it; tapping any other moves the expansion there.
            expandedPosition = if (expandedPosition == position) {
                -1
            } else {
                position
            }

            notifyDataSetChanged()
        }

    }


    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_gl_name)
        val rv: RecyclerView = itemView.findViewById(R.id.rv_gl_list)
        val iv: ImageView = itemView.findViewById(R.id.iv_grammar_arrow)


    }
}
