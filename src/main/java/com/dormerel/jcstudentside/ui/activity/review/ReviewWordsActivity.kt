/*
 * Runs a word-review session from a JSON list passed in the intent's "data" extra, showing one
 * question at a time selected by answerNumber. initData parses the list and calls initQuestion,
 * which builds a layout and adapter for each category_id from "1" to "4". Answers come back
 * through adapter callbacks or messages to MyHandler, which record a result with addJsonArray and
 * move on with addNext. Each result is a word_guid, category_id and is_right entry of Y or N in
 * jsonArray. addNext submits the array after the last question, and onDestroy submits whatever was
 * collected if that submission never succeeded.
 */
package com.dormerel.jcstudentside.ui.activity.review

import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.review.revieword.AnswerTypeTwoReviewAdapter
import com.dormerel.jcstudentside.adapter.review.revieword.AnswerTypeTwoTopReviewAdapter
import com.dormerel.jcstudentside.adapter.word.RecyclerWordAdapter
import com.dormerel.jcstudentside.adapter.word.StrengthenAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.model.recite.SpellBean
import com.dormerel.jcstudentside.model.word.WordLearnListDataBean
import com.dormerel.jcstudentside.service.VideoService
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.activity_recite_word.*

import okhttp3.Request

class ReviewWordsActivity : BaseKtActivity(){
    /**
     * Zero-based index into dataMain; the on-screen counter shows answerNumber + 1.
     */
    private var answerNumber = 0
    /**
     * Collects one result object per answered question; addNext and onDestroy send it as
     * "word_data".
     */
    private lateinit var jsonArray:JsonArray
    private lateinit var adapterTop: AnswerTypeTwoTopReviewAdapter
    private lateinit var adapter4: AnswerTypeTwoReviewAdapter
    private lateinit var dataTop: WordLearnListDataBean.ResultDataBean
    private lateinit var dataMap: List<WordLearnListDataBean.ResultDataBean.WordMapBean>
    private lateinit var dataMain: List<WordLearnListDataBean.ResultDataBean.WordDataBean>
    /**
     * Cycles through 1, 2 and 3 on each hint tap; initQuestion does not reset it, so the next
     * question continues the cycle where the last one stopped.
     */
    private var tipNumber = 0
    private var userAnswer = ""
    /**
     * Only the auto-advance timer from a correct spelling is kept here, so that addNext and
     * onDestroy can cancel it.
     */
    private var advanceTimer: CountDownTimer? = null
    /**
     * Linear search by word_guid that returns the first match; when there is none it returns a new
     * empty WordMapBean, so callers read that bean's default fields instead of getting null.
     */
    private fun getBeanForId(id: String, wordMaps: List<WordLearnListDataBean.ResultDataBean.WordMapBean>): WordLearnListDataBean.ResultDataBean.WordMapBean {
        for (wordMap in wordMaps) {
            if (id == wordMap.word_guid) {
                return wordMap
            }
        }
        return WordLearnListDataBean.ResultDataBean.WordMapBean()
    }
    override fun initView() {
        jsonArray = JsonArray()
        iv_word_back.setOnClickListener { finish() }
        // Both sound views play the same wordsound URL, and each stops the other first so that two
        // clips never overlap.
        mhv_words_title.setOnClickListener {
            mhv_words_voice.onStop()
            mhv_words_title.play(Constant.mainImageUrl + getBeanForId(dataMain[answerNumber].word_guid, dataMap).wordsound, "", this)
        }
        mhv_words_voice.setOnClickListener {
            mhv_words_title.onStop()
            mhv_words_voice.play(Constant.mainImageUrl + getBeanForId(dataMain[answerNumber].word_guid, dataMap).wordsound, "", this)
        }
        rl_words_prompt.setOnClickListener { showTip() }
        // Reports the word as grasped with a no-dialog post whose result is ignored, then records
        // Y and advances at once without waiting for the reply.
        iv_cut_word.setOnClickListener {
            val jsonObject = JsonObject()
            jsonObject.addProperty("word_guid", dataMain[answerNumber].word_guid)
            jsonObject.addProperty("category_id", dataMain[answerNumber].category_id)
            val url = Constant.mainUrl + Constant.graspClick
            OkHttpManagerKt.postAsync1NoDialog(this,url, UtilEncryption.encryption(Constant.graspClick, jsonObject, this),
                    object : ResultCallback<String>() {
                        override fun onError(request: Request, exception: Exception) {}
                        override fun onResponse(response: String) {}
                    })
            addNext("Y")
        }
        // The next button is only made visible for category "4", and it records the question as N.
        rl_words_next.setOnClickListener { addNext("N") }
    }
    /**
     * Cancels any pending auto-advance first so a queued timer cannot advance a second time.
     * Example: with 5 questions and answerNumber 3, it records, moves to 4 and shows "5/5"; the
     * next call at 4 reaches size - 1 and submits instead.
     */
    fun addNext(choose: String) {
        advanceTimer?.cancel()
        if (answerNumber >= dataMain.size - 1) {
            addJsonArray(choose)
            val jsonObject = JsonObject()
            jsonObject.add("word_data", jsonArray)
            val url = Constant.mainUrl + Constant.saveReviewWordQuestion
            OkHttpManagerKt.postAsync1(this,url, UtilEncryption.encryption(Constant.saveReviewWordQuestion, jsonObject, this),
                    object : ResultCallback<String>() {
                        override fun onError(request: Request, exception: Exception) {}
                        override fun onResponse(response: String) {
                            // Set only on success, so the onDestroy that finish() triggers does
                            // not resend; after an error it stays false and onDestroy sends the
                            // array again.
                            isPost = true
                            ToastUtil.showShortToast("恭喜复习完成")
                            finish()
                        }
                    },"提交")
        } else {
            addJsonArray(choose)
            answerNumber++
            tv_recite_number.text = ((answerNumber + 1).toString() + "/" + dataMain.size)
            initQuestion()
        }
    }
    /**
     * -1 means no question has been recorded yet.
     */
    private var lastRecordedIndex = -1
    /**
     * Only the first result for each index is kept. Example: a wrong spelling records N, and a
     * later correct attempt and its addNext("Y") add nothing, so that question stays N.
     */
    private fun addJsonArray(choose: String) {
        val jsonObject = JsonObject()
        if (lastRecordedIndex != answerNumber) {
            jsonObject.addProperty("word_guid", dataMain[answerNumber].word_guid)
            jsonObject.addProperty("category_id", dataMain[answerNumber].category_id)
            jsonObject.addProperty("is_right", choose)
            jsonArray.add(jsonObject)
            lastRecordedIndex = answerNumber
        }
    }
    // Each tap shows the next hint: example sentence, its translation, then word with meaning
    private fun showTip() {
        tipNumber++
        if (tipNumber == 4) {
            tipNumber = 1
        }
        when (tipNumber) {
            1 -> {
                tv_recite_tip.visibility = View.VISIBLE
                tv_recite_tip.text = getBeanForId(dataMain[answerNumber].word_guid, dataMap).exampleText
            }
            2 -> {
                tv_recite_tip.visibility = View.VISIBLE
                tv_recite_tip.text = getBeanForId(dataMain[answerNumber].word_guid, dataMap).exampleTranslate
            }
            3 -> {
                tv_recite_tip.visibility = View.VISIBLE
                tv_recite_tip.text = (getBeanForId(dataMain[answerNumber].word_guid, dataMap).text + "   "
                        + getBeanForId(dataMain[answerNumber].word_guid, dataMap).wordTranslation)
            }
            else ->{}
        }
    }
    override fun initData() {
        // Must exist before initQuestion, because the adapters for categories "1" and "3" and
        // StrengthenAdapter receive it.
        handler =MyHandler(this)
        MyApplication.setTagRecord("", "专项 - 开始复习单词", "ZY-" + Build.BRAND + "-KS-ZX-KSFXDC")
        // Any exception in this block, including a bad JSON string, missing fields or a failure
        // inside the first initQuestion, ends in a toast and finish().
        try {
            val data = intent.getStringExtra("data")
            val bean = Gson().fromJson(data, WordLearnListDataBean::class.java)
            dataTop = bean.resultData
            dataMap = bean.resultData.word_map
            dataMain = bean.resultData.word_data
            tv_recite_number.text = "1/" + dataMain.size
            ll_review.visibility = View.GONE
            tv_review_title.text = "复习中"
            initQuestion()
        } catch (e: Exception) {
            ToastUtil.showLongToastCenter("服务器错误")
            finish()
        }
    }
    /**
     * Hides the hint, spelling row and next button and stops both players before building the new
     * question; an unknown category leaves gv_words holding the previous adapter.
     */
    private fun initQuestion() {
        tv_recite_tip.visibility = View.GONE
        ll_answer_result_show.visibility = View.GONE
        rl_words_next.visibility = View.GONE
        mhv_words_voice.onStop()
        mhv_words_title.onStop()
        // "1" shows the word with a 2-column choice grid, "2" shows the translation with a list,
        // "3" swaps the text for the sound title view, and "4" is spelling from letter tiles.
        when (dataMain[answerNumber].category_id) {
            "1" -> {
                Log.d("ReciteWordLog", "1")
                mhv_words_title.visibility = View.GONE
                tv_question_title.visibility = View.VISIBLE
                gv_words.adapter = RecyclerWordAdapter(this, dataMain[answerNumber].question_data, handler,dataMap)
                gv_words.layoutManager = GridLayoutManager(this, 2)
                mhv_words_voice.play(Constant.mainImageUrl + getBeanForId(dataMain[answerNumber].word_guid, dataMap).wordsound, "", this)
                tv_question_title.text = getBeanForId(dataMain[answerNumber].word_guid, dataMap).text
            }
            "2" -> {
                Log.d("ReciteWordLog", "2")
                mhv_words_title.visibility = View.GONE
                tv_question_title.visibility = View.VISIBLE
                gv_words.layoutManager = LinearLayoutManager(this)
                mhv_words_voice.play(Constant.mainImageUrl + getBeanForId(dataMain[answerNumber].word_guid, dataMap).wordsound, "", this)
                gv_words.adapter = StrengthenAdapter(this, dataMain[answerNumber].question_data, handler,dataMap)
                tv_question_title.text = getBeanForId(dataMain[answerNumber].word_guid, dataMap).wordTranslation
            }
            "3" -> {
                Log.d("ReciteWordLog", "3")
                mhv_words_title.visibility = View.VISIBLE
                tv_question_title.visibility = View.GONE
                gv_words.setLayoutManager(GridLayoutManager(this, 2))
                gv_words.setAdapter(RecyclerWordAdapter(this, dataMain[answerNumber].question_data, handler,dataMap))
                tv_question_title.text = getBeanForId(dataMain[answerNumber].word_guid, dataMap).text
                mhv_words_voice.play(Constant.mainImageUrl + getBeanForId(dataMain[answerNumber].word_guid, dataMap).wordsound, "", this)
            }
            "4" -> {
                Log.d("ReciteWordLog", "4")
                // Spelling mode: tiles from word_spell_data fill a 5-column grid, and tapped tiles
                // are appended to the answer row in rv_answer_result_show.
                ll_answer_result_show.visibility = View.VISIBLE
                rl_words_next.visibility = View.VISIBLE
                // Removing a piece from the answer row hands its id to adapter4.removeData and
                // rebuilds userAnswer from what remains.
                adapterTop = AnswerTypeTwoTopReviewAdapter(java.util.ArrayList(), object : AnswerTopAdapterCallBack1() {
                    override fun callBack(id: String) {
                        adapter4.removeData(id)
                        userAnswer = adapterTop.getAnswer()
                    }
                }, this)
                // Concatenates the expected pieces, e.g. ["a","p","p","l","e"] gives "apple".
                var answer = ""
                for (i in dataMain[answerNumber].right_spell_data.indices) {
                    answer += dataMain[answerNumber].right_spell_data[i]
                }
                // The callback id is the tile's index in word_spell_data, which is stored as the
                // SpellBean wid.
                adapter4 = AnswerTypeTwoReviewAdapter(dataMain[answerNumber].word_spell_data, object : AnswerAdapterCallBack1() {
                    override fun callBack(id: Int) {
                        val bean = SpellBean()
                        bean.wid = id.toString()
                        bean.text = dataMain[answerNumber].word_spell_data[id]
                        adapterTop.addData(bean)
                        userAnswer = adapterTop.getAnswer()
                        // The comparison runs only once the typed string is at least as long as
                        // the expected one, measured in characters; "apple" is checked after the
                        // fifth single-letter tap.
                        if (userAnswer.length >= answer.length) {
                            Log.d("Cxzcxzc", userAnswer)
                            if (answer == userAnswer) {
                                addJsonArray("Y")
                                playAnswerVoice(R.raw.right)
                                // A 500 ms timer with a 1000 ms interval only waits before
                                // finishing; the isFinishing check stops it from advancing a
                                // closed screen.
                                advanceTimer = object : CountDownTimer(500, 1000) {
                                    override fun onTick(millisUntilFinished: Long) {}
                                    override fun onFinish() {if (!isFinishing) addNext("Y")}
                                }.start()
                            } else {
                                addJsonArray("N")
                                playAnswerVoice(R.raw.wrong)
                                // This timer's onFinish is empty, so the two resets below run at
                                // once instead of after the delay.
                                object : CountDownTimer(500, 1000) {
                                    override fun onTick(millisUntilFinished: Long) {}
                                    override fun onFinish() {}
                                }.start()
                                // Clearing both rows lets the student try again, while the N
                                // already recorded stays.
                                adapter4.reSet()
                                adapterTop.reSet()
                            }
                        }
                    }
                }, this)
                rv_answer_result_show.setAdapter(adapterTop)
                tv_question_title.text = getBeanForId(dataMain[answerNumber].word_guid, dataMap).wordTranslation
                mhv_words_title.visibility = View.GONE
                tv_question_title.visibility = View.VISIBLE
                gv_words.layoutManager = GridLayoutManager(this, 5)
                gv_words.setAdapter(adapter4)
            }
            else ->{}
        }
    }
    /**
     * Hands the raw sound resource id to VideoService as "musicId"; any exception while starting
     * the service is swallowed, so the review goes on without sound.
     */
    private fun playAnswerVoice(musicId: Int) {
        try {
            val startIntent = Intent(this, VideoService::class.java)
            startIntent.putExtra("musicId", musicId)
            startService(startIntent)
        } catch (e: Exception) {
        }
    }
    override fun setLayout()=R.layout.activity_recite_word

