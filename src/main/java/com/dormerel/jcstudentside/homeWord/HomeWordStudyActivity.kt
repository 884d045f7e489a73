/*
 * Steps a student through a list of homework words one at a time, playing each word's sound and
 * showing its translation on a tap or after a five-second countdown. initData reads the word list
 * and guids from the launching intent, wires the listeners and calls addData for the first word.
 * Each advance increments selectPosition and calls addData again, which appends the shown word's
 * guid to wordGuidList. recordWord posts that list when leaving or opening the list screen. Once
 * the position passes the end, addData requests the word questions and opens the finish screen.
 */
package com.dormerel.jcstudentside.homeWord

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import android.view.KeyEvent
import android.view.View

import androidx.fragment.app.FragmentTransaction

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.home.pop.HomeWordPopWindow
import com.dormerel.jcstudentside.model.mission.WordTaskBean
import com.dormerel.jcstudentside.pop.ProblemFeedBackPopWindow
import com.dormerel.jcstudentside.takePhoto.TakePhotoFragment
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UpYunUntil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import kotlinx.android.synthetic.main.activity_home_word_study.*

import java.io.File

import okhttp3.Request

class HomeWordStudyActivity : BaseKtActivity(),TakePhotoFragment.TpCallBack {
    /**
     * Kept so that addData and a tap on the reveal area can cancel the running countdown before it
     * writes a translation for a word that is no longer shown.
     */
    private var countDownTimer: CountDownTimer?=null
    /**
     * Set once in initData and used only as the total in the progress title.
     */
    private var size = 0
    private var data = ""
    private lateinit var mFragment: TakePhotoFragment
    private lateinit var pop: ProblemFeedBackPopWindow
    /**
     * Index of the current word in listData; it may equal listData.size, which addData treats as
     * all words studied.
     */
    var selectPosition=0
    private var list: MutableList<WordTaskBean.ResultDataBean> = ArrayList()
    /**
     * Stays "-1" when the intent has no detail_guid, because the !! failure inside the try in
     * initData is swallowed.
     */
    private var detailGuid = "-1"
    private var listData: MutableList<WordTaskBean.ResultDataBean> = ArrayList()
    private var gsonData = ""
    private var bookGuid = ""
    /**
     * Gets one guid per word rendered by addData, in display order; recordWord sends the whole
     * list each time it runs.
     */
    private val wordGuidList = ArrayList<String>()
    /**
     * Blocks a second question request while one is in flight; only an error resets it.
     */
    private var questionRequesting = false
    /**
     * Uploads the image chosen in the photo fragment and passes the upload response to the
     * feedback popup; upload errors are shown as a toast.
     */
    override fun callBack(imagePath: String?, flag: String?) {
        val file = File(imagePath!!)
        UpYunUntil.parallelUpload(file, object : UpYunUntil.ResultCallbackUp() {
            override fun onResponse(response: String)
            {
                //问题反馈
                pop.addData(response)
            }
            override fun onError(request: String) {
                ToastUtil.showShortToast(request)
            }
        })
    }
    private fun initMainFragment() {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        mFragment = TakePhotoFragment.newInstance()
        transaction.replace(R.id.ll_hws_view, mFragment, "拍照")
        transaction.commit()
    }
    override fun initView() {
        initMainFragment()
        // The popup's callback sets the photo fragment's flag to "1" and reinitialises its events,
        // so mFragment must already be set by initMainFragment.
        pop = ProblemFeedBackPopWindow(this,object : ProblemFeedBackPopWindow.ProblemFeedCallBack(){
            override fun callBack() {
                mFragment.changeFlag("1")
                mFragment.initEvents()
            }
        },2)
        iv_hws_back.setOnClickListener {
            recordWord(true)
        }
        tv_hws_look.setOnClickListener {
            rl_hws_show.visibility=View.VISIBLE
        }

        ll_hws_feedback.setOnClickListener {
            // Feedback is always about the word currently on screen.
            val word_guid = listData[selectPosition].word_guid
            pop.cleanData("1",word_guid)
            pop.showAsDropDown(it)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // Back posts the viewed words and relies on the post's callback to finish, so the screen
        // stays open until the request returns or fails.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            recordWord(true)
            return false
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun initData() {
        gsonData = intent.getStringExtra("gsonData")!!
        bookGuid = intent.getStringExtra("book_guid")!!
        // A missing detail_guid throws at !! and is ignored, leaving the default "-1".
        try {
            detailGuid = intent.getStringExtra("detail_guid")!!
            Log.d("HomeWordStudyTag",detailGuid)
        }catch (e:Exception){}
        data = intent.getStringExtra("data")!!
        val jsonData = intent.getStringExtra("jsonData")!!
        list = Gson().fromJson(data, WordTaskBean::class.java).resultData
        listData = Gson().fromJson(data, WordTaskBean::class.java).resultData
        size = list.size
        for (i in 0 until size){
            if (list[i].is_looked=="Y") {

            }
        }
        // Records the viewed words without finishing, then opens the list screen with the separate
        // jsonData extra.
        iv_hws_list.setOnClickListener {
            recordWord(false)
            val intent = Intent(this, HomeWordStudyListActivity::class.java)
            intent.putExtra("detail_guid",detailGuid)
            intent.putExtra("book_guid",bookGuid)
            intent.putExtra("data",jsonData)
            startActivity(intent)
        }
        // Both players are stopped first so that only one sound plays at a time.
        mhv_hws1.setOnClickListener {
            mhv_hws1.onStop()
            mhv_hws2.onStop()
            mhv_hws1.play(Constant.mainImageUrl+listData[selectPosition].wordsound,this)
        }

        // Sets the example-sound button for the first word; addData repeats this check for every
        // word it renders.
        if (listData[selectPosition].exampleSound!=null){
            val exampleSound = listData[selectPosition].exampleSound
            if (exampleSound.isEmpty()){
                mhv_hws2.visibility = View.GONE
            }else{
                mhv_hws2.visibility = View.VISIBLE
            }
        }else{
            mhv_hws2.visibility = View.GONE
        }
        mhv_hws2.setOnClickListener {
            mhv_hws1.onStop()
            mhv_hws2.onStop()
            mhv_hws2.play(Constant.mainImageUrl+listData[selectPosition].exampleSound,this)
        }
        tv_hws_next.setOnClickListener {
            selectPosition++
            addData()
        }
        // Shows the translation early and stops the countdown; the guard skips this once all words
        // are done.
        rl_hws_show2.setOnClickListener {
            if (selectPosition >= listData.size) return@setOnClickListener
            countDownTimer?.cancel()
            tv_hws_time.text=""
            tv_hws_sign1.text = listData[selectPosition].wordTranslation
        }
        tv_hws_not_next.setOnClickListener {

            // Past the end this retries the question request; otherwise the word popup opens and
            // the position advances only when its callback fires.
            if (selectPosition>=listData.size){
                addData()
            }else{
                mhv_hws1.onStop()
                mhv_hws2.onStop()
                HomeWordPopWindow(this,object :HomeWordPopWindow.PopHomeWordCallBack(){
                    override fun onCallBack(id: String) {
                        selectPosition++
                        addData()
                    }
                },listData[selectPosition],0).showAsDropDown(it)
            }

        }
        // Renders word 0; with an empty list it goes straight to the question request.
        addData()
    }
    /**
     * This posts every word guid shown in this session. With isFinish, the activity finishes once
     * the post completes, whether it succeeds or fails.
     */
    private fun recordWord(isFinish: Boolean){
        // Builds {"word_data":[{word_guid, detail_guid, book_guid}, ...]}; after three words the
        // array holds three objects that share the same detail and book guids.
        val root = JsonObject()
        val array = JsonArray()
        for (i in wordGuidList.indices){
            val jsonObject = JsonObject()
            jsonObject.addProperty("word_guid",wordGuidList[i])
            jsonObject.addProperty("detail_guid",detailGuid)
            jsonObject.addProperty("book_guid",bookGuid)
            array.add(jsonObject)
        }
        root.add("word_data",array)
        OkHttpManagerKt.postAsync1NoDialog(this, Constant.mainUrl + Constant.recordUserLookWordsData
                , UtilEncryption.encryption(Constant.recordUserLookWordsData, root,this), object : ResultCallback<String>() {
            override fun onResponse(response: String) {
                if (isFinish){
                    finish()
                }

            }

            override fun onError(request: Request, exception: Exception) {
                if (isFinish){
                    finish()
                }
            }
        })
    }
    /**
     * Renders the word at selectPosition, or, past the end, fetches the questions once and hands
     * off to the finish screen.
     */
    @SuppressLint("SetTextI18n")
    fun addData() {
        if (selectPosition>= listData.size){
            if (questionRequesting) return
            questionRequesting = true
            //所有单词学完后获取单词题目并打开完成页
            OkHttpManagerKt.postAsync1NoDialog(this, Constant.mainUrl + Constant.getWordWorkQuestion
                    , UtilEncryption.encryption1(Constant.getWordWorkQuestion, gsonData,this), object : ResultCallback<String>() {
                override fun onResponse(response: String) {
                    val intent = Intent(this@HomeWordStudyActivity, HomeWordStudyFinishActivity::class.java)
                    intent.putExtra("data",response)
                    intent.putExtra("detail_guid",detailGuid)
                    intent.putExtra("book_guid",bookGuid)
                    intent.putExtra("type","4")
                    startActivity(intent)
                    // Starts the finish screen first, then posts the viewed words; this activity
                    // closes when that post returns.
                    recordWord(true)
                }
                override fun onError(request: Request, exception: Exception) {
                    questionRequesting = false
                }
            })
            // Cancelled so that onFinish cannot read listData at an index equal to its size.
            countDownTimer?.cancel()
        }else{
            tv_hws_time.text="5s后自动显示"
            countDownTimer?.cancel()
            // A 5000 ms timer ticking every 1000 ms; a tick at about 4998 ms shows 4998/1000+1 =
            // 5s and one at about 998 ms shows 1s.
            countDownTimer = object :CountDownTimer(5000,1000){
                override fun onTick(millisUntilFinished: Long) {
                    tv_hws_time.text = "${millisUntilFinished/1000+1}s后自动显示"
                }

                override fun onFinish() {
                    tv_hws_time.text=""
                    // Reads selectPosition when the timer ends, so it relies on addData having
                    // cancelled any timer started for an earlier word.
                    tv_hws_sign1.text = listData[selectPosition].wordTranslation
                }
            }.start()
            mhv_hws1.onStop()
            mhv_hws2.onStop()
            mhv_hws1.play(Constant.mainImageUrl+listData[selectPosition].wordsound,this)
            // Resets the translation prompt and hides the example area until tv_hws_look is
            // tapped.
            tv_hws_sign1.text="点击查释义"
            rl_hws_show.visibility = View.INVISIBLE
            tv_hws_name.text=listData[selectPosition].text
            // With selectPosition 2 and size 10 this shows 3/10.
            tv_hws_title.text="预计学习单词：${selectPosition+1}/$size"
            tv_hws_title1.text=listData[selectPosition].exampleText
            tv_hws_title2.text=listData[selectPosition].exampleTranslate
            val word_guid = listData[selectPosition].word_guid
            wordGuidList.add(word_guid)
            val exampleSound = listData[selectPosition].exampleSound
            // Hides the example-sound button when the sound path is null or empty.
            if (exampleSound.isNullOrEmpty()){
                mhv_hws2.visibility = View.GONE
            }else{
                mhv_hws2.visibility = View.VISIBLE
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops both players so audio does not keep playing after the screen is destroyed.
        mhv_hws1.onStop()
        mhv_hws2.onStop()
    }
    override fun setLayout(): Int {
        return R.layout.activity_home_word_study
    }
}
