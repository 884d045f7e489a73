/*
 * Loads an album list 20 items per page into an `XRecyclerView`, with pull-to-refresh and
 * load-more. The `page` field is shared between the loading listener and `addData`: refresh resets
 * it to 1, and load-more increments it before the request is sent. A successful response either
 * builds a fresh adapter or appends to the current one. A failed load-more puts `page` back. Both
 * loading indicators are ended after every outcome.
 */
package com.dormerel.jcstudentside.treasure.fragment

import android.annotation.SuppressLint

import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.treasure.adapter.TreasureOneBottomAdapter
import com.dormerel.jcstudentside.treasure.bean.ModuleAlbumListBean

import okhttp3.Request

class TreasureTwoFragment : BaseKtFragment() {

    /**
     * Stays null until the first successful response creates it.
     */
    private var adapter: TreasureOneBottomAdapter? = null
    /**
     * The 1-based page number of the most recent request.
     */
    private var page =1

    override fun initView() {


        view!!.findViewById<XRecyclerView>(R.id.xrv_t_two).setLoadingListener(object : XRecyclerView.LoadingListener{

            override fun onRefresh() {
                page =1
                addData()
            }

            override fun onLoadMore() {

                page +=1
                addData()
            }
        })


    }


    @SuppressLint("SetTextI18n")
    private fun addData() {


        val jsonObject = JsonObject()
        jsonObject.addProperty("page", page)
        // Captures the page at send time, so the error callback can tell whether `page` has moved
        // on since.
        val askedPage = page
        jsonObject.addProperty("limit", 20)

        OkHttpManagerKt.postAsyncNoDialog(activity!!,Constant.mainUrl + Constant.getModuleAlbumList,
            UtilEncryption.encryption(Constant.getModuleAlbumList,jsonObject,activity!!),object : ResultCallback<ModuleAlbumListBean>() {

                override fun onResponse(response: ModuleAlbumListBean) {


                    // For example, after a refresh `page` is 1 and a new adapter replaces the
                    // list. After the second load-more, `page` is 3 and the items are appended.
                    if (adapter == null) {

                        adapter = TreasureOneBottomAdapter(activity!!,response.resultData.data)

                        view!!.findViewById<XRecyclerView>(R.id.xrv_t_two).adapter =adapter

                    } else if(page == 1){

                        adapter = TreasureOneBottomAdapter(activity!!,response.resultData.data)

                        view!!.findViewById<XRecyclerView>(R.id.xrv_t_two).adapter =adapter

                    }else{

                        adapter!!.addData(response.resultData.data)

                    }


                    // Both completions are called because the callback does not know whether a
                    // refresh or a load-more started it.
                    view!!.findViewById<XRecyclerView>(R.id.xrv_t_two).loadMoreComplete()
                    view!!.findViewById<XRecyclerView>(R.id.xrv_t_two).refreshComplete()

                }

                override fun onError(request: Request, exception: Exception) {
                    // Offline, the error is reported twice, so the page steps back only
                    // while it is still the page asked for.
                    if (page == askedPage && page > 1) {
                        // For example, if loading page 3 fails, `page` returns to 2, so the next
                        // load-more asks for page 3 again. A failed first page stays at 1.
                        page -= 1
                    }
                    view?.findViewById<XRecyclerView>(R.id.xrv_t_two)?.loadMoreComplete()
                    view?.findViewById<XRecyclerView>(R.id.xrv_t_two)?.refreshComplete()
                }
            })

    }

    override fun setLayout(): Int {

        return R.layout.fragment_treasure_two
    }

    override fun initData() {

        addData()

    }

}
