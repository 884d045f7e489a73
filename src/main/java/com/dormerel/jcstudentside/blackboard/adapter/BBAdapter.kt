/*
 * Shows each string of a caller-owned list as an image row. Each image is loaded by Glide from a
 * fixed host prefix plus the string. Tapping an image opens a confirm dialog that removes that
 * entry. Additions and removals change the caller's list directly, and each change calls
 * notifyDataSetChanged, which rebinds every row.
 */
package com.dormerel.jcstudentside.blackboard.adapter

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R

class BBAdapter(private val context: Context, val data: MutableList<String>) : RecyclerView.Adapter<BBAdapter.ViewHolder>() {
    /**
     * Appends the entry at the end of the list, so a new upload response becomes the last row.
     */
    fun addData(data1: String) {
        data.add(data1)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_bb, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each entry is concatenated directly onto the host prefix, so the stored strings act as
        // paths under that host.
        Glide.with(context).load("http://images.example" + data[position])
                .into(holder.iv)
        holder.iv.setOnClickListener {
            val builder = AlertDialog.Builder(context)
            builder.setTitle("提示")
            builder.setMessage("确定删除该图片吗")
            // Cancel only closes the dialog and leaves the list unchanged.
            builder.setNegativeButton("取消") { dialog, _ -> dialog.cancel() }
            //添加选择
            builder.setPositiveButton("确定") { _, _ ->
                data.removeAt(position)
                notifyDataSetChanged()
            }
            val dialog = builder.create()
            dialog.show()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv: ImageView = itemView.findViewById(R.id.iv_item_take_photo)
    }
}
