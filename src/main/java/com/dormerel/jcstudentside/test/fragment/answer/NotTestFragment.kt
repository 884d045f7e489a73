/*
 * Shows a paged list of exams not yet completed, sent with complete_flag "N", for the class id
 * passed as the host activity's "id" intent extra. screenData sends an encrypted request for the
 * current page to the homework list endpoint. The callback builds the HomeWorkAdapter on the first
 * reply, appends rows when the request came from a load-more, and otherwise replaces the shown
 * rows. The two fields page and isLoad carry the paging state between calls. Both initData and
 * onResume set page back to 1 and fetch again.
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

class NotTestFragment : BaseKtFragment() {
    private var adapter: HomeWorkAdapter? = null
    /**
     * Marks that the pending request was started by scrolling to the end. While it is set, further
     * scroll-end events only stop the footer spinner.
     */
    private var isLoad = false
    /**
     * Next page to request, starting at 1. Each shown non-empty page moves it forward by one, so
     * after pages 1 and 2 it holds 3.
     */
    private var page = 1
    override fun initView() {
        requireView().findViewById<LinearLayout>(R.id.ll_drawer_study).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.ll_study_open).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_my_class_warning).setText("暂无考试")
        // With pull-to-refresh disabled, reloads come only from onResume and initData, and
        // onRefresh stays empty.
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

    override fun onResume() {
        super.onResume()
        page = 1
        screenData()
    }

    private fun screenData() {
        //组装公共请求参数
        val where = JsonObject()
        where.addProperty("time_type", 365)
        where.addProperty("complete_flag", "N")
        // The activity must be attached, or activity!! throws. A reply that arrives after detach
        // is ignored.
        where.addProperty("class_guid", activity!!.intent.getStringExtra("id"))
        where.addProperty("list_type", 3)
        val code: String = Constant.homeworkStuList
        val jsonObject = JsonObject()
        jsonObject.addProperty("page", page)
        // limit goes out as the string "20", while page goes out as a number.
        jsonObject.addProperty("limit", "20")
        jsonObject.add("where", where)
        //请求参数加密
        OkHttpManagerKt.postAsyncNoDialog(activity!!, Constant.mainUrl + code, UtilEncryption.encryption(code, jsonObject, activity!!), object : ResultCallback<StudyHomeWorkListBean>() {
            override fun onError(request: Request, exception: Exception) {
                Log.d("NotTestFragment", "1")
                // Every error clears the flag, whether or not it came from a load-more, and stops
                // the footer spinner if the view still exists.
                isLoad = false
                this@NotTestFragment.view?.findViewById<XRecyclerView>(R.id.rv_not_my_class_preview)?.loadMoreComplete()
            }

            override fun onResponse(response: StudyHomeWorkListBean) {
                if (this@NotTestFragment.activity == null || this@NotTestFragment.view == null) {
                    // Clearing the flag here means a load-more whose reply came back after the
                    // view was gone does not block load-mores once the view is rebuilt.
                    isLoad = false
                    return
                }
                // The first reply creates the adapter with type "2" and the class id, shows the
                // empty view only when there are no rows, and moves page from 1 to 2.
                if (adapter == null) {
                    adapter = HomeWorkAdapter(activity!!, response.getResultData().getData(), "2", activity!!.intent.getStringExtra("id")!!)
                    requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setAdapter(adapter)
                    if (response.getResultData().getData().size == 0) {
                        requireView().findViewById<FrameLayout>(R.id.fl_no_data).setVisibility(View.VISIBLE)
                    } else requireView().findViewById<FrameLayout>(R.id.fl_no_data).setVisibility(View.GONE)
                    page++
                } else {
                    if (isLoad) {
                        // An empty load-more reply shows a toast and keeps page the same, so the
                        // next scroll asks for that page again.
                        if (response.getResultData().getData().size == 0) {
                            ToastUtil.showShortToast("没有更多了")
                        } else {
                            adapter!!.addData(response.getResultData().getData())
                            page++
                        }
                        isLoad = false
                        requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).loadMoreComplete()
                    } else {
                        // This branch is a reload that asked for page 1, so page is set to 2 for
                        // the next load-more.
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

    override fun initData() {
        page = 1
        screenData()
    }

    override fun setLayout(): Int {
        return R.layout.activity_not_my_class_preview_fragment
    }
}
