/*
 * Runs a word-recitation session: it fetches words and their details from the server, shuffles
 * them, and shows them one at a time in one of four question forms picked by category_id. initData
 * loads the data and starts a per-second learning timer. initQuestion builds the screen for
 * dataMain[answerNumber]. addNext records a verdict through addJsonArray and then either moves on
 * or, on the last word, posts every verdict with complete_flag "Y" and opens the finish screen.
 * jsonArray, answerNumber and lastRecordedIndex are state shared by these methods. If the activity
 * is destroyed before that final post succeeds, onDestroy posts the partial results with
 * complete_flag "N".
 */
package com.dormerel.jcstudentside.ui.activity.words

import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.word.AnswerTypeTwoAdapter
import com.dormerel.jcstudentside.adapter.word.AnswerTypeTwoTopAdapter
import com.dormerel.jcstudentside.adapter.word.RecyclerWordAdapter
import com.dormerel.jcstudentside.adapter.word.StrengthenAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.recite.SpellBean
import com.dormerel.jcstudentside.model.word.WordLearnListDataBean
import com.dormerel.jcstudentside.service.VideoService
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.view.answer.MyHornView

import java.lang.ref.WeakReference
import java.util.Collections

import okhttp3.Request

class ReciteWordsActivity : BaseKtActivity() {
    /**
     * Hint step used by showTip, cycling 1, 2, 3. It starts at 0 and is not reset by initQuestion,
     * so the cycle carries over from one question to the next.
     */
    private var tipNumber = 0
    private lateinit var handler: MyHandler
    /**
     * Index into dataMain of the current question. Every view update, audio lookup and verdict
     * reads this index.
     */
    private var answerNumber = 0
    /**
     * Becomes true only when the final save succeeds, which stops onDestroy from also posting the
     * session as incomplete.
     */
    private var isPost = false
    /**
     * Session id taken from the server response and sent back with both kinds of save request.
     */
    private var learnGuid = ""
    /**
     * Verdict objects gathered so far, at most one per question. Both the final save and the
     * partial save in onDestroy send this array.
     */
    private lateinit var jsonArray: JsonArray
    private lateinit var dataTop: WordLearnListDataBean.ResultDataBean
    private lateinit var dataMain: List<WordLearnListDataBean.ResultDataBean.WordDataBean>
    private lateinit var dataMap: List<WordLearnListDataBean.ResultDataBean.WordMapBean>
    private lateinit var adapterTop: AnswerTypeTwoTopAdapter
    private lateinit var adapter4: AnswerTypeTwoAdapter
    /**
     * Learning time in seconds. It starts from the server's learn_time and grows by one on each
     * timer tick.
     */
    private var duration = 0
    private var timer: CountDownTimer? = null
    /**
     * Pending auto-advance after a correct spelling. addNext cancels it, so a manual advance
     * before it fires cannot skip a second question.
     */
    private var advanceTimer: CountDownTimer? = null
    /**
     * Starts at -1, so the first question (index 0) always gets recorded.
     */
    private var lastRecordedIndex = -1

    /**
     * Searches linearly for the entry whose word_guid matches. When nothing matches, it returns a
     * newly constructed WordMapBean rather than null, so callers always get an object to read.
     */
    private fun getBeanForId(
        id: String,
        map: List<WordLearnListDataBean.ResultDataBean.WordMapBean>
    ): WordLearnListDataBean.ResultDataBean.WordMapBean {
        for (i in map.indices) {
            if (id == map[i].word_guid) return map[i]
        }
        return WordLearnListDataBean.ResultDataBean.WordMapBean()
    }

