/*
 * Shows certificate images in a RecyclerView and reports taps to a callback the caller supplies. A
 * row loads Constant.mainImageUrl plus the item's url through Glide only when success_flag is 1.
 * Otherwise it clears any pending load and blanks the view, so a recycled holder does not keep an
 * earlier row's image. Every row's tap passes that same full URL to SnlCallBack.call, whatever
 * success_flag is.
 */
package com.dormerel.jcstudentside.certificate.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.certificate.model.CertBean

class CertAdapter(private val context: Context,private val data:List<CertBean.ResultDataBean>,private  val call:SnlCallBack):RecyclerView.Adapter<CertAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_cert, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
      if (data[position].success_flag==1){
          Glide.with(context).load(Constant.mainImageUrl+data[position].url).into(holder.iv)
      } else {
          Glide.with(context).clear(holder.iv)
          holder.iv.setImageDrawable(null)
      }
         holder.iv.setOnClickListener {
             call.call(Constant.mainImageUrl+data[position].url)
         }
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val iv: ImageView = itemView.findViewById(R.id.iv_cert)
    }
    /**
     * Callers subclass this; the parameter named id receives the concatenated image URL, not an
     * id.
     */
    abstract class SnlCallBack {
        abstract fun call( id:String)
    }
    override fun getItemCount(): Int {
        return data.size
    }

}
