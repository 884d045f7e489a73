/*
 * Shows each answer image of a checked answer sheet as a grid or list cell. The image is loaded
 * with Glide from Constant.mainImageUrl joined to the item's relative url. The list is held by
 * reference, so the adapter reflects any changes the caller makes to it once notified.
 */
package com.dormerel.jcstudentside.report.adapter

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
import com.dormerel.jcstudentside.report.bean.CheckUserAnswerSheetBean
import com.wanglu.photoviewerlibrary.PhotoViewer

class HwrImgListAdapter(private val context: Context, private val data: MutableList<CheckUserAnswerSheetBean.ResultDataBean.OriginalQuestionBean.AnswerImgListBean>) :RecyclerView.Adapter<HwrImgListAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v=LayoutInflater.from(context).inflate(R.layout.item_hwr_img,parent,false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Glide targets the holder's ImageView, so a recycled cell's earlier request is replaced
        // by this one.
        Glide.with(context).load(Constant.mainImageUrl+data[position].url).into(holder.iv)

        holder.iv.setOnClickListener {

        }
    }

    /**
     * Passes url and the tapped view to PhotoViewer and supplies a Glide loader for the enlarged
     * image. It casts context to AppCompatActivity, so it throws if the adapter was built with any
     * other Context.
     */
    private fun openImg(url: String,iv:ImageView){
        PhotoViewer.setClickSingleImg(url,iv).setShowImageViewInterface(object :PhotoViewer.ShowImageViewInterface{
            override fun show(iv: ImageView, url: String) {
                Glide.with(iv.context).load(url).into(iv)
            }

        }).start(context as AppCompatActivity)
    }



    override fun getItemCount(): Int {
        return data.size
    }
    class ViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView){
        val iv: ImageView = itemView.findViewById(R.id.iv_hwr_img)

    }
}