    /**
     * Wires the screen's click handlers. Every handler except back reads dataMain, dataMap and
     * answerNumber, so each one expects initData's response to have arrived.
     */
    public override fun initView() {
        jsonArray = JsonArray()
        findViewById<View>(R.id.iv_word_back).setOnClickListener { finish() }
        // Both horn views play the same word sound. Each stops the other first, so only one plays
        // at a time.
        findViewById<View>(R.id.mhv_words_title).setOnClickListener {
            findViewById<MyHornView>(R.id.mhv_words_voice).onStop()
            findViewById<MyHornView>(R.id.mhv_words_title).play(
                Constant.mainImageUrl + getBeanForId(
                    dataMain[answerNumber].word_guid,
                    dataMap
                ).wordsound, "", this
            )
        }
        findViewById<View>(R.id.mhv_words_voice).setOnClickListener {
            findViewById<MyHornView>(R.id.mhv_words_title).onStop()
            findViewById<MyHornView>(R.id.mhv_words_voice).play(
                Constant.mainImageUrl + getBeanForId(
                    dataMain[answerNumber].word_guid,
                    dataMap
                ).wordsound, "", this
            )
        }
        findViewById<View>(R.id.rl_words_prompt).setOnClickListener { showTip() }
        // Marks the current word as grasped. It posts word_guid and category_id to graspClick,
        // ignores the result, and advances with "Y" at once without waiting for the response.
        findViewById<View>(R.id.iv_cut_word).setOnClickListener {
            val graspClick = JsonObject()
            graspClick.addProperty("word_guid", dataMain[answerNumber].word_guid)
            graspClick.addProperty("category_id", dataMain[answerNumber].category_id)
            OkHttpManagerKt.postAsync1NoDialog(
                this@ReciteWordsActivity,
                Constant.mainUrl + Constant.graspClick,
                UtilEncryption.encryption(
                    Constant.graspClick,
                    graspClick,
                    this@ReciteWordsActivity
                ), object : ResultCallback<String>() {
                    override fun onError(request: Request, e: Exception) {}
                    override fun onResponse(response: String) {}
                }
            )
            addNext("Y")
        }
        findViewById<View>(R.id.rl_words_next).setOnClickListener { addNext("N") }
    }

    /**
     * Records the verdict for the current question and then either ends the session or moves on.
     * For example, with 5 words and answerNumber 4, the check 4 >= 4 triggers the final submit.
     * With answerNumber 2, the index becomes 3 and the counter shows "4/5".
     */
    fun addNext(isRight: String?) {
        // Stops a pending auto-advance so that this call is the only advance for the current
        // question.
        advanceTimer?.cancel()
        if (answerNumber >= dataMain.size - 1) {
            // The last verdict must go into jsonArray before the request is built, or it would be
            // left out of the final save.
            addJsonArray(isRight)
            val request = JsonObject()
            request.add("word_data", jsonArray)
            request.addProperty("complete_flag", "Y")
            request.addProperty("learn_guid", learnGuid)
            request.addProperty("learn_time", duration.toString())
            OkHttpManagerKt.postAsync1(
                this@ReciteWordsActivity,
                Constant.mainUrl + Constant.saveWordQuestion,
                UtilEncryption.encryption(Constant.saveWordQuestion, request, this@ReciteWordsActivity),
                object : ResultCallback<String>() {
                    override fun onError(request: Request, e: Exception) {}
                    override fun onResponse(response: String) {
                        // Set before leaving, so the onDestroy that follows finish() skips the
                        // partial save.
                        isPost = true
                        val intent = Intent(
                            this@ReciteWordsActivity,
                            WordReciteFinishActivity::class.java
                        )
                        intent.putExtra("type", 1)
                        startActivity(intent)
                        finish()
                    }
                },
                "提交"
            )
        } else {
            addJsonArray(isRight)
            answerNumber += 1
            // The counter is 1-based, while answerNumber is 0-based.
            findViewById<TextView>(R.id.tv_recite_number).text =
                (answerNumber + 1).toString() + "/" + dataMain.size
            initQuestion()
        }
    }

