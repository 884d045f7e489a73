/*
 * Closes an AnswerThreeActivity once the exit-dialog record post returns. Both the error path and
 * the success path call finish, so a failed request still ends the screen.
 */
package com.dormerel.jcstudentside.jzl.activity

import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class AnswerThreeActivityCloseCallback(activity: AnswerThreeActivity) : ResultCallback<String> (){
    private var activity: AnswerThreeActivity = activity
    override fun onError(request: Request, exception: Exception) {
        activity.finish()
    }

    override fun onResponse(response: String) {
        activity.finish()

    }
}
