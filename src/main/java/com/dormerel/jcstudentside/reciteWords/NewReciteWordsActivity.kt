/*
 * Runs a word-learning session: it fetches a list of words from the server, shuffles it, shows one
 * word at a time in a horizontal list the user cannot swipe, and collects each answer as a JSON
 * object in jsonArray. Answer results arrive as ReciteWordAnswerEvent over EventBus on the main
 * thread. event() then decides whether to show a word popup, count a wrong attempt or move
 * answerPosition to the next word. Once answerPosition passes the last word, subAnswer posts the
 * answers with complete_flag "Y" and opens the finish screen. If the activity is destroyed before
 * that post succeeds, onDestroy sends what was collected without a dialog.
 */
package com.dormerel.jcstudentside.reciteWords

import android.os.CountDownTimer
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.word.WordLearnListDataBean
import com.dormerel.jcstudentside.pop.ProblemFeedBackPopWindow
import com.dormerel.jcstudentside.reciteWords.bean.ReciteWordAnswerEvent
import com.dormerel.jcstudentside.takePhoto.TakePhotoFragment
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UpYunUntil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.activity.words.WordReciteFinishActivity
import com.dormerel.jcstudentside.ui.pop.ExitTipPopWindow
import kotlinx.android.synthetic.main.activity_new_recite_word.*
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.Collections

class NewReciteWordsActivity : BaseKtActivity(), TakePhotoFragment.TpCallBack {
    /**
     * Uploads the photo taken in TakePhotoFragment and passes the returned string to the feedback
     * popup through addData. An upload error only shows a toast. A null imagePath throws here
     * because of the !!.
     */
    override fun callBack(imagePath: String?, flag: String?) {
        val upLoadFile = File(imagePath!!)
        UpYunUntil.parallelUpload(upLoadFile, object : UpYunUntil.ResultCallbackUp() {
            override fun onError(request: String) {
                ToastUtil.showShortToast(request)
            }

            override fun onResponse(response: String) {
                pop.addData(response)
            }
        })

    }

    /**
     * Assigned in initMainFragment; the feedback popup's callback later sets its flag and re-runs
     * its events.
     */
    private lateinit var mFragment: TakePhotoFragment
    /**
     * Index of the last word written into jsonArray; -1 means nothing is recorded yet.
     */
    private var lastRecordedPosition = -1
    /**
     * Set to true only after subAnswer's post succeeds, so onDestroy does not send the answers a
     * second time.
     */
    private var isPost = false
    /**
     * Elapsed seconds, raised by one on each timer tick and sent as learn_time.
     */
    private var timerAnswer = 0
    private var timeInto = 0L
    /**
     * Wrong answers in a row for the current word; reset to 0 on a correct answer or after the
     * third wrong one.
     */
    private var wrongNumber = 0
    /**
     * Read from the word-list response and sent back with every answer post.
     */
    private var learnGuid = ""
    private lateinit var dataTop: WordLearnListDataBean.ResultDataBean
    private lateinit var jsonArray: JsonArray
    /**
     * Words in shuffled order; answerPosition indexes this list, and the adapter is given the same
     * list.
     */
    internal lateinit var dataMain: MutableList<WordLearnListDataBean.ResultDataBean.WordDataBean>
    /**
     * Word details, looked up by word_guid through getBeanForId.
     */
    internal lateinit var dataMap: MutableList<WordLearnListDataBean.ResultDataBean.WordMapBean>
    /**
     * Index of the current word; it equals dataMain.size once every word has been answered.
     */
    internal var answerPosition = 0
    private var adapter: ReciteWordsAdapter? = null
    private var countDownTimer: CountDownTimer? = null
    override fun setLayout(): Int = R.layout.activity_new_recite_word
    internal lateinit var pop: ProblemFeedBackPopWindow

