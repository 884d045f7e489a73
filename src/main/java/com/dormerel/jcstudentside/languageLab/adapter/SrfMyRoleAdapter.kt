/*
 * Shows the user's own completed roles as a row of round avatars and reports taps to the caller.
 * Each row loads Constant.mainImageUrl joined with role_img. A tap sends that item's role_guid,
 * uid and role_img to SrfSonCallBack, with the fixed label "我" in place of a user name.
 */
package com.dormerel.jcstudentside.languageLab.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.languageLab.bean.HearRoleBean
import de.hdodenhof.circleimageview.CircleImageView

class SrfMyRoleAdapter(private val context: Context, private var data:List<HearRoleBean.ResultDataBean.CompleteRoleDataBean>, private var callback:SrfSonCallBack):RecyclerView.Adapter<SrfMyRoleAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Single avatar per row. The layout item_star_role_son is shared with SrfSonAdapter.
         */
        val civ = itemView.findViewById<CircleImageView>(R.id.civ_sr_son)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_star_role_son, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context).load(Constant.mainImageUrl+data[position].role_img).into(holder.civ)
        holder.civ.setOnClickListener {
            callback.call(data[position].role_guid,data[position].uid,data[position].role_img,"我")
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
    /**
     * Implemented by the host screen. It is a separate type from SrfSonAdapter.SrfSonCallBack even
     * though the signatures match, so one cannot be passed where the other is expected.
     */
    abstract class SrfSonCallBack(){
        abstract fun call(roleId:String,uid:String,roleImg: String,userName:String)
    }
}
