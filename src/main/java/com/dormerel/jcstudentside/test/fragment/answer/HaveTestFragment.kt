/*
 * Shows a paged list of completed exams, sent with complete_flag "Y", for the class whose id comes
 * from the host activity's "id" intent extra. screenData posts an encrypted request for the
 * current page. Its callback handles three cases: the first reply builds the adapter, a load-more
 * reply appends rows, and any other reply replaces them. page and isLoad are the state that these
 * steps share. initData and onResume both reset page to 1 before fetching, so coming back to the
 * fragment reloads the list from the start.
 */
package com.dormerel.jcstudentside.test.fragment.answer

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.study.homework.HomeWorkAdapter
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.mission.StudyHomeWorkListBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class HaveTestFragment : BaseKtFragment() {
    private var adapter: HomeWorkAdapter? = null
    /**
     * Set from the moment a load-more request is sent until its reply or error arrives. A second
     * scroll to the end during that time only stops the footer spinner.
     */
    private var isLoad = false
    /**
     * One-based page number sent as "page". After a page is shown it holds the next page to ask
     * for, for example 2 after the first load.
     */
    private var page = 1

    override fun initView() {
        requireView().findViewById<LinearLayout>(R.id.ll_drawer_study).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.ll_study_open).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_my_class_warning).setText("暂无考试")
        // Pull-to-refresh is turned off and onRefresh does nothing, so only onResume and initData
        // restart from page 1.
        requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setPullRefreshEnabled(false)
        requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {}
            override fun onLoadMore() {
                if (!isLoad) {
                    isLoad = true
                    screenData()
                } else {
                    requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).loadMoreComplete()
                }
            }
        })
    }

    private fun screenData() {
        //组装公共请求参数
        val where = JsonObject()
        where.addProperty("time_type", 365)
        where.addProperty("complete_flag", "Y")
        // The fragment must still be attached when this runs, or activity!! throws. A reply that
        // arrives after detach is ignored.
        where.addProperty("class_guid", activity!!.intent.getStringExtra("id"))
        where.addProperty("list_type", 3)
        val code: String = Constant.homeworkStuList
        val jsonObject = JsonObject()
        // The filter object is nested under "where" next to page and limit. limit is sent as the
        // string "20", while page is sent as a number.
        jsonObject.addProperty("page", page)
        jsonObject.addProperty("limit", "20")
        jsonObject.add("where", where)
        //请求参数加密
        OkHttpManagerKt.postAsyncNoDialog(activity!!, Constant.mainUrl + code, UtilEncryption.encryption(code, jsonObject, activity!!), object : ResultCallback<StudyHomeWorkListBean>() {
            override fun onError(request: Request, exception: Exception) {
                Log.d("HaveTestFragment", "1")
                // Only a failed load-more clears the flag and stops the footer spinner. A failed
                // first load or reload leaves the list as it is.
                if (isLoad) {
                    isLoad = false
                    view?.findViewById<XRecyclerView>(R.id.rv_not_my_class_preview)?.loadMoreComplete()
                }
            }

            override fun onResponse(response: StudyHomeWorkListBean) {
                if (activity == null || view == null) return
                // On the very first reply the adapter is created with the rows and the type "2",
                // and the empty view follows the row count. page then moves from 1 to 2 even if no
                // rows came back.
                if (adapter == null) {
                    adapter = HomeWorkAdapter(activity!!, response.getResultData().getData(), "2", activity!!.intent.getStringExtra("id")!!)
                    requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setAdapter(adapter)
                    if (response.getResultData().getData().size == 0) {
                        requireView().findViewById<FrameLayout>(R.id.fl_no_data).setVisibility(View.VISIBLE)
                    } else requireView().findViewById<FrameLayout>(R.id.fl_no_data).setVisibility(View.GONE)
                    page++
                } else {
                    // A load-more reply appends its rows. An empty one leaves page unchanged, so
                    // the next scroll asks for the same page again.
                    if (isLoad) {
                        if (response.getResultData().getData().size == 0) {
                            ToastUtil.showShortToast("没有更多了")
                        } else {
                            adapter!!.addData(response.getResultData().getData())
                            page++
                        }
                        isLoad = false
                        requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).loadMoreComplete()
                    } else {
                        // Any other reply is a reload of page 1 from onResume or initData, so page
                        // is set so that the next load-more requests page 2.
                        page = 2
                        if (response.getResultData().getData().size == 0) {
                            requireView().findViewById<FrameLayout>(R.id.fl_no_data).setVisibility(View.VISIBLE)
                        } else {
                            requireView().findViewById<FrameLayout>(R.id.fl_no_data).setVisibility(View.GONE)
                            adapter!!.refreshData(response.getResultData().getData())
                        }
                    }
                }

            }
        })
    }

    override fun onResume() {
        super.onResume()
        page = 1
        screenData()
    }

    override fun initData() {
        page = 1
        screenData()
    }

    override fun setLayout(): Int {
        return R.layout.activity_not_my_class_preview_fragment
    }
}
