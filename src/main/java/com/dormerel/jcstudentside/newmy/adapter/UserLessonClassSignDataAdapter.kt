/*
 * Lists the sign-in records of a lesson class, one row per course entry. lesson_type and
 * learn_type codes become status labels and styles. Start and end times arrive as "yyyy-MM-dd
 * HH:mm:ss" strings. They are parsed with sdf, then re-formatted as a day with sdf1 and as hours
 * with sdf2. Each holder keeps the lesson-state view's original colors and background, so a
 * recycled row that was styled red can be set back.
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
import com.dormerel.jcstudentside.newmy.databean.UserLessonClassSignDataBean

import java.text.SimpleDateFormat

class UserLessonClassSignDataAdapter(private val data: MutableList<UserLessonClassSignDataBean.ResultDataBean.CourseDataBean>, private val context:Context): RecyclerView.Adapter<UserLessonClassSignDataAdapter.ViewHolder>()  {

    /**
     * One set of formatters is shared by every bind. Parsing and formatting both use the default
     * time zone, so the hours shown equal the hours in the source string.
     */
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val sdf1 = SimpleDateFormat("yyyy.MM.dd")
    val sdf2 = SimpleDateFormat("HH:mm")


    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val classState: TextView = itemView.findViewById(R.id.tv_state)
        val lessonState: TextView =itemView.findViewById(R.id.tv_lesson_state)
        // These are read when the holder is created, before any bind changes them, so they hold
        // the layout's own text colors and background.
        val lessonStateColors = lessonState.textColors
        val lessonStateBackground = lessonState.background
        val title: TextView =itemView.findViewById(R.id.tv_title)
        val time: TextView =itemView.findViewById(R.id.tv_class_time)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_class_sign_record, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       // A code outside "1" to "3" matches no branch, so the holder keeps whatever label and
       // background it showed for its previous row.
       when(data[position].lesson_type){
           "1"->{
               holder.classState.text="未开始"
               holder.classState.setBackgroundResource(R.drawable.shape_green_twocorner_7dp)
           }
           "2"->{
               holder.classState.text="进行中"
               holder.classState.setBackgroundResource(R.drawable.shape_green_twocorner_7dp)
           }
           "3"->{
               holder.classState.text="已结束"
               holder.classState.setBackgroundResource(R.drawable.shape_red_twocorner_7dp)
           }
       }
        // learn_type "-1" and "3" set red text and a red stroke. "2" restores the layout's own look.
        when(data[position].learn_type){
            "-1"->{
                holder.lessonState.text="未开始"
                holder.lessonState.setTextColor(Color.RED)
                holder.lessonState.setBackgroundResource(R.drawable.shape_stroke_red_bg)
            }
            "3"->{
                holder.lessonState.text="未上课"
                holder.lessonState.setTextColor(Color.RED)
                holder.lessonState.setBackgroundResource(R.drawable.shape_stroke_red_bg)
            }
            "2"->{
                holder.lessonState.text="已上课"
                holder.lessonState.setTextColor(holder.lessonStateColors)
                holder.lessonState.background = holder.lessonStateBackground
            }
        }
        holder.title.text=data[position].course_name
        // A time string that does not match the pattern makes parse throw a ParseException, and
        // nothing here catches it.
        val date = sdf.parse(data[position].start_time)
        val date1 = sdf.parse(data[position].end_time)
        val dayText = sdf1.format(date)
        val startText = sdf2.format(date)
        val endText = sdf2.format(date1)
        // A start_time at 08:30:00 and an end_time at 10:00:00 give text ending in "08:30~10:00".
        // The day comes only from start_time, so a course ending on a later day still shows its
        // start day.
        holder.time.text="$dayText ${data[position].week_name} $startText~$endText"
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
