/*
 * Shows a student's wrongly answered questions for one piece of work and lets them pick questions
 * to practise again. initData posts the work id, and the response is flattened into myListData,
 * with one entry per plain question and one per sub-question. A horizontal list of those entries
 * sets useChoose, and addData then redraws the question, its options, the student's answer, the
 * right answer, the explanation, the knowledge points and any picture or audio. The plus button
 * stores the current question's ids in jsArray. The two bottom buttons post that array and open
 * ErrorBookReAnswerActivity with the returned questions.
 */
package com.dormerel.jcstudentside.ui.activity.errorbook

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.errorbook.ErrorBookDetailHAdapter
import com.dormerel.jcstudentside.adapter.errorbook.ErrorBookDetailVAdapter
import com.dormerel.jcstudentside.adapter.study.mission.MissionTakePhotoAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyWebView
import com.dormerel.jcstudentside.knowledgePoints.KpVideoActivity
import com.dormerel.jcstudentside.model.homework.HomeWorkBean
import com.dormerel.jcstudentside.model.report.MyReportBean
import com.dormerel.jcstudentside.model.report.ReportBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import okhttp3.Request

@Suppress("NAME_SHADOWING", "DEPRECATION", "OVERRIDE_DEPRECATION")
class ErrorBookDetailActivity : BaseKtActivity() {
    /**
     * Raw questions from the server, assigned only in upData's response. Entries in myListData
     * point back into it through fatherPosition and sonPosition. The add button and addData only
     * touch it once myListData is non-empty, which happens only after this is assigned.
     */
    private lateinit var dataQuestionList: List<ReportBean.ResultDataBean.QuestionMapBean>
    /**
     * At most one audio player is held at a time; initializePlayer replaces it and onDestroy
     * releases it.
     */
    var player: ExoPlayer? = null
    /**
     * Smallest positive content height reported by the current title web view since addWebView1
     * last ran; it is the height given to the title container.
     */
    private var shortHeight: Int = 0
    private var workGuid = ""
    /**
     * Index into myListData of the question on screen. It starts at 0, so the first entry is shown
     * after loading.
     */
    var useChoose = 0
    /**
     * Flattened question list that drives the horizontal adapter. A parent with child_flag "Y"
     * contributes one entry per sub-question (sonPosition = index); any other question contributes
     * one entry with sonPosition -1.
     */
    private val myListData: MutableList<MyReportBean> = ArrayList()
    /**
     * Running display number given to each flattened entry, starting at 1. upData runs only once
     * from initData, so it is never reset.
     */
    private var qid = 1
    /**
     * Count of questions added to jsArray. Each entry can be added once because of its isAdd flag,
     * so this always equals jsArray.size().
     */
    private var addQuestionNumber = 0
    /**
     * Option letters by index. Only the first 20 options of a question can be given a letter; a
     * higher index would throw ArrayIndexOutOfBoundsException.
     */
    private val optionAs = arrayOf(
            "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T"
    )
    /**
     * True until the first positive height callback after addWebView1 resets it. That first height
     * is taken as it is, while later ones may only shrink the container.
     */
    private var isFirst = true
    /**
     * Collected {parent_guid, question_guid} pairs sent by toAnswer. The array is never cleared,
     * so repeated taps send the same selection again.
     */
    private val jsArray = JsonArray()

    override fun setLayout(): Int {
        return R.layout.activity_error_book_detail
    }

    override fun initData() {
        // The caller must supply "id"; if it is missing, the !! throws and the screen cannot open.
        workGuid = intent.getStringExtra("id")!!
        upData()
    }

    /**
     * Wraps a rich-text fragment in a full page with a device-width viewport and a rule that
     * scales images down to the view width, so wide pictures do not force horizontal scrolling.
     */
    private fun getHtmlData(bodyHTML: String): String {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>$bodyHTML</body></html>"
    }

    /**
     * Renders the explanation into the fixed web view in the layout, unlike addWebView1, which
     * builds a new view each time.
     */
    private fun addWebView(richText: String) {
        findViewById<WebView>(R.id.tv_ebd_answer_detail).removeView(
                findViewById(R.id.tv_ebd_answer_detail)
        )
        val web = getHtmlData(richText)
        val webSettings = findViewById<WebView>(R.id.tv_ebd_answer_detail).settings
        webSettings.setAppCacheEnabled(true)
        webSettings.domStorageEnabled = true
        // A plain client keeps link taps inside this view instead of handing them to an outside
        // browser.
        findViewById<WebView>(R.id.tv_ebd_answer_detail).webViewClient = object : WebViewClient() {}
        findViewById<WebView>(R.id.tv_ebd_answer_detail).loadDataWithBaseURL(
                null, web, "text/html",
                "utf-8", null
        )
    }

