/*
 * Lists a scene's roles with avatar and name, and keeps a single selected role highlighted. A tap
 * first reports the role's role_guid to the LrCallBack supplied by the caller. It then records the
 * row as selected and redraws every row, which clears the old highlight.
 */
package com.dormerel.jcstudentside.languageLab.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.languageLab.bean.SceneDetailBean
import de.hdodenhof.circleimageview.CircleImageView

class LanguageRoleAdapter(
    private val context: Context,
    private var data: List<SceneDetailBean.ResultDataBean.RoleDataBean>,
    private val call:LrCallBack
) : RecyclerView.Adapter<LanguageRoleAdapter.ViewHolder>() {
    /**
     * Index of the selected row; -1 means none, so every row starts unhighlighted.
     */
    private var click = -1

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv = itemView.findViewById<CircleImageView>(R.id.civ_lr)
        var tv = itemView.findViewById<TextView>(R.id.tv_name_lr)
        val rl = itemView.findViewById<RelativeLayout>(R.id.rl_lr_dia)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_language_role, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both branches set text and background colors because rows are recycled. The selected row
        // gets white text on blue, and the others get black on white.
        if (click == position) {
            holder.tv.setTextColor(Color.parseColor("#FFFFFF"))
            holder.rl.setBackgroundColor(Color.parseColor("#1796EF"))
        } else {
            holder.tv.setTextColor(Color.parseColor("#000000"))
            holder.rl.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // The avatar URL is the shared image base plus the role's relative role_img path.
        Glide.with(context).load(Constant.mainImageUrl + data[position].role_img).into(holder.iv)
        holder.tv.text = data[position].role_name
        holder.itemView.setOnClickListener {
            call.onCallBack(data[position].role_guid)
            click = position
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

     /**
      * Implemented by the caller to receive the guid of the tapped role.
      */
     abstract class LrCallBack{
        abstract fun onCallBack(id:String)
    }
}
