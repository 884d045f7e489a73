/*
 * Lists mission tasks as cards that show the title, teacher, review state, start and end times and
 * a category icon. The list can be extended with addData or replaced with refreshData, and both
 * rebind every row. Tapping a card opens a mission activity chosen by task_category_id. Categories
 * 1, 2 and 4 start their activity at once. Category 3 first posts the task guid to the word-task
 * list endpoint and starts WordMissionActivity only when the response arrives.
 */
package com.dormerel.jcstudentside.adapter.find

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.model.mission.TaskBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.activity.mission.PicMissionActivity
import com.dormerel.jcstudentside.ui.activity.mission.ReadingMissionActivity
import com.dormerel.jcstudentside.ui.activity.mission.SourceMissionActivity
import com.dormerel.jcstudentside.ui.activity.mission.WordMissionActivity

import okhttp3.Request

class StudyListAdapter(internal val context: Context,
                       internal var data: MutableList<TaskBean.ResultDataBean.DataBean>) : RecyclerView.Adapter<StudyListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_study_list_new, null)
        return ViewHolder(view)
    }

    /**
     * Appends to the current list in place, so rows already shown keep their positions and the new
     * items follow them.
     */
    fun addData(data1: MutableList<TaskBean.ResultDataBean.DataBean>) {
        data.addAll(data1)
        notifyDataSetChanged()
    }

    /**
     * Swaps in the caller's list as the backing data by reference, without copying it. Later
     * addData calls therefore also grow the caller's list.
     */
    fun refreshData(data1: MutableList<TaskBean.ResultDataBean.DataBean>) {
        data = data1
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // The task category decides the preview icon and which mission screen opens
        val task_category_id = data[position].task_category_id
        // Each of the four known categories maps to its own mipmap preview image. Any other value
        // loads no image.
        when (task_category_id) {
            1 -> Glide.with(context).load(R.mipmap.preview_item1).into(holder.ivType)
            2 -> Glide.with(context).load(R.mipmap.preview_item3).into(holder.ivType)
            3 -> Glide.with(context).load(R.mipmap.preview_item4).into(holder.ivType)
            4 -> Glide.with(context).load(R.mipmap.preview_item2).into(holder.ivType)
        }

        // The tag event is recorded on every tap before the branch. A category outside 1 to 4
        // still logs the tap but opens nothing.
        holder.rl.setOnClickListener { v ->
            MyApplication.setTagRecord("", "做预习任务", "ZY-" + Build.BRAND + "-JT-ZRW")
            when (data[position].task_category_id) {
                // Categories 1 and 2 pass the same guid and flag extras. They differ only in the
                // target activity and in the detail value, which is pic here and voice for
                // category 2.
                1 -> {
                    val intent = Intent(context, PicMissionActivity::class.java)
                    intent.putExtra("guid", data[position].task_guid)
                    intent.putExtra("complete_flag", data[position].complete_flag)
                    intent.putExtra("check_flag", data[position].check_flag)
                    intent.putExtra("detail", "pic")
                    context.startActivity(intent)
                }
                2 -> {
                    val intent = Intent(context, ReadingMissionActivity::class.java)
                    intent.putExtra("guid", data[position].task_guid)
                    intent.putExtra("complete_flag", data[position].complete_flag)
                    intent.putExtra("check_flag", data[position].check_flag)
                    intent.putExtra("detail", "voice")
                    context.startActivity(intent)
                }
                // The guid is wrapped in a JSON object and encrypted for the wordTaskSTUList path.
                // It is then posted to Constant.mainUrl plus that same path, so the path appears
                // in both calls.
                3 -> {
                    val intent = Intent(context, WordMissionActivity::class.java)
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("task_guid", data[position].task_guid)
                    OkHttpManagerKt.postAsync1(context, Constant.mainUrl + Constant.wordTaskSTUList,
                            UtilEncryption.encryption(Constant.wordTaskSTUList, jsonObject, context),
                            object : ResultCallback<String>() {
                                override fun onError(request: Request, e: Exception) {

                                }

                                // The intent is created before the request but filled and started
                                // only here. The raw response string travels under data, and the
                                // guid travels under task_guid.
                                override fun onResponse(response: String) {
                                    intent.putExtra("data", response)
                                    intent.putExtra("task_guid", data[position].task_guid)
                                    context.startActivity(intent)
                                }

                            }, "加载中")
                }
                // Category 4 passes only the guid, without the completion and check flags.
                4 -> {
                    val intent = Intent(context, SourceMissionActivity::class.java)
                    intent.putExtra("guid", data[position].task_guid)
                    context.startActivity(intent)
                }
            }
        }
        holder.tvStart.text = "开始时间：" + data[position].start_time
        holder.tvEnd.text = "截止时间：" + data[position].end_time
        holder.tvTitle.text = data[position].task_name
        // Only an exact check_flag of Y counts as reviewed. Any other value, including null, shows
        // the not-reviewed suffix.
        if (data[position].check_flag == "Y"){
            holder.tvTeacher.text = data[position].teacher_name + "  丨  已批阅"
        }else{
            holder.tvTeacher.text = data[position].teacher_name + "  丨  未批阅"
        }
        // When sys_type is 2, the deadline row is hidden and blanked. Any other value sets it
        // visible again, which reused row views need.
        if (data[position].sys_type=="2"){
            holder.tvEnd.visibility=View.GONE
            holder.tvEnd.text = ""
        }else{
            holder.tvEnd.visibility=View.VISIBLE
            holder.tvEnd.text = "截止时间：" + data[position].end_time
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvStart: TextView = itemView.findViewById(R.id.tv_study_item_start_time)
        val tvEnd: TextView = itemView.findViewById(R.id.tv_study_item_end_time)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_study_item_title)
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_sl_new)
        val tvTeacher:TextView = itemView.findViewById(R.id.tv_study_item_teacher)
        val ivType:ImageView = itemView.findViewById(R.id.iv_item_study_type)
    }
}
