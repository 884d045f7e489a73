/*
 * Shows the lessons with one flag per lesson in dataChoose, which sets each row's text color and
 * checkbox. A tap on a row's text, checkbox or container runs selectLesson. It rewrites the flags,
 * passes that lesson's detail_guid to the LCTCBCallBack and rebinds every row. reData swaps in a
 * new lesson list and resets every flag to false, so no row is highlighted until the next tap.
 */
package com.dormerel.jcstudentside.adapter.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.home.LearningContentBean

/**
 * dataChoose is read by index for each bound position, so it must hold at least as many entries as
 * data. The caller passes this list in, and reData changes it in place.
 */
class LearningContentBottomAdapter(private val context: Context, private var data: List<LearningContentBean.ResultDataBean.LessonBean>, private var dataChoose: MutableList<Boolean>, private val call: LCTCBCallBack) : RecyclerView.Adapter<LearningContentBottomAdapter.ViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun reData(data1: List<LearningContentBean.ResultDataBean.LessonBean>) {
        this.data = data1
        val size = data1.size - 1
        // Removing the list from itself empties it in place, so the caller's list object is reused
        // and refilled.
        dataChoose.removeAll(dataChoose)
        for (i in 0..size) {
            dataChoose.add(false)
        }
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv: TextView = itemView.findViewById(R.id.tv_lc_bottom)
        var rl: RelativeLayout = itemView.findViewById(R.id.rl_lc)
        val ck: CheckBox = itemView.findViewById(R.id.ck_lc_bottom)
    }

    abstract class LCTCBCallBack {
        abstract fun call(id: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_learing_bottom, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (dataChoose[position]) {
            holder.tv.setTextColor(Color.parseColor("#448AF2"))
            holder.ck.isChecked = true
        } else {
            holder.tv.setTextColor(Color.parseColor("#000000"))
            holder.ck.isChecked = false
        }
        holder.tv.text = data[position].detail_name
        // Each listener keeps the position it was bound with. That position stays right because
        // every selection calls notifyDataSetChanged, which rebinds all rows.
        holder.tv.setOnClickListener { v: View? ->
            selectLesson(position)
        }
        holder.ck.setOnClickListener {
            selectLesson(position)
        }
        holder.rl.setOnClickListener {
            selectLesson(position)
        }
    }

    // The first item selects every entry; any other item selects only itself.
    @SuppressLint("NotifyDataSetChanged")
    private fun selectLesson(position: Int) {
        // With four lessons, tapping row 2 sets the flags to false, false, true, false and sends
        // lesson 2's detail_guid. Tapping row 0 sets all four flags to true and sends lesson 0's
        // detail_guid.
        if (position != 0) {
            val size = data.size - 1
            for (i in 0..size) {
                dataChoose[i] = i == position
            }
            val detailGuid = data[position].detail_guid
            call.call(detailGuid)
            notifyDataSetChanged()
        } else {
            val size1 = data.size - 1
            for (j in 0..size1) {
                dataChoose[j] = true
            }
            val detailGuid1 = data[position].detail_guid
            call.call(detailGuid1)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
