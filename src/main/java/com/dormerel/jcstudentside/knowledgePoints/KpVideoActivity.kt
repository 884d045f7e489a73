/*
 * Lists the learning resources for one knowledge-point detail, whose guid arrives as the
 * "detail_guid" intent extra. initData sends that guid once as an encrypted request. On the reply
 * it either shows the no-data frame or fills the list through KpvAdapter.
 */
package com.dormerel.jcstudentside.knowledgePoints

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.knowledgePoints.adapter.KpvAdapter
import com.dormerel.jcstudentside.knowledgePoints.bean.KpvBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class KpVideoActivity : BaseKtActivity() {
    override fun initView() {
        findViewById<ImageView>(R.id.iv_kpv_back).setOnClickListener {  finish()}
    }

    override fun initData() {
        val map = JsonObject()
        // Whatever the "detail_guid" extra holds is sent as-is, and nothing on this screen changes
        // it afterwards.
        map.addProperty("detail_guid", intent.getStringExtra("detail_guid"))
        OkHttpManagerKt.postAsync(
            this,
            Constant.mainUrl + Constant.knowledgeSourceList,
            UtilEncryption.encryption(Constant.knowledgeSourceList,map,this),
            object : ResultCallback<KpvBean>() {
                override fun onResponse(response: KpvBean) {
                    // When the list is empty, no adapter is attached, so the RecyclerView stays
                    // empty behind the no-data frame.
                    if (response.resultData.sourceList.size == 0) {
                        findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.VISIBLE
                    } else {
                        findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
                        // The last argument 1 is passed straight to KpvAdapter, with this activity
                        // as its context.
                        findViewById<RecyclerView>(R.id.rv_means_frag).adapter = KpvAdapter(
                            response.resultData.sourceList,
                            this@KpVideoActivity,
                            1
                        )
                    }
                }

                // Failures are ignored, and neither the no-data frame nor the list is changed.
                override fun onError(request: Request, exception: Exception) {}
            })
    }

    override fun setLayout(): Int {
        return R.layout.activity_kp_video
    }
}
