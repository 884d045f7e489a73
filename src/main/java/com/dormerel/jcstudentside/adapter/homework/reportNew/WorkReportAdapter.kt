/*
 * Shows a homework report as a RecyclerView list, one row per MyReportBean in data, in list order.
 * Each bound row shows a 1-based number, the HTML title, the score colored and iconed by
 * correctness, and an optional question image. Tapping the image opens it in PhotoViewer. Tapping
 * the row starts AnalysisActivity with that row's positions and answer, plus the ids and isFree
 * flag given to the constructor.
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

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.report.MyReportBean
import com.dormerel.jcstudentside.ui.activity.report.AnalysisActivity
import com.wanglu.photoviewerlibrary.PhotoViewer
import com.zzhoujay.richtext.RichText

/**
 * guid, class_guid, uid and isFree are never shown in the rows; they are only forwarded as extras
 * when a row is tapped.
 */
class WorkReportAdapter(
    private val context: Context,
    private val data: List<MyReportBean>,
    private val guid: String,
    private val class_guid: String,
    private val uid: String,
    private val isFree:Int
) :
    RecyclerView.Adapter<WorkReportAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_work_report, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position 0 shows as "1、", so numbering is 1-based and follows list order.
        holder.tvNumber.text = "${position + 1}、"
        RichText.fromHtml(data[position].title)
            .into(holder.tvName)
        holder.tvScore.text = data[position].score.toString()
        // Only the exact string "Y" counts as right; any other value, null included, gets the red
        // score and the wrong icon.
        if (data[position].isRight == "Y") {
            Glide.with(context).load(R.mipmap.hrn_r).into(holder.iv)
            holder.tvScore.setTextColor(Color.parseColor("#8AC85C"))
        } else {
            Glide.with(context).load(R.mipmap.hrn_w).into(holder.iv)
            holder.tvScore.setTextColor(Color.parseColor("#EA5A52"))
        }

        // Holders are recycled, so the else branch clears ivQ to keep an earlier row's image from
        // staying on this one.
        if (data[position].imgUrl != null)
            Glide.with(context)
                .load(Constant.mainImageUrl + data[position].imgUrl)
                .into(holder.ivQ)
        else
            Glide.with(context).clear(holder.ivQ)
        // The context must be an AppCompatActivity, because start casts it; a plain Context would
        // throw ClassCastException on tap.
        holder.ivQ.setOnClickListener(View.OnClickListener {
            PhotoViewer
                .setClickSingleImg(Constant.mainImageUrl + data[position].imgUrl, holder.iv)
                .setShowImageViewInterface(object : PhotoViewer.ShowImageViewInterface {
                    override fun show(iv: ImageView, url: String) {
                        Glide.with(iv.context).load(url).into(iv)
                    }
                })
                .start(context as AppCompatActivity)
        })

        //点击跳转到当前答案页面
        holder.ll.setOnClickListener(View.OnClickListener {
            val intent = Intent(context, AnalysisActivity::class.java)
            intent.putExtra("father", data[position].fatherPosition)
            intent.putExtra("son", data[position].sonPosition)
            intent.putExtra("guid", guid)
            intent.putExtra("choose", data[position].answer)
            intent.putExtra("uid", uid)
            intent.putExtra("class_guid", class_guid)
            // This adapter always sends isFrom as 1.
            intent.putExtra("isFrom",1)
            intent.putExtra("isFree", isFree)
            context.startActivity(intent)
        })

    }


    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tv_hrn_name)
        val tvScore = itemView.findViewById<TextView>(R.id.tv_hrn_score)
        val iv = itemView.findViewById<ImageView>(R.id.iv_hrn)
        val ll = itemView.findViewById<LinearLayout>(R.id.ll_work_report)
        val ivQ = itemView.findViewById<ImageView>(R.id.iv_wr_title)
        val tvNumber = itemView.findViewById<TextView>(R.id.tv_hrn_number)
    }
}
