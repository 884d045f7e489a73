/*
 * Shows the analysis of one question from a listening-training record: its title, audio, image,
 * right and user answers, option list and answer explanation. initData posts the detail_guid and
 * group_number extras to the server, and onResponse picks the question at the index given by the
 * "father" extra. Category ids 1 and 3 take one branch and every other category takes another;
 * both branches fill the same views, and differ only in the guids passed to AnalysisFLAdapter. The
 * title goes into a MyWebView that resizes its container from height callbacks. The explanation
 * goes into tv_analysis_detail, which is shown only to a user whose stored VIP state and time pass
 * the check; anyone else sees a mosaic that opens a membership popup. The ExoPlayer is built on
 * first use and released in onDestroy.
 */
package com.dormerel.jcstudentside.find.activity

import android.net.Uri
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyWebView
import com.dormerel.jcstudentside.find.adapter.AnalysisFLAdapter
import com.dormerel.jcstudentside.find.bean.ListenTrainingRecordDetailFormatBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.pop.JoinMembershipPopWindow
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.activity_analysis.*
import okhttp3.Request

/**
 * Layout and view references come from activity_analysis through synthetic view access;
 * BaseKtActivity supplies the layout through setLayout and runs initView and initData.
 */
class AnalysisRecordActivity : BaseKtActivity() {
    /**
     * Filled only inside onResponse, so reading it before the server answers throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataQuestionList: List<ListenTrainingRecordDetailFormatBean.ResultDataBean.QuestionMapBean>
    /**
     * Maps an option's position in option_data to its display letter: index k gives optionAs[k],
     * so the third option (k = 2) is shown as "C".
     */
    private var optionAs = arrayOf(
        "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
        "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W"
    )
    /**
     * Head markup whose trailing style rule has a %f placeholder, so it needs String.format with
     * an image width in px before use.
     */
    private val css =
        "<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0'>" +
            "<meta name='apple-mobile-web-app-capable' content='yes'>" +
            "<meta name='apple-mobile-web-app-status-bar-style' content='black'>" +
            "<meta name='format-detection' content='telephone=no'>" +
            "<style type='text/css'>img{width:%fpx}</style>"
    /**
     * Null until the first initializePlayer call; onDestroy releases it and sets it back to null.
     */
    private var player: ExoPlayer? = null
    /**
     * Smallest positive height reported so far by the MyWebView callback in addWebView1; the title
     * container is never set taller than this after the first report.
     */
    private var shortHeight = 0
    /**
     * Reset to true at the start of each addWebView1 call, so the first positive height of a new
     * title is always applied.
     */
    private var isFirst = true
    /**
     * Builds the player only once and binds it to video_view; every call, including later ones,
     * prepares a fresh media source for the given URL on that same player.
     */
    private fun initializePlayer(uri: String) {
        if (player == null) {
            val trackSelector = DefaultTrackSelector()
            //2.创建LoadControl实例,LoadControl的作用是通知播放器如何根据缓存的容量和当前播放的位置来调节媒体源的加载。
            val loadControl = DefaultLoadControl()
            //3.创建ExoPlayer实例
            player = ExoPlayerFactory.newSimpleInstance(
                DefaultRenderersFactory(this),//包含要使用的对应于播放器音频和视频子组件的所有渲染器。
                trackSelector,//定义从可用的媒体流选取当前用于每个可用的渲染器的轨迹。
                loadControl //定义 缓冲多少媒体数据以及何时开始或恢复播放。
            )
            video_view.setPlayer(player) //4.6通过您的 PlayerView 来设置播放器
        }
        // This local shadows the String parameter of the same name.
        val uri = Uri.parse(uri)
        val mediaSource = buildMediaSource(uri) //5.准备新媒体源.
        // The non-null assertion holds because the block above has just assigned player if it was
        // null. In prepare, the second argument asks that the playback position not be reset, and
        // the third asks that the player state be reset.
        player!!.prepare(mediaSource, false, true)
    }

    /**
     * Takes a View, the shape Android uses for click handlers; the body only writes a debug log.
     */
    fun invalid_event(v: View) {
        Log.d("invalid_event", "none")
    }

