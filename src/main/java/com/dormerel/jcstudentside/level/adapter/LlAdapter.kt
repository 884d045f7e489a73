/*
 * Binds the level-test list, one row per work item, with a nested five-star row showing
 * difficulty. complete_flag decides each row's controls. A finished test shows a report button and
 * a retest button; the retest button first asks the server to clear the homework and only then
 * opens HomeWorkActivity. An unfinished test turns the same report button into a start button that
 * opens HomeWorkActivity directly. LevelListActivity swaps in fresh data through reData.
 */
package com.dormerel.jcstudentside.level.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.level.bean.LevelListBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkActivity
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkReportActivity
import okhttp3.Request

class LlAdapter(
    private val context: Context,
    var data: List<LevelListBean.ResultDataBean.WorkDataBean>
) : RecyclerView.Adapter<LlAdapter.ViewHolder>() {

    /**
     * Each lookup is asserted non-null, so a layout missing any of these ids fails as soon as the
     * holder is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvStart = itemView.findViewById<RecyclerView>(R.id.rv_ll_start)!!
        val tvNumber = itemView.findViewById<TextView>(R.id.tv_ll_number)!!
        val tvDescribe = itemView.findViewById<TextView>(R.id.tv_ll_describe)!!
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_ll_title)!!
        val iv = itemView.findViewById<ImageView>(R.id.iv_ll_bg)!!
        val btnReport = itemView.findViewById<Button>(R.id.btn_ll_report)!!
        val btnTest = itemView.findViewById<Button>(R.id.btn_ll_test)!!

    }

    /**
     * Replaces the whole list and redraws every row; there is no diffing, so all rows rebind.
     */
    fun reData(data1: List<LevelListBean.ResultDataBean.WorkDataBean>) {
        this.data = data1
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_level_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A new star adapter is built on every bind, because the star count differs per row.
        holder.rvStart.adapter = LlStartAdapter(context, data[position].difficulty_count)
        holder.tvNumber.text = "参与人数：${data[position].learn_count}人"
        holder.tvDescribe.text = data[position].describe
        holder.tvTitle.text = data[position].work_name
        Glide.with(context).load(Constant.mainImageUrl + data[position].img_url)
            .into(holder.iv)

        // For "Y" the report button reads "view report" and retest shows; otherwise it reads
        // "start test" and retest becomes INVISIBLE, which keeps its space in the layout.
        if (data[position].complete_flag == "Y") {
            holder.btnTest.visibility = View.VISIBLE
            holder.btnReport.text = "查看报告"
        } else {
            holder.btnTest.visibility = View.INVISIBLE
            holder.btnReport.text = "开始测试"
        }
        // The listeners read data[position] when clicked, using the position this holder was last
        // bound with.
        holder.btnTest.setOnClickListener {
            val params = JsonObject().apply {
                addProperty("work_guid", data[position].work_guid)
            }
            // HomeWorkActivity opens only after the clear call succeeds, and the response body is
            // ignored; on error the user stays on the list.
            OkHttpManagerKt.postAsync1NoDialog(
                context,
                Constant.mainUrl + Constant.clearHomework,
                UtilEncryption.encryption(Constant.clearHomework, params, context),
                object : ResultCallback<String>() {
                    override fun onError(request: Request, exception: Exception) {}

                    override fun onResponse(response: String) {
                        Intent(context, HomeWorkActivity::class.java).also {
                            it.putExtra("isLevelTest", 1)
                            it.putExtra("guid", data[position].work_guid)
                            context.startActivity(it)
                        }
                    }
                })
        }
        // The label set above matches this branch: a completed test opens the report with isFree 1
        // and class_guid "-1", and otherwise the test opens without any clear request.
        holder.btnReport.setOnClickListener {
            if (data[position].complete_flag == "Y") {
                Intent(context, HomeWorkReportActivity::class.java).also {
                    it.putExtra("guid", data[position].work_guid)
                    it.putExtra("isFree", 1)
                    it.putExtra("class_guid", "-1")
                    context.startActivity(it)
                }
            } else {
                Intent(context, HomeWorkActivity::class.java).also {
                    it.putExtra("isLevelTest", 1)
                    it.putExtra("guid", data[position].work_guid)
                    context.startActivity(it)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
