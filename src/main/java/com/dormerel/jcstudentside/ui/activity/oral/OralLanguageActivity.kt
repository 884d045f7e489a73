/*
 * Plays a list of spoken-word clips, loaded from the server, one after another through a single
 * MediaPlayer. initData posts the request. On response it stores words, builds the adapter around
 * Handler1 and signals Handler2, which attaches that adapter to lv. The start button prepares the
 * clip at currentIndex. Each completion moves the highlight on and prepares the next clip,
 * wrapping to the first after the last. Handler1 plays the row index it receives, and onResume and
 * onDestroy release the player.
 */
package com.dormerel.jcstudentside.ui.activity.oral

import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import android.view.View
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.oral.OralLanguageAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.OralBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import kotlinx.android.synthetic.main.activity_oral.*
import java.io.IOException
import java.lang.ref.WeakReference
import okhttp3.Request

class OralLanguageActivity : BaseKtActivity() {

    private var adapter: OralLanguageAdapter? = null
    /**
     * Assigned only in onResponse, so every reader must run after the list has loaded; start
     * checks isInitialized for this reason.
     */
    private lateinit var words: List<OralBean.ResultDataBean.DataBean>
    private lateinit var handler: Handler1
    /**
     * Index into words of the clip being played and highlighted; it is shared by the start button,
     * the completion listener and Handler1.
     */
    private var currentIndex=0
    /**
     * Used only as a scratch flag inside onResume.
     */
    private var isPlaying=false
    private lateinit var mHandler: Handler2
    private var mediaPlayer: MediaPlayer? = null

    /**
     * On every path this ends with a freshly created, unprepared MediaPlayer and the start button
     * showing. The block at 54 runs on every path, because mediaPlayer is non-null there, so any
     * instance made earlier is released and replaced once more.
     */
    override fun onResume() {
        super.onResume()
        isPlaying=true
        if(mediaPlayer==null){
            mediaPlayer= MediaPlayer()
        }
        try{
            // isPlaying throws IllegalStateException when the player is in its error state; the
            // catch then drops that instance without releasing it.
            isPlaying=mediaPlayer!!.isPlaying
        }catch (e:IllegalStateException){
            mediaPlayer=null
            mediaPlayer=MediaPlayer()
        }

        if(mediaPlayer!=null){
            if(isPlaying){
                mediaPlayer!!.stop()
                mediaPlayer!!.reset();// 重置MediaPlayer
                mediaPlayer!!.release();// 释放占用的资源
                mediaPlayer=null
                mediaPlayer = MediaPlayer()
            }
        }
        if(mediaPlayer!=null){
            mediaPlayer!!.reset();// 重置MediaPlayer
            mediaPlayer!!.release();// 释放占用的资源
            mediaPlayer=null
            mediaPlayer = MediaPlayer()
        }

        btn_oral_start.visibility=View.VISIBLE
        btn_oral_stop.visibility=View.GONE

    }

    override fun setLayout(): Int {
        return R.layout.activity_oral
    }

