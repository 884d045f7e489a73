/*
 * Shows the options of a question whose answer is built by tapping options in order. Each option's
 * question_guid doubles as a selection marker: "-2" means already tapped, drawn yellow and
 * ignoring further taps; any other value is gray and tappable. A tap marks the option, rebinds,
 * and calls the callback with its index so HomeWordAnswerAdapter can append it. delData unmarks
 * all options when the answer is cleared.
 */
package com.dormerel.jcstudentside.homeWord.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.homework.HomeWorkBean

class HomeWordAnswerType2Adapter(
    private val context: Context,
    private var data: List<HomeWorkBean.ResultDataBean.QuestionMapBean.OptionDataBean>,
    private val callback: HwaCallBack
) : RecyclerView.Adapter<HomeWordAnswerType2Adapter.ViewHolder>() {
    /**
     * Overwrites every marker with "-1", which is not "-2", so all rows redraw gray and accept
     * taps again.
     */
    fun delData() {
        for (i in 0 until data.size) {
            data[i].question_guid = "-1"
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_home_word_list_type2, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The colours come from the marker on each bind, so a recycled row always matches its
        // option's state.
        if (data[position].question_guid == "-2") {
            holder.rl.setBackgroundResource(R.drawable.shape_hwa_yellow)
            holder.tv.setTextColor(Color.parseColor("#F9991D"))

        } else {
            holder.rl.setBackgroundResource(R.drawable.shape_hwa_gray)
            holder.tv.setTextColor(Color.parseColor("#000000"))
        }

        holder.tv.text = data[position].content
        holder.rl.setOnClickListener {
            // The guard lets each option be added at most once until delData runs; the marker is
            // set before the callback fires.
            if (data[position].question_guid != "-2") {
                data[position].question_guid = "-2"
                notifyDataSetChanged()
                callback.onCallBack(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv = itemView!!.findViewById<TextView>(R.id.tv_review_mean)
        val rl = itemView!!.findViewById<RelativeLayout>(R.id.rl_review_item)
    }

    /**
     * position1 is the tapped option's index into this adapter's data list.
     */
    abstract class HwaCallBack {
        abstract fun onCallBack(position1: Int)
    }
}
