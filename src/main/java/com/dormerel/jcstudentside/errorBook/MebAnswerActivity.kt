/*
 * Shows a horizontal, one-page-at-a-time list of wrong-answer questions loaded from the server,
 * auto-plays each question's audio until it has been heard to the end, and posts the student's
 * answers back. initData reads guid and errorType from the intent, posts an encrypted request and,
 * on the response, builds HomeWorkAnswerAdapter over the shared data list. Paging by swipe (scroll
 * listener), by the button or by the answer-sheet popup (addQuestion) updates
 * firstVisibleItemPosition and the progress title, calls onVideoStop and then play for audio not
 * yet heard. The button turns into the submit action on the last question. submitTest sends the
 * answers and sets isSubmit, and onDestroy submits again if that never succeeded.
 */
package com.dormerel.jcstudentside.errorBook

import android.app.AlertDialog
import android.media.MediaPlayer
import android.os.Build
import android.os.CountDownTimer
import android.view.KeyEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.homework.HomeWorkAnswerAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.errorBook.adapter.MyMebPopAdapter
import com.dormerel.jcstudentside.errorBook.pop.ErrorBookAnswerWindow
import com.dormerel.jcstudentside.model.homework.HomeWorkBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import kotlinx.android.synthetic.main.activity_meb_answer.*
import okhttp3.Request
import java.io.IOException

class MebAnswerActivity : BaseKtActivity() {
    private  var guid:String = ""
    /**
     * Placeholder only; initData overwrites it from the intent before any request is made.
     */
    private  var errorType:String = "-1"
    private var data: MutableList<HomeWorkBean.ResultDataBean.QuestionMapBean> =ArrayList()
    private var adapter: HomeWorkAnswerAdapter? = null
    /**
     * Index of the current question, shared by the scroll listener, addQuestion, the button and
     * the audio completion listener.
     */
    private var firstVisibleItemPosition = 0
    /**
     * Set from the response size and used only in the "总进度" progress title.
     */
    private var dataSize = 0;
    private var mediaPlayer : MediaPlayer? = null
    /**
     * Gate for play(): play() runs only while this is true and sets it false, and only onVideoStop
     * sets it back, so a second play() without an onVideoStop in between does nothing.
     */
    private var play = true
    /**
     * Set only after a successful submission; onDestroy checks it to decide whether to submit
     * again.
     */
    private var isSubmit = false

