/*
 * Binds knowledge-point analysis rows into four text cells per item, inflated from item_trt_t.
 * Each row shows a name, a scoring rate and its question serial numbers. The last cell opens a
 * video screen only after checking the VIP state and time read from SharedPreferencesUtils. Both
 * click handlers cast the constructor context to Activity, so the adapter must be built with an
 * Activity context.
 */
package com.dormerel.jcstudentside.test.adapter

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
import com.dormerel.jcstudentside.knowledgePoints.KpVideoActivity
import com.dormerel.jcstudentside.test.bean.StuExaminationKnowledgeAnalysisBean
import com.dormerel.jcstudentside.test.pop.KnowledgeNumberPopWindow
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.ui.pop.JoinMembershipPopWindow

/**
 * The list is only read by index here and never changed, so getItemCount always matches the
 * caller's list.
 */
class TrtTAdapter(private val context: Context, private val data: List<StuExaminationKnowledgeAnalysisBean.ResultDataBean>) : RecyclerView.Adapter<TrtTAdapter.ViewHolder>() {
    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv1: TextView = itemView.findViewById(R.id.tv_trf_t1)
        var tv2: TextView = itemView.findViewById(R.id.tv_trf_t2)
        var tv3: TextView = itemView.findViewById(R.id.tv_trf_t3)
        val tv4: TextView = itemView.findViewById(R.id.tv_trf_t4)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_trt_t, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv2.text = data[position].detail_name
        holder.tv3.text = data[position].scoring_rate
        // A serial number string of 8 or more characters, such as "12,13,14", is replaced by the
        // fixed label 查看题号. A shorter one, such as "3,4", is shown as it is.
        if (data[position].question_serial_number.length >= 8) {
            holder.tv1.text = "查看题号"
        } else {
            holder.tv1.text = data[position].question_serial_number
        }
        // A new listener is set on every bind and replaces the one left by the row this holder
        // showed before. Taps on a short serial number do nothing.
        holder.tv1.setOnClickListener(View.OnClickListener { v: View ->
            if (data[position].question_serial_number.length >= 8) {
                // The popup gets the array field instead of the joined string, and it drops down
                // below the tapped cell.
                val knowledgeNumberPopWindow = KnowledgeNumberPopWindow(context as Activity, data[position].question_serial_number_arr)
                knowledgeNumberPopWindow.showAsDropDown(v)
            }
        })

        //视频解析
        holder.tv4.setOnClickListener(View.OnClickListener { v: View ->
            val vipState = SharedPreferencesUtils.getVipState(context)
            // The video opens only when the stored state equals "2" and TimeUtil.getIsVip accepts
            // the stored time. The two other outcomes show the same membership popup, centred on
            // the tapped view.
            if (vipState == "2") {
                //是VIP
                val vipTime = SharedPreferencesUtils.getVipTime(context)

                //判断vip时间是否到期
                if (TimeUtil.getIsVip(vipTime)) {
                    //不到期 跳转到知识点视频
                    val intent = Intent(context, KpVideoActivity::class.java)
                    // KpVideoActivity receives the row's detail_guid under the key "detail_guid".
                    intent.putExtra("detail_guid", data[position].detail_guid)
                    context.startActivity(intent)
                } else {
                    //否则弹出充值窗口
                    val mJoinMembershipPopWindow = JoinMembershipPopWindow(context as Activity)
                    mJoinMembershipPopWindow.showAtLocation(v, Gravity.CENTER, 0, 0)
                }
            } else {//弹出充值界面
                val mJoinMembershipPopWindow = JoinMembershipPopWindow(context as Activity)
                mJoinMembershipPopWindow.showAtLocation(v, Gravity.CENTER, 0, 0)
            }

        })
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
