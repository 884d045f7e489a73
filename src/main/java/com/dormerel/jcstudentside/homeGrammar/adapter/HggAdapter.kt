/*
 * Lists the items of one lesson, marking each one as either free or VIP-only based on free_flag. A
 * tap opens GrammarResourcesActivity, passing detail_guid as "uid" along with source_guid. It does
 * this for free items, and for paid items only when the stored VIP state is "2" and
 * TimeUtil.getIsVip accepts the stored VIP time. In every other case a JoinMembershipPopWindow is
 * shown, centred. reData swaps the whole list when another lesson is chosen and redraws it.
 */
package com.dormerel.jcstudentside.homeGrammar.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.homeGrammar.GrammarResourcesActivity
import com.dormerel.jcstudentside.homeGrammar.HomeGrammarBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.ui.pop.JoinMembershipPopWindow

class HggAdapter(
    private val context: Context,
    private var data: List<HomeGrammarBean.ResultDataBean.LessonBean.ListDataBean>
) :
    RecyclerView.Adapter<HggAdapter.ViewHolder>() {
    /**
     * Called from the lesson list's callback; notifyDataSetChanged redraws every row because the
     * whole list is replaced, not just single items.
     */
    fun reData(data1: List<HomeGrammarBean.ResultDataBean.LessonBean.ListDataBean>) {
        data = data1
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_home_grammar_group, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = data[position].detail_name
        // Only the exact string "Y" counts as free; any other value, including null, shows the VIP
        // icon instead.
        if (data[position].free_flag == "Y") {
            // INVISIBLE rather than GONE keeps the space of whichever marker is hidden, so the row
            // layout does not change between free and paid items.
            holder.tvFree.visibility = View.VISIBLE
            holder.ivVip.visibility = View.INVISIBLE
        } else {
            holder.tvFree.visibility = View.INVISIBLE
            holder.ivVip.visibility = View.VISIBLE
        }
        holder.rlStudy.setOnClickListener {
            if (data[position].free_flag == "Y") {
                // The same tag record is made on the paid route, so both ways of opening the
                // resource are logged alike.
                MyApplication.setTagRecord("","自主学习 - 查看语法视频","ZY-"+Build.BRAND+"-KS-ZZXX-CKYFSP")
                val intent = Intent(context, GrammarResourcesActivity::class.java)
                intent.putExtra("uid", data[position].detail_guid)
                intent.putExtra("source_guid", data[position].source_guid)
                context.startActivity(intent)
            }else{
                // Paid items open only for members whose VIP time has not run out
                val vipState = SharedPreferencesUtils.getVipState(context)
                // Any state other than "2" skips the time check and falls straight through to the
                // membership pop-up.
                if (vipState == "2"){
                    val vipTimeStamp = SharedPreferencesUtils.getVipTime(context)
                    val isVip = TimeUtil.getIsVip(vipTimeStamp)
                    if (isVip){
                        MyApplication.setTagRecord("","自主学习 - 查看语法视频","ZY-"+Build.BRAND+"-KS-ZZXX-CKYFSP")
                        val intent = Intent(context, GrammarResourcesActivity::class.java)
                        intent.putExtra("uid", data[position].detail_guid)
                        intent.putExtra("source_guid", data[position].source_guid)
                        context.startActivity(intent)
                        // Returning from the listener lambda here means the pop-up below runs only
                        // when the membership check failed.
                        return@setOnClickListener
                    }
                }
                // The context is cast to Activity, so this adapter must be built with an Activity;
                // any other Context makes this cast throw on a paid tap.
                val popWindow = JoinMembershipPopWindow((context as Activity?)!!)
                // Anchored to the tapped row's window and centred there with zero offsets.
                popWindow.showAtLocation(it, Gravity.CENTER,0,0)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.tv_hwg_name)
        var rlStudy: RelativeLayout = itemView.findViewById(R.id.rl_hwg_study)
        var tvFree = itemView.findViewById<TextView>(R.id.iv_rq_free)
        var ivVip = itemView.findViewById<ImageView>(R.id.iv_rq_vip)
        var ivSign1 = itemView.findViewById<ImageView>(R.id.iv_hwg_sign1)
    }
}
