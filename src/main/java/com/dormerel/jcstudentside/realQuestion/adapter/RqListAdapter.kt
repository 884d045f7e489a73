/*
 * Binds real-question rows to list items and decides where each row's two buttons lead. Each row
 * shows its name, its participant count, either a VIP icon or a free label, a main button and a
 * retry button, all chosen from the row's is_vip and complete_flag. The main button opens the
 * report for completed rows and otherwise opens the homework screen. The retry button first posts
 * a clear request for the row's work_guid, and then, on a response, applies the same VIP check
 * before opening the homework. The adapter keeps the list it is given and appends later pages to
 * that same list.
 */
package com.dormerel.jcstudentside.realQuestion.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.realQuestion.RealQuestionBean.ResultDataBean.DataBean
import com.dormerel.jcstudentside.report.NewReportThreeActivity
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkActivity
import com.dormerel.jcstudentside.ui.pop.JoinMembershipPopWindow

import okhttp3.Request

class RqListAdapter(private val context: Context, private val data: MutableList<DataBean>) : RecyclerView.Adapter<RqListAdapter.ViewHolder>() {

    /**
     * Appends a page to the held list and redraws every row. Existing rows keep their indices, so
     * 20 rows plus 20 new ones puts the new page at indices 20 to 39.
     */
    fun addData(data1: List<DataBean>) {
        data.addAll(data1)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rq_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Every branch sets both states (visibility, text and colours) because a recycled holder still
     * carries the previous row's settings.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = data[position].work_name
        holder.tvNumber.text = data[position].learn_count.toString() + "人参与"
        // Only "Y" counts as VIP. Any other value, null included, hides the icon and shows the
        // free label.
        if (data[position].is_vip == "Y") {
            holder.ivVip.visibility = View.VISIBLE
            holder.tvFree.visibility = View.INVISIBLE
        } else {
            holder.ivVip.visibility = View.INVISIBLE
            holder.tvFree.visibility = View.VISIBLE
        }
        // The label checks for "N", while the click handler below checks for "Y". The two agree
        // only when the flag holds one of those values.
        if (data[position].complete_flag == "N") {
            holder.btn.text = "参与答题"
            holder.btn.setBackgroundResource(R.drawable.shape_white_blue_s)
            holder.btn.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            holder.btn.text = "查看报告"
            holder.btn.setBackgroundResource(R.drawable.shape_white_blue)
            holder.btn.setTextColor(Color.parseColor("#1796EF"))
        }
        // The retry button is shown only for completed rows. GONE also removes its space for the
        // other rows.
        if (data[position].complete_flag == "Y") {
            holder.btnAgain.visibility = View.VISIBLE
        } else {
            holder.btnAgain.visibility = View.GONE
        }
        // Clear the previous answers on the server, then open the homework again
        holder.btnAgain.setOnClickListener {
            val params = JsonObject()
            // The request carries only this row's work_guid. The listeners read data at the
            // position captured when the row was bound.
            params.addProperty("work_guid", data[position].work_guid)
            OkHttpManagerKt.postAsync1NoDialog(
                context, Constant.mainUrl + Constant.clearHomework,
                UtilEncryption.encryption(Constant.clearHomework, params, context),
                object :
                    ResultCallback<String>() {
                    // Errors are ignored, so the homework is not opened and no message is shown.
                    override fun onError(request: Request, exception: Exception) {}
                    // Rows that are not VIP open the homework directly. VIP rows also need the
                    // stored VIP state "2" and TimeUtil.getIsVip on the stored VIP time; otherwise
                    // a membership popup opens, centred and anchored on the tapped button.
                    override fun onResponse(response: String) {
                        if (data[position].is_vip == "Y") {
                            if (SharedPreferencesUtils.getVipState(context) == "2") {
                                val isVip = TimeUtil.getIsVip(SharedPreferencesUtils.getVipTime(context))
                                if (isVip) {
                                    val intent = Intent(context, HomeWorkActivity::class.java)
                                    intent.putExtra("guid", data[position].work_guid)
                                    context.startActivity(intent)
                                } else {
                                    // The cast needs the adapter to have been built with an
                                    // Activity context, as the fragments do.
                                    JoinMembershipPopWindow(context as Activity)
                                        .showAtLocation(it, Gravity.CENTER, 0, 0)
                                }
                            } else {
                                JoinMembershipPopWindow(context as Activity)
                                    .showAtLocation(it, Gravity.CENTER, 0, 0)
                            }
                        } else {
                            val intent = Intent(context, HomeWorkActivity::class.java)
                            intent.putExtra("guid", data[position].work_guid)
                            context.startActivity(intent)
                        }
                    }
                }
            )
        }
        holder.btn.setOnClickListener {
            if (data[position].complete_flag == "Y") {
                // The report screen receives the work guid under "workId" and the fixed class_guid
                // "-1".
                val intent = Intent(context, NewReportThreeActivity::class.java)
                intent.putExtra("workId", data[position].work_guid)
                intent.putExtra("class_guid", "-1")
                context.startActivity(intent)
            } else {
                // This uses the same VIP gating as the retry callback, but without clearing
                // earlier answers first.
                if (data[position].is_vip == "Y") {
                    if (SharedPreferencesUtils.getVipState(context) == "2") {
                        val isVip = TimeUtil.getIsVip(SharedPreferencesUtils.getVipTime(context))
                        if (isVip) {
                            val intent = Intent(context, HomeWorkActivity::class.java)
                            intent.putExtra("guid", data[position].work_guid)
                            context.startActivity(intent)
                        } else {
                            JoinMembershipPopWindow(context as Activity)
                                .showAtLocation(it, Gravity.CENTER, 0, 0)
                        }
                    } else {
                        JoinMembershipPopWindow(context as Activity)
                            .showAtLocation(it, Gravity.CENTER, 0, 0)
                    }
                } else {
                    val intent = Intent(context, HomeWorkActivity::class.java)
                    intent.putExtra("guid", data[position].work_guid)
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Looks up each child view once per inflated item, so binding a recycled holder does not
     * search the layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_rq_name)
        val ivVip: ImageView = itemView.findViewById(R.id.iv_rq_vip)
        val tvNumber: TextView = itemView.findViewById(R.id.tv_rq_number)
        val btn: Button = itemView.findViewById(R.id.iv_rq_answer)
        val tvFree: TextView = itemView.findViewById(R.id.iv_rq_free)
        val btnAgain: Button = itemView.findViewById(R.id.iv_rq_again)
    }
}
