/*
 * Shows the user's personal bookshelf, where each row has a cover, a name, a progress count, a
 * study button and a delete icon. onBindViewHolder fills the views from BookShelfBean items and
 * attaches two click paths. Both send the item's personal_book_guid through
 * OkHttpManagerKt.postAsync1 in a body built by UtilEncryption.encryption. The button calls
 * putAwayBook at once, while the delete icon first asks for confirmation and then calls
 * delPersonalBook. Either path reports back only from onResponse, handing the bound position to
 * CallBackBookShelf.
 */
package com.dormerel.jcstudentside.adapter.plan

import android.app.AlertDialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.plan.BookShelfBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

/**
 * 书籍展示RecyclerView使用的Adapter
 */
class BookShelfAdapter(private val context: Context, private val data: List<BookShelfBean.ResultDataBean.BookListBean>, private val callback: CallBackBookShelf) : RecyclerView.Adapter<BookShelfAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_book_shelf, null)
        return ViewHolder(view)

    }

    override fun getItemCount(): Int {
        return data.size
    }

    //在这里绑定view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context).load(Constant.mainImageUrl + data[position].image).into(holder.iv)
        holder.tvName.text = data[position].name
        // Progress reads as finished words over total words; for example, finish_word 12 and
        // total_word 300 give 已学：12/300词.
        holder.tvFinish.text = "已学：${data[position].finish_word}" + "/${data[position].total_word}词"
        holder.btn.setOnClickListener {
            val jsonObject = JsonObject()
            jsonObject.addProperty("personal_book_guid", data[position].personal_book_guid)
            // The endpoint constant is used twice: appended to Constant.mainUrl for the URL, and
            // passed with the JSON object to UtilEncryption.encryption to build the request body.
            OkHttpManagerKt.postAsync1(context, Constant.mainUrl + Constant.putAwayBook, UtilEncryption.encryption(Constant.putAwayBook, jsonObject, context), object : ResultCallback<String>() {
                override fun onError(request: Request, exception: Exception) {


                }

                override fun onResponse(response: String) {
                    Log.d("cxkzclxkzc", response)

                    // The host gets the row position, not the guid, and decides what happens next;
                    // this adapter neither changes data nor notifies itself of changes.
                    callback.callBack(position)
                }
            },"加载中")

        }

        // Deletion goes through an AlertDialog; only the positive button sends delPersonalBook,
        // and the negative one just dismisses the dialog.
        holder.ivDel.setOnClickListener {

            // 判断是否提需要删除
            AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("是否删除书籍")
                    .setPositiveButton("确定") { dialog, which ->
                        val jsonObject = JsonObject()
                        // This has the same request shape as the study button and differs only in
                        // the endpoint constant.
                        jsonObject.addProperty("personal_book_guid", data[position].personal_book_guid)
                        OkHttpManagerKt.postAsync1(context, Constant.mainUrl + Constant.delPersonalBook, UtilEncryption.encryption(Constant.delPersonalBook, jsonObject, context), object : ResultCallback<String>() {
                            override fun onError(request: Request, exception: Exception) {


                            }

                            override fun onResponse(response: String) {
                                Log.d("cxkzclxkzc", response)
                                callback.callBack(position)
                            }
                        },"加载中")

                    }
                    .setNegativeButton("取消") { dialog, which ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()

        }


    }

    /**
     * Hosts subclass this, and callBack receives the adapter position of the row whose request got
     * a response.
     */
    abstract class CallBackBookShelf {
        abstract fun callBack(position: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //获取控件
        val iv: ImageView = itemView.findViewById(R.id.iv_book_shelf_item)
        val tvName: TextView = itemView.findViewById(R.id.tv_book_shelf_name)
        val tvFinish: TextView = itemView.findViewById(R.id.tv_book_shelf_finish)
        val btn: Button = itemView.findViewById(R.id.btn_book_shelf_study)
        val ivDel: ImageView = itemView.findViewById(R.id.iv_plan_del)
    }
}
