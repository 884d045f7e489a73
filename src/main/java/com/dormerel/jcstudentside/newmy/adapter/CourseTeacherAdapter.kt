/*
 * Shows one RecyclerView row per teacher entry of a lesson class. Each row is inflated from
 * item_course_teacher and filled with the role name, the real name and an avatar image. The caller
 * supplies the list and the context. Row count follows the list's current size, so changes to that
 * list appear only after the adapter is notified.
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
import com.dormerel.jcstudentside.newmy.databean.UserLessonClassListBean

class CourseTeacherAdapter(private val data: MutableList<UserLessonClassListBean.ResultDataBean.ClassDataBean.TeacherDataBean>, private val context:Context): RecyclerView.Adapter<CourseTeacherAdapter.ViewHolder>()  {
    /**
     * Looks up the three views once when the holder is created, so each later bind only assigns
     * values.
     */
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val role: TextView =itemView.findViewById(R.id.tv_role)
        val teacherName: TextView =itemView.findViewById(R.id.tv_teacherName)
        val head: ImageView =itemView.findViewById(R.id.iv_teacher)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_course_teacher, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.role.text=data[position].roleName
        holder.teacherName.text=data[position].realName
        // The avatar URI is the mainImageUrl prefix joined directly to teacherAvatar with no
        // separator added, so the stored avatar value must already fit onto that prefix.
        val uri = Uri.parse(Constant.mainImageUrl+data[position].teacherAvatar)
        holder.head.setImageURI(uri)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
