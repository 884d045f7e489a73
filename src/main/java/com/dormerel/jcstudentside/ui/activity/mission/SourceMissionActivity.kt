/*
 * Loads the source list for the task whose id arrives in the "guid" intent extra and shows it in a
 * RecyclerView through SourceMissionAdapter. The request body is encrypted together with the
 * endpoint name, and a loading dialog shows while the request runs. The adapter is set only on
 * success, so after a failure the list stays empty. The back button just finishes the activity.
 */
package com.dormerel.jcstudentside.ui.activity.mission

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.study.mission.SourceMissionAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.SourceTaskBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import kotlinx.android.synthetic.main.activity_source_mission.*

import okhttp3.Request

class SourceMissionActivity : BaseKtActivity() {
    override fun initView() {
        iv_source_mission_back.setOnClickListener { finish() }
    }

    override fun initData() {
        val params = JsonObject()
        params.addProperty("task_guid", intent.getStringExtra("guid"))//任务guid

        OkHttpManagerKt.postAsync(
            this, Constant.mainUrl + Constant.sourceTaskSTUList,
            UtilEncryption.encryption(Constant.sourceTaskSTUList, params, this),
            object : ResultCallback<SourceTaskBean>() {
                // Each successful response replaces any previous adapter with a new one built from
                // classTaskSource.
                override fun onResponse(response: SourceTaskBean) {
                    rv_source_mission.adapter = SourceMissionAdapter(
                        this@SourceMissionActivity,
                        response.resultData.classTaskSource
                    )
                }

                override fun onError(request: Request, exception: Exception) {

                }
            },"加载中")
    }

    override fun setLayout(): Int {
        return R.layout.activity_source_mission
    }
}
