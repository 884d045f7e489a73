/*
 * Shows a paged list of review records that grows as the user scrolls. initData fetches page 1,
 * and each load-more raises the shared page counter and fetches the next 20 rows. The first
 * successful response creates the adapter and attaches it to the list, and later responses append
 * to it. On a failed request, page is lowered again so the same page is asked for next time.
 */
package com.dormerel.jcstudentside.review

import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.review.adapter.RrlAdapter
import com.dormerel.jcstudentside.review.bean.ReviewRecordListBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import kotlinx.android.synthetic.main.activity_review_record_list.*
import okhttp3.Request

class ReviewRecordListActivity : BaseKtActivity() {
    override fun initView() {
        iv_rrl_back!!.setOnClickListener {
            finish()
        }
        // Only load-more drives requests here: pull-to-refresh is off and onRefresh does nothing.
        xrv_rrl!!.setLoadingMoreEnabled(true)
        xrv_rrl!!.setPullRefreshEnabled(false)
        xrv_rrl!!.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {}
            override fun onLoadMore() {
                // The counter is raised before addData reads it, so after page 1 has loaded,
                // reaching the end requests page 2.
                page++
                addData()
            }
        })


    }

    private var page = 1
    private var adapter: RrlAdapter? = null

    private fun addData() {
        val jsonObject = JsonObject()
        // The request's own page is captured so that the callback can tell whether page has moved
        // since the request was sent.
        val askedPage = page
        jsonObject.addProperty("page", page)
        jsonObject.addProperty("limit", 20)
        // The body is the encrypted JSON, built with the same endpoint constant that forms the
        // URL.
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.reviewRecordList
                , UtilEncryption.encryption(Constant.reviewRecordList, jsonObject, this)
                , object : ResultCallback<ReviewRecordListBean>() {
            override fun onError(request: Request, exception: Exception) {
                // Step back so the failed page is requested again on the next load-more. Offline,
                // the error comes twice, so it steps back only while it is the page asked for.
                if (page == askedPage) page--
                xrv_rrl!!.loadMoreComplete()
            }
            override fun onResponse(response: ReviewRecordListBean) {
                // The adapter is null only until the first successful response, so later pages
                // append rather than replace.
                if (adapter != null) {
                    adapter!!.addData(response.resultData.data)
                } else {
                    adapter = RrlAdapter(this@ReviewRecordListActivity, response.resultData.data)
                    xrv_rrl!!.adapter = adapter
                }
                // Ending the load-more state on both success and error lets the footer trigger the
                // next load.
                xrv_rrl!!.loadMoreComplete()
            }
        })
    }

    override fun initData() {
        addData()
    }

    override fun setLayout(): Int {
        return R.layout.activity_review_record_list
    }
}
