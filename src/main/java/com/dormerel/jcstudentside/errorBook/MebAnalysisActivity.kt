/*
 * Shows an error-book analysis screen: it fetches the wrong questions for the work guid and error
 * type passed in the intent, then renders one question at a time. Each question gets its title,
 * optional audio or video and image, options, correct answer, student answer and explanation.
 * initData posts the request, and a non-empty response fills dataQuestionList and calls setData
 * for the current lookNumber. The answer-sheet popup's callback changes lookNumber and calls
 * setData again. One lazily created ExoPlayer is reused across questions, stopped when a question
 * has no media and released in onDestroy, while the explanation is visible only to users whose
 * stored VIP state and time pass the check at the end of setData.
 */
package com.dormerel.jcstudentside.errorBook

import android.net.Uri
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
import com.dormerel.jcstudentside.errorBook.adapter.MyMebPopAnalysisAdapter
import com.dormerel.jcstudentside.errorBook.pop.ErrorBookAnalysisPopWindow
import com.dormerel.jcstudentside.model.report.NewReportBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.tool.http.postAsync
import com.dormerel.jcstudentside.ui.pop.JoinMembershipPopWindow
import com.zzhoujay.richtext.RichText
import kotlinx.android.synthetic.main.activity_meb_analysis.*
import okhttp3.Request

class MebAnalysisActivity : BaseKtActivity() {

    /**
     * Read from the "guid" intent extra and sent to the server as work_guid.
     */
    private var guid = ""
    /**
     * Placeholder until initData overwrites it with the "errorType" extra, which is sent as
     * error_type.
     */
    private var errorType = "-1"
    /**
     * Assigned only in onResponse, so reading it before the request succeeds throws
     * UninitializedPropertyAccessException; the answer-sheet click checks isInitialized for that
     * reason.
     */
    lateinit var dataQuestionList: MutableList<NewReportBean.ResultDataBean.WordMapBean>
    /**
     * Index of the question on screen; every read in setData goes through
     * dataQuestionList[lookNumber], so it must stay within 0 until size.
     */
    var lookNumber = 0
    /**
     * Option labels looked up by option position: option index i is shown as optionAs[i], so a
     * question with more options than this array has entries would throw.
     */
    private var optionAs: Array<String> = Constant.optionAs


    /**
     * Stays null until the first question that has an audio_resources_url; after that the same
     * instance is reused.
     */
    private var player: ExoPlayer? = null


    /**
     * Releasing frees the player's resources, and setting it to null lets initializePlayer build a
     * fresh instance if it is called again.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
    }


    /**
     * 构建媒体源
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        // The string passed here is the user agent that this data source factory sends with its
        // HTTP requests.
        val dataSourceFactory = DefaultHttpDataSourceFactory("exoplayer-codelab")
        // ExtractorMediaSource reads a single progressive file from the URI, with no adaptive
        // streaming.
        return ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
    }


    /**
     * Builds the player and binds it to video_view only on the first call; later calls keep the
     * same player and only swap in a new media source.
     */
    private fun initializePlayer(url: String) {
        if (player == null) {
            val trackSelector = DefaultTrackSelector()
            val loadControl = DefaultLoadControl()
            val renderFactory = DefaultRenderersFactory(this)
            player = ExoPlayerFactory.newSimpleInstance(renderFactory, trackSelector, loadControl)
            video_view.player = player
        }
        val mediaUri = Uri.parse(url)
        val mediaSource = buildMediaSource(mediaUri)
        // resetPosition is false and resetState is true, so the previous source's state is
        // dropped; this method never sets playWhenReady.
        player!!.prepare(mediaSource, false, true)
    }




    override fun setLayout(): Int = R.layout.activity_meb_analysis

    override fun initData() {
        // The !! makes a missing extra throw NullPointerException before any request is sent.
        guid = intent.getStringExtra("guid")!!
        errorType = intent.getStringExtra("errorType")!!

        // The request body holds only work_guid and error_type; it is encrypted together with the
        // endpoint path before posting.
        val par = JsonObject()
        par.addProperty("work_guid",guid)
        par.addProperty("error_type",errorType)
        postAsync(
            this, Constant.mainUrl + Constant.wrongQuestionList,
            UtilEncryption.encryption(Constant.wrongQuestionList, par, this),
            object : ResultCallback<NewReportBean>(){
                // A failed request does nothing here: dataQuestionList stays uninitialized and the
                // screen keeps its empty layout.
                override fun onError(request: Request, exception: Exception) {
                }

                override fun onResponse(response: NewReportBean) {
                    // Only the list is replaced; lookNumber keeps whatever value it had, which is
                    // 0 on first load.
                    dataQuestionList = response.resultData.question_map
                    if (dataQuestionList.isEmpty()){
                        ToastUtil.showLongToast("该分类下没有解析试题")
                    }else{
                        // The header always starts at position 1 here, matching the initial
                        // lookNumber of 0.
                        tv_meb_dl_title.text = "解析 1/${dataQuestionList.size}"
                        setData()
                    }
                }

            }, "加载中"
        )
    }

