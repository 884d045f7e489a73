/*
 * Shows a paged list of the user's listening training records, filtered by a time range. initView
 * wires the back button and a time-range dropdown built from JSON parsed out of Constant.jsTime2,
 * and initData makes the first request and registers load-more. Every load goes through addData,
 * which posts page, limit and search_time_type, then replaces or extends the FlRecordAdapter. time
 * and page are the shared state, and page advances only after a usable response.
 */
package com.dormerel.jcstudentside.find.activity

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.find.adapter.FlRecordAdapter
import com.dormerel.jcstudentside.find.bean.ListenTrainingRecordsBean
import com.dormerel.jcstudentside.special.bean.BookSubjectListBean
import com.dormerel.jcstudentside.special.pop.MaterialPopWindow
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import kotlinx.android.synthetic.main.activity_training_record.*

import okhttp3.Request

class TrainingRecordListenActivity : BaseKtActivity() {

    var time: String = "7"
    /**
     * Next page to request, 1-based; it grows after each response that is used, so once page 1 has
     * loaded the next load-more asks for page 2.
     */
    var page: Int = 1

    var adapter: FlRecordAdapter? = null
    override fun initView() {

        iv_tr_back.setOnClickListener {
            finish()
        }

        var bookSubjectList = Gson().fromJson<BookSubjectListBean>(
                Constant.jsTime2,
                (BookSubjectListBean::class.java))
        ll_space_time.setOnClickListener {
            MaterialPopWindow(this, bookSubjectList, object : MaterialPopWindow.MaterialPopCallBack() {
                override fun onCallBack(id: String, name: String) {
                    tv_space_time.text = name
                    time = id
                    // Picking a range restarts paging: page goes back to 1, the no-more flag is
                    // cleared so load-more works again, and addData(1) builds a fresh adapter
                    // instead of appending to the old list.
                    page =1
                    rv_tr.setNoMore(false)
                    addData(1)
                }
            },3)
                    .showAsDropDown(it)
        }

        rv_tr.setFootViewText("加载中", "已经全部加载完毕")

    }

    /**
     * An isRefresh of 1 replaces the list with the response; any other value appends to the
     * existing adapter, or creates one if none exists yet, which is how the first load from
     * initData works.
     */
    fun addData(isRefresh: Int) {
        var json = JsonObject()
        json.addProperty("page", page)
        json.addProperty("limit", 99)
        json.addProperty("search_time_type", time)

        OkHttpManagerKt.postAsyncNoDialog(
                this,
                Constant.mainUrl + Constant.getListenTrainingRecords,
                UtilEncryption.encryption(Constant.getListenTrainingRecords, json, this),
                object : ResultCallback<ListenTrainingRecordsBean>() {
                    override fun onResponse(response: ListenTrainingRecordsBean) {
                        if (isRefresh == 1) {
                            adapter = FlRecordAdapter(response.resultData.data, this@TrainingRecordListenActivity)
                            rv_tr.setAdapter(adapter)
                            page = page + 1
                        } else {
                            if (adapter != null) {
                                // An empty page during load-more ends paging: the footer shows its
                                // finished text, page is not advanced, and the early return skips
                                // loadMoreComplete.
                                if (response.resultData.data.size == 0) {
                                    rv_tr.setNoMore(true)
                                    return
                                }
                                adapter!!.addData(response.resultData.data)
                            } else {
                                adapter = FlRecordAdapter(response.resultData.data, this@TrainingRecordListenActivity)
                                rv_tr.setAdapter(adapter)
                            }
                            page = page + 1
                        }
                        rv_tr.loadMoreComplete()
                    }


                    // Page is left unchanged, so the next load-more asks for the same page again.
                    override fun onError(request: Request, exception: Exception) {
                        rv_tr.loadMoreComplete()
                    }

                })
    }


    override fun initData() {

        addData(0)


        //刷新的设置
        rv_tr.setPullRefreshEnabled(false)
        rv_tr.setLoadingMoreEnabled(true)
        //加载更多的设置
        rv_tr.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
            }

            override fun onLoadMore() {
                addData(0)
            }
        })

    }

    override fun setLayout(): Int {
        return R.layout.activity_training_record
    }

}
