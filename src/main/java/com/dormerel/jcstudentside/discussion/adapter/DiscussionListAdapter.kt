/*
 * Shows discussion topics in a RecyclerView, each row with title, author, date, like and reply
 * counts and a nested tag list. The adapter keeps a mutable list of topic beans; addData appends
 * pages, and reLikeData lets callers mirror a like change made elsewhere. Tapping a row opens the
 * detail screen, a long press lets the topic's creator delete it through the delTopic request, and
 * tapping the like count posts addTopicFavor. Every change ends in notifyDataSetChanged, so the
 * whole list is rebound.
 */
package com.dormerel.jcstudentside.discussion.adapter

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.discussion.DiscussionDetailActivity
import com.dormerel.jcstudentside.discussion.model.ListTopicBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.google.gson.JsonObject
import okhttp3.Request

class DiscussionListAdapter(
    private val context: Context,
    private var data: MutableList<ListTopicBean.ResultDataBean.DataBean>
) : RecyclerView.Adapter<DiscussionListAdapter.ViewHolder>() {

    /**
     * Appends rather than replaces, so calling it with the next page extends the list; an empty
     * list still triggers a full refresh.
     */
    fun addData(data1: List<ListTopicBean.ResultDataBean.DataBean>) {
        data.addAll(data1)
        notifyDataSetChanged()
    }

    /**
     * Sets the like flag and moves the count one step in the matching direction, e.g. liking a
     * topic with favor_cnt 4 gives 5; favor_cnt must be non-null or the !! throws.
     */
    fun reLikeData(position1: Int, isLike: Boolean) {
        data[position1].isIs_favor = isLike
        if (data[position1].isIs_favor) {
            data[position1].favor_cnt = data[position1].favor_cnt!!.toInt() + 1
        } else {
            data[position1].favor_cnt = data[position1].favor_cnt!!.toInt() - 1
        }
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_dis_list_title)
        val tvName: TextView = itemView.findViewById(R.id.tv_dis_name)
        val tvTime: TextView = itemView.findViewById(R.id.tv_dis_time)
        val rvTag: RecyclerView = itemView.findViewById(R.id.rv_dis_tag)
        val tvLike: TextView = itemView.findViewById(R.id.tv_dis_like)
        val tvComment: TextView = itemView.findViewById(R.id.tv_dis_comment)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_discussion_list, parent, false)
        return ViewHolder(view)
    }

    /**
     * The else branch is reached only when the size is 0, so this always equals data.size.
     */
    override fun getItemCount(): Int {
        return if (data.size > 0) {
            data.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            val intent = Intent(context, DiscussionDetailActivity::class.java)
            intent.putExtra("is_favor", data[position].isIs_favor)
            intent.putExtra("topic_guid", data[position].topic_guid)
            context.startActivity(intent)
        }
        // A fresh tag adapter is built on every bind, so tags never carry over from the topic a
        // recycled row showed before.
        val adapter = DiscussionTagAdapter(context)
        holder.rvTag.adapter = adapter
        adapter.addData(data[position].labels)
        holder.tvTitle.text = data[position].title
        holder.tvName.text = "来自" + data[position].creator
        holder.tvLike.text = "  " + data[position].favor_cnt
        holder.tvComment.text = "  " + data[position].reply_cnt
        // createtime goes through TimeUtil.getTimestamp and is scaled by 1000, then formatted with
        // yyyy-MM-dd, so only the date is shown and the time of day is dropped.
        holder.tvTime.text =
            TimeUtil.getShowTime2(TimeUtil.getTimestamp(data[position].createtime) * 1000L, "yyyy-MM-dd")
        // 是否点赞
        if (data[position].isIs_favor) {
            val drawable: Drawable = context.resources.getDrawable(
                R.mipmap.new_like1
            )
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
            // icon would have zero size and not appear.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            holder.tvLike.setCompoundDrawables(drawable, null, null, null)
        } else {
            val drawable: Drawable = context.resources.getDrawable(
                R.mipmap.new_like2
            )
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            holder.tvLike.setCompoundDrawables(drawable, null, null, null)
        }
        // 是否有删除资格
        holder.itemView.setOnLongClickListener {
            // Only the topic creator, found by comparing create_at with the stored user id, gets
            // the delete dialog; for anyone else the long press still returns true and does
            // nothing.
            if (data[position].create_at == SharedPreferencesUtils.getUid(context)) {
                val builder = AlertDialog.Builder(context)
                builder.setTitle("提示").setMessage("是否删除本条消息")
                    .setPositiveButton("确定") { dialog, which ->
                        val item = data[position]
                        val json = JsonObject()
                        json.addProperty("topic_guid", item.topic_guid)
                        OkHttpManagerKt.postAsyncNoDialog(
                            context,
                            Constant.mainUrl + Constant.delTopic,
                            UtilEncryption.encryption(Constant.delTopic, json, context),
                            object : ResultCallback<MainBean>() {
                                override fun onError(
                                    request: Request,
                                    exception: Exception
                                ) {
                                }

                                override fun onResponse(response: MainBean) {
                                    // Only serverNo 200 removes the row; any other reply or a
                                    // network error leaves the list unchanged and shows no
                                    // message.
                                    if (response.serverNo == 200) {
                                        ToastUtil.showLongToast("删除成功")
                                        data.remove(item)
                                        notifyDataSetChanged()
                                    }
                                }
                            })
                    }.setNegativeButton("取消") { dialog, which -> dialog.dismiss() }.create().show()
            }
            // Returning true consumes the long press, so lifting the finger does not also run
            // the item click.
            true
        }
        // 点赞
        holder.tvLike.setOnClickListener {
            // The new count comes from the label text with all whitespace stripped, e.g. "  12"
            // becomes 12, then 11 when unliking or 13 when liking. The label itself is not touched
            // here; it changes at the rebind after the reply.
            if (data[position].isIs_favor) {
                data[position].favor_cnt = holder.tvLike.text.toString().replace(Regex("\\s"), "").toInt() - 1
                ToastUtil.showLongToast("取消点赞")
            } else {
                data[position].favor_cnt = holder.tvLike.text.toString().replace(Regex("\\s"), "").toInt() + 1
                ToastUtil.showLongToast("点赞成功")
            }
            val json = JsonObject()
            json.addProperty("topic_guid", data[position].topic_guid)
            OkHttpManagerKt.postAsyncNoDialog(
                context,
                Constant.mainUrl + Constant.addTopicFavor,
                UtilEncryption.encryption(Constant.addTopicFavor, json, context),
                object : ResultCallback<MainBean>() {
                    override fun onError(
                        request: Request,
                        exception: Exception
                    ) {
                    }

                    override fun onResponse(response: MainBean) {
                        // The flag flips on any reply, whatever serverNo says, and the rebind then
                        // redraws both the icon and the count set above. A network error skips
                        // this, so the flag stays as it was.
                        data[position].isIs_favor = !data[position].isIs_favor
                        notifyDataSetChanged()
                    }
                })
        }
    }
}
