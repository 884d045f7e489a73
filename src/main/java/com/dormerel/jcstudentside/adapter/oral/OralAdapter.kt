/*
 * Fills a ListView-style adapter with spoken-language categories, each showing an image and a
 * name. Views are reused through a holder kept in the view's tag. A tap on the image, the name or
 * the surrounding layout opens OralLanguageActivity and passes the category's detail_guid as the
 * "choose" extra.
 */
package com.dormerel.jcstudentside.adapter.oral

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.oral.SpokenCategoryShowBean
import com.dormerel.jcstudentside.ui.activity.oral.OralLanguageActivity

class OralAdapter(private val context: Context,private val data: List<SpokenCategoryShowBean.ResultDataBean>) : BaseAdapter() {
    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(i: Int): Any {
        return data[i]
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(i: Int, view1: View?, viewGroup: ViewGroup): View {
        val holder: ViewHolder
        val view: View?
        if (view1 == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_oral_show, null)
            holder.iv = view!!.findViewById(R.id.iv_oral_show)
            holder.tv = view.findViewById(R.id.tv_oral_show)
            holder.rl=view.findViewById(R.id.rl_item_oral)
            // Keeping the holder in the tag lets recycled rows skip findViewById.
            view.tag = holder
        } else {
            view = view1
            holder = view.tag as ViewHolder
        }
        // Builds the image URL by joining Constant.mainImageUrl with the category's img_url.
        Glide.with(context).load(Constant.mainImageUrl+data[i].img_url).into(holder.iv!!)
        holder.tv!!.text=data[i].name
        // The same handler is attached to all three views, so a tap anywhere in the cell opens the
        // category.
        holder.iv!!.setOnClickListener {myClick(i)}
        holder.tv!!.setOnClickListener{myClick(i)}
        holder.rl!!.setOnClickListener{myClick(i)}
        return view
    }
    /**
     * Starts the activity from the adapter's own context, and the receiving screen reads the
     * category guid under the key "choose".
     */
    private fun myClick(i: Int) {
        val intent=Intent(context, OralLanguageActivity::class.java)
        intent.putExtra("choose",data[i].detail_guid)
        context.startActivity(intent)
    }
    /**
     * Inner holder whose fields stay null until getView fills them during inflation.
     */
    inner class ViewHolder {
        var tv: TextView? = null
        var iv: ImageView? = null
        var rl: RelativeLayout? = null
    }
}
