/*
 * Shows the analysis of one question from a homework report. initData reads the question position
 * and options from the intent, posts an encrypted request, and in the callback stores question_map
 * or word_map in dataQuestionList. It then renders either a whole question through the setDataType
 * method chosen by category_id, or one sub-question inline. Every rendering step indexes
 * dataQuestionList, so those steps only work after the response has been assigned. The question
 * stem goes into a freshly built, self-sizing web view, and the explanation goes into the layout's
 * web view. Audio plays through one ExoPlayer that is created lazily and released in onDestroy.
 */
package com.dormerel.jcstudentside.ui.activity.report

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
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
import com.dormerel.jcstudentside.adapter.analysis.AnalysisAdapter
import com.dormerel.jcstudentside.adapter.study.mission.MissionTakePhotoAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyWebView
import com.dormerel.jcstudentside.model.report.NewReportBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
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
 * The layout comes from setLayout, and the views are reached through Kotlin synthetic properties
 * of activity_analysis. Click setup runs in initView, while all content is filled asynchronously
 * from initData's network callback.
 */
class AnalysisActivity : BaseKtActivity() {

    /**
     * Copied from the "isFree" intent extra in initData. A value of 1 shows the explanation even
     * without a valid VIP state.
     */
    private var isFree: Int = 0

    /**
     * Shared by every question type. It is created on first use in initializePlayer, reused for
     * later media sources, and released and nulled in onDestroy.
     */
    private var player: ExoPlayer? = null

    /**
     * Smallest positive content height reported so far by the stem web view. The container height
     * only ever shrinks toward it after the first report.
     */
    private var shortHeight = 0
    /**
     * Labels indexed by option position. An option at index j is shown as optionAs[j] in the
     * right-answer and user-answer texts.
     */
    private var optionAs = Constant.optionAs

    private val css = ""

    /**
     * Marks whether the next height callback is the first one for the current stem web view.
     * addWebView1 resets it to true each time it builds a new view.
     */
    private var isFirst = true

    /**
     * Assigned only in onResponse. It is lateinit, so any setDataType method called before the
     * response arrives would throw UninitializedPropertyAccessException.
     */
    private lateinit var dataQuestionList: List<NewReportBean.ResultDataBean.WordMapBean>


    // 将题目正文包装成完整的HTML页面
    private fun getHtmlData1(bodyHTML: String): String {
        // Wraps the stem HTML with the css field as a style block, a viewport meta that disables
        // user zoom, and an empty trailing div with class "bottom".
        val head = "<style>" + css + "</style>"
        return ("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, "
                + "user-scalable=no\"> "+head+"</head><body>" + bodyHTML
                + "<div class='bottom'></div></body></html>")
    }

    // 将解析正文包装成完整的HTML页面,图片宽度不超过屏幕
    private fun getHtmlData(bodyHTML: String): String {
        // Caps image width at the page width so that explanation images scale down instead of
        // scrolling sideways.
        val head = "<style>" + "img{max-width: 100%; width:auto; height:auto;}" + "</style>"
        return ("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, "
                + "user-scalable=no\"> "+ head + "</head><body>" + bodyHTML + "</body></html>")
    }



    /**
     * Loads the explanation into the layout's tv_analysis_detail web view. That view's visibility
     * is decided later by the VIP/isFree check in onResponse.
     */
    private fun addWebView(richText: String) {
        val webData = getHtmlData(richText)
        tv_analysis_detail.settings.setAppCacheEnabled(true)
        tv_analysis_detail.settings.domStorageEnabled = true
        tv_analysis_detail.settings.defaultTextEncodingName = "utf-8"
        tv_analysis_detail.settings.textSize = WebSettings.TextSize.NORMAL //设置字体大小
        // A null base URL and inline HTML mean the explanation is rendered from the string itself,
        // with no page fetched first.
        tv_analysis_detail.loadDataWithBaseURL(null, webData, "text/html", "utf-8", null)
    }

