/*
 * Shows a title and an HTML body, both taken from the launching intent's title and content extras,
 * with a back icon that finishes the screen.
 */
package com.dormerel.jcstudentside.team

import android.widget.ImageView
import android.widget.TextView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.zzhoujay.richtext.RichText

class RichTextActivity : BaseKtActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_rich_text
    }


    override fun initView() {
        val ivTsuBack = findViewById<ImageView>(R.id.iv_tsu_back)
        ivTsuBack.setOnClickListener { finish() }
        val tvTsuTitle = findViewById<TextView>(R.id.tv_tsu_title)
        tvTsuTitle.text = intent.getStringExtra("title")
    }

    override fun initData() {
        val tvTsuContent = findViewById<TextView>(R.id.tv_tsu_content)
        val content = intent.getStringExtra("content")
        // RichText.fromHtml parses the content string as HTML and renders the result into the
        // TextView.
        RichText.fromHtml(content).into(tvTsuContent)
    }
}
