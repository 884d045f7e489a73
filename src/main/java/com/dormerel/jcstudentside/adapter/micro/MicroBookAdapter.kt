/*
 * Shows a list of books, each as a name and an image loaded with Glide from Constant.mainImageUrl
 * joined to the book's image path. Tapping a book's image posts that book's book_guid to the
 * add-book endpoint. The JSON body is passed through UtilEncryption.encryption with the endpoint
 * path before it is sent. When the server answers, the response is logged and the row's position
 * goes to the caller through MicroBookAdapterCallBack.
 */
package com.dormerel.jcstudentside.adapter.micro

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.micro.BookMainListBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class MicroBookAdapter(private val context: Context,
                       private var data: MutableList<BookMainListBean.ResultDataBean.BookListBean>,
                       val callback: MicroBookAdapterCallBack) : RecyclerView.Adapter<MicroBookAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view=LayoutInflater.from(context).inflate(R.layout.item_micro_top_book,null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text=data[position].name
        // The image URL is plain string concatenation, so the bean's image is expected to be a
        // path relative to mainImageUrl.
        Glide.with(context).load(Constant.mainImageUrl+data[position].image).into(holder.iv)
        holder.iv.setOnClickListener {
            val json= JsonObject()
            // position is the value captured when this row was bound, so the guid sent belongs to
            // the book shown at bind time.
            json.addProperty("book_guid",data[position].book_guid)
            OkHttpManagerKt.postAsync1NoDialog(context,Constant.mainUrl+Constant.microlectureAddBook, UtilEncryption.encryption(Constant.microlectureAddBook,json,context),object : ResultCallback<String>(){
                override fun onError(request: Request, exception: Exception) {

                }

                override fun onResponse(response: String) {
                    Log.d("MicroLog1",response)
                    // The caller gets the row index as a decimal string, not the book guid;
                    // tapping the third book reports "2".
                    callback.callBack(position.toString())
                }

            })
        }
    }

    override fun getItemCount(): Int =data.size
    class ViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView){
        val iv=itemView.findViewById<ImageView>(R.id.iv_micro_book_item)
        val tv=itemView.findViewById<TextView>(R.id.tv_micro_book_name_item)
    }

    /**
     * Receives the tapped row index as a string once the add-book request has answered.
     */
    abstract class MicroBookAdapterCallBack{
        abstract fun callBack(id:String?)
    }
}