    /**
     * Keeps link clicks inside the same web view by loading the URL there and returning true, so
     * the click is not handed to another app.
     */
    private class AnalysisActivityWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }


    @SuppressLint("JavascriptInterface")
    private fun addWebView1(richText: String) {
        val webData = getHtmlData1(richText)
        isFirst = true
        // The callback trims the web_type1 container to the content height. For example, heights
        // reported as 800, then 600, then 900 set the container to 800, then shrink it to 600, and
        // ignore 900. Only heights between 1 and shortHeight - 1 replace the recorded value after
        // the first one.
        val webView = MyWebView(findViewById<LinearLayout>(R.id.web_type1).context, object : MyWebView.CallBackHeight() {
            override fun onCallBack(height: Int) {
                if (height > 0) {
                    if (isFirst) {
                        // 当第一次得到高度的时候,把高度记录下,并且设置高度
                        shortHeight = height
                        isFirst = false

                        // Layout params are fetched, changed and reassigned, because changing the
                        // height field alone does not make the container lay out again.
                        val linearParams = findViewById<LinearLayout>(R.id.web_type1).layoutParams //取容器当前的布局参数
                        linearParams.height = height
                        findViewById<LinearLayout>(R.id.web_type1).layoutParams = linearParams //把设置好的布局参数应用到容器
                    } else {
                        // 不是第一次,只有在高度比已记录的高度短的时候才会去改变它
                        if (height in 1..(shortHeight - 1)) {
                            // 先赋值
                            shortHeight = height
                            isFirst = false

                            val linearParams = findViewById<LinearLayout>(R.id.web_type1).layoutParams //取容器当前的布局参数
                            linearParams.height = shortHeight
                            findViewById<LinearLayout>(R.id.web_type1).layoutParams = linearParams //把设置好的布局参数应用到容器
                        }
                    }

                }
            }
        })

        /**
         * 设置是否启用缓存
         */
        webView.getSettings().setAppCacheEnabled(false)
        /**
         * 是否启用DOM存储
         */
        webView.getSettings().domStorageEnabled = false
        // JavaScript is enabled only on this stem view, unlike the explanation view. The MyWebView
        // height callback is what drives the container resizing above.
        webView.getSettings().defaultTextEncodingName = "utf-8" //设置字符编码

        /**
         * 与js交互，设置是否允许WebView使用JavaScript。默认false。
         */
        webView.getSettings().javaScriptEnabled = true
        // 加载需要显示的网页
        webView.loadDataWithBaseURL(null, webData, "text/html", "utf-8", null);
        // The client is attached after the load call. It affects navigations such as link clicks
        // rather than the initial inline HTML load.
        webView.webViewClient = AnalysisActivityWebViewClient()
        // Clearing the container first leaves exactly one stem web view inside it, even if this
        // method runs more than once.
        findViewById<LinearLayout>(R.id.web_type1).removeAllViews()
        findViewById<LinearLayout>(R.id.web_type1).addView(webView)


    }


    private fun initializePlayer(url: String) {
        // The player, renderers, track selector and load control are built once and bound to
        // video_view. Later calls only swap in a new media source.
        if (player == null) {
            val renderersFactory = DefaultRenderersFactory(this)
            val trackSelector = DefaultTrackSelector()
            val loadControl = DefaultLoadControl()
            player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector, loadControl)
            video_view.player = player
        }

        val uri = Uri.parse(url)

        val mediaSource = buildMediaSource(uri)
        // prepare is called with resetPosition false and resetState true, replacing any previously
        // prepared source on the same player instance.
        player!!.prepare(mediaSource, false, true)
    }

    /**
     * Takes a View, so it has the shape of a click handler. It only writes a debug log line and
     * changes no state.
     */
    fun invalid_event(v: View) {
        Log.d("invalid_event", "none")
    }


    /**
     * The player is released after the superclass teardown, and the field is nulled so a later
     * initializePlayer would build a new one.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (player != null) {
            player!!.release()
            player = null
        }
    }

    /**
     * An HTTP data source with the fixed user-agent string "exoplayer-codelab" feeds an
     * extractor-based source for the progressive media URL.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        return ExtractorMediaSource.Factory(
            DefaultHttpDataSourceFactory("exoplayer-codelab")).createMediaSource(uri)
    }

    override fun initView() {
        iv_analysis_back.setOnClickListener {
            finish()
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_analysis
    }

    override fun initData() {
        isFree = intent.getIntExtra("isFree", 0)
        // fatherNum indexes dataQuestionList. The fallback -2 applies when the extra is absent.
        val fatherNum = intent.getIntExtra("father", -2)

        // A son value of -1 selects whole-question rendering by category. Any other value is used
        // as an index into the question's son_question_data.
        val sonNum = intent.getIntExtra("son", -2)
        Log.d("AnalysisTag", sonNum.toString())

        val isFrom = intent.getIntExtra("isFrom", 0)

        // An explicit "uid" extra takes precedence. Only when it is missing does the stored uid
        // from SharedPreferencesUtils fill in.
        val uid: String = if (intent.getStringExtra("uid") == null) {
            SharedPreferencesUtils.getUid(this)
        } else {
            intent.getStringExtra("uid")!!
        }
        // The request body carries the work guid, the uid and the class guid.
        // UtilEncryption.encryption turns it, together with the endpoint path, into the posted
        // payload.
        val json = JsonObject()
        json.addProperty("work_guid", intent.getStringExtra("guid"))
        json.addProperty("uid", uid)
        json.addProperty("class_guid", intent.getStringExtra("class_guid"))
        OkHttpManagerKt
            .postAsync(this, Constant.mainUrl + Constant.teaHomeworkReport,
                    UtilEncryption.encryption(Constant.teaHomeworkReport,
                    json, this), object : ResultCallback<NewReportBean>(

            ) {
                // A failed request leaves every view in its layout default, and dataQuestionList
                // stays unassigned.
                override fun onError(request: Request, e: Exception) {

                }

                @SuppressLint("SetJavaScriptEnabled")
                override fun onResponse(response: NewReportBean) {

                    // An isFrom value of 1 reads question_map. Every other value, including the
                    // default 0, reads word_map.
                    dataQuestionList = if (isFrom == 1){
                        response.resultData.question_map
                    }else{
                        response.resultData.word_map
                    }
                    // Category ids map to renderers: 1–3 and unknown ids share the choice
                    // renderer, 4 shows option content instead of labels, 7 lists free-text
                    // answers, 8 and 12 show photos, and 10 and 11 show options without
                    // highlighting.
                    if (sonNum == -1){
                        when (dataQuestionList[fatherNum].category_id) {
                            1, 2, 3 -> setDataType1And2And3(fatherNum)
                            4 -> setDataType4(fatherNum)
                            7 -> setDataType7(fatherNum)
                            8, 12 -> setDataType8And12(fatherNum)
                            10, 11 -> setDataType10And11(fatherNum)
                            else -> setDataType1And2And3(fatherNum)
                        }
                    }else{
                        // The sub-question path takes its audio and title image from the parent
                        // question, since only the parent carries those fields here.
                        if (dataQuestionList[fatherNum].audio_resources_url.isNotEmpty()) {
                            video_view.visibility = View.VISIBLE
                            initializePlayer(Constant.mainImageUrl
                                    + dataQuestionList[fatherNum].audio_resources_url)
                        } else {
                            video_view.visibility = View.GONE
                        }

                        if (dataQuestionList[fatherNum].title_img_url.isNotEmpty()) {
                            iv_ana_title.visibility = View.VISIBLE
                            Glide.with(this@AnalysisActivity).load(Constant.mainImageUrl + dataQuestionList[fatherNum].title_img_url).into(iv_ana_title)
                        } else {
                            iv_ana_title.visibility = View.GONE
                        }
                        // For a sub-question the score text is left blank, and the stem is the
                        // parent title followed by the sub-question title in one page.
                        tv_home_word_category.text = dataQuestionList[fatherNum].son_question_data[sonNum].category_name
                        tv_home_word_score.text = ""
                        addWebView1(dataQuestionList[fatherNum].title+dataQuestionList[fatherNum].son_question_data[sonNum].title)
                        // The adapter gets the first right option's guid, or "" when there is
                        // none, and the user's first answer guid, or "" when unanswered.
                        if (dataQuestionList[fatherNum].son_question_data[sonNum].user_answer_data.size != 0){
                            rv_analysis.adapter = AnalysisAdapter(
                                    this@AnalysisActivity, dataQuestionList[fatherNum].son_question_data[sonNum].option_data,
                                    dataQuestionList[fatherNum].son_question_data[sonNum].right_option_data.firstOrNull()?.option_guid ?: "",
                                    dataQuestionList[fatherNum].son_question_data[sonNum].user_answer_data[0].option_guid
                            )
                        }else{
                            rv_analysis.adapter = AnalysisAdapter(
                                    this@AnalysisActivity,
                                    dataQuestionList[fatherNum].son_question_data[sonNum].option_data,
                                    dataQuestionList[fatherNum].son_question_data[sonNum].right_option_data.firstOrNull()?.option_guid ?: "",
                                    ""
                            )
                        }
                        addWebView(dataQuestionList[fatherNum].son_question_data[sonNum].answer_detail)

                        // Right options are matched to option_data by guid and turned into labels
                        // in right_option_data order. For example, options [a,b,c,d] with right
                        // guids [c,a] produce optionAs[2] + optionAs[0]. A right guid with no
                        // matching option adds nothing.
                        if (dataQuestionList[fatherNum].son_question_data[sonNum].right_option_data.size != 0) {
                            var rightAnswer = ""
                            for (i in 0 until  dataQuestionList[fatherNum].son_question_data[sonNum].right_option_data.size){
                                val rightId = dataQuestionList[fatherNum].son_question_data[sonNum].right_option_data[i].option_guid
                                for (j in 0 until dataQuestionList[fatherNum].son_question_data[sonNum].option_data.size){
                                    if (rightId == dataQuestionList[fatherNum].son_question_data[sonNum].option_data[j].option_guid){
                                        rightAnswer += optionAs[j]
                                    }
                                }

                            }
                            tv_right_answer.text = rightAnswer

                        } else {
                            tv_right_answer.text = "暂无"
                        }

                        // The same guid-to-label matching builds the user's answer text. When the
                        // user answered nothing, the fixed "not answered" text is shown instead.
                        if (dataQuestionList[fatherNum].son_question_data[sonNum].user_answer_data.size != 0) {
                            var myAnswer = ""
                            for (i in 0 until  dataQuestionList[fatherNum].son_question_data[sonNum].user_answer_data.size) {
                                val myId = dataQuestionList[fatherNum].son_question_data[sonNum].user_answer_data[i].option_guid
                                for (j in 0 until dataQuestionList[fatherNum].son_question_data[sonNum].option_data.size){
                                    if (myId == dataQuestionList[fatherNum].son_question_data[sonNum].option_data[j].option_guid) {
                                        myAnswer += optionAs[j]
                                        }
                                }

                            }
                            tv_analysis_answer.text = myAnswer
                        } else {
                            tv_analysis_answer.text = "您未作答"
                        }
                    }


                    // The explanation is shown when the VIP state is "2" and TimeUtil.getIsVip
                    // accepts the stored VIP time. Otherwise it is shown only when isFree is 1. In
                    // every other case the mosaic image replaces it.
                    if (SharedPreferencesUtils.getVipState(this@AnalysisActivity) == "2") {
                        val isVip = TimeUtil.getIsVip(SharedPreferencesUtils.getVipTime(this@AnalysisActivity))
                        if (isVip) {
                            tv_analysis_detail.visibility = View.VISIBLE
                            iv_mosaic_vip.visibility = View.GONE
                        } else if (isFree == 1){
                            tv_analysis_detail.visibility = View.VISIBLE
                            iv_mosaic_vip.visibility = View.GONE
                        } else {
                            iv_mosaic_vip.visibility = View.VISIBLE
                            tv_analysis_detail.visibility = View.GONE
                        }

                    } else {
                        if (isFree == 1){
                            tv_analysis_detail.visibility = View.VISIBLE
                            iv_mosaic_vip.visibility = View.GONE
                        } else {
                            iv_mosaic_vip.visibility = View.VISIBLE
                            tv_analysis_detail.visibility = View.GONE
                        }
                    }

                    // The mosaic's click opens the membership popup centered on the tapped view.
                    // This is bound on every response, whether or not the mosaic is visible.
                    iv_mosaic_vip.setOnClickListener {
                        val pop = JoinMembershipPopWindow(this@AnalysisActivity)
                        pop.showAtLocation(it, Gravity.CENTER, 0, 0)
                    }
                }
            }, "加载中")
    }

    /**
     * Renders a choice question. It shows the stem, score, audio and title image, then builds the
     * option list, the explanation, and the label strings for the right answer and the user's
     * answer.
     */
    private fun setDataType1And2And3(fatherNum: Int) {
        tv_analysis_answer.visibility = View.VISIBLE
        tv_analysis_title2.visibility = View.VISIBLE
        tv_home_word_category.text = dataQuestionList[fatherNum].category_name
        tv_home_word_score.text = dataQuestionList[fatherNum].score.toString() + "分"
        addWebView1(dataQuestionList[fatherNum].title)
        if (dataQuestionList[fatherNum].audio_resources_url.isNotEmpty()) {
            video_view.visibility = View.VISIBLE
            initializePlayer(Constant.mainImageUrl
                    + dataQuestionList[fatherNum].audio_resources_url)
        } else {
            video_view.visibility = View.GONE
        }

        if (dataQuestionList[fatherNum].title_img_url.isNotEmpty()) {
            iv_ana_title.visibility = View.VISIBLE
            Glide.with(this@AnalysisActivity).load(Constant.mainImageUrl + dataQuestionList[fatherNum].title_img_url).into(iv_ana_title)
        } else {
            iv_ana_title.visibility = View.GONE
        }
        // When the user answered, indexing right_option_data[0] throws if no right option exists.
        // The catch then skips setting the adapter, so rv_analysis keeps whatever adapter it had.
        if (dataQuestionList[fatherNum].user_answer_data.size != 0){
            try {
                rv_analysis.adapter = AnalysisAdapter(
                        this@AnalysisActivity, dataQuestionList[fatherNum].option_data,
                        dataQuestionList[fatherNum].right_option_data[0].option_guid,
                        dataQuestionList[fatherNum].user_answer_data[0].option_guid
                )
            }catch (e: Exception){
                // 数据不完整时不设置适配器
            }

        }else{
            // With no user answer, the adapter gets "" as the user guid and the first right guid,
            // or "" if the list is empty, so this branch does not throw.
            rv_analysis.adapter = AnalysisAdapter(
                    this@AnalysisActivity,
                    dataQuestionList[fatherNum].option_data,
                    dataQuestionList[fatherNum].right_option_data.firstOrNull()?.option_guid ?: "",
                    ""
            )
        }
        addWebView(dataQuestionList[fatherNum].answer_detail)

        if (dataQuestionList[fatherNum].right_option_data.size != 0) {
            var rightAnswer = ""
            for (i in 0 until  dataQuestionList[fatherNum].right_option_data.size){
                val rightId = dataQuestionList[fatherNum].right_option_data[i].option_guid
                for (j in 0 until dataQuestionList[fatherNum].option_data.size){
                    if (rightId == dataQuestionList[fatherNum].option_data[j].option_guid){
                        rightAnswer += optionAs[j]
                    }
                }

            }
            tv_right_answer.text = rightAnswer

        } else {
            tv_right_answer.text = "暂无"
        }

        if (dataQuestionList[fatherNum].user_answer_data.size != 0) {
            var myAnswer = ""
            for (i in 0 until  dataQuestionList[fatherNum].user_answer_data.size) {
                val myId = dataQuestionList[fatherNum].user_answer_data[i].option_guid
                for (j in 0 until dataQuestionList[fatherNum].option_data.size){
                    if (myId == dataQuestionList[fatherNum].option_data[j].option_guid) {
                        myAnswer += optionAs[j]
                    }
                }

            }
            tv_analysis_answer.text = myAnswer
        } else {
            tv_analysis_answer.text = "您未作答"
        }
    }


    /**
     * Renders categories 10 and 11. The option list is built with "" for both the right and user
     * guids, so no option is singled out, while the text fields still spell out both answers as
     * labels.
     */
    private fun setDataType10And11(fatherNum: Int) {
        tv_analysis_answer.visibility = View.VISIBLE
        tv_analysis_title2.visibility = View.VISIBLE
        tv_home_word_category.text = dataQuestionList[fatherNum].category_name
        tv_home_word_score.text = dataQuestionList[fatherNum].score.toString() + "分"
        addWebView1(dataQuestionList[fatherNum].title)
        if (dataQuestionList[fatherNum].audio_resources_url.isNotEmpty()) {
            video_view.visibility = View.VISIBLE
            initializePlayer(Constant.mainImageUrl
                    + dataQuestionList[fatherNum].audio_resources_url)
        } else {
            video_view.visibility = View.GONE
        }

        if (dataQuestionList[fatherNum].title_img_url.isNotEmpty()) {
            iv_ana_title.visibility = View.VISIBLE
            Glide.with(this@AnalysisActivity).load(Constant.mainImageUrl + dataQuestionList[fatherNum].title_img_url).into(iv_ana_title)
        } else {
            iv_ana_title.visibility = View.GONE
        }

        if (dataQuestionList[fatherNum].right_option_data.size != 0) {
            var rightAnswer = ""
            for (i in 0 until  dataQuestionList[fatherNum].right_option_data.size){
                val rightId = dataQuestionList[fatherNum].right_option_data[i].option_guid
                for (j in 0 until dataQuestionList[fatherNum].option_data.size){
                    if (rightId == dataQuestionList[fatherNum].option_data[j].option_guid){
                        rightAnswer += optionAs[j]
                    }
                }

            }
            tv_right_answer.text = rightAnswer

        } else {
            tv_right_answer.text = "暂无"
        }

        rv_analysis.adapter = AnalysisAdapter(
                this@AnalysisActivity,
                dataQuestionList[fatherNum].option_data,
                "",
                ""
        )
        addWebView(dataQuestionList[fatherNum].answer_detail)

        if (dataQuestionList[fatherNum].user_answer_data.size != 0) {
            var myAnswer = ""
            for (i in 0 until  dataQuestionList[fatherNum].user_answer_data.size) {
                val myId = dataQuestionList[fatherNum].user_answer_data[i].option_guid
                for (j in 0 until dataQuestionList[fatherNum].option_data.size){
                    if (myId == dataQuestionList[fatherNum].option_data[j].option_guid) {
                        myAnswer += optionAs[j]
                    }
                }
            }
            tv_analysis_answer.text = myAnswer
        } else {
            tv_analysis_answer.text = "您未作答"
        }
    }


    /**
     * Renders category 7. The option list, its heading and the right-answer text are hidden, and
     * the user's answers are shown as numbered text.
     */
    private fun setDataType7(fatherNum: Int) {
        tv_analysis_answer.visibility = View.VISIBLE
        tv_analysis_title2.visibility = View.VISIBLE
        tv_home_word_category.text = dataQuestionList[fatherNum].category_name
        tv_home_word_score.text = dataQuestionList[fatherNum].score.toString() + "分"
        addWebView1(dataQuestionList[fatherNum].title)
        if (dataQuestionList[fatherNum].audio_resources_url.isNotEmpty()) {
            video_view.visibility = View.VISIBLE
            initializePlayer(Constant.mainImageUrl
                    + dataQuestionList[fatherNum].audio_resources_url)
        } else {
            video_view.visibility = View.GONE
        }

        if (dataQuestionList[fatherNum].title_img_url.isNotEmpty()) {
            iv_ana_title.visibility = View.VISIBLE
            Glide.with(this@AnalysisActivity).load(Constant.mainImageUrl + dataQuestionList[fatherNum].title_img_url).into(iv_ana_title)
        } else {
            iv_ana_title.visibility = View.GONE
        }

        rv_analysis.visibility = View.GONE
        tv_analysis_title3.visibility = View.GONE
        tv_right_answer.visibility = View.GONE
        addWebView(dataQuestionList[fatherNum].answer_detail)

        // Each answer's content gets a 1-based number and a line break. For example, contents "x"
        // and "y" become "1、x\n2、y\n".
        if (dataQuestionList[fatherNum].user_answer_data.size != 0){
            var myAnswer = ""
            for (i in 0 until  dataQuestionList[fatherNum].user_answer_data.size) {
                myAnswer += (i + 1).toString() + "、" + dataQuestionList[fatherNum].user_answer_data[i].content + "\n"
            }
            tv_analysis_answer.text = myAnswer
        }else{
            tv_analysis_answer.text = "您未作答"
        }
    }

    /**
     * Renders categories 8 and 12. The user's photos come from the first answer's answer_img_list,
     * and the text contents of all answers are concatenated with no separator. Choice views are
     * hidden as in category 7.
     */
    private fun setDataType8And12(fatherNum: Int) {

        tv_analysis_answer.visibility = View.VISIBLE
        tv_analysis_title2.visibility = View.VISIBLE

        addWebView1(dataQuestionList[fatherNum].title)
        if (dataQuestionList[fatherNum].user_answer_data.size != 0){
            rv_analysis_photo.visibility = View.VISIBLE
            // The trailing 1 is passed as MissionTakePhotoAdapter's third argument. Only the first
            // answer's images are shown, even when there are several answers.
            MissionTakePhotoAdapter(this@AnalysisActivity, dataQuestionList[fatherNum].user_answer_data[0].answer_img_list, 1)
                    .also { rv_analysis_photo.adapter = it }
            if (dataQuestionList[fatherNum].user_answer_data.size != 0){
                var myAnswer = ""
                for (i in 0 until  dataQuestionList[fatherNum].user_answer_data.size) {
                    myAnswer += dataQuestionList[fatherNum].user_answer_data[i].content
                }
                tv_analysis_answer.text = myAnswer
            }
            else {
                tv_analysis_answer.text = "您未作答"
            }
        }else{
            tv_analysis_answer.text = "您未作答"
        }

        tv_home_word_category.text = dataQuestionList[fatherNum].category_name
        tv_home_word_score.text = dataQuestionList[fatherNum].score.toString() + "分"
        if (dataQuestionList[fatherNum].audio_resources_url.isNotEmpty()) {
            video_view.visibility = View.VISIBLE
            initializePlayer(Constant.mainImageUrl
                    + dataQuestionList[fatherNum].audio_resources_url)
        } else {
            video_view.visibility = View.GONE
        }

        if (dataQuestionList[fatherNum].title_img_url.isNotEmpty()) {
            iv_ana_title.visibility = View.VISIBLE
            Glide.with(this@AnalysisActivity).load(Constant.mainImageUrl + dataQuestionList[fatherNum].title_img_url).into(iv_ana_title)
        } else {
            iv_ana_title.visibility = View.GONE
        }

        rv_analysis.visibility = View.GONE
        tv_analysis_title3.visibility = View.GONE
        tv_right_answer.visibility = View.GONE
        addWebView(dataQuestionList[fatherNum].answer_detail)

    }



    /**
     * Renders category 4. It follows the same flow as the choice renderer, including the try/catch
     * around the adapter, but the answer texts join each matched option's content instead of its
     * optionAs label.
     */
    private fun setDataType4(fatherNum: Int) {


        tv_analysis_answer.visibility = View.VISIBLE
        tv_analysis_title2.visibility = View.VISIBLE
        tv_home_word_category.text = dataQuestionList[fatherNum].category_name
        tv_home_word_score.text = dataQuestionList[fatherNum].score.toString() + "分"
        addWebView1(dataQuestionList[fatherNum].title)
        if (dataQuestionList[fatherNum].audio_resources_url.isNotEmpty()) {
            video_view.visibility = View.VISIBLE
            initializePlayer(Constant.mainImageUrl
                    + dataQuestionList[fatherNum].audio_resources_url)
        } else {
            video_view.visibility = View.GONE
        }

        if (dataQuestionList[fatherNum].title_img_url.isNotEmpty()) {
            iv_ana_title.visibility = View.VISIBLE
            Glide.with(this@AnalysisActivity).load(Constant.mainImageUrl + dataQuestionList[fatherNum].title_img_url).into(iv_ana_title)
        } else {
            iv_ana_title.visibility = View.GONE
        }
        if (dataQuestionList[fatherNum].user_answer_data.size != 0){
            try {
                rv_analysis.adapter = AnalysisAdapter(
                        this@AnalysisActivity, dataQuestionList[fatherNum].option_data,
                        dataQuestionList[fatherNum].right_option_data[0].option_guid,
                        dataQuestionList[fatherNum].user_answer_data[0].option_guid
                )
            }catch (e: Exception){
                // 数据不完整时不设置适配器
            }

        }else{
            rv_analysis.adapter = AnalysisAdapter(
                    this@AnalysisActivity,
                    dataQuestionList[fatherNum].option_data,
                    dataQuestionList[fatherNum].right_option_data.firstOrNull()?.option_guid ?: "",
                    ""
            )
        }
        addWebView(dataQuestionList[fatherNum].answer_detail)

        if (dataQuestionList[fatherNum].right_option_data.size != 0) {
            var rightAnswer = ""
            for (i in 0 until  dataQuestionList[fatherNum].right_option_data.size){
                val rightId = dataQuestionList[fatherNum].right_option_data[i].option_guid
                for (j in 0 until dataQuestionList[fatherNum].option_data.size){
                    if (rightId == dataQuestionList[fatherNum].option_data[j].option_guid){
                        // For example, right guids [b] against options [a,b] with contents
                        // ["yes","no"] give the text "no". Matches are joined with no separator.
                        rightAnswer += dataQuestionList[fatherNum].option_data[j].content
                    }
                }

            }
            tv_right_answer.text = rightAnswer

        } else {
            tv_right_answer.text = "暂无"
        }

        if (dataQuestionList[fatherNum].user_answer_data.size != 0) {
            var myAnswer = ""
            for (i in 0 until  dataQuestionList[fatherNum].user_answer_data.size) {
                val myId = dataQuestionList[fatherNum].user_answer_data[i].option_guid
                for (j in 0 until dataQuestionList[fatherNum].option_data.size){
                    if (myId == dataQuestionList[fatherNum].option_data[j].option_guid) {
                        myAnswer += dataQuestionList[fatherNum].option_data[j].content
                    }
                }

            }
            tv_analysis_answer.text = myAnswer
        } else {
            tv_analysis_answer.text = "您未作答"
        }
    }
}
