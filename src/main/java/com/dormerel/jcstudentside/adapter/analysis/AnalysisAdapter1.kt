/*
 * Shows the options of one exam question as item_analysis rows in a RecyclerView, pairing each
 * option with the letter from Constant.optionAs at its position. The five views of a row are
 * cached in the ViewHolder when the row is inflated. Each bind chooses green with the right mark,
 * red with the wrong mark, or gray with no mark. Each path resets backgrounds, colors and mark
 * visibility, so reused rows never keep stale styling. The two GUIDs are constructor values and
 * cannot change for the adapter's lifetime.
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
import com.dormerel.jcstudentside.test.bean.ExaminationQuestionAnalysisBean

/**
 * Colors each exam option row from its option_guid against rightGuid and chosenGuid; with no match
 * the row stays gray.
 */
class AnalysisAdapter1(
    private val context: Context,
    private val data: List<ExaminationQuestionAnalysisBean.ResultDataBean.OptionDataBean>,
    private val rightGuid: String,
    private val chosenGuid: String
) : RecyclerView.Adapter<AnalysisAdapter1.ViewHolder>() {

    /**
     * Read with the row position as index, so a question with more options than this array holds
     * fails with ArrayIndexOutOfBoundsException during binding.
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
        // RecyclerView adds the inflated row itself, hence attachToRoot false; parent is passed
        // only so the root gets matching layout params.
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_analysis, parent, false)
        return ViewHolder(view)
    }

    /**
     * Example: four options with rightGuid on the second and chosenGuid on the fourth. Rows one
     * and three are gray, row two is green with the right mark, and row four is red with the wrong
     * mark. If no option matches chosenGuid, only the correct row is colored.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Red is written unconditionally here and then overwritten by the inner check when this
        // option is also correct. In that case the wrong-mark load is superseded by the right-mark
        // load into the same ImageView.
        if (chosenGuid == data[position].option_guid) {
            val img = R.mipmap.answer_word_right
            holder.ivResult.visibility = View.VISIBLE
            Glide.with(context).load(R.mipmap.answer_word_wrong).into(holder.ivResult)

            //背景红色
            holder.rl.setBackgroundResource(R.drawable.shape_hwa_red)
            holder.tvWord.setTextColor(Color.parseColor("#FD413A"))
            holder.tv.setTextColor(Color.parseColor("#FD413A"))
            holder.v.setBackgroundColor(Color.parseColor("#FD413A"))

            // Matching rightGuid always leaves the row green with the right mark, whether or not
            // chosenGuid matches; matching chosenGuid alone leaves it red with the wrong mark.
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
            // Option not chosen: the correct one is still marked green so the answer is visible
            // even when the student picked another option or none.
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
        // Set after the color logic on every path; content and label both use the current
        // position.
        holder.tv.text = data[position].content
        holder.tvWord.text = optionAs[position]
        holder.rl.setOnClickListener {

        }
    }

    override fun getItemCount(): Int {
        // With an empty list no rows are bound, so optionAs is never read.
        return data.size
    }
}
