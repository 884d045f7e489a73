/*
 * Message list screen. Each onResume refetches the user's push messages and shows them in a
 * RecyclerView. The "read all" text posts an encrypted request, then marks every loaded item as
 * read on the device. Both paths share the data list and an adapter that is created lazily on the
 * first callback and refreshed with reData after that. Errors in both requests are ignored without
 * any feedback.
 */
package com.dormerel.jcstudentside.ui.activity.message

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.message.MessageAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.message.UserPushListBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class MessageActivity : BaseKtActivity() {

    /**
     * Stays null until a callback first fills the list. Both callbacks check it and create it only
     * once.
     */
    var adapter:MessageAdapter?=null
    /**
     * The list fetch replaces this list wholesale, while read-all changes the existing elements in
     * place.
     */
    var data: MutableList<UserPushListBean.ResultDataBean.DataBean> =ArrayList()

    override fun initView() {
        findViewById<ImageView>(R.id.iv_message_back).setOnClickListener{
            finish()
        }
        findViewById<TextView>(R.id.tv_message_read).setOnClickListener {
            OkHttpManagerKt.postAsync1NoDialog(this,Constant.mainUrl + Constant.userPushAllRead,UtilEncryption.encryption1(Constant.userPushAllRead,"js",this),object : ResultCallback<String>(){
                override fun onError(request: Request, exception: Exception) {
                }

                override fun onResponse(response: String) {
                    // The update runs on any response, whatever its content. With an empty list
                    // the loop does nothing and an adapter is still attached with no rows.
                    for (i in 0 until data.size) {
                        data[i].is_read = "Y"
                    }
                    if(adapter!=null){
                        adapter!!.reData(data)
                    }else{
                        adapter= MessageAdapter(data,this@MessageActivity)
                        findViewById<RecyclerView>(R.id.rv_message).adapter=adapter
                    }
                }
            } )
        }
    }

    override fun initData() {

    }

    override fun setLayout(): Int {
        return R.layout.activity_message
    }

    /**
     * Only page 1 is requested, with a limit of 99, so at most 99 messages are ever shown.
     */
    private fun reData(){
        val json = JsonObject()
        json.addProperty("page",1)
        json.addProperty("limit",99)
        OkHttpManagerKt.postAsyncNoDialog(this,Constant.mainUrl + Constant.userPushList,UtilEncryption.encryption(Constant.userPushList,json,this),object : ResultCallback<UserPushListBean>(){
            override fun onError(request: Request, exception: Exception) {
            }

            override fun onResponse(response: UserPushListBean) {
                data= response.resultData.data
                if(adapter!=null){
                    adapter!!.reData(data)
                }else{
                    adapter= MessageAdapter(data,this@MessageActivity)
                    findViewById<RecyclerView>(R.id.rv_message).adapter=adapter
                }
            }

        })
    }

    /**
     * Refetching here means that returning to this screen from another one reloads the list from
     * the server.
     */
    override fun onResume() {
        super.onResume()
        reData()
    }
}
