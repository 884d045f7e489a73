/*
 * Shows each image from a lesson detail's image list as one row of a RecyclerView.
 * onCreateViewHolder inflates the row layout, and the ViewHolder looks up its ImageView once.
 * onBindViewHolder then has Glide load the base image URL joined with that item's img path into
 * the view.
 */
package com.dormerel.jcstudentside.publicClass.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.publicClass.LiveLessonDetailBean

/**
 * function 对课讲详情的适配器
 */
class PublicClassAdapter(private val context : Context, private val data : List<LiveLessonDetailBean.ResultDataBean.ImgListBean>) : RecyclerView.Adapter<PublicClassAdapter.ViewHolder>() {

    /**
     * 加载item布局
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the row's layout params are resolved.
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_public_class, parent, false))
    }

    /**
     * 填充数据
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The URL is built by plain string concatenation, so img must be a path relative to
        // mainImageUrl.
        Glide.with(context).load(Constant.mainImageUrl + data[position].img).into(holder.iv)
    }

    /**
     * 数据条数
     */
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * 布局对象
     */
    class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        val iv: ImageView = itemView.findViewById(R.id.iv_pc_item)
    }
}
