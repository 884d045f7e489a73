package com.dormerel.jcstudentside.find.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.find.bean.ListenTrainingRecordDetailFormatBean

/**
 * Lists one question's options for review, colouring each option by whether it matches rightGuid,
 * chosenGuid or neither.
 */
class AnalysisFLAdapter(
        private val context: Context,
        private val data: List<ListenTrainingRecordDetailFormatBean.ResultDataBean.QuestionMapBean.OptionDataBean>,
        private val rightGuid: String,
        private val chosenGuid: String
) :
        RecyclerView.Adapter<AnalysisFLAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_analysis, parent, false)
        return ViewHolder(inflate)
    }


    /**
     * An option equal to rightGuid always gets the right background, even when it also equals
     * chosenGuid. An option equal only to chosenGuid gets the wrong one, and any other option is
     * neutral. Every branch sets a background, so a reused row never keeps an old colour.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (chosenGuid == data[position].option_guid) {
            holder.rl.setBackgroundResource(R.drawable.shape_gray_wrong)
            if (rightGuid == data[position].option_guid) {
                holder.rl.setBackgroundResource(R.drawable.shape_gray_right)
            } else {
                holder.rl.setBackgroundResource(R.drawable.shape_gray_wrong)
            }
        } else {
            if (rightGuid == data[position].option_guid) {
                holder.rl.setBackgroundResource(R.drawable.shape_gray_right)
            } else {
                holder.rl.setBackgroundResource(R.drawable.shape_gray_three)

            }
        }

        holder.tv.text = data[position].content

        holder.rl.setOnClickListener {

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
