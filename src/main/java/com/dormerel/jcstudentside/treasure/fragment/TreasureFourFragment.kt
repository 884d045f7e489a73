/*
 * Shows a paged list of albums, 20 per request, that can be filtered by subject through a
 * drop-down. initView ties pull-to-refresh and load-more to the shared page counter, and both then
 * call addData. initData fetches the subject list once to build the selector popup and also starts
 * the first album load. The fields page and subjectId are read by addData when it is called, so
 * any caller must set them first. The list adapter is rebuilt when page 1 comes back and appended
 * to for later pages.
 */
package com.dormerel.jcstudentside.treasure.fragment

import android.view.View
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.special.bean.BookSubjectListBean
import com.dormerel.jcstudentside.special.pop.MaterialPopWindow
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.treasure.adapter.TreasureListAdapter
import com.dormerel.jcstudentside.treasure.bean.AlbumListBean
import com.dormerel.jcstudentside.treasure.bean.SubjectBean
import kotlinx.android.synthetic.main.fragment_treasure_four.*
import okhttp3.Request

class TreasureFourFragment : BaseKtFragment() {
    override fun setLayout(): Int = R.layout.fragment_treasure_four
    private var adapter: TreasureListAdapter? = null

    /**
     * One-based page number: refresh and a subject choice reset it to 1, load-more raises it
     * before the request, and onError may step it back.
     */
    var page = 1
    /**
     * Sent as where.subject_id; the initial "0" equals the id of the first popup entry built in
     * initData.
     */
    var subjectId = "0"

    override fun initView() {
        xrv_t_two.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                page = 1
                addData()
            }

            override fun onLoadMore() {
                page += 1
                addData()
            }
        })
    }

    /**
     * Builds the body {page, limit: 20, where: {public_type: 2, subject_id}}, encrypts it with
     * UtilEncryption under the albumList key, and posts it without a progress dialog.
     */
    fun addData() {
        val params1 = JsonObject()
        params1.addProperty("page", page)
        // Keeps the page this request asked for, because page may change again before the callback
        // runs.
        val askedPage = page
        params1.addProperty("limit", 20)
        val params2 = JsonObject()
        params2.addProperty("public_type", 2)
        params2.addProperty("subject_id", subjectId)
        params1.add("where", params2)
        OkHttpManagerKt.postAsyncNoDialog(
                activity!!,
                Constant.mainUrl + Constant.albumList,
                UtilEncryption.encryption(Constant.albumList, params1, activity!!),
                object : ResultCallback<AlbumListBean>() {
                    override fun onResponse(response: AlbumListBean) {
                        // The branches are checked in order: the first response ever creates the
                        // adapter, a page-1 response replaces it so old rows are dropped, and any
                        // other page is appended. For example, load-more from page 2 asks for page
                        // 3 and adds its rows under the 40 already shown.
                        when {
                            adapter == null -> {
                                adapter = TreasureListAdapter(activity!!, response.resultData.data)
                                xrv_t_two.adapter = adapter
                            }
                            // This reads page as it is when the response arrives, not askedPage.
                            page == 1 -> {
                                adapter = TreasureListAdapter(activity!!, response.resultData.data)
                                xrv_t_two.adapter = adapter
                            }
                            else -> {
                                adapter!!.addData(response.resultData.data)
                            }
                        }
                        // Both are called because the same response may end either a load-more or
                        // a refresh spinner.
                        xrv_t_two.loadMoreComplete()
                        xrv_t_two.refreshComplete()
                    }

                    override fun onError(request: Request, exception: Exception) {
                        // A failed load-more gives its page back, so the next attempt asks for it again.
                        // Offline, the error is reported twice, so the page steps back only
                        // while it is still the page asked for.
                        if (page == askedPage && page > 1) page -= 1
                        // The page fix above still runs when the fragment's view is gone, but the
                        // synthetic view lookups below need that view, so they are skipped.
                        if (view == null) return
                        xrv_t_two.loadMoreComplete()
                        xrv_t_two.refreshComplete()
                    }
                }
        )
    }

    override fun initData() {
        val params1 = JsonObject()
        params1.addProperty("public_type", "2")
        OkHttpManagerKt.postAsyncNoDialog(
                activity!!,
                Constant.mainUrl + Constant.getBookSubjectList,
                UtilEncryption.encryption(Constant.getBookSubjectList, params1, activity!!),
                object : ResultCallback<SubjectBean>() {
                    override fun onError(request: Request, exception: Exception) {
                        // If the subjects cannot be loaded, the selector is hidden and the list
                        // stays unfiltered.
                        ll_subject.visibility = View.GONE
                    }

                    override fun onResponse(response: SubjectBean) {
                        val resultBean = BookSubjectListBean()
                        val mData = ArrayList<BookSubjectListBean.ResultDataBean>()

                        //初始化全部
                        val allBean = BookSubjectListBean.ResultDataBean()
                        // Id "0" is the same value subjectId starts with, so the unfiltered state
                        // matches this entry.
                        allBean.subject_id = "0"
                        allBean.subject_name = "全部"
                        mData.add(allBean)

                        // Copies each subject's id and name into the bean type the popup takes,
                        // after the leading all-subjects entry.
                        for (i in 0 until response.resultData.size) {
                            val bean = BookSubjectListBean.ResultDataBean()
                            bean.subject_id = response.resultData[i].subject_id
                            bean.subject_name = response.resultData[i].subject_name
                            mData.add(bean)
                        }
                        resultBean.resultData = mData
                        if (resultBean.resultData.size == 0) {
                            ll_subject.visibility = View.GONE
                        }
                        // The listener is set only once subjects arrive. Each tap opens a new
                        // popup under the tapped view.
                        ll_subject.setOnClickListener {
                            MaterialPopWindow(
                                    activity!!,
                                    resultBean,
                                    object : MaterialPopWindow.MaterialPopCallBack() {
                                        // Stores the choice, shows its name, and resets page to 1
                                        // so that the response replaces the list instead of adding
                                        // to it.
                                        override fun onCallBack(id: String, name: String) {
                                            subjectId = id
                                            tv_tf_subject.text = name
                                            page = 1
                                            addData()
                                        }
                                    },
                                    1
                            ).showAsDropDown(it)
                        }
                    }
                }
        )
        // This runs right after the subject request is sent, without waiting for it, so the first
        // album page uses subjectId "0".
        addData()
    }
}
