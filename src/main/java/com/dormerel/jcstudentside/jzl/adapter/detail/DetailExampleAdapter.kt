/*
 * Renders each example's content string as formatted HTML text, one row per ExampleDataBean.
 */
package com.dormerel.jcstudentside.jzl.adapter.detail

import android.content.Context
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.jzl.bean.DetailBean

class DetailExampleAdapter(
    private val context: Context,
    private val data: List<DetailBean.RvBean.ExampleDataBean>
) :
    RecyclerView.Adapter<DetailExampleAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        val view: View = layoutInflater.inflate(R.layout.item_fifty_detail_example, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: DetailExampleAdapter.ViewHolder, position: Int) {
        // If reading or parsing throws, the exception is swallowed and the row's TextView keeps
        // whatever text it already had.
        try {
            val str = data[position].content
            // Html.fromHtml reads a color attribute on font tags. So span tags become font tags,
            // and one exact inline style string, including the font-family part, is replaced with
            // a color attribute. Any span with a different style keeps its style text unchanged.
            var str1 = str.replace("span", "font")
            str1 = str1.replace("style=\"font-family: 微软雅黑;color: rgb(255, 0, 0)", "color= \"#E50011\"")
            holder.tv.text =
                Html.fromHtml(str1, Html.FROM_HTML_MODE_COMPACT)
            Log.d("xczjkjzcxzc",str1)
        } catch (e: Exception) {
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_item_content)
    }
}
