/*
 * Lists listening-training sections with their completion and accuracy, letting at most one
 * section be expanded at a time. The expanded row's child list is fetched from the server on every
 * bind: onBindViewHolder posts an encrypted request for the section's detail_guid, and the
 * callback installs a FindListenSonAdapter only if the row is still the one that asked. The
 * arrow's click handler toggles expandedPosition and rebinds all rows, which in turn starts the
 * fetch.
 */
package com.dormerel.jcstudentside.find.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.find.bean.ListenTrainingListBean
import com.dormerel.jcstudentside.find.bean.ListenTrainingQuestionListBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class FindListenAdapter(
        val context: Context,
        var data: List<ListenTrainingListBean.ResultDataBean>
) :
        RecyclerView.Adapter<FindListenAdapter.ViewHolder>() {
    /**
     * Starts at -1 so every section is collapsed until one is tapped.
     */
    private var expandedPosition: Int = -1


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_find_listen, parent, false)
        return ViewHolder(inflate)
    }


    /**
     * 刷新适配器数据方法
     */
    fun reData(data1: List<ListenTrainingListBean.ResultDataBean>) {
        data = data1
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        if (expandedPosition == position) {
            holder.rv.visibility = View.VISIBLE
            Glide.with(context).load(R.mipmap.arrow_up).into(holder.iv)

            // Because notifyDataSetChanged rebinds every row, each toggle or reData sends this
            // request again for the expanded row.
            val params = JsonObject()
            val guid = data[position].detail_guid

            params.addProperty("detail_guid", data[position].detail_guid)
            OkHttpManagerKt.postAsync(context,
                    Constant.mainUrl + Constant.getListenTrainingQuestionList,
                    UtilEncryption.encryption(Constant.getListenTrainingQuestionList, params, context),
                    object : ResultCallback<ListenTrainingQuestionListBean>() {

                        override fun onError(request: Request, exception: Exception) {

                        }

                        override fun onResponse(response: ListenTrainingQuestionListBean) {
                            // Drops a stale reply: e.g. expand row 2, then tap row 5 before the
                            // reply comes; expandedPosition is now 5 and row 2's result is
                            // ignored. The holder and guid checks also cover a recycled view and a
                            // list replaced by reData, where getOrNull keeps a shorter list from
                            // throwing.
                            if (expandedPosition != position || holder.adapterPosition != position || data.getOrNull(position)?.detail_guid != guid) return
                            holder.rv.adapter = FindListenSonAdapter(context, response.resultData, guid)
                        }
                    }
            )

        } else {
            holder.rv.visibility = View.GONE
            Glide.with(context).load(R.mipmap.arrow_down).into(holder.iv)

        }

        holder.tvName.text = data[position].detail_name

        // An empty accuracy means nothing answered, so a not-answered label takes its place below
        // the completed/total count.
        if (data[position].completed_question_accuracy.isNotEmpty()) {
            holder.tvNumber.text =
                    "完成率：${data[position].completed_question_cnt}/${data[position].total_question_cnt}" +
                            "\n正确率：${data[position].completed_question_accuracy}"
        } else {
            holder.tvNumber.text =
                    "完成率：${data[position].completed_question_cnt}/${data[position].total_question_cnt}" +
                            "\n正确率：未作答"
        }

        holder.iv.setOnClickListener {

            // Tapping the open section closes it; tapping another opens that one instead.
            expandedPosition = if (expandedPosition == position){
                -1
            }else {
                position
            }
            notifyDataSetChanged()
        }

    }


    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_gl_name)
        val tvNumber: TextView = itemView.findViewById(R.id.tv_gl_number)
        val rv: RecyclerView = itemView.findViewById(R.id.rv_gl_list)
        val iv: ImageView = itemView.findViewById(R.id.iv_grammar_arrow)


    }
}
