/*
 * Response handler for the like toggle request; success and failure are both ignored, leaving the
 * locally updated count.
 */
package com.dormerel.jcstudentside.means

import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class ClickLikeCallback : ResultCallback<MainBean>() {
    override fun onResponse(response: MainBean) {

    }

    override fun onError(request: Request, exception: Exception) {

    }

}
