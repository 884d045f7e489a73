/*
 * Screen that shows an intensive-practice category list. initView makes the back icon finish the
 * activity. initData posts a request for the categories without a progress dialog. On a response,
 * it sets rv_sprint's adapter to an RqListNewAdapter over the returned resultData.
 */
package com.dormerel.jcstudentside.sprint

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.realQuestion.RealQuestionsCategoryListBean
import com.dormerel.jcstudentside.realQuestion.adapter.RqListNewAdapter
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class SprintActivity : BaseKtActivity() {

    override fun initView() {
        findViewById<ImageView>(R.id.iv_sprint_back).setOnClickListener { finish() }

    }

    /**
     * The URL joins mainUrl with the endpoint path, and encryption1 builds the posted content from
     * that same path, "js" and this activity.
     */
    private fun addData() {
        OkHttpManagerKt.postAsyncNoDialog(
            this, Constant.mainUrl + Constant.intensivePracticeCategoryList,
            UtilEncryption.encryption1(Constant.intensivePracticeCategoryList, "js", this),
            object : ResultCallback<RealQuestionsCategoryListBean>() {
                override fun onResponse(response: RealQuestionsCategoryListBean) {
                    // The list is looked up on each response and given a new adapter, which
                    // replaces any earlier one, over response.resultData.
                    findViewById<RecyclerView>(R.id.rv_sprint).adapter = RqListNewAdapter(this@SprintActivity,response.resultData,1)

                }

                override fun onError(request: Request, exception: Exception) {
                }
            })
    }

    override fun initData() {
       addData()
    }

    override fun setLayout(): Int {
        return R.layout.activity_sprint
    }
}
