/*
 * Supplies an AdapterView with one image per entry. Each string in data is appended to
 * Constant.mainImageUrl and loaded by Glide into the row's ImageView.
 */
package com.dormerel.jcstudentside.payLesson.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant

class CourseAdapter(private val context: Context, private val data: MutableList<String>) :
    BaseAdapter() {
    override fun getCount(): Int = data.size

    override fun getItem(i: Int): Any = data[i]

    override fun getItemId(i: Int): Long = i.toLong()

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
        val holder: ViewHolder
        var mView = view
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only when
        // a row is first inflated.
        if (mView == null) {
            holder = ViewHolder()
            mView = LayoutInflater.from(context).inflate(R.layout.item_course, null)
            holder.iv = mView.findViewById(R.id.iv_course)
            mView.tag = holder
        } else {
            holder = mView.tag as ViewHolder

        }
        // The image is loaded on every call, so a reused row gets the picture for position i.
        Glide.with(context).load(Constant.mainImageUrl + data[i]).into(holder.iv!!)
        return mView!!
    }

    inner class ViewHolder {
        var iv: ImageView? = null
    }
}