    /**
     * Appends one record of word_guid, category_id and is_right for the question at answerNumber.
     */
    private fun addJsonArray(isRight: String?) {
        val detailJson = JsonObject()
        // Only the first verdict for each question is kept, because lastRecordedIndex holds the
        // index last written. For example, a wrong spelling records "N", and the later correct
        // spelling and its addNext("Y") add nothing, so "N" stays.
        if (lastRecordedIndex != answerNumber) {
            detailJson.addProperty("word_guid", dataMain[answerNumber].word_guid)
            detailJson.addProperty("category_id", dataMain[answerNumber].category_id)
            detailJson.addProperty("is_right", isRight)
            jsonArray.add(detailJson)
            lastRecordedIndex = answerNumber
        }
    }

    /**
     * Cancels both timers so that no tick or delayed advance touches the views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        advanceTimer?.cancel()
        // Without a successful final post, it sends whatever was collected, marked "N", together
        // with the current duration. The response is ignored.
        if (!isPost) {
            val params = JsonObject()
            params.add("word_data", jsonArray)
            params.addProperty("complete_flag", "N")
            params.addProperty("learn_guid", learnGuid)
            params.addProperty("learn_time", duration.toString())
            OkHttpManagerKt.postAsync1NoDialog(
                this@ReciteWordsActivity,
                Constant.mainUrl + Constant.saveWordQuestion,
                UtilEncryption.encryption(Constant.saveWordQuestion, params, this@ReciteWordsActivity),
                object : ResultCallback<String>() {
                    override fun onError(request: Request, e: Exception) {}
                    override fun onResponse(response: String) {}
                }
            )
        }
    }

    /**
     * Each tap shows the next hint in a cycle. Taps 1, 2, 3 and 4 show the example sentence, its
     * translation, the word with its translation, and then the example sentence again.
     */
    private fun showTip() {
        tipNumber += 1
        // Wraps the cycle back to step 1 after step 3.
        if (tipNumber == 4) {
            tipNumber = 1
        }
        when (tipNumber) {
            1 -> {
                findViewById<View>(R.id.tv_recite_tip).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_recite_tip).text =
                    getBeanForId(dataMain[answerNumber].word_guid, dataMap).exampleText
            }

            2 -> {
                findViewById<View>(R.id.tv_recite_tip).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_recite_tip).text =
                    getBeanForId(dataMain[answerNumber].word_guid, dataMap).exampleTranslate
            }

