/*
 * Binds report entries into rows that show a numbered title, a score, a marker image chosen by the
 * entry's isRight flag, and an optional question image loaded from Constant.mainImageUrl plus
 * imgUrl. Tapping the question image opens a full-screen PhotoViewer. Tapping the row opens
 * AnalysisRecordActivity with the adapter's guid, groupNumber and the row index.
 */
package com.dormerel.jcstudentside.find.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.find.activity.AnalysisRecordActivity
import com.dormerel.jcstudentside.model.report.MyReportBean
import com.wanglu.photoviewerlibrary.PhotoViewer

class FlkReportAdapter(
    private val context: Context,
    private val data: List<MyReportBean>,
    private val guid: String,
    private val groupNumber: String
) :
    RecyclerView.Adapter<FlkReportAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_work_report, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Numbering is one-based, so the entry at position 0 shows as "   1、" followed by its
        // title.
        holder.tvName.text = "   ${position + 1}、${data[position].title}"
        holder.tvScore.text = data[position].score.toString()

        // Only the exact string "Y" takes the first marker and score colour; any other value, null
        // included, takes the second.
        if (data[position].isRight == "Y") {
            Glide.with(context).load(R.mipmap.hrn_r).into(holder.iv)
            holder.tvScore.setTextColor(Color.parseColor("#8AC85C"))
        } else {
            Glide.with(context).load(R.mipmap.hrn_w).into(holder.iv)
            holder.tvScore.setTextColor(Color.parseColor("#EA5A52"))
        }
        if (data[position].imgUrl != null) {
            Glide.with(context).load(Constant.mainImageUrl + data[position].imgUrl)
                .into(holder.ivQ)
        } else {
            // Rows are recycled, so the pending Glide load and the drawable are cleared to keep an
            // earlier entry's image off a row whose entry has no imgUrl.
            Glide.with(context).clear(holder.ivQ)
            holder.ivQ.setImageDrawable(null)
        }
        holder.ivQ.setOnClickListener {
            PhotoViewer.setClickSingleImg(
                Constant.mainImageUrl + data[position].imgUrl,
                holder.iv
            ).setShowImageViewInterface(object : PhotoViewer.ShowImageViewInterface {
                override fun show(iv: ImageView, url: String) {
                    Glide.with(iv.context).load(url).into(iv)
                }
            })
                .start(context as AppCompatActivity)
        }
        holder.ll.setOnClickListener {
            val intent = Intent(context, AnalysisRecordActivity::class.java)
            intent.putExtra("detail_guid", guid)
            intent.putExtra("group_number", groupNumber)
            // "father" carries the zero-based row index, and class_guid is always "-1" from this
            // list.
            intent.putExtra("class_guid", "-1")
            intent.putExtra("father", position)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvName: TextView = itemView.findViewById(R.id.tv_hrn_name)
        val tvScore: TextView = itemView.findViewById(R.id.tv_hrn_score)
        val iv: ImageView = itemView.findViewById(R.id.iv_hrn)
        val ll: LinearLayout = itemView.findViewById(R.id.ll_work_report)
        val ivQ: ImageView = itemView.findViewById(R.id.iv_wr_title)

    }
}
