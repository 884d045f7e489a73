/*
 * Shows a paged list of questions for one category, fetching 20 items per page with an encrypted
 * POST. initData reads the category ID from the launching intent, and onResume starts again from
 * page 1, while XRecyclerView's load-more callback advances page and requests the next one. The
 * page field is shared by the request builder and both callbacks: a success on page 1 installs a
 * new adapter, later pages are appended, and an error steps page back so the same page is
 * requested again.
 */
package com.dormerel.jcstudentside.realQuestion

import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.realQuestion.adapter.RqListAdapter
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import kotlinx.android.synthetic.main.activity_real_question.*
import okhttp3.Request

class RealQuestionActivity : BaseKtActivity() {

    private var page = 1
    private var adapter: RqListAdapter? = null
    private var categoryId =""

    override fun initData() {
        // The !! makes a missing category_id extra throw here, before any request is sent.
        categoryId = intent.getStringExtra("category_id")!!
    }

    override fun initView() {
        iv_rq_back.setOnClickListener {
            finish()
        }
        // Only load-more is enabled, so onRefresh stays empty and new pages come only from
        // onLoadMore.
        xrv_rq.setPullRefreshEnabled(false)
        xrv_rq.setLoadingMoreEnabled(true)
        xrv_rq.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {}

            override fun onLoadMore() {
                page++
                addData(categoryId)
            }
        })
    }


    override fun setLayout(): Int {
        return R.layout.activity_real_question
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the first page on every resume, so the list is replaced, not appended to.
        page = 1
        addData(categoryId)
    }

    /**
     * 添加数据 添加success回调
     */
    private fun addData(work_second_category_id:String) {
        val type = intent.getIntExtra("type",0)
        // An intent extra type of 1 selects the intensive-practice list; any other value,
        // including the default 0, selects the real-questions list.
        val endpoint:String = if (type==1) {
            Constant.intensivePracticeList
        }else{
            Constant.realQuestionsList
        }
        //加JsonObject参数
        val jsonObject = JsonObject()
        // The page being requested is captured before the call, so that onError can tell whether
        // page has changed since then.
        val askedPage = page
        jsonObject.addProperty("page", page)
        jsonObject.addProperty("limit", 20)
        jsonObject.addProperty("work_second_category_id", work_second_category_id)

        OkHttpManagerKt.postAsyncNoDialog(
            this,
            Constant.mainUrl + endpoint,
            UtilEncryption.encryption(endpoint, jsonObject, this),
            object:ResultCallback<RealQuestionBean>(){
                override fun onResponse(response: RealQuestionBean) {
                    if (adapter == null) {
                        adapter = RqListAdapter(
                            this@RealQuestionActivity,
                            response.resultData.data
                        )
                        xrv_rq.adapter = adapter
                    } else {
                        // This tests the current page rather than askedPage, so any reply that
                        // arrives while page is 1 replaces the adapter instead of appending.
                        if (page == 1) {
                            adapter = RqListAdapter(
                                this@RealQuestionActivity,
                                response.resultData.data
                            )
                            xrv_rq.adapter = adapter

                        } else {
                            adapter!!.addData(response.resultData.data)
                        }
                    }
                    // loadMoreComplete lets XRecyclerView fire onLoadMore again; it is called
                    // after a success and after an error.
                    xrv_rq.loadMoreComplete()
                }

                override fun onError(request: Request, exception: Exception) {
                    // Offline, the error is reported twice, so the page steps back only
                    // while it is still the page asked for.
                    if (page == askedPage && page > 1) page--
                    xrv_rq.loadMoreComplete()
                }

            }
            )
    }


}
