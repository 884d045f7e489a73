/*
 * Draws a numbered answer sheet for homework questions. Each cell shows its 1-based index and
 * turns yellow with white text once the question has a non-empty user_answer_data; otherwise it is
 * gray. A tap passes the index to the first callback and then calls the second.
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
import com.dormerel.jcstudentside.model.homework.HomeWorkBean

class MyMebPopAdapter(private val context: Context, private var data: List<HomeWorkBean.ResultDataBean.QuestionMapBean>, private val callback: MyMebPopCallBack, private val callback1: MyMebPopCallBack1) : RecyclerView.Adapter<MyMebPopAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tv_meb_list_pop_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_meb_pop, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Labels are 1-based, so position 0 shows "1", while the callback still receives the
        // 0-based position.
        holder.tvName.text = (position + 1).toString()
        // Both callbacks run on every tap, always in this order: the position callback first, then
        // the parameterless one.
        holder.itemView.setOnClickListener {
            callback.callBack(position)
            callback1.callBack()
        }

        // The nested if-else is the body of this null check, and the outer else below belongs to
        // it. A null answer list and an empty one both end in the gray style. Every branch sets
        // both color and background, so recycled cells are fully reset.
        if (data[position].user_answer_data != null)

            if (data[position].user_answer_data.size != 0) {
                holder.tvName.setTextColor(Color.parseColor("#FFFFFF"))
                holder.tvName.setBackgroundResource(R.drawable.circular_yellow)
            } else {
                holder.tvName.setTextColor(Color.parseColor("#666666"))
                holder.tvName.setBackgroundResource(R.drawable.circular_gray)
            }
        else {
            holder.tvName.setTextColor(Color.parseColor("#666666"))
            holder.tvName.setBackgroundResource(R.drawable.circular_gray)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Callers subclass these two abstract classes to receive the tapped position and a follow-up
     * call with no arguments.
     */
    abstract class MyMebPopCallBack {
        abstract fun callBack(position: Int)
    }

    abstract class MyMebPopCallBack1 {
        abstract fun callBack()
    }
}
