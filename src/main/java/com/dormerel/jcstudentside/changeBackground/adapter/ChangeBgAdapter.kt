/*
 * Renders each background choice as an image with a name and saves the one the user taps. The
 * selected row is held as a zero-based position, started from the stored 1-based value, so a
 * stored 3 highlights position 2. A tap saves position + 1, updates select and redraws every row,
 * so only the new choice shows its selection overlay.
 */
package com.dormerel.jcstudentside.changeBackground.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils

class ChangeBgAdapter(private val context: Context, private val data:List<Int>):RecyclerView.Adapter<ChangeBgAdapter.ViewHolder>() {
    private var select=SharedPreferencesUtils.getBgCb(context)-1
    /**
     * Names are looked up by the same index as data, so this list needs at least as many entries
     * as data; there are six here, matching the six images the activity passes in.
     */
    private var dataName=arrayListOf("土星灰","青森绿","丝绒红","深空蓝","轻柠黄","冰河蓝")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_change_bg, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
         // If the stored value minus one matches no position, no row shows the overlay.
         if (select==position){
             holder.llSelect.visibility=View.VISIBLE
         }else{
             holder.llSelect.visibility=View.GONE
         }
        Glide.with(context).load(data[position]).into(holder.iv)
        holder.ll.setOnClickListener {
            SharedPreferencesUtils.SaveBgCb(context,position+1)
            select=position
            // A full refresh is needed because the previously selected row must hide its overlay,
            // not just the tapped row show one.
            notifyDataSetChanged()
        }
        holder.tv.text=dataName[position]

    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tv=itemView.findViewById<TextView>(R.id.tv_cb_name)
         val iv=itemView.findViewById<ImageView>(R.id.iv_cb)
        val ll=itemView.findViewById<LinearLayout>(R.id.ll_cb)
        val llSelect=itemView.findViewById<LinearLayout>(R.id.ll_cb_select)
    }


}
