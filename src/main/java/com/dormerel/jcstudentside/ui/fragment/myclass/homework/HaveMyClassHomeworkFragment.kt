/*
 * Shows a paged list of completed items for one class, either class tests or homework depending on
 * the activity's "from" extra, with filters for time, category, tag and sort order. initData reads
 * the class id from the intent and loads the tag options; screenData reads that id, the filter
 * fields and page, then posts one encrypted request for ten items. Each filter change and each
 * onResume resets page to 1, clears the list's no-more state and calls screenData, while load-more
 * raises page first. Responses either build a new HomeWorkAdapter or append to the current one, so
 * adapter and page are the state every path shares.
 */
package com.dormerel.jcstudentside.ui.fragment.myclass.homework

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.study.homework.HomeWorkAdapter
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.StuHomeworkTagsBean
import com.dormerel.jcstudentside.model.mission.StudyHomeWorkListBean
import com.dormerel.jcstudentside.special.bean.BookSubjectListBean
import com.dormerel.jcstudentside.special.pop.MaterialPopWindow
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import java.util.ArrayList

import okhttp3.Request

class HaveMyClassHomeworkFragment : BaseKtFragment() {
    /**
     * Sent unchanged as time_type; it holds the id chosen in the time popup, starting at "-1".
     */
    private var time_type = "-1"
    /**
     * One-based page for the next request: raised by onLoadMore before the call, reset to 1 by
     * every filter and by onResume, and lowered by onError.
     */
    private var page = 1
    /**
     * "-1" means no category filter, because screenData adds work_category_id only when type
     * differs from "-1" and only on the homework path.
     */
    private var type = "-1"
    private var adapter: HomeWorkAdapter? = null
    /**
     * Rebuilt at the start of every screenData call, so no filter value from an earlier request
     * carries over.
     */
    private lateinit var jsonScreen: JsonObject
    private var cid = ""
    /**
     * Prefix for the tag label, which each response sets to name plus total, e.g. "全部" with total
     * 12 gives "全部(12)".
     */
    private var tagName = "全部"
    /**
     * Empty until a tag is chosen, and sent as tag_guid on every request either way.
     */
    private var tagId = ""
    /**
     * Alternates between 1 and 2 on each tap of the sort label and is sent as sort_type.
     */
    private var sortType = 1

