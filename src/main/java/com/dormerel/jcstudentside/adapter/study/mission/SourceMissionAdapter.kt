/*
 * Lists the sources of a task with their title, view count, viewed state and an icon chosen by
 * type. Tapping an item's button first posts its source_guid and task_guid to the click-count
 * endpoint. The body is built by UtilEncryption.encryption from the same endpoint path. The source
 * opens only when that call responds, so on error nothing opens. VIDEO and AUDIO sources open in
 * PlayVideoActivity, and every other type goes to whatever outside app handles an ACTION_VIEW of
 * the joined URL.
 */
package com.dormerel.jcstudentside.adapter.study.mission

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.SourceTaskBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.activity.video.PlayVideoActivity
import okhttp3.Request

/**
 * The list is held by reference and the adapter has no method to change it.
 */
class SourceMissionAdapter(private val context: Context, private val data: List<SourceTaskBean.ResultDataBean.ClassTaskSourceBean>) : RecyclerView.Adapter<SourceMissionAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mission_source, null))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvTitle.text = data[position].sources_name
        // The count is appended as text after a fixed label.
        holder.tvNumber.text = "浏览量 :" + data[position].click_num
        // Only the exact string "Y" gives the first label. Any other value, including null, gives
        // the second.
        if (data[position].look_over == "Y") {
            holder.tvLook.text = "已查看"
        } else {
            holder.tvLook.text = "未查看"
        }
        // The match is exact and case-sensitive, so a type of "video" gets the s_type4 icon. The
        // same test is repeated at open time, so the icon matches where the item leads.
        if (data[position].type == "VIDEO" || data[position].type == "AUDIO") {
            Glide.with(context).load(R.mipmap.s_type5).into(holder.iv)
        } else {
            Glide.with(context).load(R.mipmap.s_type4).into(holder.iv)
        }
        holder.btn.setOnClickListener {
            //资源统计
            val params = JsonObject()
            params.addProperty("source_guid", data[position].source_guid)
            params.addProperty("task_guid", data[position].task_guid)
            // The endpoint constant is used twice: joined to mainUrl as the address, and passed to
            // the encryption as well.
            OkHttpManagerKt.postAsync1(context, Constant.mainUrl + Constant.sourceTaskSTUClick, UtilEncryption.encryption(Constant.sourceTaskSTUClick, params, context), object : ResultCallback<String>() {
                // Left empty, so a failed request drops the tap and nothing opens.
                override fun onError(request: Request, exception: Exception) {
                }

                override fun onResponse(response: String) {

                    if (data[position].type == "VIDEO" || data[position].type == "AUDIO") {
                        val intent = Intent(context, PlayVideoActivity::class.java)
                        intent.putExtra("sourceGuid", data[position].source_guid)
                        // sources_url is passed as stored, without the mainImageUrl prefix used in
                        // the other branch.
                        intent.putExtra("url", data[position].sources_url)
                        context.startActivity(intent)
                    } else {
                        //跳转其他外部软件
                        val uri = Uri.parse(Constant.mainImageUrl + data[position].sources_url)
                        // ACTION_VIEW lets the system pick an installed app for the URI.
                        val intentWeb = Intent(Intent.ACTION_VIEW, uri)
                        try {
                            context.startActivity(intentWeb)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }

                    }
                }

            })


        }
    }

    override fun getItemCount(): Int = data.size


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_source_task_name)
        val tvNumber: TextView = itemView.findViewById(R.id.tv_source_look_number)
        val tvLook: TextView = itemView.findViewById(R.id.tv_source_is_look)
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_mission_source_task)
        val iv: ImageView = itemView.findViewById(R.id.iv_ms_item)
        val btn: Button = itemView.findViewById(R.id.btn_ms_item)
    }

}
