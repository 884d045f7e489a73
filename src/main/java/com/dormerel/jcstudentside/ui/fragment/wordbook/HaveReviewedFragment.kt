/*
 * Loads the first page of up to 99 reviewed entries from the server and lists them. initData
 * builds a JSON body with page and limit as strings and an empty where array, encrypts it with
 * UtilEncryption keyed by the endpoint path, and sends it through OkHttpManagerKt.postAsync with a
 * loading text. The callback then puts a ReviewListAdapter on the rv_review RecyclerView.
 */
package com.dormerel.jcstudentside.ui.fragment.wordbook

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.review.ReviewListAdapter
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.review.ReviewListBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class HaveReviewedFragment : BaseKtFragment() {


    override fun setLayout() = R.layout.fragment_review

    override fun initView() {

    }

    override fun initData() {
        val jsonArray = JsonArray()
        val jsonObject = JsonObject()

        jsonObject.addProperty("page", "1")
        jsonObject.addProperty("limit", "99")
        jsonObject.add("where", jsonArray)
        // activity!! throws if the fragment is not attached, so initData must run only while it
        // is.
        OkHttpManagerKt.postAsync(
            activity!!,
            Constant.mainUrl + Constant.haveReViewList,
            UtilEncryption.encryption(Constant.haveReViewList, jsonObject, activity!!),
            object : ResultCallback<ReviewListBean>() {
                // Failures are silent, and the list simply stays as it was.
                override fun onError(request: Request, exception: Exception) {

                }

                override fun onResponse(response: ReviewListBean) {
                    // Runs when the response arrives; does nothing if the fragment no longer has
                    // its view or activity.
                    val rootView = view ?: return
                    val act = activity ?: return
                    rootView.findViewById<RecyclerView>(R.id.rv_review).adapter =
                        ReviewListAdapter(response.resultData.data, act)
                }
            },
            "加载中"
        )
    }

}
