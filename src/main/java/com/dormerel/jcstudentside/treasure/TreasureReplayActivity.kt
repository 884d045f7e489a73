/*
 * Shows the user's viewed-video records in an XRecyclerView, fetched ten at a time through an
 * encrypted POST. onResume resets `page` to 1, clears the no-more flag and loads the first page;
 * each load-more scroll increments `page` and loads the next one. The response callback builds a
 * new adapter for the first page, or appends to the existing one for later pages. An empty page
 * ends paging, and an error steps `page` back so the same page can be asked for again.
 */
package com.dormerel.jcstudentside.treasure

import android.widget.ImageView

import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.treasure.adapter.TreasureTwoTopAdapter
import com.dormerel.jcstudentside.treasure.bean.VideoViewedRecordsBean

import okhttp3.Request

class TreasureReplayActivity:BaseKtActivity() {

    /**
     * 1-based page number, shared by the load-more listener, addData and both response callbacks;
     * onResume sets it back to 1.
     */
    private var page=1
    private var adapter:TreasureTwoTopAdapter?=null

    override fun setLayout(): Int=R.layout.activity_treasure_replay

    override fun initView() {

        findViewById<ImageView>(R.id.iv_replay_back).setOnClickListener {
            finish()
        }

        findViewById<XRecyclerView>(R.id.xrv_replay).setPullRefreshEnabled(false)//设置不可以下拉刷新
        findViewById<XRecyclerView>(R.id.xrv_replay).setLoadingListener(object :XRecyclerView.LoadingListener {
            override fun onLoadMore() {
                // Incremented before the request, so addData sends the new number; onError undoes
                // it if the request fails.
                page+=1
                addData()
            }

            // Left empty: pull refresh is switched off, so reloading from page 1 happens only in
            // onResume.
            override fun onRefresh() {
            }

        })
        findViewById<XRecyclerView>(R.id.xrv_replay).setFootViewText("加载中", "已经全部加载完毕")

    }

    override fun initData() {

    }

    private fun addData() {
        val jsonContent= JsonObject()
        jsonContent.addProperty("page",page)
        // Captures the page this request was for, so onError can tell whether `page` has moved on
        // since.
        val askedPage=page
        jsonContent.addProperty("limit",10)
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.getVideoViewedRecords, UtilEncryption.encryption(Constant.getVideoViewedRecords,jsonContent,this),object: ResultCallback<VideoViewedRecordsBean>() {

            override fun onResponse(response: VideoViewedRecordsBean) {
                // An empty page means everything is loaded; setNoMore makes the footer show its
                // "all loaded" text and stops further load-more calls.
                if (response.resultData.data.size==0) {
                    findViewById<XRecyclerView>(R.id.xrv_replay).setNoMore(true)
                }else{
                    if (adapter==null) {
                        adapter= TreasureTwoTopAdapter(this@TreasureReplayActivity,response.resultData.data)
                        findViewById<XRecyclerView>(R.id.xrv_replay).adapter=adapter
                    }else{
                        // The adapter already exists, yet the page is 1 after onResume reset it. A
                        // fresh adapter then replaces the old rows instead of appending them
                        // again. For example, after pages 1–3 were shown, resuming leaves only the
                        // first 10 records.
                        if (page==1) {
                            adapter=TreasureTwoTopAdapter(this@TreasureReplayActivity,response.resultData.data)
                            findViewById<XRecyclerView>(R.id.xrv_replay).adapter=adapter
                        }else{
                            adapter!!.addData(response.resultData.data)
                        }

                    }
                    findViewById<XRecyclerView>(R.id.xrv_replay).loadMoreComplete()
                }
            }

            override fun onError(request: Request, exception: Exception) {
                // Offline, the error is reported twice, so the page steps back only
                // while it is still the page asked for.
                if (page==askedPage && page>1) page-=1
                findViewById<XRecyclerView>(R.id.xrv_replay).loadMoreComplete()

            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one. Because initData is empty, this is where
        // the list is first loaded.
        page=1
        findViewById<XRecyclerView>(R.id.xrv_replay).setNoMore(false)
        addData()
    }
}