    override fun onDestroy() {
        super.onDestroy()
        //6.释放播放器
        if (player != null) {
            // Releasing frees the player's renderers and decoders; nulling the field lets a later
            // initializePlayer call build a new one.
            player!!.release()
            player = null
        }
    }

    /**
     * Wraps a rich-text fragment in a complete HTML page with a device-width viewport and user
     * scaling disabled, so the fragment lays out at the screen width; the style block is empty.
     */
    private fun getHtmlData1(bodyHTML: String): String {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
            "user-scalable=no\"> <style></style></head><body>" + bodyHTML + "<div class='bottom'></div></body></html>"
    }

    /**
     * Loads the answer explanation into tv_analysis_detail, then sizes that view from the rendered
     * body height once the page has finished loading.
     */
    private fun addWebView(richText: String) {
        val htmlData1 = getHtmlData1(richText)
        val mWebview = tv_analysis_detail
        val settings: WebSettings = mWebview.getSettings()
        settings.setAppCacheEnabled(false)
        settings.setDomStorageEnabled(false)
        settings.setDefaultTextEncodingName("utf-8")
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL)
        // Overview mode together with a wide viewport fits the page to the view width instead of
        // showing it zoomed in.
        settings.setLoadWithOverviewMode(true)
        settings.setUseWideViewPort(true)
        settings.setBuiltInZoomControls(true)
        settings.setSupportZoom(false)
        //启js功能
        settings.setJavaScriptEnabled(true)
        // With a null base URL, relative links and image paths in the rich text have no host to
        // resolve against, so images need absolute URLs.
        mWebview.loadDataWithBaseURL(null, htmlData1, "text/html", "utf-8", null)
        //步骤3. 复写WebViewClient的onPageFinished方法
        //防止加载网页时调起系统浏览器

