/*
 * Lists one unit's lessons. Each row shows the lesson name, its average right rate, its completed
 * and total question counts, and a start button. Pressing the button checks membership from the
 * stored VIP state and expiry time. A non-member tapping a lesson not marked free gets
 * JoinMembershipPopWindow centred in the window. Anyone else starts WordWorkActivity with the
 * lesson's detail_guid as "guid" and detail_name as "title".
 */
package com.dormerel.jcstudentside.wordTraining.adapter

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
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.ui.pop.JoinMembershipPopWindow
import com.dormerel.jcstudentside.wordTraining.WordWorkActivity
import com.dormerel.jcstudentside.wordTraining.model.WordTrainBean.ResultDataBean.LessonBean

class WtSonAdapter(private val context: Context, private val data: List<LessonBean>) : RecyclerView.Adapter<WtSonAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_et_son, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = data[position].detail_name
        holder.tvNumber.text = "正确率" + data[position].avg_right_rate + "%"
        // The button label is the same start text on every bind, whatever the lesson's progress.
        holder.btn.text = "开始答题"
        // For example, 3 completed out of 20 questions shows as "(3/20)".
        holder.tvComp.text = "(" + data[position].completed_question_cnt + "/" + data[position].total_question_cnt + ")"
        holder.btn.setOnClickListener {
            // VIP state "2" with an unexpired VIP time counts as a member
            val isVip = SharedPreferencesUtils.getVipState(context) == "2" && TimeUtil.getIsVip(SharedPreferencesUtils.getVipTime(context))
            // A member can start any lesson, while a non-member can start only lessons whose
            // isIs_free is true.
            if (!isVip && !data[position].isIs_free) {
                // The context must be an Activity, or this cast throws ClassCastException.
                // WordTrainingActivity passes itself to WtAdapter, which hands that context on to
                // this adapter.
                val joinMembershipPopWindow = JoinMembershipPopWindow(context as Activity)
                joinMembershipPopWindow.showAtLocation(it, Gravity.CENTER, 0, 0)
            } else {
                val intent = Intent(context, WordWorkActivity::class.java)
                intent.putExtra("guid", data[position].detail_guid)
                intent.putExtra("title", data[position].detail_name)
                context.startActivity(intent)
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
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_wp)
        val tvVip: TextView = itemView.findViewById(R.id.tv_find_listen_vip)
        val tvComp: TextView = itemView.findViewById(R.id.tv_grammar_son_comp)
    }
}
