/*
 * Lists the replies of one topic and handles the actions on each reply row. Each bind fills a row
 * from the reply bean and attaches listeners. Tapping the row opens the topic detail screen, and
 * the comment icon passes the reply to the host's ClickComment. A long press on a deletable reply
 * confirms and posts a delete, and the like icon adjusts the count and posts a favor toggle.
 * Server replies then edit the data list and redraw it.
 */
package com.dormerel.jcstudentside.discussion.adapter

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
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
import com.dormerel.jcstudentside.discussion.model.GetReplyDetailBean
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import de.hdodenhof.circleimageview.CircleImageView

import okhttp3.Request

class DiscussionCommentAdapter( private val context: Context, data: MutableList<GetReplyDetailBean.ResultDataBean.DataBean>, private val topicGuid: String, private val call:ClickComment) : RecyclerView.Adapter<DiscussionCommentAdapter.ViewHolder>() {
    /**
     * Starts as the caller's list; addData appends to whichever list is current, and reData swaps
     * in a new one.
     */
    var data = data
    fun addData(data1:MutableList<GetReplyDetailBean.ResultDataBean.DataBean>){
        this.data.addAll(data1)
        notifyDataSetChanged()
    }
    fun reData(data1:MutableList<GetReplyDetailBean.ResultDataBean.DataBean>){
        this.data = data1
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_discussion_comment, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            // Every row opens the same topic, identified by the topicGuid given to the adapter,
            // whichever reply was tapped.
            context.startActivity(Intent(context,DiscussionDetailActivity::class.java).putExtra("topic_guid", topicGuid))
        }
        holder.tvName.text = data[position].reply_from_nickname
        // Joins target and content, e.g. reply_to_nickname "B" and content "hello" give
        // "@B：hello".
        holder.tvContent.text = "@" + data[position].reply_to_nickname + "："+data[position].content
        holder.tvLikeNumber.text = data[position].favor_cnt.toString()
        holder.tvComment.setOnClickListener {
            call.callback(data[position])
        }
        holder.itemView.setOnLongClickListener {
            // Replies not marked is_delable show no dialog, yet the listener still returns true
            // and swallows the long press.
            if (data[position].is_delable){
                AlertDialog.Builder(context).setTitle("提示").setMessage("是否删除本条消息").setPositiveButton("确定") { dialog, which ->
                    val jsonObject = JsonObject()
                    val item = data[position]
                    jsonObject.addProperty("reply_guid",item.reply_guid)

                    OkHttpManagerKt.postAsyncNoDialog(context, Constant.mainUrl + Constant.delReply, UtilEncryption.encryption(Constant.delReply, jsonObject, context), object : ResultCallback<MainBean>() {
                        override fun onResponse(response: MainBean) {
                            // Only serverNo 200 counts as a successful delete; any other code
                            // keeps the row and shows no toast.
                            if (response.serverNo == 200) {
                                ToastUtil.showLongToast("删除成功")
                                data.remove(item)
                                notifyDataSetChanged()
                            }

                        }
                        override fun onError(request: Request, exception: Exception) {

                        }
                    })
                }
                    .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                    .create()
                    .show()
            }
            true
        }
        holder.ivLike.setOnClickListener {
            //判断是否点赞，根据点赞的数量，上限+-1
            if (data[position].is_favor){
                // The new count comes from the number shown on screen, not from favor_cnt, so the
                // text must parse as an Int; e.g. "5" with is_favor true stores 4, and with false
                // stores 6.
                val shownLikes = holder.tvLikeNumber.text.toString().toInt()
                data[position].favor_cnt = shownLikes -1
            }else{
                val shownLikes = holder.tvLikeNumber.text.toString().toInt()
                data[position].favor_cnt = shownLikes +1
            }

            val payLoad = JsonObject()
            payLoad.addProperty("topic_guid", topicGuid)
            payLoad.addProperty("reply_guid", data[position].reply_guid)
            OkHttpManagerKt.postAsyncNoDialog(context, Constant.mainUrl + Constant.addTopicFavor, UtilEncryption.encryption(Constant.addTopicFavor, payLoad, context), object : ResultCallback<MainBean>() {

                override fun onResponse(response: MainBean) {
                    // is_favor flips only once the server answers, while favor_cnt was already
                    // changed before the request; the redraw then shows both.
                    data[position].is_favor = !data[position].is_favor
                    notifyDataSetChanged()
                }

                override fun onError(request: Request, exception: Exception) {

                }
            })
        }

        // The heart image follows is_favor, so it changes only after the toggle response above.
        if (data[position].is_favor){
            Glide.with(context).load(R.mipmap.new_like1).into(holder.ivLike)
        }else{
            Glide.with(context).load(R.mipmap.new_like2).into(holder.ivLike)
        }
        // The 1000L factor makes the product a Long, e.g. 1700000000 becomes 1700000000000, before
        // it is formatted as a date.
        var  createdMillis = TimeUtil.getTimestamp(data[position].createtime) *1000L
        holder.tvTime.text = TimeUtil.getShowTime2(createdMillis,"yyyy-MM-dd")
        Glide.with(context).load(Constant.mainImageUrl + data[position].reply_from_avatar).into(holder.civ)
    }

    override fun getItemCount(): Int {
        return data.size
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view lookup is forced non-null with !!, so the layout must contain every id or
         * constructing the holder throws.
         */
        val civ: CircleImageView = itemView.findViewById<CircleImageView>(R.id.civ_did_item)!!
        val tvName: TextView = itemView.findViewById<TextView>(R.id.tv_did_name_item)!!
        val tvContent: TextView = itemView.findViewById<TextView>(R.id.tv_did_content)!!
        val tvLikeNumber: TextView = itemView.findViewById<TextView>(R.id.tv_did_number_item)!!
        val ivLike: ImageView = itemView.findViewById<ImageView>(R.id.iv_dis_like)!!
        val tvTime: TextView = itemView.findViewById<TextView>(R.id.tv_did_time_item)!!
        val tvComment: ImageView = itemView.findViewById<ImageView>(R.id.iv_dis_comment)!!


    }
    /**
     * The host implements callback to react when a reply's comment icon is tapped; it receives
     * that reply's bean.
     */
    abstract class ClickComment{
        abstract fun callback(reply: GetReplyDetailBean.ResultDataBean.DataBean)
    }
}
