/*
 * Fetches a word list for learn_type 4, twenty entries per request, and appends each page to an
 * XRecyclerView as the user scrolls. initView wires load-more to raise page and call addData, and
 * initData fetches the first page. The page counter is shared by the listener and the response
 * callbacks.
 */
package com.dormerel.jcstudentside.wordBook.fragment.hwb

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
import okhttp3.Request

class HwbFourFragment : BaseKtFragment(){

    private var adapter:HwbListAdapter? = null
    /**
     * Next page to request. It starts at 1, is raised before each load-more and is lowered again
     * when that request fails.
     */
    private var page = 1

    override fun setLayout(): Int {
        return R.layout.fragment_hwb
    }

    override fun initView() {
        view!!.findViewById<XRecyclerView>(R.id.xrv_hwb).setPullRefreshEnabled(false)
        view!!.findViewById<XRecyclerView>(R.id.xrv_hwb).setLoadingMoreEnabled(true)
        view!!.findViewById<XRecyclerView>(R.id.xrv_hwb)
                .setLoadingListener(object : XRecyclerView.LoadingListener {
                    override fun onRefresh() {
                    }

                    // The counter goes up before the call, so once page 1 is shown the next scroll
                    // requests page 2.
                    override fun onLoadMore() {
                        page++
                        addData()
                    }
                })
        view!!.findViewById<XRecyclerView>(R.id.xrv_hwb).setFootViewText("加载中", "已经全部加载完毕")
    }

    private fun addData(){
        // Captures the page this request is for. For example, if page 3 fails, page drops to 2,
        // and a repeated error sees 2 against 3 and leaves page alone.
        val askedPage = page
        val json = JsonObject()
        json.addProperty("page",page)
        json.addProperty("limit",20)
        json.addProperty("learn_type",4)
        OkHttpManagerKt.postAsyncNoDialog(activity!!,Constant.mainUrl+Constant.wordListByDateTime,UtilEncryption.encryption(Constant.wordListByDateTime,json,
                activity!!),
                object : ResultCallback<WordBookListBean>() {
                    override fun onResponse(response: WordBookListBean) {
                        // An empty result marks the list finished without calling
                        // loadMoreComplete. If page 1 itself is empty, no adapter is attached.
                        if (response.resultData.data.size == 0) {
                            view!!.findViewById<XRecyclerView>(R.id.xrv_hwb).setNoMore(true)
                        } else {
                            // The first non-empty page creates the adapter from its list, and
                            // later pages are appended to that same adapter.
                            if (adapter == null){
                                adapter = HwbListAdapter(activity!!,response.resultData.data)
                                view!!.findViewById<XRecyclerView>(R.id.xrv_hwb).adapter = adapter

                            }else{
                                adapter!!.addData(response.resultData.data)
                            }
                            view!!.findViewById<XRecyclerView>(R.id.xrv_hwb).loadMoreComplete()
                        }
                    }

                    // When page 1 fails, the page > 1 guard keeps page at 1, so the counter never
                    // drops below its start.
                    override fun onError(request: Request, exception: Exception) {
                        // Offline, the error is reported twice, so the page steps back only
                        // while it is still the page asked for.
                        if (page == askedPage && page > 1) page--
                        view!!.findViewById<XRecyclerView>(R.id.xrv_hwb).loadMoreComplete()
                    }
                })
    }

    override fun initData() {
        addData()
    }

}
