/*
 * Ranking screen for one activity, identified by the active_guid intent extra. initView sets up
 * the toolbar and requests page 1 through loadData. loadData posts an encrypted request and, on
 * response, builds a new list adapter and fills in the current user's own ranking panel. initData
 * registers pull-to-refresh, which resets page to 1 and calls loadData again, and load-more, which
 * increments page and appends the returned rows to the existing adapter. The page and adapter
 * fields are shared by both paths, so load-more depends on an earlier loadData response having
 * created the adapter.
 */
package com.dormerel.jcstudentside.rank

import android.net.Uri
import android.view.View
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import kotlinx.android.synthetic.main.activity_rank.*
import okhttp3.Request

/**
 * function 排行榜页面
 */
class RankActivity : BaseKtActivity() {

    /**
     * Page counter: refresh sets it to 1, and each load-more adds 1 before its request is sent,
     * whether or not that request succeeds.
     */
    var page = 1
    lateinit var adapter: RankListAdapter
    var guid = ""

    override fun initView() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        //标题
        tv_title.text = "排行榜"
        //toolbar返回按钮
        toolbar.setNavigationOnClickListener {
            finish()
        }
        //获取数据
        guid = intent.getStringExtra("active_guid")!!
        loadData(guid, 1)
    }

    fun loadData(guid: String, page: Int) {
        val json = JsonObject()
        json.addProperty("active_guid", guid)
        json.addProperty("page", page)
        // Every request asks for 20 rows per page, the same limit that load-more uses.
        json.addProperty("limit", 20)
        val url = Constant.mainUrl + Constant.getActivityRanking
        OkHttpManagerKt.postAsync(this, url, UtilEncryption.encryption(Constant.getActivityRanking, json, this), object : ResultCallback<RankBean>() {
            override fun onError(request: Request, exception: Exception) {
                // Ending the refresh on error as well stops the pull-to-refresh header from
                // spinning forever.
                rv_rank.refreshComplete()
            }

            override fun onResponse(response: RankBean) {
                val data = response.resultData.data
                // A fresh adapter is created on every response, so a refresh replaces the list
                // instead of appending to it.
                adapter = RankListAdapter(data, this@RankActivity)
                rv_rank.adapter = adapter
                iv_rank_my.setImageURI(Uri.parse(Constant.mainImageUrl + response.resultData.userRanking.avatar))
                tv_rank_name.text = response.resultData.userRanking.userName
                tv_rank_count.text = "${response.resultData.userRanking.questionCnt}题"
                tv_rank_grade.text = "${response.resultData.userRanking.score}分"
                //设置排名显示
                when (val rank = response.resultData.userRanking.rank) {
                    "0" -> {
                        tv_my_rank.text = "未参赛"
                        tv_rank_count.text = "未参赛"
                        tv_rank_grade.text = "未参赛"
                    }
                    "1" -> {
                        tv_my_rank.visibility = View.GONE
                        iv_rank_bg.visibility = View.VISIBLE
                        iv_rank_bg.setImageResource(R.drawable.rank_first)
                    }
                    "2" -> {
                        tv_my_rank.visibility = View.GONE
                        iv_rank_bg.visibility = View.VISIBLE
                        iv_rank_bg.setImageResource(R.drawable.rank_second)
                    }
                    "3" -> {
                        tv_my_rank.visibility = View.GONE
                        iv_rank_bg.visibility = View.VISIBLE
                        iv_rank_bg.setImageResource(R.drawable.rank_third)
                    }
                    else -> tv_my_rank.text = "TOP $rank"
                }
                rv_rank.refreshComplete()
            }

        })

    }

    override fun initData() {
        rv_rank.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                // Resetting page means the next load-more asks for page 2 again.
                page = 1
                loadData(guid, page)
            }

            override fun onLoadMore() {
                page += 1
                val json = JsonObject()
                json.addProperty("active_guid", guid)
                json.addProperty("page", page)
                json.addProperty("limit", 20)
                val url = Constant.mainUrl + Constant.getActivityRanking
                // Same request body as loadData, but with the incremented page and a different
                // posting call.
                OkHttpManagerKt.postAsyncNoDialog(this@RankActivity, url, UtilEncryption.encryption(Constant.getActivityRanking, json, this@RankActivity), object : ResultCallback<RankBean>() {
                    override fun onError(request: Request, exception: Exception) {
                        rv_rank.loadMoreComplete()
                    }

                    override fun onResponse(response: RankBean) {
                        // adapter is lateinit, so this throws if no loadData response has set it
                        // yet. Otherwise the new rows are appended after the rows already shown.
                        adapter.addData(response.resultData.data)
                        rv_rank.loadMoreComplete()

                    }

                })
            }

        })
    }

    override fun setLayout(): Int {
        return R.layout.activity_rank
    }
}
