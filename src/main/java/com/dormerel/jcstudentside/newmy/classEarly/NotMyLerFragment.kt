/*
 * Shows a paged list of unfinished tasks for the class whose id comes from the hosting activity's
 * intent, with a side drawer for picking a time range. screenData builds the filter from the
 * selected time option, adds page and a limit of 20, encrypts the body and posts it. The callback
 * creates the list adapter on the first response, appends on load-more, or replaces the data on a
 * reload. The load-more listener and the callback share page and isLoad. Resuming the fragment, a
 * WordEvent and the drawer's submit button each reset page to 1 and reload.
 */
package com.dormerel.jcstudentside.newmy.classEarly

import android.util.Log
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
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
import kotlinx.android.synthetic.main.activity_not_my_class_preview_fragment.*
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotMyLerFragment : BaseKtFragment() {
    private val dataTime  =  mutableListOf<String>()
    private val dataTimeThree  =  mutableListOf<String>()
    private lateinit var adapter1: MissionScreenAdapter
    private lateinit var adapter3: MissionScreenAdapter
    /**
     * True while a load-more request is in flight. A second load-more during that time only stops
     * the footer spinner and sends no request.
     */
    private var isLoad = false
    /**
     * Next page number to request. Set to 1 before a full reload, and moved on only after a
     * non-empty page arrives.
     */
    private var page = 1
    private var adapter: StudyListAdapter? = null
    private lateinit var jsonScreen: JsonObject
    override fun initView() {
        //注册eventbus
        EventBus.getDefault().register(this)
        tv_my_class_warning.text = "暂无未完成任务"
        // The drawer is locked closed, so it cannot be swiped open and only opens through
        // ll_study_open.
        dl_study.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        ll_study_open.setOnClickListener {
            dl_study.openDrawer(ll_drawer_study)
        }
        iv_study_close.setOnClickListener {
            dl_study.closeDrawer(ll_drawer_study)
        }
        btn_study_submit_close.setOnClickListener {
            // isLoad stays false here, so once an adapter exists the response replaces the list
            // rather than appending to it.
            page = 1
            screenData()
            dl_study.closeDrawer(ll_drawer_study)

        }
        // Pull-to-refresh is off, so the empty onRefresh is never reached and reloads come only
        // from resume, events and the filter button.
        rv_not_my_class_preview.setPullRefreshEnabled(false)
        rv_not_my_class_preview.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
            }

            override fun onLoadMore() {
                if (!isLoad) {
                    isLoad = true
                    screenData()
                } else {
                    rv_not_my_class_preview.loadMoreComplete()
                }
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // 注销eventbus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread because the callback path touches views. The event's content is
     * ignored and any WordEvent triggers a reload from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(messageEvent: WordEvent) {
        page =1
        screenData()
    }
    override fun onResume() {
        super.onResume()
        page =1
        screenData()

    }
    private fun screenData() {
        Log.d("dsadsads","@@@@@4444")
        jsonScreen = JsonObject()
        // adapter1.select indexes dataTime, so the list order from initData matters. For example,
        // select 2 gives "一个月" and time_type 30, while "全部" matches no case and sends no
        // time_type.
        when (dataTime[adapter1.select]) {
            "本周" -> jsonScreen.addProperty("time_type", 7)
            "一个月" -> jsonScreen.addProperty("time_type", 30)
            "三个月" -> jsonScreen.addProperty("time_type", 90)
            "半年" -> jsonScreen.addProperty("time_type", 180)
            "一年" -> jsonScreen.addProperty("time_type", 365)
        }
        jsonScreen.addProperty("complete_flag", "N")
        jsonScreen.addProperty("task_category_id", "2")
        // Throws if the fragment is detached, because of activity!!.
        jsonScreen.addProperty("class_guid", activity!!.intent.getStringExtra("id"))
        val taskSTUList = Constant.taskSTUList
        val object1 = JsonObject()
        object1.addProperty("page", page)
        object1.addProperty("limit", "20")
        object1.add("where", jsonScreen)
        // The endpoint path is appended to mainUrl and also passed to UtilEncryption together with
        // the payload.
        OkHttpManagerKt.postAsync(activity!!, Constant.mainUrl + taskSTUList, UtilEncryption.encryption(taskSTUList, object1, activity!!),
            object : ResultCallback<TaskBean>() {
                override fun onError(request: Request, exception: Exception) {
                    Log.d("cxzjcxkjzckjxz", "1")
                    // Only a pending load-more is released. A failed reload leaves the current
                    // list and page unchanged.
                    if (isLoad) {
                        isLoad = false
                        rv_not_my_class_preview.loadMoreComplete()
                    }
                }

                override fun onResponse(response: TaskBean) {
                    Log.d("cxzkcxlkzc", response.resultData.total.toString())
                    Log.d("cxzkcxlkzc", response.resultData.data.size.toString())

                    // First response: the adapter is created from this page and page moves on to
                    // 2.
                    if (adapter == null) {
                        adapter = StudyListAdapter(activity!!, response.resultData.data)
                        rv_not_my_class_preview.setAdapter(adapter)
                        if (response.resultData.data.size == 0) {
                            fl_no_data.visibility=View.VISIBLE
                        } else {
                            fl_no_data.visibility=View.GONE
                        }
                        page++
                    } else {
                        // Append path: an empty page shows a toast and leaves page alone, so the
                        // next load-more asks for the same page again.
                        if (isLoad) {
                            if (response.resultData.data.size == 0) {
                                ToastUtil.showShortToast("没有更多了")
                            } else {
                                adapter!!.addData(response.resultData.data)
                                page++
                            }
                            isLoad = false
                            rv_not_my_class_preview.loadMoreComplete()
                        } else {
                            // Reload path: page 1 has just been fetched, so the next load-more
                            // asks for page 2.
                            page = 2
                            if (response.resultData.data.size == 0) {
                                fl_no_data.visibility=View.VISIBLE
                            } else {
                                adapter!!.refreshData(response.resultData.data)
                                fl_no_data.visibility=View.GONE
                            }
                        }
                    }
                }
            }, "加载中")
    }

    override fun setLayout(): Int {
        return R.layout.activity_not_my_class_preview_fragment
    }

    /**
     * Fills the time options that screenData reads by index. screenData also needs adapter1, so it
     * must not run before this method.
     */
    override fun initData() {
        dataTime.add("全部")
        dataTime.add("本周")
        dataTime.add("一个月")
        dataTime.add("三个月")
        dataTime.add("半年")
        dataTime.add("一年")

        adapter1 = MissionScreenAdapter(activity!!, dataTime)
        rv_study_time_one.adapter = adapter1
        page =1
    }

}
