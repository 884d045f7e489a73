/*
 * Shows public books as rows of cover image and name, and hands the tapped book's book_guid to a
 * caller-supplied FinishCallBackAddBook. RecyclerView sizes the list from data through
 * getItemCount. onCreateViewHolder inflates item_add_book into a ViewHolder, and onBindViewHolder
 * fills it and wires the cover tap to the callback.
 */
package com.dormerel.jcstudentside.adapter.plan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.home.HomeBookBean

class AddBookAdapter(private val context: Context, private val data: List<HomeBookBean.ResultDataBean.PublicBookBean>, private val callback: FinishCallBackAddBook) : RecyclerView.Adapter<AddBookAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_add_book, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.setText(data[position].name)

        // The URL is Constant.mainImageUrl with the item's image path appended unchanged, and
        // Glide loads it asynchronously into the row's ImageView.
        Glide.with(context).load(Constant.mainImageUrl + data[position].image).into(holder.iv)

        // Only the cover image reacts to taps; the name text has no listener.
        holder.iv.setOnClickListener {
            callback.callBack(data[position].book_guid)
        }


    }

    /**
     * Hosts subclass this to learn which book was picked, and callBack receives the book_guid
     * string rather than an index.
     */
    abstract class FinishCallBackAddBook {
        abstract fun callBack(position: String)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNumber: TextView = itemView.findViewById(R.id.tv_add_book_number)
        val tvName: TextView = itemView.findViewById(R.id.tv_add_book_name)
        val iv: ImageView = itemView.findViewById(R.id.iv_add_book)
    }
}
