/*
 * Runs a timed word-review session: it reads a word list from the launching intent, shuffles it,
 * and shows one word per page in a horizontal list that the user cannot swipe. Answers arrive as
 * EventBus events; each event records a result in a shared JSON array and moves the page forward
 * by code. After the last word, the array is posted with complete flag "Y" and the finish screen
 * opens. Leaving early posts the same array with flag "N". A camera fragment and an upload step
 * add photo results to the problem-feedback popup.
 */
package com.dormerel.jcstudentside.review

import android.content.Intent
import android.os.CountDownTimer
import android.view.KeyEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.word.WordLearnListDataBean
import com.dormerel.jcstudentside.pop.ProblemFeedBackPopWindow
import com.dormerel.jcstudentside.reciteWords.ReciteWordPopWindow
import com.dormerel.jcstudentside.reciteWords.ReciteWordsAdapter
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
import java.io.File
import java.util.Collections
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewReviewWordsActivity : BaseKtActivity(),TakePhotoFragment.TpCallBack{
    /**
     * Receives a photo path from the camera fragment and uploads the file. A successful upload
     * passes the response string to the feedback popup; a failure shows its message as a toast. A
     * null path throws at the !! operator.
     */
    override fun callBack(imagePath: String?, flag: String?) {
        val image = File(imagePath!!)
        UpYunUntil.parallelUpload(image, object : UpYunUntil.ResultCallbackUp(){
            override fun onResponse(response: String) {
                pop.addData(response)
            }

            override fun onError(request: String) {
                ToastUtil.showShortToast(request)
            }
        })
    }

    /**
     * Puts a new camera fragment into the camera container and keeps it in mFragment. The feedback
     * popup's callback calls this fragment, so the fragment must be created before that callback
     * can run.
     */
    private fun initMainFragment() {
        val mFragmentTransaction = supportFragmentManager.beginTransaction()
        mFragment = TakePhotoFragment.newInstance()
        mFragmentTransaction.replace(R.id.fl_hwa_camera, mFragment, "拍照")
        mFragmentTransaction.commit()
    }
    private lateinit var mFragment: TakePhotoFragment

    private var adapter: ReciteWordsAdapter? = null
    private lateinit var dataTop: WordLearnListDataBean.ResultDataBean
    /**
     * The word list for the session, shuffled in initData. The adapter shares this same list, so
     * answerPosition indexes both the data and the page on screen.
     */
    lateinit var dataMain:MutableList<WordLearnListDataBean.ResultDataBean.WordDataBean>
    /**
     * Detail records looked up by word_guid through getBeanForId when an answer popup is shown.
     */
    private lateinit var dataMap:MutableList<WordLearnListDataBean.ResultDataBean.WordMapBean>
    /**
     * Set to true only after the final "Y" submission succeeds; finishEvent checks it to decide
     * whether to send the partial result.
     */
    private var isPost: Boolean = false
    lateinit var pop: ProblemFeedBackPopWindow

    /**
     * An isRight of "Y" opens the answer popup, and only its callback records "Y" and advances. An
     * "N" records "N" and counts misses; the third miss in a row resets the count and opens the
     * popup with "N". Any other value records "Y" and advances at once. Each branch first checks
     * whether the position is already past the end, and if so it submits. Example: N, N, N on one
     * word records a single "N" and then opens the popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(messageEvent: ReciteWordAnswerEvent) {
        if (messageEvent.isRight == "Y") {
            // Guards against an event that arrives after the last word, so dataMain is never
            // indexed past its end.
            if (answerPosition >= dataMain.size) {
                subAnswer()
                return
            }
            wrongNumber = 0
            ReciteWordPopWindow(this, object :
                ReciteWordPopWindow.PopHomeWordCallBack() {
                override fun onCallBack(id: String) {
                    // addJsonArray keeps only the first result for a position. A word that was
                    // first answered "N" and then right still stays "N".
                    addJsonArray(answerPosition, "Y")
                    answerPosition++
                    if (answerPosition >= dataMain.size) {
                        subAnswer()
                    } else {
                        tv_hws_title.text = "今日需复习：" + (answerPosition + 1) + "/" + dataMain.size
                        rv_home_work.scrollToPosition(answerPosition)
                    }
                }
            }, getBeanForId(dataMain[answerPosition].word_guid, dataMap), "Y",object :ReciteWordPopWindow.FeedBookClick(){
                override fun onCallBack() {
                    // Resets the feedback popup for the current word before showing it.
                    pop.cleanData("1",dataMain[answerPosition].word_guid)
                    pop.showAsDropDown(rl_hw_view)
                }
            }).showAsDropDown(
                rl_hw_view
            )
        } else if (messageEvent.isRight == "N") {
            if (answerPosition >= dataMain.size) {
                subAnswer()
                return
            }
            addJsonArray(answerPosition, "N")
            wrongNumber++
            if (wrongNumber >= 3) {
                wrongNumber = 0
                ReciteWordPopWindow(this, object :
                    ReciteWordPopWindow.PopHomeWordCallBack() {
                    override fun onCallBack(id: String) {
                        addJsonArray(answerPosition, "N")
                    }
                }, getBeanForId(dataMain[answerPosition].word_guid, dataMap), "N",object :ReciteWordPopWindow.FeedBookClick(){
                    override fun onCallBack() {
                        pop.cleanData("1",dataMain[answerPosition].word_guid)
                        pop.showAsDropDown(rl_hw_view)
                    }
                }).showAsDropDown(
                    rl_hw_view
                )
            }
        } else {
            addJsonArray(answerPosition, "Y")
            answerPosition++
            if (answerPosition >= dataMain.size) {
                subAnswer()
            } else {
                tv_hws_title.text = "今日需复习：" + (answerPosition + 1) + "/" + dataMain.size
                rv_home_work.scrollToPosition(answerPosition)
            }
        }
    }
    override fun setLayout(): Int {
        return R.layout.activity_new_recite_word
    }

    /**
     * Sets up the camera fragment, the feedback popup, EventBus registration, the elapsed-time
     * counter, the back button and the paged list.
     */
    override fun initView() {
        initMainFragment()
        pop = ProblemFeedBackPopWindow(this,object :ProblemFeedBackPopWindow.ProblemFeedCallBack(){
            override fun callBack() {
                mFragment.changeFlag("1")
                mFragment.initEvents()
            }
        },2)
        EventBus.getDefault().register(this)
        // Each one-second tick adds 1 to timerAnswer and shows it as mm:ss. For example, after 75
        // ticks the display reads 01:15. This counter, not timeInto, is the value that is sent as
        // learn_time.
        countDownTimer = object : CountDownTimer(10000000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timerAnswer++
                tv_hwa_time.text = TimeUtil.getDateToString(
                    timerAnswer * 1000L, "mm:ss"
                )
            }

            override fun onFinish() {

            }
        }.start()
        timeInto = System.currentTimeMillis()
        iv_hwa_back.setOnClickListener {
            ExitTipPopWindow(this, object : ExitTipPopWindow.PopExitCallBack() {
                override fun call() {
                    finishEvent()
                }
            }).showAsDropDown(it)
        }
        // The snap helper centres one page at a time. Because canScrollHorizontally returns false,
        // the user cannot drag between pages, so only scrollToPosition in the answer handlers
        // changes the word.
        val pageSnapHelper = PagerSnapHelper()
        pageSnapHelper.attachToRecyclerView(rv_home_work)
        rv_home_work.setItemViewCacheSize(200)
        rv_home_work.setHasFixedSize(true)
        val linearlayoutManager = object : LinearLayoutManager(this, HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        rv_home_work.layoutManager = linearlayoutManager
    }

    private var answerPosition = 0
    private var timerAnswer = 0
    private var timeInto: Long = 0
    private var wrongNumber = 0
    private var countDownTimer: CountDownTimer? = null
    private var learnGuid = ""
    // last position recorded, so a word is only added once
    private var lastRecordedPosition = -1
    private lateinit var jsonArray: JsonArray
    /**
     * Appends one entry with word_guid, category_id and is_right for the given position, unless
     * that position was the last one recorded.
     */
    fun addJsonArray(position: Int,choose:String){
        val jsonObject1 = JsonObject()
        if(lastRecordedPosition != position){
            jsonObject1.addProperty("word_guid", dataMain[position].word_guid)
            jsonObject1.addProperty("category_id", dataMain[position].category_id)
            jsonObject1.addProperty("is_right", choose)
            jsonArray.add(jsonObject1)
            lastRecordedPosition = position
        }
    }
    /**
     * Posts the collected answers with complete_flag "Y", the learn_guid and the elapsed seconds,
     * encrypted for this endpoint. On success it marks isPost, opens the finish screen with type 2
     * and closes this screen. The error callback is empty, so on failure the user stays on this
     * screen.
     */
    private fun subAnswer() {
        val jsonObject = JsonObject()
        jsonObject.add("word_data", jsonArray)
        jsonObject.addProperty("complete_flag", "Y")
        jsonObject.addProperty("learn_guid", learnGuid)
        jsonObject.addProperty("learn_time", timerAnswer.toString())
        OkHttpManagerKt.postAsync1(
            this,
            Constant.mainUrl + Constant.saveWordQuestion,
            UtilEncryption.encryption(
                Constant.saveWordQuestion,
                jsonObject,
                this
            ), object : ResultCallback<String>() {
                override fun onError(request: Request, exception: Exception) {

                }

                override fun onResponse(response: String) {
                    isPost = true
                    val intent = Intent(this@NewReviewWordsActivity, WordReciteFinishActivity::class.java)
                    intent.putExtra("type",2)
                    startActivity(intent)
                    finish()
                }
            }, "提交"
        )
    }

    /**
     * Parses the "dataArray" extra into the session lists. If reading learn_guid throws, a toast
     * is shown and finish is called. finish does not return, so the empty-list check below still
     * runs. An empty list also closes the screen. Otherwise the list is shuffled before the
     * adapter is built, so pages and answerPosition follow the shuffled order.
     */
    override fun initData() {
        jsonArray = JsonArray()
        val extra = intent.getStringExtra("dataArray")
        val dataBean = Gson().fromJson(extra, WordLearnListDataBean::class.java)
        dataTop = dataBean.resultData
        dataMap = dataBean.resultData.word_map
        dataMain = dataBean.resultData.word_data
        try{
            learnGuid = dataTop.learn_guid
        }catch (ex: Exception){
            ToastUtil.showLongToastCenter("服务器错误")
            finish()
        }

        if(dataMain.size == 0){
            ToastUtil.showLongToastCenter("没有可以学习的单词")
            finish()
        }else{
            Collections.shuffle(dataMain)
            tv_hws_title.text = "今日需复习：1/" + (dataMain.size)
            // When the adapter asks to show a tip, the answer popup opens with "N", and its
            // callback records "N" for the current word.
            adapter = ReciteWordsAdapter(this,dataMain,dataMap,object :ReciteWordsAdapter.ShowTipCallBack(){
                override fun callback() {
                    ReciteWordPopWindow(this@NewReviewWordsActivity, object :
                        ReciteWordPopWindow.PopHomeWordCallBack() {
                        override fun onCallBack(id: String) {
                            addJsonArray(answerPosition, "N")
                        }
                    }, getBeanForId(dataMain[answerPosition].word_guid, dataMap), "N",object :ReciteWordPopWindow.FeedBookClick(){
                        override fun onCallBack() {
                            pop.cleanData("1",dataMain[answerPosition].word_guid)
                            pop.showAsDropDown(rl_hw_view)
                        }
                    }).showAsDropDown(
                        rl_hw_view
                    )
                }
            })
            rv_home_work.adapter = adapter
        }
    }



    /**
     * Linear search by word_guid. When no entry matches, it returns a new empty bean instead of
     * null, so the popups always receive an object.
     */
    private fun getBeanForId(
        wordGuid: String,
        dataMap: MutableList<WordLearnListDataBean.ResultDataBean.WordMapBean>
    ): WordLearnListDataBean.ResultDataBean.WordMapBean {
        for (i in dataMap.indices) {
            if (wordGuid == dataMap[i].word_guid) {
                return dataMap[i]
            }
        }
        return WordLearnListDataBean.ResultDataBean.WordMapBean()
    }

    /**
     * Stops the timer and removes the EventBus registration so that no more ticks or answer events
     * reach the destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The back key shows the exit prompt instead of closing the screen. Returning true consumes
     * the key.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            ExitTipPopWindow(this, object : ExitTipPopWindow.PopExitCallBack() {
                override fun call() {
                    finishEvent()
                }
            }).showAsDropDown(rl_hw_view)
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Sends the answers gathered so far with complete_flag "N" and closes the screen whether the
     * request succeeds or fails. When isPost is already true, the method does nothing.
     */
    fun finishEvent(){
        if (!isPost) {
            val jsonObject = JsonObject()
            jsonObject.add("word_data", jsonArray)
            jsonObject.addProperty("complete_flag", "N")
            jsonObject.addProperty("learn_guid", learnGuid)
            jsonObject.addProperty("learn_time", timerAnswer.toString())
            OkHttpManagerKt.postAsync1NoDialog(
                this,
                Constant.mainUrl + Constant.saveWordQuestion,
                UtilEncryption.encryption(Constant.saveWordQuestion, jsonObject, this),
                object : ResultCallback<String>() {
                    override fun onResponse(response: String) {
                        finish()
                    }

                    override fun onError(request: Request, exception: Exception) {
                        finish()
                    }
                })
        }
    }

}
