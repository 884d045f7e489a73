/*
 * Shows book cover images from a list and forwards taps to an optional listener. The listener is
 * stored by setOnItemClickListener and may be set at any time, because each click reads it only
 * when the tap happens. While no listener is set, taps do nothing. Covers load with Glide from the
 * shared base URL plus each book's image path.
 */
package com.dormerel.jcstudentside.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.home.NewHomeBean

class HomeBookAdapter(private val context: Context, private val data: List<NewHomeBean.ResultDataBean.BookListDataBean>) :
    RecyclerView.Adapter<HomeBookAdapter.ViewHolder>() {
    /**
     * Stays null until setOnItemClickListener is called.
     */
    private var onItemClickListener1: HomeBookAdapter.OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: HomeBookAdapter.OnItemClickListener) {
        onItemClickListener1 = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_home_book, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context).load(Constant.mainImageUrl + data[position].book_image)
            .into(holder.iv)
        // Only the cover image is clickable, and the listener gets the tapped view and the
        // position captured when the row was bound.
        holder.iv.setOnClickListener {
            onItemClickListener1?.onItemClick(it, position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    interface OnItemClickListener {
        fun onItemClick(v: View, pos: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv: ImageView = itemView.findViewById(R.id.iv_home_book)
    }
}
