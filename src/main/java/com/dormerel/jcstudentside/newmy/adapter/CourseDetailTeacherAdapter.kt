/*
 * Binds each teacher of a class detail to a row showing role_name, real_name and an avatar image.
 * The avatar URI is built by appending teacher_avatar to Constant.mainImageUrl and is handed to
 * the ImageView with setImageURI.
 */
package com.dormerel.jcstudentside.newmy.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.newmy.databean.UserLessonClassDetailBean

class CourseDetailTeacherAdapter(private val data:List<UserLessonClassDetailBean.ResultDataBean.TeacherDataBean>, private val context: Context): RecyclerView.Adapter<CourseDetailTeacherAdapter.ViewHolder>() {
    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val role=view.findViewById<TextView>(R.id.tv_role)
        val teacherName=view.findViewById<TextView>(R.id.tv_teacherName)
        val head=view.findViewById<ImageView>(R.id.iv_teacher)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseDetailTeacherAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_course_teacher,parent,false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: CourseDetailTeacherAdapter.ViewHolder, position: Int) {
        holder.role.setText(data[position].role_name)
        holder.teacherName.setText(data[position].real_name)
        // The combined string is what gets parsed, with no separator added between the prefix and
        // teacher_avatar.
        val uri = Uri.parse(Constant.mainImageUrl+data[position].teacher_avatar)
        holder.head.setImageURI(uri);
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
