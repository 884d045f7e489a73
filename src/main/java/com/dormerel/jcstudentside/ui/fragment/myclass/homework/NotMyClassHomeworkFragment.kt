/*
 * Shows a paged list of one class's unfinished homework or class tests, with drop-down filters for
 * time, work type and tag plus a sort toggle. The filter choices live in the fragment's fields,
 * and every change writes one field, resets page to 1, clears the no-more state and calls
 * screenData. screenData turns those fields into a request, and its response either installs a
 * fresh adapter for a first page or appends to the current one. initData fetches the tag list that
 * feeds the tag drop-down, and onResume reloads the first page each time the fragment comes back.
 */
package com.dormerel.jcstudentside.ui.fragment.myclass.homework

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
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
import okhttp3.Request

class NotMyClassHomeworkFragment : BaseKtFragment() {

    /**
     * Stays null until the first successful response, which creates it whatever the page. After
     * that, each first-page response replaces it and later pages append to it.
     */
    private var adapter: HomeWorkAdapter? = null
    /**
     * Rebuilt from scratch on every screenData call, so a filter left at its default never carries
     * over from an earlier request.
     */
    private lateinit var jsonScreen: JsonObject
    /**
     * One-based page index. Load-more increments it before the request. Each filter change, sort
     * toggle or resume sets it back to 1.
     */
    var page = 1
    /**
     * Sent unchanged as time_type. For type, "-1" means no filter: the work_category_id key is
     * then left out of the request.
     */
    var time_type = "-1"
    var type = "-1"

    /**
     * Empty until initData copies the activity's "id" extra into it. It is sent as class_guid and
     * handed to every adapter.
     */
    private var cid = ""
    /**
     * An empty tagId is still sent as tag_guid. tagName prefixes the total count shown on the tag
     * label.
     */
    var tagId = ""
    var tagName = "全部"

    /**
     * Flips between 1 and 2 on each sort click and is sent as sort_type.
     */
    private var sortType = 1

    override fun initView() {
        requireView().findViewById<TextView>(R.id.tv_my_class_warning).setText("暂无未完成作业")
        // Only paging is driven by the list: pull-to-refresh is off, so onRefresh below is never
        // reached through a pull gesture.
        requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setPullRefreshEnabled(false)
        requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setLoadingMoreEnabled(true)
        requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setFootViewText("加载中", "已经全部加载完毕")

        requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setLoadingListener(object : XRecyclerView.LoadingListener{
            override fun onRefresh() {

            }

            // Advances the page before asking for it. If the request fails, the error callback
            // steps the page back.
            override fun onLoadMore() {
                page += 1
                screenData()
            }

        })

        // The time choices come from a JSON constant parsed into the same bean shape the popup
        // uses for tags. The id the user picks becomes time_type.
        requireView().findViewById<LinearLayout>(R.id.ll_mcp_time).setOnClickListener { view ->
            val gson = Gson()
            val bean = gson.fromJson(Constant.jsTime1, BookSubjectListBean::class.java)
            val materialPopWindow = MaterialPopWindow(this.requireActivity(), bean, object : MaterialPopWindow.MaterialPopCallBack(){
                override fun onCallBack(id: String, name: String) {
                    time_type = id
                    requireView().findViewById<TextView>(R.id.tv_mcp_time).text = name
                    page = 1
                    // Clears any earlier end-of-list state, because after a filter change the new
                    // result may have more pages.
                    requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setNoMore(false)
                    screenData()
                }

            }, 3)
            materialPopWindow.showAsDropDown(view)
        }


        requireView().findViewById<LinearLayout>(R.id.ll_mcp_type).setOnClickListener { view ->
            val gson = Gson()
            val bean = gson.fromJson(Constant.jsType, BookSubjectListBean::class.java)
            val materialPopWindow = MaterialPopWindow(this.requireActivity(), bean, object : MaterialPopWindow.MaterialPopCallBack(){
                override fun onCallBack(id: String, name: String) {
                    type = id
                    requireView().findViewById<TextView>(R.id.tv_mcp_type).text = name
                    requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setNoMore(false)
                    page = 1
                    screenData()
                }

            }, 3)
            materialPopWindow.showAsDropDown(view)
        }



        // Each click flips both the label text and sortType, so the two stay paired only as long
        // as they start out matching.
        requireView().findViewById<TextView>(R.id.tv_class_sort).setOnClickListener { view ->
            if(requireView().findViewById<TextView>(R.id.tv_class_sort).text.toString()=="正序"){
                requireView().findViewById<TextView>(R.id.tv_class_sort).text = "倒序"
            }else{
                requireView().findViewById<TextView>(R.id.tv_class_sort).text="正序"
            }

            sortType = if(sortType==1){
                2
            }else{
                1
            }
            page = 1
            requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setNoMore(false)
            screenData()


        }

    }

