/*
 * Binds each folder entry of the error-book dashboard to a row showing folder_name. It reuses the
 * class row layout and its tv_error_book_name text view. A tap starts MyErrorBookClassActivity
 * with the folder's guid in the "id" extra.
 */
package com.dormerel.jcstudentside.adapter.errorbook

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.errorbook.ErrorBookHomeBean
import com.dormerel.jcstudentside.ui.activity.errorbook.MyErrorBookClassActivity

/**
 * My own error-book folders; a tap opens the folder. The list changes no folder, so it never
 * calls the caller's ReDataCallBack (its dashboard reload).
 */
class ErrorBookBottomAdapter(
    private val data: List<ErrorBookHomeBean.ResultDataBean.FolderDataBean>,
    private val context: Context,
    private val callBack: ReDataCallBack
) : RecyclerView.Adapter<ErrorBookBottomAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_error_book_class_top, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text = data[position].folder_name
        holder.tv.setOnClickListener {
            val intent = Intent(context, MyErrorBookClassActivity::class.java)
            // The "id" extra carries a folder guid here, while ErrorBookAdapter sends a class guid
            // under the same key to a different screen.
            intent.putExtra("id", data[position].folder_guid)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = data.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_error_book_name)
    }

    /**
     * An abstract class rather than an interface, so callers supply it as an object expression,
     * not a lambda.
     */
    abstract class ReDataCallBack {
        abstract fun call()
    }
}
