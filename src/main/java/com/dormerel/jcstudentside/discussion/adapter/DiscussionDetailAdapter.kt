/*
 * Shows the replies to one discussion topic in a RecyclerView and lets the user delete, like, or
 * reply to each one. Every row reads its reply from the shared mutable data list. The long-press,
 * tap and like handlers send JSON through OkHttpManagerKt, using request bodies built by
 * UtilEncryption. Their callbacks change that same list and then call notifyDataSetChanged, so
 * every row is bound again from the updated data. More pages are added through addData, and each
 * handler keeps the position it had when the row was bound.
 */
package com.dormerel.jcstudentside.discussion.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.discussion.DiscussionDetailActivity
import com.dormerel.jcstudentside.discussion.model.GetReplyCntBean
import com.dormerel.jcstudentside.discussion.model.GetTopicRepliesBean
import com.dormerel.jcstudentside.discussion.pop.DisReplyPopWindow
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import de.hdodenhof.circleimageview.CircleImageView

import okhttp3.Request

/**
 * The data list is changed in place by addData, by deletions and by like or reply-count updates.
 * topicGuid goes into every popup and every like request.
 */
class DiscussionDetailAdapter(
    private val context: Context, var data: MutableList<GetTopicRepliesBean.ResultDataBean.DataBean>, private val topicGuid: String
) : RecyclerView.Adapter<DiscussionDetailAdapter.ViewHolder>() {
    /**
     * Looks up the row's child views once per inflated row, so binding does not call findViewById
     * again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val civ: CircleImageView = itemView.findViewById(R.id.civ_did_item)
        val tvName: TextView = itemView.findViewById(R.id.tv_did_name_item)
        val tvContent: TextView = itemView.findViewById(R.id.tv_did_content)
        val tvNumber: TextView = itemView.findViewById(R.id.tv_dis_number)
        val tvLikeNumber: TextView = itemView.findViewById(R.id.tv_did_number_item)
        val ivLike: ImageView = itemView.findViewById(R.id.iv_dis_like)
        val tvTime: TextView = itemView.findViewById(R.id.tv_did_time_item)
    }

    /**
     * Adds a page to the end of the list and redraws every row, not only the new ones.
     */
    fun addData(data1: MutableList<GetTopicRepliesBean.ResultDataBean.DataBean>) {
        data.addAll(data1)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_discussion_detail, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.itemView.setOnClickListener { val intent = Intent(context, DiscussionDetailActivity::class.java)
            intent.putExtra("topic_guid", topicGuid)
            context.startActivity(intent) }
        holder.tvName.text = data[position].reply_from_nickname
        holder.tvContent.text = data[position].content
        if (data[position].reply_cnt == 0) {
            holder.tvNumber.visibility = View.VISIBLE
        } else {
            holder.tvNumber.visibility = View.VISIBLE
            holder.tvNumber.text = data[position].reply_cnt.toString() + "条回复>"
        }
        holder.tvNumber.text = data[position].reply_cnt.toString() + "条回复>"
        holder.tvLikeNumber.text = data[position].favor_cnt.toString()
        // 长按删除
        holder.itemView.setOnLongClickListener {
            // Only replies marked is_delable open the confirm dialog. The long press is consumed
            // either way.
            if (data[position].is_delable) {
                AlertDialog.Builder(context).setTitle("提示").setMessage("是否删除本条消息").setPositiveButton("确定") { _, _ ->
                    val item = data[position]
                    val json = JsonObject()
                    json.addProperty("reply_guid", item.reply_guid)
                    OkHttpManagerKt.postAsyncNoDialog(context, Constant.mainUrl + Constant.delReply, UtilEncryption.encryption(Constant.delReply, json, context), object : ResultCallback<MainBean>() {
                        override fun onError(request: Request, e: Exception) {

                        }

                        override fun onResponse(response: MainBean) {
                            // Only serverNo 200 counts as success. For any other value the list
                            // stays as it is.
                            if (response.serverNo == 200) {
                                ToastUtil.showLongToast("删除成功")
                                // Removes by object rather than by index, so the removed reply is
                                // the one that was confirmed.
                                data.remove(item)
                                notifyDataSetChanged()
                            }
                        }
                    })
                }.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }.create().show()
            }
            // Returning true consumes the long press, so lifting the finger does not also run
            // the item click.
            true
        }
        holder.itemView.setOnClickListener { v ->
            val disReplyPopWindow = DisReplyPopWindow(context as Activity, data[position], topicGuid)
            disReplyPopWindow.animationStyle = R.style.MyPopupWindow_anim_style
            disReplyPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0)
            // When the reply popup closes, the current reply count for this reply is fetched
            // again. It is then stored into the list, so the reply-count label shows any replies
            // added in the popup.
            disReplyPopWindow.setOnDismissListener {
                val json = JsonObject()
                json.addProperty("reply_guid", data[position].reply_guid)
                OkHttpManagerKt.postAsyncNoDialog(context, Constant.mainUrl + Constant.getReplyCnt, UtilEncryption.encryption(Constant.getReplyCnt, json, context), object : ResultCallback<GetReplyCntBean>() {
                    override fun onError(request: Request, e: Exception) {

                    }

                    // Overwrites only reply_cnt for this row and redraws the list. Any exception
                    // thrown while notifying is dropped inside the callback.
                    override fun onResponse(response: GetReplyCntBean) {
                        data[position].reply_cnt = response.resultData.reply_cnt
                        try {
                            notifyDataSetChanged()
                        } catch (e: Exception) {
                        }
                    }
                })
            }
        }
        // 点赞
        holder.ivLike.setOnClickListener {
            // 先前端计算数量
            if (data[position].is_favor) {
                // The new count comes from the number on screen, not from the list. For example, a
                // favored reply showing 5 stores 4 and an unfavored one stores 6. No redraw
                // happens until the server answers.
                data[position].favor_cnt = holder.tvLikeNumber.text.toString().toInt() - 1
            } else {
                data[position].favor_cnt = holder.tvLikeNumber.text.toString().toInt() + 1
            }
            val json = JsonObject()
            json.addProperty("topic_guid", topicGuid)
            json.addProperty("reply_guid", data[position].reply_guid)
            OkHttpManagerKt.postAsyncNoDialog(context, Constant.mainUrl + Constant.addTopicFavor, UtilEncryption.encryption(Constant.addTopicFavor, json, context), object : ResultCallback<MainBean>() {
                override fun onError(request: Request, e: Exception) {

                }

                override fun onResponse(response: MainBean) {
                    // is_favor flips on any parsed response, whatever its serverNo. The redraw
                    // then shows the new count together with the flipped icon.
                    data[position].is_favor = !data[position].is_favor
                    notifyDataSetChanged()
                }
            })
        }
        // new_like1 is shown for a favored reply and new_like2 otherwise. Both load through Glide
        // into the same view.
        if (data[position].is_favor) {
            Glide.with(context).load(R.mipmap.new_like1).into(holder.ivLike)
        } else {
            Glide.with(context).load(R.mipmap.new_like2).into(holder.ivLike)
        }
        // The value from getTimestamp is multiplied by 1000L, which makes it a Long, and then
        // formatted as yyyy-MM-dd.
        holder.tvTime.text = TimeUtil.getShowTime2(TimeUtil.getTimestamp(data[position].createtime) * 1000L, "yyyy-MM-dd")
        // The avatar field is added to the end of mainImageUrl to build the full image address.
        Glide.with(context).load(Constant.mainImageUrl + data[position].reply_from_avatar).into(holder.civ)
    }

    /**
     * The count always follows the current list, so adding or removing items changes it directly.
     */
    override fun getItemCount(): Int {
        return data.size
    }
}
