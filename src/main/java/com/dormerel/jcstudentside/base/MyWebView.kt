/*
 * Reports the content height through either of two callback types.
 */
package com.dormerel.jcstudentside.base

import android.content.Context
import com.tencent.smtt.sdk.WebView

/**
 * A web view that tells its callback the height of its content (in pixels) whenever that height changes.
 */
class MyWebView private constructor(context: Context, private val onHeight: (Int) -> Unit) : WebView(context) {
    private var lastHeight = 0

    /**
     * Both public constructors adapt their own callback type into the single lambda that the
     * private constructor stores.
     */
    constructor(context: Context, callBack: CallBackHeight) : this(context, { callBack.onCallBack(it) })
    constructor(context: Context, callBack: CallBackHeight1) : this(context, { callBack.onCallBack(it) })

    init {
        viewTreeObserver.addOnGlobalLayoutListener {
            // contentHeight is multiplied by the current scale; for example 800 at scale 2.0 gives
            // 1600 pixels.
            val height = (contentHeight * scale).toInt()
            // Layout passes fire often, so comparing with lastHeight reports each height only
            // once, and a height of zero is never reported.
            if (height > 0 && height != lastHeight) {
                lastHeight = height
                onHeight(height)
            }
        }
    }

    abstract class CallBackHeight {
        abstract fun onCallBack(height: Int)
    }

    abstract class CallBackHeight1 {
        abstract fun onCallBack(height1: Int)
    }
}
