/*
 * Scans every installed package and returns true on the first exact package-name match, otherwise
 * false.
 */
package com.dormerel.jcstudentside.payLesson

import android.content.Context

object Until {
    /** Whether WeChat is installed. */
    fun isWeixinAvilible(context: Context): Boolean =
        context.packageManager.getInstalledPackages(0).any { it.packageName == "com.tencent.mm" }
}
