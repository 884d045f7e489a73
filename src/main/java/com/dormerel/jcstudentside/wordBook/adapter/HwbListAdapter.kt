/*
 * Shows word-book entries in a RecyclerView. Each row binds an entry's text and translation to two
 * TextViews. Each row also wires a horn view that plays a URL made from Constant.mainImageUrl plus
 * the entry's sound path. The adapter keeps the list it is given as its own backing list, without
 * copying it. addData appends to that same list and then redraws.
 */
package com.dormerel.jcstudentside.wordBook.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.ui.view.horn.MyHornViewWord
import com.dormerel.jcstudentside.wordBook.bean.WordBookListBean

class HwbListAdapter(private val context: Context,private var data: MutableList<WordBookListBean.ResultDataBean.DataBean>) :
        RecyclerView.Adapter<HwbListAdapter.ViewHolder>() {


    /**
     * Appends in place to the list the adapter was built with. notifyDataSetChanged then rebinds
     * every row, not only the new range.
     */
    fun addData(data1:MutableList<WordBookListBean.ResultDataBean.DataBean>){
        data.addAll(data1)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_hwb_list, parent, false)
        return ViewHolder(view)
    }




    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text=data[position].text
        holder.tv1.text=data[position].wordTranslation
        // The click handler captures this bind's position, so it plays the sound of the entry
        // bound here. The horn's onStop runs before play on every tap.
        holder.mhv.setOnClickListener{
            holder.mhv.onStop()
            holder.mhv.play(Constant.mainImageUrl+data[position].wordsound,context)
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv: TextView = itemView.findViewById(R.id.tv_hwb_list1)
        var tv1:TextView=itemView.findViewById(R.id.tv_hwb_list2)
        var mhv:MyHornViewWord=itemView.findViewById(R.id.mhv_hwb)

    }

    abstract class HwcCallBack(/* 类和方法可以为abstract（抽象的），抽象方法是没有{ }实现体的方法*/) {
        abstract fun onCallBack(position: Int)
    }
}
