/*
 * Binds each class record to a course card showing the date range, class name, weekdays and hour
 * span, plus a nested list of its teachers through CourseTeacherAdapter. Each parse step sits in
 * its own try block, so a bad or missing field leaves only that text view unchanged while the rest
 * of the card still binds. Tapping a card opens MyCourseDetailActivity with the row's classGuid as
 * the "class_guid" extra.
 */
package com.dormerel.jcstudentside.newmy.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.newmy.MyCourseDetailActivity
import com.dormerel.jcstudentside.newmy.databean.UserLessonClassListBean

import java.text.SimpleDateFormat

class CourseCenterAdapter(private val data:MutableList<UserLessonClassListBean.ResultDataBean.ClassDataBean>,private val context: Context): RecyclerView.Adapter<CourseCenterAdapter.ViewHolder>() {
    private val sdf = SimpleDateFormat("yyyy-mm-dd")
    private val sdf1 =SimpleDateFormat("yyyy年mm月dd日")
    /**
     * sdf2 reads the raw start and end times and sdf3 writes them back as hours and minutes, so
     * "08:30:00" shows as "08:30".
     */
    private val sdf2 =SimpleDateFormat("HH:mm:ss")
    val sdf3 =SimpleDateFormat("HH:mm")

    inner class ViewHolder(view:View):RecyclerView.ViewHolder(view){
        val title =view.findViewById<TextView>(R.id.tv_course_title)
        val time =view.findViewById<TextView>(R.id.tv_course_time)
        val weektime =view.findViewById<TextView>(R.id.tv_course_weektime)
        val rv =view.findViewById<RecyclerView>(R.id.rv_teacher)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseCenterAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_my_course,parent,false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: CourseCenterAdapter.ViewHolder, position: Int) {
       try {
           val date = sdf.parse(data[position].startDay);
           val date1 = sdf.parse(data[position].endDay);
           holder.time.setText(sdf1.format(date)+"-"+sdf1.format(date1))
       }catch (e:Exception){

       }
        try {

            holder.title.setText(data[position].className)
        }catch (e:Exception){

        }
        // Build the weekday list, each entry prefixed with "、"; the leading separator is dropped below
        var str="";
        // Only values 1 to 7 add a character, and any other value is skipped. For workDays [1, 3,
        // 5], str becomes "、一、三、五", and drop(1) below gives "一、三、五".
        for ((i, s) in data[position].workDays.withIndex()) {
            Log.i("ehturt",data[position].workDays[i].toString());
            when(s){
                1 -> str+="、一"
                2 -> str+="、二"
                3 -> str+="、三"
                4 -> str+="、四"
                5 -> str+="、五"
                6 -> str+="、六"
                7 -> str+="、日"
            }
            Log.i("ehturt",str)
        }
        val str1=str.drop(1);
        try {
            val date = sdf2.parse(data[position].startTime);
            val date1 = sdf2.parse(data[position].endTime);

            // With that list and times "08:30:00" to "10:00:00", the text reads "周一、三、五
            // 08:30-10:00". An empty workDays list gives "周 08:30-10:00".
            holder.weektime.setText("周"+str1+" "+sdf3.format(date)+"-"+sdf3.format(date1))
        }catch (e:Exception){

        }
        // A new teacher adapter is created on every bind, so a recycled holder's nested list
        // always shows the current row's teacherData.
        holder.rv.adapter=CourseTeacherAdapter(data[position].teacherData,context)
        holder.itemView.setOnClickListener {
            Log.i("ehturt","1");
            val intent = Intent(context, MyCourseDetailActivity::class.java)
            // position is captured when the row binds, so the extra carries the classGuid of the
            // row as it stood at bind time.
            intent.putExtra("class_guid",data[position].classGuid);
            context.startActivity(intent);
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
