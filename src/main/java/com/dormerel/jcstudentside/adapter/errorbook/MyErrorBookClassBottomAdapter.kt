package com.dormerel.jcstudentside.adapter.errorbook

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.errorbook.MyErrorListBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

/**
 * Lists the user's own wrong questions. The list is mutable because a successful delete removes
 * the entry in place.
 */
class MyErrorBookClassBottomAdapter(
    private val context: Context,
    var data: MutableList<MyErrorListBean.ResultDataBean.DataBean>
) :
    RecyclerView.Adapter<MyErrorBookClassBottomAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title_my_error)
        val tvQuestion: TextView = itemView.findViewById(R.id.tv_question_my_error)
        val tvAnswer: TextView = itemView.findViewById(R.id.tv_tv_answer_my_error)
        val tvRemark: TextView = itemView.findViewById(R.id.tv_tv_remark_my_error)
        val tvTime: TextView = itemView.findViewById(R.id.tv_tv_time_my_error)
        val rv1: RecyclerView = itemView.findViewById(R.id.rv_question_my_error1)
        val rv2: RecyclerView = itemView.findViewById(R.id.rv_question_my_error2)
        val ivDel: ImageView = itemView.findViewById(R.id.iv_delete_error_book)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_error_book_bottom_my, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The number follows the list position, so position 0 shows 第1题.
        holder.tvTitle.text = "第${position + 1}题"
        holder.tvQuestion.text = data[position].question_title
        holder.tvAnswer.text = data[position].answer
        holder.tvRemark.text = data[position].remark
        holder.tvTime.text = "创建时间：${data[position].createtime}"
        // An answer_list_type of "2" shows the answer images in rv2. Any other value, including
        // null, shows the text. Both branches set both views because holders are recycled.
        if (data[position].answer_list_type == "2") {
            //是图片
            holder.rv2.visibility = View.VISIBLE
            holder.rv2.adapter = ErrorBookImgList2Adapter(data[position].answer_source_data, context)
            holder.tvAnswer.visibility = View.GONE
        } else {
            //是文字
            holder.rv2.visibility = View.GONE
            holder.tvAnswer.visibility = View.VISIBLE
        }
        // The same rule applies to the question: a title_list_type of "2" means images in rv1.
        if (data[position].title_list_type == "2") {
            //是图片
            holder.rv1.visibility = View.VISIBLE
            holder.tvQuestion.visibility = View.GONE
            holder.rv1.adapter = ErrorBookImgListAdapter(data[position].title_source_data, context)
        } else {
            //是文字
            holder.rv1.visibility = View.GONE
            holder.tvQuestion.visibility = View.VISIBLE
        }
        // The server delete runs only after the user confirms. The negative button just closes the
        // dialog.
        holder.ivDel.setOnClickListener {
            val builder = AlertDialog.Builder(context)
            builder.setTitle("提示")
            builder.setMessage("确定删除吗")
            builder.setNegativeButton(
                "取消"
            ) { dialogInterface, i -> dialogInterface.cancel() }
            builder.setPositiveButton("确定") { dialogInterface, i ->
                val jsonObject = JsonObject()
                jsonObject.addProperty(
                    "question_guid",
                    data[position].question_guid
                )
                OkHttpManagerKt.postAsync1(context, Constant.mainUrl + Constant.delErrorQuestion,
                    UtilEncryption.encryption(Constant.delErrorQuestion, jsonObject, context),
                    object : ResultCallback<String>() {
                        // On failure the item stays in the list unchanged.
                        override fun onError(request: Request, exception: Exception) {

                        }

                        override fun onResponse(response: String) {
                            // Removes the entry at the position captured at bind time. A full
                            // refresh rather than notifyItemRemoved makes every row's 第N题 number
                            // shift down after the removal.
                            data.removeAt(position)
                            notifyDataSetChanged()
                        }
                    }, "加载中")
            }
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