    /**
     * Renders the question title into a freshly built MyWebView and sizes tv_ebd_title from its
     * height callbacks. Example: if callbacks report 800, 600 and then 900, the container becomes
     * 800, then 600, and stays 600.
     */
    private fun addWebView1(richText: String) {
        val linearParams =
                findViewById<LinearLayout>(R.id.tv_ebd_title).layoutParams
        // Before the new content reports a height, the old fixed height is cleared so it cannot
        // clip the new title.
        linearParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        findViewById<LinearLayout>(R.id.tv_ebd_title).layoutParams = linearParams
        findViewById<LinearLayout>(R.id.tv_ebd_title).removeAllViews()
        // Re-arms the first-height rule, so a tall title after a short one is not limited by the
        // old shortHeight.
        isFirst = true
        val web = getHtmlData(richText)
        val webView = MyWebView(
                findViewById<LinearLayout>(R.id.tv_ebd_title).context,
                object : MyWebView.CallBackHeight() {
                    override fun onCallBack(height: Int) {
                        if (height > 0) {
                            // The first positive height is taken as it is, even if it is larger
                            // than the previous question's height.
                            if (isFirst) {
                                shortHeight = height
                                isFirst = false
                                val linearParams =
                                    findViewById<LinearLayout>(R.id.tv_ebd_title).layoutParams
                                linearParams.height = shortHeight
                                findViewById<LinearLayout>(R.id.tv_ebd_title).layoutParams =
                                    linearParams
                                findViewById<LinearLayout>(R.id.ll_ebd_all).invalidate()
                            } else if (height in 1..shortHeight) {
                                shortHeight = height
                                isFirst = false
                                val linearParams =
                                    findViewById<LinearLayout>(R.id.tv_ebd_title).layoutParams
                                linearParams.height = shortHeight
                                findViewById<LinearLayout>(R.id.tv_ebd_title).layoutParams =
                                    linearParams
                                findViewById<LinearLayout>(R.id.ll_ebd_all).invalidate()
                            }
                        }
                    }
                }
        )
        val webSettings = webView.settings
        // Titles render with JavaScript on but without cache or DOM storage; the explanation view
        // in addWebView uses the opposite storage settings.
        webSettings.setAppCacheEnabled(false)
        webSettings.domStorageEnabled = false
        // 设置文本编码
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.javaScriptEnabled = true
        //加载需要显示的网页
        webView.loadDataWithBaseURL(null, web, "text/html", "utf-8", null)
        //设置Web视图
        webView.webViewClient = object : WebViewClient() {}
        // Cleared again just before adding, so the container always holds exactly one title view.
        findViewById<LinearLayout>(R.id.tv_ebd_title).removeAllViews()
        findViewById<LinearLayout>(R.id.tv_ebd_title).addView(webView)
    }

