/*
 * Shows the units as an accordion list. Each UnitBean row holds a nested RecyclerView of its
 * lessons. A lesson belongs to a unit when its parent_guid equals the unit's detail_guid, and each
 * bind builds a new WtSonAdapter over that subset. Only the row at expandedPosition shows its
 * lessons and an up arrow. Tapping an arrow toggles that row and redraws all rows.
 */
package com.dormerel.jcstudentside.wordTraining.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.wordTraining.model.WordTrainBean.ResultDataBean.LessonBean
import com.dormerel.jcstudentside.wordTraining.model.WordTrainBean.ResultDataBean.UnitBean

class WtAdapter(
    private val context: Context,
    private var data: List<UnitBean>,
    private var dataSon: List<LessonBean>,
    private val bid: String
) : RecyclerView.Adapter<WtAdapter.ViewHolder>() {
    private var unitLessons = mutableListOf<LessonBean>()
    /**
     * Starts at 0, so the first unit opens expanded. The value -1 means every unit is collapsed.
     */
    private var expandedPosition = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_preview_list, parent, false)
        return ViewHolder(view)
    }

    /**
     * Swaps both lists without notifying, so callers have to trigger a notify call afterwards for
     * the rows to reflect the new data.
     */
    fun reData(data1: List<UnitBean>, dataSon1: List<LessonBean>) {
        this.data = data1
        this.dataSon = dataSon1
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
        // The list is reset before filtering, so each row gets its own list object for its nested
        // adapter.
        unitLessons = mutableListOf()
        // Scans every lesson for each bound unit. For example, lessons with parent_guid A, B, A
        // give unit A two lessons, kept in their original order. A unit with no matches gets an
        // empty nested list.
        for (index in dataSon.indices) {
            if (data[position].detail_guid == dataSon[index].parent_guid) {
                unitLessons.add(dataSon[index])
            }
        }
        val sonAdapter = WtSonAdapter(context, unitLessons)
        holder.rv.adapter = sonAdapter
        holder.iv.setOnClickListener {
            // Tapping the open row stores -1 and collapses it. Tapping another row stores its
            // position, and because only one position is kept, the previous row closes.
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
