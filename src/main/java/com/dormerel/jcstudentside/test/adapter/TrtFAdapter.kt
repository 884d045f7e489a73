/*
 * Lists every question of an exam result, showing its number, average scoring rate, category and a
 * right-or-wrong icon. Each row decides correctness by joining the option ids the student chose,
 * joining the correct ones, and comparing the two strings. Tapping a row's tv6 view turns that
 * question's data into JSON and opens MyTestAnalysisActivity with it.
 */
package com.dormerel.jcstudentside.test.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.test.MyTestAnalysisActivity
import com.dormerel.jcstudentside.test.bean.ExaminationQuestionAnalysisBean

class TrtFAdapter(
    private val context: Context,
    data: List<ExaminationQuestionAnalysisBean.ResultDataBean>
) : RecyclerView.Adapter<TrtFAdapter.ViewHolder>() {

    private val data: List<ExaminationQuestionAnalysisBean.ResultDataBean>

    init {
        this.data = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_trt_f, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The number comes from the position, so row 0 shows question 1.
        holder.tv1.text = "第" + (position + 1) + "题"
        holder.tv2.text = data.get(position).avg_scoring_rate
        holder.tv4.text = data.get(position).category_name

        var userAnswer = ""

        // Ids are joined in list order with no separator, so the comparison depends on order. A
        // choice of [a, b] against a correct [b, a] gives ab versus ba and shows the wrong icon.
        for (i in 0 until data.get(position).user_answer_data.size) {
            userAnswer = userAnswer + data.get(position).user_answer_data.get(i).option_guid
        }

        var rightAnswer = ""


        for (i in 0 until data.get(position).right_option_data.size) {
            rightAnswer = rightAnswer + data.get(position).right_option_data.get(i).option_guid
        }

        if (userAnswer.equals(rightAnswer)) {
            Glide.with(context).load(R.mipmap.trf_r).into(holder.iv)
        } else {
            Glide.with(context).load(R.mipmap.trf_w).into(holder.iv)
        }

        holder.tv6.setOnClickListener({
            var intent = Intent(context, MyTestAnalysisActivity::class.java)
            // The whole question item, not only its id, travels as a JSON string in the data
            // extra.
            intent.putExtra("data", Gson().toJson(data.get(position)))
            context.startActivity(intent)
        })
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv1: TextView
        var tv2: TextView
        val tv4: TextView
        val iv: ImageView
        val tv6: TextView

        init {
            tv1 = itemView.findViewById(R.id.tv_trf1)
            tv2 = itemView.findViewById(R.id.tv_trf2)
            tv4 = itemView.findViewById(R.id.tv_trf4)
            iv = itemView.findViewById(R.id.iv_trf5)
            tv6 = itemView.findViewById(R.id.tv_trf6)
        }

    }


}
