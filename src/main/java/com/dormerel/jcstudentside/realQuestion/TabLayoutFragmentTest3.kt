package com.dormerel.jcstudentside.realQuestion

import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.realQuestion.adapter.RqListAdapter
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import kotlinx.android.synthetic.main.fragment_real_question.*

import okhttp3.Request

/**
 * Lists real questions for work_second_category_id "13", twenty per page, adding each new page to
 * the list as the user scrolls.
 */
class TabLayoutFragmentTest3 : BaseKtFragment() {
    override fun setLayout(): Int {
        return R.layout.fragment_real_question
    }
    private var page = 1
    private var adapter: RqListAdapter? = null

    override fun initView() {
        // Only loading more is wired up. onRefresh does nothing, so pull-to-refresh is kept off.
        xrv_rq.setPullRefreshEnabled(false)
        xrv_rq.setLoadingMoreEnabled(true)
        xrv_rq.setLoadingListener(object : XRecyclerView.LoadingListener{
            override fun onRefresh() {
            }

            override fun onLoadMore() {
                // The page number is raised before the request. initData loads page 1, so the
                // first scroll to the bottom asks for page 2 and the third asks for page 4.
                page++
                addData()
            }

        })
    }
    private fun addData() {
        val params = JsonObject()
        val askedPage = page
        params.addProperty("page", page)
        params.addProperty("limit", 20)
        params.addProperty("work_second_category_id", "13")
        OkHttpManagerKt.postAsyncNoDialog(
            activity!!, Constant.mainUrl + Constant.realQuestionsList,
            UtilEncryption.encryption(Constant.realQuestionsList, params, activity!!),
            object :
                ResultCallback<RealQuestionBean>() {
                override fun onError(request: Request, exception: Exception) {
                    // Offline, the error is reported twice, so the page steps back only
                    // while it is still the page asked for.
                    if (page == askedPage && page > 1) page--
                    xrv_rq?.loadMoreComplete()
                }

                override fun onResponse(response: RealQuestionBean) {
                    // The first response creates the adapter from its list. Later pages are added
                    // to that same adapter, so earlier rows stay in place.
                    // Ignored if the response arrives once the fragment has lost its activity or
                    // view.
                    val act = activity ?: return
                    if (view == null) return
                    if (adapter == null) {
                        adapter = RqListAdapter(
                            act,
                            response.resultData.data
                        )
                        xrv_rq.adapter = adapter
                    } else {
                        adapter!!.addData(response.resultData.data)
                        xrv_rq.loadMoreComplete()
                    }
                }
            })
    }

    /**
     * Loads the first page, with page still at 1.
     */
    override fun initData() {
        addData()
    }

}