    /**
     * Reloads from page 1 on each resume, so the list is current again after the user returns from
     * another screen.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setNoMore(false)
        page = 1
        screenData()

    }

    /**
     * Builds the where object from the filter fields, then posts page, a limit of 10 and that
     * object to the endpoint picked by the activity's "from" extra.
     */
    fun screenData(){
        jsonScreen = JsonObject()
        jsonScreen.addProperty("time_type", time_type)
        jsonScreen.addProperty("complete_flag","N")
        jsonScreen.addProperty("class_guid", cid)
        jsonScreen.addProperty("sort_type", sortType)
        val url:String
        // The activity must carry a "from" extra. The !! throws if it is absent.
        val from = requireActivity().getIntent().getStringExtra("from")!!
        // "1" lists class tests, anything else lists homework
        if(from == "1"){
            url = Constant.classTestStuList
            // The work-type filter is hidden for class tests and shown for homework. Its value is
            // only sent on the homework path.
            requireView().findViewById<LinearLayout>(R.id.ll_mcp_type).setVisibility(View.GONE)
        }else{
            url = Constant.homeworkStuList
            requireView().findViewById<LinearLayout>(R.id.ll_mcp_type).setVisibility(View.VISIBLE)
            if(type != "-1"){
                jsonScreen.addProperty("work_category_id", type)
            }
        }

        jsonScreen.addProperty("tag_guid", tagId)

        val data = JsonObject()
        // Saves the page this request was made for, so that the error callback compares against it
        // rather than against a page that may have changed since.
        val askedPage = page
        data.addProperty("page", page)
        data.addProperty("limit", "10")
        data.add("where", jsonScreen)
        // Unlike the tag request in initData, this call passes a loading text and uses postAsync
        // instead of postAsyncNoDialog.
        OkHttpManagerKt.postAsync(this.requireActivity(), Constant.mainUrl+url, UtilEncryption.encryption(url, data, requireActivity()), object : ResultCallback<StudyHomeWorkListBean>() {
            override fun onError(request: Request, e: Exception) {
                Log.d("cxzjcxkjzckjxz", "1")
                // Offline, the error is reported twice, so the page steps back only
                // while it is still the page asked for.
                if (page == askedPage && page > 1) page--
                requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).loadMoreComplete()
                Toast.makeText(requireActivity(), "加载失败", Toast.LENGTH_SHORT).show()
            }

            @SuppressLint("SetTextI18n")
            override fun onResponse(response: StudyHomeWorkListBean) {
                // For example, tagName "X" with a total of 23 shows as "X(23)". The label is
                // rewritten on every response, so a new tag name appears here only once its data
                // arrives.
                requireView().findViewById<TextView>(R.id.tv_mcp_tag).text = "$tagName(${response.resultData.getTotal()})"
                // Covers the first response of the fragment's life. Its empty view is set the same
                // way as the page-1 branch below.
                if (adapter == null) {
                    adapter = HomeWorkAdapter(requireActivity(), response.resultData.getData(), from, cid)
                    requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setAdapter(adapter)

                    if (response.resultData.getData().size == 0 ){
                        requireView().findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.VISIBLE
                    }else{
                        requireView().findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
                    }

                } else {
                    // A first page always swaps in a new adapter, and shows the empty view when
                    // it has no results.
                    if (page == 1) {
                        if(response.resultData.getData().size == 0 ){
                            requireView().findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.VISIBLE
                        }else{
                            requireView().findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
                        }
                        adapter = HomeWorkAdapter(requireActivity(), response.resultData.getData(), from, cid)
                        requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setAdapter(adapter)
                    } else {
                        // An empty later page marks the end of the list and returns early, which
                        // skips the loadMoreComplete call at the bottom. The page counter keeps
                        // its incremented value.
                        if(response.resultData.getData().size == 0 ){
                            requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setNoMore(true)
                            return
                        }else{
                            // Appends to the existing adapter, so earlier pages stay on screen.
                            adapter!!.addData(response.resultData.getData())
                        }

                    }
                }
                requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).loadMoreComplete()
            }
        }, "加载中")
    }

    /**
     * Reads the class id, then asks the tag endpoint for this list kind and turns its answer into
     * the tag drop-down.
     */
    override fun initData() {
        cid = requireActivity().getIntent().getStringExtra("id")!!
        val data = JsonObject()
        data.addProperty("class_guid",cid)

        val url:String
        // Uses the same "from" test as screenData: "1" fetches the practise tags, anything else
        // the homework tags.
        if(requireActivity().getIntent().getStringExtra("from")!! == "1"){
            url = Constant.getStuPractiseTags
        }else{
            url = Constant.getStuHomeworkTags
        }

        OkHttpManagerKt.postAsyncNoDialog(this.requireActivity(), Constant.mainUrl+url, UtilEncryption.encryption(url, data, requireActivity()), object : ResultCallback<StuHomeworkTagsBean>() {
            override fun onError(request: Request, e: Exception) {
                // If the tags fail to load, the tag filter is hidden and tagId stays empty.
                requireView().findViewById<LinearLayout>(R.id.ll_mcp_tag).visibility = View.GONE
            }

            override fun onResponse(response: StuHomeworkTagsBean) {
                val bean = BookSubjectListBean()
                val list = mutableListOf<BookSubjectListBean.ResultDataBean>()
                // Copies each tag's detail_guid and detail_name into subject_id and subject_name,
                // so the popup can show tags with the same bean it uses for time and type.
                for(i in 0 until response.resultData.size){
                    val subjectBean = BookSubjectListBean.ResultDataBean()
                    subjectBean.subject_id = response.resultData[i].detail_guid
                    subjectBean.subject_name = response.resultData[i].detail_name
                    list.add(subjectBean)
                }

                bean.resultData = list


                // With no tags the selector is hidden, but the click listener below is still
                // attached.
                if(bean.resultData.size == 0){
                    requireView().findViewById<LinearLayout>(R.id.ll_mcp_tag).visibility = View.GONE
                }

                requireView().findViewById<LinearLayout>(R.id.ll_mcp_tag).setOnClickListener { view ->
                    val materialPopWindow = MaterialPopWindow(this@NotMyClassHomeworkFragment.requireActivity(), bean, object : MaterialPopWindow.MaterialPopCallBack(){
                        override fun onCallBack(id: String, name: String) {
                            // Stores both the id and the name: the id filters the next request and
                            // the name labels its count.
                            tagId = id
                            tagName = name
                            requireView().findViewById<XRecyclerView>(R.id.rv_not_my_class_preview).setNoMore(false)
                            page = 1
                            screenData()
                        }

                    }, 1)
                    materialPopWindow.showAsDropDown(view)
                }


            }
        })
    }

    override fun setLayout(): Int {
        return R.layout.activity_not_my_class_preview_fragment_new
    }
}
