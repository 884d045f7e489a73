/*
 * Shows a paged micro-lesson video list with 20 items per page. initData fetches page 1, and each
 * load-more scroll raises page and fetches the next page by encrypted POST. The first response
 * creates the adapter and attaches it to the list, and later responses append to it. A failed
 * request lowers page again so the next scroll retries it. Every callback finishes with
 * loadMoreComplete to release the list's loading state.
 */
package com.dormerel.jcstudentside.treasure

import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.treasure.adapter.TreasureOneTopAdapter
import com.dormerel.jcstudentside.treasure.bean.ModuleVideoListBean
import kotlinx.android.synthetic.main.activity_treasure_micro_lesson.*

import okhttp3.Request

class TreasureMicroLessonActivity : BaseKtActivity() {
    /**
     * Next page to ask for; it starts at 1, is raised in onLoadMore and is lowered when that
     * request fails.
     */
    private var page = 1
    private var adapter: TreasureOneTopAdapter? = null
    override fun setLayout(): Int {
        return R.layout.activity_treasure_micro_lesson
    }

    override fun initView() {
        // The back icon closes this screen.
        iv_tml_back.setOnClickListener {
            finish()
        }
        // With pull-to-refresh off, the empty onRefresh is not expected to run, so the list only
        // grows downward.
        xrv_t_one.setPullRefreshEnabled(false)
        xrv_t_one.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
            }

            override fun onLoadMore() {
                page++
                addData()
            }
        })
    }

    override fun initData() {
        addData()
    }

    private fun addData() {
        val param = JsonObject()
        param.addProperty("page", page)
        // Kept so a late error can check that page still equals the page this request sent, for
        // example 3, before lowering it.
        val askedPage = page
        param.addProperty("limit", 20)
        OkHttpManagerKt.postAsyncNoDialog(
            this,
            Constant.mainUrl + Constant.getModuleVideoList,
            UtilEncryption.encryption(Constant.getModuleVideoList, param, this),
            object : ResultCallback<ModuleVideoListBean>() {
                override fun onError(request: Request, e: Exception) {
                    // Offline, the error is reported twice, so the page steps back only
                    // while it is still the page asked for.
                    if (page == askedPage && page > 1) page--
                    xrv_t_one.loadMoreComplete()

                }

                override fun onResponse(response: ModuleVideoListBean) {
                    // Only the first response builds the adapter; pages after it are appended
                    // through addData.
                    if (adapter == null) {
                        adapter =
                            TreasureOneTopAdapter(this@TreasureMicroLessonActivity, response.resultData.data)
                        xrv_t_one.setAdapter(adapter)
                    } else {
                        adapter!!.addData(response.resultData.data)
                    }
                    xrv_t_one.loadMoreComplete()
                }

            })
    }
}
