/*
 * Lists free downloadable resources. initData issues a GET to the free_resource_list path under
 * Constant.url2, and on success it sets a new InformationRecyclerAdapter, built from the reply's
 * getRv(), on the RecyclerView. The back icon finishes the activity.
 */
package com.dormerel.jcstudentside.ui.activity.information

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.information.InformationRecyclerAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.InformationBean
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class InformationCollectionActivity : BaseKtActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_information_collection
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_information_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // The trailing "加载中" text is handed to getAsync along with the callback; a failed request
        // is ignored, so the RecyclerView keeps no adapter and shows nothing.
        OkHttpManagerKt.getAsync(this,Constant.url2+"download/free_resource_list",object :ResultCallback<InformationBean>(){
            override fun onResponse(response: InformationBean) {
                findViewById<RecyclerView>(R.id.rv_information_collection).adapter=InformationRecyclerAdapter(this@InformationCollectionActivity,response.getRv())

            }

            override fun onError(request: Request, exception: Exception) {

            }

        },"加载中")


    }
}
