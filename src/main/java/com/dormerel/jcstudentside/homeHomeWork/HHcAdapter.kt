/*
 * Shows a list of lessons as selectable rows, keeps one row highlighted and reports taps to its
 * owner through HwcCallBack. The highlighted index lives in selectPosition and starts at 0, so the
 * first row is marked before any tap. A tap stores the new index, calls the callback and then
 * rebinds every row so that the old highlight is cleared.
 */
package com.dormerel.jcstudentside.homeHomeWork

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.home.HomeWorkListBean

class HHcAdapter(// 上下文
        private val context: Context,
        private var data: List<HomeWorkListBean.ResultDataBean.LessonBean>,
        private val callback: HwcCallBack) : RecyclerView.Adapter<HHcAdapter.ViewHolder>() {
    /**
     * Index of the highlighted row. reData does not reset it, so it carries over to a replaced
     * list.
     */
    private var selectPosition = 0
    /**
     * Only swaps the backing list. Rows show the new data the next time the adapter is rebound.
     */
    fun reData(data1: List<HomeWorkListBean.ResultDataBean.LessonBean>) {
        this.data = data1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        return ViewHolder(inflater.inflate(R.layout.item_home_word_class, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text = data[position].detail_name
        if (selectPosition == position) {
            holder.iv1.visibility = View.VISIBLE
            holder.iv2.visibility = View.VISIBLE
            holder.tv.textSize = 18f
            holder.tv.setTextColor(Color.parseColor("#179FF1"))
        } else {
            holder.iv1.visibility = View.INVISIBLE
            holder.iv2.visibility = View.INVISIBLE
            holder.tv.textSize = 18f
            holder.tv.setTextColor(Color.parseColor("#333333"))
        }
        // The position is captured when the row is bound. notifyDataSetChanged rebinds every row,
        // so each listener gets its current index again.
        holder.rl.setOnClickListener {
            selectPosition = position
            callback.onCallBack(position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv: TextView = itemView.findViewById(R.id.tv_hwc_name)
        var iv1: ImageView = itemView.findViewById(R.id.iv_hwc_left)
        var iv2: ImageView = itemView.findViewById(R.id.iv_hwc_right)
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_hwc)
    }

    abstract class HwcCallBack() {
        abstract fun onCallBack(position: Int)
    }

}
