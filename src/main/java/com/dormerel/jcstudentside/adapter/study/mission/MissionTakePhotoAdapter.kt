/*
 * Shows a list of image paths as thumbnails, loading each one with Glide from
 * Constant.mainImageUrl joined with the stored path. The list lives in data and changes in three
 * ways: reData replaces it, addData appends to it, and the delete dialog removes from it. Each
 * change redraws the whole list. The type given at construction fixes what a tap does: type 0 asks
 * before deleting, and any other value opens a full-screen PhotoViewer.
 */
package com.dormerel.jcstudentside.adapter.study.mission

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.wanglu.photoviewerlibrary.PhotoViewer

/**
 * For any type other than 0, context is cast to AppCompatActivity when a photo is opened, so it
 * must be such an activity.
 */
class MissionTakePhotoAdapter(private val context: Context, data: MutableList<String>, private val type: Int) : RecyclerView.Adapter<MissionTakePhotoAdapter.ViewHolder>() {
    /**
     * The setter is private, so outside code changes the list only through reData and addData,
     * which both notify. addData and delete change the caller's own list object in place.
     */
    var data: MutableList<String> = data
        private set

    /**
     * Only the reference is stored; the list is not copied.
     */
    fun reData(data1: MutableList<String>) {
        this.data = data1//刷新图片
        notifyDataSetChanged()
    }

    fun addData(data1: String) {
        this.data.add(data1)//刷新图片
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mission_take_photo, null))


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The URL is the base and path joined as plain strings, for example the base followed by
        // "a.jpg".
        Glide.with(context).load(Constant.mainImageUrl + data[position]).into(holder.iv)
        holder.iv.setOnClickListener {
            // type 0: editable, a click asks to delete the photo; otherwise it opens the viewer
            if (type == 0) {
                val builder = AlertDialog.Builder(context)
                builder.setTitle("提示")
                builder.setMessage("确定删除该图片吗")
                builder.setNegativeButton("取消") { dialogInterface, _ ->
                    dialogInterface.cancel()
                }
                builder.setPositiveButton("确定") { _, _ ->
                    data.removeAt(position)
                    notifyDataSetChanged()
                }
                val dialog = builder.create()
                dialog.show()
            } else {
                // The viewer gets the same full URL as the thumbnail. Its callback loads the image
                // into the viewer's own ImageView with Glide.
                PhotoViewer.setClickSingleImg(Constant.mainImageUrl + data[position], holder.iv).setShowImageViewInterface(object :
                        PhotoViewer.ShowImageViewInterface {
                    override fun show(iv: ImageView, url: String) {
                        Glide.with(iv.context).load(url).into(iv)
                    }
                }).start(context as AppCompatActivity?)
            }
        }
    }

    override fun getItemCount(): Int = data.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv: ImageView = itemView.findViewById(R.id.iv_item_take_photo)
    }

}