            3 -> {
                findViewById<View>(R.id.tv_recite_tip).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_recite_tip).text =
                    (getBeanForId(dataMain[answerNumber].word_guid, dataMap).text + "   "
                            + getBeanForId(dataMain[answerNumber].word_guid, dataMap).wordTranslation)
            }
        }
    }

    /**
     * Creates the handler before any question is built, because initQuestion passes it to the
     * adapters. It then requests the word list with continue_flag "Y".
     */
    public override fun initData() {
        handler = MyHandler(this)
        val request = JsonObject()
        request.addProperty("continue_flag", "Y")
        OkHttpManagerKt.postAsync(
            this@ReciteWordsActivity,
            Constant.mainUrl + Constant.wordLearnListData,
            UtilEncryption.encryption(Constant.wordLearnListData, request, this@ReciteWordsActivity),
            object : ResultCallback<WordLearnListDataBean>() {
                override fun onResponse(response: WordLearnListDataBean) {
                    dataTop = response.resultData
                    dataMap = response.resultData.word_map
                    dataMain = response.resultData.word_data
                    // Any exception while reading learn_guid shows the server-error toast and
                    // finishes the activity.
                    try {
                        learnGuid = dataTop.learn_guid
                    } catch (e: Exception) {
                        Log.d("ReciteWordsActivityTag", "11111")
                        ToastUtil.showLongToastCenter("服务器错误")
                        finish()
                    }
                    // An empty word list ends the activity with a toast and starts no timer.
                    if (dataMain.size == 0) {
                        Log.d("ReciteWordsActivityTag", "22222")
                        ToastUtil.showLongToastCenter("没有可以学习的单词")
                        finish()
                    } else {
                        Log.d("ReciteWordsActivityTag", "333333")
                        // The order is random in each session. answerNumber indexes this shuffled
                        // order, not the server's order.
                        Collections.shuffle(dataMain)
                        findViewById<TextView>(R.id.tv_recite_number).text =
                            "1/" + dataMain.size
                        // Learning time resumes from the server's stored value instead of starting
                        // at zero.
                        duration = response.resultData.learn_time
                        // 每秒累加学习时长并刷新显示
                        timer = object : CountDownTimer(10000000000000L, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                duration += 1
                                // Shows minutes and seconds without zero padding. For example, a
                                // duration of 125 displays as 2'5.
                                findViewById<TextView>(R.id.tv_recite_time).text =
                                    (duration / 60).toString() + "'" + duration % 60
                            }

                            override fun onFinish() {}
                        }.start()
                        // Builds the first question, index 0.
                        initQuestion()
                    }
                }

                // A failed load shows the server-error toast and closes the screen.
                override fun onError(request: Request, e: Exception) {
                    Log.d("ReciteWordsActivityTag", "4444444")
                    ToastUtil.showLongToastCenter("服务器错误")
                    finish()
                }
            },
            "加载中"
        )
    }

    /**
     * Keeps only a weak reference to the activity, so messages still queued do not hold it alive.
     * Messages that arrive after it is collected are ignored.
     */
    private class MyHandler(activity: ReciteWordsActivity) : Handler() {
        private val activityWeakReference: WeakReference<ReciteWordsActivity> =
            WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityWeakReference.get()
            if (activity != null) {
                when (msg.what) {
                    // what 0 records "N" (only if the question has no verdict yet) and shows the
                    // next hint.
                    0 -> {
                        activity.addJsonArray("N")
                        activity.showTip()
                    }

                    // what 1 advances with "Y".
                    1 -> {
                        activity.addNext("Y")
                    }
                }
            }
        }
    }

    /**
     * Letters picked so far in a spelling question, read back from adapterTop after each change.
     */
    private var userAnswer = ""

    /**
     * Resets the hint, the answer row, the next button and both horn players, then builds the
     * screen for the current category. A category other than "1" to "4" leaves the screen in that
     * reset state with the previous grid adapter still attached.
     */
    private fun initQuestion() {
        findViewById<View>(R.id.tv_recite_tip).visibility = View.GONE
        findViewById<View>(R.id.ll_answer_result_show).visibility = View.GONE
        findViewById<View>(R.id.rl_words_next).visibility = View.GONE
        findViewById<MyHornView>(R.id.mhv_words_voice).onStop()
        findViewById<MyHornView>(R.id.mhv_words_title).onStop()
        when (dataMain[answerNumber].category_id) {
            "1" -> {
                Log.d("ReciteWordLog", "1")
                // Category 1 shows the word text as the title, offers choices in a 2-column grid,
                // and plays the sound automatically.
                findViewById<View>(R.id.mhv_words_title).visibility = View.GONE
                findViewById<View>(R.id.tv_question_title).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.gv_words).adapter = RecyclerWordAdapter(
                    this@ReciteWordsActivity,
                    dataMain[answerNumber].question_data,
                    handler,
                    dataMap
                )
                findViewById<RecyclerView>(R.id.gv_words).layoutManager =
                    GridLayoutManager(this@ReciteWordsActivity, 2)
                findViewById<MyHornView>(R.id.mhv_words_voice).play(
                    Constant.mainImageUrl + getBeanForId(
                        dataMain[answerNumber].word_guid,
                        dataMap
                    ).wordsound, "", this@ReciteWordsActivity
                )
                // When GetSetShow returns true, the title is cut before the first full-width "（".
                // For example, "apple（n.）" displays as "apple". Text without that bracket is shown
                // whole.
                if (SharedPreferencesUtils.GetSetShow(this@ReciteWordsActivity)) {
                    val str = getBeanForId(dataMain[answerNumber].word_guid, dataMap).text
                    if (str.indexOf("（") != -1) {
                        findViewById<TextView>(R.id.tv_question_title).text = str.substring(0, str.indexOf("（"))
                    } else {
                        findViewById<TextView>(R.id.tv_question_title).text = str
                    }
                } else {
                    findViewById<TextView>(R.id.tv_question_title).text =
                        getBeanForId(dataMain[answerNumber].word_guid, dataMap).text
                }
            }

            "2" -> {
                Log.d("ReciteWordLog", "2")
                // Category 2 shows the translation as the title and lists the choices in a single
                // column through StrengthenAdapter.
                findViewById<View>(R.id.mhv_words_title).visibility = View.GONE
                findViewById<View>(R.id.tv_question_title).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.gv_words).layoutManager =
                    LinearLayoutManager(this@ReciteWordsActivity)
                findViewById<MyHornView>(R.id.mhv_words_voice).play(
                    Constant.mainImageUrl + getBeanForId(
                        dataMain[answerNumber].word_guid,
                        dataMap
                    ).wordsound, "", this@ReciteWordsActivity
                )
                findViewById<RecyclerView>(R.id.gv_words).adapter = StrengthenAdapter(
                    this@ReciteWordsActivity,
                    dataMain[answerNumber].question_data,
                    handler,
                    dataMap
                )
                findViewById<TextView>(R.id.tv_question_title).text =
                    getBeanForId(dataMain[answerNumber].word_guid, dataMap).wordTranslation
            }

            "3" -> {
                Log.d("ReciteWordLog", "3")
                // Category 3 shows the horn view in place of the text title. The title text is
                // still set but hidden, and the sound plays automatically.
                findViewById<View>(R.id.mhv_words_title).visibility = View.VISIBLE
                findViewById<View>(R.id.tv_question_title).visibility = View.GONE
                findViewById<RecyclerView>(R.id.gv_words).layoutManager =
                    GridLayoutManager(this@ReciteWordsActivity, 2)
                findViewById<RecyclerView>(R.id.gv_words).adapter = RecyclerWordAdapter(
                    this@ReciteWordsActivity,
                    dataMain[answerNumber].question_data,
                    handler,
                    dataMap
                )
                if (SharedPreferencesUtils.GetSetShow(this@ReciteWordsActivity)) {
                    val str = getBeanForId(dataMain[answerNumber].word_guid, dataMap).text
                    if (str.indexOf("（") != -1) {
                        findViewById<TextView>(R.id.tv_question_title).text = str.substring(0, str.indexOf("（"))
                    } else {
                        findViewById<TextView>(R.id.tv_question_title).text = str
                    }
                } else {
                    findViewById<TextView>(R.id.tv_question_title).text =
                        getBeanForId(dataMain[answerNumber].word_guid, dataMap).text
                }
                findViewById<MyHornView>(R.id.mhv_words_voice).play(
                    Constant.mainImageUrl + getBeanForId(
                        dataMain[answerNumber].word_guid,
                        dataMap
                    ).wordsound, "", this@ReciteWordsActivity
                )
            }

            "4" -> {
                Log.d("ReciteWordLog", "4")
                // Category 4 is a spelling question. It shows the picked-letters row and the next
                // button.
                findViewById<View>(R.id.ll_answer_result_show).visibility = View.VISIBLE
                findViewById<View>(R.id.rl_words_next).visibility = View.VISIBLE
                // Starts with an empty picked list. When a picked letter is tapped, its id is
                // passed to adapter4.removeData and userAnswer is re-read.
                adapterTop = AnswerTypeTwoTopAdapter(ArrayList(),
                    object : AnswerTopAdapterCallBack() {
                        override fun callBack(id: String) {
                            adapter4.removeData(id)
                            userAnswer = adapterTop.getAnswer()
                        }
                    }, this@ReciteWordsActivity
                )
                // The expected spelling is right_spell_data joined in order. For example, ["c",
                // "a", "t"] gives "cat".
                var answer = ""
                for (i in dataMain[answerNumber].right_spell_data.indices) {
                    answer += dataMain[answerNumber].right_spell_data[i]
                }
                adapter4 = AnswerTypeTwoAdapter(
                    dataMain[answerNumber].word_spell_data,
                    object : AnswerAdapterCallBack() {
                        // id is an index into word_spell_data. It is stored in wid as a string so
                        // that the top adapter can refer back to the source letter.
                        override fun callBack(id: Int) {
                            val spellBean = SpellBean()
                            spellBean.wid = id.toString()
                            spellBean.text = dataMain[answerNumber].word_spell_data[id]
                            adapterTop.addData(spellBean)
                            userAnswer = adapterTop.getAnswer()
                            // The answer is judged only once it is as long as the expected
                            // spelling. With "cat", nothing happens after two letters, and the
                            // third letter triggers the comparison.
                            if (userAnswer.length >= answer.length) {
                                if (answer == userAnswer) {
                                    // Has no effect if an earlier wrong attempt on this word
                                    // already recorded "N".
                                    addJsonArray("Y")
                                    playAnswerVoice(R.raw.right)
                                    // Advances after 500 ms. The 1000 ms interval is longer than
                                    // the total, so onTick never does any work. isFinishing stops
                                    // an advance while the screen is closing.
                                    advanceTimer = object : CountDownTimer(500, 1000) {
                                        override fun onFinish() {
                                            if (!isFinishing) addNext("Y")
                                        }

                                        override fun onTick(millisUntilFinished: Long) {}
                                    }.start()
                                } else {
                                    // A wrong spelling records "N" and clears both letter
                                    // adapters, so the same word can be tried again.
                                    addJsonArray("N")
                                    playAnswerVoice(R.raw.wrong)
                                    object : CountDownTimer(500, 1000) {
                                        override fun onFinish() {
                                        }

                                        override fun onTick(millisUntilFinished: Long) {}
                                    }.start()
                                    adapter4.reSet()
                                    adapterTop.reSet()
                                }
                            }
                        }
                    }, this@ReciteWordsActivity
                )
                // The picked letters appear in their own list above the grid of letters to pick
                // from.
                findViewById<RecyclerView>(R.id.rv_answer_result_show).adapter = adapterTop
                findViewById<TextView>(R.id.tv_question_title).text =
                    getBeanForId(dataMain[answerNumber].word_guid, dataMap).wordTranslation
                findViewById<View>(R.id.mhv_words_title).visibility = View.GONE
                findViewById<View>(R.id.tv_question_title).visibility = View.VISIBLE
                // Letter tiles are laid out 5 per row.
                findViewById<RecyclerView>(R.id.gv_words).layoutManager =
                    GridLayoutManager(this@ReciteWordsActivity, 5)
                findViewById<RecyclerView>(R.id.gv_words).adapter = adapter4
            }
        }
    }

    //播放答题提示音
    private fun playAnswerVoice(musicId: Int) {
        try {
            val intent = Intent(this, VideoService::class.java)
            intent.putExtra("musicId", musicId)
            startService(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Listener for the letter grid. The Int it receives is the index of the tapped letter in
     * word_spell_data.
     */
    abstract class AnswerAdapterCallBack {
        abstract fun callBack(id: Int)
    }

    /**
     * Listener for the picked-letters row. The String it receives is the id passed on to
     * adapter4.removeData.
     */
    abstract class AnswerTopAdapterCallBack {
        abstract fun callBack(id: String)
    }

    /**
     * Supplies the layout that holds every view id used above.
     */
    override fun setLayout(): Int {
        return R.layout.activity_recite_word
    }
}
