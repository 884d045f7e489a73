/*
 * Lists the children of one training group, each with its name, accuracy, completed/total count
 * and a free or VIP badge, plus a start button. The button checks membership at click time from
 * stored preferences: a free child or an active member opens the exercise screen with the child's
 * name and guid, and anyone else is shown a membership pop-up instead.
 */
package com.dormerel.jcstudentside.find.adapter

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
import com.dormerel.jcstudentside.find.bean.listSpecialTrainingBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.ui.pop.JoinMembershipPopWindow

class Es1SonAdapter(
        private val context: Context,
        private val data: List<listSpecialTrainingBean.ResultDataBean.ChildrenBean>
) :
        RecyclerView.Adapter<Es1SonAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_et_son, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.tvName.text = data[position].detail_name

        val avg_right_rate = data[position].avg_right_rate

        // An empty rate means no answers yet, so a not-answered label replaces the percentage;
        // otherwise the rate gets a percent sign, e.g. 80 becomes 80%.
        if (avg_right_rate.isEmpty()){
            holder.tvNumber.text= "正确率:未答题"
        }else {
            holder.tvNumber.text= "正确率:${data[position].avg_right_rate}%"
        }

        holder.btn.text = "开始答题"
        // Shown in parentheses as completed over total, e.g. 3 of 10 gives (3/10).
        holder.tvComp.text = "(${data[position].completed_question_cnt}/${data[position].total_question_cnt})"
        if (data[position].is_free) {
            holder.tvVip.text = "免费"
            holder.tvVip.setBackgroundResource(R.drawable.shape_find_vip)
        } else {
            holder.tvVip.text = "VIP专享"
            holder.tvVip.setBackgroundResource(R.drawable.shape_find_not_vip)
        }


        holder.btn.setOnClickListener {
            // Membership needs both a stored state of "2" and a stored time that TimeUtil.getIsVip
            // accepts; both are read on each click, so a change takes effect without rebinding.
            val isVip = SharedPreferencesUtils.getVipState(context) == "2" &&
                    TimeUtil.getIsVip(SharedPreferencesUtils.getVipTime(context))


            if (isVip || data[position].is_free) {
                val intent = Intent(context, ExerciseWorkActivity::class.java)
                intent.putExtra("title", data[position].detail_name)
                intent.putExtra("guid", data[position].detail_guid)
                intent.putExtra("isSpecial", 1)
                context.startActivity(intent)
            } else {
                // The cast means the adapter must be built with an Activity as its context, or
                // this branch throws ClassCastException.
                val membershipPop = JoinMembershipPopWindow(context as Activity)
                membershipPop.showAtLocation(it, Gravity.CENTER, 0, 0)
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
