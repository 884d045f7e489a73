/*
 * Lists score categories from an exam analysis, one row each, with the category name, total and
 * lost points and a circular progress ring. The ring colour cycles through three colour resources
 * by row. The ring value is the share of the total that the student scored, computed from the
 * string scores at bind time.
 */
package com.dormerel.jcstudentside.test.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.test.bean.StuExaminationAnalysisBean
import com.dormerel.jcstudentside.ui.view.CircularProgressView

class MtrtScoreAdapter(private val context: Context, data: List<StuExaminationAnalysisBean.ResultDataBean.CategoryListBean>) :
    RecyclerView.Adapter<MtrtScoreAdapter.ViewHolder>() {


    private var colorData: Array<Int> = arrayOf(
        R.color.progress1,
        R.color.progress2,
        R.color.progress3
    )
    private val data: List<StuExaminationAnalysisBean.ResultDataBean.CategoryListBean>

    init {
        this.data = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_mtr_score, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text = data.get(position).category_name
        // Row 4 gives 4 % 3 = 1, so it uses the second colour, and the pattern repeats every three
        // rows.
        when (position % 3) {
            0 -> holder.cpv.progColor = colorData[0]
            1 -> holder.cpv.progColor = colorData[1]
            2 -> holder.cpv.progColor = colorData[2]
        }

        val total: Int = data.get(position).total_score.toFloat()
                .toInt()
        // Both scores are parsed as floats and then truncated, and a non-numeric string makes
        // toFloat throw. Multiplying before dividing keeps integer precision: a score of 45.5 out
        // of 90 gives 45 * 100 / 90 = 50. A zero total yields 0 instead of dividing by zero.
        val rate: Int =
            if (total == 0) 0 else data.get(position).my_score.toFloat()
                .toInt() * 100 / total


        holder.cpv.setProgress(rate, 2000)

        holder.tvScore.text = data.get(position).total_score
        holder.tvLoss.text = data.get(position).loss_score
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv: TextView
        var cpv: CircularProgressView
        var tvScore: TextView
        val tvLoss: TextView

        init {
            tv = itemView.findViewById(R.id.tv_mtr_rate)
            cpv = itemView.findViewById(R.id.cpv_mtr)
            tvScore = itemView.findViewById(R.id.tv_mtr_all_score)
            tvLoss = itemView.findViewById(R.id.tv_mtr_loss_score)
        }

    }
}
