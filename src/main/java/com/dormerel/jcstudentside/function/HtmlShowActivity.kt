/*
 * Shows a titled HTML page: the title extra goes into the header, and RichText renders the content
 * extra into a TextView. RichText is cleared for this activity and recycled in onDestroy.
 */
package com.dormerel.jcstudentside.function

import android.widget.ImageView
import android.widget.TextView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.zzhoujay.richtext.RichText

class HtmlShowActivity : BaseKtActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_html_show
    }

    override fun onDestroy() {
        super.onDestroy()
        RichText.clear(this)
        RichText.recycle()
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_hs_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_hs_title).text = intent.getStringExtra("title")
    }

    override fun initData() {
        val html = intent.getStringExtra("content")!!
        RichText.fromHtml(html).into(findViewById<TextView>(R.id.tv_hs_content))
    }
}
