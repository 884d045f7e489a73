/*
 * Displays book covers for one category and reports taps through a FinishCallBackAddBook. Its
 * whole list is replaced by changeData, which AllBookLeftAdapter calls when a category is tapped,
 * and later binds read from the new list. Glide loads each cover from Constant.mainImageUrl joined
 * with the book's image path. Tapping a cover passes that book's bookGuid to the callback.
 */
package com.dormerel.jcstudentside.newhome.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.newhome.dataclass.AllBookListData

class AllBookRightAdapter(
    private val context: Context,
    private var data: List<AllBookListData.ResultDataBean.BookDataBean>,
    private val callback: FinishCallBackAddBook
) :
    RecyclerView.Adapter<AllBookRightAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_allbook_right, parent, false)
        Log.i("fufrg", "efe")
        return ViewHolder(view)
    }

    fun changeData(data1: List<AllBookListData.ResultDataBean.BookDataBean>) {
        data = data1
        // notifyDataSetChanged rebinds every visible row, because the old and new lists are never
        // compared. An empty list clears the view.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.i("fufrg", data[position].categoryName)

        // This is plain string concatenation: a base of "img/" and a bookImage of "a.jpg" give
        // "img/a.jpg", so any separating slash must already be in one of the two parts.
        val coverUrl = Constant.mainImageUrl + data[position].bookImage
        Glide.with(context).load(coverUrl).into(holder.iv)
        holder.iv.setOnClickListener {
            val bookGuid = data[position].bookGuid
            callback.callBack(bookGuid)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv: ImageView = view.findViewById(R.id.iv_book)

    }

    /**
     * Receives the tapped book's bookGuid string.
     */
    abstract class FinishCallBackAddBook {
        abstract fun callBack(bookGuid: String)
    }
}
