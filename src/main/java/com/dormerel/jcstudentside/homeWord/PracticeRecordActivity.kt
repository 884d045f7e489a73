/*
 * Shows a paged list of records fetched from the server and filtered by a time range picked from a
 * drop-down. The fields page and timeType are shared: the filter callback resets page to 1,
 * load-more raises it, and addData sends both with each request. initData asks for page 1. After
 * that, addData replaces the adapter on a first page and appends to it on later ones.
 */
package com.dormerel.jcstudentside.homeWord

import android.content.Intent
import android.view.View

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.homeWord.adapter.PrAdapter
import com.dormerel.jcstudentside.homeWord.bean.PrBean
import com.dormerel.jcstudentside.special.bean.BookSubjectListBean
import com.dormerel.jcstudentside.special.pop.MaterialPopWindow
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import kotlinx.android.synthetic.main.activity_practice_record.*

import okhttp3.Request

class PracticeRecordActivity : BaseKtActivity() {
    private var adapter: PrAdapter? = null
    /**
     * One-based number of the next page to request; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    var page = 1
    /**
     * Sent as time_type on every request; it starts as "7" and is replaced by the id the user
     * picks in the time popup.
     */
    var timeType = "7"

    override fun initView() {
        iv_pr_back.setOnClickListener { finish() }
        ll_hw_set.setOnClickListener { startActivity(Intent(this, WordSetActivity::class.java)) }
        ll_pr_time.setOnClickListener { v ->
            val material = Gson().fromJson<BookSubjectListBean>(Constant.jsTime, BookSubjectListBean::class.java)
            val back = object : MaterialPopWindow.MaterialPopCallBack() {
                override fun onCallBack(id: String, name: String) {
                    tv_pr_time.text = name
                    timeType = id
                    // A new filter restarts at page 1 and clears the no-more state, so load-more
                    // works again even if the previous filter had reached its end.
                    page = 1
                    rv_pr.setNoMore(false)
                    addData()

                }
            }
            MaterialPopWindow(this, material, back, 3).showAsDropDown(v)
        }
        rv_pr.setFootViewText("加载中", "已经全部加载完毕")
        rv_pr.setPullRefreshEnabled(false)
        rv_pr.setLoadingMoreEnabled(true)
        rv_pr.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {}
            override fun onLoadMore() {
                page++
                addData()
            }
        })
    }

    fun addData(){
        val jo = JsonObject()
        // Page value at the moment of sending, kept for onError: if load-more moved page from 2 to
        // 3 and the request fails, page returns to 2, and a repeated error then sees 2 != 3 and
        // leaves it alone.
        val askedPage = page
        jo.addProperty("page", page)
        jo.addProperty("limit", 30)
        jo.addProperty("time_type", timeType)
        jo.addProperty("sys_type", 6)
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl+Constant.discoverWorkList, UtilEncryption.encryption(Constant.discoverWorkList, jo, this), object : ResultCallback<PrBean>() {
                override fun onResponse(response: PrBean) {
                    // An empty first page shows the no-data view and still installs an empty
                    // adapter, which replaces any list from an earlier filter; an empty later page
                    // only switches the footer to its end-of-list text.
                    if (response.resultData.data.size == 0) {
                        if (page == 1) {
                            rl_pr_no_data.visibility = View.VISIBLE
                            adapter = PrAdapter(this@PracticeRecordActivity, response.resultData.data)
                            rv_pr.adapter = adapter
                        }
                        else rv_pr!!.setNoMore(true)
                        return
                    }
                    rl_pr_no_data.visibility = View.GONE
                    if (adapter != null) {
                        if (page == 1) {
                            adapter = PrAdapter(this@PracticeRecordActivity, response.resultData.data)
                            rv_pr.adapter = adapter
                        } else adapter!!.addData(response.resultData.data)
                    } else {
                        adapter = PrAdapter(this@PracticeRecordActivity, response.resultData.data)
                        rv_pr!!.adapter = adapter
                    }
                    rv_pr.loadMoreComplete()
                }

                override fun onError(request: Request, exception: Exception) {
                    // Offline, the error is reported twice, so the page steps back only
                    // while it is still the page asked for.
                    if (page == askedPage && page > 1) page--
                    rv_pr.loadMoreComplete()
                }
            })

    }

    override fun initData() {
        addData()
    }

    override fun setLayout(): Int {
        return R.layout.activity_practice_record
    }
}
