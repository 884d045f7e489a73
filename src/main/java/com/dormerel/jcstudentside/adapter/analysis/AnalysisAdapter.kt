/*
 * Fills a RecyclerView with one item_analysis row per option in data, labelling each row with the
 * Constant.optionAs entry at the same position. Each ViewHolder looks up its five views once, when
 * the row is inflated. onBindViewHolder then gives the row one of three looks: green with the
 * right mark, red with the wrong mark, or gray with the mark hidden. Every look sets each
 * background, text color and mark visibility, so a recycled row carries nothing over from its
 * earlier position. rightGuid and chosenGuid are fixed when the adapter is built, so showing
 * another answer needs a new adapter.
 */
package com.dormerel.jcstudentside.adapter.analysis

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.report.ReportBean

/**
 * Colors each option row by comparing its option_guid with rightGuid and chosenGuid; matching
 * neither gives the gray row.
 */
class AnalysisAdapter(
    private val context: Context,
    private val data: List<ReportBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.OptionDataBean>,
    private val rightGuid: String,
    private val chosenGuid: String
) : RecyclerView.Adapter<AnalysisAdapter.ViewHolder>() {

    /**
     * Indexed by adapter position, so data must not hold more options than this array has entries,
     * or binding a later row throws ArrayIndexOutOfBoundsException.
     */
    private var optionAs: Array<String> = Constant.optionAs

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_review_mean)
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_review_item)
        val v: View = itemView.findViewById(R.id.hw_answer_line)
        val tvWord: TextView = itemView.findViewById(R.id.hw_answer_word)
        val ivResult: ImageView = itemView.findViewById(R.id.iv_hra_item_result)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row root its layout params.
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_analysis, parent, false)
        return ViewHolder(view)
    }

    /**
     * Example: options A to D, rightGuid matching B and chosenGuid matching C. A and D come out
     * gray, B green with the right mark, C red with the wrong mark. If chosenGuid matches B as
     * well, only B is colored, green.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The red look is applied first, and the nested check may overwrite all of it. When both
        // GUIDs match, two Glide loads target the same ImageView, and the later request (the right
        // mark) replaces the earlier one.
        if (chosenGuid == data[position].option_guid) {
            val img = R.mipmap.answer_word_right
            holder.ivResult.visibility = View.VISIBLE
            Glide.with(context).load(R.mipmap.answer_word_wrong).into(holder.ivResult)

            //背景红色
            holder.rl.setBackgroundResource(R.drawable.shape_hwa_red)
            holder.tvWord.setTextColor(Color.parseColor("#FD413A"))
            holder.tv.setTextColor(Color.parseColor("#FD413A"))
            holder.v.setBackgroundColor(Color.parseColor("#FD413A"))

            // An option matching rightGuid always ends green with the right mark, in either outer
            // branch; an option matching only chosenGuid ends red with the wrong mark.
            if (rightGuid == data[position].option_guid) {
                //用户选择的就是对的 ，连一个线 绿色
                holder.ivResult.visibility = View.VISIBLE
                Glide.with(context).load(img).into(holder.ivResult)
                holder.rl.setBackgroundResource(R.drawable.shape_hwa_green)
                holder.tvWord.setTextColor(Color.parseColor("#498F4C"))
                holder.tv.setTextColor(Color.parseColor("#498F4C"))
                holder.v.setBackgroundColor(Color.parseColor("#498F4C"))
            } else {
                //用户选择的不是对的  连一个线 红色
                holder.ivResult.visibility = View.VISIBLE
                Glide.with(context).load(R.mipmap.answer_word_wrong)
                    .into(holder.ivResult)
                holder.rl.setBackgroundResource(R.drawable.shape_hwa_red)
                holder.tvWord.setTextColor(Color.parseColor("#FD413A"))
                holder.tv.setTextColor(Color.parseColor("#FD413A"))
                holder.v.setBackgroundColor(Color.parseColor("#FD413A"))
            }
        } else {
            // Reached when this option was not the chosen one; the correct option still turns
            // green, so the answer shows even if nothing was picked.
            if (rightGuid == data[position].option_guid) {
                //选错了 过个对号 和 线 绿色
                val img = R.mipmap.answer_word_right
                holder.ivResult.visibility = View.VISIBLE
                Glide.with(context).load(img).into(holder.ivResult)

                holder.rl.setBackgroundResource(R.drawable.shape_hwa_green)
                holder.tvWord.setTextColor(Color.parseColor("#498F4C"))
                holder.tv.setTextColor(Color.parseColor("#498F4C"))
                holder.v.setBackgroundColor(Color.parseColor("#498F4C"))
            } else {
                //没有选你去 或者 选了不是对的  就是灰色
                holder.ivResult.visibility = View.GONE
                holder.rl.setBackgroundResource(R.drawable.shape_hwa_gray)
                holder.tvWord.setTextColor(Color.parseColor("#6e000000"))
                holder.tv.setTextColor(Color.parseColor("#333333"))
                holder.v.setBackgroundColor(Color.parseColor("#000000"))
            }
        }
        // Text and letter label come from the same position and are set after styling on every
        // path.
        holder.tv.text = data[position].content
        holder.tvWord.text = optionAs[position]
        holder.rl.setOnClickListener {

        }
    }

    override fun getItemCount(): Int {
        // An empty list shows no rows; nothing here limits the count to the length of optionAs.
        return data.size
    }
}
