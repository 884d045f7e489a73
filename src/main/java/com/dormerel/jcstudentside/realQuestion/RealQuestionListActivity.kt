/*
 * Lists question categories. It reloads them from the server on every resume and builds a fresh
 * RqListNewAdapter from each response. The request body comes from UtilEncryption.encryption1 for
 * the category-list endpoint. Errors are ignored, so the list shown before stays in place.
 */
package com.dormerel.jcstudentside.realQuestion

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.realQuestion.adapter.RqListNewAdapter
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import kotlinx.android.synthetic.main.activity_real_question_list.*
import okhttp3.Request

class RealQuestionListActivity : BaseKtActivity() {


    override fun initView() {
        iv_rql_back.setOnClickListener { finish() }
    }

    override fun initData() {
    }

    override fun setLayout(): Int {
        return R.layout.activity_real_question_list
    }

    override fun onResume() {
        super.onResume()
        addData()
    }

    private fun addData() {
        OkHttpManagerKt.postAsyncNoDialog(
            this,
            Constant.mainUrl + Constant.realQuestionsCategoryList,
            UtilEncryption.encryption1(Constant.realQuestionsCategoryList, "js", this),
            object : ResultCallback<RealQuestionsCategoryListBean>() {
                override fun onResponse(response: RealQuestionsCategoryListBean) {
                    // Each response replaces the adapter outright and is never merged with an
                    // earlier load; the trailing 2 is passed to RqListNewAdapter unchanged.
                    rv_rql.adapter = RqListNewAdapter(this@RealQuestionListActivity, response.resultData, 2)
            }

            override fun onError(request: Request, exception: Exception) {
            }

            })
    }
}
