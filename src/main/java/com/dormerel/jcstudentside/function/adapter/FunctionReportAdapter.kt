/*
 * Shows the answers from a report as rows of item_work_report. Each row is numbered from 1 and has
 * its title, a score, a right or wrong mark and an optional question picture. Tapping the picture
 * opens it through PhotoViewer, and tapping the row opens AnalysisFunctionActivity for that
 * answer. The guid and class_guid given at construction go unchanged into every row's analysis
 * intent, and the list is fixed for the adapter's life.
 */
package com.dormerel.jcstudentside.function.adapter

import android.annotation.SuppressLint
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
import com.dormerel.jcstudentside.function.AnalysisFunctionActivity
import com.dormerel.jcstudentside.model.report.MyReportBean
import com.wanglu.photoviewerlibrary.PhotoViewer

/**
 * The context is cast to AppCompatActivity when the photo viewer starts, so the adapter must be
 * built with one.
 */
class FunctionReportAdapter(
    private val context: Context,
    private val data: List<MyReportBean>,
    private val guid: String,
    private val class_guid: String
) :
    RecyclerView.Adapter<FunctionReportAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView
        val tvScore: TextView
        val iv: ImageView
        val ll: LinearLayout
        val ivQ: ImageView

        init {
            tvName = itemView.findViewById(R.id.tv_hrn_name)
            tvScore = itemView.findViewById(R.id.tv_hrn_score)
            iv = itemView.findViewById(R.id.iv_hrn)
            ll = itemView.findViewById(R.id.ll_work_report)
            ivQ = itemView.findViewById(R.id.iv_wr_title)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_work_report, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The number is the position plus one, so position 0 with title T reads "   1、T". The
        // leading spaces indent the text.
        holder.tvName.text = "   " + (position + 1) + "、" + data[position].title
        holder.tvScore.text = data[position].score.toString()
        // Only the exact string "Y" counts as right, giving the hrn_r mark and a green score. Any
        // other value takes the wrong branch with hrn_w and a red score.
        if (data[position].isRight == "Y") {
            Glide.with(context).load(R.mipmap.hrn_r).into(holder.iv)
            holder.tvScore.setTextColor(Color.parseColor("#8AC85C"))
        } else {
            Glide.with(context).load(R.mipmap.hrn_w).into(holder.iv)
            holder.tvScore.setTextColor(Color.parseColor("#EA5A52"))
        }
        // A null imgUrl clears ivQ so it does not show a previous row's picture.
        if (data[position].imgUrl != null) {
            Glide.with(context)
                .load(Constant.mainImageUrl + data[position].imgUrl).into(holder.ivQ)
        } else {
            Glide.with(context).load(null as String?).into(holder.ivQ)
        }
        // The URL is rebuilt from data[position] when tapped. holder.iv is passed to
        // setClickSingleImg as its view argument.
        holder.ivQ.setOnClickListener {
            PhotoViewer.setClickSingleImg(
                Constant.mainImageUrl + data[position].imgUrl,
                holder.iv
            ).setShowImageViewInterface(object : PhotoViewer.ShowImageViewInterface {
                // PhotoViewer loads each image through this callback, which uses Glide with the
                // viewer ImageView's own context.
                override fun show(iv: ImageView, url: String) {
                    Glide.with(iv.context).load(url).into(iv)
                }
            }).start((context as AppCompatActivity))
        }

        holder.ll.setOnClickListener {
            val intent = Intent(
                context,
                AnalysisFunctionActivity::class.java
            )
            // fatherPosition and sonPosition go as "father" and "son", and the stored answer goes
            // as "choose". isFrom is fixed at 1 for every row from this adapter.
            intent.putExtra("father", data.get(position).fatherPosition)
            intent.putExtra("son", data.get(position).sonPosition)
            intent.putExtra("guid", guid)
            intent.putExtra("choose", data.get(position).answer)
            intent.putExtra("class_guid", class_guid)
            intent.putExtra("isFrom", 1)
            context.startActivity(intent)
        }

    }

    /**
     * The list never changes after construction, so the row count stays the same for the adapter's
     * life.
     */
    override fun getItemCount(): Int {
        return data.size
    }
}
