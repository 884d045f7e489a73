/*
 * Shows a paged list of word-book entries sorted by time, fetched 20 at a time from the
 * word-list-by-date endpoint with learn_type 2. Three controls drive one request builder: the sort
 * toggle flips order between asc and desc, the day popup sets a date filter, and load-more
 * advances the page. The toggle and the day popup both reset page to 1, so the next response
 * rebuilds the list instead of appending to it. addData reads the page, order and date fields when
 * it is called, so callers must set them first.
 */
package com.dormerel.jcstudentside.wordBook.fragment.hwb

import android.view.View
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.review.adapter.RsDayAdapter
import com.dormerel.jcstudentside.review.pop.ReviewSelectDayPopWindow
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.wordBook.adapter.HwbListAdapter
import com.dormerel.jcstudentside.wordBook.bean.WordBookListBean
import kotlinx.android.synthetic.main.fragment_hwb.*
import okhttp3.Request

/**
 * 单词本单词依时间排序 fragment
 */
class HwbTwoFragment : BaseKtFragment() {
    /**
     * Built on the first non-empty response after a page-1 reset; later pages are appended to it.
     */
    private var adapter: HwbListAdapter?=null
    /**
     * The page to request. Load-more increments it before calling addData, and the error handler
     * may step it back.
     */
    private var page=1
    /**
     * True while the next tap should switch to descending order; it is flipped after the request
     * has been sent.
     */
    private var isUp=true
    private var order="asc"
    /**
     * Empty until a day is picked in the popup, then sent as the date filter on every later
     * request.
     */
    private var date=""
    private lateinit var pop: ReviewSelectDayPopWindow
    override fun setLayout(): Int {
        return R.layout.fragment_hwb
    }

    override fun initView() {
        pop = ReviewSelectDayPopWindow(activity!!, object :
            RsDayAdapter.SelectDayCallBack() {
            override fun callback(day: String) {
                pop.dismiss()
                // Picking a day restarts the list from page 1 in ascending order, with that day as
                // the filter.
                page=1
                order="asc"
                date= day
                addData()
            }
        })
        ll_hwb_select.visibility=View.VISIBLE
        xrv_hwb.setPullRefreshEnabled(false)
        xrv_hwb.setLoadingMoreEnabled(true)
        xrv_hwb.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {

            }

            override fun onLoadMore() {
                // The page is incremented first so that addData asks for the following page: after
                // page 1 is shown, scrolling to the end fetches page 2.
                page += 1
                addData()
            }

        })
        xrv_hwb.setFootViewText("加载中", "已经全部加载完毕")
        ll_hwb_time.setOnClickListener {
            // The first tap (isUp true) switches to desc and shows the up arrow; the next tap
            // returns to asc and shows the down arrow.
            if (isUp){
                page=1
                tv_hwb_time.text="时间倒序"
                order="desc"
                addData()
                Glide.with(this).load(R.mipmap.arrow_up).into(iv_hwb_time)
            }else{
                page=1
                order="asc"
                tv_hwb_time.text="时间正序"
                addData()
                Glide.with(this).load(R.mipmap.arrow_down).into(iv_hwb_time)
            }
            isUp=!isUp
        }
        ll_hwb_date.setOnClickListener {
            pop.showAsDropDown(it)
        }
    }
    private fun addData(){
        // Kept so the error handler can tell whether page has already been stepped back for this
        // request.
        val askedPage = page
        val jsonObject = JsonObject().apply {
            addProperty("page",page)
            addProperty("limit",20)
            addProperty("order",order)
            addProperty("date",date)
            addProperty("learn_type",2)
        }
        OkHttpManagerKt.postAsyncNoDialog(
            activity!!,
            Constant.mainUrl+Constant.wordListByDateTime,
            UtilEncryption.encryption(Constant.wordListByDateTime, jsonObject, activity!!), object : ResultCallback<WordBookListBean>() {
                override fun onError(request: Request, e: Exception) {
                    // Offline, the error is reported twice, so the page steps back only
                    // while it is still the page asked for.
                    if (page == askedPage && page > 1) page--
                    xrv_hwb.loadMoreComplete()
                }

                override fun onResponse(response: WordBookListBean) {
                     // Page 1 (a new sort or day) replaces the rows shown and clears the end mark.
                     if (page == 1) {
                         adapter = null
                         xrv_hwb.adapter = null
                         xrv_hwb.setNoMore(false)
                     }
                     // An empty page ends load-more; on page 1 it also leaves the list cleared.
                     if (response.resultData.data.size==0){
                         xrv_hwb.setNoMore(true)
                     }else{
                         // The adapter is null on the first load and after a page-1 reset, so a
                         // new one is built from this page.
                         if (adapter==null){
                             adapter=  HwbListAdapter(activity!!, response.resultData.data)
                             xrv_hwb.adapter=adapter
                         }else{
                             adapter!!.addData(response.resultData.data)
                         }
                         xrv_hwb.loadMoreComplete()
                     }
                }
            })
    }
    override fun initData() {
        addData()
    }
}