    override fun initView() {
        // "where" == 1 shows the bottom bar; any other value, including a missing extra (0), hides
        // both the bottom bar and the add button.
        val where = intent.getIntExtra("where", 0)
        if (where == 1) {
            findViewById<LinearLayout>(R.id.ll_error_book_bottom).visibility =
                LinearLayout.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_error_book_bottom).visibility = LinearLayout.GONE
            findViewById<RelativeLayout>(R.id.rl_add_error_book).visibility =
                RelativeLayout.GONE
        }
        findViewById<ImageView>(R.id.iv_error_book_detail_back).setOnClickListener {
            finish()
        }
        findViewById<RelativeLayout>(R.id.rl_add_error_book).setOnClickListener {
            onScaleAnimationBySpringWayTwo()
            // The bounce animation runs on every tap. A question is added only if the list has
            // loaded and this entry has not been added before, which keeps jsArray free of
            // duplicates.
            if (myListData.isNotEmpty() && !myListData[useChoose].isAdd) {
                val fatherId = myListData[useChoose].fatherPosition
                val sonId = myListData[useChoose].sonPosition
                // sonPosition -1 marks a top-level question, whose own ids are sent; otherwise the
                // ids come from the chosen sub-question.
                if (sonId == -1) {
                    val jo = JsonObject()
                    jo.addProperty(
                        "parent_guid",
                        dataQuestionList[fatherId].parent_guid
                    )
                    jo.addProperty(
                        "question_guid",
                        dataQuestionList[fatherId].question_guid
                    )
                    jsArray.add(jo)
                } else {
                    val jo = JsonObject()
                    jo.addProperty(
                        "parent_guid",
                        dataQuestionList[fatherId].son_question_data[sonId].parent_guid
                    )
                    jo.addProperty(
                        "question_guid",
                        dataQuestionList[fatherId].son_question_data[sonId].question_guid
                    )
                    jsArray.add(jo)
                }
                // Marking the entry keeps later taps on the same question from adding it again,
                // even after moving away and coming back.
                myListData[useChoose].isAdd = true
                addQuestionNumber += 1
                findViewById<TextView>(R.id.tv_add_question).text =
                    addQuestionNumber.toString()
            }
        }
        findViewById<Button>(R.id.btn_ebd1).setOnClickListener {
            // Both buttons need at least one added question; with none, a toast asks the user to
            // tap the plus button first. "1" and "2" choose the endpoint in toAnswer.
            if (jsArray.size() != 0) {
                toAnswer("1")
            } else {
                ToastUtil.showShortToast("请先点击左边加号，增加题目")
            }
        }
        findViewById<Button>(R.id.btn_ebd2).setOnClickListener {
            if (jsArray.size() != 0) {
                toAnswer("2")
            } else {
                ToastUtil.showShortToast("请先点击左边加号，增加题目")
            }
        }
    }

    /**
     * Loads the wrong questions for workGuid. The body is encrypted by UtilEncryption.encryption
     * and posted with a loading label, and the response becomes myListData.
     */
    private fun upData() {
        val jo = JsonObject()
        jo.addProperty("work_guid", workGuid)
        val endUrl = Constant.homeworkRrrorQuestionList
        val params = UtilEncryption.encryption(endUrl, jo, this)
        OkHttpManagerKt.postAsync(this, Constant.mainUrl + endUrl, params,
            object : ResultCallback<ReportBean>() {
                override fun onResponse(response: ReportBean) {
                    // Entries are appended in server order: each parent's sub-questions in their
                    // order, and plain questions in place. qid therefore numbers them 1, 2, 3…
                    // across the whole list.
                    dataQuestionList = response.resultData.question_map
                    // The adapter is rebuilt after each parent question, so only the one built on
                    // the last pass holds the final list. A "Y" parent with no sub-questions adds
                    // no entries.
                    for (i in 0 until dataQuestionList.size) {
                        if (dataQuestionList[i].child_flag == "Y") {
                            for (j in 0 until dataQuestionList[i].son_question_data.size) {
                                val myBean = MyReportBean()
                                myBean.qid = qid
                                myBean.isRight =
                                    dataQuestionList[i].son_question_data[j].user_is_right
                                // For sub-questions, category 4 stores every chosen option as
                                // concatenated index digits; other categories store only the first
                                // answer's index. Example: answers matching options 0 and 2 give
                                // "02". No answer gives "-1".
                                if (dataQuestionList[i].son_question_data[j].category_id == 4) {
                                    if (dataQuestionList[i].son_question_data[j].user_answer_data.size != 0) {
                                        var answer = ""
                                        for (k in 0 until dataQuestionList[i].son_question_data[j].user_answer_data.size) {
                                            for (l in 0 until dataQuestionList[i].son_question_data[j].option_data.size) {
                                                if (dataQuestionList[i].son_question_data[j].user_answer_data[k].option_guid == dataQuestionList[i].son_question_data[j].option_data[l].option_guid) {
                                                    // Only the first matching option counts for each
                                                    // answer. Answers whose option_guid matches no
                                                    // option add nothing.
                                                    answer += "$l"
                                                    break
                                                }
                                            }
                                        }
                                        myBean.answer = answer
                                    } else {
                                        myBean.answer = "-1"
                                    }
                                } else {
                                    if (dataQuestionList[i].son_question_data[j].user_answer_data.size != 0) {
                                        val optionId =
                                            dataQuestionList[i].son_question_data[j].user_answer_data[0].option_guid
                                        // This starts as "-1" so that an answer whose option is
                                        // not in option_data still reads as unanswered.
                                        myBean.answer = "-1"
                                        for (k in 0 until dataQuestionList[i].son_question_data[j].option_data.size) {
                                            if (dataQuestionList[i].son_question_data[j].option_data[k].option_guid == optionId) {
                                                myBean.answer = k.toString()
                                                break
                                            }
                                        }
                                    } else {
                                        myBean.answer = "-1"
                                    }
                                }
                                myBean.score =
                                    dataQuestionList[i].son_question_data[j].user_get_score
                                myBean.fatherPosition = i
                                myBean.sonPosition = j
                                myBean.sonTitle =
                                    dataQuestionList[i].son_question_data[j].title
                                // Sub-question entries get qid, answer, score, position and
                                // sonTitle, but no type, picture or audio; addData reads those
                                // from the parent instead.
                                qid += 1
                                myBean.isAdd = false
                                myListData.add(myBean)
                                Log.d(
                                    "ErrorBookDetailTag",
                                    dataQuestionList[i].son_question_data[j].category_name + "@@@@@"
                                )
                            }
                            // The adapter's selection callback is the only way the user changes
                            // useChoose. It always redraws the detail through addData.
                            findViewById<RecyclerView>(R.id.rv_error_book_detail).adapter =
                                ErrorBookDetailHAdapter(
                                    myListData,
                                    this@ErrorBookDetailActivity,
                                    object : ErrorBookDetailHAdapter.ErrorBookDetailHCallBack() {
                                        override fun call(position: Int) {
                                            useChoose = position
                                            addData()
                                        }
                                    }
                                )
                            findViewById<TextView>(R.id.tv_ebd_answer_number).text =
                                myListData.size.toString()
                        } else {
                            val myBean = MyReportBean()
                            myBean.qid = qid
                            myBean.isRight = dataQuestionList[i].user_is_right
                            // Top-level questions use the multi-answer encoding for categories 4
                            // and 2, while sub-questions use it only for category 4. Example:
                            // answers on options 1 and 3 give "13".
                            if (dataQuestionList[i].category_id == 4 || dataQuestionList[i].category_id == 2) {
                                if (dataQuestionList[i].user_answer_data.size != 0) {
                                    var answer = ""
                                    for (k in 0 until dataQuestionList[i].user_answer_data.size) {
                                        for (l in 0 until dataQuestionList[i].option_data.size) {
                                            if (dataQuestionList[i].user_answer_data[k].option_guid == dataQuestionList[i].option_data[l].option_guid) {
                                                answer += "$l"
                                                break
                                            }
                                        }
                                    }
                                    Log.d("ErrorBookDetailTag", answer)
                                    myBean.answer = answer
                                } else {
                                    myBean.answer = "-1"
                                }
                            } else {
                                if (dataQuestionList[i].user_answer_data.size != 0) {
                                    val optionId =
                                        dataQuestionList[i].user_answer_data[0].option_guid
                                    myBean.answer = "-1"
                                    for (k in 0 until dataQuestionList[i].option_data.size) {
                                        if (dataQuestionList[i].option_data[k].option_guid == optionId) {
                                            myBean.answer = k.toString()
                                            break
                                        }
                                    }
                                } else {
                                    myBean.answer = "-1"
                                }
                            }
                            // Only top-level entries carry type, picture and audio URLs into the
                            // bean for the horizontal adapter.
                            myBean.type = dataQuestionList[i].category_id
                            myBean.score = dataQuestionList[i].user_get_score
                            myBean.fatherPosition = i
                            myBean.sonPosition = -1
                            myBean.setImgUrl(dataQuestionList[i].title_img_url)
                            myBean.setAudioUrl(dataQuestionList[i].audio_resources_url)
                            qid += 1
                            myBean.isAdd = false
                            myListData.add(myBean)
                            findViewById<RecyclerView>(R.id.rv_error_book_detail).adapter =
                                ErrorBookDetailHAdapter(
                                    myListData,
                                    this@ErrorBookDetailActivity,
                                    object : ErrorBookDetailHAdapter.ErrorBookDetailHCallBack() {
                                        override fun call(position: Int) {
                                            useChoose = position
                                            addData()
                                        }
                                    }
                                )
                            findViewById<TextView>(R.id.tv_ebd_answer_number).text =
                                myListData.size.toString()
                        }
                    }
                    // The first entry is shown at once when anything loaded. With an empty result,
                    // the detail area is left as laid out.
                    if (myListData.size != 0) {
                        addData()
                    }
                }

                // On network failure only a toast (load failed, try later) is shown, and
                // myListData stays empty.
                override fun onError(request: Request, e: Exception) {
                    ToastUtil.showShortToast("加载失败，请稍后重试")
                }
            }, "加载中")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the last player, since initializePlayer only releases the previous one when it
        // builds a new one.
        if (player != null) {
            player!!.release()
            player = null
        }
    }

    /**
     * Redraws the detail area for myListData[useChoose]. All widgets are shared between questions,
     * so each branch must set the visibility of everything it uses.
     */
    fun addData() {
        val fatherId = myListData[useChoose].fatherPosition
        val sonId = myListData[useChoose].sonPosition
        // The show-or-hide decision uses the parent's category even for sub-questions. Categories
        // 7, 8 and 12 hide the option list and the right-answer row.
        if (dataQuestionList[fatherId].category_id == 7 || dataQuestionList[fatherId].category_id == 8 || dataQuestionList[fatherId].category_id == 12) {
            findViewById<LinearLayout>(R.id.ll_ebd_right).visibility =
                LinearLayout.GONE
            findViewById<RecyclerView>(R.id.rv_ebd_answer).visibility = RecyclerView.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_ebd_right).visibility =
                LinearLayout.VISIBLE
            findViewById<RecyclerView>(R.id.rv_ebd_answer).visibility = RecyclerView.VISIBLE
        }
        // This branch handles a top-level question, where the bottom bar, picture, audio and
        // my-answer images may apply.
        if (sonId == -1) {
            findViewById<LinearLayout>(R.id.ll_error_book_bottom).visibility =
                LinearLayout.VISIBLE
            addWebView1(dataQuestionList[fatherId].title)
            val selectData = ArrayList<String>()
            // Builds option lines such as "A：content" for the vertical adapter, in option_data
            // order.
            for (i in 0 until dataQuestionList[fatherId].option_data.size) {
                selectData.add(
                    optionAs[i] + "：" + dataQuestionList[fatherId].option_data[i].content
                )
            }
            // Picture URLs are relative and joined to Constant.mainImageUrl. An empty URL hides
            // the picture so the previous question's image does not stay on screen.
            if (dataQuestionList[fatherId].title_img_url.isNotEmpty()) {
                Glide.with(this).load(Constant.mainImageUrl + dataQuestionList[fatherId].title_img_url)
                    .into(findViewById<ImageView>(R.id.iv_ebd_question))
                findViewById<ImageView>(R.id.iv_ebd_question).visibility = ImageView.VISIBLE
            } else {
                findViewById<ImageView>(R.id.iv_ebd_question).visibility = ImageView.GONE
            }
            // An audio question hides the bottom bar and builds a new player for this URL. A
            // non-audio question only hides the PlayerView here.
            if (dataQuestionList[fatherId].audio_resources_url.isNotEmpty()) {
                findViewById<LinearLayout>(R.id.ll_error_book_bottom).visibility =
                    LinearLayout.GONE
                initializePlayer(
                    Constant.mainImageUrl + dataQuestionList[fatherId].audio_resources_url,
                    findViewById(R.id.video_view),
                    this
                )
                findViewById<PlayerView>(R.id.video_view).visibility = View.VISIBLE
            } else {
                findViewById<PlayerView>(R.id.video_view).visibility = View.GONE
            }
            // The option list is always given a new adapter, even when the list is hidden for
            // categories 7, 8 and 12.
            findViewById<RecyclerView>(R.id.rv_ebd_answer).adapter =
                ErrorBookDetailVAdapter(selectData, this)
            val myImg = ArrayList<String>()
            // Categories 7, 8 and 12 show the contents of all option_data joined as the my-answer
            // text, plus any answer photos. Other categories show chosen option letters.
            if (dataQuestionList[fatherId].category_id == 7 || dataQuestionList[fatherId].category_id == 8 || dataQuestionList[fatherId].category_id == 12) {
                findViewById<RecyclerView>(R.id.rv_ebd_my_answer).visibility = RecyclerView.VISIBLE
                if (dataQuestionList[fatherId].option_data.size != 0) {
                    var answer = ""
                    for (k in 0 until dataQuestionList[fatherId].option_data.size) {
                        answer += dataQuestionList[fatherId].option_data[k].content
                    }
                    findViewById<TextView>(R.id.tv_ebd_answer_my).text = answer
                } else {
                    findViewById<TextView>(R.id.tv_ebd_answer_my).text = "您未作答"
                }
                // Photos are gathered from every answer in order. Gathering stops at the first
                // answer with a null image list; visibility is then decided only by whether any
                // photos were gathered.
                if (dataQuestionList[fatherId].user_answer_data.size != 0) {
                    for (k in 0 until dataQuestionList[fatherId].user_answer_data.size) {
                        if (dataQuestionList[fatherId].user_answer_data[k].answer_img_list == null) {
                            findViewById<RecyclerView>(R.id.rv_ebd_my_answer).visibility =
                                RecyclerView.GONE
                            break
                        }
                        for (l in 0 until dataQuestionList[fatherId].user_answer_data[k].answer_img_list.size) {
                            myImg.add(dataQuestionList[fatherId].user_answer_data[k].answer_img_list[l])
                        }
                    }
                }
                if (myImg.size == 0) {
                    findViewById<RecyclerView>(R.id.rv_ebd_my_answer).visibility =
                        RecyclerView.GONE
                } else {
                    // MissionTakePhotoAdapter with mode 1 displays the gathered photo URLs.
                    val msA = MissionTakePhotoAdapter(this, myImg, 1)
                    findViewById<RecyclerView>(R.id.rv_ebd_my_answer).visibility = RecyclerView.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_ebd_my_answer).adapter = msA
                }
            } else {
                findViewById<RecyclerView>(R.id.rv_ebd_my_answer).visibility = RecyclerView.GONE
                // Lists the letter of every option matched by the student's answers, in answer
                // order. Example: answers on options 1 and 3 give "BD"; no answers shows a "not
                // answered" text.
                if (dataQuestionList[fatherId].user_answer_data.size != 0) {
                    var answer = ""
                    for (k in 0 until dataQuestionList[fatherId].user_answer_data.size) {
                        for (l in 0 until dataQuestionList[fatherId].option_data.size) {
                            if (dataQuestionList[fatherId].user_answer_data[k].option_guid == dataQuestionList[fatherId].option_data[l].option_guid) {
                                answer += optionAs[l]
                            }
                        }
                    }
                    findViewById<TextView>(R.id.tv_ebd_answer_my).text = answer
                } else {
                    findViewById<TextView>(R.id.tv_ebd_answer_my).text = "您未作答"
                }
            }
            // The right answer is built the same way from right_option_data. When it is empty, the
            // text shows a "none" placeholder.
            if (dataQuestionList[fatherId].right_option_data.size != 0) {
                var answer = ""
                for (k in 0 until dataQuestionList[fatherId].right_option_data.size) {
                    for (l in 0 until dataQuestionList[fatherId].option_data.size) {
                        if (dataQuestionList[fatherId].right_option_data[k].option_guid == dataQuestionList[fatherId].option_data[l].option_guid) {
                            answer += optionAs[l]
                        }
                    }
                }
                findViewById<TextView>(R.id.tv_ebd_answer_right).text = answer
            } else {
                findViewById<TextView>(R.id.tv_ebd_answer_right).text = "暂无"
            }
            // An empty explanation shows a "no explanation" placeholder instead of a blank page.
            if (dataQuestionList[fatherId].answer_detail.isEmpty()) {
                addWebView("暂无解析")
            } else {
                addWebView(dataQuestionList[fatherId].answer_detail)
            }
            // Knowledge point names are joined with two spaces. The row is hidden when there are
            // none.
            var book = ""
            for (i in 0 until dataQuestionList[fatherId].book_detail_data.size) {
                book += dataQuestionList[fatherId].book_detail_data[i].detail_name + "  "
            }
            if (book.isEmpty()) {
                findViewById<LinearLayout>(R.id.ll_ebd_knowledge).visibility =
                    LinearLayout.GONE
            } else {
                findViewById<LinearLayout>(R.id.ll_ebd_knowledge).visibility =
                    LinearLayout.VISIBLE
                val context = this
                // The listener is set again on every redraw, and it captures this fatherId. It
                // always opens KpVideoActivity for the first knowledge point only.
                findViewById<TextView>(R.id.tv_ebd_study).setOnClickListener {
                    val intent = Intent(context, KpVideoActivity::class.java)
                    intent.putExtra(
                        "detail_guid",
                        dataQuestionList[fatherId].book_detail_data[0].detail_guid
                    )
                    context.startActivity(intent)
                }
            }
            findViewById<TextView>(R.id.tv_ebd_answer_book_detail).text = book
        } else {
            // For a sub-question, the bottom bar, answer photos, picture and player view are all
            // hidden, because these come only from top-level data.
            findViewById<LinearLayout>(R.id.ll_error_book_bottom).visibility =
                LinearLayout.GONE
            findViewById<RecyclerView>(R.id.rv_ebd_my_answer).visibility = RecyclerView.GONE
            findViewById<ImageView>(R.id.iv_ebd_question).visibility = ImageView.GONE
            findViewById<PlayerView>(R.id.video_view).visibility = View.GONE
            // With its controls hidden, the previous question's audio must not go on playing.
            player?.playWhenReady = false
            // The parent's title and the sub-question's title are joined into one HTML body, so
            // the shared passage appears above the sub-question.
            addWebView1(dataQuestionList[fatherId].title + dataQuestionList[fatherId].son_question_data[sonId].title)
            val selectData = ArrayList<String>()
            for (i in 0 until dataQuestionList[fatherId].son_question_data[sonId].option_data.size) {
                selectData.add(
                    optionAs[i] + "：" + dataQuestionList[fatherId].son_question_data[sonId].option_data[i].content
                )
            }
            findViewById<RecyclerView>(R.id.rv_ebd_answer).adapter =
                ErrorBookDetailVAdapter(selectData, this)
            // The student's answer letters are built from this sub-question's own options and
            // answers, in the same way as the top-level branch.
            if (dataQuestionList[fatherId].son_question_data[sonId].user_answer_data.size != 0) {
                var answer = ""
                for (k in 0 until dataQuestionList[fatherId].son_question_data[sonId].user_answer_data.size) {
                    for (l in 0 until dataQuestionList[fatherId].son_question_data[sonId].option_data.size) {
                        if (dataQuestionList[fatherId].son_question_data[sonId].user_answer_data[k].option_guid == dataQuestionList[fatherId].son_question_data[sonId].option_data[l].option_guid) {
                            answer += optionAs[l]
                        }
                    }
                }
                findViewById<TextView>(R.id.tv_ebd_answer_my).text = answer
            } else {
                findViewById<TextView>(R.id.tv_ebd_answer_my).text = "您未作答"
            }
            // The right answer letters come from this sub-question's right_option_data, with a
            // "none" placeholder when it is empty.
            if (dataQuestionList[fatherId].son_question_data[sonId].right_option_data.size != 0) {
                var answer = ""
                for (k in 0 until dataQuestionList[fatherId].son_question_data[sonId].right_option_data.size) {
                    for (l in 0 until dataQuestionList[fatherId].son_question_data[sonId].option_data.size) {
                        if (dataQuestionList[fatherId].son_question_data[sonId].right_option_data[k].option_guid == dataQuestionList[fatherId].son_question_data[sonId].option_data[l].option_guid) {
                            answer += optionAs[l]
                        }
                    }
                }
                findViewById<TextView>(R.id.tv_ebd_answer_right).text = answer
            } else {
                findViewById<TextView>(R.id.tv_ebd_answer_right).text = "暂无"
            }
            // Knowledge points come from the sub-question, so its link opens the sub-question's
            // first knowledge point.
            var book = ""
            for (i in 0 until dataQuestionList[fatherId].son_question_data[sonId].book_detail_data.size) {
                book += dataQuestionList[fatherId].son_question_data[sonId].book_detail_data[i].detail_name + "  "
            }
            if (book.isEmpty()) {
                findViewById<LinearLayout>(R.id.ll_ebd_knowledge).visibility =
                    LinearLayout.GONE
            } else {
                findViewById<LinearLayout>(R.id.ll_ebd_knowledge).visibility =
                    LinearLayout.VISIBLE
                val context = this
                findViewById<TextView>(R.id.tv_ebd_study).setOnClickListener {
                    val intent = Intent(context, KpVideoActivity::class.java)
                    intent.putExtra(
                        "detail_guid",
                        dataQuestionList[fatherId].son_question_data[sonId].book_detail_data[0].detail_guid
                    )
                    context.startActivity(intent)
                }
            }
            findViewById<TextView>(R.id.tv_ebd_answer_book_detail).text = book
            // The explanation is the sub-question's own; here it is drawn after the knowledge
            // text, the reverse of the top-level order.
            if (dataQuestionList[fatherId].son_question_data[sonId].answer_detail.isEmpty()) {
                addWebView("暂无解析")
            } else {
                addWebView(dataQuestionList[fatherId].son_question_data[sonId].answer_detail)
            }
        }
    }

    /**
     * Builds a new player for each audio question and attaches it to the PlayerView. The previous
     * player is released first, and the last one is released in onDestroy.
     */
    private fun initializePlayer(url: String, playerView: PlayerView, context: Context) {
        player?.release()
        val renderersFactory = DefaultRenderersFactory(context)
        val trackSelector = DefaultTrackSelector()
        val loadControl = DefaultLoadControl()
        // Default renderers, track selector and load control are used, so only the URL differs
        // between questions.
        player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector, loadControl)
        playerView.player = player
        val uri = Uri.parse(url)
        val mediaSource = buildMediaSource(uri)
        // prepare keeps resetPosition false and resetState true, which clears the previous state
        // and loads the new source from its start.
        player!!.prepare(mediaSource, false, true)
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        // A plain HTTP source with a fixed user-agent string. ExtractorMediaSource reads a single
        // progressive file, not an adaptive-stream manifest.
        val dataSourceFactory = DefaultHttpDataSourceFactory("exoplayer-codelab")
        val mediaSourceFactory = ExtractorMediaSource.Factory(dataSourceFactory)
        return mediaSourceFactory.createMediaSource(uri)
    }

    /**
     * Sends the collected questions to one endpoint: "1" goes to exerciseQuestionAgain, and
     * anything else goes to questionRelatedLinks.
     */
    private fun toAnswer(where: String) {
        val endUrl =
            if (where == "1") {
                Constant.exerciseQuestionAgain
            } else {
                Constant.questionRelatedLinks
            }
        // "class_guid" must be in the launching intent; the !! throws if it is missing.
        val class_guid = intent.getStringExtra("class_guid")!!
        val all = JsonObject()
        // The body is {"question_data": [...], "class_guid": ...}. It is encrypted as a string by
        // encryption1 rather than as a JsonObject.
        all.add("question_data", jsArray)
        all.addProperty("class_guid", class_guid)
        val params = UtilEncryption.encryption1(endUrl, all.toString(), this)
        OkHttpManagerKt.postAsync1(this, Constant.mainUrl + endUrl, params,
            object : ResultCallback<String>() {
                override fun onResponse(response: String) {
                    // The raw string is parsed here only to check for questions. The unparsed
                    // response is what gets passed on to the next screen.
                    val bean: HomeWorkBean = Gson().fromJson(
                        response,
                        HomeWorkBean::class.java
                    )
                    // An empty question_map shows a long toast saying there are no related
                    // questions, and does not navigate.
                    if (bean.resultData.question_map.size != 0) {
                        val intent = Intent(
                            this@ErrorBookDetailActivity,
                            ErrorBookReAnswerActivity::class.java
                        )
                        intent.putExtra("class_guid", class_guid)
                        // ErrorBookReAnswerActivity receives the full response JSON under
                        // "answerData", together with the same class_guid.
                        intent.putExtra("answerData", response)
                        startActivity(intent)
                    } else {
                        ToastUtil.showLongToast("暂无相关试题")
                    }
                }

                // A failed request gives no feedback beyond the loading label passed to
                // postAsync1.
                override fun onError(request: Request, e: Exception) {
                }
            }, "加载中")
    }

    /**
     * Bounces the plus icon on each tap. A new spring system and spring are made per call, so
     * quick taps start separate animations on the same icon.
     */
    private fun onScaleAnimationBySpringWayTwo() {
        val mSpringSystem: SpringSystem = SpringSystem.create()
        val mSpring: Spring = mSpringSystem.createSpring()
        // Starting at 1.3 and settling to 1.0 makes the icon jump larger and spring back to normal
        // size.
        mSpring.currentValue = 1.3
        /**
         * Set the tension and friction of the spring.
         */
        mSpring.springConfig = SpringConfig(50.0, 5.0)
        mSpring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring) {
                /**
                 * spring current value callback
                 */
                super.onSpringUpdate(spring)
                val currentValue = spring.currentValue.toFloat()
                findViewById<ImageView>(R.id.iv_ebd_add).scaleX =
                    currentValue
                findViewById<ImageView>(R.id.iv_ebd_add).scaleY =
                    currentValue
            }
        })
        // Setting the end value after the listener is attached starts the motion, so every frame
        // from 1.3 down reaches the icon's scale.
        mSpring.endValue = 1.0
    }

}
