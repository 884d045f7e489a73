/*
 * Shows the detail of a weak knowledge point: it reads the id, rate and name from the launching
 * intent, posts an encrypted request for that point's questions, and flattens the reply into one
 * MyReportBean entry per plain question or per child question. Each entry keeps fatherPosition and
 * sonPosition so that addData can find its source question in dataQuestionList and render it.
 * Tapping an item in the horizontal list sets useChoose and calls addData again. addData reads
 * dataQuestionList, so it only works after onResponse has filled it. The single ExoPlayer is
 * released before each render and again in onDestroy.
 */
package com.dormerel.jcstudentside.knowledgePoints

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.errorbook.ErrorBookDetailHAdapter
import com.dormerel.jcstudentside.adapter.errorbook.ErrorBookDetailVAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.report.MyReportBean
import com.dormerel.jcstudentside.model.report.ReportBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import kotlinx.android.synthetic.main.activity_kp_detail.*
import okhttp3.Request

//薄弱知识点 详情
class KpDetailActivity:BaseKtActivity() {
    /**
     * Releases the audio player when the activity ends and sets the field to null, so that no
     * later release call reaches an already released instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(player!=null){
            player!!.release()
            player = null
        }
    }

    /**
     * Holds at most one player at a time. initializePlayer creates it, and addData and onDestroy
     * release it.
     */
    private var player: ExoPlayer? = null
    /**
     * Builds a player with the default renderers, track selector and load control, binds it to the
     * given PlayerView, and prepares it with an HTTP media source for the given URL.
     */
    private fun initializePlayer(uri: String,videoPlayer: PlayerView,context: Context) {
        val simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(
            DefaultRenderersFactory(context),
            DefaultTrackSelector(), DefaultLoadControl()
        )
        player = simpleExoPlayer
        videoPlayer.player = simpleExoPlayer

        val mediaUri = Uri.parse(uri)
        val mediaSource = buildMediaSource(mediaUri)
        // The arguments are resetPosition = false and resetState = true for ExoPlayer 2's prepare.
        simpleExoPlayer.prepare(mediaSource, false, true)
    }
    /**
     * The extractor source plays single progressive files fetched over HTTP; the string passed to
     * the data source factory is only the user agent.
     */
    private fun buildMediaSource(uri: Uri) : MediaSource{

        val dataSourceFactory = DefaultHttpDataSourceFactory("exoplayer-codelab")
        return  ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
    }
    /**
     * Only the back button is wired here. All content is filled in once the request made from
     * initData returns.
     */
    override fun initView() {
        iv_error_book_detail_back.setOnClickListener {
            finish()
        }

    }

