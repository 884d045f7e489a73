/*
 * Shows a paged word list whose source is chosen by the "type" intent extra. With type "1", words
 * are queried by date and learnId is sent as the date; any other type queries a learning record by
 * its guid. initData must read both extras before the first addData, because addData branches on
 * type. Both branches share page and adapter: load-more raises page, the first response creates
 * the adapter, and later ones append, 20 words per request.
 */
package com.dormerel.jcstudentside.review

import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.wordBook.adapter.HwbListAdapter
import com.dormerel.jcstudentside.wordBook.bean.WordBookListBean
import kotlinx.android.synthetic.main.activity_word_show_list.*
import okhttp3.Request

class WordShowListActivity : BaseKtActivity() {
    override fun initView() {
        iv_wsl_back!!.setOnClickListener { finish() }
        xrv_wsl!!.setPullRefreshEnabled(false)
        xrv_wsl!!.setLoadingMoreEnabled(true)
        xrv_wsl!!.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {}
            override fun onLoadMore() {
                page++
                addData()
            }
        })
        // These footer strings are shown while loading and once everything has loaded.
        xrv_wsl!!.setFootViewText("加载中", "已经全部加载完毕")
    }

    /**
     * Depending on type, this holds either a date value or a learning record guid.
     */
    private var learnId = ""
    private var type = ""
    private var page = 1
    private var adapter: HwbListAdapter? = null

    private fun addData() {
        // Only the exact string "1" takes the date query; every other value, including empty,
        // takes the guid branch.
        if ("1" == type) {
            val jsonObject = JsonObject()
            // The captured page is compared in onError, so a duplicated error report lowers page
            // only once.
            val askedPage = page
            jsonObject.addProperty("page", page)
            jsonObject.addProperty("limit", 20)
            jsonObject.addProperty("date", learnId)
            // Fixed date_type and learn_type values are sent as strings with every date query.
            jsonObject.addProperty("date_type", "1")
            jsonObject.addProperty("learn_type", "2")
            OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.wordListByDateTime
                    , UtilEncryption.encryption(Constant.wordListByDateTime, jsonObject, this)
                    , object : ResultCallback<WordBookListBean>() {
                override fun onError(request: Request, exception: Exception) {
                    // Offline, the error is reported twice, so the page steps back only
                    // while it is still the page asked for.
                    if (page == askedPage) page--
                    xrv_wsl!!.loadMoreComplete()
                }
                override fun onResponse(response: WordBookListBean) {
                    // The first page creates the adapter and binds it; every later page is
                    // appended to it.
                    if (adapter == null) {
                        adapter = HwbListAdapter(this@WordShowListActivity,
                                response.resultData.data)
                        xrv_wsl!!.adapter = adapter
                    } else {
                        adapter!!.addData(response.resultData.data)
                    }
                    xrv_wsl!!.loadMoreComplete()
                }
            })
        } else {
            val jsonObject = JsonObject()
            // This branch also captures the requested page, for the same single step back on
            // error.
            val askedPage = page
            jsonObject.addProperty("page", page)
            jsonObject.addProperty("limit", 20)
            // Here learnId is sent as the learn guid instead of as a date.
            jsonObject.addProperty("learn_guid", learnId)
            OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.getRecordWordDetailData
                    , UtilEncryption.encryption(Constant.getRecordWordDetailData, jsonObject, this)
                    , object : ResultCallback<WordBookListBean>() {
                override fun onError(request: Request, exception: Exception) {
                    // For example, a failed page 3 sets page back to 2, so the next load-more
                    // requests page 3 again.
                    if (page == askedPage) page--
                    xrv_wsl!!.loadMoreComplete()
                }
                override fun onResponse(response: WordBookListBean) {
                    if (adapter == null) {
                        adapter = HwbListAdapter(this@WordShowListActivity,
                                response.resultData.data)
                        xrv_wsl!!.adapter = adapter
                    } else {
                        adapter!!.addData(response.resultData.data)
                    }
                    xrv_wsl!!.loadMoreComplete()
                }
            })
        }
    }

    override fun initData() {
        // The !! throws if the extra is absent, and this read must come before addData.
        learnId = intent.getStringExtra("learnId")!!
        type = intent.getStringExtra("type")!!
        addData()
    }

    override fun setLayout(): Int {
        return R.layout.activity_word_show_list
    }
}
