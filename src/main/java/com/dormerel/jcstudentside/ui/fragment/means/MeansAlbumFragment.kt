/*
 * Shows a class's shared album items as a paged list, filtered by an optional start and end day
 * and by a sort order. firstAddData fetches page 1 and installs a new adapter, while addData
 * fetches later pages and appends them to that adapter. Every filter change and every onResume
 * goes back through firstAddData. The page counter is shared by both loaders and the load-more
 * callback.
 */
package com.dormerel.jcstudentside.ui.fragment.means

import android.view.View

import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.means.MeansAlbumBean
import com.dormerel.jcstudentside.means.adapter.MeansAlbumAdapter
import com.dormerel.jcstudentside.review.adapter.RsDayAdapter
import com.dormerel.jcstudentside.review.pop.ReviewSelectDayPopWindow
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import kotlinx.android.synthetic.main.fragment_means.*

import okhttp3.Request

class MeansAlbumFragment : BaseKtFragment() {
    private lateinit var pop1: ReviewSelectDayPopWindow
    private lateinit var pop: ReviewSelectDayPopWindow
    /**
     * One-based page number. Load-more raises it, and firstAddData resets it to 1.
     */
    private var page = 1
    /**
     * Empty means no lower bound. Otherwise it holds the picked day's 00:00:00 timestamp from
     * TimeUtil, as a string.
     */
    private var startTime = ""
    private var endTime = ""
    private var classGuid = ""
    private var adapter: MeansAlbumAdapter? = null
    /**
     * Toggles between 1 and 2 and is sent as sort_type.
     */
    private var sortType = 1
    override fun setLayout(): Int {

        return R.layout.fragment_means
    }

    override fun initData() {
        // The !! throws if the hosting activity's intent has no "guid" extra.
        classGuid = activity!!.intent.getStringExtra("guid")!!
    }

    override fun initView() {
        ll_fm_time.visibility = View.VISIBLE
        rl_px0.visibility = View.GONE
        // Pull-to-refresh is off, so onRefresh is left empty; reloads come from firstAddData.
        rv_means_frag.setPullRefreshEnabled(false)
        rv_means_frag.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onLoadMore() {
                // The page is raised before addData so the request asks for the next page.
                page++
                addData()
            }

            override fun onRefresh() {
            }

        })
        rv_means_frag.setFootViewText("加载中", "已经全部加载完毕")
        pop = ReviewSelectDayPopWindow(activity!!, object : RsDayAdapter.SelectDayCallBack() {
            override fun callback(day: String) {
                // Start uses 00:00:00 and end uses 23:59:59, so both picked days are fully
                // included.
                startTime = (TimeUtil.getTimestamp(day + " 00:00:00")).toString()
                tv_s_time.text = day
                page = 1
                // Clears a previous end-of-list state so load-more works again for the new filter.
                rv_means_frag.setNoMore(false)
                firstAddData()
                pop.dismiss()
            }
        })
        pop1 = ReviewSelectDayPopWindow(activity!!, object : RsDayAdapter.SelectDayCallBack() {
            override fun callback(day: String) {
                endTime = (TimeUtil.getTimestamp(day + " 23:59:59")).toString()
                tv_e_time.text = day
                page = 1
                rv_means_frag.setNoMore(false)
                firstAddData()
                pop1.dismiss()
            }
        })

        // Drops both bounds and restores the placeholder labels; firstAddData itself resets the
        // page to 1.
        btn_m_all_time.setOnClickListener {
            endTime = ""
            tv_e_time.text = "结束时间"
            startTime = ""
            tv_s_time.text = "开始时间"
            rv_means_frag.setNoMore(false)
            firstAddData()
        }
        ll_s_time.setOnClickListener { pop.showAsDropDown(it, 0, 24) }
        ll_e_time.setOnClickListener { pop1.showAsDropDown(it, 0, 24) }
        rl_px1.setOnClickListener {
            if (tv_class_sort1.text.toString() == "正序") {
                tv_class_sort1.text = "倒序"
            } else {
                tv_class_sort1.text = "正序"
            }
            // Flips 1 to 2 or 2 to 1.
            sortType = if (sortType == 1) 2 else 1
            page = 1
            rv_means_frag.setNoMore(false)
            firstAddData()
        }
    }

    /**
     * Appends one more page to the current adapter. If the first load has not yet set an adapter,
     * the items are dropped.
     */
    private fun addData() {
        val json = JsonObject()
        // Captured so onError can tell whether a newer request has already moved the page.
        val askedPage = page
        json.addProperty("page", page)
        json.addProperty("limit", 10)
        json.addProperty("type", "ALBUM")
        json.addProperty("start_time", startTime)
        json.addProperty("end_time", endTime)
        json.addProperty("class_guid", classGuid)
        json.addProperty("sort_type", sortType)
        OkHttpManagerKt.postAsyncNoDialog(activity!!, Constant.mainUrl + Constant.sourceShareList, UtilEncryption.encryption(Constant.sourceShareList, json, activity!!), object : ResultCallback<MeansAlbumBean>() {
            override fun onError(request: Request, exception: Exception) {
                // Offline, the error is reported twice, so the page steps back only
                // while it is still the page asked for.
                if (page == askedPage && page > 1) page--
                rv_means_frag?.loadMoreComplete()
            }
            override fun onResponse(response: MeansAlbumBean) {
                // The fragment's view may be gone by the time the reply arrives, so the UI is left
                // alone.
                if (view == null) return
                // An empty page marks the list as complete, which stops further load-more calls.
                if (response.resultData.data.size == 0) {
                    rv_means_frag.setNoMore(true)
                } else {
                    adapter?.addData(response.resultData.data)
                    rv_means_frag.loadMoreComplete()
                }
            }
        })
    }

    /**
     * Reloads from page 1 each time the fragment resumes, so returning to it replaces the list.
     */
    override fun onResume() {
        super.onResume()
        firstAddData()
    }

    /**
     * Resets the page and replaces the whole list. Errors are ignored, so a failed request leaves
     * the old list showing.
     */
    private fun firstAddData() {
        page = 1
        val json = JsonObject()
        json.addProperty("page", page)
        json.addProperty("limit", 10)
        json.addProperty("type", "ALBUM")
        json.addProperty("start_time", startTime)
        json.addProperty("sort_type", sortType)
        json.addProperty("end_time", endTime)
        json.addProperty("class_guid", classGuid)
        OkHttpManagerKt.postAsyncNoDialog(activity!!, Constant.mainUrl + Constant.sourceShareList, UtilEncryption.encryption(Constant.sourceShareList, json, activity!!), object : ResultCallback<MeansAlbumBean>() {
            override fun onError(request: Request, exception: Exception) {}
            override fun onResponse(response: MeansAlbumBean) {
                if (view == null) return
                if (response.resultData.data.size == 0) {
                    fl_no_data.visibility = View.VISIBLE
                } else {
                    fl_no_data.visibility = View.GONE
                    rv_means_frag.setNoMore(false)
                }
                // A new adapter is built even for an empty result, so stale items are cleared.
                adapter = MeansAlbumAdapter(response.resultData.data, activity!!, classGuid)
                rv_means_frag.adapter = adapter
            }
        })
    }
}
