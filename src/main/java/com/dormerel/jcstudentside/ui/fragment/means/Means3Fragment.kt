/*
 * Shows a paged list of audio shared resources for the class whose guid comes from the host
 * activity's intent, ten items per page. Each resume and each sort toggle calls firstAddData,
 * which resets page to 1 and builds a fresh MeansAdapter. Scrolling to the bottom calls addData,
 * which bumps page and appends to the current adapter. Both requests post the same encrypted
 * parameters, and page and sortType are state they share.
 */
package com.dormerel.jcstudentside.ui.fragment.means

import android.view.View

import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.means.adapter.MeansAdapter
import com.dormerel.jcstudentside.model.means.MeansListBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import kotlinx.android.synthetic.main.fragment_means.*

import okhttp3.Request

class Means3Fragment : BaseKtFragment() {

    /**
     * Null until the first page's response arrives, so addData appends nothing before then.
     */
    private var adapter: MeansAdapter? = null

    private var page = 1
    private var sortType = 1

    override fun setLayout() = R.layout.fragment_means

    override fun initData() { }

    override fun initView() {
        // With pull-to-refresh off, only load-more, resume and the sort toggle fetch data.
        rv_means_frag.setPullRefreshEnabled(false)
        rv_means_frag.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {

            }
            override fun onLoadMore() {
                // The page is bumped before the request is sent, and the error handler steps it
                // back.
                page++
                addData()
            }
        })
        rv_means_frag.setFootViewText("加载中", "已经全部加载完毕")

        // Toggle the sort order and reload from the first page
        rl_px.setOnClickListener {
            if(tv_class_sort.text.toString() == "正序"){
                tv_class_sort.text = "倒序"
            }else{
                tv_class_sort.text = "正序"
            }
            // sortType alternates between 1 and 2 and is sent as sort_type, flipping together with
            // the label text.
            if(sortType == 1){
                sortType = 2
            }else{
                sortType = 1
            }
            page = 1
            // Clearing the no-more state lets load-more fire again under the new order.
            rv_means_frag.setNoMore(false)
            firstAddData()
        }
    }

    private fun addData(){
        val params1 = JsonObject()
        // Captures the page this request asked for, so the error handler can tell whether page has
        // since moved, for example reset to 1 by a sort toggle.
        val askedPage = page
        params1.addProperty("page", page)
        params1.addProperty("limit", 10)
        params1.addProperty("type", "AUDIO")
        params1.addProperty("sort_type", sortType)
        params1.addProperty("class_guid", activity!!.intent.getStringExtra("guid"))
        OkHttpManagerKt.postAsyncNoDialog(activity!!, Constant.mainUrl+Constant.sourceShareList,
            UtilEncryption.encryption(Constant.sourceShareList, params1, activity!!),object:ResultCallback<MeansListBean>(){
                override fun onError(request: Request, exception: Exception) {
                    // Offline, the error is reported twice, so the page steps back only
                    // while it is still the page asked for.
                    if (page == askedPage && page > 1) page--
                    rv_means_frag?.loadMoreComplete()
                }
                override fun onResponse(response: MeansListBean) {
                    // A null view means the fragment's view is gone, and touching the synthetic
                    // views would crash.
                    if (view == null) return
                    // An empty page shows a toast and only ends the footer's loading state.
                    if (response.resultData.data.size==0){
                        ToastUtil.showLongToast("没有更多了")
                        rv_means_frag.loadMoreComplete()
                    }else{
                        if(adapter != null){
                            adapter?.addData(response.resultData.data)
                        }
                        rv_means_frag.loadMoreComplete()
                    }
                }
            })
    }
    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 1, so pages appended earlier are dropped.
        firstAddData()
    }
    private fun firstAddData(){
        page = 1
        val params1 = JsonObject()
        params1.addProperty("page", page)
        params1.addProperty("limit", 10)
        params1.addProperty("type", "AUDIO")
        params1.addProperty("sort_type", sortType)
        params1.addProperty("class_guid", activity!!.intent.getStringExtra("guid"))
        OkHttpManagerKt.postAsyncNoDialog(activity!!, Constant.mainUrl+Constant.sourceShareList,
            UtilEncryption.encryption(Constant.sourceShareList, params1, activity!!),object:ResultCallback<MeansListBean>(){
                override fun onError(request: Request, exception: Exception) {

                }
                override fun onResponse(response: MeansListBean) {
                    if (view == null) return
                    if (response.resultData.data.size==0){
                        // The empty-state view depends only on whether the first page came back
                        // empty.
                        fl_no_data.visibility = View.VISIBLE
                    }else{
                        fl_no_data.visibility = View.GONE
                    }
                    // A new adapter replaces any earlier one rather than adding to it.
                    adapter = MeansAdapter(response.resultData.data, activity!!, 3)
                    rv_means_frag.adapter = adapter
                }
            })
    }
}
