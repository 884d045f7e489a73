/*
 * Shows a class's unfinished tasks (complete_flag "N") as a paged list that can be filtered by
 * time, task category and tag, and sorted. initView wires the list and filter controls, and
 * initData reads the class id and loads that class's tags into a drop-down. Every filter change,
 * sort toggle, WordEvent and onResume resets to page 1 and calls screenData. screenData rebuilds
 * the request from the shared filter fields (time_type, type, tagId, sortType, cid, page). Its
 * callback either replaces the adapter or appends a page, and steps page back on failure.
 */
package com.dormerel.jcstudentside.ui.fragment.myclass.preview

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.find.StudyListAdapter
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.StuHomeworkTagsBean
import com.dormerel.jcstudentside.model.WordEvent
import com.dormerel.jcstudentside.model.mission.TaskBean
import com.dormerel.jcstudentside.special.bean.BookSubjectListBean
import com.dormerel.jcstudentside.special.pop.MaterialPopWindow
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotMyClassPreviewFragment : BaseKtFragment() {
    override fun initView() {
        // Paired with the guarded unregister in onDestroy, so WordEvent posts reach event() while
        // the fragment exists.
        EventBus.getDefault().register(this)
        view!!.findViewById<TextView>(R.id.tv_my_class_warning).text = "暂无未完成任务"
        view!!.findViewById<XRecyclerView>(R.id.rv_not_my_class_preview)
            .setFootViewText("加载中", "已经全部加载完毕")
        // Pull-to-refresh is off, so onRefresh stays empty; paging happens only through
        // onLoadMore.
        view!!.findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setPullRefreshEnabled(false)
        view!!.findViewById<XRecyclerView>(R.id.rv_not_my_class_preview)
            .setLoadingListener(object : XRecyclerView.LoadingListener {
                override fun onRefresh() {

                }

                override fun onLoadMore() {
                    // page is advanced before the request, and the error callback in screenData
                    // steps it back if that request fails.
                    page++
                    screenData()
                }
            })
        view!!.findViewById<LinearLayout>(R.id.ll_mcp_time).setOnClickListener {
            // The time options are parsed from the fixed JSON in Constant.jsTime1 on every click.
            val options: BookSubjectListBean =
                Gson().fromJson(Constant.jsTime1, BookSubjectListBean::class.java)
            MaterialPopWindow(activity!!,
                options,
                object : MaterialPopWindow.MaterialPopCallBack() {
                    override fun onCallBack(id: String, name: String) {
                        time_type = id
                        view!!.findViewById<TextView>(R.id.tv_mcp_time).text = name
                        // Each filter change resets to page 1 and clears the no-more flag, so the
                        // next response replaces the adapter instead of appending, and load-more
                        // works again.
                        page = 1
                        view!!.findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setNoMore(false)
                        screenData()
                    }
                },
                3).showAsDropDown(it)
        }

        view!!.findViewById<LinearLayout>(R.id.ll_mcp_type).setOnClickListener {
            val options: BookSubjectListBean =
                Gson().fromJson(Constant.jsType1, BookSubjectListBean::class.java)
            MaterialPopWindow(activity!!,
                options,
                object : MaterialPopWindow.MaterialPopCallBack() {
                    override fun onCallBack(id: String, name: String) {
                        type = id
                        view!!.findViewById<TextView>(R.id.tv_mcp_type).text = name
                        view!!.findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setNoMore(false)
                        page = 1
                        screenData()
                    }
                },
                3).showAsDropDown(it)
        }

        view!!.findViewById<TextView>(R.id.tv_class_sort).setOnClickListener {
            // The label flips between its two texts at the same time as sortType flips, so the
            // label and sort_type change together.
            if (view!!.findViewById<TextView>(R.id.tv_class_sort).text.toString() == "正序") {
                view!!.findViewById<TextView>(R.id.tv_class_sort).text = "倒序"
            } else {
                view!!.findViewById<TextView>(R.id.tv_class_sort).text = "正序"
            }
            // sortType alternates between 1 and 2 and is sent as sort_type in screenData.
            sortType = if (sortType == 1) {
                2
            } else {
                1
            }
            page = 1
            view!!.findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setNoMore(false)
            screenData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(messageEvent: WordEvent) {
        // Any WordEvent reloads from the first page on the main thread; the event's contents are
        // not read.
        page = 1
        view!!.findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setNoMore(false)
        screenData()
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts again from page 1, so returning to the fragment shows a fresh first
        // page.
        page = 1
        view!!.findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setNoMore(false)
        screenData()
    }

    /**
     * A type of "-1" means no category filter (see screenData), while time_type is sent even when
     * it is "-1".
     */
    var time_type = "-1"
    var type = "-1"
    var page = 1
    private var cid = ""

    fun screenData() {
        // Built anew on each call, so a filter reset to "-1" drops task_category_id instead of
        // leaving the old value behind.
        jsonScreen = JsonObject()
        jsonScreen.addProperty("time_type", time_type)
        jsonScreen.addProperty("complete_flag", "N")
        if (type != "-1") {
            jsonScreen.addProperty("task_category_id", type)
        }
        jsonScreen.addProperty("class_guid", cid)
        jsonScreen.addProperty("tag_guid", tagId)
        jsonScreen.addProperty("sort_type", sortType)
        val taskSTUList = Constant.taskSTUList
        val json = JsonObject()
        // askedPage holds the page this request is for, so onError can tell whether page has moved
        // since; e.g. load-more from 2 asks for 3, and a failure returns page to 2.
        val askedPage = page
        json.addProperty("page", page)
        // Each request asks for 20 items, with the filter object nested under "where".
        json.addProperty("limit", "20")
        json.add("where", jsonScreen)
        OkHttpManagerKt.postAsync(
            activity!!, Constant.mainUrl + taskSTUList,
            UtilEncryption.encryption(taskSTUList, json, activity!!),
            object : ResultCallback<TaskBean>() {
                override fun onResponse(response: TaskBean) {
                    // The tag label shows the chosen tag name and the total count from the server,
                    // e.g. "全部(12)" when total is 12.
                    view!!.findViewById<TextView>(R.id.tv_mcp_tag).text =
                        "$tagName(" + response.resultData.total + ")"
                    // The first response ever creates the adapter and toggles the empty view by
                    // whether the returned list is empty.
                    if (adapter == null) {
                        adapter = StudyListAdapter(activity!!, response.resultData.data)
                        view!!.findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).adapter =
                            adapter
                        if (response.resultData.data.size == 0) {
                            view!!.findViewById<FrameLayout>(R.id.fl_no_data).visibility =
                                View.VISIBLE
                        } else {
                            view!!.findViewById<FrameLayout>(R.id.fl_no_data).visibility =
                                View.GONE
                        }
                    } else {
                        // This checks page when the response arrives, not askedPage, so a reset to
                        // 1 during a load-more makes this response replace the list.
                        if (page == 1) {
                            adapter = StudyListAdapter(
                                activity!!,
                                response.resultData.data
                            )
                            view!!.findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).adapter =
                                adapter
                            if (response.resultData.data.size == 0) {
                                view!!.findViewById<FrameLayout>(R.id.fl_no_data).visibility =
                                    View.VISIBLE
                            } else {
                                view!!.findViewById<FrameLayout>(R.id.fl_no_data).visibility =
                                    View.GONE
                            }
                        } else {
                            // An empty later page marks the list as having no more and returns
                            // before loadMoreComplete; a non-empty one is appended to the existing
                            // adapter.
                            if (response.resultData.data.size == 0) {
                                view!!.findViewById<XRecyclerView>(R.id.rv_not_my_class_preview)
                                    .setNoMore(true)
                                return
                            } else {
                                adapter!!.addData(response.resultData.data)
                            }
                        }
                    }
                    view!!.findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).loadMoreComplete()
                }

                override fun onError(request: Request, exception: Exception) {
                    // Offline, the error is reported twice, so the page steps back only
                    // while it is still the page asked for.
                    if (page == askedPage && page > 1) page--
                    view?.findViewById<XRecyclerView>(R.id.rv_not_my_class_preview)?.loadMoreComplete()
                }
            }, "加载中")
    }


    private var adapter: StudyListAdapter? = null

    override fun initData() {
        // The hosting activity must pass an "id" string extra; the !! throws if it is missing. cid
        // is then used as class_guid here and in screenData.
        cid = activity!!.intent.getStringExtra("id")!!
        val json = JsonObject()
        json.addProperty("class_guid", cid)
        OkHttpManagerKt.postAsyncNoDialog(
            activity!!, Constant.mainUrl + Constant.getClassTaskTags,
            UtilEncryption.encryption(Constant.getClassTaskTags, json, activity!!),
            object : ResultCallback<StuHomeworkTagsBean>() {

                override fun onResponse(response: StuHomeworkTagsBean) {
                    // Tags are copied into BookSubjectListBean, with detail_guid as subject_id and
                    // detail_name as subject_name, because that is the type MaterialPopWindow
                    // takes.
                    val beans = BookSubjectListBean()
                    val parts: MutableList<BookSubjectListBean.ResultDataBean> = ArrayList()
                    for (i in response.resultData.indices) {
                        val bean = BookSubjectListBean.ResultDataBean()
                        bean.subject_id = response.resultData[i].detail_guid
                        bean.subject_name = response.resultData[i].detail_name
                        parts.add(bean)
                    }
                    beans.resultData = parts
                    // With no tags the tag row is hidden, though the click listener below is still
                    // attached.
                    if (beans.resultData.size == 0) {
                        view!!.findViewById<LinearLayout>(R.id.ll_mcp_tag).visibility = View.GONE
                    }
                    view!!.findViewById<LinearLayout>(R.id.ll_mcp_tag)
                        .setOnClickListener { view ->
                            MaterialPopWindow(
                                activity!!,
                                beans,
                                object : MaterialPopWindow.MaterialPopCallBack() {
                                    override fun onCallBack(id: String, name: String) {
                                        // The chosen tag is sent as tag_guid in the next request
                                        // and labels the tag row along with the total.
                                        tagId = id
                                        tagName = name
                                        this@NotMyClassPreviewFragment.view!!
                                            .findViewById<XRecyclerView>(R.id.rv_not_my_class_preview)
                                            .setNoMore(false)
                                        page = 1
                                        screenData()
                                    }
                                },
                                1
                            ).showAsDropDown(
                                view
                            )
                        }
                }

                override fun onError(request: Request, exception: Exception) {
                    // If the tags cannot be loaded, the tag row is hidden, so tagId keeps its
                    // initial value in every request.
                    view!!.findViewById<LinearLayout>(R.id.ll_mcp_tag).visibility = View.GONE
                }
            })
    }

    /**
     * tagId and tagName hold the current tag selection; they change only through the tag
     * drop-down.
     */
    var tagId: String = ""
    var tagName = "全部"
    /**
     * Assigned at the start of every screenData call, so it is initialised before it is read.
     */
    private lateinit var jsonScreen: JsonObject

    /**
     * 1 or 2 only, toggled by the sort label click.
     */
    private var sortType = 1


    override fun setLayout(): Int {
        // The layout must contain every view id looked up above, since each lookup is
        // force-unwrapped.
        return R.layout.activity_not_my_class_preview_fragment_new
    }

}
