/*
 * Lists recommended classes. initData posts once to the recommend-class endpoint with a body from
 * UtilEncryption.encryption1, and on success sets a new RcAdapter built from resultData on the
 * RecyclerView. The error handler does nothing, so the list stays empty then.
 */
package com.dormerel.jcstudentside.level

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.level.adapter.RcAdapter
import com.dormerel.jcstudentside.level.bean.RecommendedBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class RecommendedClassActivity : BaseKtActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_recommend_class
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_rc_back).setOnClickListener { finish() }
    }

    /**
     * Runs once per activity creation, unlike LevelListActivity which loads in onResume, so
     * returning to this screen does not reload it.
     */
    override fun initData() {
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.recommendClassList, UtilEncryption.encryption1(
            Constant.recommendClassList, "js", this
        ), object : ResultCallback<RecommendedBean>(){
            override fun onError(request: Request, exception: Exception) { }

            override fun onResponse(response: RecommendedBean) {
                findViewById<RecyclerView>(R.id.rv_rc).adapter = RcAdapter(this@RecommendedClassActivity, response.resultData)
            }
        })
    }
}
