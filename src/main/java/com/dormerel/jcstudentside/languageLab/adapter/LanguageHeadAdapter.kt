/*
 * Shows a row of role head images, one for each role in data, each loaded by Glide from
 * Constant.mainImageUrl plus the role's role_img. Items have no click handling, and the adapter
 * never changes its list, so the item count is set by the list passed in.
 */
package com.dormerel.jcstudentside.languageLab.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.languageLab.bean.LanguageLabListBean

class LanguageHeadAdapter(
    private val context: Context,
    private val data: List<LanguageLabListBean.ResultDataBean.DataBean.RoleDataBean>
) :
    RecyclerView.Adapter<LanguageHeadAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_language_head, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Glide loads the image asynchronously into the recycled ImageView, replacing any request
        // from an earlier bind of that view.
        Glide.with(context).load(Constant.mainImageUrl+data[position].role_img).into(holder.ivHead)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivHead: ImageView = itemView.findViewById(R.id.iv_lh_item)
    }
}
