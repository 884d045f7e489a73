/*
 * Closes an AnswerThreeActivity2 after the record post sent from its exit dialog returns. Both
 * onError and onResponse call finish, so a failed request still ends the screen.
 */
package com.dormerel.jcstudentside.jzl.activity

import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class AnswerThreeActivity2CloseCallback(activity: AnswerThreeActivity2) : ResultCallback<String> (){
    private var activity: AnswerThreeActivity2 = activity
    override fun onError(request: Request, exception: Exception) {
        activity.finish()
    }

    override fun onResponse(response: String) {
        activity.finish()

    }
}
