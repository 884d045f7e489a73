/*
 * WebView client whose onPageFinished only calls the base implementation, adding no behaviour of
 * its own.
 */
package com.dormerel.jcstudentside.ui.activity.errorbook

import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class ErrorBookDetailWebViewClient: WebViewClient() {
    override fun onPageFinished(p0: WebView?, p1: String?) {
        super.onPageFinished(p0, p1)

    }
}
