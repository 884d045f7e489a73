/*
 * Binds lesson rows that show the name, average accuracy, completed/total question counts and a
 * free or VIP tag. The start button either opens ExerciseWorkActivity for the lesson or shows a
 * JoinMembershipPopWindow. The choice depends on three things: the VIP state stored in
 * SharedPreferencesUtils, whether TimeUtil.getIsVip accepts the stored VIP time, and the lesson's
 * isIs_free flag. The adapter expects its context to be an Activity, because the popup path casts
 * it.
 */
package com.dormerel.jcstudentside.exerciseTraining.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.exerciseTraining.ExerciseWorkActivity
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.ui.pop.JoinMembershipPopWindow
import com.dormerel.jcstudentside.wordTraining.model.WordTrainBean

class EtSonAdapter(private val context: Context,private val data: List<WordTrainBean.ResultDataBean.LessonBean>,
                   private val bid:String)
    : RecyclerView.Adapter<EtSonAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_et_son, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = data[position].detail_name
        // Appends avg_right_rate and a percent sign to the label, so a rate of 85 shows as the
        // label followed by 85%.
        holder.tvNumber.text = "正确率" + data[position].avg_right_rate + "%"
        holder.btn.text = "开始答题"
        // Progress reads as (completed/total), for example (3/10) when 3 of 10 questions are done.
        holder.tvComp.text = "(" + data[position].completed_question_cnt + "/" + data[position].total_question_cnt + ")"
        // The free flag chooses both the tag text and its background drawable.
        if(data[position].isIs_free){
            holder.tvVip.text="免费"
            holder.tvVip.setBackgroundResource(R.drawable.shape_find_vip)
        }else{
            holder.tvVip.text="VIP专享"
            holder.tvVip.setBackgroundResource(R.drawable.shape_find_not_vip)
        }
        holder.btn.setOnClickListener {
            // Only members in an active VIP period may open non-free lessons
            if (SharedPreferencesUtils.getVipState(context) == "2") {
                // With state "2" and an accepted VIP time, the else branch opens every lesson.
                // With state "2" and a time that is not accepted, only free lessons open.
                if (!TimeUtil.getIsVip(SharedPreferencesUtils.getVipTime(context))) {
                    if (!data[position].isIs_free) {
                        // The cast throws ClassCastException if the adapter was built with a
                        // Context that is not an Activity.
                        JoinMembershipPopWindow(context as Activity).showAtLocation(it, Gravity.CENTER, 0, 0);
                    } else {
                        // Sends the lesson's detail_name as extra "title" and its detail_guid as
                        // extra "guid". The same three steps repeat in each opening branch.
                        val intent = Intent(context, ExerciseWorkActivity::class.java)
                        intent.putExtra("title", data[position].detail_name)
                        intent.putExtra("guid", data[position].detail_guid)
                        context.startActivity(intent)
                    }
                } else {
                    val intent = Intent(context, ExerciseWorkActivity::class.java)
                    intent.putExtra("title", data[position].detail_name)
                    intent.putExtra("guid", data[position].detail_guid)
                    context.startActivity(intent)
                }
            } else {
                // Any stored state other than "2" falls back to the same free-only rule as an
                // unaccepted VIP time.
                if (!data[position].isIs_free) {
                    JoinMembershipPopWindow(context as Activity).showAtLocation(it, Gravity.CENTER, 0, 0);
                } else {
                    val intent = Intent(context, ExerciseWorkActivity::class.java)
                    intent.putExtra("title", data[position].detail_name)
                    intent.putExtra("guid", data[position].detail_guid)
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_grammar_son_name)
        val tvNumber: TextView = itemView.findViewById(R.id.tv_grammar_son_number)
        val btn: Button = itemView.findViewById(R.id.iv_grammar_son_lock)
        val rl: RelativeLayout =itemView.findViewById(R.id.rl_wp)
        val tvVip:TextView =itemView.findViewById(R.id.tv_find_listen_vip)
        val tvComp: TextView = itemView.findViewById(R.id.tv_grammar_son_comp)
    }

}
