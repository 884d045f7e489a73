/*
 * Renders the teachers of one recommended class as a nested list inside an RcAdapter row, and
 * RcAdapter creates a new instance on each bind. Each item loads an avatar with Glide and shows
 * the teacher's role and real name.
 */
package com.dormerel.jcstudentside.level.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.level.bean.RecommendedBean

import de.hdodenhof.circleimageview.CircleImageView

class RcTeacherAdapter(private val context: Context, private val data: List<RecommendedBean.ResultDataBean.TeacherDataBean>) : RecyclerView.Adapter<RcTeacherAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rc_teacher, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The avatar URL is built by appending teacher_avatar directly to Constant.mainImageUrl,
        // with no separator added.
        Glide.with(context).load(Constant.mainImageUrl + data[position].teacher_avatar).into(holder.civ)
        // The role is followed by a full-width colon, so the label reads as "role：" next to the
        // name view.
        holder.tvRole.text = data[position].role_name + "："
        holder.tvName.text = data[position].real_name
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes holder creation throw if item_rc_teacher lacks any of these ids.
         */
        val tvRole = itemView.findViewById<TextView>(R.id.tv_rc_role)!!
        val tvName = itemView.findViewById<TextView>(R.id.tv_rc_name)!!
        val civ = itemView.findViewById<CircleImageView>(R.id.civ_rc)!!
    }

}
