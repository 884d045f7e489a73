/*
 * Receives the result of the viewed-progress record and ignores it.
 */
package com.dormerel.jcstudentside.means

import com.dormerel.jcstudentside.base.MyApplication

class RecordVideoCallback : MyApplication.MainCallBack() {
    override fun callback(isSuccess: Boolean) {

    }

}
