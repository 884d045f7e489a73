/*
 * Shows a list fetched once from the sceneList endpoint, with a back button and a settings button
 * that opens PersonalizationActivity. initView wires the two buttons and turns off the list's
 * paging gestures. initData posts an encrypted request for page 1 and, on success, hands the
 * response's data list to a LanguageLabListAdapter bound to the same XRecyclerView.
 */
package com.dormerel.jcstudentside.languageLab

import android.content.Intent
import android.widget.ImageView
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.languageLab.adapter.LanguageLabListAdapter
import com.dormerel.jcstudentside.languageLab.bean.LanguageLabListBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class LanguageLabListActivity : BaseKtActivity() {
    override fun initView() {
        findViewById<ImageView>(R.id.iv_ll_back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.iv_ll_set).setOnClickListener {
            startActivity(Intent(this, PersonalizationActivity::class.java))
        }
        // Pull-to-refresh and load-more are both off because initData asks for one page of up to
        // 80 items only and never requests more.
        findViewById<XRecyclerView>(R.id.xrv_ll).setPullRefreshEnabled(false)
        findViewById<XRecyclerView>(R.id.xrv_ll).setLoadingMoreEnabled(false)
    }

    override fun initData() {
        val jsonObject = JsonObject()
        // Only page 1 is ever requested, so any entries past the 80th are never shown.
        jsonObject.addProperty("page", 1)
        jsonObject.addProperty("limit", 80)
        // The body is built by UtilEncryption from the endpoint name plus the JSON parameters, so
        // both pieces must match what the server expects for sceneList.
        OkHttpManagerKt.postAsync(this, "${Constant.mainUrl}${Constant.sceneList}", UtilEncryption.encryption(Constant.sceneList, jsonObject, this), object :
            ResultCallback<LanguageLabListBean>() {
            override fun onError(request: Request, exception: Exception) {

            }

            override fun onResponse(response: LanguageLabListBean) {
                // The adapter is created and attached only once the response arrives, so until
                // then the list has no adapter and shows nothing.
                findViewById<XRecyclerView>(R.id.xrv_ll).setAdapter(LanguageLabListAdapter(this@LanguageLabListActivity, response.resultData.data))
            }

        })
    }

    override fun setLayout(): Int {
        return R.layout.activity_language_lab
    }
}
