/*
 * Shows a paged list of one class's tasks, fetched with complete_flag "Y", and lets the user
 * filter it by time, category and tag and flip the sort order. The fields time_type, type, tagId,
 * sortType, cid and page hold the current query, and screenData reads all of them into each
 * request. Every filter change, resume or WordEvent sets page back to 1, clears the no-more flag
 * and calls screenData; scrolling to the end increments page instead. Responses for page 1
 * (re)build the adapter and later pages append to it. initData takes the class id from the host
 * activity's intent and loads the tag choices that feed the tag popup.
 */
package com.dormerel.jcstudentside.ui.fragment.myclass.preview

import android.view.View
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
import kotlinx.android.synthetic.main.activity_not_my_class_preview_fragment_new.*
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HaveMyClassPreviewFragment : BaseKtFragment() {
    private var adapter: StudyListAdapter? = null
    /**
     * Sent unchanged as time_type, even while it is still "-1".
     */
    var time_type = "-1"
    /**
     * "-1" means no category filter, so screenData leaves task_category_id out of the query.
     */
    var type = "-1"
    /**
     * 1-based page number; it goes up on load-more and back to 1 whenever the query changes.
     */
    var page = 1
    private var cid = ""
    var tagId = ""
    /**
     * Prefix of the tag label, which screenData completes with the server's total count.
     */
    var tagName = "全部"
    /**
     * Rebuilt from scratch on every screenData call, so no key from an earlier query carries over.
     */
    private lateinit var jsonScreen: JsonObject
    /**
     * Toggles between 1 and 2 and is sent as sort_type.
     */
    private var sortType = 1

    override fun setLayout(): Int {
        return R.layout.activity_not_my_class_preview_fragment_new
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        tv_my_class_warning.text = "暂无未完成任务"
        rv_not_my_class_preview.setFootViewText("加载中", "已经全部加载完毕")
        // Pull-to-refresh is off, which is why onRefresh is empty; reloads come from filter
        // changes, onResume and events.
        rv_not_my_class_preview.setPullRefreshEnabled(false)
        rv_not_my_class_preview.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {}
            override fun onLoadMore() {
                // The page is raised before the request; onError lowers it again if the request
                // fails.
                page++
                screenData()
            }
        })

        ll_mcp_time.setOnClickListener { v ->
            val bean = Gson().fromJson(Constant.jsTime1, BookSubjectListBean::class.java)
            // The time options come from a constant JSON string parsed into the same bean shape
            // the tag popup uses.
            MaterialPopWindow(activity!!, bean, object : MaterialPopWindow.MaterialPopCallBack() {
                override fun onCallBack(id: String, name: String) {
                    time_type = id
                    tv_mcp_time.text = name
                    page = 1
                    // Clears the end-of-list state so load-more can fire again for the new filter.
                    rv_not_my_class_preview.setNoMore(false)
                    screenData()
                }
            }, 3).showAsDropDown(v)
        }

        ll_mcp_type.setOnClickListener { v ->
            val bean = Gson().fromJson(Constant.jsType1, BookSubjectListBean::class.java)
            MaterialPopWindow(activity!!, bean, object : MaterialPopWindow.MaterialPopCallBack() {
                override fun onCallBack(id: String, name: String) {
                    type = id
                    tv_mcp_type.text = name
                    rv_not_my_class_preview.setNoMore(false)
                    page = 1
                    screenData()
                }
            }, 3).showAsDropDown(v)
        }

        tv_class_sort.setOnClickListener {
            tv_class_sort.text = if (tv_class_sort.text.toString() == "正序") "倒序" else "正序"
            // The label and sortType are flipped together in the same click.
            sortType = if (sortType == 1) 2 else 1
            page = 1
            rv_not_my_class_preview.setNoMore(false)
            screenData()
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads from page 1, so the list is fetched again whenever the fragment
        // comes back into view.
        page = 1
        rv_not_my_class_preview.setNoMore(false)
        screenData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(messageEvent: WordEvent) {
        page = 1
        rv_not_my_class_preview.setNoMore(false)
        screenData()
    }

    // 开始筛选数据
    fun screenData() {
        jsonScreen = JsonObject()
        jsonScreen.addProperty("time_type", time_type)
        jsonScreen.addProperty("complete_flag", "Y")
        if (type != "-1") {
            jsonScreen.addProperty("task_category_id", type)
        }
        jsonScreen.addProperty("class_guid", cid)
        jsonScreen.addProperty("tag_guid", tagId)
        jsonScreen.addProperty("sort_type", sortType)
        val endpoint = Constant.taskSTUList
        val jsonBody = JsonObject()
        // Snapshot of page at request time, because a later click or load-more can change the
        // shared field before the callback runs.
        val askedPage = page
        jsonBody.addProperty("page", page)
        // At most 20 tasks per page, sent as a string.
        jsonBody.addProperty("limit", "20")
        jsonBody.add("where", jsonScreen)
        // The endpoint is passed both in the URL and to the encryption call that builds the body.
        OkHttpManagerKt.postAsync(activity!!, Constant.mainUrl + endpoint,
                UtilEncryption.encryption(endpoint, jsonBody, activity!!),
                object : ResultCallback<TaskBean>() {
                    override fun onError(request: Request, exception: Exception) {
                        // Offline, the error is reported twice, so the page steps back only
                        // while it is still the page asked for.
                        if (page == askedPage && page > 1) page--
                        rv_not_my_class_preview.loadMoreComplete()
                    }

                    override fun onResponse(response: TaskBean) {
                        // Uses the server's total, not the loaded row count: tagName "全部" with
                        // total 37 shows "全部(37)".
                        tv_mcp_tag.text = tagName + "(" + response.resultData.total + ")"
                        // The first response always creates the adapter, whatever page it is for.
                        if (adapter == null) {
                            adapter = StudyListAdapter(activity!!, response.resultData.data)
                            rv_not_my_class_preview.adapter = adapter
                            if (response.resultData.data.size == 0) {
                                fl_no_data.visibility = View.VISIBLE
                            } else {
                                fl_no_data.visibility = View.GONE
                            }
                        } else {
                            // On page 1 the result replaces the adapter instead of
                            // appending, so rows from an earlier filter, sort or page do not
                            // remain.
                            if (page == 1) {
                                // 刷新数据
                                if (response.resultData.data.size == 0) {
                                    fl_no_data.visibility = View.VISIBLE
                                } else {
                                    fl_no_data.visibility = View.GONE
                                }
                                adapter = StudyListAdapter(activity!!, response.resultData.data)
                                rv_not_my_class_preview.adapter = adapter
                            } else {
                                // An empty later page marks the list as ended and returns early,
                                // so loadMoreComplete is not reached on this path and page keeps
                                // the raised number until the next reset.
                                if (response.resultData.data.size == 0) {
                                    rv_not_my_class_preview.setNoMore(true)
                                    return
                                } else {
                                    adapter!!.addData(response.resultData.data)
                                }
                            }
                        }
                        rv_not_my_class_preview.loadMoreComplete()
                    }
                }, "加载中")
    }

    override fun initData() {
        // Throws if the activity was started without an "id" extra, because of the non-null
        // assertion.
        cid = activity!!.intent.getStringExtra("id")!!
        val params = JsonObject()
        params.addProperty("class_guid", cid)
        // 请求班级任务标签
        OkHttpManagerKt.postAsyncNoDialog(activity!!, Constant.mainUrl + Constant.getClassTaskTags,
                UtilEncryption.encryption(Constant.getClassTaskTags, params, activity!!),
                object : ResultCallback<StuHomeworkTagsBean>() {
                    // Without tags the tag selector is hidden and the list is fetched with the
                    // tagId it already has.
                    override fun onError(request: Request, exception: Exception) {
                        ll_mcp_tag.visibility = View.GONE
                    }

                    override fun onResponse(response: StuHomeworkTagsBean) {
                        // Tags are copied into BookSubjectListBean so MaterialPopWindow can show
                        // them: detail_guid becomes subject_id and detail_name becomes
                        // subject_name.
                        val bean = BookSubjectListBean()
                        val list = ArrayList<BookSubjectListBean.ResultDataBean>()
                        for (i in 0 until response.resultData.size) {
                            val itemBean = BookSubjectListBean.ResultDataBean()
                            itemBean.subject_id = response.resultData[i].detail_guid
                            itemBean.subject_name = response.resultData[i].detail_name
                            list.add(itemBean)
                        }
                        bean.resultData = list
                        // Hiding the row is the only handling of an empty tag list; the click
                        // listener below is still set.
                        if (bean.resultData.size == 0) {
                            ll_mcp_tag.visibility = View.GONE
                        }

                        // This class sets the tag listener only after the tags arrive, so it does
                        // nothing for taps before then.
                        ll_mcp_tag.setOnClickListener { v ->
                            MaterialPopWindow(activity!!, bean, object : MaterialPopWindow.MaterialPopCallBack() {
                                override fun onCallBack(id: String, name: String) {
                                    // Only the tag changes; time, category and sort choices stay
                                    // as they were for the new query.
                                    tagId = id
                                    tagName = name
                                    rv_not_my_class_preview.setNoMore(false)
                                    page = 1
                                    screenData()
                                }
                            }, 1).showAsDropDown(v)
                        }
                    }
                })

    }

}
