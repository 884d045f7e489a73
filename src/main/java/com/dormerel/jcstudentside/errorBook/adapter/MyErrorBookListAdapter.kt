/*
 * Shows a list of error-book questions, each as a title, a category label and a block of option
 * text that is built while binding. Items whose child_flag is "Y" are shown as their numbered
 * sub-questions, each followed by its options. Other items list their own options. Option labels
 * come from Constant.optionAs, picked by the option's index.
 */
package com.dormerel.jcstudentside.errorBook.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.errorBook.bean.MebDlBean

class MyErrorBookListAdapter(private val context: Context, private val data: List<MebDlBean.ResultDataBean.WordMapBean>) : RecyclerView.Adapter<MyErrorBookListAdapter.ViewHolder>() {
    /**
     * Labels are taken by option index, so a question with more options than optionAs has entries
     * throws an index exception during bind.
     */
    private var optionAs: Array<String> = Constant.optionAs

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tv_meb_dl_title)
        val tvContent = itemView.findViewById<TextView>(R.id.tv_meb_dl_content)
        val tvType = itemView.findViewById<TextView>(R.id.tv_meb_dl_type)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_meb_dl, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the exact string "Y" selects the sub-question layout; any other value takes the
        // flat branch.
        if (data[position].child_flag == "Y") {
            var optionSize: Int
            var content = ""
            for (i in 0 until data[position].son_question_data.size) {
                optionSize = data[position].son_question_data[i].option_data.size
                // Each part starts with two newlines, so the text opens with blank lines; e.g.
                // sub-question 1 with two options gives "\n\n第1问
                // <title>\n\n<optionAs[0]>：<content>\n\n<optionAs[1]>：<content>".
                content += ("\n\n" + "第" + (i + 1) + "问  "+ data[position].son_question_data[i].title)

                for (j in 0 until optionSize) {
                    content = content + "\n\n" + optionAs[j] + "：" + data[position].son_question_data[i].option_data[j].content
                }
            }
            holder.tvContent.text = content
            holder.tvName.text = data[position].title
        } else {

            var content = ""
            // The text is rebuilt on every bind because recycled holders keep the previous item's
            // text; an item with no options gets an empty string.
            for (i in 0 until data[position].option_data.size) {
                content = content + "\n\n" + optionAs[i] + "：" + data[position].option_data[i].content
            }
            holder.tvName.text = data[position].title
            holder.tvContent.text = content
        }
        holder.tvType.text = data[position].category_name
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