    private var countDownTimer:CountDownTimer?= null
    private var times:Long = 0
    /**
     * Discards any existing player and builds a new one, then loads url asynchronously and starts
     * it once prepared.
     */
    fun play(url: String) {
        if (play) {
            play = false
            if (mediaPlayer == null) mediaPlayer = MediaPlayer()
            var isPlaying = false
            // isPlaying throws IllegalStateException on a player in the error state, so that case
            // just replaces the player.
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
            // mediaPlayer is non-null here on every path above, so this block always runs and each
            // call loads into a freshly created player.
            if (mediaPlayer != null) {
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }

            // A blank or whitespace-only URL loads nothing, yet the gate stays closed until the
            // next onVideoStop.
            if (url.trim { it <= ' ' }.isNotEmpty()) {
                try {
                    mediaPlayer!!.setDataSource(url)
                    //播放器准备工作/初始化  异步准备
                    mediaPlayer!!.prepareAsync()
                    /**
                     * 设置MediaPlayer播放速度
                     */
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // PlaybackParams exist only from API 23, so older devices keep the default
                        // speed.
                        mediaPlayer!!.playbackParams = mediaPlayer!!.playbackParams.setSpeed(1.0f)
                    }
                    mediaPlayer!!.setOnPreparedListener {
                        //相应音频播放 初始化完成
                        mediaPlayer!!.start()

                    }
                    // On completion the player is released, the adapter is told to stop the
                    // current item, and the question is marked isPlayed so paging back to it no
                    // longer auto-plays it.
                    mediaPlayer!!.setOnCompletionListener {
                        if (mediaPlayer != null) {
                            mediaPlayer!!.release()
                            mediaPlayer = null
                        }                            //音频播放完
                        if (adapter != null) {
                            adapter!!.onDestroyStop(firstVisibleItemPosition)
                        }
                        data[firstVisibleItemPosition].isPlayed = true

                    }
                    // Returning false tells MediaPlayer the error is unhandled, which makes it
                    // call the completion listener, so a failed clip is also released and marked
                    // as played.
                    mediaPlayer!!.setOnErrorListener { mp, what, extra ->
                        mp.reset()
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
     * Reopens the play gate and stops and releases any player; with no player it only resets the
     * gate.
     */
    fun  onVideoStop(){
        //停止播放并释放播放器
        play = true
        var wasPlaying = false
        if (mediaPlayer != null){
            try {
                wasPlaying = mediaPlayer!!.isPlaying
            }catch ( e : IllegalStateException){
                mediaPlayer = null
            }
        }
        if(mediaPlayer != null && wasPlaying){
            mediaPlayer!!.stop()
        }
        if (mediaPlayer != null) {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
        }

    }
    /**
     * Stops audio before the default back handling closes the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onVideoStop()
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun initView() {
        // The popup lists the same data; picking an item jumps straight to that question through
        // addQuestion.
        ll_meb_answer_paper.setOnClickListener {
            ErrorBookAnswerWindow(this,
                    data,
                    object : MyMebPopAdapter.MyMebPopCallBack(){
                        override fun callBack(position: Int) {
                            addQuestion(position)
                        }

                    })
                    .showAsDropDown(it)
        }
        iv_ebm_answer_back.setOnClickListener {
            finish()
        }
        // Snaps each swipe to a whole page, so one question fills the screen.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(rv_meb_answer)
        btn_meb_answer.setOnClickListener {
            // The button text doubles as its mode: on the last question it asks for confirmation
            // before submitting, otherwise it advances.
            if (btn_meb_answer.text == "提交"){
                AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("是否提交本次答题")
                        .setPositiveButton("确定") { _, _ ->
                            if (adapter != null) {
                                onVideoStop()
                            }
                            submitTest()

                        }
                        .setNegativeButton("取消") { dialog, _ ->
                            dialog.dismiss()
                        }
                        .create().show()
            }else if (firstVisibleItemPosition < data.size - 1){
                // The pre-increment moves the field before addQuestion sets it again; with 5
                // questions at index 3 this goes to 4 and the button becomes "提交".
                addQuestion(++firstVisibleItemPosition)
            }
        }
    }
    /**
     * Jumps to position: updates the title, scrolls, stops audio, then auto-plays the question's
     * clip if it has one and it has not been heard.
     */
    fun addQuestion(position:Int){
        firstVisibleItemPosition = position
        tv_meb_dl_title.text = "总进度" + (position + 1) + "/" + dataSize
        rv_meb_answer.scrollToPosition(position)
        onVideoStop()

        if (data[position].audio_resources_url.isNotEmpty() && !data[position].isPlayed) {
            val audioUrl = Constant.mainImageUrl + data[position].audio_resources_url
            play(audioUrl)
            if (adapter != null) {
                // Resets the adapter's stop state and rebinds the item so it shows as playing.
                adapter!!.stopFlag = 0
                adapter!!.notifyItemChanged(position)
            }
        }
        // For 5 questions, position 4 shows "提交" and positions 0–3 show "下一题".
        if (position == data.size - 1) {
            btn_meb_answer.text = "提交"
        }else{
            btn_meb_answer.text = "下一题"
        }
    }
    override fun initData() {
        // The !! throws if the starting intent lacks either extra.
        guid = intent.getStringExtra("guid")!!
        errorType = intent.getStringExtra("errorType")!!

        // The manager is created before the listener so the listener can query it; it is attached
        // to the list further down.
        val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        //滚动监听
        rv_meb_answer.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Every state change, SETTLING included, refreshes the title and stops audio, but only
            // DRAGGING and IDLE update the index; a drag that settles back on the same page
            // therefore restarts an unheard clip from the beginning.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                    RecyclerView.SCROLL_STATE_IDLE -> firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                }
                tv_meb_dl_title.text = "总进度" + (firstVisibleItemPosition + 1) + "/" + dataSize
                onVideoStop()
                if (data[firstVisibleItemPosition].audio_resources_url.isNotEmpty() && !data[firstVisibleItemPosition].isPlayed) {
                    val audioUrl = Constant.mainImageUrl + data[firstVisibleItemPosition].audio_resources_url
                    play(audioUrl)
                    if (adapter != null) {
                        adapter!!.stopFlag = 0
                        adapter!!.notifyItemChanged(firstVisibleItemPosition)
                    }
                }
                //设置为最后一页
                if (firstVisibleItemPosition == data.size - 1) {
                    btn_meb_answer.text = "提交"
                }else{
                    btn_meb_answer.text = "下一题"
                }
            }

        })
        rv_meb_answer.layoutManager = manager
        val obj = JsonObject()
        obj.addProperty("work_guid",guid)
        obj.addProperty("error_type",errorType)
        // The body is encrypted together with the endpoint name, and "加载中" is the loading text. On
        // error the activity finishes, and onDestroy then submits whatever data holds.
        OkHttpManagerKt.postAsync(this,Constant.mainUrl+Constant.wrongQuestionList, UtilEncryption.encryption(Constant.wrongQuestionList,obj,this),
                object : ResultCallback<HomeWorkBean>(){
                    override fun onError(request: Request, exception: Exception) {
                        ToastUtil.showLongToast(exception.message)
                        finish()
                    }

                    override fun onResponse(response: HomeWorkBean) {
                        // The adapter gets this same list, so isPlayed marks set here are seen by
                        // both.
                        data = response.resultData.question_map
                        adapter = HomeWorkAnswerAdapter(this@MebAnswerActivity,data,object :HomeWorkAnswerAdapter.PlayVoice(){
                            // Tapping play inside an item stops current audio and plays the given
                            // URL without checking isPlayed.
                            override fun callBack(url: String, position: Int) {
                                onVideoStop()
                                play(url)
                            }
                        }, object :HomeWorkAnswerAdapter.TakePhotoCallBack(){
                            override fun callBack(position: Int) {

                            }
                        })
                        rv_meb_answer.adapter = adapter
                        dataSize = response.resultData.question_map.size
                        tv_meb_dl_title.text = "总进度" + 1 + "/" + dataSize
                        // Keeps up to 200 off-screen item views instead of rebinding them.
                        rv_meb_answer.setItemViewCacheSize(200)
                        rv_meb_answer.setHasFixedSize(true)

                        // Auto-plays the first question's audio without checking isPlayed; an
                        // empty list skips this.
                        if (dataSize != 0) {
                            val audioUrl = Constant.mainImageUrl + data[firstVisibleItemPosition].audio_resources_url
                            if (data[firstVisibleItemPosition].audio_resources_url.isNotEmpty()) {
                                play(audioUrl)
                            }
                        }
                        // A single question shows "提交" at once. An empty list gives -1 here, so
                        // the button shows "下一题", and the index guard keeps it from advancing.
                        if (data.size - 1 == 0) {
                            btn_meb_answer.text = "提交"
                        }else{
                            btn_meb_answer.text = "下一题"
                        }
                    }

                },"加载中")

    }
    /**
     * 提交
     */
    private fun submitTest(){
        val obj = JsonObject()
        obj.addProperty("work_guid",guid)
        val jsonAr = JsonArray()
        for (question in data) {
            if (question.child_flag == "N") {
                val jsonObject11 = JsonObject()
                jsonObject11.addProperty("parent_guid", "")
                jsonObject11.addProperty("category_id", question.category_id)
                jsonObject11.addProperty("question_guid", question.question_guid)
                val option_data = JsonArray()
                for (dataBean in question.user_answer_data) {
                    val optionJson = JsonObject()
                    optionJson.addProperty("option_guid", dataBean.option_guid)
                    optionJson.addProperty("content", dataBean.content)
                    option_data.add(optionJson)

                }
                jsonObject11.add("option_data", option_data)
                jsonAr.add(jsonObject11)
            } else {
                for (sonQuestionDataBeanX in question.son_question_data) {
                    val jsonObject1 = JsonObject()
                    jsonObject1.addProperty("parent_guid", sonQuestionDataBeanX.parent_guid)
                    jsonObject1.addProperty("category_id", sonQuestionDataBeanX.category_id)
                    jsonObject1.addProperty("question_guid", sonQuestionDataBeanX.question_guid)
                    val option_data = JsonArray()
                    for (dataBean in sonQuestionDataBeanX.user_answer_data) {
                        val optionJson = JsonObject()
                        optionJson.addProperty("option_guid", dataBean.option_guid)
                        optionJson.addProperty("content", dataBean.content)
                        option_data.add(optionJson)
                    }
                    jsonObject1.add("option_data", option_data)
                    jsonAr.add(jsonObject1)

                }
            }
        }
        obj.add("answer_data",jsonAr)
        // Only a successful response sets isSubmit and closes the screen. An error only shows a
        // toast, so onDestroy will try the submission again.
        OkHttpManagerKt.postAsync1NoDialog(this,Constant.mainUrl+Constant.updateWorkQuestionRecord, UtilEncryption.encryption(Constant.updateWorkQuestionRecord,obj,this),object :ResultCallback<String>(){
            override fun onError(request: Request, exception: Exception) {
                ToastUtil.showLongToast(exception.message)
            }

            override fun onResponse(response: String) {
                isSubmit = true
                finish()
            }

        })
    }

    override fun setLayout(): Int {
        return R.layout.activity_meb_answer
    }

    /**
     * Stops audio, cancels any timer, and submits the current answers if no submission has
     * succeeded, so leaving by back, the back icon or a load error still sends them.
     */
    override fun onDestroy() {
        super.onDestroy()
        onVideoStop()
        if (countDownTimer != null){
            countDownTimer!!.cancel()
        }
        if (!isSubmit){
            submitTest()
        }
    }
}
