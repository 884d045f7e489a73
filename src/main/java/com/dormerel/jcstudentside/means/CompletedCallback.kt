/*
 * Response handler for the file-opened click report; the response string and errors are discarded.
 */
package com.dormerel.jcstudentside.means

import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class CompletedCallback : ResultCallback<String>() {
    override fun onResponse(response: String) {

    }

    override fun onError(request: Request, exception: Exception) {

    }
}
