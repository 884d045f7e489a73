/*
 * Lists a user's roles, each row showing the user name and a role image, with a plus icon standing
 * in when the role has no image yet.
 */
package com.dormerel.jcstudentside.languageLab.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.languageLab.bean.HearRoleBean

class SrfAddRoleAdapter(
    private val context: Context,
    private var data: List<HearRoleBean.ResultDataBean.DataBean.UserRoleDataBean>
) : RecyclerView.Adapter<SrfAddRoleAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tv_add_role_name)
        val ivAr1 = itemView.findViewById<ImageView>(R.id.iv_ar1)
        val ivAr2 = itemView.findViewById<ImageView>(R.id.iv_ar2)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_add_role, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = data[position].user_name
        // Both branches load into ivAr2 because rows are recycled. Without the placeholder branch,
        // a row with no role_img would keep the image of the row bound to it before. Null and
        // empty role_img are treated the same.
        if (data[position].role_img.isNullOrEmpty()){

            Glide.with(context).load(R.mipmap.add_plus).into(holder.ivAr2)
        } else {
            // The role image URL is the shared base plus the relative role_img path.
            Glide.with(context).load(Constant.mainImageUrl + data[position].role_img).into(holder.ivAr2)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
