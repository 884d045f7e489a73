/*
 * Lists sentences, each row showing wordTranslation above text, and highlights one row by index.
 * The highlighted row uses the oral_blue background with #7DADDB text, and every other row uses
 * oral_black with #A8A7AF. A row tap does not move the highlight itself. It only posts the row
 * index to the supplied Handler, and the highlight changes only when change is called.
 */
package com.dormerel.jcstudentside.adapter.oral

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.OralBean

class OralLanguageAdapter(private val context: Context, private val data: List<OralBean.ResultDataBean.DataBean>, private val handler: Handler) : BaseAdapter() {
    /**
     * Index of the highlighted row, initially 0, so the first sentence starts highlighted.
     */
    private var num=0
    /**
     * Sets the highlighted row and redraws all rows; change(2) turns the third row blue and every
     * other row grey.
     */
    fun change(num:Int){
        this.num=num
        notifyDataSetChanged()
    }
    override fun getCount(): Int {
        return data.size
    }

    /**
     * Returns only the sentence text, not the whole bean.
     */
    override fun getItem(p0: Int): Any {
        return data[p0].text
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(i: Int, view1: View?, viewGroup: ViewGroup): View {
        val holder: ViewHolder
        val view: View?
        if (view1 == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_oral, null)
            holder.tv = view!!.findViewById(R.id.tv_item_oral)
            holder.tv1 = view.findViewById(R.id.tv_item_oral2)
            holder.ll = view.findViewById(R.id.ll_item_oral)
            view.tag = holder
        } else {
            view = view1
            holder = view.tag as ViewHolder
        }
        holder.tv!!.text = data[i].wordTranslation
        holder.tv1!!.text = data[i].text
        // Both branches set the background and colours because recycled rows keep the previous
        // row's styling.
        if (num == i) {
            holder.ll!!.setBackgroundResource(R.drawable.oral_blue)
            holder.tv!!.setTextColor(Color.parseColor("#7DADDB"))
            holder.tv1!!.setTextColor(Color.parseColor("#7DADDB"))
        } else {
            holder.ll!!.setBackgroundResource(R.drawable.oral_black)
            holder.tv!!.setTextColor(Color.parseColor("#A8A7AF"))
            holder.tv1!!.setTextColor(Color.parseColor("#A8A7AF"))
        }
        // The message's what field is the row index, so tapping the fourth row sends what = 3 to
        // the handler.
        holder.ll!!.setOnClickListener { handler.sendEmptyMessage(i) }
        return view
    }

    inner class ViewHolder {
        var tv: TextView? = null
        var tv1: TextView? = null
        var ll: LinearLayout? = null
    }
}
