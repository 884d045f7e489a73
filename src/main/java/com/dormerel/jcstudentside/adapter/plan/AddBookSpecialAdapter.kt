/*
 * Lists the books offered for word study and reports the one the user picks. The flow matches
 * AddBookAdapter: RecyclerView reads getItemCount, inflates item_add_book in onCreateViewHolder
 * and fills each BookListBean in onBindViewHolder. A cover tap first calls
 * MyApplication.setTagRecord and then passes the book_guid to FinishCallBackAddBook.
 */
package com.dormerel.jcstudentside.adapter.plan

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.model.plan.AllBookWithWordBean

/**
 * 添加背单词书籍適配器
 */
class AddBookSpecialAdapter(private val context: Context, private val data: List<AllBookWithWordBean.ResultDataBean.BookListBean>, private val callback: FinishCallBackAddBook) : RecyclerView.Adapter<AddBookSpecialAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_add_book, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.setText(data[position].name)

        Glide.with(context).load(Constant.mainImageUrl + data[position].image).into(holder.iv)

        holder.iv.setOnClickListener {
            // The record text embeds the book's name and the third argument includes Build.BRAND,
            // so each entry carries the device brand; it is written before the callback runs.
            MyApplication.setTagRecord("","选择背单词"+data[position].name+"书籍","ZY-"+Build.BRAND+"-KS-ZX-TJSJ")

            callback.callBack(data[position].book_guid)
        }


    }

    /**
     * This is a separate type from AddBookAdapter's callback of the same name because it is nested
     * here, so hosts must subclass this one.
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
