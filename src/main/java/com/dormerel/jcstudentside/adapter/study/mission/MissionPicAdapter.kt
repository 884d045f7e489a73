/*
 * Shows task images in a RecyclerView, each loaded with Glide from Constant.mainImageUrl plus the
 * stored path. Tapping an image opens it in PhotoViewer, which loads the same URL through the
 * Glide callback supplied here.
 */
package com.dormerel.jcstudentside.adapter.study.mission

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
 * 任务  图片
 * */
class MissionPicAdapter(
    private val context: Context,
    private var data: MutableList<String>,
) :
    RecyclerView.Adapter<MissionPicAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv: ImageView = itemView.findViewById(R.id.iv_item_pic)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // With a null parent, the layout_ attributes on the root of item_mission_pic are ignored,
        // and the layout manager supplies default layout params.
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.item_mission_pic, null)
        return ViewHolder(inflate)
    }



    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // dontAnimate turns off Glide's transition, so recycled images appear without a crossfade.
        Glide.with(context).load(Constant.mainImageUrl + data[position]).dontAnimate().into(holder.iv)
        holder.iv.setOnClickListener {
            // The tapped ImageView is passed as the viewer's source view. The context is cast to
            // AppCompatActivity, so the adapter needs an AppCompatActivity context; any other
            // context throws ClassCastException on tap.
            PhotoViewer.setClickSingleImg(Constant.mainImageUrl + data[position],holder.iv)
                .setShowImageViewInterface(object : PhotoViewer.ShowImageViewInterface{

                    // PhotoViewer calls this to fill its own ImageView, and Glide uses that view's
                    // context.
                    override fun show(iv : ImageView, url: String) {
                        Glide.with(iv.context)
                            .load(url)
                            .into(iv)
                    }

                })
                .start(context as AppCompatActivity?)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
