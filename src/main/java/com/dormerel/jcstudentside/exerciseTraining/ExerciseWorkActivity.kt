/*
 * Runs one exercise session: it fetches the question set for the intent's guid, shows one question
 * per page in a horizontal snapping RecyclerView, plays each question's audio and posts the
 * collected answers before opening the training report. The index firstVisibleItemPosition is
 * moved by both the next button and the scroll listener. Each move updates the progress bar, the
 * counter, the button label and the audio. One MediaPlayer is owned here: play and onVideoStop
 * create and release it, and the play flag blocks new playback until onVideoStop runs. Feedback
 * photos return from TakePhotoFragment through callBack and are uploaded before reaching the
 * feedback popup.
 */
package com.dormerel.jcstudentside.exerciseTraining

import android.app.AlertDialog
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.homework.HomeWorkAnswerAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.homework.HomeWorkBean
import com.dormerel.jcstudentside.pop.ProblemFeedBackPopWindow
import com.dormerel.jcstudentside.takePhoto.TakePhotoFragment
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UpYunUntil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.pop.ExitTipPopWindow
import com.dormerel.jcstudentside.wordTraining.TrainingReportActivity
import com.dormerel.jcstudentside.wordTraining.model.WordWorkBean
import kotlinx.android.synthetic.main.activity_homework.*
import okhttp3.Request
import java.io.File
import java.io.IOException

class ExerciseWorkActivity : BaseKtActivity(), TakePhotoFragment.TpCallBack {

    private var adapter: HomeWorkAnswerAdapter? = null
    /**
     * Sent as detail_guid both when loading the work in addData and when resetting it.
     */
    private var guid = ""//作业ID
    private lateinit var mFragment:TakePhotoFragment//拍照
    /**
     * Taken from the server response in addData and used as work_guid on submit and as the guid
     * passed to the report screen; it stays empty until a load succeeds.
     */
    private var workGuid = ""
    /**
     * Replaced as a whole by each successful load; the entry at firstVisibleItemPosition is the
     * current question, and every entry's isPlayed flag and user answers are read back later.
     */
    private var data= mutableListOf<HomeWorkBean.ResultDataBean.QuestionMapBean>()//主数据
    private lateinit var pop: ProblemFeedBackPopWindow//反馈
    /**
     * Index of the question on screen, starting at 0; written by the next button and the scroll
     * listener, read by feedback, audio completion and the progress display.
     */
    private var firstVisibleItemPosition = 0
    private var dataSize = 0//数据总长度
    private var mediaPlayer:MediaPlayer? = null//播放器
    /**
     * Start time in milliseconds; submitTest turns the elapsed time into whole seconds.
     */
    private var timeInto:Long = 0
    private var isSubmit = false

    override fun setLayout(): Int {
        return R.layout.activity_homework
    }

    /**
     * 反馈图片
     */
    override fun callBack(imagePath: String?, flag: String?) {
        // A null imagePath throws here before any upload starts; the upload result string goes to
        // the feedback popup as is, and an upload error only shows a toast.
        val file = File(imagePath!!)
        UpYunUntil.parallelUpload(file, object : UpYunUntil.ResultCallbackUp(){
            override fun onError(request: String) {
                ToastUtil.showShortToast(request)
            }
            override fun onResponse(response: String) {
                pop.addData(response)
            }
        })
    }

