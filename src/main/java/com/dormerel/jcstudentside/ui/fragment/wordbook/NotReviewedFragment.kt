/*
 * Shows the entries not yet reviewed, fetched in one request for page 1 with a limit of 99 and no
 * filters in the where array. The request body is encrypted with the notReViewList path as key and
 * posted asynchronously with a loading text. The reply's resultData.data goes straight into a
 * ReviewListAdapter on rv_review. Layout and request shape match the reviewed list; only the
 * endpoint differs.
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

class NotReviewedFragment : BaseKtFragment() {


    override fun setLayout() = R.layout.fragment_review

    override fun initView() {
    }

    override fun initData() {
        val jsonArray = JsonArray()
        val jsonObject = JsonObject()

        jsonObject.addProperty("page", "1")
        jsonObject.addProperty("limit", "99")
        jsonObject.add("where", jsonArray)
        // Both activity!! reads throw if the fragment is detached when initData runs.
        OkHttpManagerKt.postAsync(
            activity!!,
            Constant.mainUrl + Constant.notReViewList,
            UtilEncryption.encryption(Constant.notReViewList, jsonObject, activity!!),
            object : ResultCallback<ReviewListBean>() {
                // A failed request leaves the list untouched.
                override fun onError(request: Request, exception: Exception) {

                }

                override fun onResponse(response: ReviewListBean) {
                    // Runs when the response arrives; does nothing once the fragment no longer
                    // has its view or activity.
                    val rootView = view ?: return
                    val hostActivity = activity ?: return
                    rootView.findViewById<RecyclerView>(R.id.rv_review).adapter =
                        ReviewListAdapter(response.resultData.data, hostActivity)
                }
            },
            "加载中"
        )
    }


}
