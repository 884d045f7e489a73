/*
 * Binds a list of lesson entries to a RecyclerView, showing one wide image per row. Tapping an
 * image records a tag event and writes the lesson's id, both prices and title through
 * SharedPreferencesUtils. It then starts NewCourseActivity with the title, the lid as a string and
 * the protocol url as extras.
 */
package com.dormerel.jcstudentside.course.adapter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.course.NewCourseActivity
import com.dormerel.jcstudentside.find.bean.NewLessonListBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils

/**
 * The list is held by reference and read by position both at bind time and again when a row is
 * tapped.
 */
class CoursePersonalAdapter(
    private val data: List<NewLessonListBean.ResultDataBean.LessonDataBean>,
    private val context: Context
) : RecyclerView.Adapter<CoursePersonalAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating against the parent applies the layout_ attributes on the item's root view.
        val view = LayoutInflater.from(context).inflate(R.layout.item_personal_course, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row image URL is Constant.mainImageUrl joined with the lesson's jccl_wide_image
        // path.
        Glide.with(context).load(Constant.mainImageUrl+data[position].jccl_wide_image).into(holder.iv)
        Log.d("cxzkclxzkczcx", data[position].jccl_wide_image)
        // The click lambda captures the position passed to this bind, and reads data at that index
        // when tapped.
        holder.iv.setOnClickListener {
            // The record label embeds the lesson title, and the code string embeds Build.BRAND.
            MyApplication.setTagRecord("", "今题-学习-查看" +data[position].title+"课程", "ZY-"+ Build.BRAND+"-JT-XX-CKKCXQ")

            val intent=Intent(context, NewCourseActivity::class.java)
            // Lesson id, original and discount prices and title are stored before the new screen
            // opens.
            SharedPreferencesUtils.saveLid(context,data[position].lid)
            SharedPreferencesUtils.saveCourseOPrice(context,data[position].oprice)
            SharedPreferencesUtils.saveCourseDPrice(context,data[position].dprice)
            SharedPreferencesUtils.saveCourseName(context,data[position].title)
            intent.putExtra("title",data[position].title)
            // The lid goes into the extras as a String, while saveLid receives the raw value.
            intent.putExtra("lid",data[position].lid.toString())
            intent.putExtra("protocol_url",data[position].protocol_url)
            context.startActivity(intent)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv: ImageView = itemView.findViewById(R.id.iv_pc)
    }
}
