/*
 * Shows one row per answered question with a right/wrong icon, the score, and either the typed
 * answer or an answer image, and opens that image full screen on tap. onBindViewHolder picks the
 * icon and score colour from user_is_right, then picks text or image mode from category_id. In
 * image mode it shows the first teacher image if one exists, else the first answer image, else
 * hides the image view. The tap handler repeats the same order and passes the chosen URL to
 * openImg. openImg hands it to PhotoViewer with a Glide loader. Each stored url is relative and is
 * prefixed with Constant.mainImageUrl.
 */
package com.dormerel.jcstudentside.excellentHomework.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.report.NewReportBean
import com.wanglu.photoviewerlibrary.PhotoViewer

/**
 * data is read by index only; every image lookup goes through data[position] again rather than
 * caching the item.
 */
class EhwReportTwoAdapter(private val context: Context, private val data: List<NewReportBean.ResultDataBean.WordMapBean>) : RecyclerView.Adapter<EhwReportTwoAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_homework_report_two_eh, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the exact value "Y" counts as correct; any other value, including null, takes the
        // wrong branch with the other icon and colour.
        if (data[position].user_is_right == "Y") {
            Glide.with(context).load(R.mipmap.hrn_r).into(holder.ivRight)
            holder.tvScore.setTextColor(Color.parseColor("#8AC85C"))
        } else{
            Glide.with(context).load(R.mipmap.hrn_w).into(holder.ivRight)
            holder.tvScore.setTextColor(Color.parseColor("#EA5A52"))
        }

        // The score is turned into text with a fixed suffix, so a score of 5 shows as "5" followed
        // by that suffix.
        holder.tvScore.text = data[position].score.toString() + "分"

        // Categories 7 and 8 are answered with images; the teacher's image takes precedence over the student's
        if (data[position].category_id == 7 || data[position].category_id == 8) {
            holder.tvUser.visibility = View.GONE
            holder.iv.visibility = View.VISIBLE

            // Examples: a null teacher list with two answer images loads the first answer image.
            // An empty teacher list with an empty answer list hides the view. A teacher list with
            // any image always wins over the answer list.
            if (data[position].teacher_img_list != null) {
                if (data[position].teacher_img_list.size > 0) {
                    Glide.with(context).load(Constant.mainImageUrl + data[position].teacher_img_list[0].url).into(holder.iv)
                } else if (data[position].answer_img_list != null) {
                    if (data[position].answer_img_list.size > 0) {
                        Glide.with(context).load(Constant.mainImageUrl + data[position].answer_img_list[0].url).into(holder.iv)
                    } else {
                        holder.iv.visibility = View.GONE
                    }
                } else {
                    holder.iv.visibility = View.GONE
                }
            } else if (data[position].answer_img_list != null) {
                if (data[position].answer_img_list.size > 0) {
                    Glide.with(context).load(Constant.mainImageUrl + data[position].answer_img_list[0].url).into(holder.iv)
                } else{
                    holder.iv.visibility = View.GONE
                }
            } else {
                holder.iv.visibility = View.GONE
            }

        } else{
            // Text mode hides the image view; a GONE view gets no taps, so the click handler below
            // has no effect for these rows.
            holder.iv.visibility = View.GONE
            holder.tvUser.visibility = View.VISIBLE
            // Any exception while reading answer_detail is caught and ignored, and the text view
            // keeps whatever it held before.
            try {
                holder.tvUser.text = data[position].answer_detail
            } catch (e: Exception) {

            }
        }

        // This uses the same teacher-then-answer order as the display above, so the opened image
        // matches the one shown. When neither list has an image, the tap does nothing.
        holder.iv.setOnClickListener { view ->
            if (data[position].teacher_img_list != null) {
                if (data[position].teacher_img_list.size > 0) {
                    openImg(Constant.mainImageUrl + data[position].teacher_img_list[0].url, holder.iv)
                } else if (data[position].answer_img_list != null) {
                    if (data[position].answer_img_list.size > 0) {
                        openImg(Constant.mainImageUrl + data[position].answer_img_list[0].url, holder.iv)
                    }
                }
            } else if (data[position].answer_img_list != null) {
                if (data[position].answer_img_list.size > 0) {
                    openImg(Constant.mainImageUrl + data[position].answer_img_list[0].url, holder.iv)
                }
            }
        }

    }

    /**
     * setClickSingleImg takes the URL and the tapped view. The callback loads the URL with Glide
     * into the ImageView the viewer supplies. The start call casts context, so the adapter's
     * context must be an AppCompatActivity.
     */
    private fun openImg(url: String, iv: ImageView) {
        PhotoViewer.setClickSingleImg(
                url,
                iv
        )
                .setShowImageViewInterface(object : PhotoViewer.ShowImageViewInterface {
                    override fun show(iv: ImageView, url: String) {
                        Glide.with(iv.context).load(url).into(iv)
                    }

                })
                .start((context as AppCompatActivity))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Holds the row's views so each is looked up once per inflated row.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvScore: TextView = itemView.findViewById(R.id.tv_hrn_score)
        val tvUser: TextView = itemView.findViewById(R.id.tv_user_choose)
        val iv: ImageView = itemView.findViewById(R.id.iv_hr_item)
        val ivRight: ImageView = itemView.findViewById(R.id.iv_hrn)
    }
}
