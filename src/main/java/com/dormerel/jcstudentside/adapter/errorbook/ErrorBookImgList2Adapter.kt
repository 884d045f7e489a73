/*
 * Loads one answer image per AnswerSourceDataBean into an ImageView, using Glide. Each image URL
 * is Constant.mainImageUrl followed by the item's source_url. It uses the same item_img_list
 * layout and view id as ErrorBookImgListAdapter.
 */
package com.dormerel.jcstudentside.adapter.errorbook

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.errorbook.MyErrorListBean

class ErrorBookImgList2Adapter(
    data: List<MyErrorListBean.ResultDataBean.DataBean.AnswerSourceDataBean>,
    context: Context
) :
    RecyclerView.Adapter<ErrorBookImgList2Adapter.ViewHolder>() {
    private var data = data
    private val context = context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_img_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The URL is built by plain string joining, so source_url must be the part that follows
        // mainImageUrl; no separator is added between them.
        Glide.with(context).load(Constant.mainImageUrl + data[position].source_url).into(holder.iv)
    }

    override fun getItemCount(): Int {
        // The item count follows the list given to the constructor, so a new list takes a new
        // adapter.
        return data!!.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var iv=itemView.findViewById<ImageView>(R.id.iv_error_img_list)

    }
}
