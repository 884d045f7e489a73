/*
 * Shows a topic's labels as tappable tags and lets the user select or delete them. The adapter
 * keeps a mutable label list. Each bind paints a row from the bean's isIs_selected flag, and a tap
 * flips that flag. A long press asks for confirmation, then posts an encrypted delete request and
 * drops the label locally only when a response arrives. Every change redraws the whole list via
 * notifyDataSetChanged.
 */
package com.dormerel.jcstudentside.discussion.adapter

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.discussion.model.CreateTopicLabelBean
import com.dormerel.jcstudentside.discussion.model.ListTopicBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class DiscussionAddTagAdapter (private val context: Context, data: MutableList<ListTopicBean.ResultDataBean.DataBean.LabelsBean>) : RecyclerView.Adapter<DiscussionAddTagAdapter.ViewHolder>() {
    /**
     * Holds the list given by the caller without copying it, so addData and addAllData also grow
     * the caller's list.
     */
    var data = data

    fun addData(bean: ListTopicBean.ResultDataBean.DataBean.LabelsBean) {
        data.add(bean)
        notifyDataSetChanged()
    }

    fun addAllData(data1: MutableList<ListTopicBean.ResultDataBean.DataBean.LabelsBean>) {
        data.addAll(data1)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_discussion_tag, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Selection is stored on the bean rather than the view, so recycled holders get the right
        // look on every bind: white text on the blue shape when selected, black text on the other
        // shape otherwise.
        if (data[position].isIs_selected){
            holder.tvName.setBackgroundResource(R.drawable.shape_blue_small)
            holder.tvName.setTextColor(Color.parseColor("#FFFFFF"))
        }else{
            holder.tvName.setBackgroundResource(R.drawable.shape_blue_small_black)
            holder.tvName.setTextColor(Color.parseColor("#000000"))
        }
        holder.tvName.setOnClickListener {
            // Flipping the flag and then redrawing everything lets the new state show through the
            // branch above.
            data[position].isIs_selected = !data[position].isIs_selected
            notifyDataSetChanged()
        }
        holder.tvName.text = data[position].label_name

        holder.tvName.setOnLongClickListener {
            AlertDialog.Builder(context).setTitle("提示").setMessage("是否删除本条消息").setPositiveButton("确定") { dialog, which ->
                val payLoad = JsonObject()
                // The bean is captured here so the later callback removes that object from the
                // list, not whatever sits at this index by then.
                val item = data[position]
                payLoad.addProperty("label_guid",item.label_guid)
                payLoad.addProperty("label_name",item.label_name)
                // The payload carries both guid and name, encrypted together with the endpoint
                // path; only onResponse removes the tag, so a failed request leaves the list as it
                // was.
                OkHttpManagerKt.postAsync(context, Constant.mainUrl + Constant.delTopicLabel, UtilEncryption.encryption(Constant.delTopicLabel, payLoad, context), object : ResultCallback<CreateTopicLabelBean>() {
                    override fun onResponse(response: CreateTopicLabelBean) {
                        data.remove(item)
                        notifyDataSetChanged()
                    }

                    override fun onError(request: Request, exception: Exception) {
                    }
                },"加载中")
            }
                .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                .create()
                .show()
            // Returning true consumes the long press, so lifting the finger does not also run
            // the tap that flips the tag.
            true
        }

    }

    override fun getItemCount(): Int {
        Log.d("czkcjxzjcjxzcxzc",data.size.toString())
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_dis_tag_name)
    }
}
