/*
 * Shows a list of activity records as rows of item_function_list, each with a name, a start and
 * end time, an optional school label, a status icon and a cover picture. The row's button opens a
 * screen chosen by the record's category. reData swaps in a new list and redraws every row, and
 * getItemCount and onBindViewHolder both read that same list, so positions index the current data.
 * Ability evaluations open the detail screen only when the stored code matches the record's school
 * code; otherwise a popup appears under the button. Team competitions open sign-up when
 * join_status is "0" and the challenge or photo screen otherwise.
 */
package com.dormerel.jcstudentside.function.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.function.FunctionDetailActivity
import com.dormerel.jcstudentside.home.SchoolActivityBean.ResultDataBean.DataBean
import com.dormerel.jcstudentside.team.TeamChallengeActivity
import com.dormerel.jcstudentside.team.TeamPhotoActivity
import com.dormerel.jcstudentside.team.TeamSignUpActivity
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.ui.pop.PopWindowFunction

/**
 * The context is cast to Activity when the popup is shown, so the adapter expects to be built with
 * an Activity context.
 */
class FunctionListAdapter(
    private val context: Context,
    private var data: List<DataBean>
) :
    RecyclerView.Adapter<FunctionListAdapter.ViewHolder>() {

    /**
     * Keeps the given list reference rather than a copy and calls notifyDataSetChanged, so
     * RecyclerView rebinds every row without per-item animations.
     */
    fun reData(data1: List<DataBean>) {
        data = data1
        notifyDataSetChanged()
    }

    /**
     * Each row's views are looked up once when the holder is created, so binding does not repeat
     * findViewById on every scroll.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView
        val iv: ImageView
        val btn: Button
        val ivType: ImageView
        val tvSchoolName: TextView
        val tvStart: TextView
        val tvEnd: TextView

        init {
            tvName = itemView.findViewById(R.id.tv_fl_name)
            iv = itemView.findViewById(R.id.iv_fl)
            btn = itemView.findViewById(R.id.btn_fl)
            ivType = itemView.findViewById(R.id.iv_fl_type)
            tvSchoolName = itemView.findViewById(R.id.tv_fl_school_name)
            tvStart = itemView.findViewById(R.id.tv_fl_time_start)
            tvEnd = itemView.findViewById(R.id.tv_fl_time_end)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_function_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.tvName.text = data[position].active_name
        holder.tvStart.text = "开始时间：" + data[position].start_time
        holder.tvEnd.text = "结束时间：" + data[position].end_time
        // An empty school name hides the label with GONE so the row closes up. A name such as X is
        // shown as "（X杯）".
        if (data[position].school_name.isEmpty()) {
            holder.tvSchoolName.visibility = View.GONE
        } else {
            holder.tvSchoolName.visibility = View.VISIBLE
            holder.tvSchoolName.text = "（" + data[position].school_name + "杯）"
        }
        // The listener reads data[position] when tapped. A category not matched by the when below
        // falls through with no action, so the button does nothing for it.
        holder.btn.setOnClickListener {
            var intent: Intent?
            when (data[position].category) {
                "ABILITY_EVALUATION" -> {
                    // The code saved in shared preferences is compared with the record's
                    // school_code. Only an equal pair opens FunctionDetailActivity.
                    if (SharedPreferencesUtils.getCode(context) == data[position].school_code) {
                        intent = Intent(context, FunctionDetailActivity::class.java)
                        intent.putExtra("active_guid", data[position].active_guid)
                        intent.putExtra("active_name", data[position].active_name)
                        intent.putExtra("school_name", data[position].school_name)
                        // The duration is sent as a String, so the receiving screen must read
                        // answer_time as a string extra, not an int. The same holds in every
                        // branch below.
                        intent.putExtra("answer_time", data[position].duration.toString() + "")
                        intent.putExtra("rule", data[position].rule)
                        intent.putExtra("reward", data[position].reward)
                        intent.putExtra("start_time", data[position].start_time)
                        intent.putExtra("end_time", data[position].end_time)
                        intent.putExtra("title", data[position].active_name)
                        context.startActivity(intent)
                    } else {
                        // On a code mismatch, PopWindowFunction is anchored just below the tapped
                        // button instead of navigating.
                        val popWindowFunction = PopWindowFunction(context as Activity)
                        popWindowFunction.showAsDropDown(it)
                    }
                }
                "CULTURAL_KNOWLEDGE_COMPETITION" -> if (data[position].join_status == "0") {
                    // join_status "0" leads to sign-up and also passes is_need_signup. Any other
                    // value goes straight to TeamChallengeActivity, which gets no is_need_signup
                    // extra.
                    intent = Intent(context, TeamSignUpActivity::class.java)
                    intent.putExtra("active_guid", data[position].active_guid)
                    intent.putExtra("title", data[position].active_name)
                    intent.putExtra("content", data[position].rule)
                    intent.putExtra("answer_time", data[position].duration.toString() + "")
                    intent.putExtra("reward", data[position].reward)
                    intent.putExtra("category", data[position].category)
                    intent.putExtra("is_need_signup", data[position].is_need_signup)
                    context.startActivity(intent)
                } else {
                    intent = Intent(context, TeamChallengeActivity::class.java)
                    intent.putExtra("active_guid", data[position].active_guid)
                    intent.putExtra("content", data[position].rule)
                    intent.putExtra("answer_time", data[position].duration.toString() + "")
                    intent.putExtra("reward", data[position].reward)
                    intent.putExtra("category", data[position].category)
                    intent.putExtra("title", data[position].active_name)
                    context.startActivity(intent)
                }
                "VIDEO_COMPETITION", "PICTURE_COMPETITION", "AUDIO_COMPETITION" -> if (data[position].join_status == "0") {
                    // Video, picture and audio competitions build the same sign-up intent as the
                    // cultural knowledge branch. Only the already-joined case differs, opening
                    // TeamPhotoActivity.
                    intent = Intent(context, TeamSignUpActivity::class.java)
                    intent.putExtra("active_guid", data[position].active_guid)
                    intent.putExtra("title", data[position].active_name)
                    intent.putExtra("content", data[position].rule)
                    intent.putExtra("answer_time", data[position].duration.toString() + "")
                    intent.putExtra("reward", data[position].reward)
                    intent.putExtra("category", data[position].category)
                    intent.putExtra("is_need_signup", data[position].is_need_signup)
                    context.startActivity(intent)
                } else {
                    intent = Intent(context, TeamPhotoActivity::class.java)
                    intent.putExtra("active_guid", data[position].active_guid)
                    intent.putExtra("content", data[position].rule)
                    intent.putExtra("answer_time", data[position].duration.toString() + "")
                    intent.putExtra("reward", data[position].reward)
                    intent.putExtra("category", data[position].category)
                    intent.putExtra("title", data[position].active_name)
                    context.startActivity(intent)
                }
            }
        }
        // Only status 1, 2 and 10 load a type icon. Other values clear ivType.
        when (data[position].status) {
            1 -> Glide.with(context).load(R.mipmap.function_type3).into(holder.ivType)
            2 -> Glide.with(context).load(R.mipmap.function_type1).into(holder.ivType)
            10 -> Glide.with(context).load(R.mipmap.function_type2).into(holder.ivType)
            else -> Glide.with(context).clear(holder.ivType)
        }
        // cover_url is a relative path joined to Constant.mainImageUrl. An empty value loads the
        // bundled function_list picture, so iv is set in both cases and a recycled row never keeps
        // another record's cover.
        if (data[position].cover_url.isNotEmpty()) {
            Glide.with(context)
                .load(Constant.mainImageUrl + data[position].cover_url)
                .into(holder.iv)
        } else {
            Glide.with(context).load(R.mipmap.function_list).into(holder.iv)
        }
    }

    /**
     * The count follows whichever list reData last set, so it always matches the positions that
     * onBindViewHolder indexes.
     */
    override fun getItemCount(): Int {
        return data.size
    }
}
