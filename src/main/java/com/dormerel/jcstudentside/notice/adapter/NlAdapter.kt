/*
 * Binds notice items to rows that show the time, the description and an unread marker. Tapping a
 * row marks that notice read on the server, then opens its description in a NoticePopWindow. The
 * adapter keeps the list until NoticeActivity replaces it through reData. The tap callback sets
 * the item's read flag in place and redraws, so the marker disappears without a reload.
 */
package com.dormerel.jcstudentside.notice.adapter

import android.app.Activity
import android.content.Context
import android.view.Gravity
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
import com.dormerel.jcstudentside.notice.bean.NoticeListBean
import com.dormerel.jcstudentside.notice.pop.NoticePopWindow
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class NlAdapter(private val context: Context, private var data: List<NoticeListBean.ResultDataBean.DataBean>) : RecyclerView.Adapter<NlAdapter.ViewHolder>(){

    /**
     * This swaps the list reference and redraws every row, with no per-item diffing.
     */
    fun reData(data1:List<NoticeListBean.ResultDataBean.DataBean>){
        this.data = data1
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NlAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nl, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: NlAdapter.ViewHolder, position: Int) {
        // A read value of 0 marks an unread notice and shows the marker; any other value, for
        // example 1, hides it.
        if (data[position].read == 0) {
            holder.iv.visibility = View.VISIBLE
        } else {
            holder.iv.visibility = View.GONE
        }
        holder.tvTime.text = data[position].createtime
        holder.tvContent.text = data[position].description
        // The listener is set again on each bind, so a recycled row's old listener is replaced by
        // one for its current item.
        holder.rl.setOnClickListener {view ->
            var p = JsonObject()
            p.addProperty("id", data[position].id)
            OkHttpManagerKt.postAsync1NoDialog(context, Constant.mainUrl + Constant.noticeRead, UtilEncryption.encryption(Constant.noticeRead, p, context), object : ResultCallback<String>() {
                override fun onResponse(response: String) {
                    // The context is cast to Activity here, so this adapter must be built with an
                    // Activity context; the popup is centred, anchored on the tapped row.
                    NoticePopWindow(context as Activity, data[position].description).showAtLocation(view, Gravity.CENTER,0,0)
                    // The flag changes only after the server replies, so the marker hides on the
                    // redraw that follows.
                    data[position].read = 1
                    notifyDataSetChanged()
                }

                override fun onError(request: Request, exception: Exception) {

                }
            })
        }
    }


    /**
     * Each inflated row looks up its views once, and every later bind reuses them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTime:TextView
        val tvContent:TextView
        val iv:ImageView
        val rl:RelativeLayout
        init {
            tvTime = itemView.findViewById(R.id.tv_nl_time)
            tvContent = itemView.findViewById(R.id.tv_nl_content)
            // This is the unread-marker image toggled in onBindViewHolder.
            iv = itemView.findViewById(R.id.tv_nl)
            rl = itemView.findViewById(R.id.rl_nl_item)
        }
    }
}
