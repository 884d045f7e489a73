/*
 * Throttles each listener instance on its own. onClick passes a click on only if more than 1000 ms
 * have passed since the last click it passed, and the first click always passes because
 * lastClickTime starts at 0.
 */
package com.dormerel.jcstudentside.tool

import android.view.View

/**
 * A click listener that ignores a second click within one second of the last one handled.
 */
abstract class NoDoubleClickListener : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > 1000) {
            lastClickTime = now
            onNoDoubleClick(v)
        }
    }

    abstract fun onNoDoubleClick(v: View)
}
