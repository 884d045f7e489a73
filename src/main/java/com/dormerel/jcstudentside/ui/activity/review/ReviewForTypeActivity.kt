/*
 * Fetches the question-type categories from the server, shows them as a checkable list, and when
 * the start button is pressed posts the ids of the checked categories to fetch a review list. The
 * raw response string is then passed to ReviewWordsActivity under the "data" extra. Both data and
 * adapter are filled only in the fetch callback, so the start button does nothing until that
 * response has arrived. Which rows are checked is read from the adapter, while the ids come from
 * data at the same index. Both onError handlers are empty.
 */
package com.dormerel.jcstudentside.ui.activity.review

import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.review.ReviewForTypeAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.review.ReviewForTypeBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class ReviewForTypeActivity : BaseKtActivity() {
    /**
     * Server categories in display order. Index i here matches row i in the adapter, because the
     * adapter is built from this same list.
     */
    private var data: List<ReviewForTypeBean.ResultDataBean.CategoryListBean> = ArrayList()
    private lateinit var adapter: ReviewForTypeAdapter
    override fun setLayout(): Int {
        return R.layout.activity_review_for_type
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_review_type_back).setOnClickListener { finish() }
        findViewById<Button>(R.id.btn_review_start_for_type).setOnClickListener {
            // The adapter is only assigned in the initData response. A tap before then would
            // otherwise throw on the uninitialized lateinit.
            if (!::adapter.isInitialized) return@setOnClickListener
            val categoryList = JsonArray()
            // This pairs each adapter row with data at the same index. For example, if rows 0 and
            // 2 are checked, categoryList becomes [data[0].category_id, data[2].category_id].
            for ((index, b) in adapter.data.withIndex()) {
                if (b.isChecked()) {
                    categoryList.add(data[index].category_id)
                }
            }
            // No request is sent when nothing is checked.
            if (categoryList.size() != 0) {
                val params = JsonObject()
                params.add("categoryList", categoryList)
                // A fixed count of 5 is sent with every question-type request.
                params.addProperty("num", 5)
                params.addProperty("dimension_type", "question_types")
                OkHttpManagerKt.postAsync1(this, Constant.mainUrl + Constant.reviewTodayList,
                    UtilEncryption.encryption(Constant.reviewTodayList, params, this),
                    object : ResultCallback<String>() {
                        override fun onResponse(response: String) {
                            val intent =
                                Intent(this@ReviewForTypeActivity, ReviewWordsActivity::class.java)
                            intent.putExtra("data", response)
                            startActivity(intent)
                        }

                        override fun onError(request: Request, exception: Exception) {
                        }
                    }, "加载中"
                )
            }
        }
    }

    override fun initData() {
        OkHttpManagerKt.postAsync(this, Constant.mainUrl + Constant.questionTypesList,
            UtilEncryption.encryption1(Constant.questionTypesList, "js", this),
            object : ResultCallback<ReviewForTypeBean>() {
                override fun onResponse(response: ReviewForTypeBean) {
                    // Every category's isChecked is cleared before the adapter is built, so each
                    // row starts unchecked whatever the server sent.
                    data = response.resultData.categoryList
                    for (resultDataBean in data) {
                        resultDataBean.isChecked = false
                    }
                    adapter = ReviewForTypeAdapter(
                        data,
                        this@ReviewForTypeActivity
                    )
                    findViewById<RecyclerView>(R.id.rv_review_for_type).adapter = adapter

                }

                override fun onError(request: Request, exception: Exception) {
                }
            }, "加载中"
        )
    }
}
