/*
 * Drives the scene list: each row shows a scene's name, a difficulty star row, join and like
 * counts, a nested strip of role avatars and a VIP or free label, all read from that row's
 * DataBean. Tapping a row opens DialogueActivity. For a VIP scene this only happens when the
 * stored membership state and time pass the check; otherwise a membership popup is shown. Tapping
 * the star label opens StarListActivity for the same scene. More pages come in through addData,
 * which appends to the same list the adapter reads.
 */
package com.dormerel.jcstudentside.languageLab.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.languageLab.DialogueActivity
import com.dormerel.jcstudentside.languageLab.StarListActivity
import com.dormerel.jcstudentside.languageLab.bean.LanguageLabListBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.ui.pop.JoinMembershipPopWindow

class LanguageLabListAdapter(
    private val context: Context,
    private var data: MutableList<LanguageLabListBean.ResultDataBean.DataBean>
) : RecyclerView.Adapter<LanguageLabListAdapter.ViewHolder>() {

    /**
     * Appends rather than replaces, so earlier pages stay. The whole list is redrawn because the
     * inserted range is not reported.
     */
    fun addData(data1: List<LanguageLabListBean.ResultDataBean.DataBean>) {
        data.addAll(data1)
        notifyDataSetChanged()
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName = itemView.findViewById<TextView>(R.id.tv_lll_name)
        var rvStar = itemView.findViewById<RecyclerView>(R.id.rv_lll_star)
        var rv = itemView.findViewById<RecyclerView>(R.id.rv_lll)
        var tvHot = itemView.findViewById<TextView>(R.id.tv_lll_hot)
        var tvLike = itemView.findViewById<TextView>(R.id.tv_lll_like)
        var tvStar = itemView.findViewById<TextView>(R.id.tv_lll_star)
        var tvVip = itemView.findViewById<TextView>(R.id.tv_lll_vip)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_language_lab_list, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = data[position].scene_name
        // A fresh nested adapter is set on every bind, so a recycled row never keeps the previous
        // scene's stars or roles. The difficulty value is the count of full stars out of five.
        holder.rvStar.adapter = LllStarAdapter(context, data[position].difficulty)
        holder.tvHot.text = "热度：" + data[position].join_count
        holder.tvLike.text = "点赞：" + data[position].like_count

        holder.rv.adapter = LanguageHeadAdapter(context, data[position].role_data)
        holder.itemView.setOnClickListener {
            // Only the exact value "Y" gates membership; any other value, null included, takes the
            // free path below.
            if (data[position].is_vip == "Y") {
                // Both checks must pass: the stored VIP state must equal "2", and
                // TimeUtil.getIsVip must accept the stored VIP time.
                if (SharedPreferencesUtils.getVipState(context) == "2" && TimeUtil.getIsVip(
                        SharedPreferencesUtils.getVipTime(
                            context
                        )
                    )
                ) {
                    val intent = Intent(context, DialogueActivity::class.java)
                    intent.putExtra("title", data[position].scene_name)
                    intent.putExtra("scene_guid", data[position].scene_guid)
                    intent.putExtra("isPrivateSceneGuid",0)
                    context.startActivity(intent)
                } else {
                    // The context is cast to Activity here, so this adapter must be built with an
                    // Activity for VIP rows to be tapped.
                    JoinMembershipPopWindow(
                        (context as Activity)
                    )
                        .showAtLocation(it, Gravity.CENTER, 0, 0)
                }
            } else {
                val intent = Intent(context, DialogueActivity::class.java)
                intent.putExtra("title", data[position].scene_name)
                intent.putExtra("scene_guid", data[position].scene_guid)
                intent.putExtra("isPrivateSceneGuid",0)
                context.startActivity(intent)

            }


        }
        // Opens the star list for the same scene, using the same guid and title keys as the
        // dialogue launch.
        holder.tvStar.setOnClickListener {
            val intent = Intent(context, StarListActivity::class.java)
            intent.putExtra("scene_guid", data[position].scene_guid)
            intent.putExtra("title", data[position].scene_name)
            context.startActivity(intent)
        }

        /**
         *  "is_vip": "Y" marks a VIP scene, anything else is free
         */
        if (data[position].is_vip == "Y") {
            holder.tvVip.text = "VIP"
        } else {
            holder.tvVip.text = "免费"
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
