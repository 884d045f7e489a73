/*
 * Fills the nested participant row of a StarPlaceListAdapter card, where each item pairs a user
 * with the role they played. Both images come from Constant.mainImageUrl joined with user_avatar
 * or role_img. The user's name and the role's name fill the two text views.
 */
package com.dormerel.jcstudentside.languageLab.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.languageLab.bean.StarPlaceBean
import de.hdodenhof.circleimageview.CircleImageView

class StarPlaceListHeadAdapter(private val context: Context, private val data: List<StarPlaceBean.ResultDataBean.DataBean.UserRoleDataBean>):RecyclerView.Adapter<StarPlaceListHeadAdapter.ViewHolder>(){
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * civ1 and tv1 show the user; civ2 and tv2 show the role.
         */
        val civ1 = itemView.findViewById<CircleImageView>(R.id.civ_spl1)
        val civ2 = itemView.findViewById<CircleImageView>(R.id.civ_spl2)
        val tv1 = itemView.findViewById<TextView>(R.id.tv_spl1)
        val tv2 = itemView.findViewById<TextView>(R.id.tv_spl2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_star_place_list_head, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Glide.with(context) ties each load to the context's lifecycle. into() cancels any
        // earlier load still pending on a recycled view.
        Glide.with(context).load(Constant.mainImageUrl+data[position].user_avatar).into(holder.civ1)
        Glide.with(context).load(Constant.mainImageUrl+data[position].role_img).into(holder.civ2)
        holder.tv1.text = data[position].user_name
        holder.tv2.text = data[position].role_name
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
