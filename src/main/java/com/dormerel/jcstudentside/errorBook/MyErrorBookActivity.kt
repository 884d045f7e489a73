/*
 * Shows a paged list of wrong answers, filtered by question category and a time window. Picking a
 * category tab or a time choice resets page to 1 and calls reData, which replaces the list.
 * Reaching the end of the list raises page and calls addData, which appends rows. page, type and
 * typeTime are shared by both requests, so they must be set before either call is made. The
 * adapter is created by the first reData response, and addData relies on it existing. onResume
 * refetches with the current filters on every return except the first.
 */
package com.dormerel.jcstudentside.errorBook

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.errorBook.adapter.MyMebDlAdapter
import com.dormerel.jcstudentside.errorBook.bean.MebBean
import com.dormerel.jcstudentside.errorBook.pop.EbaScreenPopWindow
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.wordBook.HwbAdapter
import okhttp3.Request

class MyErrorBookActivity : BaseKtActivity() {
    /**
     * Null until the first reData response; later responses reuse it through its reData.
     */
    private var adapter: MyMebDlAdapter? = null
    /**
     * Page number sent to the server. It is reset to 1 on a filter change and raised before each
     * load-more.
     */
    var page = 1
    private var type = 1 //   1：历届真题  2：同步练习 3：专项练习 4：高考冲刺
    /**
     * Sent as time_type. The screen popup sets it, and the values "365", "180", "90" and "30" each
     * get a readable label.
     */
    var typeTime = "365" //筛选时间
    /**
     * True until the first onResume finishes, so that first call skips reData; each later resume
     * refetches.
     */
    private var isFirst = true
    override fun initView() {
        val data = mutableListOf<String>()
        data.add("历年真题")
        data.add("同步练习")
        data.add("专项练习")
        data.add("高考冲刺")
        findViewById<RecyclerView>(R.id.rv_ebm).adapter =
            HwbAdapter(this, data, object : HwbAdapter.HtrTCallBack() {
                override fun onCallBack(position: Int) {
                    page = 1
                    // Tab positions start at 0 while the server type starts at 1, so position 2
                    // sends type 3.
                    type = position + 1
                    reData()
                }

            }, 2)
        findViewById<ImageView>(R.id.iv_ebm_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_ebm_screen).setOnClickListener {
            val pop = EbaScreenPopWindow(this, object : EbaScreenPopWindow.EbaScreenCallBack() {
                override fun callBack(time: String) {
                    typeTime = time
                    page = 1
                    // Only the four listed values change the label. Any other string leaves the
                    // old text but is still sent.
                    when (typeTime) {
                        "365" -> {
                            this@MyErrorBookActivity.findViewById<TextView>(R.id.tv_ebm_screen)
                                .text = "一年"
                        }
                        "180" -> {
                            this@MyErrorBookActivity.findViewById<TextView>(R.id.tv_ebm_screen)
                                .text = "半年"
                        }
                        "90" -> {
                            this@MyErrorBookActivity.findViewById<TextView>(R.id.tv_ebm_screen)
                                .text = "三个月"
                        }
                        "30" -> {
                            this@MyErrorBookActivity.findViewById<TextView>(R.id.tv_ebm_screen)
                                .text = "一个月"
                        }
                    }
                    reData()
                }

            })
            pop.showAtLocation(it, Gravity.TOP, 0, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isFirst) {
            reData()
        }
        isFirst = false
    }

    internal fun reData() {
        // Clears the no-more state that addData may have set, so paging can resume after the list
        // is replaced.
        findViewById<XRecyclerView>(R.id.xrv_ebm).setNoMore(false)
        val mainObj = JsonObject()
        mainObj.addProperty("page", page)
        // Each request asks for 20 rows, so page 3 covers rows 41 to 60.
        mainObj.addProperty("limit", 20)
        mainObj.addProperty("type", type)
        mainObj.addProperty("time_type", typeTime)
        OkHttpManagerKt.postAsyncNoDialog(
            this@MyErrorBookActivity,
            Constant.mainUrl + Constant.wrongWorkList,
            UtilEncryption.encryption(Constant.wrongWorkList, mainObj, this@MyErrorBookActivity),
            object : ResultCallback<MebBean>() {
                override fun onError(request: Request, exception: Exception) {}
                override fun onResponse(response: MebBean) {
                    if (adapter == null) {
                        adapter =
                            MyMebDlAdapter(this@MyErrorBookActivity, response.resultData.data)
                        findViewById<XRecyclerView>(R.id.xrv_ebm).adapter = adapter
                        // An empty result shows rl_meb_dl and a non-empty one hides it. The same
                        // check runs whether the adapter is new or reused.
                        if (response.resultData.data.size == 0) {
                            findViewById<RelativeLayout>(R.id.rl_meb_dl).visibility =
                                View.VISIBLE
                        } else {
                            findViewById<RelativeLayout>(R.id.rl_meb_dl).visibility = View.GONE
                        }
                    } else {
                        adapter!!.reData(response.resultData.data)
                        if (response.resultData.data.size == 0) {
                            findViewById<RelativeLayout>(R.id.rl_meb_dl).visibility =
                                View.VISIBLE
                        } else {
                            findViewById<RelativeLayout>(R.id.rl_meb_dl).visibility = View.GONE
                        }
                    }
                }

            }
        )
    }

    private fun addData() {
        val mainObj = JsonObject()
        // Records the page this request asked for, so the error handler can tell whether page has
        // moved on since.
        val askedPage = page
        mainObj.addProperty("page", page)
        mainObj.addProperty("limit", 20)
        mainObj.addProperty("type", type)
        mainObj.addProperty("time_type", typeTime)
        OkHttpManagerKt.postAsyncNoDialog(
            this@MyErrorBookActivity,
            Constant.mainUrl + Constant.wrongWorkList,
            UtilEncryption.encryption(Constant.wrongWorkList, mainObj, this@MyErrorBookActivity),
            object : ResultCallback<MebBean>() {
                override fun onError(request: Request, exception: Exception) {
                    // Offline, the error is reported twice, so the page steps back only
                    // while it is still the page asked for.
                    if (page == askedPage && page > 1) page--
                    findViewById<XRecyclerView>(R.id.xrv_ebm).loadMoreComplete()
                }
                override fun onResponse(response: MebBean) {
                    // An empty page marks the list as finished so further load-more stops, and a
                    // non-empty page is appended. loadMoreComplete runs in both cases to end the
                    // footer's loading state.
                    if (response.resultData.data.size == 0) {
                        findViewById<XRecyclerView>(R.id.xrv_ebm).setNoMore(true)
                    } else {
                        adapter!!.addData(response.resultData.data)
                    }
                    findViewById<XRecyclerView>(R.id.xrv_ebm).loadMoreComplete()
                }

            }
        )

    }

    override fun initData() {
        // Pull-to-refresh is off, so onRefresh stays empty and only loading more is wired.
        findViewById<XRecyclerView>(R.id.xrv_ebm).setPullRefreshEnabled(false)
        findViewById<XRecyclerView>(R.id.xrv_ebm).setLoadingListener(object :
            XRecyclerView.LoadingListener {
            override fun onRefresh() {

            }

            override fun onLoadMore() {
                // page is raised before the request is sent; the error handler in addData may step
                // it back.
                page++
                addData()
            }

        })
    }

    override fun setLayout(): Int {
        return R.layout.activity_error_book_my
    }
}
