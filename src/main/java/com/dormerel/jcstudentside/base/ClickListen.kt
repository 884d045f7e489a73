/*
 * Lets click handlers filter rapid taps by calling isTimeEnabled from their onClick.
 */
package com.dormerel.jcstudentside.base

import android.view.View

/**
 * Click listeners that ignore repeated taps: [StaticListener.isTimeEnabled] is true for the first
 * tap and then again once a second has passed since the last accepted one, across all listeners.
 */
class ClickListen {
    abstract class StaticListener : View.OnClickListener {
        fun isTimeEnabled(): Boolean {
            val now = System.currentTimeMillis()
            // Rejected taps leave lastClick as it was: taps at 5000, 5600 and 6000 ms are
            // accepted, rejected and accepted.
            if (now - lastClick < 1000) return false
            lastClick = now
            return true
        }

        companion object {
            private var lastClick = 0L
        }
    }
}
