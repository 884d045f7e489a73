/*
 * Finishes an AnswerActivity once the request it was given completes. It does so on error as well
 * as on success, so the screen closes whatever the server replies.
 */
package com.dormerel.jcstudentside.jzl.activity

import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class AnswerActivityFinishCallback(activity: AnswerActivity) : ResultCallback<String> (){
    private var activity: AnswerActivity = activity
    override fun onError(request: Request, exception: Exception) {
        activity.finish()
    }

    override fun onResponse(response: String) {
        activity.finish()


    }
}
