/*
 * Groups several helpers in one singleton: dp-to-pixel conversion, loading rich text into a
 * WebView and sizing it to the page, toast display, pixel comparison of two bitmaps and reading
 * the app version name. addWebView adds the text after a fixed viewport and image stylesheet and
 * loads the result. When the page finishes it waits half a second, asks the page for its body
 * height and applies that height to the view. similarity resets two counters kept on the object
 * and passes their totals to myPercent.
 */
package com.dormerel.jcstudentside.tool

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.CountDownTimer
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.hjq.toast.ToastUtils
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.text.DecimalFormat

/**
 * description：Toast工具类
 */
object ToastUtil {

    private var toast: Toast? = null

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 24dp at density
        // 2.75 gives 66.0 + 0.5 = 66.5, which becomes 66.
        return (dpValue * scale + 0.5f).toInt()
    }

    //自适应网页宽
    private const val css = "<meta name='viewport' content='width=device-width, " +
            "initial-scale=1.0, maximum-scale=1.0, user-scalable=0'>" +
            "<meta name='apple-mobile-web-app-capable' content='yes'>" +
            "<meta name='apple-mobile-web-app-status-bar-style' content='black'>" +
            "<meta name='format-detection' content='telephone=no'>" +
            "<style type='text/css'>img{width:100%;height:auto}</style>"

    @SuppressLint("SetJavaScriptEnabled", "NewApi")
    fun addWebView(web: WebView, richText: String, activity: AppCompatActivity) {
        var html = css
        // Text that already contains <h1>, <p> or &amp is used as it is. Any other text is wrapped
        // in one paragraph, so "hello" becomes "<p>hello</p>" after the stylesheet.
        html += if (richText.contains("<h1>") || richText.contains("<p>") || richText.contains("&amp")) {
            richText
        } else {
            "<p>$richText</p>"
        }
        val webSettings = web.settings
        webSettings.setAppCacheEnabled(false) // 缓存
        webSettings.domStorageEnabled = false // DOM存储
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        // 设置此属性，可任意比例缩放(大视图模式)
        webSettings.loadWithOverviewMode = true
        // 设置是否使用其视图模式。如果页面含有viewport 标签,那么使用页面指定的视图模式,
        // 如果页面没有指定任何视图模式或是 WebView不支持视图模式，使用双击的控制来设置视图大小。
        webSettings.useWideViewPort = true // 设置此属性，可任意比例缩放
        webSettings.builtInZoomControls = true//设置是否支持内置的缩放控件
        webSettings.setSupportZoom(false)//是否触摸缩放
        // Exposes this singleton to page scripts under the name App. Scripts can run because
        // JavaScript is enabled on the next line.
        web.addJavascriptInterface(this, "App")
        webSettings.javaScriptEnabled = true
        web.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        web.webViewClient = (object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Delays the measurement by 500 ms after onPageFinished. onTick is empty, so only
                // onFinish does any work.
                object : CountDownTimer(500L, 500L) {
                    override fun onTick(millisUntilFinished: Long) {

                    }

                    override fun onFinish() {
                        // The script result comes back as a string such as 812.5, which is parsed
                        // as a double and truncated to a height of 812. The width is
                        // SharedPreferencesUtils.getWidthPixels minus 24dp. Both values take
                        // effect only when layoutParams is reassigned.
                        web.evaluateJavascript("document.body.getBoundingClientRect().height") {
                            val layoutParams = web.layoutParams
                            layoutParams.width =
                                SharedPreferencesUtils.getWidthPixels(activity) - dip2px(
                                    activity,
                                    24f
                                )
                            Log.d("cxzckxkzcxzc", it.toString())
                            layoutParams.height = it.toDouble().toInt()
                            web.layoutParams = layoutParams
                        }
                    }
                }
                    .start()
            }
        })
    }


    /**
     * 显示Toast
     */
    fun showShortToast(msg: String?) {
        // All five show methods make the same ToastUtils.show call, so the short, long, center and
        // top variants all display the same way.
        ToastUtils.show(msg)
    }

    /**
     * 显示Toast
     */
    fun showShortToastCenter(msg: String?) {
        ToastUtils.show(msg)
    }

    /**
     * 显示Toast
     */
    fun showShortToastTop(msg: String?) {
        ToastUtils.show(msg)
    }

    /**
     * 显示Toast
     */
    fun showLongToast(msg: String?) {
        ToastUtils.show(msg)
    }

    /**
     * 显示Toast
     */
    fun showLongToastCenter(msg: String?) {
        ToastUtils.show(msg)
    }

    //通过比较两张图片的相同与不相同的像素，做个百分比
    /*
    * parm bitmap 图片一
    * parm viewBt 图片二
    * */
    private var samePixels = 0
    private var differentPixels = 0
    /**
     * Pixels are compared by index in each bitmap's row-major array, and only up to the length of
     * the smaller array, so extra pixels in the larger bitmap are never counted. The counters are
     * reset first because they live on the singleton between calls.
     */
    fun similarity(bitmap: Bitmap, viewBt: Bitmap): String {
        samePixels = 0
        differentPixels = 0
        val oneP = IntArray(bitmap.width * bitmap.height)
        val twoP = IntArray(viewBt.width * viewBt.height)
        bitmap.getPixels(oneP, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        viewBt.getPixels(twoP, 0, viewBt.width, 0, 0, viewBt.width, viewBt.height)


        if (oneP.size >= twoP.size) {
            for (p in twoP.indices) {
                if (oneP[p] == twoP[p]) {
                    samePixels++
                } else {
                    differentPixels++
                }
            }
        } else {
            for (p in oneP.indices) {
                if (oneP[p] == twoP[p]) {
                    samePixels++
                } else {
                    differentPixels++
                }
            }
        }

        // For 3 matching pixels out of 4 compared, this returns 相似度为：75.00%.
        return "相似度为：" + myPercent(samePixels, samePixels + differentPixels)
    }

    /**
     * * 将两个整数数相除，输出百分比
     *
     * @param part
     * @param total
     * @return
     */
    private fun myPercent(part: Int, total: Int): String {
        // Multiplying by 1.0 makes the division floating-point. The pattern 00.00% multiplies by
        // 100 and keeps at least two integer digits, so 0.05 formats as 05.00%.
        val baseNum = part * 1.0 / (total * 1.0)
        val df = DecimalFormat("00.00%")
        return df.format(baseNum)
    }


    fun getVerName(context: Context): String? {
        // Stays an empty string only if the package lookup throws. Otherwise it takes versionName,
        // which can be null.
        var verName: String? = ""
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            verName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return verName
    }

    /**
     * 接口回调传递实际高度
     */
    abstract class HeightCallBack {
        abstract fun callBack(height: Int)
    }
}
