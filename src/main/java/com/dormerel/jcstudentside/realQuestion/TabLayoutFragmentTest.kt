/*
 * Fragment that pages through the real-questions list for the fixed category ID "11", 20 items per
 * request. initData fetches the first page, and XRecyclerView's load-more callback increments page
 * before fetching the next one. The first success creates the adapter; later successes append to
 * it and call loadMoreComplete, while an error rolls page back so the failed page is requested
 * again. Nothing here resets page, so the list only grows while the fragment lives.
 */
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
import kotlinx.android.synthetic.main.fragment_real_question.view.*
import okhttp3.Request

class TabLayoutFragmentTest : BaseKtFragment() {

    private var page = 1
    private var adapter: RqListAdapter? = null

    override fun initData() {
        addData()
    }

    override fun initView() {
        // view!! requires initView to run after the fragment's view exists, or it throws.
        view!!.xrv_rq.setPullRefreshEnabled(false)
        view!!.xrv_rq.setLoadingMoreEnabled(true)

        view!!.xrv_rq.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {}

            override fun onLoadMore() {
                page++
                addData()
            }
        })
    }

    override fun setLayout(): Int {
        return R.layout.fragment_real_question
    }

    /**
     * 添加数据 添加success回调

     */
    private fun addData() {
        val jsonObject = JsonObject()
        // The page being requested is captured here because page may be incremented again before
        // this reply or error arrives.
        val askedPage = page
        jsonObject.addProperty("page", page)
        jsonObject.addProperty("limit", 20)
        jsonObject.addProperty("work_second_category_id", "11")
        OkHttpManagerKt.postAsyncNoDialog(
            activity!!,
            Constant.mainUrl + Constant.realQuestionsList,
            UtilEncryption.encryption(Constant.realQuestionsList, jsonObject, activity!!)
            , object : ResultCallback<RealQuestionBean>() {
                override fun onResponse(response: RealQuestionBean) {
                    // Only the first reply takes this branch; the adapter is kept after that, so
                    // every later reply appends.
                    if (adapter == null) {
                        // Ignored if the response arrives once the fragment has lost its activity
                        // or view.
                        val act = activity ?: return
                        val root = view ?: return
                        adapter = RqListAdapter(act, response.resultData.data)
                        root.xrv_rq.adapter = adapter
                    } else {
                        adapter!!.addData(response.resultData.data)
                        // With ?. this does nothing once the fragment's view has been destroyed.
                        view?.xrv_rq?.loadMoreComplete()
                    }

                }

                override fun onError(request: Request, exception: Exception) {
                    // Offline, the error is reported twice, so the page steps back only
                    // while it is still the page asked for.
                    if (page == askedPage && page > 1) page--
                    view?.xrv_rq?.loadMoreComplete()
                }
            })
    }

}
