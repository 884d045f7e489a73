/*
 * Loads one question image per TitleSourceDataBean into an ImageView, using Glide. It builds each
 * URL the same way as ErrorBookImgList2Adapter: Constant.mainImageUrl followed by source_url. It
 * also writes the relative path to the debug log for every bind.
 */
package com.dormerel.jcstudentside.adapter.errorbook

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.errorbook.MyErrorListBean

class ErrorBookImgListAdapter(
    data: List<MyErrorListBean.ResultDataBean.DataBean.TitleSourceDataBean>,
    context: Context
) :
    RecyclerView.Adapter<ErrorBookImgListAdapter.ViewHolder>() {
    private var data = data
    private val context = context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_img_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // No separator is added, so source_url must begin exactly where mainImageUrl ends.
        Glide.with(context).load(Constant.mainImageUrl+data[position].source_url).into(holder.iv)
        // This logs only the relative source_url, not the full joined URL, and it logs again each
        // time a recycled row is rebound.
        Log.d("ErrorBookImgTag1",  data[position].source_url)
    }

    override fun getItemCount(): Int {
        return data!!.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv=itemView.findViewById<ImageView>(R.id.iv_error_img_list)
    }
}
