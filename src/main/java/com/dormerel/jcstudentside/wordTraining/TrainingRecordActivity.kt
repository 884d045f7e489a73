/*
 * Lists training records for the system type passed in the intent extra sys_type, fetched 20 per
 * page with a time filter that starts at 7. initData reads sys_type, starts the first load, wires
 * the time popup and enables load-more only. The page field holds the next page to fetch: it
 * starts at 1 and is incremented only after a successful response, so a failed request is retried
 * with the same page. Changing the time filter resets page to 1, clears the end mark and calls
 * addData(1), so the response replaces the list.
 */
package com.dormerel.jcstudentside.wordTraining

import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.special.bean.BookSubjectListBean
import com.dormerel.jcstudentside.special.pop.MaterialPopWindow
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.wordTraining.adapter.TrAdapter
import com.dormerel.jcstudentside.wordTraining.model.DiscoverWorkListBean
import kotlinx.android.synthetic.main.activity_training_record.*
import okhttp3.Request

class TrainingRecordActivity : BaseKtActivity() {
    private var adapter: TrAdapter?=null
    /**
     * Sent as time_type; replaced by the id chosen in the time popup.
     */
    var time="7"
    private var sysType=""
    /**
     * The next page to request; after the first response it is 2.
     */
    var page=1
    override fun setLayout(): Int {
        return R.layout.activity_training_record
    }

    override fun initView() {
        iv_tr_back.setOnClickListener {
            finish()
        }
        rv_tr.setFootViewText("加载中", "已经全部加载完毕")
    }

    /**
     * isRefresh 1 replaces the adapter with the response, as after a time filter change; any other
     * value appends, creating the adapter if none exists yet.
     */
    fun addData(isRefresh:Int){
        val jo = JsonObject().apply {
            addProperty("page",page)
            addProperty("limit",20)
            addProperty("sys_type",sysType)
            addProperty("time_type",time)
        }
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl+Constant.discoverWorkList,
            UtilEncryption.encryption(Constant.discoverWorkList,jo,this),object : ResultCallback<DiscoverWorkListBean>() {
                override fun onError(request: Request, e: Exception) {
                    rv_tr.loadMoreComplete()
                }

                override fun onResponse(response: DiscoverWorkListBean) {
                    // Only the first page decides whether the no-data view is shown; later pages
                    // always hide it.
                    if (page==1){
                        if (response.resultData.data.size==0){
                            rl_tr_no_data.visibility=View.VISIBLE
                        }else{
                            rl_tr_no_data.visibility=View.GONE
                        }
                    }else{
                        rl_tr_no_data.visibility=View.GONE
                    }
                    if (isRefresh==1){
                        adapter= TrAdapter(response.resultData.data,this@TrainingRecordActivity,sysType)
                        rv_tr.adapter=adapter
                        page+=1
                    }else{
                        if (adapter!=null){
                            // If a list is already shown, an empty page marks the end and returns
                            // before page is advanced or loadMoreComplete is called.
                            if (response.resultData.data.size==0){
                                rv_tr.setNoMore(true)
                                return
                            }
                            adapter!!.addData(response.resultData.data)
                        }else{
                            // The first load creates the adapter even when the data list is empty.
                            adapter= TrAdapter(response.resultData.data,this@TrainingRecordActivity,sysType)
                            rv_tr.adapter=adapter
                        }
                        page+=1
                    }
                    rv_tr.loadMoreComplete()
                }
            })
    }
    override fun initData() {
        // The !! throws if the activity was started without a sys_type extra.
        sysType=intent.getStringExtra("sys_type")!!
        addData(0)
        // The time options are parsed from a JSON constant once here, and every popup opened from
        // the click listener reuses them.
        val bean = Gson().fromJson(Constant.jsTime2, BookSubjectListBean::class.java)
        ll_space_time.setOnClickListener {
            MaterialPopWindow(this, bean, object:
                MaterialPopWindow.MaterialPopCallBack(){
                override fun onCallBack(id: String, name: String) {
                    tv_space_time.text=name
                    time=id
                    page=1
                    rv_tr.setNoMore(false)
                    addData(1)
                }
            },3).showAsDropDown(it)
        }
        rv_tr.setPullRefreshEnabled(false)
        rv_tr.setLoadingMoreEnabled(true)
        rv_tr.setLoadingListener(object : XRecyclerView.LoadingListener{
            override fun onRefresh() {

            }

            override fun onLoadMore() {
                // Load-more passes 0, so the response is appended to the current list.
                addData(0)
            }

        })
    }
}