        mWebview.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                // 延时后按页面内容高度和屏幕宽度调整webview尺寸
                object : CountDownTimer(500, 500) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() {
                        // The callback runs on the UI thread and receives the JavaScript result as
                        // a string.
                        mWebview.evaluateJavascript("document.body.getBoundingClientRect().height") { s ->
                            val params: ViewGroup.LayoutParams = tv_analysis_detail.getLayoutParams()
                            // Width is the screen width in pixels minus the dip2px value for 24;
                            // for example, 1080 px minus 72 gives 1008 when dip2px returns 72.
                            params.width = SharedPreferencesUtils.getWidthPixels(this@AnalysisRecordActivity) -
                                ToastUtil.dip2px(this@AnalysisRecordActivity, 24f)
                            // evaluateJavascript returns the JS number as a string, which may have
                            // a fraction. The CSS pixel value is scaled by the screen density and
                            // truncated to get the layout height in pixels.
                            params.height = (s.toDouble() *
                                this@AnalysisRecordActivity.resources.displayMetrics.density).toInt()
                            // For example, a result of "412.5" at density 2.75 gives 1134.375,
                            // truncated to a height of 1134 px.
                            tv_analysis_detail.setLayoutParams(params)
                        }
                    }
                }.start()
            }
        })
    }

    /**
     * Replaces whatever is in web_type1 with a new MyWebView showing the question title, and sizes
     * web_type1 from the heights MyWebView reports. The first positive height is always applied.
     * After that, only strictly smaller positive heights are applied, so the container can shrink
     * but never grows. For example, reports of 800, 950 and 620 set the height to 800, ignore 950,
     * then set it to 620.
     */
    private fun addWebView1(richText: String) {
        val htmlData1 = getHtmlData1(richText)

        isFirst = true
        web_type1.removeAllViews()
        val mWebview = MyWebView(
            web_type1.context,
            object : MyWebView.CallBackHeight() {
                override fun onCallBack(height: Int) {
                    // Zero and negative heights are ignored, so a report taken before content has
                    // rendered cannot collapse the container.
                    if (height > 0) {
                        if (isFirst) {
                            shortHeight = height
                            isFirst = false
                            Log.d("AnalysisRecordLog1", "" + height)
                            val params: ViewGroup.LayoutParams = web_type1.getLayoutParams()
                            params.height = height
                            web_type1.setLayoutParams(params)
                            return
                        }
                        // The range 1 until shortHeight covers 1 to shortHeight − 1, so a report
                        // equal to the current height is ignored as well.
                        if (height in 1 until shortHeight) {
                            shortHeight = height
                            isFirst = false
                            Log.d("AnalysisRecordLog2", "" + height)
                            val params: ViewGroup.LayoutParams = web_type1.getLayoutParams()
                            params.height = shortHeight
                            web_type1.setLayoutParams(params)
                            return
                        }
                    }
                }
            }
        )
        // Unlike addWebView, this web view gets no viewport, overview or zoom settings; its size
        // comes only from the height callback.
        val settings: WebSettings = mWebview.getSettings()
        settings.setAppCacheEnabled(false)
        settings.setDomStorageEnabled(false)
        settings.setDefaultTextEncodingName("utf-8")
        //启js功能
        settings.setJavaScriptEnabled(true)
        mWebview.loadDataWithBaseURL(null, htmlData1, "text/html", "utf-8", null)
        //步骤3. 复写WebViewClient的onPageFinished方法
        //防止加载网页时调起系统浏览器

        mWebview.setWebViewClient(object : WebViewClient() {
            // An empty override; resizing for this web view is done by the MyWebView height
            // callback instead.
            override fun onPageFinished(webView: WebView?, url: String?) {
            }
        })

        // Clearing again right before adding means web_type1 holds exactly one web view, the one
        // built in this call.
        web_type1.removeAllViews()
        web_type1.addView(mWebview)
    }
    /**
     * Uses an HTTP data source that sends "exoplayer-codelab" as the user agent.
     * ExtractorMediaSource plays a single progressive file, such as an audio file, rather than an
     * adaptive stream.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        val dataSourceFactory =
            DefaultHttpDataSourceFactory("exoplayer-codelab")

        return ExtractorMediaSource.Factory(dataSourceFactory)
            .createMediaSource(uri)
    }

    override fun initView() {
        // The back icon only finishes the activity; the player is released in onDestroy.
        iv_analysis_back.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // Index of the question inside question_map; it is -2 when the "father" extra is missing.
        val fatherNum = intent.getIntExtra("father", -2)
        val jsonObject = JsonObject()
        // Both extras go into a JSON object that UtilEncryption.encryption turns into the request
        // body, together with the endpoint name.
        jsonObject.addProperty("detail_guid", intent.getStringExtra("detail_guid"))
        jsonObject.addProperty("group_number", intent.getStringExtra("group_number"))
        OkHttpManagerKt.postAsync(this,
            Constant.mainUrl + Constant.getListenTrainingRecordDetailFormat,
            UtilEncryption.encryption(Constant.getListenTrainingRecordDetailFormat, jsonObject, this),
            object : ResultCallback<ListenTrainingRecordDetailFormatBean>() {
                override fun onResponse(response: ListenTrainingRecordDetailFormatBean) {
                    dataQuestionList = response.resultData.question_map
                    // category_id arrives as a string and is parsed to an Int. Ids 1 and 3 fall to
                    // the else branch, which passes the first right and first user option guids to
                    // AnalysisFLAdapter; all other ids pass empty strings.
                    when {
                        dataQuestionList[fatherNum].category_id.toInt() != 1 &&
                            dataQuestionList[fatherNum].category_id.toInt() != 3 -> {
                            // Both branches make the user-answer label and the second title
                            // visible before filling them.
                            tv_analysis_answer.visibility = View.VISIBLE
                            tv_analysis_title2.visibility = View.VISIBLE
                            tv_home_word_category.text = dataQuestionList[fatherNum].category_name
                            tv_home_word_score.text =
                                dataQuestionList[fatherNum].score + "分"
                            addWebView1(dataQuestionList[fatherNum].title)
                            // The audio and image URLs are built by prefixing
                            // Constant.mainImageUrl to the relative path from the response; an
                            // empty path hides the view instead.
                            if (dataQuestionList[fatherNum].audio_resources_url.isNotEmpty()
                            ) {
                                video_view.visibility = View.VISIBLE
                                initializePlayer(
                                    "${Constant.mainImageUrl}${dataQuestionList[fatherNum].audio_resources_url}"
                                )
                            } else {
                                video_view.visibility = View.GONE
                            }
                            if (dataQuestionList[fatherNum].title_img_url.isNotEmpty()) {
                                iv_ana_title.visibility = View.VISIBLE

                                Glide.with(this@AnalysisRecordActivity)
                                    .load("${Constant.mainImageUrl}${dataQuestionList[fatherNum].title_img_url}")
                                    .into(iv_ana_title)
                            } else {
                                iv_ana_title.visibility = View.GONE
                            }

                            // For each right option guid in turn, the loop scans option_data and
                            // appends the letter of any option whose guid matches. For example,
                            // with option guids [g1, g2, g3, g4] and right guids [g3, g1], the
                            // result is "CA", in right_option_data order rather than option order.
                            var answerLetters = ""
                            if (dataQuestionList[fatherNum].right_option_data.size != 0) {
                                for (i in 0 until dataQuestionList[fatherNum].right_option_data.size) {
                                    val s = dataQuestionList[fatherNum].right_option_data[i].option_guid
                                    for (k in 0..(dataQuestionList[fatherNum].option_data.size - 1)) {
                                        if (s == dataQuestionList[fatherNum].option_data[k].option_guid
                                        ) {
                                            answerLetters += optionAs[k]
                                        }
                                    }
                                }
                                tv_right_answer.text = answerLetters
                            } else {
                                // Shown when the question has no right options recorded.
                                tv_right_answer.text = "暂无"
                            }
                            //答案解析
                            rv_analysis.adapter = AnalysisFLAdapter(
                                this@AnalysisRecordActivity, dataQuestionList[fatherNum].option_data,
                                "", ""
                            )
                            // The explanation is loaded here for every user; the VIP check further
                            // down only switches its visibility.
                            addWebView(dataQuestionList[fatherNum].answer_detail)

                            //用户答案
                            answerLetters = ""
                            // Same letter lookup as for the right answers, applied to the user's
                            // chosen options; an empty list shows the not-answered text.
                            if (dataQuestionList[fatherNum].user_answer_data.size != 0) {
                                for (i in 0 until dataQuestionList[fatherNum].user_answer_data.size) {
                                    val s = dataQuestionList[fatherNum].user_answer_data[i].option_guid
                                    for (k in 0..(dataQuestionList[fatherNum].option_data.size - 1)) {
                                        if (s == dataQuestionList[fatherNum].option_data[k].option_guid
                                        ) {
                                            answerLetters += optionAs[k]
                                        }
                                    }
                                }
                                tv_analysis_answer.text = answerLetters
                            } else {
                                tv_analysis_answer.text = "您未作答"
                            }
                        }
                        else -> {
                            tv_analysis_answer.visibility = View.VISIBLE
                            tv_analysis_title2.visibility = View.VISIBLE
                            Log.d(
                                "AnalysisRecordLog1",
                                dataQuestionList[fatherNum].category_id
                            )
                            tv_home_word_category.text = dataQuestionList[fatherNum].category_name
                            tv_home_word_score.text =
                                dataQuestionList[fatherNum].score + "分"
                            addWebView1(dataQuestionList[fatherNum].title)
                            if (dataQuestionList[fatherNum].audio_resources_url.isNotEmpty()
                            ) {
                                video_view.visibility = View.VISIBLE
                                initializePlayer(
                                    "${Constant.mainImageUrl}${dataQuestionList[fatherNum].audio_resources_url}"
                                )
                            } else {
                                video_view.visibility = View.GONE
                            }
                            if (dataQuestionList[fatherNum].title_img_url.isNotEmpty()) {
                                iv_ana_title.visibility = View.VISIBLE

                                Glide.with(this@AnalysisRecordActivity)
                                    .load("${Constant.mainImageUrl}${dataQuestionList[fatherNum].title_img_url}")
                                    .into(iv_ana_title)
                            } else {
                                iv_ana_title.visibility = View.GONE
                            }

                            //答案解析
                            if (dataQuestionList[fatherNum].user_answer_data.size == 0) {
                                // This passes the first right option guid, or an empty string when
                                // there is none. With no user answer, the user guid is passed
                                // as an empty string.
                                rv_analysis.adapter = AnalysisFLAdapter(
                                    this@AnalysisRecordActivity, dataQuestionList[fatherNum].option_data,
                                    dataQuestionList[fatherNum].right_option_data.firstOrNull()?.option_guid ?: "", ""
                                )
                            } else {
                                // right_option_data[0] throws when that list is empty; the catch
                                // then leaves rv_analysis without a new adapter in this call.
                                try {
                                    rv_analysis.adapter = AnalysisFLAdapter(
                                        this@AnalysisRecordActivity, dataQuestionList[fatherNum].option_data,
                                        dataQuestionList[fatherNum].right_option_data[0].option_guid,
                                        dataQuestionList[fatherNum].user_answer_data[0].option_guid
                                    )
                                } catch (e: Exception) {
                                }
                            }
                            // As in the other branch, the explanation loads regardless of VIP
                            // state.
                            addWebView(dataQuestionList[fatherNum].answer_detail)
                            //正确答案
                            var answerLetters = ""
                            // Repeats the right-answer letter lookup from the first branch.
                            if (dataQuestionList[fatherNum].right_option_data.size != 0) {
                                for (i in 0 until dataQuestionList[fatherNum].right_option_data.size) {
                                    val s = dataQuestionList[fatherNum].right_option_data[i].option_guid
                                    for (k in 0..(dataQuestionList[fatherNum].option_data.size - 1)) {
                                        if (s == dataQuestionList[fatherNum].option_data[k].option_guid
                                        ) {
                                            answerLetters += optionAs[k]
                                        }
                                    }
                                }
                                tv_right_answer.text = answerLetters
                            } else {
                                tv_right_answer.text = "暂无"
                            }
                            //用户答案
                            answerLetters = ""
                            // Repeats the user-answer letter lookup from the first branch.
                            if (dataQuestionList[fatherNum].user_answer_data.size != 0) {
                                for (i in 0 until dataQuestionList[fatherNum].user_answer_data.size) {
                                    val s = dataQuestionList[fatherNum].user_answer_data[i].option_guid
                                    for (k in 0..(dataQuestionList[fatherNum].option_data.size - 1)) {
                                        if (s == dataQuestionList[fatherNum].option_data[k].option_guid
                                        ) {
                                            answerLetters += optionAs[k]
                                        }
                                    }
                                }
                                tv_analysis_answer.text = answerLetters
                            } else {
                                tv_analysis_answer.text = "您未作答"
                            }
                        }
                    }

                    // The explanation is shown only when the stored VIP state is "2" and
                    // TimeUtil.getIsVip accepts the stored VIP time. A different state, or an
                    // expired time, shows the mosaic image instead.
                    if (SharedPreferencesUtils.getVipState(this@AnalysisRecordActivity) == "2") {
                        val vipTime = SharedPreferencesUtils.getVipTime(this@AnalysisRecordActivity)
                        val isVip = TimeUtil.getIsVip(vipTime)
                        if (isVip) {
                            tv_analysis_detail.visibility = View.VISIBLE
                            iv_mosaic_vip.visibility = View.GONE
                        } else {
                            iv_mosaic_vip.visibility = View.VISIBLE
                            tv_analysis_detail.visibility = View.GONE
                        }
                    } else {
                        iv_mosaic_vip.visibility = View.VISIBLE
                        tv_analysis_detail.visibility = View.GONE
                    }

                    // The listener is attached on every successful response; each tap opens a new
                    // membership popup centered over the tapped view's window.
                    iv_mosaic_vip.setOnClickListener {
                        val joinMembershipPopWindow =
                            JoinMembershipPopWindow(this@AnalysisRecordActivity)
                        joinMembershipPopWindow.showAtLocation(it, Gravity.CENTER, 0, 0)
                    }
                }

                // Errors are ignored, so after a failed request the views keep their layout
                // defaults and dataQuestionList stays uninitialized.
                override fun onError(request: Request, exception: Exception) {}
            }, "加载中"
        )
    }

    override fun setLayout(): Int {
        return R.layout.activity_analysis
    }

}
