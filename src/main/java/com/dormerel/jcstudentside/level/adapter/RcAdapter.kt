/*
 * Shows a list of recommended classes. Each row gets a nested teacher list, a background image
 * that cycles through four, and a join button whose look follows the row's is_in flag. Tapping the
 * button chains two asynchronous requests: it first fetches the student's profile, then posts a
 * join request with the class invitation code and the profile nickname. When the join succeeds,
 * the entry in the caller's list is set to "Y" in place and every row is redrawn.
 */
package com.dormerel.jcstudentside.level.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.level.bean.RecommendedBean
import com.dormerel.jcstudentside.model.person.PersonBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import com.google.gson.JsonObject

import okhttp3.Request

class RcAdapter (val context: Context, val data: List<RecommendedBean.ResultDataBean>) : RecyclerView.Adapter<RcAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RcAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rc, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RcAdapter.ViewHolder, position: Int) {
        // Each bind builds a new RcTeacherAdapter from this row's teacher_data, so a recycled
        // holder never keeps the teachers of the row it showed before.
        holder.rvTeacher.adapter = RcTeacherAdapter(context, data[position].teacher_data)
        // The backgrounds repeat every four rows. For example, position 5 gives 5 % 4 = 1, which
        // loads rc_bg2.
        when (position % 4) {
            0 -> Glide.with(context).load(R.mipmap.rc_bg1).into(holder.iv)
            1 -> Glide.with(context).load(R.mipmap.rc_bg2).into(holder.iv)
            2 -> Glide.with(context).load(R.mipmap.rc_bg3).into(holder.iv)
            3 -> Glide.with(context).load(R.mipmap.rc_bg4).into(holder.iv)
        }
        // Only the exact string "Y" counts as joined. Any other value gets the blue join button.
        if (data[position].is_in == "Y") {
            holder.btn.setBackgroundResource(R.drawable.shape_yellow_bg)
            holder.btn.text = "已加入"
        } else {
            holder.btn.setBackgroundResource(R.drawable.shape_blue_bg)
            holder.btn.text = "加入班级"
        }
        holder.btn.setOnClickListener {
            // The profile is fetched first because the join request below needs the student's
            // nickname.
            OkHttpManagerKt.postAsyncNoDialog(context, Constant.mainUrl + Constant.getStuUserInfo, UtilEncryption.encryption1(Constant.getStuUserInfo, "js", context), object : ResultCallback<PersonBean>() {
                override fun onError(request: Request, exception: Exception) {

                }
                override fun onResponse(response: PersonBean) {
                    //用昵称申请加入班级
                    var jsonObject: JsonObject = JsonObject()
                    // The join body pairs this row's invitation code with the nickname from the
                    // profile response.
                    jsonObject.addProperty("invitation_code", data[position].invitation_code)
                    jsonObject.addProperty("class_user_name", response.resultData.nickname)
                    OkHttpManagerKt.postAsyncNoDialog(context, Constant.mainUrl + Constant.applyJoinClass, UtilEncryption.encryption(Constant.applyJoinClass, jsonObject, context), object : ResultCallback<MainBean>() {
                        override fun onError(request: Request, exception: Exception) {
                            // A failed join shows the exception message as a long toast and leaves
                            // the row's state as it was.
                            ToastUtil.showLongToast(exception.message)
                        }

                        // On success, the server's resultData text is shown as a toast. The local
                        // flag is then set to "Y", so the redraw that follows shows the yellow
                        // "已加入" style for this row.
                        override fun onResponse(response: MainBean) {
                            ToastUtil.showLongToast(response.resultData)
                            data[position].is_in = "Y"
                            notifyDataSetChanged()
                            //埋点
                            MyApplication.setTagRecord("", "加入班级", "ZY-" + Build.BRAND + "-KS-BJ-JRBG")
                        }
                    })
                }
            })

        }

        // The class name and introduction are set on every bind, so recycled rows show the current
        // entry's text.
        holder.tvName.text = data[position].class_name
        holder.tvDes.text = data[position].introduction
    }

    override fun getItemCount(): Int {
        // The row count is the list size, so an empty list shows no rows.
        return data.size
    }

    /**
     * The views are looked up once per inflated row. The !! makes holder creation throw if item_rc
     * lacks any of these ids.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvTeacher = itemView.findViewById<RecyclerView>(R.id.rv_rc_teacher)!!
        val iv = itemView.findViewById<ImageView>(R.id.iv_rc_bg)!!
        val tvName = itemView.findViewById<TextView>(R.id.tv_rc_name)!!
        val tvDes = itemView.findViewById<TextView>(R.id.tv_rc_des)!!
        val btn = itemView.findViewById<Button>(R.id.btn_rc_class)!!
    }
}
