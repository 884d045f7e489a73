/*
 * Finishes an AnswerThreeActivity when the request it was handed to completes. It does so on error
 * as well as on success, so the screen closes whatever the reply.
 */
package com.dormerel.jcstudentside.jzl.activity

import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class AnswerThreeActivityFinishCallback(activity: AnswerThreeActivity) : ResultCallback<String> (){
    private var activity: AnswerThreeActivity = activity
    override fun onError(request: Request, exception: Exception) {
        activity.finish()
    }

    override fun onResponse(response: String) {
        activity.finish()

    }
}
