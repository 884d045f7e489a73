/*
 * Shows a search-history keyword list, capped at five rows, where each row has a delete icon.
 * Tapping a row passes its keyword to the caller's ClickCallBack. Tapping the icon posts a delete
 * request for that keyword, and when a response arrives the keyword is removed from the caller's
 * own mutable list and the whole list is redrawn. The select value decides which record type the
 * request names.
 */
package com.dormerel.jcstudentside.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

/**
 * Describe: 历史记录
 */
class SearchHistoryAdapter(
    private val context: Context,
    private val data: MutableList<String>,
    private val select: Int,
    private val call: ClickCallBack
) :
    RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_sh_name)
        val iv: ImageView = itemView.findViewById(R.id.iv_sh_delete)
    }

    abstract class ClickCallBack {
        abstract fun clickCallBack(keyword: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text = data[position]
        //删除
        holder.iv.setOnClickListener {
            val json = JsonObject()
            // A select of 0 means KNOWLEDGE, and every other value, not only 1, means WORD.
            if (select == 0) {
                json.addProperty("type", "KNOWLEDGE")
            } else {
                json.addProperty("type", "WORD")
            }

            // The removal below is by value, so if a keyword appears twice only the first equal
            // entry is dropped.
            val keyword = data[position]
            json.addProperty("keyword", keyword)

            OkHttpManagerKt.postAsync1NoDialog(
                context,
                Constant.mainUrl+ Constant.searchDelRecord,
                UtilEncryption.encryption(Constant.searchDelRecord, json, context),
                object : ResultCallback<String>() {
                    // The response body is not inspected, so any reply counts as success. An error
                    // leaves the row in place.
                    override fun onResponse(response: String) {
                        data.remove(keyword)
                        notifyDataSetChanged()
                    }

                    override fun onError(request: Request, e: Exception) {

                    }
                },
            )


        }
        holder.itemView.setOnClickListener {
            call.clickCallBack(data[position])

        }
    }

    /**
     * For example, 8 stored keywords show only the first 5, while 3 show all 3.
     */
    override fun getItemCount(): Int {
        return if (data.size >= 5) {
            5
        } else {
            data.size
        }
    }
}
