/*
 * Lists training modes as buttons, each labelled with the mode name and its per-session question
 * count, and highlights the one equal to the current mode. A tap stores the new mode locally,
 * redraws every button, then posts the choice asynchronously to the server. The highlight is not
 * tied to the request's outcome, because onError does nothing and onResponse only shows a toast.
 */
package com.dormerel.jcstudentside.exerciseTraining.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.exerciseTraining.bean.StudySetBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

/**
 * mode holds the selected mode string, and each item's mode is compared with it to pick the
 * highlighted style.
 */
class StudySetAdapter(private val context: Context, private val data: List<StudySetBean.ResultDataBean>, private var mode: String) : RecyclerView.Adapter<StudySetAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_study_set, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // For example, mode_name "A" with every_training_count 20 gives "A 20" followed by the
        // question unit.
        holder.btn.text = data[position].mode_name + " " + data[position].every_training_count + "题"
        if (data[position].mode == mode) {
            holder.btn.setTextColor(Color.parseColor("#FFFFFF"))
            holder.btn.setBackgroundResource(R.drawable.shape_study_set1)
        } else {
            holder.btn.setTextColor(Color.parseColor("#1693ff"))
            holder.btn.setBackgroundResource(R.drawable.shape_study_set2)
        }
        holder.btn.setOnClickListener {
            // The local state changes before the request, so the redraw shows the new highlight
            // without waiting for the server.
            mode = data[position].mode
            notifyDataSetChanged()
            val json = JsonObject()
            json.addProperty("mode", data[position].mode)
            // The request body comes from UtilEncryption.encryption, called with the endpoint
            // constant and the JSON {"mode": …}. The same constant is appended to Constant.mainUrl
            // to form the URL.
            OkHttpManagerKt.postAsync1NoDialog(context, Constant.mainUrl + Constant.setUserTrainingMode, UtilEncryption.encryption(Constant.setUserTrainingMode, json, context), object : ResultCallback<String>() {
                // The success toast appears for any response that reaches onResponse, with no
                // check of its content.
                public override fun onResponse(response: String) {
                    ToastUtil.showLongToast("设置成功")
                }

                public override fun onError(request: Request, exception: Exception) {
                }
            })

        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val btn: Button = itemView.findViewById(R.id.btn_ss)
    }
}
