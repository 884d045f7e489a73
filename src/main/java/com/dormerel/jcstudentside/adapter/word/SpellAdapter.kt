/*
 * Shows each string of data as a tappable cell and highlights every cell whose string also appears
 * in data1. Binding restores the holder's saved default colour and background, applies the
 * highlight, then loads a marker image for three hiragana and three katakana characters or hides
 * the marker. A tap sends the cell position to handler and restyles that cell at once without
 * changing data1, so a later rebind shows whatever data1 then holds.
 */
package com.dormerel.jcstudentside.adapter.word

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R

@SuppressLint("CheckResult")
class SpellAdapter (private val data: List<String>, private val context: Context,private val handler: Handler,private val data1: List<String>) : RecyclerView.Adapter<SpellAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_spell, parent, false)
        return ViewHolder(view)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int){
        val l=data1.size
        // Views are recycled, so the defaults captured in ViewHolder are restored first; without
        // this a reused cell would keep an earlier cell's selected look.
        holder.tv.setTextColor(holder.defaultTextColors)
        holder.tv.background=holder.defaultBackground
        holder.iv.visibility=View.VISIBLE
        // Every match applies the same style, so duplicates in data1 change nothing; for data1 =
        // ["べ"], only the cell showing べ turns white on the selected background.
        if(data1.isNotEmpty()){
            for (i in 0 until l){
                if(data1[i]==data[position]){
                    holder.tv.setTextColor(Color.parseColor("#FFFFFF"))
                    holder.tv.setBackgroundResource(R.mipmap.bj_selected_spelling)
                }
            }
        }
       when{
           data[position]=="へ"||data[position]=="べ"||data[position]=="ぺ"->{
               Glide.with(context).load(R.mipmap.bj_ping_spelling).into(holder.iv)
           }
            data[position]=="ヘ"||data[position]=="ベ"||data[position]=="ペ"->{
                Glide.with(context).load(R.mipmap.bj_pian_spelling).into(holder.iv)
            }
           else-> holder.iv.visibility=View.GONE
       }
        holder.tv.text=data[position]
        holder.tv.setOnClickListener {
            // sendEmptyMessage carries only the bound position as the message's what value.
            handler.sendEmptyMessage(position)
            holder.tv.setTextColor(Color.parseColor("#FFFFFF"))
            holder.tv.setBackgroundResource(R.mipmap.bj_selected_spelling)
            // Swaps in the selected variant of the marker for this cell only.
            when{
                data[position]=="へ"||data[position]=="べ"||data[position]=="ぺ"->{
                    Glide.with(context).load(R.mipmap.bj_ping_spelling_selected).into(holder.iv)
                }
                data[position]=="ヘ"||data[position]=="ベ"||data[position]=="ペ"->{
                    Glide.with(context).load(R.mipmap.bj_pian_spelling_selected).into(holder.iv)
                }
                else-> holder.iv.visibility=View.GONE
            }
        }
    }
    override fun getItemCount(): Int {
        return data.size
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var tv: TextView =itemView.findViewById(R.id.btn_spell)
        var iv: ImageView =itemView.findViewById(R.id.iv_spell_sign)
        /**
         * Read once when the holder is created, before any bind changes them, so they hold the
         * layout's defaults.
         */
        val defaultTextColors = tv.textColors
        val defaultBackground = tv.background
    }
}
