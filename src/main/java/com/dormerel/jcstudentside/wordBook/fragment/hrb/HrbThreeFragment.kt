/*
 * Lists word-book entries fetched with review_type 2, one page of 20 at a time, in an
 * XRecyclerView that only loads more and never refreshes. initData asks for page 1, and every
 * load-more raises page before asking again. The first non-empty reply creates the adapter around
 * the returned list, and later replies append to it. An empty reply stops paging. The JSON body
 * goes through UtilEncryption together with the endpoint name before the post.
 */
package com.dormerel.jcstudentside.wordBook.fragment.hrb

import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.wordBook.adapter.HwbListAdapter
import com.dormerel.jcstudentside.wordBook.bean.WordBookListBean
import kotlinx.android.synthetic.main.fragment_hwb.*

import okhttp3.Request

class HrbThreeFragment:BaseKtFragment() {
    private var adapter: HwbListAdapter?=null

    /**
     * The next page to request. It begins at 1, is raised by onLoadMore and is lowered by a failed
     * request, with 1 as the floor.
     */
    private var page:Int=1




    override fun initView() {
         xrv_hwb.pullRefreshEnabled=false
        xrv_hwb.isLoadingMoreEnabled=true
        xrv_hwb.setLoadingListener(object : XRecyclerView.LoadingListener{
            override fun onRefresh() {
            }

            override fun onLoadMore() {
                page++
                addData()
            }

        })
        xrv_hwb.setFootViewText("加载中","已经全部加载完毕")

    }

    private fun addData() {
        // Fixes the page this call is for. Example: if page 4 fails and the error arrives twice,
        // only the first report lowers page to 3.
        val askedPage = page
        val jsonObject = JsonObject()
        jsonObject.addProperty("page", page)
        jsonObject.addProperty("limit", 20)
        // Sent as a JSON number; HrbOneFragment sends the string "-1" for the same key.
        jsonObject.addProperty("review_type", 2)

        OkHttpManagerKt.postAsyncNoDialog(activity!!,Constant.mainUrl+Constant.wordListByDateTime,
                UtilEncryption.encryption(Constant.wordListByDateTime,jsonObject,activity!!),object :ResultCallback<WordBookListBean>(){
            override fun onError(request: Request, exception: Exception) {
                // Offline, the error is reported twice, so the page steps back only
                // while it is still the page asked for.
                if (page == askedPage && page > 1) page--
                xrv_hwb.loadMoreComplete()
            }

            override fun onResponse(response: WordBookListBean) {
                // A reply with no entries marks the list as fully loaded and skips
                // loadMoreComplete.
                if (response.resultData.data.size==0){
                    xrv_hwb.setNoMore(true)
                }else{
                    // The adapter is created only once, from the first non-empty page, and keeps
                    // that page's list as its backing list.
                    if (adapter==null){
                        adapter= HwbListAdapter(activity!!,response.resultData.data)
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

    override fun setLayout(): Int {
       return R.layout.fragment_hwb
    }

}
