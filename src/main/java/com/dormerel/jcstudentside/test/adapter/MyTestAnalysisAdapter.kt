/*
 * Lists the answer options of one exam question, and each row shows the option's content beside a
 * letter label. The letter is picked purely by row position from a fixed array and is not taken
 * from the option data. The order of the supplied list therefore decides which option gets which
 * letter.
 */
package com.dormerel.jcstudentside.test.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.test.bean.ExaminationQuestionAnalysisBean

class MyTestAnalysisAdapter(
    private val context: Context,
    data: List<ExaminationQuestionAnalysisBean.ResultDataBean.OptionDataBean>
) : RecyclerView.Adapter<MyTestAnalysisAdapter.ViewHolder>() {

    /**
     * Labels are indexed by position, so position 2 shows C. A list with more than this array's 23
     * entries would throw on the extra rows.
     */
    private var optionAs: Array<String> = arrayOf(
        "A",
        "B",
        "C",
        "D",
        "E",
        "F",
        "G",
        "H",
        "I",
        "J",
        "H",
        "I",
        "J",
        "k",
        "L",
        "M",
        "N",
        "O",
        "P",
        "Q",
        "R",
        "S",
        "T"
    )
    private val data: List<ExaminationQuestionAnalysisBean.ResultDataBean.OptionDataBean>

    init {
        this.data = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_analysis, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text = data[position].content
        holder.tvWord.text = optionAs[position]

    }

    override fun getItemCount(): Int {
        return data.size
    }


    /**
     * This class is nested rather than inner, so it holds no reference to the adapter, and its
     * views are looked up once per holder.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv : TextView
        val rl : RelativeLayout
        val tvWord : TextView

        init {
            tv = itemView.findViewById(R.id.tv_review_mean)
            rl = itemView.findViewById(R.id.rl_review_item)
            tvWord = itemView.findViewById(R.id.hw_answer_word)
        }

    }


}
