/*
 * Shows the VIP service agreement in a WebView: initView wires the back button and title, then
 * initData posts a request for the system addresses and loads the agreement address from the
 * answer.
 */
package com.dormerel.jcstudentside.vip

import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.vip.model.SystemUrlBean
import okhttp3.Request

/**
 * The VIP service agreement: the page at the vip_protocol address of getSystemUrl.
 */
class ProtocolActivity : BaseKtActivity() {

    override fun setLayout(): Int = R.layout.activity_agreement

    override fun initView() {
        // Back only closes this screen.
        findViewById<ImageView>(R.id.iv_agreement_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_agreement_title).text = "会员服务协议"
    }

    override fun initData() {
        // No waiting dialog is shown; the body comes from UtilEncryption.encryption1 given the
        // endpoint name, "js" and this activity.
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.getSystemUrl,
            UtilEncryption.encryption1(Constant.getSystemUrl, "js", this),
            object : ResultCallback<SystemUrlBean>() {
                override fun onResponse(response: SystemUrlBean) {
                    // The WebView is looked up only when the answer arrives, after the layout from
                    // setLayout is in place.
                    findViewById<WebView>(R.id.wv_agreement).loadUrl(response.resultData.protocol.vip_protocol)
                }

                // A failed request is ignored, so the WebView stays blank and the user is told
                // nothing.
                override fun onError(request: Request, exception: Exception) {}
            })
    }
}
