/*
 * Shows the options of a multi-select question as rows labelled A to I, and lets the student
 * toggle each one in and out of the caller's answerUser list. That list is edited in place, so the
 * selection outlives rebinds and the caller sees it. Each bind colours a row from the list, and
 * each tap changes the list and then redraws every row.
 */
package com.dormerel.jcstudentside.adapter.homework.type2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.homework.HomeWorkBean.ResultDataBean.QuestionMapBean

class HomeWorkType2Adapter(private val context: Context,
                           private val data: List<QuestionMapBean.OptionDataBean>,
                           private val answerUser: MutableList<QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean>) : RecyclerView.Adapter<HomeWorkType2Adapter.ViewHolder>() {

    /**
     * Labels are looked up by adapter position, so data may hold at most nine options.
     */
    private val optionLabels = arrayListOf("A、", "B、", "C、", "D、", "E、", "F、", "G、", "H、", "I、")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_homework_list_type1, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //初始化
        holder.rl.setBackgroundResource(R.drawable.answer_button_gray)
        if (!answerUser.isEmpty()) {
            for (i in answerUser.indices) {
                // An option counts as chosen when any stored answer has the same option_guid.
                if (data[position].option_guid == answerUser[i].option_guid) {
                    holder.rl.setBackgroundResource(R.drawable.answer_button_blue)
                    break
                }
            }
        }
        holder.tv.text = optionLabels[position] + data[position].content
        // Content of 10 or more characters is shown at 12sp, so a 12-character option gets 12sp
        // and a 9-character one keeps 14sp.
        if(data[position].content.length >= 10){
            holder.tv.textSize = 12f
        }else{
            holder.tv.textSize = 14f
        }
        // The tap toggles the option. The first answer with a matching guid is removed. If there
        // is none, a new answer is added with the option's content and guid. The full redraw then
        // recolours every row from the updated list.
        holder.rl.setOnClickListener {
            var exists = false
            //compare
            for (i in answerUser.indices) {
                if (data[position].option_guid == answerUser[i].option_guid) {
                    answerUser.removeAt(i)
                    exists = true
                    break
                }
            }
            if (!exists) {
                val bean = QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean()
                bean.content = data[position].content
                bean.option_guid = data[position].option_guid
                answerUser.add(bean)
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_review_mean)
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_review_item)

    }

}
