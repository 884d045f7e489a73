/*
 * Shows the answer analysis for one question of a submitted piece of work. initData reads the
 * question's position from the intent and posts the work guid to the report endpoint. When the
 * response arrives, it fills the title web view, the option list, the correct and chosen answer
 * letters, and the analysis text. Title HTML goes through addWebView1, which wraps it in a page
 * and sizes the container from heights reported by MyWebView. For sub-questions, the parent's
 * audio plays through an ExoPlayer that is created lazily and released in onDestroy, and the
 * parent's image is loaded with Glide. The analysis is shown only to valid VIP users; everyone
 * else sees a mosaic that opens a membership popup.
 */
package com.dormerel.jcstudentside.function

import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View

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
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyWebView
import com.dormerel.jcstudentside.model.report.NewReportBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.pop.JoinMembershipPopWindow
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.activity_analysis.*

import okhttp3.Request

class AnalysisFunctionActivity : BaseKtActivity() {
    /**
     * Answer letters come from this by option position. For example, if the matching options sit
     * at positions 0 and 2, the text becomes optionAs[0] + optionAs[2].
     */
    private var optionAs = Constant.optionAs
    /**
     * Assigned only inside onResponse and read only there, so it is never read before the report
     * has loaded.
     */
    private lateinit var dataQuestionList: List<NewReportBean.ResultDataBean.WordMapBean>
    /**
     * Smallest positive height the current title web view has reported. It is applied to
     * web_type1's layout height.
     */
    private var shortHeight = 0
    /**
     * Marks that no height has yet been taken for the current title. addWebView1 sets it back to
     * true for each new page.
     */
    private var isFirst = true

    /**
     * Stays null until a sub-question with an audio URL is opened. It is set back to null in
     * onDestroy.
     */
    private var player: ExoPlayer? = null


    /**
     * Builds the player only on the first call and binds it to video_view. Each call then prepares
     * a new source on that same player.
     */
    private fun initializePlayer(uri: String) {
        //初始化视频播放器

        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(DefaultRenderersFactory(this), DefaultTrackSelector(), DefaultLoadControl())
            video_view.player = player

        }
        val videoUri = Uri.parse(uri)

