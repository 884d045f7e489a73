/*
 * Loads a category list from the server and shows it in a grid. initView only wires the back
 * button. initData posts a request and, when a SpokenCategoryShowBean arrives, builds an
 * OralAdapter from its resultData and attaches it to the grid.
 */
package com.dormerel.jcstudentside.ui.activity.oral

import android.widget.GridView
import android.widget.ImageView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.oral.OralAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.oral.SpokenCategoryShowBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class OralActivity :BaseKtActivity(){

    private var adapter : OralAdapter? = null

    override fun setLayout(): Int {
        return R.layout.activity_oral_show
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_oral_back).setOnClickListener {  finish() }
    }

    override fun initData() {
        // encryption1 gets the endpoint name and the fixed string "js" in place of a JSON body.
        OkHttpManagerKt.postAsync(this,
            Constant.mainUrl + Constant.spokenCategoryShow, UtilEncryption.encryption1(Constant.spokenCategoryShow, "js",this),
            object : ResultCallback<SpokenCategoryShowBean>(){
                override fun onResponse(response: SpokenCategoryShowBean) {
                    // Each reply builds a new adapter, replacing any earlier one.
                    adapter = OralAdapter(this@OralActivity, response.resultData)
                    findViewById<GridView>(R.id.gv_oral)!!.adapter=adapter
                }
                // On failure the grid stays empty.
                override fun onError(request: Request, exception: Exception) {

                }
            } ,"加载中")
    }
}
