/*
 * Lists push messages, each with a title, a description and an unread dot shown only while is_read
 * is not "Y". Tapping a card opens the screen that matches its work_logo, passing the message's
 * class_guid. It also sends a read request for the message's pushId and marks it read locally.
 * Long-pressing asks for confirmation, sends a delete request and drops the item from the list
 * once the server responds. reData swaps in a new list and redraws every row.
 */
package com.dormerel.jcstudentside.adapter.message

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.message.UserPushListBean
import com.dormerel.jcstudentside.notice.NoticeActivity
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.activity.means.MeansActivity
import com.dormerel.jcstudentside.ui.activity.myclass.MyClassHomeworkActivity
import com.dormerel.jcstudentside.ui.activity.myclass.MyClassPreviewActivity

import okhttp3.Request

class MessageAdapter(var data: MutableList<UserPushListBean.ResultDataBean.DataBean>, private val context: Context) : RecyclerView.Adapter<MessageAdapter.ViewHolder>() {
    /**
     * Replaces the list reference rather than copying its entries, so later changes made to data1
     * show up here on the next redraw.
     */
    fun reData(data1: MutableList<UserPushListBean.ResultDataBean.DataBean>) {
        data = data1
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvTitle.text = data[position].work_name
        holder.tvContent.text = data[position].description
        Log.d("MessageLog1", data[position].work_logo)
        // position is captured when the row is bound; every change here calls
        // notifyDataSetChanged, so all rows are rebound and their listeners refreshed with current
        // positions.
        holder.cv.setOnClickListener{
            Log.d("MessageLog2",data[position].work_logo)

            val work_logo = data[position].work_logo
            // Without a parameter or a class_guid there is nothing to open, so the message is
            // marked read only locally and no read request is sent.
            if (data[position].parameter == null){
                data[position].is_read = "Y"
                notifyDataSetChanged()
                return@setOnClickListener
            }
            if (data[position].parameter.class_guid ==null){
                data[position].is_read = "Y"
                notifyDataSetChanged()
                return@setOnClickListener
            }
            // A work_logo not listed here opens nothing yet is still marked read below.
            when (work_logo) {
                "NOTICE" -> {
                    val intent = Intent(context, NoticeActivity::class.java)
                    intent.putExtra("uid", data[position].parameter.class_guid)
                    context.startActivity(intent)
                }
                "TASK" -> {
                    val intent = Intent(context, MyClassPreviewActivity::class.java)
                    intent.putExtra("id", data[position].parameter.class_guid)
                    context.startActivity(intent)
                }
                "HOMEWORK" -> {
                    val intent1 = Intent(context, MyClassHomeworkActivity::class.java)
                    intent1.putExtra("id", data[position].parameter.class_guid)
                    // HOMEWORK and TEST open the same activity and differ only in the from extra,
                    // which is "2" here and "1" for TEST.
                    intent1.putExtra("from", "2")
                    context.startActivity(intent1)
                }
                "TEST" -> {
                    val intent1 = Intent(context, MyClassHomeworkActivity::class.java)
                    intent1.putExtra("id", data[position].parameter.class_guid)
                    intent1.putExtra("from", "1")
                    context.startActivity(intent1)
                }
                "SHARE" -> {
                    val intent1 = Intent(context, MeansActivity::class.java)
                    intent1.putExtra("guid", data[position].parameter.class_guid)
                    context.startActivity(intent1)
                }
            }
            // mark the message as read on the server
            val pushIdArr = JsonArray()
            // The request body holds an array of push ids under the key pushId; one id is sent
            // here, and the body goes through UtilEncryption.encryption together with the endpoint
            // name.
            pushIdArr.add(data[position].pushId)
            val params = JsonObject()
            params.add("pushId", pushIdArr)
            OkHttpManagerKt.postAsync1NoDialog(context, Constant.mainUrl + Constant.userPushRead,
                    UtilEncryption.encryption(Constant.userPushRead, params, context), object : ResultCallback<String>() {
                override fun onResponse(response: String) {
                    Log.d("MessageLog3",response)
                }

                override fun onError(request: Request, exception: Exception) {}
            })
            // The local flag is set right away without waiting for the reply; the response is only
            // logged, and an error changes nothing.
            data[position].is_read = "Y"
            notifyDataSetChanged()
        }

        holder.cv.setOnLongClickListener{
            // The item itself is captured, not just its position, so the later removal targets the
            // first entry equal to it even if rows shift before the reply arrives.
            val item = data[position]
            AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("是否删除本条消息")
                    .setPositiveButton("确定") { di, i ->
                        val pushIdArr = JsonArray()
                        pushIdArr.add(item.pushId)
                        val params = JsonObject()
                        params.add("pushId", pushIdArr)
                        OkHttpManagerKt.postAsync1NoDialog(context, Constant.mainUrl + Constant.userPushDel,
                                UtilEncryption.encryption(Constant.userPushDel, params, context), object : ResultCallback<String>() {
                            override fun onResponse(response: String) {
                                // Removal happens only after the server answers; on error the
                                // message stays in the list.
                                data.remove(item)
                                notifyDataSetChanged()
                            }

                            override fun onError(request: Request, exception: Exception) {}
                        })
                    }
                    .setNegativeButton("取消") { di, i -> di.dismiss() }
                    .create().show()
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }

        // Both branches are needed because rows are recycled: a holder last bound to one message
        // must have its dot set again for the new one.
        if(data[position].is_read=="Y"){
            holder.iv.visibility = View.GONE
        }else{
            holder.iv.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tv_message_title)
        var tvContent: TextView = itemView.findViewById(R.id.tv_message_content)
        var cv: CardView = itemView.findViewById(R.id.cv_message)
        var iv: ImageView = itemView.findViewById(R.id.iv_item_message)
    }
}
