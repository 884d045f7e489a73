/*
 * Shows one holiday training model as a single card with its name and picture, and opens the
 * holiday test screen when the picture is tapped. Binding sets the text and image and attaches the
 * click handler. The handler first records a usage tag through MyApplication and then starts
 * HolidayTestActivity with the model's name as the title.
 */
package com.dormerel.jcstudentside.holiday

import android.content.Context
import android.content.Intent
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
import com.dormerel.jcstudentside.holiday.bean.HolidayHomeBean

class HolidayHomeAdapter(private val context: Context, private val data: HolidayHomeBean.ResultDataBean.HolidayModelBean) : RecyclerView.Adapter<HolidayHomeAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_holiday_home, parent, false)
        return ViewHolder(view)
    }

    /**
     * The position is ignored because the only row always shows the one model passed to the
     * constructor.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text = data.model_name
        Glide.with(context).load(Constant.mainImageUrl + data.img_url).into(holder.iv)
        holder.iv.setOnClickListener {
            // The tap is logged before navigation, using a fixed label and an event code built
            // from fixed text plus the device brand from Build.BRAND.
            MyApplication.setTagRecord("", "学习 - 查看假期特训", "ZY-" + Build.BRAND +
                    "JT-XX-CKJQXXLB")
            val intent = Intent(context, HolidayTestActivity::class.java)
            // The model name goes under the key "title", so the opened screen receives the same
            // name shown on the card.
            intent.putExtra("title",data.model_name)
            context.startActivity(intent)
        }
    }

    /**
     * Always one row, whatever the model holds.
     */
    override fun getItemCount(): Int = 1

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv: ImageView = itemView.findViewById(R.id.iv_hh)
        val tv: TextView = itemView.findViewById(R.id.tv_hh)
    }
}
