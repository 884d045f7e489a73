package com.dormerel.jcstudentside.adapter.homework.type6

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.homework.HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.OptionDataBean
import com.dormerel.jcstudentside.model.homework.HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean

/**
 * Single-choice option list. The chosen answer lives only in answerUser[0], a list shared with the
 * caller and changed in place here.
 */
class HomeWorkType6ListAdapter(
    private val context: Context,
    private val data: List<OptionDataBean>,
    private val answerUser: MutableList<UserAnswerDataBean>
) : RecyclerView.Adapter<HomeWorkType6ListAdapter.ViewHolder>() {

    /**
     * Labels are picked by position, so only positions 0 to 19 have a letter.
     */
    private val optionLabels = arrayListOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_homework_list_type1, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the first stored answer is read. Any later entries are ignored.
        val option_guid: String = if (answerUser.isNotEmpty()) {
            answerUser[0].option_guid
        } else {
            ""
        }
        // Both branches set every view because holders are reused and would otherwise keep the
        // previous row's colours.
        if (option_guid == data[position].option_guid) {
            holder.rl.setBackgroundResource(R.drawable.answer_button_blue)
            holder.tvTitle.setTextColor(Color.parseColor("#FFFFFF"))
            holder.v.setBackgroundColor(Color.parseColor("#FFFFFF"))
            holder.tv.setTextColor(Color.parseColor("#FFFFFF"))

        } else {
            holder.rl.setBackgroundResource(R.drawable.answer_button_gray)
            holder.tvTitle.setTextColor(Color.parseColor("#000000"))
            holder.v.setBackgroundColor(Color.parseColor("#000000"))
            holder.tv.setTextColor(Color.parseColor("#000000"))
        }
        holder.tvTitle.text = optionLabels[position]
        holder.tv.text = data[position].content
        // An existing answer gets only its guid replaced, and its content is left as it was. With
        // no answer yet, one is created with both guid and content. Rebinding every row moves the
        // highlight.
        holder.rl.setOnClickListener {
            if (answerUser.isNotEmpty()) {
                val userAnswer = answerUser[0]
                userAnswer.option_guid = data[position].option_guid
                notifyDataSetChanged()
            } else {
                val bUser = UserAnswerDataBean()
                bUser.content = data[position].content
                bUser.option_guid = data[position].option_guid
                answerUser.add(bUser)
            }
            this.notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_review_mean)
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_review_item)
        val v: View = itemView.findViewById(R.id.hw_answer_line)
        val tvTitle: TextView = itemView.findViewById(R.id.hw_answer_word)
    }

}
