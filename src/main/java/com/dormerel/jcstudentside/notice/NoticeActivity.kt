/*
 * Shows a class's notice list in a RecyclerView and lets the user mark every notice as read. Both
 * onResume and the success callback of the mark-all-read request call addData. addData asks for
 * page 1, with up to 99 notices, for the class id passed in the "uid" intent extra. It then
 * toggles an empty-state layout and either builds the NlAdapter or hands it the new list.
 */
package com.dormerel.jcstudentside.notice

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.notice.adapter.NlAdapter
import com.dormerel.jcstudentside.notice.bean.NoticeListBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class NoticeActivity : BaseKtActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_notice
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_all_read).setOnClickListener {
            // The mark-all-read request has no JSON body: encryption1 builds the parameters from
            // the endpoint and "js". A successful reply triggers a reload so the unread markers
            // clear.
            OkHttpManagerKt.postAsync1NoDialog(this, Constant.mainUrl + Constant.allRead,UtilEncryption.encryption1(Constant.allRead,"js",this),object :ResultCallback<String>(){
                override fun onResponse(response: String) {
                    addData()
                }

                override fun onError(request: Request, exception: Exception) {

                }
            })
        }

        findViewById<ImageView>(R.id.iv_n_back).setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first display, so the list loads here rather
        // than in initData.
        addData()
    }

    fun addData(){
        var p = JsonObject()
        p.addProperty("page",1)
        p.addProperty("limit",99)
        // If the "uid" extra is absent, getStringExtra returns null and Gson stores class_guid as
        // JSON null.
        p.addProperty("class_guid",intent.getStringExtra("uid"))
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.noticeList,UtilEncryption.encryption(Constant.noticeList,p,this),object :ResultCallback<NoticeListBean>(){
            override fun onResponse(response: NoticeListBean) {
                // An empty list, for example 0 items, shows the rl_notice_data layout; 1 or more
                // items hide it.
                if (response.resultData.data.size == 0) {
                    findViewById<RelativeLayout>(R.id.rl_notice_data).visibility=View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_notice_data).visibility=View.GONE
                }

                // The adapter is null only until the first successful response, so later reloads
                // reuse it through reData and it is attached to the RecyclerView once.
                if (adapter != null) {
                    adapter!!.reData(response.resultData.data)
                } else {
                    adapter = NlAdapter(this@NoticeActivity, response.resultData.data)
                    findViewById<RecyclerView>(R.id.rv_notice).adapter = adapter
                }
            }

            override fun onError(request: Request, exception: Exception) {

            }
        })
    }
    /**
     * This holds the single adapter created by the first successful addData response.
     */
    private var adapter:NlAdapter?=null
    override fun initData() {

    }
}
