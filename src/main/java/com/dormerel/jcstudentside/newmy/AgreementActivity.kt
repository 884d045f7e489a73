/*
 * Both extras come from the launching intent: initView shows the title and initData loads the
 * page.
 */
package com.dormerel.jcstudentside.newmy

import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity

/**
 * Shows an agreement or help page: the "title" extra over the page at the "url" extra.
 */
class AgreementActivity : BaseKtActivity() {

    override fun setLayout(): Int {
        return R.layout.activity_agreement
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_agreement_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_agreement_title).text = intent.getStringExtra("title")
    }

    override fun initData() {
        val url = intent.getStringExtra("url")
        // Without a url extra nothing is loaded and the WebView stays empty; a missing title just
        // leaves the heading blank.
        if (url != null) {
            findViewById<WebView>(R.id.wv_agreement).loadUrl(url)
        }
    }
}
