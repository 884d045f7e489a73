/*
 * Supplies a WebViewClient whose page-finished callback does nothing.
 */
package com.dormerel.jcstudentside.ui.activity.report

import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class AnalysisWebViewClient:WebViewClient() {

    override fun onPageFinished(p0: WebView?, p1: String?) {
    }

}