    override fun initView() {
        requireView().findViewById<TextView>(R.id.tv_my_class_warning).text = "暂无已完成作业"
        // Pull-to-refresh is off, which is why onRefresh is empty; the list only grows through
        // load-more.
        requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setPullRefreshEnabled(false)
        requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setLoadingMoreEnabled(true)
        requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setFootViewText("加载中", "已经全部加载完毕")
        requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setLoadingListener(object :
            XRecyclerView.LoadingListener {
            override fun onRefresh() {

            }

            override fun onLoadMore() {
                // The page is raised before the request so it asks for the next page; onError
                // rolls it back if the request fails.
                page++
                screenData()
            }

        })
        requireView().findViewById<LinearLayout>(R.id.ll_mcp_type).setOnClickListener {
            // The option list is parsed from Constant.jsType again on each tap.
            MaterialPopWindow(requireActivity(), Gson().fromJson(Constant.jsType, BookSubjectListBean::class.java),object : MaterialPopWindow.MaterialPopCallBack() {

                override fun onCallBack(id: String, name: String) {
                    type = id
                    requireView().findViewById<TextView>(R.id.tv_mcp_type).text = name
                    // Going back to page 1 and clearing no-more lets load-more work again after an
                    // earlier end-of-list.
                    page = 1
                    requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setNoMore(false)
                    screenData()
                }
            }, 3).showAsDropDown(it)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_mcp_time).setOnClickListener {
            MaterialPopWindow(requireActivity(), Gson().fromJson(Constant.jsTime1, BookSubjectListBean::class.java),object : MaterialPopWindow.MaterialPopCallBack() {

                override fun onCallBack(id: String, name: String) {
                    time_type = id
                    requireView().findViewById<TextView>(R.id.tv_mcp_time).text = name
                    page = 1
                    requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setNoMore(false)
                    screenData()
                }
            }, 3).showAsDropDown(it)
        }

        requireView().findViewById<TextView>(R.id.tv_class_sort).setOnClickListener {
            // The label and sortType each flip on every tap, so they stay paired only as they were
            // paired at the start.
            if (requireView().findViewById<TextView>(R.id.tv_class_sort).text.toString() == "正序") {
                requireView().findViewById<TextView>(R.id.tv_class_sort).text = "倒序"
            } else {
                requireView().findViewById<TextView>(R.id.tv_class_sort).text = "正序"
            }
            sortType = if (sortType == 1) {
                2
            } else {
                1
            }


            page = 1
            requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setNoMore(false)
            screenData()
        }
    }
    fun screenData() {
        jsonScreen = JsonObject()
        jsonScreen.addProperty("time_type", time_type)
        jsonScreen.addProperty("complete_flag", "Y")
        jsonScreen.addProperty("class_guid", cid)
        jsonScreen.addProperty("sort_type", sortType)
        // A missing "from" extra throws here; "1" picks the class-test list and hides the category
        // selector, and any other value picks the homework list.
        val from = requireActivity().intent.getStringExtra("from")!!
        val url:String
        if (from == "1") {
            url = Constant.classTestStuList
            requireView().findViewById<LinearLayout>(R.id.ll_mcp_type).visibility = View.GONE
        } else {
            url = Constant.homeworkStuList
            requireView().findViewById<LinearLayout>(R.id.ll_mcp_type).visibility = View.VISIBLE
            // The category filter applies only to the homework path.
            if (type != "-1") {
                jsonScreen.addProperty("work_category_id", type)
            }
        }
        jsonScreen.addProperty("tag_guid", tagId)

        val json = JsonObject()
        // Captures the page this request asked for, so onError can tell whether page has changed
        // since.
        val askedPage = page
        // Page is sent as a number and limit as the string "10".
        json.addProperty("page", page)
        json.addProperty("limit", "10")
        json.add("where", jsonScreen)
        // The body is encrypted together with the relative url, and this call shows a "加载中" dialog
        // while it runs.
        OkHttpManagerKt.postAsync(requireActivity(), Constant.mainUrl + url, UtilEncryption.encryption(url,json,requireActivity()), object : ResultCallback<StudyHomeWorkListBean>() {
            override fun onError(request: Request, exception: Exception) {
                Log.d("cxzjcxkjzckjxz", "1")
                // Offline, the error is reported twice, so the page steps back only
                // while it is still the page asked for.
                if (page == askedPage && page > 1) page--
                requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).loadMoreComplete()
            }

            override fun onResponse(response: StudyHomeWorkListBean) {
                // The label is updated before any page check, so an empty later page still
                // refreshes the total.
                requireView().findViewById<TextView>(R.id.tv_mcp_tag).text  = tagName + "(" + response.resultData.total + ")"
                // The first response creates the adapter whatever the page. Later page-1 responses
                // replace it rather than appending, which drops earlier pages.
                if (adapter == null) {
                    adapter = HomeWorkAdapter(
                        requireActivity(),
                        response.resultData.data,
                        from,
                        cid
                    )
                    requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setAdapter(adapter)
                    // On this first build, an empty result shows the no-data view and a non-empty
                    // one hides it.
                    if (response.resultData.data.size == 0) {
                        requireView().findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
                    }
                } else {
                    if (page == 1) {
                        // An empty first page shows the no-data view over an emptied list.
                        if (response.resultData.data.size == 0) {
                            requireView().findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
                        }
                            adapter = HomeWorkAdapter(
                                requireActivity(),
                                response.resultData.data,
                                from,
                                cid
                            )
                            requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setAdapter(adapter)
                    } else {
                        // An empty later page marks the list as finished, and the early return
                        // skips loadMoreComplete.
                        if (response.resultData.data.size == 0) {
                            requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setNoMore(true)
                            return
                        }
                        // A non-empty later page is appended to the adapter already shown.
                        adapter!!.addData(response.resultData.data)
                    }
                }
                // Ends the footer's loading state once the page is in place.
                requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).loadMoreComplete()
            }
        }, "加载中")


    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads from page 1; the adapter already exists by then, so the page-1
        // branch replaces it.
        requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setNoMore(false)
        page = 1
        screenData()

    }

    override fun initData() {
        // The class id comes from the "id" extra and throws if it is absent; screenData and each
        // adapter reuse it.
        cid  = requireActivity().intent.getStringExtra("id")!!
        var json = JsonObject()
        json.addProperty("class_guid", cid)
        // The same "from" switch as screenData picks practice tags for "1" and homework tags
        // otherwise.
        val url = if (requireActivity().intent.getStringExtra("from")!! == "1") {
            Constant.getStuPractiseTags
        } else {
            Constant.getStuHomeworkTags
        }

        // Fetches tags without a dialog; the result only feeds the tag selector.
        OkHttpManagerKt.postAsyncNoDialog(requireActivity(), Constant.mainUrl + url, UtilEncryption.encryption(url,json,requireActivity()), object : ResultCallback<StuHomeworkTagsBean>() {
            override fun onError(request: Request, exception: Exception) {
                // If the tag request fails, the tag selector is hidden.
                requireView().findViewById<LinearLayout>(R.id.ll_mcp_tag).visibility = View.GONE
            }

            override fun onResponse(response: StuHomeworkTagsBean) {
                val tagOptions = BookSubjectListBean()
                val tagItems = ArrayList<BookSubjectListBean.ResultDataBean>()
                // Each tag's detail_guid and detail_name are copied into subject_id and
                // subject_name, so MaterialPopWindow can show tags in the same shape as the type
                // and time options.
                for (i in (0 until response.resultData.size)) {
                    val tagItem = BookSubjectListBean.ResultDataBean()
                    tagItem.subject_id =
                        (response.resultData[i]).detail_guid
                    tagItem.subject_name =
                        (response.resultData[i]).detail_name
                    tagItems.add(tagItem)
                }
                tagOptions.resultData = tagItems
                // With no tags the selector is hidden, though the click listener below is still
                // attached.
                if (tagOptions.resultData.size == 0) {
                    requireView().findViewById<LinearLayout>(R.id.ll_mcp_tag).visibility = View.GONE
                }
                requireView().findViewById<LinearLayout>(R.id.ll_mcp_tag).setOnClickListener {
                    MaterialPopWindow(requireActivity(), tagOptions,object : MaterialPopWindow.MaterialPopCallBack() {

                        override fun onCallBack(id: String, name: String) {
                            // The chosen tag id filters the next request, and its name shows in
                            // the label once that response arrives.
                            tagId = id
                            tagName = name
                            requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setNoMore(false)
                            page = 1
                            screenData()
                        }
                    }, 1).showAsDropDown(it)
                }
            }
        })
    }

    override fun setLayout(): Int {
        // The layout must contain every view id looked up in this fragment.
        return R.layout.activity_not_my_class_preview_fragment_new
    }
}