        // Prepare the player with the source.
        val audioSource = buildMediaSource(videoUri)
        // The arguments are resetPosition = false and resetState = true. The previous source's
        // state is cleared without forcing the position back to the start.
        player!!.prepare(audioSource, false, true)


    }

    override fun initView() {
        iv_analysis_back.setOnClickListener { finish() }
    }

    override fun initData() {
        // Both indexes default to -2 when the extra is absent. A son value of -1 selects the whole
        // question; any other value is used as an index into son_question_data.
        val father = intent.getIntExtra("father", -2)
        val son = intent.getIntExtra("son", -2)
        // When isFrom is 1, question_map is read; any other value, including the default 0, reads
        // word_map.
        val from = intent.getIntExtra("isFrom", 0)
        val jsonObject = JsonObject()
        // The guid is the only request field. UtilEncryption builds the body from it together with
        // the endpoint name.
        jsonObject.addProperty("work_guid", intent.getStringExtra("guid"))
        OkHttpManagerKt.postAsync(this, Constant.mainUrl + Constant.getUserAnswerReport, UtilEncryption.encryption(Constant.getUserAnswerReport, jsonObject, this), object : ResultCallback<NewReportBean>() {
            // Failures are ignored, so the views keep their layout defaults.
            override fun onError(request: Request, e: Exception) {

            }

            override fun onResponse(response: NewReportBean) {
                dataQuestionList = if (from == 1) response.resultData.question_map else response.resultData.word_map

                if (son == -1) {
                    //大题
                    if (dataQuestionList[father].category_id != 1 && dataQuestionList[father].category_id != 3) {
                        tv_analysis_answer.visibility = View.VISIBLE
                        tv_analysis_title2.visibility = View.VISIBLE
                        tv_home_word_category.text = dataQuestionList[father].category_name
                        tv_home_word_score.text = dataQuestionList[father].score + "分"
                        addWebView1(dataQuestionList[father].title)
                        video_view.visibility = View.GONE
                        iv_ana_title.visibility = View.GONE


                        // Each correct guid is looked up by position in option_data, and its
                        // letter is appended in the order of right_option_data. For example,
                        // options [a,b,c,d] with right [d,b] give optionAs[3] + optionAs[1]. A
                        // guid with no matching option adds nothing.
                        if (dataQuestionList[father].right_option_data.size != 0) {
                            var rightAnswer = ""
                            for (i in 0 until dataQuestionList[father].right_option_data.size) {
                                val rightGuid = dataQuestionList[father].right_option_data[i].option_guid
                                for (n in 0 until dataQuestionList[father].option_data.size) {
                                    val optionGuid = dataQuestionList[father].option_data[n].option_guid
                                    if (rightGuid == optionGuid) {
                                        rightAnswer += optionAs[n]
                                    }
                                }
                            }
                            tv_right_answer.text = rightAnswer
                        } else {
                            tv_right_answer.text = "暂无"
                        }

                        rv_analysis.adapter = AnalysisAdapter(this@AnalysisFunctionActivity, dataQuestionList[father].option_data, "", "")
                        //解析
                        ToastUtil.addWebView(tv_analysis_detail, dataQuestionList[father].answer_detail, this@AnalysisFunctionActivity)
                        // Same lookup for the user's choices. When the list is empty, a "not
                        // answered" placeholder is shown instead.
                        if (dataQuestionList[father].user_answer_data.size != 0) {
                            var myAnswer = ""
                            for (i in 0 until dataQuestionList[father].user_answer_data.size) {
                                val optionId = dataQuestionList[father].user_answer_data[i].option_guid

                                for (j in 0 until dataQuestionList[father].option_data.size) {
                                    val optionGuid = dataQuestionList[father].option_data[j].option_guid
                                    if (optionId == optionGuid) {
                                        myAnswer += optionAs[j]
                                    }
                                }
                            }
                            tv_analysis_answer.text = myAnswer
                        } else {
                            tv_analysis_answer.text = "您未作答"
                        }
                    } else {
                        tv_analysis_answer.visibility = View.VISIBLE
                        tv_analysis_title2.visibility = View.VISIBLE
                        Log.d("AnalysisFunctionTag", dataQuestionList[father].category_id.toString() + "")
                        tv_home_word_category.text = dataQuestionList[father].category_name
                        tv_home_word_score.text = dataQuestionList[father].score + "分"

                        addWebView1(dataQuestionList[father].title)
                        video_view.visibility = View.GONE
                        iv_ana_title.visibility = View.GONE
                        if (dataQuestionList[father].user_answer_data.size != 0) {
                            // If right_option_data is empty, indexing [0] throws. The catch then
                            // swallows it and no new adapter is set for the list.
                            try {
                                rv_analysis.adapter = AnalysisAdapter(this@AnalysisFunctionActivity, dataQuestionList[father].option_data, dataQuestionList[father].right_option_data[0].option_guid, dataQuestionList[father].user_answer_data[0].option_guid)
                            } catch (e: Exception) {
                            }

                        } else {
                            // With no user answer, the adapter still gets the first correct guid,
                            // or an empty string when there is none.
                            rv_analysis.adapter = AnalysisAdapter(this@AnalysisFunctionActivity, dataQuestionList[father].option_data, dataQuestionList[father].right_option_data.firstOrNull()?.option_guid ?: "", "")
                        }
                        ToastUtil.addWebView(tv_analysis_detail, dataQuestionList[father].answer_detail, this@AnalysisFunctionActivity)
                        if (dataQuestionList[father].right_option_data.size != 0) {
                            var rightAnswer = ""
                            for (i in 0 until dataQuestionList[father].right_option_data.size) {
                                val rightGuid = dataQuestionList[father].right_option_data[i].option_guid
                                for (n in 0 until dataQuestionList[father].option_data.size) {
                                    val optionGuid = dataQuestionList[father].option_data[n].option_guid
                                    if (rightGuid == optionGuid) {
                                        rightAnswer += optionAs[n]
                                    }
                                }
                            }
                            tv_right_answer.text = rightAnswer
                        } else {
                            tv_right_answer.text = "暂无"
                        }
                        if (dataQuestionList[father].user_answer_data.size != 0) {
                            var myAnswer = ""
                            for (i in 0 until dataQuestionList[father].user_answer_data.size) {
                                val optionId = dataQuestionList[father].user_answer_data[i].option_guid

                                for (j in 0 until dataQuestionList[father].option_data.size) {
                                    val optionGuid = dataQuestionList[father].option_data[j].option_guid
                                    if (optionId == optionGuid) {
                                        myAnswer += optionAs[j]
                                    }

                                }
                            }
                            tv_analysis_answer.text = myAnswer
                        } else {
                            tv_analysis_answer.text = "您未作答"
                        }

                    }
                } else {
                    // Sub-question media comes from the parent question, so every sub-question of
                    // one parent shares the same audio and image.
                    val url1 = dataQuestionList[father].audio_resources_url
                    if (url1.isNotEmpty()) {
                        video_view.visibility = View.VISIBLE
                        // The stored URL is relative and is turned into a full address by
                        // prefixing Constant.mainImageUrl. The same is done for the image below.
                        initializePlayer(Constant.mainImageUrl + dataQuestionList[father].audio_resources_url)
                    } else {
                        video_view.visibility = View.GONE
                    }
                    val url = dataQuestionList[father].title_img_url
                    if (url.isNotEmpty()) {
                        iv_ana_title.visibility = View.VISIBLE
                        Glide.with(this@AnalysisFunctionActivity).load(Constant.mainImageUrl + dataQuestionList[father].title_img_url).into(iv_ana_title)
                    } else {
                        iv_ana_title.visibility = View.GONE
                    }
                    tv_home_word_category.text = dataQuestionList[father].son_question_data[son].category_name
                    // Sub-questions show no score; only the parent carries one.
                    tv_home_word_score.text = ""
                    // The parent's title HTML and the sub-question's title are joined into one
                    // page, so the shared passage appears above the sub-question.
                    addWebView1(dataQuestionList[father].title + dataQuestionList[father].son_question_data[son].title)

                    if (dataQuestionList[father].son_question_data[son].user_answer_data.size != 0) {
                        //my answer
                        rv_analysis.adapter = AnalysisAdapter(this@AnalysisFunctionActivity, dataQuestionList[father].son_question_data[son].option_data, dataQuestionList[father].son_question_data[son].right_option_data.firstOrNull()?.option_guid ?: "", dataQuestionList[father].son_question_data[son].user_answer_data[0].option_guid)
                    } else {
                        rv_analysis.adapter = AnalysisAdapter(this@AnalysisFunctionActivity, dataQuestionList[father].son_question_data[son].option_data, dataQuestionList[father].son_question_data[son].right_option_data.firstOrNull()?.option_guid ?: "", "")

                    }
                    //解析
                    ToastUtil.addWebView(tv_analysis_detail, dataQuestionList[father].son_question_data[son].answer_detail, this@AnalysisFunctionActivity)
                    //right answer
                    if (dataQuestionList[father].son_question_data[son].right_option_data.size != 0) {
                        // Same position-to-letter lookup as for top-level questions, run against
                        // the sub-question's own option_data.
                        var rightAnswer = ""
                        for (i in 0 until dataQuestionList[father].son_question_data[son].right_option_data.size) {
                            val rightGuid = dataQuestionList[father].son_question_data[son].right_option_data[i].option_guid
                            for (n in 0 until dataQuestionList[father].son_question_data[son].option_data.size) {
                                val optionGuid = dataQuestionList[father].son_question_data[son].option_data[n].option_guid
                                if (rightGuid == optionGuid) {
                                    rightAnswer += optionAs[n]
                                }
                            }
                        }
                        tv_right_answer.text = rightAnswer
                    } else {
                        tv_right_answer.text = "暂无"
                    }
                    if (dataQuestionList[father].son_question_data[son].user_answer_data.size != 0) {
                        var myAnswer = ""
                        for (i in 0 until dataQuestionList[father].son_question_data[son].user_answer_data.size) {
                            val optionId = dataQuestionList[father].son_question_data[son].user_answer_data[i].option_guid

                            for (j in 0 until dataQuestionList[father].son_question_data[son].option_data.size) {
                                val optionGuid = dataQuestionList[father].son_question_data[son].option_data[j].option_guid
                                if (optionId == optionGuid) {
                                    myAnswer += optionAs[j]
                                }
                            }
                        }
                        tv_analysis_answer.text = myAnswer
                    } else {
                        tv_analysis_answer.text = "您未作答"
                    }
                }
                // The analysis is shown only when the stored state is "2" and TimeUtil accepts the
                // stored VIP time. Every other combination hides it behind the mosaic.
                if (SharedPreferencesUtils.getVipState(this@AnalysisFunctionActivity) == "2") {
                    val isVip = TimeUtil.getIsVip(SharedPreferencesUtils.getVipTime(this@AnalysisFunctionActivity))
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
                // The listener is attached in every case, but the mosaic can only be clicked while
                // it is visible.
                iv_mosaic_vip.setOnClickListener { v -> JoinMembershipPopWindow(this@AnalysisFunctionActivity).showAtLocation(v, Gravity.CENTER, 0, 0) }
            }
        }, "加载中")

    }

    /**
     * Supplies the layout resource that BaseKtActivity inflates for this screen.
     */
    public override fun setLayout(): Int {
        return R.layout.activity_analysis
    }


    /**
     * The player holds decoders and network resources, so it is released with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (player != null) {
            player!!.release()
            player = null
        }
    }


    /**
     * Has the public fun(View) shape that a layout's android:onClick attribute calls. It only
     * logs, so a click routed here has no other effect.
     */
    fun invalid_event(v: View) {
        //禁止点击事件
        Log.d("invalid_event", "none")
    }




    /**
     * The viewport meta fixes the page width to the device width and turns off user zoom. The body
     * fragment is inserted as given, with no escaping.
     */
    private fun getHtmlData1(bodyHTML: String): String {
        var head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style></style></head><body>"
        var body = bodyHTML
        var end: String = "<div class='bottom'></div>" + "</body></html>"
        return head + body + end
    }

    /**
     * Replaces any previous title view with a new MyWebView. Its height callback sets web_type1's
     * height to the first positive height, then only lets later, smaller heights shrink it. For
     * example, reports of 800, 600 and then 700 give 800, then 600, and the height stays at 600.
     */
    private fun addWebView1(richText: String) {
        val htmlData1 = getHtmlData1(richText)
        // Reset here so that the first height from the new page is always taken, even if it is
        // larger than the previous title's height.
        isFirst = true
        web_type1.removeAllViews()
        val webView = MyWebView(web_type1.context, object : MyWebView.CallBackHeight() {
            override fun onCallBack(height: Int) {
                if (height > 0) {
                    if (isFirst) {
                        shortHeight = height
                        isFirst = false
                        Log.d("AnalysisFunctionLog1", shortHeight.toString() + "")
                        val layoutParams = web_type1.layoutParams

                        layoutParams.height = shortHeight

                        web_type1.layoutParams = layoutParams
                    } else if (1 <= height && height < shortHeight) {
                        shortHeight = height
                        isFirst = false
                        Log.d("AnalysisFunctionLog2", shortHeight.toString() + "")

                        val layoutParams = web_type1.layoutParams

                        layoutParams.height = shortHeight

                        web_type1.layoutParams = layoutParams
                    }

                }
            }
        })
        val settings = webView.getSettings()
        // Caching and DOM storage are switched off while JavaScript stays on, so scripts inside
        // the question HTML can run.
        settings.setAppCacheEnabled(false)
        settings.domStorageEnabled = false
        settings.defaultTextEncodingName = "utf-8"
        settings.javaScriptEnabled = true
        // No base URL is given, so relative links in the HTML have nothing to resolve against.
        webView.loadDataWithBaseURL(null, htmlData1, "text/html", "utf-8", null)
        // The client is attached after loading has started, and its onPageFinished callback does
        // nothing.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {

            }


        }
        // The container is cleared again right before adding, so only this web view is left inside
        // it.
        web_type1.removeAllViews()
        web_type1.addView(webView)


    }


    /**
     * ExtractorMediaSource reads a single progressive file over HTTP, using "exoplayer-codelab" as
     * the user agent. It does not handle adaptive stream manifests.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        return ExtractorMediaSource.Factory(DefaultHttpDataSourceFactory("exoplayer-codelab")).createMediaSource(uri)
    }
}
