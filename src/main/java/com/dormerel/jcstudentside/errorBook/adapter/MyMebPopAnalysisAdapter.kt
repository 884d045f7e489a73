/*
 * Draws a numbered result sheet for a reviewed assignment and colors each question cell by
 * outcome. A wrong answer is red and a right one is green. Questions that have sub-questions, or
 * that have no answer, are gray. Tapping a cell reports its 0-based position to the first callback
 * and then calls the second.
 */
package com.dormerel.jcstudentside.errorBook.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.report.NewReportBean

class MyMebPopAnalysisAdapter(private val context: Context, private var data: List<NewReportBean.ResultDataBean.WordMapBean>, private val callback: MyMebPopCallBack, private val callback1: MyMebPopCallBack1) : RecyclerView.Adapter<MyMebPopAnalysisAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tv_meb_list_pop_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_meb_pop, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = (position + 1).toString()
        holder.itemView.setOnClickListener {
            callback.callBack(position)
            callback1.callBack()
        }

        // 0 答错  1 答对  2 含小题或未作答
        var kind = 0
        // Items with sub-questions are never graded here and always get kind 2, whatever their
        // answers.
        if (data[position].child_flag == "Y") {
            kind = 2
        } else {
            // The null check comes first, so the size check never runs on a null list. A question
            // with no selected options counts as unanswered, not wrong.
            if (data[position].user_answer_data == null || data[position].user_answer_data.size == 0) {
                kind = 2
            } else {
                // Grading joins the option_guid values of each list in stored order, with no
                // separator, and compares the two strings. With right options [a, b], user options
                // [a, b] give "ab" == "ab" and kind 1, while [b, a] give "ba" and kind 0.
                var rightAnswer = ""
                var userAnswer = ""

                for (j in 0 until data[position].right_option_data.size) {
                    rightAnswer += data[position].right_option_data[j].option_guid
                }

                for (j in 0 until data[position].user_answer_data.size) {
                    userAnswer += data[position].user_answer_data[j].option_guid
                }

                kind = if (rightAnswer == userAnswer) {
                    1
                } else {
                    0
                }
            }
        }

        // Every kind sets both text color and background, since recycled cells keep the previous
        // item's style.
        when (kind) {
            0 -> {
                holder.tvName.setTextColor(Color.parseColor("#FD413A"))
                holder.tvName.setBackgroundResource(R.drawable.circular_red_double)
            }
            1 -> {

                holder.tvName.setTextColor(Color.parseColor("#498F4C"))
                holder.tvName.setBackgroundResource(R.drawable.circular_green_double)
            }
            2 -> {
                holder.tvName.setTextColor(Color.parseColor("#666666"))
                holder.tvName.setBackgroundResource(R.drawable.circular_gray)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * These callback types mirror the ones in MyMebPopAdapter but are separate classes, so one
     * implementation cannot be passed to both adapters.
     */
    abstract class MyMebPopCallBack {
        abstract fun callBack(position: Int)
    }

    abstract class MyMebPopCallBack1 {
        abstract fun callBack()
    }
}
