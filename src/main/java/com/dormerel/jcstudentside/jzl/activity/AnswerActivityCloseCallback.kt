/*
 * Closes an AnswerActivity after the record post sent from its exit dialog returns. Both the error
 * path and the success path call finish, so a failed request still ends the screen.
 */
package com.dormerel.jcstudentside.jzl.activity

import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class AnswerActivityCloseCallback(activity: AnswerActivity) : ResultCallback<String> (){
    private var activity: AnswerActivity = activity
    override fun onError(request: Request, exception: Exception) {
        activity.finish()
    }

    override fun onResponse(response: String) {
        activity.finish()

    }
}
