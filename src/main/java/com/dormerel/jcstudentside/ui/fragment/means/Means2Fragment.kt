/*
 * Shows a paged list of items of type COURSEWARE for the class whose guid arrives in the hosting
 * activity's intent, posting encrypted JSON to the source-share list endpoint. firstAddData
 * fetches page 1 and installs a new MeansAdapter built with flag 2; it runs on each resume and
 * each sort toggle. addData, triggered by the XRecyclerView's load-more, appends later pages to
 * that adapter. The page and sortType fields tie the two together: load-more raises page first, a
 * reload resets it to 1, and a failed load-more lowers it again.
 */
package com.dormerel.jcstudentside.ui.fragment.means

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.means.adapter.MeansAdapter
import com.dormerel.jcstudentside.model.means.MeansListBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class Means2Fragment : BaseKtFragment() {

    /**
     * Sent as sort_type; toggles between 1 and 2 per click on the sort row, and each toggle
     * reloads page 1.
     */
    private var sortType = 1

    /**
     * Created in firstAddData's response; every first-page load swaps in a new one, discarding
     * rows addData appended.
     */
    private var adapter: MeansAdapter? = null
    /**
     * Last page requested: 1 after a reload, then 2 and 3 on successive load-mores.
     */
    private var page = 1
    override fun initView() {
        // Pull-to-refresh is off; resume and the sort row do the reloading.
        requireView().findViewById<XRecyclerView>(R.id.rv_means_frag).setPullRefreshEnabled(false)
        requireView().findViewById<XRecyclerView>(R.id.rv_means_frag).setLoadingListener(object :
            XRecyclerView.LoadingListener {
            override fun onRefresh() {
            }

            override fun onLoadMore() {
                // Raised before addData so the request carries the new page number.
                ++page
                addData()
            }

        })
        requireView().findViewById<XRecyclerView>(R.id.rv_means_frag).setFootViewText("加载中","已经全部加载完毕")

        // Toggle the sort order and reload from the first page
        requireView().findViewById<RelativeLayout>(R.id.rl_px).setOnClickListener {
            // Label text and sortType each flip once per click, independently of each other.
            if (requireView().findViewById<TextView>(R.id.tv_class_sort).text.toString() == "正序"){
                requireView().findViewById<TextView>(R.id.tv_class_sort).text = "倒序"
            }else{
                requireView().findViewById<TextView>(R.id.tv_class_sort).text = "正序"
            }
            sortType = if (sortType==1){
                2
            }else{
                1
            }
            page = 1
            // Re-enables load-more if an earlier empty page had set the no-more state.
            requireView().findViewById<XRecyclerView>(R.id.rv_means_frag).setNoMore(false)
            firstAddData()
        }
    }

    /**
     * Posts the current page with limit 10 and appends the rows to adapter; an empty page sets the
     * no-more state instead.
     */
    private fun addData(){
        val postParams = JsonObject()
        // Snapshot of the page sent: if page 2 fails and the error comes twice, the first report
        // lowers page to 1 and the second sees 1 differ from 2 and leaves it.
        val askedPage = page
        postParams.addProperty("page", page)
        postParams.addProperty("limit", 10)
        postParams.addProperty("type", "COURSEWARE")
        postParams.addProperty("sort_type", sortType)
        // activity!! throws when the fragment is no longer attached.
        postParams.addProperty("class_guid",activity!!.intent.getStringExtra("guid"))
        OkHttpManagerKt
            .postAsyncNoDialog(activity!!, Constant.mainUrl + Constant.sourceShareList,
                UtilEncryption.encryption(Constant.sourceShareList,postParams,activity!!), object : ResultCallback<MeansListBean>() {
                    override fun onResponse(response: MeansListBean) {
                        // Guards against a response after the view is destroyed, where requireView
                        // would throw.
                        if (view == null) return
                        if (response.resultData.data.size==0){
                            requireView().findViewById<XRecyclerView>(R.id.rv_means_frag).setNoMore(true)
                            return
                        }
                        // Rows arriving before any first load has set adapter are not shown; the
                        // footer still completes.
                        if (adapter!=null){
                            adapter!!.addData(response.resultData.data)
                        }
                        requireView().findViewById<XRecyclerView>(R.id.rv_means_frag).loadMoreComplete()
                    }

                    override fun onError(request: Request, exception: Exception) {
                        // Offline, the error is reported twice, so the page steps back only
                        // while it is still the page asked for.
                        if (page == askedPage && page > 1) page--
                        view?.findViewById<XRecyclerView>(R.id.rv_means_frag)?.loadMoreComplete()
                    }
                })
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 1, dropping pages loaded earlier.
        firstAddData()
    }

    /**
     * Loads page 1 under the current sortType and installs a new adapter with just those rows; a
     * failure is ignored and the current list stays.
     */
    private fun firstAddData(){
        val postParams = JsonObject()
        // Set before posting so a load-more started meanwhile requests page 2.
        page = 1;
        postParams.addProperty("page", 1)
        postParams.addProperty("limit", 10)
        postParams.addProperty("type", "COURSEWARE")
        postParams.addProperty("sort_type", sortType)
        postParams.addProperty("class_guid",activity!!.intent.getStringExtra("guid"))
        OkHttpManagerKt
            .postAsyncNoDialog(activity!!, Constant.mainUrl + Constant.sourceShareList,
                UtilEncryption.encryption(Constant.sourceShareList,postParams,activity!!), object : ResultCallback<MeansListBean>() {
                    override fun onResponse(response: MeansListBean) {
                        // Building the adapter needs the activity as well as the view, so either
                        // missing ends the update.
                        if (view == null || activity == null) return
                        // No rows shows the no-data overlay while still installing an empty
                        // adapter; rows hide it and turn load-more back on.
                        if (response.resultData.data.size==0){
                            requireView().findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.VISIBLE
                        }else{
                            requireView().findViewById<XRecyclerView>(R.id.rv_means_frag).setNoMore(false)
                            requireView().findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
                        }
                        adapter = MeansAdapter(response.resultData.data,activity!!,2)
                        requireView().findViewById<XRecyclerView>(R.id.rv_means_frag).adapter = adapter
                    }

                    override fun onError(request: Request, exception: Exception) {

                    }
                })
    }

    override fun initData() {

    }

    override fun setLayout(): Int {
        return R.layout.fragment_means
    }

}
