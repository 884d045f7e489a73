/*
 * Shows, in pages of 20, the completed tasks of the class whose guid comes from the host
 * activity's "id" intent extra, filtered by a time range picked in a side drawer. screenData
 * builds the request from the drawer's selected time label and the page counter, then posts it
 * encrypted; onResponse either creates the adapter, appends a page or replaces the list. The
 * fields page and isLoad are shared between the triggers (resume, EventBus event, drawer submit,
 * load-more) and the response callback. screenData reads adapter1 and dataTime, which initData
 * fills, so initData must run before any load.
 */
package com.dormerel.jcstudentside.newmy.classEarly

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.find.StudyListAdapter
import com.dormerel.jcstudentside.adapter.study.mission.MissionScreenAdapter
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.WordEvent
import com.dormerel.jcstudentside.model.mission.TaskBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HaveLerFragment : BaseKtFragment() {
    private var adapter: StudyListAdapter? = null

    /**
     * Rebuilt from scratch on each screenData call and sent as the "where" object of the request.
     */
    private lateinit var jsonScreen: JsonObject
    private lateinit var adapter1: MissionScreenAdapter
    private lateinit var adapter3: MissionScreenAdapter
    /**
     * Time-range labels in drawer order; adapter1.select indexes into this list and the label
     * chosen decides time_type.
     */
    private val dataTime: MutableList<String> = ArrayList()
    private val dataTimeThree: MutableList<String> = ArrayList()

    /**
     * Next page to request: set to 1 before a fresh load and advanced only after a page actually
     * arrives.
     */
    private var page = 1
    /**
     * True while a load-more request is pending; onResponse uses it to tell appending apart from
     * replacing.
     */
    private var isLoad = false

    override fun initView() {
        EventBus.getDefault().register(this)
        requireView().findViewById<TextView>(R.id.tv_my_class_warning).text = "暂无已完成任务"
        // Locked closed so the drawer cannot be swiped open; it moves only through the open and
        // close views below.
        requireView().findViewById<DrawerLayout>(R.id.dl_study)!!
            .setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        requireView().findViewById<RelativeLayout>(R.id.ll_study_open).setOnClickListener {
            requireView().findViewById<DrawerLayout>(R.id.dl_study).openDrawer(requireView().findViewById<LinearLayout>(R.id.ll_drawer_study))
        }
        requireView().findViewById<ImageView>(R.id.iv_study_close).setOnClickListener { requireView().findViewById<DrawerLayout>(R.id.dl_study).closeDrawer(requireView().findViewById<LinearLayout>(R.id.ll_drawer_study)) }
        requireView().findViewById<Button>(R.id.btn_study_submit_close).setOnClickListener {
            // Starting again from page 1 makes the new filter apply to the whole list instead of
            // to the next page.
            page = 1
            screenData()
            requireView().findViewById<DrawerLayout>(R.id.dl_study)
                .closeDrawer(requireView().findViewById<LinearLayout>(R.id.ll_drawer_study))
        }
        // Pull-to-refresh is off, so onRefresh is never needed and stays empty.
        requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setPullRefreshEnabled(false)
        requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
            }

            override fun onLoadMore() {
                // A second load-more while one is pending sends no request and only ends the
                // footer spinner.
                if (!isLoad) {
                    isLoad = true
                    screenData()
                } else {
                    requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).loadMoreComplete()
                }
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the first page, so returning to the screen refreshes the list.
        page = 1
        screenData()
    }

    /**
     * Any WordEvent posted to the default EventBus reloads page 1 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(messageEvent: WordEvent) {
        page = 1
        screenData()
    }

    private fun screenData() {
        jsonScreen = JsonObject()
        // Maps the label to a day count, e.g. select 2 gives "一个月" and time_type 30; index 0
        // matches no branch, so the request has no time_type.
        when (dataTime[adapter1.select]) {
            "本周" -> jsonScreen.addProperty("time_type", 7)
            "一个月" -> jsonScreen.addProperty("time_type", 30)
            "三个月" -> jsonScreen.addProperty("time_type", 90)
            "半年" -> jsonScreen.addProperty("time_type", 180)
            "一年" -> jsonScreen.addProperty("time_type", 365)
        }

        // Fixed filters sent with every request: complete_flag "Y" and task_category_id "2".
        jsonScreen.addProperty("complete_flag", "Y")
        jsonScreen.addProperty("task_category_id", "2")
        jsonScreen.addProperty("class_guid", requireActivity().intent.getStringExtra("id"))
        val taskSTUList = Constant.taskSTUList
        val params = JsonObject()
        params.addProperty("page", page)
        params.addProperty("limit", "20")
        params.add("where", jsonScreen)
        // The body is produced by UtilEncryption from the endpoint path and params; the last
        // argument is the loading text.
        OkHttpManagerKt.postAsync(
            requireActivity(),
            Constant.mainUrl + taskSTUList,
            UtilEncryption.encryption(taskSTUList, params, requireActivity()),
            object : ResultCallback<TaskBean>() {
                override fun onError(request: Request, exception: Exception) {
                    Log.d("cxzjcxkjzckjxz", "1")
                    // On failure only a pending load-more is undone; page is left unchanged, so a
                    // later load-more asks for the same page.
                    if (isLoad) {
                        isLoad = false
                        requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).loadMoreComplete()
                    }
                }

                override fun onResponse(response: TaskBean) {
                    // The first response creates the adapter with its rows and moves page from 1
                    // to 2.
                    if (adapter == null) {
                        adapter = StudyListAdapter(
                            requireActivity(), response.resultData.data
                        )
                        requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setAdapter(adapter)
                        if (response.resultData.data.size == 0) {
                            requireView().findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
                        }
                        page++
                    } else {
                        if (isLoad) {
                            // An empty load-more result shows a toast and leaves page unchanged,
                            // so the next scroll requests the same page again.
                            if (response.resultData.data.size == 0) {
                                ToastUtil.showShortToast("没有更多了")
                            } else {
                                adapter!!.addData(response.resultData.data)
                                page++
                            }
                            isLoad = false
                            requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).loadMoreComplete()
                        } else {
                            // A fresh load returns page 1, so the next page is 2; e.g. after three
                            // appended pages page is 4, and a resume resets it to 1, then here to
                            // 2.
                            page = 2
                            if (response.resultData.data.size == 0) {
                                requireView().findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.VISIBLE
                            } else {
                                adapter!!.refreshData(response.resultData.data)
                                requireView().findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
                            }
                        }
                    }
                }
            }, "加载中"
        )
    }

    override fun initData() {
        // Order matters: screenData turns the selected index back into one of these labels.
        dataTime.add("全部")
        dataTime.add("本周")
        dataTime.add("一个月")
        dataTime.add("三个月")
        dataTime.add("半年")
        dataTime.add("一年")
        adapter1 = MissionScreenAdapter(requireActivity(), dataTime)
        requireView().findViewById<RecyclerView>(R.id.rv_study_time_one)!!.adapter = adapter1
        page = 1
    }

    override fun setLayout(): Int {
        return R.layout.activity_not_my_class_preview_fragment
    }
}
