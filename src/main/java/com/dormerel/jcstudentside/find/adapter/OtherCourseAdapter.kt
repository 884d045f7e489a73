/*
 * Shows other courses as cards with title, price, cover image and a nested list of tags built by
 * TagAdapter. Tapping the card or the tag list logs a tag record whose final code depends on the
 * price. It then stores the lesson's lid, prices and name through SharedPreferencesUtils and opens
 * NewCourseActivity with title, lid and protocol_url. A touch listener on the tag list turns a
 * finished tap that did not scroll into a click on the card.
 */
package com.dormerel.jcstudentside.find.adapter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.course.NewCourseActivity
import com.dormerel.jcstudentside.find.bean.NewLessonListBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils

import java.util.Objects

class OtherCourseAdapter(private val data: List<NewLessonListBean.ResultDataBean.LessonDataBean>, private val context: Context) :
    RecyclerView.Adapter<OtherCourseAdapter.ViewHolder>() {
     
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.item_other_course, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // A new TagAdapter is built on each bind from this lesson's tag_data, so a recycled row
        // never shows the previous lesson's tags.
        val tag_data = data[position].tag_data
        val tagAdapter = TagAdapter(tag_data,context)
        holder.tvTitle.text = data[position].title
        // dprice is converted to Int and divided by 100 with integer division, dropping the
        // remainder: 12999 shows as ￥129 and 99 as ￥0.
        val priceYuan = data[position].dprice.toInt() / 100
        holder.tvPrice.text = "￥$priceYuan"
      
        holder.itemView.setOnClickListener {
            // The test uses the same truncated value and is strictly greater: dprice 10100 gives
            // 101 and records the CKKCXQ code, while 10099 gives 100 and records the JPKCK code.
            if (data[position].dprice.toInt() / 100 > 100) {
                MyApplication.setTagRecord(
                    "", "今题-学习-查看" + data[position].title + "课程详情",
                    "ZY-" + Build.BRAND + "-JT-XX-CKKCXQ"
                )
            } else {
                MyApplication.setTagRecord(
                    "", "今题-学习-查看" + data[position].title + "课程详情",
                    "ZY-" + Build.BRAND + "-JT-XX-JPKCK"
                )
            }
            // As in the card handler of FreeCourseAdapter, lid is saved as is but sent in the
            // intent as a string.
            val intent = Intent(context, NewCourseActivity::class.java)
            SharedPreferencesUtils.saveLid(Objects.requireNonNull(context), data[position].lid)
            SharedPreferencesUtils.saveCourseOPrice(context, data[position].oprice)
            SharedPreferencesUtils.saveCourseDPrice(context, data[position].dprice)
            SharedPreferencesUtils.saveCourseName(context, data[position].title)
            intent.putExtra("title", data[position].title)
            intent.putExtra("lid", data[position].lid.toString())
            intent.putExtra("protocol_url", data[position].protocol_url)
            context.startActivity(intent)
        }
    
        // The tag list has its own click handler with the same steps as the card's, so both must
        // be changed together.
        holder.rv.setOnClickListener {
            if (data[position].dprice.toInt() / 100 > 100) {
                MyApplication.setTagRecord(
                    "", "今题-学习-查看" + data[position].title + "课程详情",
                    "ZY-" + Build.BRAND + "-JT-XX-CKKCXQ"
                )
            } else {
                MyApplication.setTagRecord(
                    "", "今题-学习-查看" + data[position].title + "课程详情",
                    "ZY-" + Build.BRAND + "-JT-XX-JPKCK"
                )
            }
            val intent = Intent(context, NewCourseActivity::class.java)
            SharedPreferencesUtils.saveLid(Objects.requireNonNull(context), data[position].lid)
            SharedPreferencesUtils.saveCourseOPrice(context, data[position].oprice)
            SharedPreferencesUtils.saveCourseDPrice(context, data[position].dprice)
            SharedPreferencesUtils.saveCourseName(context, data[position].title)
            intent.putExtra("title", data[position].title)
            intent.putExtra("lid", data[position].lid.toString())
            intent.putExtra("protocol_url", data[position].protocol_url)
            context.startActivity(intent)
        }
        holder.rv.adapter = tagAdapter
        // Taps on the tag list are forwarded to the whole item
        holder.rv.setOnTouchListener { _, motionEvent -> 
            if (motionEvent.action == MotionEvent.ACTION_UP && holder.rv.scrollState == RecyclerView.SCROLL_STATE_IDLE){
                // Only ACTION_UP while the tag list is idle counts, so a drag that scrolled the
                // tags does not open the course; performClick runs the card listener set above.
                holder.itemView.performClick()
            }
             // Returning false leaves the event unconsumed, so the nested RecyclerView still
             // receives it and can scroll.
             false
        }
        // The cover URL is built the same way as in FreeCourseAdapter, by appending jccl_image to
        // Constant.mainImageUrl, and is loaded asynchronously by Glide.
        Glide.with(context).load(Constant.mainImageUrl + data[position].jccl_image)
            .into(holder.iv)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Caches the row's views, including the nested tag RecyclerView, found once per inflation.
     */
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tv_other_course_title)
        var tvPrice: TextView = itemView.findViewById(R.id.tv_other_course_price)
        var rv: RecyclerView = itemView.findViewById(R.id.rv_tag)
        var rl: RelativeLayout = itemView.findViewById(R.id.rl_other_course)
        val iv: ImageView = itemView.findViewById(R.id.iv_other_lesson)
    }
}
