/*
 * Lists the user's collected items page by page. Each load posts the current page number and a
 * fixed page size of 20 to the collection endpoint, then appends the result. The adapter is
 * created on the first non-empty page and reused after that, and page advances only after a page
 * that returned items. Pull-to-refresh is disabled, so fetches come only from initData and from
 * scrolling to the end.
 */
package com.dormerel.jcstudentside.collect

import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.collect.adapter.CollectListAdapter
import com.dormerel.jcstudentside.collect.bean.CollectBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import kotlinx.android.synthetic.main.activity_collect.*
import okhttp3.Request

class CollectActivity : BaseKtActivity() {

    /**
     * One-based page number for the next request.
     */
    private var page = 1
    private var adapter: CollectListAdapter? = null

    override fun initView() {
        iv_collect_back.setOnClickListener {
            finish()
        }

        rv_collect_list.setPullRefreshEnabled(false)
        rv_collect_list.setLoadingMoreEnabled(true)
        rv_collect_list.setFootViewText("加载中", "已经全部加载完毕")

        rv_collect_list.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onLoadMore() {
                addData()
            }

            override fun onRefresh() {
            }

        })
    }

    private fun addData() {
        val params = JsonObject()
        params.addProperty("page", page)
        params.addProperty("limit", 20)

        OkHttpManagerKt.postAsyncNoDialog(this,
                Constant.mainUrl + Constant.userCollectMicrolectureList,
                UtilEncryption.encryption(Constant.userCollectMicrolectureList, params, this),
                object : ResultCallback<CollectBean>() {
                    // Ending the loading state lets the list trigger another load-more later,
                    // which asks for the same page again.
                    override fun onError(request: Request, exception: Exception) {
                        rv_collect_list.loadMoreComplete()
                    }

                    override fun onResponse(response: CollectBean) {
                        // An empty page ends paging without advancing page; if the very first page
                        // is empty, no adapter is ever attached.
                        if(response.resultData.data.size==0){
                            rv_collect_list.setNoMore(true)
                        }else {
                            if (adapter == null) {
                                adapter = CollectListAdapter(this@CollectActivity, response.resultData.data)
                                rv_collect_list.adapter = adapter
                            } else {
                                adapter!!.addData(response.resultData.data)
                            }
                            rv_collect_list.loadMoreComplete()
                            // Example: after pages 1 and 2 load with items, the next request asks
                            // for page 3.
                            page++
                        }
                    }
                })
    }

    override fun initData() {
        addData()
    }

    override fun setLayout(): Int = R.layout.activity_collect
}
