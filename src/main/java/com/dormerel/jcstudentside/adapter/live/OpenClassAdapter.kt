/*
 * Feeds a list-style view one image per entry, loading each entry's detail_image with Glide into a
 * single ImageView. getView inflates the row layout only when no recycled view is passed in, and
 * stores a ViewHolder as the view's tag so reused rows skip the findViewById lookup.
 */
package com.dormerel.jcstudentside.adapter.live

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.OpenClassDetailBean

class OpenClassAdapter(private val context: Context, private val data: List<OpenClassDetailBean.RvBean.DetailImageDataBean>) : BaseAdapter() {
    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView: View? = convertView
        val holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course, null)
            holder.iv = convertView.findViewById(R.id.iv_item_course) as ImageView?
            convertView.setTag(holder)
        } else {
            holder = convertView.getTag() as ViewHolder
        }
        // This runs for new and reused rows alike, so a recycled row's ImageView is reloaded with
        // the image for its new position.
        Glide.with(context).load(data[position].detail_image).into(holder.iv!!)
        return convertView!!
    }

    inner class ViewHolder {
        var iv: ImageView? = null
    }
}
