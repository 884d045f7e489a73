/*
 * Forwards debug messages to Log.d; @JvmStatic lets Java call MyLog.d directly.
 */
package com.dormerel.jcstudentside.tool

import android.util.Log

object MyLog {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
