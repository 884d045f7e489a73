/*
 * Fills one row per scheduled lesson with two status badges, the course name, the time span, and
 * the date with its weekday. One badge is chosen from lesson_type and the other from learn_type,
 * each mapped by a when block to fixed Chinese labels, backgrounds and, for the second badge, text
 * colours. Dates and times are reformatted through TimeUtil.getDateToTime, while week_name is
 * shown as sent.
 */
package com.dormerel.jcstudentside.newmy.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.newmy.databean.UserLessonClassDetailBean
import com.dormerel.jcstudentside.tool.TimeUtil

class CourseDataAdapter(private val data:MutableList<UserLessonClassDetailBean.ResultDataBean.CourseDataBean>,private val context: Context): RecyclerView.Adapter<CourseDataAdapter.ViewHolder>() {
    inner class ViewHolder(view:View):RecyclerView.ViewHolder(view){
        val day=view.findViewById<TextView>(R.id.tv_day)
        val weekday=view.findViewById<TextView>(R.id.tv_weektime)
        val classState=view.findViewById<TextView>(R.id.tv_class_state)
        val lessonState=view.findViewById<TextView>(R.id.tv_lesson_state)
        val title =view.findViewById<TextView>(R.id.tv_class_name)
        val time =view.findViewById<TextView>(R.id.tv_class_time)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseDataAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_course_data,parent,false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: CourseDataAdapter.ViewHolder, position: Int) {
        // "1" and "2" share the green shape and differ only in label, while "3" switches to the
        // red shape. Any other value leaves this badge as it was last set on the holder.
        when(data[position].lesson_type){
            "1"->{
                holder.classState.setText("未开始")
                holder.classState.setBackgroundResource(R.drawable.shape_green_course)
            }
            "2"->{
                holder.classState.setText("进行中")
                holder.classState.setBackgroundResource(R.drawable.shape_green_course)
            }
            "3"->{
                holder.classState.setText("已结束")
                holder.classState.setBackgroundResource(R.drawable.shape_red_course)
            }
        }
        // "-1" and "3" both use red text and the red stroke with different labels, and "2" uses
        // grey #999999 text with the grey stroke. Unmatched values leave the badge as it was last
        // set on this holder.
        when(data[position].learn_type){
            "-1"->{
                holder.lessonState.setText("未开始")
                holder.lessonState.setTextColor(Color.RED)
                holder.lessonState.setBackgroundResource(R.drawable.shape_stroke_red_bg)
            }
             "3"->{
                holder.lessonState.setText("未上课")
                holder.lessonState.setTextColor(Color.RED)
                holder.lessonState.setBackgroundResource(R.drawable.shape_stroke_red_bg)
            }
            "2"->{
                holder.lessonState.setText("已上课")
                holder.lessonState.setTextColor(Color.parseColor("#999999"))
                holder.lessonState.setBackgroundResource(R.drawable.shape_stroke_gray_bg)
            }
        }
        holder.title.setText(data[position].course_name);
        // Both ends go through the same pair of patterns and are joined with "~", so start and end
        // always read in one format.
        holder.time.setText(TimeUtil.getDateToTime(data[position].start_time,"yyyy-MM-dd HH:mm:ss","HH:mm")+"~"+TimeUtil.getDateToTime(data[position].end_time,"yyyy-MM-dd HH:mm:ss","HH:mm"))
        holder.weekday.setText(data[position].week_name)
        // The day comes from start_day alone, reformatted with its own date-only pattern pair,
        // independent of the start_time used above.
        holder.day.setText(TimeUtil.getDateToTime(data[position].start_day,"yyyy-MM-dd","MM月dd日"))

    }

    override fun getItemCount(): Int {
        return data.size
    }
}
