/*
 * Full-screen WebView that loads the URL passed in the "url" intent extra. It can also show an
 * optional "title" extra in the header. initView sets the back button and configures the
 * com.tencent.smtt WebView settings before initData loads the page. onDestroy blanks, detaches and
 * destroys the view so it is released when the screen closes.
 */
package com.dormerel.jcstudentside.ui.activity

import android.annotation.SuppressLint
import android.view.ViewGroup
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.activity_webview.*

class WebViewActivity : BaseKtActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        iv_web_back.setOnClickListener {
            finish()
        }

        wv_agreement.settings.apply {
            // LOAD_NO_CACHE makes each load go to the network, even though app cache and DOM
            // storage are enabled below.
            cacheMode = WebSettings.LOAD_NO_CACHE//缓存模式
            //是否开启缓存
            setAppCacheEnabled(true)
            domStorageEnabled = true//DOM存储API是否可用
            databaseEnabled = true
            useWideViewPort = true//是否支持viewport
            javaScriptEnabled = true//是否支援JavaScript
            setSupportZoom(true)//是否支援縮放
            supportMultipleWindows()//是否支援多窗口
            setNeedInitialFocus(true)
            loadWithOverviewMode = true
            setSupportZoom(true) //支持缩放

            builtInZoomControls = true //设置内置的缩放控件。若为false，则该WebView不可缩放
            displayZoomControls = false //隐藏原生的缩放控件
            //访问文件
            allowFileAccess = true
            setJavaScriptCanOpenWindowsAutomatically(true)
            //加载图片
            loadsImagesAutomatically = true
        }
        // Installing a WebViewClient, even an empty one, keeps link navigation inside this view
        // instead of handing it to an external browser.
        wv_agreement.webViewClient = object : WebViewClient() {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The content is blanked and the history cleared first. Then the view is removed from its
        // parent before destroy(), so a destroyed view is never left in the layout.
        if (wv_agreement != null) {
            wv_agreement.loadDataWithBaseURL(null, "", "text/html", "utf-8", null) // 清空webView内容
            wv_agreement.clearHistory()
            (wv_agreement.getParent() as ViewGroup).removeView(wv_agreement)
            wv_agreement.destroy()
        }
    }


    override fun initData() {
        // A missing "url" extra throws here, so every caller must supply it.
        val url = intent.getStringExtra("url")!!
        // With no "title" extra, the header keeps whatever text the layout defines.
        if (intent.getStringExtra("title") != null) {
            tv_web_title.text = intent.getStringExtra("title")
        }
        wv_agreement.loadUrl(url)
    }

    override fun setLayout() = R.layout.activity_webview
}
