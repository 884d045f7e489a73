/*
 * Handles the reply to the study-duration report sent when the video screen is destroyed.
 */
package com.dormerel.jcstudentside.means

import com.dormerel.jcstudentside.classPunchIn.bean.StudyDurationBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class StudyDurationCallback : ResultCallback<StudyDurationBean>() {
    override fun onResponse(response: StudyDurationBean) {
        // A toast appears only when the server marks today's check-in complete; errors stay
        // silent.
        if (response.resultData.is_complete) {
            ToastUtil.showLongToast("完成今日打卡")
        }
    }

    override fun onError(request: Request, exception: Exception) {

    }

}