    /**
     * Puts the camera fragment into fl_hwa_camera, replacing any fragment already there.
     */
    private fun initMainFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        mFragment = TakePhotoFragment.newInstance()
        transaction.replace(R.id.fl_hwa_camera, mFragment, "拍照")
        transaction.commit()
    }

    /**
     * Example with 5 words and answerPosition 4: a "Y" event shows the popup, and its callback
     * records "Y" at 4 and raises answerPosition to 5, which triggers subAnswer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(messageEvent: ReciteWordAnswerEvent) {
        // A correct answer is not recorded at once; it is recorded, and the position advanced,
        // only inside the popup's callback.
        if (messageEvent.isRight == "Y") {//正确
            // Guards dataMain[answerPosition] below: once every word is answered the index would
            // be out of range, so the answers are submitted instead.
            if (answerPosition >= dataMain.size) {
                subAnswer()
                return
            }
            wrongNumber = 0
            val mPopWindow = ReciteWordPopWindow(
                this,
                object : ReciteWordPopWindow.PopHomeWordCallBack() {
                    override fun onCallBack(id: String) {
                        addJsonArray(answerPosition, "Y")
                        answerPosition++
                        if (answerPosition >= dataMain.size) {
                            subAnswer()
                        } else {
                            // Shows a 1-based position: answerPosition 2 of 5 words displays
                            // "3/5".
                            tv_hws_title.text = "今日新学：" + (answerPosition + 1) + "/" + dataMain.size
                            // The layout manager blocks manual scrolling, so this call is the only
                            // way the list moves to the next word.
                            rv_home_work.scrollToPosition(answerPosition)
                        }
                    }
                },
                getBeanForId(
                    dataMain[answerPosition].word_guid,
                    dataMap
                ),
                "Y",
                object : ReciteWordPopWindow.FeedBookClick() {
                    override fun onCallBack() {
                        //反馈功能
                        pop.cleanData("1", dataMain[answerPosition].word_guid)
                        pop.showAsDropDown(rl_hw_view)
                    }

                })            //弹窗显示位置
            mPopWindow.showAsDropDown(rl_hw_view)
        } else if (messageEvent.isRight == "N") {//错误
            if (answerPosition >= dataMain.size) {
                subAnswer()
                return
            }
            // Records the wrong answer at once. Because lastRecordedPosition now equals this
            // position, a later "Y" for the same word is not recorded.
            addJsonArray(answerPosition, "N")
            wrongNumber++
            if (wrongNumber >= 3) {
                wrongNumber = 0
                val mPopWindow = ReciteWordPopWindow(
                    this,
                    object : ReciteWordPopWindow.PopHomeWordCallBack() {
                        override fun onCallBack(id: String) {
                            // This position was already recorded just before, so this call adds
                            // nothing unless answerPosition has changed in the meantime.
                            addJsonArray(answerPosition, "N")
                        }

                    },
                    getBeanForId(dataMain[answerPosition].word_guid, dataMap),
                    "N",
                    object : ReciteWordPopWindow.FeedBookClick() {
                        override fun onCallBack() {
                            //反馈功能
                            pop.cleanData("1", dataMain[answerPosition].word_guid)
                            pop.showAsDropDown(rl_hw_view)
                        }

                    })            //弹窗显示位置
                mPopWindow.showAsDropDown(rl_hw_view)
            }

        } else {
            addJsonArray(answerPosition, "Y")
            answerPosition++
            if (answerPosition >= dataMain.size) {
                subAnswer()
                return
            }
            tv_hws_title.text = "今日新学：" + (answerPosition + 1) + "/" + dataMain.size
            rv_home_work.scrollToPosition(answerPosition)
        }
    }

    override fun initView() {
        initMainFragment()
        EventBus.getDefault().register(this)
        // Used as a stopwatch: it ticks every 1000 ms over a 10,000,000 ms run. onFinish does
        // nothing, so the displayed time stops when the run ends.
        countDownTimer = object : CountDownTimer(10000000, 1000) {
            override fun onFinish() {

            }

            override fun onTick(millisUntilFinished: Long) {
                timerAnswer++
                tv_hwa_time.text = TimeUtil.getDateToString(timerAnswer * 1000L, "mm:ss")
            }
        }.start()
        timeInto = System.currentTimeMillis()
        // Asks for confirmation before finishing; finishing leads to onDestroy, which posts the
        // unsent answers.
        iv_hwa_back.setOnClickListener {
            val pop = ExitTipPopWindow(this, object : ExitTipPopWindow.PopExitCallBack() {
                override fun call() {
                    finish()
                }

            })
            pop.showAsDropDown(it)
        }
        // Keeps up to 200 off-screen item views cached, so words already passed are not rebound.
        rv_home_work.setItemViewCacheSize(200)
        rv_home_work.setHasFixedSize(true)
        // Returning false blocks swiping, so the user cannot skip words by hand.
        val linearLayoutManager = object : LinearLayoutManager(this, HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        rv_home_work.layoutManager = linearLayoutManager
        // When feedback is handled, the camera fragment's flag is set to "1" and its events are
        // set up again.
        pop = ProblemFeedBackPopWindow(
            this,
            object : ProblemFeedBackPopWindow.ProblemFeedCallBack() {
                override fun callBack() {
                    mFragment.changeFlag("1")
                    mFragment.initEvents()
                }

            },
            2
        )
    }

    internal fun addJsonArray(position: Int, choose: String) {
        val jsonObject = JsonObject()
        // Only the first answer given at a position is recorded, because lastRecordedPosition
        // holds the last recorded position. If position 2 is answered "N" and later "Y", only the
        // "N" is kept. Starting at -1 lets position 0 be recorded.
        if (lastRecordedPosition != position) {
            jsonObject.addProperty("word_guid", dataMain[position].word_guid)
            jsonObject.addProperty("category_id", dataMain[position].category_id)
            jsonObject.addProperty("is_right", choose)
            jsonArray.add(jsonObject)
            lastRecordedPosition = position
        }
    }

    /**
     * Posts with a "提交" dialog. On success it marks isPost before finishing, so the onDestroy that
     * follows skips its own post. On error it only shows a toast and isPost stays false.
     */
    internal fun subAnswer() {
        val postJsonObject = JsonObject()
        postJsonObject.add("word_data", jsonArray)
        postJsonObject.addProperty("complete_flag", "Y")
        postJsonObject.addProperty("learn_guid", learnGuid)
        postJsonObject.addProperty("learn_time", timerAnswer.toString())
        OkHttpManagerKt.postAsync1(
            this, Constant.mainUrl + Constant.saveWordQuestion,
            UtilEncryption.encryption(Constant.saveWordQuestion, postJsonObject, this), object : ResultCallback<String>() {
                override fun onError(request: Request, exception: Exception) {
                    ToastUtil.showLongToastCenter(exception.message)
                }

                override fun onResponse(response: String) {
                    isPost = true
                    val intent = Intent(this@NewReciteWordsActivity, WordReciteFinishActivity::class.java)
                    intent.putExtra("type", 1)
                    startActivity(intent)
                    finish()
                }

            }, "提交"
        )
    }

    /**
     * Cancels the timer so onTick no longer updates the view after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        if (!isPost) {
            val postJsonObject = JsonObject()
            postJsonObject.add("word_data", jsonArray)
            // Example: 3 of 5 words answered gives answerPosition 3, which is less than 5, so "N"
            // is sent. The isInitialized check covers a word list that has not arrived yet.
            postJsonObject.addProperty(
                "complete_flag",
                if (::dataMain.isInitialized && answerPosition >= dataMain.size) "Y" else "N"
            )
            postJsonObject.addProperty("learn_guid", learnGuid)
            postJsonObject.addProperty("learn_time", timerAnswer.toString())
            // The result is ignored: both callbacks are empty and no dialog is shown while the
            // activity is being destroyed.
            OkHttpManagerKt.postAsync1NoDialog(
                this, Constant.mainUrl + Constant.saveWordQuestion,
                UtilEncryption.encryption(
                    Constant.saveWordQuestion,
                    postJsonObject,
                    this
                ), object : ResultCallback<String>() {
                    override fun onError(request: Request, exception: Exception) {

                    }

                    override fun onResponse(response: String) {
                    }

                }
            )
        }
        // Unregisters only if registered, so the call does not run against EventBus when
        // registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Requests the word list with continue_flag "Y".
     */
    override fun initData() {
        addWord("Y")
    }

    private fun addWord(continue_flag: String) {
        // Starts a new answer array before the request, so answers are only ever collected for the
        // list that this request returns.
        jsonArray = JsonArray()
        val dataJsonObject = JsonObject()
        dataJsonObject.addProperty("continue_flag", continue_flag)
        OkHttpManagerKt.postAsync(
            this, Constant.mainUrl + Constant.wordLearnListData,
            UtilEncryption.encryption(
                Constant.wordLearnListData,
                dataJsonObject,
                this
            ), object : ResultCallback<WordLearnListDataBean>() {
                override fun onError(request: Request, exception: Exception) {
                    ToastUtil.showLongToastCenter(exception.message)
                    finish()
                }

                override fun onResponse(response: WordLearnListDataBean) {
                    dataTop = response.resultData
                    dataMap = response.resultData.word_map
                    dataMain = response.resultData.word_data
                    // If reading learn_guid throws, a server-error toast is shown and the activity
                    // is finished.
                    try {
                        learnGuid = dataTop.learn_guid
                    } catch (e: Exception) {
                        ToastUtil.showLongToastCenter("服务器错误")
                        finish()
                    }
                    // An empty word list shows a toast and closes the activity, so the adapter is
                    // never created.
                    if (dataMain.size == 0) {
                        ToastUtil.showLongToastCenter("没有可以学习的单词")
                        finish()
                    } else {
                        // Shuffles the list in place, so word order differs from session to
                        // session; the title, the adapter and answerPosition all use this same
                        // order.
                        Collections.shuffle(dataMain)
                        tv_hws_title.text = "今日新学：1/" + dataMain.size
                        adapter =
                            ReciteWordsAdapter(
                                this@NewReciteWordsActivity,
                                dataMain,
                                dataMap,
                                object : ReciteWordsAdapter.ShowTipCallBack() {
                                    // Called by the adapter to show the hint for the current word.
                                    // The popup's callback records "N" but does not move
                                    // answerPosition.
                                    override fun callback() {
                                        if (answerPosition >= dataMain.size) {
                                            subAnswer()
                                            return
                                        }
                                        //自动显示错误提示
                                        val mPopWindow = ReciteWordPopWindow(
                                            this@NewReciteWordsActivity,
                                            object : ReciteWordPopWindow.PopHomeWordCallBack() {
                                                override fun onCallBack(id: String) {
                                                    addJsonArray(
                                                        answerPosition,
                                                        "N"
                                                    )
                                                }

                                            },
                                            getBeanForId(
                                                dataMain[answerPosition].word_guid,
                                                dataMap
                                            ),
                                            "N",
                                            object : ReciteWordPopWindow.FeedBookClick() {
                                                override fun onCallBack() {
                                                    //反馈功能
                                                    pop.cleanData(
                                                        "1",
                                                        dataMain[answerPosition].word_guid
                                                    )
                                                    pop.showAsDropDown(rl_hw_view)
                                                }

                                            })            //弹窗显示位置
                                        mPopWindow.showAsDropDown(rl_hw_view)
                                    }

                                })
                        rv_home_work.adapter = adapter
                    }
                }

            }, "加载中")
    }

    //查找到对应的对象
    internal fun getBeanForId(
        wordGuid: String,
        dataMap: List<WordLearnListDataBean.ResultDataBean.WordMapBean>
    ): WordLearnListDataBean.ResultDataBean.WordMapBean {
        // Linear search that returns the first entry whose word_guid matches.
        for (i in dataMap.indices) {
            if (wordGuid == dataMap[i].word_guid) {
                return dataMap[i]
            }
        }
        // When no entry matches, a new empty WordMapBean is returned instead of null.
        return WordLearnListDataBean.ResultDataBean.WordMapBean()
    }
}
