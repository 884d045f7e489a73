/*
 * Same sequence as its sibling callback: record the chosen index in useChoose, release and clear
 * any active player, then reload through addData.
 */
package com.dormerel.jcstudentside.ui.activity.errorbook

import com.dormerel.jcstudentside.adapter.errorbook.ErrorBookDetailHAdapter

class ErrorBookDetailUseChooseCallBackTwo(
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
