/*
 * Shows the options of a single-choice homework question as tappable rows labelled A to I, and
 * records the pick in answerUser, whose first element holds the chosen option_guid. Binding
 * highlights the row whose option_guid matches that answer. Tapping a row updates or creates the
 * answer, posts a FunctionAnswerEvent on the default EventBus, and rebinds all rows so the
 * highlight moves. answerUser is changed in place, so the caller's list holds the answer.
 */
package com.dormerel.jcstudentside.adapter.homework.type1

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

/**
 * 功能:作业答题布局1Adapter
 */
class HomeWorkType1Adapter(
        private val context: Context, private val data: List<HomeWorkBean.ResultDataBean.QuestionMapBean.OptionDataBean>,
        private var answerUser: MutableList<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean>)
    : RecyclerView.Adapter<HomeWorkType1Adapter.ViewHolder>() {

    /**
     * Labels cover positions 0 to 8 only, so the adapter expects at most nine options.
     */
    private var optionLabels: ArrayList<String> = arrayListOf("A", "B", "C", "D", "E", "F", "G", "H", "I");

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_review_mean);    //答案
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_review_item);    //选择按钮
        val v = itemView.findViewById<View>(R.id.hw_answer_line);          //底部线条
        val tvWord: TextView = itemView.findViewById(R.id.hw_answer_word);   //序列词
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_homework_list_type1, parent, false);
        return ViewHolder(view);
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the first answer is read; when there is no answer yet the comparison uses an empty
        // guid.
        val option_guid = if (!answerUser.isEmpty()) answerUser[0].option_guid else "";
        // Both branches set every view because holders are recycled and would otherwise keep
        // another row's colours.
        if (option_guid == data[position].option_guid) {        //选中
            holder.rl.setBackgroundResource(R.drawable.answer_button_blue);
            holder.tvWord.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tv.setTextColor(Color.parseColor("#FFFFFF"));
            holder.v.setBackgroundResource(R.color.white);
        } else {
            holder.rl.setBackgroundResource(R.drawable.answer_button_gray);
            holder.tvWord.setTextColor(Color.parseColor("#000000"));
            holder.tv.setTextColor(Color.parseColor("#000000"));
            holder.v.setBackgroundResource(R.color.black);
        }
        holder.tvWord.text = optionLabels[position];
        holder.tv.text = data[position].content;
        // Long option text gets a smaller font: content of 9 characters stays at 14sp, and 10 or
        // more drops to 12sp.
        if (data[position].content.length >= 10) {
            holder.tv.textSize = 12f;
        } else {
            holder.tv.textSize = 14f;
        }

        holder.rl.setOnClickListener {
            // An existing answer is overwritten rather than added to, which keeps one entry for
            // this question. The first tap instead adds a new bean carrying the option's content
            // and guid.
            if (!answerUser.isEmpty()) {
                answerUser[0].option_guid = data[position].option_guid;
            } else {
                val bean = HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean();
                bean.content = data[position].content;
                bean.option_guid = data[position].option_guid;
                answerUser.add(bean);
            }
            EventBus.getDefault().post(FunctionAnswerEvent(""));
            notifyDataSetChanged();
        }
    }

    override fun getItemCount(): Int = data.size;
}
