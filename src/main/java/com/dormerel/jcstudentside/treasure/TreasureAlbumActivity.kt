/*
 * Shows a paged album list. initData asks for page 1, and each load-more scroll raises page and
 * asks for the next 20 items by encrypted POST. The first response builds the adapter and later
 * responses append to it, while a failed request lowers page again so the next scroll retries that
 * page. page and adapter are the state shared by the callbacks, and every callback ends with
 * loadMoreComplete so the list can ask for more.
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
import com.dormerel.jcstudentside.treasure.adapter.TreasureOneBottomAdapter
import com.dormerel.jcstudentside.treasure.bean.ModuleAlbumListBean
import kotlinx.android.synthetic.main.fragment_treasure_two.*

import okhttp3.Request

class TreasureAlbumActivity : BaseKtActivity() {

    override fun setLayout(): Int {
        return R.layout.fragment_treasure_two
    }

    /**
     * Next page to request, starting at 1; raised before each load-more and lowered again when
     * that request fails.
     */
    private var page = 1
    private var adapter: TreasureOneBottomAdapter? = null

    override fun initView() {
        // Pull-to-refresh is off, so the empty onRefresh is not expected to run and the list only
        // grows downward.
        xrv_t_two.setPullRefreshEnabled(false)
        xrv_t_two.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
            }

            override fun onLoadMore() {
                // The page is raised before the request so addData sends the new value; for
                // example, after page 1 loads, reaching the end sends page 2.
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
        // Captured so the error callback can tell whether page has moved since this request was
        // sent.
        val askedPage = page
        param.addProperty("limit", 20)
        OkHttpManagerKt.postAsyncNoDialog(
            this,
            Constant.mainUrl + Constant.getModuleAlbumList,
            UtilEncryption.encryption(Constant.getModuleAlbumList, param, this),
            object : ResultCallback<ModuleAlbumListBean>() {
                override fun onError(request: Request, e: Exception) {
                    // Offline, the error is reported twice, so the page steps back only
                    // while it is still the page asked for.
                    if (page == askedPage && page > 1) {
                        page--
                    }
                    // Without this the list stays in its loading state and would not call
                    // onLoadMore again.
                    xrv_t_two.loadMoreComplete()
                }

                override fun onResponse(response: ModuleAlbumListBean) {
                    // The first successful response creates the adapter with its rows, and later
                    // pages go through addData so earlier rows are kept.
                    if (adapter == null) {
                        adapter =
                            TreasureOneBottomAdapter(
                                this@TreasureAlbumActivity,
                                response.resultData.data
                            )
                        xrv_t_two.setAdapter(adapter)
                    } else {
                        adapter!!.addData(response.resultData.data)
                    }
                    xrv_t_two.loadMoreComplete()
                }

            })
    }

}