    override fun initView() {
        iv_ebm_analysis_back.setOnClickListener {
            finish()
        }

        // The popup needs the loaded list, so taps before a successful response are ignored.
        ll_meb_answer_paper.setOnClickListener {
            if (!::dataQuestionList.isInitialized) return@setOnClickListener

            val myCallBack = object : MyMebPopAnalysisAdapter.MyMebPopCallBack() {
                // The position chosen in the popup is used directly as the list index, and the
                // header shows it one-based, e.g. position 4 of 10 becomes "解析 5/10".
                override fun callBack(position: Int) {
                    lookNumber = position
                    tv_meb_dl_title.text = "解析 ${lookNumber+1}/${dataQuestionList.size}"
                    setData()
                }
            }

            // The popup drops down under the tapped view and reports the chosen question through
            // myCallBack.
            ErrorBookAnalysisPopWindow(this, dataQuestionList, myCallBack).showAsDropDown(it)
        }

    }




    /**
     * Renders dataQuestionList[lookNumber] by choosing a layout: child_flag "N" marks an ordinary
     * question, and any other value is treated as a parent question built from son_question_data.
     * Each path refreshes the media, image, answers and explanation, and the VIP check that
     * follows decides whether the explanation is visible.
     */
    fun setData() {
        when{
            dataQuestionList[lookNumber].child_flag == "N" -> {//普通题
                when{
                    // Category 1 or 3 passes the correct and chosen option guids to
                    // AnalysisAdapter; every other ordinary category gets empty guids.
                    dataQuestionList[lookNumber].category_id == 1 || dataQuestionList[lookNumber].category_id == 3 -> {
                        //题目
                        tv_analysis_answer.visibility = View.VISIBLE
                        tv_analysis_title2.visibility = View.VISIBLE
                        rv_analysis.visibility = View.VISIBLE
                        tv_home_word_category.text = dataQuestionList[lookNumber].category_name
                        tv_home_word_score.text = dataQuestionList[lookNumber].score + "分"


                        RichText.fromHtml(dataQuestionList[lookNumber].title).into(tv_home_word_type1)

                        //音视频
                        if (dataQuestionList[lookNumber].audio_resources_url.isNotEmpty()){
                            video_view.visibility = View.VISIBLE
                            initializePlayer(Constant.mainImageUrl + dataQuestionList[lookNumber].audio_resources_url)
                        }else{
                            player?.stop()
                            video_view.visibility = View.GONE
                        }
                        //图片
                        if (dataQuestionList[lookNumber].title_img_url.isNotEmpty()){
                            iv_ana_title.visibility = View.VISIBLE
                            Glide.with(this).load(Constant.mainImageUrl + dataQuestionList[lookNumber].title_img_url).into(iv_ana_title)
                        }else{
                            iv_ana_title.visibility = View.GONE
                        }

                        // When the student answered, only the first correct option and the first
                        // chosen option are handed to the adapter.
                        if (dataQuestionList[lookNumber].user_answer_data.size != 0) {
                            // If right_option_data is empty, the [0] lookup throws, and the empty
                            // catch leaves rv_analysis.adapter as it was.
                            try {
                                rv_analysis.adapter =
                                    AnalysisAdapter(
                                        this,
                                        dataQuestionList[lookNumber].option_data,
                                        dataQuestionList[lookNumber].right_option_data[0].option_guid,
                                        dataQuestionList[lookNumber].user_answer_data[0].option_guid
                                    )
                            }catch (e: Exception){
                            }


                        } else {
                            // With no student answer, firstOrNull supplies an empty guid when no
                            // correct option exists, so this path cannot throw on an empty list.
                            rv_analysis.adapter =
                                AnalysisAdapter(
                                    this,
                                    dataQuestionList[lookNumber].option_data,
                                    dataQuestionList[lookNumber].right_option_data.firstOrNull()?.option_guid ?: "",
                                    ""
                                )
                        }



                        //解析
                        tv_analysis_detail.text = dataQuestionList[lookNumber].answer_detail



                        //正确答案
                        if (dataQuestionList[lookNumber].right_option_data.size != 0) {
                            // Labels are joined in right_option_data order, not option order: for
                            // options [g1,g2,g3,g4] and right answers [g3,g1], the text is
                            // optionAs[2] followed by optionAs[0].
                            var answerOption = ""
                            for (answerIndex in 0 until dataQuestionList[lookNumber].right_option_data.size) {
                                for (optionIndex in 0..dataQuestionList[lookNumber].option_data.size - 1) {
                                    if (dataQuestionList[lookNumber].right_option_data[answerIndex].option_guid
                                        == dataQuestionList[lookNumber].option_data[optionIndex].option_guid
                                    ) {
                                        answerOption += optionAs[optionIndex]

                                    }
                                }
                            }
                            tv_right_answer.text = answerOption
                        } else {
                            // Shown when the question carries no correct answer at all.
                            tv_right_answer.text = "暂无"
                        }

                        //学生答案
                        if (dataQuestionList[lookNumber].user_answer_data.size != 0) {
                            // Built the same way as the correct answer: each chosen guid adds the
                            // label of its matching option, and a guid that matches no option adds
                            // nothing.
                            var studentOption = ""
                            for (answerIndex in 0 until dataQuestionList[lookNumber].user_answer_data.size) {
                                for (optionIndex in 0..dataQuestionList[lookNumber].option_data.size - 1) {
                                    if (dataQuestionList[lookNumber].user_answer_data[answerIndex].option_guid
                                        == dataQuestionList[lookNumber].option_data[optionIndex].option_guid
                                    ) {
                                        studentOption += optionAs[optionIndex]

                                    }
                                }
                            }
                            tv_analysis_answer.text = studentOption
                        } else {
                            // Shown when user_answer_data is empty.
                            tv_analysis_answer.text = "您未作答"
                        }


                    }
                    else -> {
                        // Other ordinary categories share the same layout but show no highlighted
                        // choice in the option list.
                        tv_analysis_answer.visibility = View.VISIBLE
                        tv_analysis_title2.visibility = View.VISIBLE
                        rv_analysis.visibility = View.VISIBLE
                        tv_home_word_category.text = dataQuestionList[lookNumber].category_name
                        tv_home_word_score.text = dataQuestionList[lookNumber].score + "分"


                        RichText.fromHtml(dataQuestionList[lookNumber].title).into(tv_home_word_type1)

                        //音视频
                        if (dataQuestionList[lookNumber].audio_resources_url.isNotEmpty()){
                            video_view.visibility = View.VISIBLE
                            initializePlayer(Constant.mainImageUrl + dataQuestionList[lookNumber].audio_resources_url)
                        }else{
                            player?.stop()
                            video_view.visibility = View.GONE
                        }
                        //图片
                        if (dataQuestionList[lookNumber].title_img_url.isNotEmpty()){
                            iv_ana_title.visibility = View.VISIBLE
                            Glide.with(this).load(Constant.mainImageUrl + dataQuestionList[lookNumber].title_img_url).into(iv_ana_title)
                        }else{
                            iv_ana_title.visibility = View.GONE
                        }

                        //正确答案
                        if (dataQuestionList[lookNumber].right_option_data.size != 0) {
                            var answerOption = ""
                            for (answerIndex in 0 until dataQuestionList[lookNumber].right_option_data.size) {
                                for (optionIndex in 0..dataQuestionList[lookNumber].option_data.size - 1) {
                                    if (dataQuestionList[lookNumber].right_option_data[answerIndex].option_guid
                                        == dataQuestionList[lookNumber].option_data[optionIndex].option_guid
                                    ) {
                                        answerOption += optionAs[optionIndex]

                                    }
                                }
                            }
                            tv_right_answer.text = answerOption
                        } else {
                            tv_right_answer.text = "暂无"
                        }



                        // Empty guids mean the adapter receives neither a correct nor a chosen
                        // option.
                        rv_analysis.adapter = AnalysisAdapter(
                            this, dataQuestionList[lookNumber].option_data, "", "")
                        //解析
                        tv_analysis_detail.text = dataQuestionList[lookNumber].answer_detail



                        //学生答案
                        if (dataQuestionList[lookNumber].user_answer_data.size != 0) {
                            var studentOption = ""
                            for (answerIndex in 0 until dataQuestionList[lookNumber].user_answer_data.size) {
                                for (optionIndex in 0..dataQuestionList[lookNumber].option_data.size - 1) {
                                    if (dataQuestionList[lookNumber].user_answer_data[answerIndex].option_guid
                                        == dataQuestionList[lookNumber].option_data[optionIndex].option_guid
                                    ) {
                                        studentOption += optionAs[optionIndex]

                                    }
                                }
                            }
                            tv_analysis_answer.text = studentOption
                        } else {
                            tv_analysis_answer.text = "您未作答"
                        }

                    }
                }
            }
            else -> {//大题
                //音视频
                if (dataQuestionList[lookNumber].audio_resources_url.isNotEmpty()){
                    // A parent question's own media and image are handled exactly as for ordinary
                    // questions.
                    video_view.visibility = View.VISIBLE
                    initializePlayer(Constant.mainImageUrl + dataQuestionList[lookNumber].audio_resources_url)
                }else{
                    player?.stop()
                    video_view.visibility = View.GONE
                }
                //图片
                if (dataQuestionList[lookNumber].title_img_url.isNotEmpty()){
                    iv_ana_title.visibility = View.VISIBLE
                    Glide.with(this).load(Constant.mainImageUrl + dataQuestionList[lookNumber].title_img_url).into(iv_ana_title)
                }else{
                    iv_ana_title.visibility = View.GONE
                }
                // These three strings collect text across all sub-questions and are written to
                // their views once, after the loop.
                var answerOption2 = ""
                var questionList = ""
                var analysis = ""
                // Sub-questions are numbered from 1 in the order they appear in son_question_data.
                for (childIndex in 0 until dataQuestionList[lookNumber].son_question_data.size) {

                    val childNumber = childIndex + 1
                    //子题选项长度
                    val childOptionLength = dataQuestionList[lookNumber].son_question_data[childIndex].option_data.size
                    //子题问

                    questionList += "\n\n第${childNumber}问" + "  " + dataQuestionList[lookNumber].son_question_data[childIndex].title
                    //子题选项
                    for (optionIndex in 0 until childOptionLength){
                        // Each option is appended as its label, a colon and its content, separated
                        // by blank lines.
                        questionList +=
                            "\n\n" +
                                    "${optionAs[optionIndex]}：" +
                                    "${dataQuestionList[lookNumber].son_question_data[childIndex].option_data[optionIndex].content}"
                    }

                    //子题正确答案
                    if (dataQuestionList[lookNumber].son_question_data[childIndex].right_option_data.size != 0) {
                        for (answerIndex in 0 until dataQuestionList[lookNumber].son_question_data[childIndex].right_option_data.size) {
                            for (optionIndex in 0 until childOptionLength) {
                                if (dataQuestionList[lookNumber].son_question_data[childIndex].right_option_data[answerIndex].option_guid
                                    == dataQuestionList[lookNumber].son_question_data[childIndex].option_data[optionIndex].option_guid
                                ) {
                                    // One entry is added per matching correct option, so a
                                    // sub-question with two correct options produces two "第n题 答案"
                                    // entries.
                                    answerOption2 += "第" + childNumber + "题 答案：" + optionAs[optionIndex] + "  "

                                }
                            }
                        }
                    } else {
                        answerOption2 += "第${childNumber}题答案：暂无  "
                    }

                    //子题解析
                    val anaLysis =
                        if (dataQuestionList[lookNumber].answer_detail.isNotEmpty()){
                            "第${childNumber}题详解：${dataQuestionList[lookNumber].answer_detail}\n"
                        }else{
                            "第${childNumber}题详解：暂无详解\n"
                        }
                    // Every sub-question repeats the parent's answer_detail: with two
                    // sub-questions and detail "X", the text becomes "第1题详解：X\n第2题详解：X\n".
                    analysis += anaLysis

                }

                tv_home_answer.text = answerOption2//单页答案
                // Unlike the ordinary branches, the title and sub-questions are set as plain text
                // instead of being rendered through RichText.
                tv_home_word_type1.text = dataQuestionList[lookNumber].title + questionList//主题
                tv_analysis_detail.text = analysis//解析
                tv_home_word_category.text = dataQuestionList[lookNumber].category_name//题型

                // Parent questions show no score and no option list, because their options are
                // already written into the title text.
                tv_home_word_score.text = ""
                rv_analysis.visibility = View.GONE

            }
        }

        when {
            // The explanation is shown only when the stored VIP state is "2" and TimeUtil.getIsVip
            // accepts the stored VIP time; every other case shows the mosaic instead.
            SharedPreferencesUtils.getVipState(this) == "2" -> {
                if (TimeUtil.getIsVip(SharedPreferencesUtils.getVipTime(this))){
                    tv_analysis_detail.visibility = View.VISIBLE
                    iv_mosaic_vip.visibility = View.GONE
                }else{
                    iv_mosaic_vip.visibility = View.VISIBLE
                    tv_analysis_detail.visibility = View.GONE
                }
            }
            else -> {
                iv_mosaic_vip.visibility = View.VISIBLE
                tv_analysis_detail.visibility = View.GONE
            }
        }

        // Assigned again on every setData call, and each new listener replaces the previous one;
        // tapping the mosaic opens the membership popup centred on the screen.
        iv_mosaic_vip.setOnClickListener {
            val vipPopWindow = JoinMembershipPopWindow(this)
            vipPopWindow.showAtLocation(it, Gravity.CENTER, 0,0)
        }
    }

}
