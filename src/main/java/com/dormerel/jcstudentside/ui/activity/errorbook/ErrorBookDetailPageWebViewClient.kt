/*
 * WebView client whose onPageFinished override is empty, so page-finished handling from the base
 * class is skipped.
 */
package com.dormerel.jcstudentside.ui.activity.errorbook

import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class ErrorBookDetailPageWebViewClient: WebViewClient() {
    override fun onPageFinished(p0: WebView?, p1: String?) {
    }
}
