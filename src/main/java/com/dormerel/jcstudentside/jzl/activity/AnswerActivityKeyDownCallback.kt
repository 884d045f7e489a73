/*
 * Ends the answer page after a forced-exit request: onError and onResponse both call finish on the
 * held AnswerActivity. The internal constructor limits creation to this module.
 */
package com.dormerel.jcstudentside.jzl.activity

import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

/**
 * 简介：答题页面强制退出回调
 */

class AnswerActivityKeyDownCallback internal constructor(activity: AnswerActivity) : ResultCallback<String> () {
    private var activity: AnswerActivity = activity
    override fun onError(request: Request, exception: Exception) {
        activity.finish()
    }

    override
    fun onResponse(response: String) {
        activity.finish()
    }
}
