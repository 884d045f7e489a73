/*
 * Lists up to nine hot search keywords with their rank numbers and hands a tapped keyword to the
 * caller's ClickCallBack. Ranks 1 to 3 each get their own badge background, and every later rank
 * shares a fourth.
 */
package com.dormerel.jcstudentside.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R

/**
 * Describe: 热门搜索
 */
class SearchHotAdapter(
    private val context: Context,
    private val data: List<String>,
    private val call: ClickCallBack
) :
    RecyclerView.Adapter<SearchHotAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_sh)
        val tvNumber: TextView = itemView.findViewById(R.id.tv_search_hot_number)
    }

    abstract class ClickCallBack {
        abstract fun clickCallBack(keyword: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_search_hot, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text = data[position]
        holder.itemView.setOnClickListener {
            call.clickCallBack(data[position])
        }
        // The rank is position plus one, so position 0 shows "1".
        holder.tvNumber.text = "${position + 1}"
        // Every branch sets a background, so a recycled row never keeps the badge of its earlier
        // rank.
        when (position) {
            0 -> {
                holder.tvNumber.setBackgroundResource(R.drawable.shape_search_hot1)
            }
            1 -> {
                holder.tvNumber.setBackgroundResource(R.drawable.shape_search_hot2)
            }
            2 -> {
                holder.tvNumber.setBackgroundResource(R.drawable.shape_search_hot3)
            }
            else->{
                holder.tvNumber.setBackgroundResource(R.drawable.shape_search_hot4)

            }
        }

    }

    override fun getItemCount(): Int {
        // A list of 12 shows ranks 1 to 9, and an empty list shows no rows.
        return if (data.size >= 9) {
            9
        } else {
            data.size
        }
    }


}