    override fun initView() {

        btn_oral_stop.setOnClickListener{
            btn_oral_start.visibility=View.VISIBLE
            btn_oral_stop.visibility=View.GONE
            // reset() is valid while a prepare is pending, where pause() is not, and it drops the
            // pending start. Start resets anyway, so nothing of the paused position is lost.
            mediaPlayer!!.reset()
        }

        btn_oral_start.setOnClickListener{
            // Taps before the request has answered do nothing, so the buttons keep their state.
            if (!::words.isInitialized) return@setOnClickListener
            btn_oral_start.visibility=View.GONE
            btn_oral_stop.visibility=View.VISIBLE

            //在主线程中异步准备并播放语音
            runOnUiThread{
                try {
                    mediaPlayer!!.reset()
                    mediaPlayer!!.setDataSource((Constant.mainImageUrl +words[currentIndex].wordsound))//服务器url
                    // prepareAsync() loads the source at mainImageUrl plus wordsound without
                    // blocking, and the prepared listener below starts playback.
                    mediaPlayer!!.prepareAsync()
                }catch (e:IOException){
                    e.printStackTrace()
                }
                // The listeners are set after prepareAsync. MediaPlayer delivers its callbacks
                // through the looper of the thread that created it, which is this main thread, so
                // they cannot fire before this block returns.
                mediaPlayer!!.setOnPreparedListener {
                    mediaPlayer?.start()
                }
                // Example with 3 words: after index 2 ends, (2+1)==3, so the index goes back to 0
                // and the list scrolls to the top; after index 0 ends, the index becomes 1 and row
                // 1 is selected. The prepared listener stays set, so each clip starts on its own
                // until stop resets the player.
                mediaPlayer!!.setOnCompletionListener {
                    if((currentIndex+1) ==words.size){
                        currentIndex=0
                        adapter!!.change(currentIndex)
                        lv.setSelectionFromTop(0,0)
                        try {
                            mediaPlayer!!.reset()
                            mediaPlayer!!.setDataSource((Constant.mainImageUrl +words[currentIndex].wordsound))//服务器url
                            mediaPlayer!!.prepareAsync()
                        }catch (e:IOException){
                            e.printStackTrace()
                        }

                    }else{
                        currentIndex +=1
                        adapter!!.change(currentIndex)
                        lv.setSelection(currentIndex)
                        try {
                            mediaPlayer!!.reset()
                            mediaPlayer!!.setDataSource((Constant.mainImageUrl +words[currentIndex].wordsound))//服务器url
                            mediaPlayer!!.prepareAsync()
                        }catch (e:IOException){
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        iv_oral_back.setOnClickListener{
            finish()
        }
    }

    override fun initData() {
        //传递handler给适配器，用来处理点击事件
        handler= Handler1(this)
        mHandler= Handler2(this)
        //获取传递过来的id
        val id=intent.getStringExtra("choose")
        // Request body of page, limit and detail_guid; the id comes from the "choose" extra and
        // may be null if the extra is absent.
        val object1= JsonObject()
        object1.addProperty("page","1")
        object1.addProperty("limit","99")
        object1.addProperty("detail_guid",id)

        OkHttpManagerKt.postAsync(this,Constant.mainUrl+Constant.spokenWordSTUList,
            UtilEncryption.encryption(Constant.spokenWordSTUList,object1,this),
            object :ResultCallback<OralBean>(){
                // Failures are ignored, so words stays uninitialized, the list stays empty and
                // start does nothing.
                override fun onError(request: Request, exception: Exception) {

                }

                override fun onResponse(response: OralBean) {
                    //获取数据源
                    words= response.resultData.data
                    adapter = OralLanguageAdapter(this@OralLanguageActivity,words,handler)
                    // The adapter is only attached when Handler2 handles this message on the
                    // looper it was built with.
                    mHandler.sendEmptyMessage(0)//发送数据到主线程
                }

            },"加载中")

    }

    /**
     * Takes msg.what as the index into words, highlights that row and plays it at once. It uses
     * the activity only through a weak reference, so a message that arrives after the activity is
     * collected is dropped.
     */
    private class Handler1 constructor(activity: OralLanguageActivity) : Handler() {
        //用弱引用来解决handler的内存泄露
        private val activityWeakReference: WeakReference<OralLanguageActivity>

        init{
            activityWeakReference = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {

            super.handleMessage(msg)
            val activity = activityWeakReference.get()
            if (activity != null) {
                //获取需要播放语音的下标
                activity.currentIndex=msg.what
                activity.adapter!!.change(activity.currentIndex)
                try {
                    activity.btn_oral_start.visibility=View.GONE
                    activity.btn_oral_stop.visibility=View.VISIBLE
                    activity.mediaPlayer!!.reset()
                    activity.mediaPlayer!!.setDataSource((Constant.mainImageUrl +activity.words[activity.currentIndex].wordsound))//服务器url
                    // This replaces any prepared listener set by the start button with one that
                    // starts the same player. A completion listener set earlier by start stays in
                    // place, so the sequence continues from the tapped row.
                    activity.mediaPlayer!!.setOnPreparedListener { it.start() }
                    activity.mediaPlayer!!.prepareAsync()
                }catch (e:IOException){
                    e.printStackTrace()
                }
            }
        }
    }

    private class Handler2 constructor(activity: OralLanguageActivity) : Handler() {
        //用弱引用来解决handler的内存泄露
        private val activityWeakReference: WeakReference<OralLanguageActivity>

        init{
            activityWeakReference = WeakReference(activity)
        }
        override fun handleMessage(msg: Message) {

            super.handleMessage(msg)
            val activity = activityWeakReference.get()
            if (activity != null) {
                // Runs on the handler's looper, so lv is touched there and not on the network
                // callback thread.
                activity.lv.adapter=activity.adapter
            }
        }
    }


    /**
     * Uses the same release steps as onResume but leaves mediaPlayer null. If isPlaying throws,
     * the player is dropped without release.
     */
    override fun onDestroy() {
        super.onDestroy()
        //播放对象回收
        var playing: Boolean
        try{
            playing=mediaPlayer!!.isPlaying
        }catch (e:IllegalStateException){
            mediaPlayer=null
            playing=false
        }

        if(mediaPlayer!=null){
            if(playing){
                mediaPlayer!!.stop()
                mediaPlayer!!.reset();// 重置MediaPlayer
                mediaPlayer!!.release();// 释放占用的资源
                mediaPlayer=null
            }
        }
        if(mediaPlayer!=null){
            mediaPlayer!!.reset();// 重置MediaPlayer
            mediaPlayer!!.release();// 释放占用的资源
            mediaPlayer=null
        }
    }


}
