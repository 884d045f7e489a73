/*
 * Shows the study-mode settings list, which needs two server responses. initData first fetches
 * every training mode, and once that succeeds it fetches the user's current mode. StudySetAdapter
 * is built only when both responses are in, so it can mark the user's mode among all modes. If
 * either request fails, the list stays empty.
 */
package com.dormerel.jcstudentside.exerciseTraining

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.exerciseTraining.adapter.StudySetAdapter
import com.dormerel.jcstudentside.exerciseTraining.bean.StudySetBean
import com.dormerel.jcstudentside.exerciseTraining.bean.UserTrainingModeBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import kotlinx.android.synthetic.main.activity_study_set.*
import okhttp3.Request

class StudySetActivity : BaseKtActivity() {

    override fun initView() {
        iv_ss_back.setOnClickListener { finish() }
    }


    override fun setLayout(): Int = R.layout.activity_study_set

    override fun initData() {
        OkHttpManagerKt.postAsyncNoDialog(this,
            Constant.mainUrl + Constant.getAllTrainingMode,
            UtilEncryption.encryption1(Constant.getAllTrainingMode, "js", this),
            object : ResultCallback<StudySetBean>() {
                override fun onResponse(response: StudySetBean) {
                    // The second request starts inside the first one's success callback, so the
                    // two run one after the other. The outer response is captured here for use in
                    // the inner callback.
                    OkHttpManagerKt.postAsyncNoDialog(this@StudySetActivity,
                        Constant.mainUrl + Constant.getUserTrainingMode,
                        UtilEncryption.encryption1(Constant.getUserTrainingMode, "js", this@StudySetActivity),
                        object : ResultCallback<UserTrainingModeBean>() {
                            override fun onResponse(response1: UserTrainingModeBean) {
                                // Takes the full list from the outer response and the selected
                                // mode from the inner response1, which is why the two are named
                                // differently.
                                rv_ss.adapter = StudySetAdapter(
                                    this@StudySetActivity, response.resultData, response1.resultData.mode
                                )
                            }

                            override fun onError(request: Request, exception: Exception) {
                            }
                        })
                }

                override fun onError(request: Request, exception: Exception) {
                }
            })
    }
}
