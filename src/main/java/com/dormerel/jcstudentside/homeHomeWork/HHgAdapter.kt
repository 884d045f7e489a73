/*
 * Lists the homework items of one lesson and opens the matching screen for each one. An item
 * counts as done only when complete_flag is exactly "Y". Done items show the report label and a
 * redo row, and other items show the start label with the redo row hidden. Tapping the main row
 * opens the report screen for done items and the homework screen for the rest. Tapping redo first
 * asks the server to clear the homework by work_guid, and it opens the homework screen only once
 * that request answers. Each screen opening also records a tag through MyApplication.
 */
package com.dormerel.jcstudentside.homeHomeWork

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

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.model.home.HomeWorkListBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkActivity
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkReportActivity

import okhttp3.Request

class HHgAdapter(// 上下文
        val context: Context,
        var data: List<HomeWorkListBean.ResultDataBean.LessonBean.ListDataBean>) : RecyclerView.Adapter<HHgAdapter.ViewHolder>() {
    /**
     * Replaces the list and refreshes every row, so the owner can switch lessons without building
     * a new adapter.
     */
    fun reData(data1: List<HomeWorkListBean.ResultDataBean.LessonBean.ListDataBean>) {
        this.data = data1
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        return ViewHolder(inflater.inflate(R.layout.item_home_home_group, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = data[position].work_name
        if (data[position].complete_flag == "Y") {
            holder.tvBtn.text = "查看报告"
            // INVISIBLE rather than GONE keeps the view's space, so done and undone rows keep the
            // same layout.
            holder.rlRedo.visibility = View.VISIBLE
        } else {
            holder.tvBtn.text = "开始答题"
            holder.rlRedo.visibility = View.INVISIBLE
        }
        // The click reads data[position] when it fires, using the index bound here. reData rebinds
        // all rows, so that index matches the list currently shown.
        holder.rlRedo.setOnClickListener {
            val jsonO = JsonObject()
            jsonO.addProperty("work_guid", data[position].work_guid)
            // The body is encrypted by UtilEncryption with the same endpoint constant that builds
            // the URL. A failed request opens nothing.
            OkHttpManagerKt.postAsync1NoDialog(context, Constant.mainUrl + Constant.clearHomework, UtilEncryption.encryption(Constant.clearHomework, jsonO, context), object : ResultCallback<String>() {
                override fun onResponse(response: String) {
                    MyApplication.setTagRecord("", "自主学习 - 做课后作业", "ZY-" + Build.BRAND + "-KS-ZZXX-ZZY")
                    val intent = Intent(context, HomeWorkActivity::class.java)
                    intent.putExtra("guid", data[position].work_guid)
                    context.startActivity(intent)
                }

                override fun onError(request: Request, exception: Exception) {

                }
            })
        }
        // These two views are set the same way for every item, whatever its data.
        holder.tvFree.visibility = View.VISIBLE
        holder.ivVip.visibility = View.INVISIBLE
        holder.rlStudy.setOnClickListener {
            if (data[position].complete_flag == "Y") {
                MyApplication.setTagRecord("", "自主学习 - 查看作业报告", "ZY-" + Build.BRAND + "-KS-ZZXX-CKZYBG")
                val intent = Intent(context, HomeWorkReportActivity::class.java)
                intent.putExtra("guid", data[position].work_guid)
                // The boolean free flag is passed as 1 or 0. class_guid is fixed at "-1" for every
                // report opened from here.
                intent.putExtra("isFree", if (data[position].isIs_free) 1 else 0)
                intent.putExtra("class_guid", "-1")
                context.startActivity(intent)
            } else {
                MyApplication.setTagRecord("", "自主学习 - 做课后作业", "ZY-" + Build.BRAND + "-KS-ZZXX-ZZY")
                val intent = Intent(context, HomeWorkActivity::class.java)
                intent.putExtra("guid", data[position].work_guid)
                context.startActivity(intent)
            }
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.tv_hwg_name)
        var rlStudy: RelativeLayout = itemView.findViewById(R.id.rl_hwg_study)
        var tvBtn: TextView = itemView.findViewById(R.id.tv_hwg_sign1)
        var tvFree: TextView = itemView.findViewById(R.id.iv_rq_free)
        var ivVip: ImageView = itemView.findViewById(R.id.iv_rq_vip)
        var rlRedo: RelativeLayout = itemView.findViewById(R.id.rl_hwg_redo)
    }

}