    /**
     * The guid of the knowledge point. It is sent as book_detail_guid in the request and passed as
     * detail_guid to KpVideoActivity.
     */
    private var workGuid:String = ""
    override fun initData() {
        // The !! operators throw if the id, rate or name extra is missing, so the caller must
        // supply all three.
        workGuid = intent.getStringExtra("id")!!
       // The rate extra is shown with a percent sign appended, so "45" is displayed as "45%".
       tv_kp_rate.text = intent.getStringExtra("rate")!!+"%"
        tv_kp_name.text = intent.getStringExtra("name")!!

        tv_kpv.setOnClickListener {
            val intent = Intent(this,KpVideoActivity::class.java)
            intent.putExtra("detail_guid",workGuid)
            startActivity(intent)
        }
        // This call must come after workGuid is assigned, because the request body includes it.
        upData()
    }
    /**
     * Assigned only in onResponse. If addData runs before that, reading this field throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataQuestionList: List<ReportBean.ResultDataBean.QuestionMapBean>
    private fun upData(){

        val json = JsonObject()
        json.addProperty("class_guid",intent.getStringExtra("class_guid"))
        json.addProperty("time_type",intent.getStringExtra("time"))
        json.addProperty("book_detail_guid",workGuid)
        // The body is built by UtilEncryption from the endpoint name and the JSON object. The
        // reply is parsed as ReportBean and handed to the callback below.
        OkHttpManagerKt.postAsync(this@KpDetailActivity,
            Constant.mainUrl+Constant.weakKnowledgeQuestionDetailList,
            UtilEncryption.encryption(Constant.weakKnowledgeQuestionDetailList,json,this@KpDetailActivity),
            object :ResultCallback<ReportBean>(){
                override fun onResponse(response: ReportBean) {
                   // Walks every top-level question in order. A question with child_flag "Y"
                   // becomes one entry per child question, and any other question becomes a single
                   // entry.
                   dataQuestionList= response.resultData.question_map
                    for(i in 0 until dataQuestionList.size){
                        if(dataQuestionList[i].child_flag=="Y"){
                            for(j in 0 until dataQuestionList[i].son_question_data.size){
                                val sonQuestion = dataQuestionList[i].son_question_data[j]
                                val data = MyReportBean()
                                // qid is a running counter that starts at 1 and grows by one per
                                // entry. For example, a parent with 3 children gets qids 1 to 3,
                                // and the next plain question gets 4.
                                data.qid = qid
                                data.isRight = sonQuestion.user_is_right
                                // For child questions, only category 4 takes the multi-select
                                // path. For the other categories, the answer is the index of the
                                // first answered option within option_data, or "-1" when the user
                                // gave no answer or the guid is not found.
                                if(sonQuestion.category_id!=4){
                                    if(sonQuestion.user_answer_data.size!=0){
                                        val optionGuid = sonQuestion.user_answer_data[0].option_guid
                                        data.answer = "-1"
                                        for(m in 0 until  sonQuestion.option_data.size){
                                            if(sonQuestion.option_data[m].option_guid==optionGuid){
                                                // Example: if the options have guids x and y and the
                                                // user's first answer has guid y, the answer becomes
                                                // "1".
                                                data.answer = m.toString()
                                                break
                                            }
                                        }
                                    }else{
                                        data.answer = "-1"
                                    }

                                }else{
                                    //多选
                                    if(sonQuestion.user_answer_data.size!=0){
                                        // Joins the index of each matched option as digits.
                                        // Options 0 and 2 give "02". Guids that match no option
                                        // are skipped, so the result can stay an empty string
                                        // rather than "-1".
                                        var result = ""
                                        for(n in 0 until sonQuestion.user_answer_data.size){
                                            val optionGuid = sonQuestion.user_answer_data[n].option_guid
                                            for(k in 0 until sonQuestion.option_data.size){
                                                if(sonQuestion.option_data[k].option_guid==optionGuid){
                                                    result+=k
                                                    break
                                                }
                                            }
                                        }
                                        data.answer = result
                                    }else{
                                        data.answer = "-1"
                                    }

                                }
                                data.score = sonQuestion.user_get_score
                                data.fatherPosition = i
                                data.sonPosition = j
                                data.sonTitle = sonQuestion.title
                                qid++
                                data.isAdd = false
                                myListData.add(data)
                                Log.d("KpDetailActivityTag1",sonQuestion.category_name+"@@@@@")
                            }
                            // The adapter is rebuilt and addData re-run after each top-level
                            // question is flattened, so the views end up showing entry useChoose
                            // of the full list. The callback treats the id it receives as an index
                            // into myListData.
                            rv_error_book_detail.adapter = ErrorBookDetailHAdapter(myListData,
                                this@KpDetailActivity,object : ErrorBookDetailHAdapter.ErrorBookDetailHCallBack(){
                                    override fun call(id: Int) {
                                        useChoose = id
                                        addData()
                                    }
                                })
                            addData()
                            // Shows the number of entries built so far, which is the total once
                            // the loop ends.
                            tv_ebd_answer_number.text = myListData.size.toString()
                        }else{
                            val data = MyReportBean()
                            data.qid = qid
                            data.isRight = dataQuestionList[i].user_is_right
                            // For top-level questions, both category 4 and category 2 take the
                            // multi-select path; every other category is treated as single-answer.
                            if(dataQuestionList[i].category_id!=4&&dataQuestionList[i].category_id!=2){
                                if(dataQuestionList[i].user_answer_data.size!=0){
                                    val optionGuid = dataQuestionList[i].user_answer_data[0].option_guid
                                    data.answer = "-1"
                                    for(m in 0 until dataQuestionList[i].option_data.size){
                                        if(dataQuestionList[i].option_data[m].option_guid==optionGuid){
                                            data.answer = m.toString()
                                            break
                                        }
                                    }
                                }else{
                                    data.answer = "-1"
                                }

                            }else{
                                //多选
                                if(dataQuestionList[i].user_answer_data.size!=0){
                                    var result = ""
                                    for(n in 0 until dataQuestionList[i].user_answer_data.size){
                                        val optionGuid = dataQuestionList[i].user_answer_data[n].option_guid
                                        for(k in 0 until dataQuestionList[i].option_data.size){
                                            if(dataQuestionList[i].option_data[k].option_guid==optionGuid){
                                                result+=k
                                                break
                                            }
                                        }
                                    }
                                    Log.d("KpDetailActivityTag2",result)
                                    data.answer = result
                                }else{
                                    data.answer = "-1"
                                }

                            }
                            // Type, image URL and audio URL are set only on top-level entries.
                            // Child entries carry sonTitle instead.
                            data.type = dataQuestionList[i].category_id
                            data.score = dataQuestionList[i].user_get_score
                            data.fatherPosition = i
                            // A sonPosition of -1 marks a top-level entry, and addData branches on
                            // this value.
                            data.sonPosition = -1
                            data.imgUrl = dataQuestionList[i].title_img_url
                            data.audioUrl = dataQuestionList[i].audio_resources_url
                            qid++
                            data.isAdd = false
                            myListData.add(data)
                            rv_error_book_detail.adapter = ErrorBookDetailHAdapter(myListData,
                                this@KpDetailActivity,object : ErrorBookDetailHAdapter.ErrorBookDetailHCallBack(){
                                    override fun call(id: Int) {
                                        useChoose = id
                                        addData()
                                    }
                                })
                            addData()
                            tv_ebd_answer_number.text = myListData.size.toString()
                        }
                    }

                }

                // Errors are ignored, so the list stays empty and dataQuestionList stays
                // unassigned.
                override fun onError(request: Request, e: Exception) {

                }
            },"加载中")
    }
    //一共多少道题
    private val myListData = ArrayList<MyReportBean>()
    /**
     * Numbering for the entries. It is never reset, so a second onResponse would continue from the
     * last number.
     */
    private var qid = 1
    /**
     * Option labels indexed by option position. A question with more options than this array holds
     * throws an index exception in addData.
     */
    private val optionAs:Array<String> = Constant.optionAs
    /**
     * The index in myListData of the entry currently shown. It starts at 0, so the first render
     * shows the first entry.
     */
    internal var useChoose = 0
    /**
     * Renders entry useChoose by resolving it back to its question through fatherPosition. It
     * fills in the title, options, image or audio, the user's answer, the correct answer, the
     * explanation and the knowledge point names.
     */
    internal fun addData(){
        // The previous question's player is released first, so that switching entries does not
        // leave old audio playing.
        if(player!=null){
            player!!.release()
            player = null
        }
        val fatherPosition = myListData[useChoose].fatherPosition
        val sonPosition = myListData[useChoose].sonPosition
        val question = dataQuestionList[fatherPosition]
        if(sonPosition==-1){
            tv_kpd_work_name.text = question.work_name
            tv_ebd_title.text = question.title
            //选项
            val options  = ArrayList<String>()
            for(i in 0 until question.option_data.size){
                // Each option line is its label, a full-width colon and the option's content.
                options.add("${optionAs[i]}："+question.option_data[i].content)
            }
            if(question.title_img_url.isNotEmpty()){
                // The image path is relative and is prefixed with mainImageUrl. The view is hidden
                // when the question has no image.
                Glide.with(this@KpDetailActivity).load(Constant.mainImageUrl+question.title_img_url).into(iv_ebd_question)
                iv_ebd_question.visibility = View.VISIBLE
            }else{
                iv_ebd_question.visibility = View.GONE
            }

            if(question.audio_resources_url.isNotEmpty()){
                //准备音频播放器
                initializePlayer(Constant.mainImageUrl+question.audio_resources_url, video_view,this@KpDetailActivity)
                video_view.visibility = View.VISIBLE
            }else{
                video_view.visibility = View.GONE
            }

            rv_ebd_answer.adapter = ErrorBookDetailVAdapter(options,this@KpDetailActivity)
            if(question.user_answer_data.size!=0){
                var myResult = ""
                // Unlike the flattening in onResponse, these loops turn guids into option labels.
                // If the user picked options 0 and 2, the text is optionAs[0] followed by
                // optionAs[2], matched in the order of user_answer_data.
                for(j in 0 until question.user_answer_data.size) {
                    val optionGuid = question.user_answer_data[j].option_guid
                    for(k in 0 until question.option_data.size){
                        if(optionGuid == question.option_data[k].option_guid){
                            myResult+=optionAs[k]
                        }
                    }

                }
                tv_ebd_answer_my.text = myResult
            }else{
                tv_ebd_answer_my.text = "您未作答"
            }

            // The correct answer is built the same way from right_option_data. When that list is
            // empty, a fixed placeholder text is shown.
            if(question.right_option_data.size!=0){
                var rightResult= ""
                for(j in 0 until question.right_option_data.size){
                    val optionGuid = question.right_option_data[j].option_guid
                    for(k in 0 until question.option_data.size){
                        if(optionGuid == question.option_data[k].option_guid){
                            rightResult+=optionAs[k]
                        }
                    }
                }
                tv_ebd_answer_right.text = rightResult
            }else{
                tv_ebd_answer_right.text = "暂无"
            }

            tv_ebd_answer_detail.text = question.answer_detail

            // Each knowledge point name is followed by two spaces, so two names "a" and "b" give
            // "a  b  ".
            var detailResult = ""
            for(j in 0 until question.book_detail_data.size){
                detailResult += "${question.book_detail_data[j].detail_name}  "
            }
            tv_ebd_answer_book_detail.text = detailResult
        }else{
            // Child questions show no image or audio, so both views are hidden. The player released
            // above stays null.
            iv_ebd_question.visibility = View.GONE
            video_view.visibility = View.GONE
            // sonPosition is the child index recorded during flattening, so it points into this
            // parent's son_question_data.
            val sonQuestion = question.son_question_data[sonPosition]
            tv_kpd_work_name.text = question.work_name
            //原文+题目
            tv_ebd_title.text = "原文："+question.title+"\n\n题目："+sonQuestion.title
            //选项

            val options  = ArrayList<String>()
            for(i in 0 until sonQuestion.option_data.size){
                options.add("${optionAs[i]}："+sonQuestion.option_data[i].content)
            }
            rv_ebd_answer.adapter = ErrorBookDetailVAdapter(options,this@KpDetailActivity)
            if(sonQuestion.user_answer_data.size!=0){
                var myResult = ""
                for(j in 0 until sonQuestion.user_answer_data.size) {
                    val optionGuid = sonQuestion.user_answer_data[j].option_guid
                    for(k in 0 until sonQuestion.option_data.size){
                        if(optionGuid == sonQuestion.option_data[k].option_guid){
                            myResult+=optionAs[k]
                        }
                    }

                }
                tv_ebd_answer_my.text = myResult
            }else{
                tv_ebd_answer_my.text = "您未作答"
            }

            if(sonQuestion.right_option_data.size!=0){
                var rightResult= ""
                for(j in 0 until sonQuestion.right_option_data.size){
                    val optionGuid = sonQuestion.right_option_data[j].option_guid
                    for(k in 0 until sonQuestion.option_data.size){
                        if(optionGuid == sonQuestion.option_data[k].option_guid){
                            rightResult+=optionAs[k]
                        }
                    }
                }
                tv_ebd_answer_right.text = rightResult
            }else{
                tv_ebd_answer_right.text = "暂无"
            }

            var detailResult = ""
            for(j in 0 until sonQuestion.book_detail_data.size){
                detailResult += "${sonQuestion.book_detail_data[j].detail_name}  "
            }
            tv_ebd_answer_book_detail.text = detailResult

            tv_ebd_answer_detail.text = sonQuestion.answer_detail
        }
    }
    /**
     * Layout that provides the synthetic view references used throughout this activity.
     */
    override fun setLayout(): Int = R.layout.activity_kp_detail
}
