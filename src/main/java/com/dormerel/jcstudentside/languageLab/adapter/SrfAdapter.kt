/*
 * Lists users for a scene, each row showing avatar, name, like count and a nested list of that
 * user's roles built by SrfSonAdapter. The callback given to this adapter is handed unchanged to
 * every nested adapter, so taps inside any row reach one caller-supplied SrfSonCallBack.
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
import com.dormerel.jcstudentside.languageLab.bean.HearRoleBean
import de.hdodenhof.circleimageview.CircleImageView

class SrfAdapter(
    private val context: Context,
    private var data: List<HearRoleBean.ResultDataBean.DataBean>,
    private val callback: SrfSonAdapter.SrfSonCallBack,
) :
    RecyclerView.Adapter<SrfAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val civ = itemView.findViewById<CircleImageView>(R.id.civ_sr)
        val tvName = itemView.findViewById<TextView>(R.id.tv_sr_name)
        val tvNumber = itemView.findViewById<TextView>(R.id.tv_srl_number)
        val rv = itemView.findViewById<RecyclerView>(R.id.rv_srl_avatar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_star_role, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The avatar URL is the shared image base plus the user's relative user_avatar path.
        Glide.with(context).load(Constant.mainImageUrl + data[position].user_avatar).into(holder.civ)
        holder.tvName.text = data[position].user_name
        // A null or empty like_count shows "0" instead of blank text.
        if (data[position].like_count.isNullOrEmpty()) {
            holder.tvNumber.text = "0"
        } else {
            holder.tvNumber.text = data[position].like_count
        }
        // A new nested adapter on each bind keeps a recycled row from showing the previous user's
        // roles.
        holder.rv.adapter = SrfSonAdapter(context, data[position].user_role_data,callback)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
