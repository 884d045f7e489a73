/*
 * Lists other users' roles as round avatars and hands the tapped one back through SrfSonCallBack.
 * It uses the same row layout as SrfMyRoleAdapter, but its items are UserRoleDataBean, and the
 * callback gets the item's own user_name instead of a fixed label.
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

class SrfSonAdapter(private val context: Context, private var data:List<HearRoleBean.ResultDataBean.DataBean.UserRoleDataBean>, private val callback:SrfSonCallBack):RecyclerView.Adapter<SrfSonAdapter.ViewHolder>(){
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val civ = itemView.findViewById<CircleImageView>(R.id.civ_sr_son)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_star_role_son, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The URL is plain string concatenation of the base and role_img, with no separator added
        // between them.
        Glide.with(context).load(Constant.mainImageUrl+data[position].role_img).into(holder.civ)
        holder.civ.setOnClickListener {
            // data[position] is read when the tap happens, using the position captured when the
            // row was bound.
            callback.call(data[position].role_guid,data[position].uid,data[position].role_img,data[position].user_name)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Distinct from SrfMyRoleAdapter.SrfSonCallBack despite the identical shape; each adapter
     * takes only its own callback type.
     */
    abstract class SrfSonCallBack(){
        abstract fun call(roleId:String,uid:String,roleImg: String,userName:String)
    }
}
