/*
 * Lists the answered items of a report, with each row showing the word translation, its second
 * category name and its score. An icon and the score colour are chosen by whether the answer was
 * right. Tapping a row opens AnalysisActivity with that item's father and son positions and its
 * answer, together with the adapter's guid, class_guid and isFree.
 */
package com.dormerel.jcstudentside.adapter.homework.reportNew

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.report.MyReportBean
import com.dormerel.jcstudentside.ui.activity.report.AnalysisActivity

class WordReportAdapter(private val context: Context, private val data: List<MyReportBean>, private val guid: String, private val class_guid: String, private val isFree: Int) : RecyclerView.Adapter<WordReportAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_work_report_word, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        viewHolder.tvName.text = data[i].wordTranslation
        viewHolder.tvType.text = data[i].second_category_name
        // The score is shown in its plain string form, with no unit or percent sign.
        viewHolder.tvScore.text = data[i].score.toString()
        // Only the exact value "Y" counts as right, which gives the hrn_r icon and a green score;
        // every other value, null included, gives hrn_w and a red score.
        if (data[i].isRight == "Y") {
            Glide.with(context).load(R.mipmap.hrn_r).into(viewHolder.iv)
            viewHolder.tvScore.setTextColor(Color.parseColor("#8AC85C"))
        } else {
            Glide.with(context).load(R.mipmap.hrn_w).into(viewHolder.iv)
            viewHolder.tvScore.setTextColor(Color.parseColor("#EA5A52"))
        }
        viewHolder.ll.setOnClickListener {
            val intent = Intent(context, AnalysisActivity::class.java)
            // The father and son positions come from each item, so every row points the analysis
            // screen at its own entry.
            intent.putExtra("father", data[i].fatherPosition)
            intent.putExtra("son", data[i].sonPosition)
            intent.putExtra("guid", guid)
            intent.putExtra("choose", data[i].answer)
            intent.putExtra("class_guid", class_guid)
            // isFrom is a fixed 2 for every row of this list; only the positions and the answer
            // vary from row to row.
            intent.putExtra("isFrom", 2)
            intent.putExtra("isFree", isFree)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_hrn_name)
        val tvScore: TextView = view.findViewById(R.id.tv_hrn_score)
        val iv: ImageView = view.findViewById(R.id.iv_hrn)
        val ll: LinearLayout = view.findViewById(R.id.ll_work_report)
        val tvType: TextView = view.findViewById(R.id.tv_hrn_type)

    }
}