    /**
     * 语音播放
     */
    private var play = true
    /**
     * Starts audio only while the play flag is true; the flag is cleared here and set again only
     * by onVideoStop, so a second call without onVideoStop in between does nothing, even for a
     * blank url.
     */
    fun play(url: String) {
        if (play){
            play = false
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }
            // isPlaying throws IllegalStateException on a player in an invalid state; the handler
            // swaps in a new instance instead of reusing it.
            var isPlaying = false
            try {
                isPlaying = mediaPlayer!!.isPlaying
            } catch (e: IllegalStateException) {
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }
            if (mediaPlayer != null && isPlaying) {
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }
            // After the two blocks above mediaPlayer is non-null, so this branch runs on every
            // call: the existing player is reset, released and replaced by a fresh one before a
            // data source is set.
            if (mediaPlayer != null) {
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }
            // The trim predicate strips spaces and control characters, so an all-whitespace url
            // skips playback.
            if (url.trim { it <= ' ' }.isNotEmpty()) {
                try {
                    mediaPlayer!!.setDataSource(url)
                    mediaPlayer!!.prepareAsync()
                    // PlaybackParams exists only from API 23 (M); older devices play at default
                    // speed without this call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mediaPlayer!!.playbackParams = mediaPlayer!!.playbackParams.setSpeed(1f)
                    }
                    mediaPlayer!!.setOnPreparedListener { mediaPlayer!!.start() }
                    // On completion the player is released and the question at the index current
                    // when playback ends is marked isPlayed, which stops the scroll listener and
                    // next button from autoplaying it again.
                    mediaPlayer!!.setOnCompletionListener {
                        if (mediaPlayer != null) {
                            mediaPlayer!!.release()
                            mediaPlayer = null
                        }
                        if (adapter != null){
                            adapter?.onDestroyStop(firstVisibleItemPosition)
                        }
                        data[firstVisibleItemPosition].isPlayed = true
                    }
                    // Returning false makes MediaPlayer call the completion listener, which
                    // releases the player, instead of playing again after an error.
                    mediaPlayer!!.setOnErrorListener { _, _, _ ->
                        false
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 语音停止
     */
    fun onVideoStop() {
        // Re-arms play so the next play call is accepted; when mediaPlayer is null nothing else
        // happens.
        play = true
        var isPlaying = false
        if (mediaPlayer != null) {
            try {
                isPlaying = mediaPlayer!!.isPlaying
            } catch (e: IllegalStateException) {
                // A player that throws here is dropped without being released, and the blocks
                // below are skipped.
                mediaPlayer = null
            }
        }
        if (mediaPlayer != null && isPlaying) { //正在播放就暂停
            mediaPlayer!!.stop()
        }
        if (mediaPlayer != null) {
            mediaPlayer!!.reset() //重置多媒体
            mediaPlayer!!.release() //释放多媒体资源
            mediaPlayer = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases any player still held when the screen is destroyed.
        onVideoStop()
    }

    /**
     * Places TakePhotoFragment into fl_tp; mFragment is lateinit, so the feedback popup callback
     * must not run before this.
     */
    private fun initMainFragment() {
        val ft = supportFragmentManager.beginTransaction()
        mFragment = TakePhotoFragment.newInstance()
        ft.replace(R.id.fl_tp, mFragment, "拍照")
        ft.commit()
    }

    override fun initView() {
        //主Fragment
        initMainFragment()
        //反馈
        pop = ProblemFeedBackPopWindow(this, object : ProblemFeedBackPopWindow.ProblemFeedCallBack() {
            // When the feedback popup asks for a photo, the fragment is switched to flag "1" and
            // its events are started; the image then comes back through callBack.
            override fun callBack() {
                mFragment.changeFlag("1")
                mFragment.initEvents()
            }
        },1)

        ll_hw_pf.setOnClickListener {
            // getOrNull returns early while data is empty or the index is out of range, so the
            // popup never opens without a question.
            val questionGuid = data.getOrNull(firstVisibleItemPosition)?.question_guid ?: return@setOnClickListener
            pop.cleanData("1",questionGuid)
            pop.showAsDropDown(it)
        }
        // Timing starts here, before the questions load, so use_time includes loading time.
        timeInto = System.currentTimeMillis()

        /**
         * 点击关闭
         */
        iv_homework_close.setOnClickListener {
            ExitTipPopWindow(this,object: ExitTipPopWindow.PopExitCallBack() {
                override fun call() {
                    onVideoStop()
                    finish()
                }
            }).showAsDropDown(it)
        }

        // Each fling settles on exactly one question page, which lets findFirstVisibleItemPosition
        // stand for the current question.
        PagerSnapHelper().attachToRecyclerView(rv_home_work)
        //下一题监听
        btn_homework_next.setOnClickListener {
            // The label doubles as state: it reads 提交 only while the last question is current, so
            // this branch submits with complete_flag Y after confirmation.
            if(btn_homework_next.text == "提交"){
                AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("是否提交本次答题")
                        .setPositiveButton("确定") { _, _ ->
                            submitTest("Y")
                        }
                        .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                        .create()
                        .show()
            }else{
                // Advancing is index-based: with 5 questions, the third press moves from index 2
                // to 3, shows 4/5 and sets progress 3 of max 4.
                if (data.isEmpty()) return@setOnClickListener
                firstVisibleItemPosition += 1
                //点击下一题且当前题不是最后一题时，进度条加1
                tv_hw_progress.text = "${firstVisibleItemPosition+1}/$dataSize"
                pb_homework.progress = firstVisibleItemPosition

                rv_home_work.scrollToPosition(firstVisibleItemPosition)//跳转到指定position

                // Stopping first re-arms the play flag; without it, play for the next question
                // would be ignored.
                onVideoStop()
                //播放下一题的多媒体
                val audiourl = data[firstVisibleItemPosition].audio_resources_url
                // Audio autoplays only once per question; after that it plays only when requested
                // through the adapter's PlayVoice callback.
                if (audiourl.isNotEmpty() && !data[firstVisibleItemPosition].isPlayed){
                    play(Constant.mainImageUrl+data[firstVisibleItemPosition].audio_resources_url)
                    if (adapter != null){
                        adapter!!.stopFlag = 0
                        adapter!!.notifyItemChanged(firstVisibleItemPosition)
                    }
                }
                // Relabelling after each move keeps the submit check above in step with the index.
                if (firstVisibleItemPosition == data.size -1){
                    btn_homework_next.text = "提交"
                }else{
                    btn_homework_next.text = "下一题"
                }
            }
        }
    }

    /**
     * 提交保存答案
     */
    private fun submitTest(completeFlag: String){
        // Integer division truncates: 95,400 ms elapsed gives use_time 95.
        val useTime:Long = (System.currentTimeMillis() - timeInto) / 1000
        val obj = JsonObject()
        obj.addProperty("work_guid", workGuid)
        obj.addProperty("complete_flag", completeFlag)
        obj.addProperty("use_time", useTime)
        val jsonArray = JsonArray()
        // A question with child_flag N becomes one entry with an empty parent_guid; any other
        // question adds one entry per sub-question, each with its own parent_guid. One plain
        // question plus a parent with three sub-questions gives four answer_data entries.
        for (i in data.indices) {
            if (data[i].child_flag == "N") {
                val jsonObject = JsonObject()
                jsonObject.addProperty("parent_guid", "")
                jsonObject.addProperty("category_id", data[i].category_id)
                jsonObject.addProperty("question_guid", data[i].question_guid)
                val jsonArray1 = JsonArray()
                for (ii in data[i].user_answer_data.indices) {
                    val o = JsonObject()
                    o.addProperty("option_guid", data[i].user_answer_data[ii].option_guid)
                    o.addProperty("content", data[i].user_answer_data[ii].content)
                    jsonArray1.add(o)
                }
                jsonObject.add("option_data", jsonArray1)
                jsonArray.add(jsonObject)
            } else {
                for (ii in data[i].son_question_data.indices) {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("parent_guid", data[i].son_question_data[ii].parent_guid)
                    jsonObject.addProperty("category_id", data[i].son_question_data[ii].category_id)
                    jsonObject.addProperty("question_guid", data[i].son_question_data[ii].question_guid)
                    val jsonArray1 = JsonArray()
                    for (iii in data[i].son_question_data[ii].user_answer_data.indices) {
                        val o = JsonObject()
                        o.addProperty("option_guid", data[i].son_question_data[ii].user_answer_data[iii].option_guid)
                        o.addProperty("content", data[i].son_question_data[ii].user_answer_data[iii].content)
                        jsonArray1.add(o)
                    }
                    jsonObject.add("option_data", jsonArray1)
                    jsonArray.add(jsonObject)
                }
            }
        }
        obj.add("answer_data", jsonArray)
        // The payload goes through UtilEncryption together with the endpoint name; a failed
        // request is ignored, so the student stays here with the answers still in data.
        OkHttpManagerKt.postAsync1NoDialog(this, Constant.mainUrl + Constant.recordStuAnswer, UtilEncryption.encryption(Constant.recordStuAnswer, obj, this), object : ResultCallback<String>() {
            override fun onError(request: Request, e: Exception) {
            }

            override fun onResponse(response: String) {
                isSubmit = true
                //跳转报告
                val intent = Intent(this@ExerciseWorkActivity, TrainingReportActivity::class.java)
                // The report screen gets the title this activity was started with, the work guid
                // from the load, and class_guid -1.
                intent.putExtra("title", getIntent().getStringExtra("title"))
                intent.putExtra("guid", workGuid)
                intent.putExtra("class_guid","-1")
                startActivity(intent)
                finish()
            }
        })
    }

    /**
     * 禁止touch事件
     */
    @Suppress("UNUSED_PARAMETER")
    fun invalid_event(v: View) {
        // Has the public (View) signature that a layout onClick attribute needs; it only logs, so
        // clicks bound to it do nothing else.
        Log.d("invalid_event","none")
    }

    override fun initData() {
        // The !! throws if the starting intent has no guid extra.
        guid = intent.getStringExtra("guid")!!

        val manager =  LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false)

        rv_home_work.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only IDLE and DRAGGING refresh the index; on SETTLING the old value is kept, but
                // the rest of this method still runs on every state change.
                when(newState){
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                    }
                }
                // Guards against empty data and positions such as NO_POSITION (-1) before any
                // indexing.
                if (firstVisibleItemPosition !in data.indices) return
                pb_homework.progress = firstVisibleItemPosition
                tv_hw_progress.text = "${firstVisibleItemPosition+1}/$dataSize"

                // Same order as the next button: stop, autoplay unplayed audio, then relabel.
                onVideoStop()
                //播放下一题的多媒体
                val audiourl = data[firstVisibleItemPosition].audio_resources_url
                if (audiourl.isNotEmpty() && !data[firstVisibleItemPosition].isPlayed){
                    play(Constant.mainImageUrl+data[firstVisibleItemPosition].audio_resources_url)
                    if (adapter != null){
                        adapter!!.stopFlag = 0
                        adapter!!.notifyItemChanged(firstVisibleItemPosition)
                    }
                }

                if (firstVisibleItemPosition == data.size -1){
                    btn_homework_next.text = "提交"
                }else{
                    btn_homework_next.text = "下一题"
                }
            }
        })
        rv_home_work.layoutManager = manager

