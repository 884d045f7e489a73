/*
 * When the adapter reports a choice index, stores it in the activity's useChoose. It then releases
 * and nulls any current player before calling addData to rebuild the content for that choice.
 */
package com.dormerel.jcstudentside.ui.activity.errorbook

import com.dormerel.jcstudentside.adapter.errorbook.ErrorBookDetailHAdapter

class ErrorBookDetailUseChooseCallBack(
    private val activity: ErrorBookDetailActivity
) : ErrorBookDetailHAdapter.ErrorBookDetailHCallBack() {
    override fun call(i: Int) {
        activity.useChoose = i
        if (activity.player != null) {
            activity.player!!.release()
            activity.player = null
        }
        activity.addData()
    }
}
