/*
 * Shows free courses as a list of cards, binding each lesson's title, service text and cover image
 * from the list given at construction. A tap on either the card or its button logs a tag record
 * through MyApplication, writes the lesson's lid, original price, discounted price and name
 * through SharedPreferencesUtils, and then opens NewCourseActivity with title, lid and
 * protocol_url as extras. The preference writes are issued before startActivity is called.
 */
package com.dormerel.jcstudentside.find.adapter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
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

/**
 * The adapter keeps a reference to the given list; getItemCount and every bind and click read it
 * directly by index, so the owner must notify the adapter after changing it.
 */
class FreeCourseAdapter(private val data: List<NewLessonListBean.ResultDataBean.LessonDataBean>, private val context: Context) :
    RecyclerView.Adapter<FreeCourseAdapter.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // The parent is passed with attachToRoot false, so the row gets the RecyclerView's layout
        // params while RecyclerView itself attaches the view.
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.item_free_course, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        holder.tvTitle.text = data[position].title
        // The tag text comes from the lesson's service field.
        holder.tvTag.text = data[position].service
        // The button and the whole card run identical steps, so a change to one handler must be
        // copied to the other.
        holder.btn.setOnClickListener {
            MyApplication.setTagRecord(
                "", "今题-学习-查看" + data[position].title + "课程",
                "ZY-" + Build.BRAND + "-JT-XX-CKKCXQ"
            )
            val intent = Intent(context, NewCourseActivity::class.java)
            // lid is stored as is, but the intent carries it as a string via toString, so a lid of
            // 42 arrives as the extra "42".
            SharedPreferencesUtils.saveLid(Objects.requireNonNull(context), data[position].lid)
            SharedPreferencesUtils.saveCourseOPrice(context, data[position].oprice)
            SharedPreferencesUtils.saveCourseDPrice(context, data[position].dprice)
            SharedPreferencesUtils.saveCourseName(context, data[position].title)
            intent.putExtra("title", data[position].title)
            intent.putExtra("lid", data[position].lid.toString())
            intent.putExtra("protocol_url", data[position].protocol_url)
            context.startActivity(intent)
        }
        holder.itemView.setOnClickListener {
            MyApplication.setTagRecord(
                "", "今题-学习-查看" + data[position].title + "课程",
                "ZY-" + Build.BRAND + "-JT-XX-CKKCXQ"
            )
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
        // The image path is appended to Constant.mainImageUrl by plain concatenation, so
        // jccl_image must hold only the part after that base; Glide loads it asynchronously into
        // iv.
        Glide.with(context).load(Constant.mainImageUrl + data[position].jccl_image).into(holder.iv)

    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Looks up the four views once per inflated row so binds reuse them.
     */
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tv_other_course_title)
        val iv: ImageView = itemView.findViewById(R.id.iv_other_lesson)
        val tvTag: TextView = itemView.findViewById(R.id.tv_tag)
        val btn: Button = itemView.findViewById(R.id.btn_fc)
    }
}