        addData()

    }

    /**
     * 添加数据
     */
    fun addData(){
        val obj = JsonObject()
        obj.addProperty("detail_guid", guid)
        // isSpecial 1 requests type special; a missing extra defaults to 0 and requests question.
        if (intent.getIntExtra("isSpecial",0) == 1){
            obj.addProperty("type", "special")
        }else{
            obj.addProperty("type", "question")
        }

        OkHttpManagerKt.postAsync1NoDialog(this, Constant.mainUrl + Constant.createDiscoverWordWork, UtilEncryption.encryption(Constant.createDiscoverWordWork, obj, this), object : ResultCallback<String>() {
            override fun onError(request: Request, e: Exception) {
            }

            override fun onResponse(response: String) {
                Log.d("ExerciseWorkTag1",response)
                // Status 202 is found by a substring match on the raw JSON, so it depends on that
                // exact spacing and the comma that follows.
                if (response.contains("\"ServerNo\":202,")){
                    AlertDialog.Builder(this@ExerciseWorkActivity)
                            .setTitle("提示")
                            .setMessage("您已完成本次练习是否重置以重新学习")
                            .setPositiveButton("确定"){dialog, _ ->
                                val resetParams = JsonObject()
                                resetParams.addProperty("detail_guid", guid)
                                resetParams.addProperty("sys_type", "4")
                                OkHttpManagerKt.postAsync1NoDialog(this@ExerciseWorkActivity, Constant.mainUrl + Constant.clearLessonWordWork, UtilEncryption.encryption(Constant.clearLessonWordWork, resetParams, this@ExerciseWorkActivity), object : ResultCallback<String>() {
                                    override fun onError(request: Request, e: Exception) {
                                    }
                                    override fun onResponse(response1: String) {
                                        Log.d("ExerciseWorkTag2",response1)
                                        ToastUtil.showLongToast("重置成功")
                                        dialog.dismiss()
                                        // After a successful reset the work is requested again
                                        // from the start, which re-enters this callback.
                                        addData()
                                    }
                                })
                            }
                            .setNegativeButton("取消"){dialog, _ ->
                                dialog.dismiss()
                                // Declining the reset closes the screen.
                                finish()
                            }
                            .create()
                            .show()
                }else{
                    // Any response without the 202 marker is parsed as WordWorkBean; each load
                    // replaces both data and the adapter.
                    val wordWorkBean = Gson().fromJson(response, WordWorkBean::class.java)
                    data = wordWorkBean.resultData.msg.question_map
                    workGuid = wordWorkBean.resultData.msg.base_data.work_guid
                    //添加数据给适配器
                    adapter = HomeWorkAnswerAdapter(this@ExerciseWorkActivity,data,object : HomeWorkAnswerAdapter.PlayVoice(){
                        override fun callBack(url: String, position: Int) {
                            // Calling onVideoStop first re-arms the play flag, so the tapped url
                            // is accepted even after the question's audio has already run.
                            onVideoStop()
                            play(url)
                        }
                    },object : HomeWorkAnswerAdapter.TakePhotoCallBack(){
                        override fun callBack(position: Int) {
                        }
                    })
                    rv_home_work.adapter = adapter

                    dataSize = data.size
                    // Progress runs from 0 to dataSize-1: with 5 questions the max is 4, and the
                    // last question fills the bar.
                    pb_homework.max = dataSize-1
                    tv_hw_progress.text = "1/$dataSize"
                    pb_homework.progress = 0
                    // Keeps up to 200 off-screen item views cached instead of rebinding them when
                    // paging back.
                    rv_home_work.setItemViewCacheSize(200)
                    rv_home_work.setHasFixedSize(true)

                    //获取多媒体
                    if (dataSize != 0 ){
                        // This first playback ignores isPlayed and uses the entry at the current
                        // index.
                        val audiourl = data[firstVisibleItemPosition].audio_resources_url
                        if (audiourl.isNotEmpty()){
                            play(Constant.mainImageUrl+data[firstVisibleItemPosition].audio_resources_url)
                        }
                    }
                    // A one-question set shows the submit label straight away.
                    if (data.size-1 == 0 ){
                        btn_homework_next.text = "提交"
                    }else{
                        btn_homework_next.text = "下一题"
                    }
                }
            }
        })
    }
}
