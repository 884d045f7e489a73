/*
 * Launches activity T from a Context after the caller's block configures the Intent.
 */
package com.dormerel.jcstudentside.live

import android.content.Context
import android.content.Intent

/**
 * 启动Activity
 */
inline fun <reified T> startActivity(context: Context, block: Intent.() -> Unit = {}) {
    val intent = Intent(context, T::class.java)
    intent.block()
    context.startActivity(intent)
}