    /**
     * Callback type handed to the answer-row adapter; it receives the id of a removed piece.
     */
    abstract class AnswerTopAdapterCallBack1 {
        /**
         *
         * @param id 用户选择的
         */
        abstract fun callBack(id: String)
    }
    /**
     * Created in initData and shared with the choice adapters, which talk back through its
     * messages.
     */
    private lateinit var handler: MyHandler
    /**
     * Callback type handed to the tile adapter; it receives the index of the tapped tile.
     */
    abstract class AnswerAdapterCallBack1 {
        /**
         *
         * @param id 用户选择的
         */
        abstract fun callBack(id: Int)
    }
    /**
     * Holds the activity weakly so queued messages do not keep a closed screen alive, and drops
     * messages once it is gone. what 0 records N and shows the next hint while the same question
     * stays; what 1 advances with Y. Any other what is ignored.
     */
    private class MyHandler(activity: ReviewWordsActivity) : Handler() {
        private val activityWeakReference: WeakReference<ReviewWordsActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityWeakReference.get()
            if (activity != null) {
                when (msg.what) {
                    0 -> {
                        activity.addJsonArray("N")
                        activity.showTip()
                    }
                    1 ->activity.addNext("Y")
                }
            }
        }
    }
    /**
     * True only after addNext's final submission succeeds.
     */
    private var isPost=false
    /**
     * Covers leaving early through back or iv_word_back: the results gathered so far are posted
     * without a dialog, and an empty array is still sent if nothing was answered.
     */
    override fun onDestroy() {
        super.onDestroy()
        advanceTimer?.cancel()
        if(!isPost){
            val jsonObject = JsonObject()
            jsonObject.add("word_data", jsonArray)
            OkHttpManagerKt.postAsync1NoDialog(this,Constant.mainUrl + Constant.saveReviewWordQuestion, UtilEncryption.encryption(Constant.saveReviewWordQuestion, jsonObject, this),
                    object : ResultCallback<String>() {
                        override fun onError(request: Request, exception: Exception) {}
                        override fun onResponse(response: String) {
                            Log.d("ReviewWordsLog1",response)
                        }
                    })
        }
    }
}
