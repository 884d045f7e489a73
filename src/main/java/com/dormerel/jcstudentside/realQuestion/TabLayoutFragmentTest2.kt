/*
 * Fragment that loads the real-questions list for the fixed category ID "12", 20 items per page.
 * initData requests page 1, and each load-more increments page and requests the next one. The
 * adapter is created from the first successful reply and later replies are appended to it, while
 * an error moves page back one so the same page is fetched again. page is never set back to 1
 * here, so rows accumulate for the fragment's lifetime.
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

class TabLayoutFragmentTest2 : BaseKtFragment() {

    private var page = 1
    private var adapter: RqListAdapter? = null

    override fun initData() {
        addData()
    }

    override fun initView() {
        // view!! requires the fragment's view to exist when initView runs, otherwise it throws.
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
        // page is copied before the call because another load-more may change it before this
        // request finishes.
        val askedPage = page
        jsonObject.addProperty("page", page)
        jsonObject.addProperty("limit", 20)
        jsonObject.addProperty("work_second_category_id", "12")
        OkHttpManagerKt.postAsyncNoDialog(
            activity!!,
            Constant.mainUrl + Constant.realQuestionsList,
            UtilEncryption.encryption(Constant.realQuestionsList, jsonObject, activity!!)
            , object : ResultCallback<RealQuestionBean>() {
                override fun onResponse(response: RealQuestionBean) {
                    // Only the first reply comes here; once set, the adapter is reused and later
                    // replies take the append branch.
                    if (adapter == null) {
                        // Ignored if the response arrives once the fragment has lost its activity
                        // or view.
                        val act = activity ?: return
                        val root = view ?: return
                        adapter = RqListAdapter(act, response.resultData.data)
                        root.xrv_rq.adapter = adapter
                    } else {
                        adapter!!.addData(response.resultData.data)
                        // The ?. calls make this do nothing if the view has been destroyed before
                        // the reply arrives.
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
