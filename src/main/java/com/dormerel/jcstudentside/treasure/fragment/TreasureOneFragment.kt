/*
 * Shows a paged list of module videos, 20 per request, with pull-to-refresh and load-more.
 * initView connects both gestures to the shared page counter, and each gesture then calls addData.
 * initData makes the first load. Page 1 responses rebuild the adapter, and later pages are
 * appended to it.
 */
package com.dormerel.jcstudentside.treasure.fragment

import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.treasure.adapter.TreasureOneTopAdapter
import com.dormerel.jcstudentside.treasure.bean.ModuleVideoListBean
import kotlinx.android.synthetic.main.fragment_treasure_one.*
import okhttp3.Request

class TreasureOneFragment : BaseKtFragment() {

    private var adapter: TreasureOneTopAdapter? = null
    /**
     * One-based page number. Refresh resets it to 1, load-more raises it before the request, and a
     * failed load-more puts it back.
     */
    private var page = 1

    override fun initView() {
        xrv_t_one.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                page = 1
                addData()
            }

            override fun onLoadMore() {
                page += 1
                addData()
            }
        })
    }

    override fun setLayout(): Int = R.layout.fragment_treasure_one

    /**
     * Posts {page, limit: 20}, encrypted with UtilEncryption under the getModuleVideoList key,
     * without a progress dialog.
     */
    private fun addData() {
        val params = JsonObject()
        params.addProperty("page", page)
        // Captured so the error callback can tell whether page has moved since this request was
        // made.
        val askedPage = page
        params.addProperty("limit", 20)
        OkHttpManagerKt.postAsyncNoDialog(
                activity!!,
                Constant.mainUrl + Constant.getModuleVideoList,
                UtilEncryption.encryption(
                        Constant.getModuleVideoList,
                        params,
                        activity!!
                ),
                object : ResultCallback<ModuleVideoListBean>() {
                    override fun onResponse(response: ModuleVideoListBean) {
                        // Checked in order: the first response creates the adapter, a page-1
                        // response replaces it (refresh), and any other page is appended. For
                        // example, load-more asks for page 2 and adds its rows after the first 20.
                        when {
                            adapter == null -> {
                                adapter = TreasureOneTopAdapter(
                                        activity!!,
                                        response.resultData.data
                                )
                                xrv_t_one.adapter = adapter
                            }
                            page == 1 -> {
                                adapter = TreasureOneTopAdapter(
                                        activity!!,
                                        response.resultData.data
                                )
                                xrv_t_one.adapter = adapter
                            }
                            else -> {
                                adapter!!.addData(response.resultData.data)
                            }
                        }
                        // Both are ended because either a load-more or a refresh could have
                        // started this request.
                        xrv_t_one.loadMoreComplete()
                        xrv_t_one.refreshComplete()
                    }

                    override fun onError(request: Request, exception: Exception) {
                        // Offline, the error is reported twice, so the page steps back only
                        // while it is still the page asked for.
                        if (page == askedPage && page > 1) page -= 1
                        // With no fragment view, the synthetic lookup of xrv_t_one cannot be used,
                        // so only the page correction above takes effect.
                        if (view == null) return
                        xrv_t_one.loadMoreComplete()
                        xrv_t_one.refreshComplete()

                    }
                }
        )
    }

    override fun initData() {
        // Loads page 1, and its response creates the adapter.
        addData()
    }
}
