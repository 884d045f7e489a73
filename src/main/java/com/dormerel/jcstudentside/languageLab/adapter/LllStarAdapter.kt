/*
 * Draws a fixed row of five star icons for a difficulty value: the first number positions get the
 * full star image and the rest get the half star image.
 */
package com.dormerel.jcstudentside.languageLab.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R

class LllStarAdapter(private val context: Context, private var  number:Int) :
    RecyclerView.Adapter<LllStarAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv = itemView.findViewById<ImageView>(R.id.iv_lll_star)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_lll_star, parent, false)
        return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // For example, number 3 gives full stars at positions 0 to 2 and half stars at 3 and 4. A
        // number of 5 or more makes all five full, and 0 or less makes all five half.
        if (position < number){
            Glide.with(context).load(R.mipmap.yellow_start).into(holder.iv)
        } else {
            Glide.with(context).load(R.mipmap.yellow_start_half).into(holder.iv)
        }

    }

    override fun getItemCount(): Int {
        return 5
    }
}
