/*
 * Shows a header row followed by one row per download entry, each with a title, time, count,
 * extraction code and download button. Row 0 always uses the header layout, and list item i
 * appears at adapter position i + 1. A button tap records the chosen entry's index in
 * sharePosition and posts a message to the adapter's handler. The handler then copies that entry's
 * extraction code to the clipboard and opens its url with an ACTION_VIEW intent.
 */
package com.dormerel.jcstudentside.adapter.information

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.InformationBean
import com.dormerel.jcstudentside.tool.NoDoubleClickListener

class InformationRecyclerAdapter(val context: Context, data: List<InformationBean.RvBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index into data of the entry whose button was tapped last; the handler reads it when it
     * processes the posted message.
     */
    var sharePosition: Int = 0
    private val data: List<InformationBean.RvBean>? = data

    /**
     * Position 0 maps to HEAD_VIEW and every later position to BODY_VIEW; onCreateViewHolder
     * compares against these ordinals to pick the layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            ItemType.HEAD_VIEW.ordinal
        } else {
            ItemType.BODY_VIEW.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == ItemType.HEAD_VIEW.ordinal) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_recycle_information_head, null)
            holder = ViewHolder1(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_recycle_information, null)
            holder = ViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position 0 is the header row, so list items are shifted by one
        if (holder is ViewHolder) {
            if (position != 0) {
                holder.tvName.text = data!![position - 1].title
                holder.tvTime.text = data[position - 1].createtime
                holder.tvNumber.text = data[position - 1].download_num
                holder.tvCode.text = data[position - 1].ext_code
                holder.btnDownload.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        handler!!.sendEmptyMessage(0)
                        // Setting this after sendEmptyMessage still works, because the handler
                        // runs on the same looper and only processes the message after this click
                        // callback returns; for example, tapping the row at adapter position 3
                        // stores 2, so the handler uses data[2].
                        sharePosition = holder.adapterPosition - 1
                    }
                })
            }
        }
    }

    override fun getItemCount(): Int {
        // A null or empty list yields 0 rows, so the header is hidden too; otherwise the header
        // adds one row, e.g. 4 entries give 5 rows.
        return if (data == null || data.isEmpty()) 0 else data.size + 1
    }

    // copies the extraction code to the clipboard and opens the download link
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val ext_code = data!![sharePosition].ext_code
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("提取码", ext_code)
            cmb.setPrimaryClip(clipData)
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val contentUrl = Uri.parse(data[sharePosition].url)
            intent.data = contentUrl
            context.startActivity(intent)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView
        val tvTime: TextView
        val tvNumber: TextView
        val tvCode: TextView
        val btnDownload: Button

        init {
            tvName = itemView.findViewById<View>(R.id.tv_information_name) as TextView
            tvTime = itemView.findViewById<View>(R.id.tv_information_time) as TextView
            tvNumber = itemView.findViewById<View>(R.id.tv_information_number) as TextView
            tvCode = itemView.findViewById<View>(R.id.tv_information_code) as TextView
            btnDownload = itemView.findViewById<View>(R.id.btn_information) as Button
        }
    }

    enum class ItemType {
        HEAD_VIEW, BODY_VIEW
    }

    /**
     * Holder for the header row; it keeps no view references because onBindViewHolder binds
     * nothing into it.
     */
    inner class ViewHolder1(itemView: View) : RecyclerView.ViewHolder(itemView)
}
