/*
 * Lists the answer options of one listening question and lets the user pick one by tapping. The
 * choice lives in answerUser, a mutable list supplied by the caller: only its first entry is read,
 * and a tap either overwrites that entry's option_guid and content or appends a new entry when the
 * list is empty. Each bind compares the row's option_guid with the stored one to paint the row
 * blue with white text or gray with black text. Each tap refreshes the whole list so the highlight
 * follows the choice.
 */
package com.dormerel.jcstudentside.find.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.find.bean.ListenTrainingQuestionListBean
import com.dormerel.jcstudentside.model.homework.HomeWorkBean

/**
 * answerUser is changed in place, so the caller sees the chosen option in its own list without any
 * callback.
 */
class ListenAnswerTypeAdapter(
    private val context: Context,
    private val data: List<ListenTrainingQuestionListBean.ResultDataBean.QuestionListBean.OptionListBean>,
    private val answerUser: MutableList<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean>
) :
    RecyclerView.Adapter<ListenAnswerTypeAdapter.ViewHolder>() {

    /**
     * Labels are taken by row index, so data must not hold more options than Constant.optionAs has
     * entries.
     */
    private var optionLabels: Array<String> = Constant.optionAs
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.item_homework_list_type1, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Read fresh on every bind, so after a refresh every row is repainted against the latest
        // choice.
        val chosenGuid: String = if (answerUser.isNotEmpty()) answerUser[0].option_guid else ""
        // Both branches set all four visuals, because a recycled holder would otherwise keep the
        // previous row's blue or gray styling.
        if (chosenGuid == data[position].option_guid) {
            holder.rl.setBackgroundResource(R.drawable.answer_button_blue)
            holder.tvWord.setTextColor(Color.parseColor("#FFFFFF"))
            holder.tv.setTextColor(Color.parseColor("#FFFFFF"))
            holder.v.setBackgroundResource(R.color.white)
        } else {
            holder.rl.setBackgroundResource(R.drawable.answer_button_gray)
            holder.tvWord.setTextColor(Color.parseColor("#000000"))
            holder.tv.setTextColor(Color.parseColor("#000000"))
            holder.v.setBackgroundResource(R.color.black)
        }
        // Row 2, for example, shows optionAs[2] beside its content.
        holder.tvWord.text = optionLabels[position]
        holder.tv.text = data[position].content
        holder.rl.setOnClickListener {
            // An existing answer is overwritten (guid and content), so a new tap replaces the choice.
            // With no answer yet, one is appended holding the content and guid. A full refresh
            // repaints both the old and the new highlight.
            if (answerUser.isNotEmpty()) {
                answerUser[0].option_guid = data[position].option_guid
                answerUser[0].content = data[position].content
                this.notifyDataSetChanged()
            } else {
                // A fresh bean from the default constructor gets only content and option_guid set
                // here.
                val userAnswerDataBean =
                    HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean()
                userAnswerDataBean.content = data[position].content
                userAnswerDataBean.option_guid = data[position].option_guid
                answerUser.add(userAnswerDataBean)
            }
            this.notifyDataSetChanged()
        }

    }

    override fun getItemCount(): Int {
        // One row per option in data.
        return data.size
    }

    /**
     * Holds the option text, the clickable background, the divider line and the label view.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(
            itemView
        ) {
        val tv: TextView = itemView.findViewById(R.id.tv_review_mean)
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_review_item)
        val v: View = itemView.findViewById(R.id.hw_answer_line)
        val tvWord: TextView = itemView.findViewById(R.id.hw_answer_word)
    }
}
