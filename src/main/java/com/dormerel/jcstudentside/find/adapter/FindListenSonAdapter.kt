/*
 * Binds one row per listening question group, showing its name, completed count out of the size of
 * question_list, accuracy, lock state and a free or VIP badge. The row button shows a toast if the
 * group is finished. It opens JoinMembershipPopWindow if a non-member picks a non-free group.
 * Otherwise it serializes the group's questions with Gson and starts FindListenAnswerActivity with
 * them, plus the group number, the name and the adapter-wide detail_guid. Tapping the lock icon
 * plays an animated image and swaps the static lock back after one second through a
 * CountDownTimer.
 */
package com.dormerel.jcstudentside.find.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.find.activity.FindListenAnswerActivity
import com.dormerel.jcstudentside.find.bean.ListenTrainingQuestionListBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.ui.pop.JoinMembershipPopWindow

/**
 * The context is cast to Activity when the membership popup is shown, so it must be an Activity
 * for that click path to work.
 */
class FindListenSonAdapter(
    context: Context,
    data: List<ListenTrainingQuestionListBean.ResultDataBean>,
    detail_guid: String
) : RecyclerView.Adapter<FindListenSonAdapter.ViewHolder>(){
    private val context:Context
    private val data:List<ListenTrainingQuestionListBean.ResultDataBean>
    /**
     * The same detail_guid is passed to the answer screen of every group in the list.
     */
    private val detail_guid:String

    init {
        this.context = context
        this.data = data
        this.detail_guid = detail_guid
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_find_listen_son, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The completed count is concatenated as stored, and the total is the question list
        // length; for example, name "A", count "3" and five questions give "A 完成：（3/5）".
        holder.tvName.text = data!![position].group_name + " 完成：（" + data!![position].completed_question_cnt + "/" + data!![position].question_list.size + "）"
        // Any non-empty accuracy string is appended to the label, while an empty one shows the
        // not-yet-answered text instead.
        if (data!![position].completed_question_accuracy.length > 0) {
            holder.tvNumber.text = "正确率" + data!![position].completed_question_accuracy
        } else {
            holder.tvNumber.text = "还未作答"
        }

        // A locked row hides the button entirely, so only the lock icon's own click handler below
        // can react.
        if (data!![position].is_lock==true) {
            holder.btn.visibility = View.GONE
            holder.ivLock.visibility = View.VISIBLE
        } else {
            holder.btn.visibility = View.VISIBLE
            holder.ivLock.visibility = View.GONE
        }

        if (data!![position].isIs_free) {
            holder.tvVip.text = "免费"
            holder.tvVip.setBackgroundResource(R.drawable.shape_find_vip)
        } else {
            holder.tvVip.text = "VIP专享"
            holder.tvVip.setBackgroundResource(R.drawable.shape_find_not_vip)
        }

        // The stored count string is compared with the list size's decimal text, so "5" matches a
        // five-question group but "05" would not.
        if (data!![position].completed_question_cnt.equals(data!![position].question_list.size.toString())) {
            holder.btn.text = "已完成"
        } else {
            holder.btn.text = "去答题"
        }

        holder.btn.setOnClickListener {
            // The same check runs again at click time, and a finished group never reaches the
            // membership check or the launch.
            if (data!![position].completed_question_cnt.equals(data!![position].question_list.size.toString())){
                ToastUtil.showLongToastCenter("已完成本次答题,请继续下面的作答")
                return@setOnClickListener
            }
            // 非有效会员时只能进入免费题组
            if (SharedPreferencesUtils.getVipState(context) != "2" || !TimeUtil.getIsVip(SharedPreferencesUtils.getVipTime(context))) {
                if (!data!![position].isIs_free) {
                    val joinMembershipPopWindow = JoinMembershipPopWindow(context as Activity)
                    joinMembershipPopWindow.showAtLocation(it, Gravity.CENTER, 0, 0)
                    return@setOnClickListener
                }
            }
            // The whole question list travels as one JSON string under "data", and group_number is
            // converted to text before being put in the intent.
            val questionsJson = Gson().toJson(data!![position].question_list)
            val intent = Intent(context,FindListenAnswerActivity::class.java)
            intent.putExtra("data", questionsJson)
            intent.putExtra("group_number",data[position].group_number.toString())
            intent.putExtra("name",data!![position].group_name)
            intent.putExtra("detail_guid",detail_guid)
            context.startActivity(intent)
        }

        holder.ivLock.setOnClickListener {
            ToastUtil.showLongToastCenter("完成上一个练习，下一个可以解锁")
            // Glide replaces the icon with the animated image in the same view that the timer
            // below restores.
            Glide.with(context).load(R.drawable.gif_lock).into(holder.ivLock)
            // 动图播放一秒后恢复锁图标
            object : CountDownTimer(1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    // Any exception from reloading the static icon is caught and only logged, so
                    // the timer callback does not throw.
                    try {
                        Glide.with(context).load(R.mipmap.grammar_lock).into(holder.ivLock)
                    }catch (e:Exception){
                        Log.d("error","finish")
                    }
                }
            }.start()

        }
    }

    override fun getItemCount(): Int {
        return data!!.size
    }

    /**
     * Looks up the five views once per inflated row, so each bind only sets their contents.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName:TextView
        val tvNumber:TextView
        val ivLock:ImageView
        val btn:Button
        val tvVip:TextView
        init {
            tvName = itemView.findViewById(R.id.tv_grammar_son_name)
            tvNumber = itemView.findViewById(R.id.tv_grammar_son_number)
            ivLock = itemView.findViewById(R.id.iv_grammar_son_lock)
            btn = itemView.findViewById(R.id.btn_grammar_son_lock)
            tvVip = itemView.findViewById(R.id.tv_find_listen_vip)
        }
    }
}
