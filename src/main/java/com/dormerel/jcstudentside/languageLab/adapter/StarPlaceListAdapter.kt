/*
 * Lists scene cards, each showing the scene name, like count, view count, a marker and a nested
 * row of participants. Each bind builds a fresh StarPlaceListHeadAdapter from the scene's
 * user_role_data for the inner list. The replay button opens DialogueActivity for the scene's
 * private_scene_guid, marked with isPrivateSceneGuid = 1.
 */
package com.dormerel.jcstudentside.languageLab.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.languageLab.DialogueActivity
import com.dormerel.jcstudentside.languageLab.bean.StarPlaceBean

class StarPlaceListAdapter(private val context: Context, private val data:List<StarPlaceBean.ResultDataBean.DataBean>):RecyclerView.Adapter<StarPlaceListAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName = itemView.findViewById<TextView>(R.id.tv_lll_name)
        /**
         * Nested participant list. No layout manager is set in this class, so it has to come from
         * item_star_place_list.
         */
        var rv = itemView.findViewById<RecyclerView>(R.id.rv_lll)
        var tvHot = itemView.findViewById<TextView>(R.id.tv_lll_hot)
        var tvLike = itemView.findViewById<TextView>(R.id.tv_lll_like)
        var tvSign = itemView.findViewById<TextView>(R.id.tv_spl_sign)
        var btnAgain = itemView.findViewById<Button>(R.id.btn_spl_again)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_star_place_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = data[position].scene_name
        //点赞数
        if (data[position].like_count.isNullOrEmpty()){
            holder.tvLike.text = "0"
        }else{
            holder.tvLike.text = data[position].like_count
        }
        //热度
        if (data[position].look_count.isNullOrEmpty()){
            holder.tvHot.text = "0"
        }else{
            holder.tvHot.text = data[position].look_count
        }
        //是否标志
        if (data[position].user_role_data.isNullOrEmpty()){
            holder.tvSign.visibility = View.INVISIBLE
        }else{
            if (data[position].user_role_data.size == 0){
                holder.tvSign.visibility = View.INVISIBLE
            } else{
                holder.tvSign.visibility = View.VISIBLE
            }
        }
        //点击的时候
        holder.btnAgain.setOnClickListener {
            // Extras for DialogueActivity: the title, the private scene guid sent under the key
            // scene_guid, and isPrivateSceneGuid set to 1 to tag that id.
            val intent = Intent(context, DialogueActivity::class.java)
            intent.putExtra("title",data[position].scene_name)
            intent.putExtra("scene_guid",data[position].private_scene_guid)
            intent.putExtra("isPrivateSceneGuid",1)
            context.startActivity(intent)
        }
        //下面rv
        holder.rv.adapter = StarPlaceListHeadAdapter(context,data[position].user_role_data)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
