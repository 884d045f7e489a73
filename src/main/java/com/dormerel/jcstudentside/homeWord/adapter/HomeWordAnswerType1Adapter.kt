/*
 * Lists the options of a single-choice question and highlights the one whose guid matches the
 * first entry of the answer list. That list is the question bean's user_answer_data, shared with
 * HomeWordAnswerAdapter, so the choice outlives this adapter. A tap writes the choice into the
 * list, posts a FunctionAnswerEvent and rebinds all rows so the highlight moves.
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
import com.dormerel.jcstudentside.function.bean.FunctionAnswerEvent
import com.dormerel.jcstudentside.model.homework.HomeWorkBean

import org.greenrobot.eventbus.EventBus

class HomeWordAnswerType1Adapter(
    private val context: Context,
    private val data: List<HomeWorkBean.ResultDataBean.QuestionMapBean.OptionDataBean>,
    private var answerUser: MutableList<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean>
) : RecyclerView.Adapter<HomeWordAnswerType1Adapter.ViewHolder>() {
    private var optionLabels = arrayListOf("A", "B", "C", "D", "E", "F", "G", "H", "I")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_home_word_list_type1, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the first answer entry counts; an empty list yields a blank guid to compare
        // against.
        val result = if (!answerUser.isNullOrEmpty()) {
            answerUser[0].option_guid
        } else {
            ""
        }

        // The matching row is drawn yellow and every other row gray with black text, so each bind
        // fully resets a recycled row's colours.
        if (result == data[position].option_guid) {
            holder.rl.setBackgroundResource(R.drawable.shape_hwa_yellow)
            holder.tvWord.setTextColor(Color.parseColor("#F9991D"))
            holder.tv.setTextColor(Color.parseColor("#F9991D"))
            holder.v.setBackgroundResource(R.color.yellow)
        } else {
            holder.rl.setBackgroundResource(R.drawable.shape_hwa_gray)
            holder.tvWord.setTextColor(Color.parseColor("#000000"))
            holder.tv.setTextColor(Color.parseColor("#000000"))
            holder.v.setBackgroundResource(R.color.black)
        }

        holder.tvWord.text = optionLabels[position]
        holder.tv.text = data[position].content
        holder.rl.setOnClickListener {
            // An existing answer only has its option_guid replaced, leaving its content as first
            // set; an empty list gets a new bean with both guid and content.
            if (!answerUser.isNullOrEmpty()) {
                answerUser[0].option_guid = data[position].option_guid

            } else {
                val bean =
                    HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean()
                bean.content = data[position].content
                bean.option_guid = data[position].option_guid
                answerUser.add(bean)
            }
            // The event is posted after the list is updated, so a subscriber reading the answer
            // sees the new choice.
            EventBus.getDefault().post(
                FunctionAnswerEvent("")
            )
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Holder for one option row: label, text, background and divider line.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv = itemView!!.findViewById<TextView>(R.id.tv_review_mean)
        val rl = itemView!!.findViewById<RelativeLayout>(R.id.rl_review_item)
        val v = itemView!!.findViewById<View>(R.id.hw_answer_line)
        val tvWord = itemView!!.findViewById<TextView>(R.id.hw_answer_word)
    }

    abstract class HwaCallBack {
        abstract fun onCallBack(position: Int)
    }
}
