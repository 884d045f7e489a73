/*
 * Runs a timed word-practice session for one homework. Question JSON from the intent fills a
 * horizontal, page-snapping RecyclerView, and each FunctionAnswerEvent from EventBus moves to the
 * next page. The index firstVisibleItemPosition is shared: the scroll listener sets it, the event
 * handler advances it, and the feedback button reads it to pick the current question. When the
 * index passes the last question, submitTest posts every answer and opens the finish screen. A
 * camera fragment and a feedback popup let the student attach an uploaded photo to a problem
 * report.
 */
package com.dormerel.jcstudentside.homeWord

import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.function.bean.FunctionAnswerEvent
import com.dormerel.jcstudentside.homeWord.adapter.HomeWordAnswerAdapter
import com.dormerel.jcstudentside.homeWord.bean.HwaBean
import com.dormerel.jcstudentside.model.homework.HomeWorkBean
import com.dormerel.jcstudentside.pop.ProblemFeedBackPopWindow
import com.dormerel.jcstudentside.takePhoto.TakePhotoFragment
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UpYunUntil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.pop.ExitTipPopWindow

import java.io.File
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_home_word_answer.*

import okhttp3.Request

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeWordAnswerActivity : BaseKtActivity(), TakePhotoFragment.TpCallBack {
    var adapter: HomeWordAnswerAdapter? = null
    /**
     * Seconds counted by the on-screen timer, used only for display; the submitted use_time comes
     * from timeInto instead.
     */
    private var timerAnswer: Int = 0
    private var guid: String = ""
    private var data: List<HomeWorkBean.ResultDataBean.QuestionMapBean> = ArrayList()
    private var dataSize: Int = 0
    private var dataIntent: String = ""
    private var learnType = 1
    private var timeInto: Long = 0
    private lateinit var pop: ProblemFeedBackPopWindow
    /**
     * Index of the question on screen, which is shared by the scroll listener, the answer-event
     * handler and the feedback button.
     */
    private var firstVisibleItemPosition = 0
    private var countDownTimer: CountDownTimer? = null
    private var isSubmit = false
    //拍照
    private lateinit var mFragment: TakePhotoFragment

    //上传图片并加入问题反馈
    override fun callBack(imagePath: String?, flag: String?) {
        // The path must be non-null, because a null makes the !! throw before any upload starts.
        val file = File(imagePath!!)
        UpYunUntil.parallelUpload(file, object : UpYunUntil.ResultCallbackUp(){
            override fun onError(request: String) {
                ToastUtil.showShortToast(request)
            }

            override fun onResponse(response: String) {
                // The uploaded result string is added to the feedback popup, so the photo travels
                // with the report for the current question.
                pop.addData(response)
            }

        })

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The adapter is stopped before the default back handling closes the screen, so its work
        // does not outlive the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 监听到返回操作
            adapter?.onDestroyStop()
        }
        return super.onKeyDown(keyCode, event)

    }

    //拍照接口 初始化摄影fragment
    fun initMainFragment() {
        val fm =supportFragmentManager
        val tx = fm.beginTransaction()
         mFragment = TakePhotoFragment.newInstance()
        // Using replace keeps a single camera fragment in fl_main even if this runs again.
        tx.replace(R.id.fl_main, mFragment, "拍照") //防止重叠,而不是add；
        tx.commit()
    }

    override fun setLayout(): Int {
        return R.layout.activity_home_word_answer
    }

    override fun initView() {
        initMainFragment()
        /**
         * 问题反馈页面
         */

        pop = ProblemFeedBackPopWindow(this, object : ProblemFeedBackPopWindow.ProblemFeedCallBack() {
            override fun callBack() {
                //完成拍照
                mFragment.changeFlag("1")
                mFragment.initEvents()

            }
        }, 1)
        /**
         * 问题反馈
         */
        ll_hwa_feedback.setOnClickListener {
            // This reads the question at the shared index, so the report is tied to the page
            // currently shown.
            val question_guid = data[firstVisibleItemPosition].question_guid
            pop.cleanData("", question_guid!!)
            pop.showAsDropDown(it)
        }

        EventBus.getDefault().register(this)
        // The timer runs for 10,000,000 ms with 1-second ticks, and its empty onFinish means the
        // display stops advancing after that span. Each tick adds one second, so after 75 ticks
        // 75,000 ms is passed to the mm:ss formatter.
        countDownTimer = object : CountDownTimer(10000000L, 1000) {
            override fun onFinish() {
            }

            override fun onTick(p0: Long) {
                timerAnswer++
                tv_hwa_time.text = TimeUtil.getDateToString(timerAnswer * 1000L, "mm:ss")
            }

        }.start()
        // This is the wall-clock start used to compute use_time at submit.
        timeInto = System.currentTimeMillis()
        iv_hwa_back.setOnClickListener {
            ExitTipPopWindow(this , object : ExitTipPopWindow.PopExitCallBack(){
                override fun call() {
                    adapter?.onDestroyStop()
                    finish()
                }
            }).showAsDropDown(it)
        }

        // The snap helper makes each swipe settle on exactly one question page.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(rv_home_work)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(messageEvent: FunctionAnswerEvent) {
        // Each answer event advances one question. For example, with 5 questions, an event at
        // index 4 gives 5, which is not less than 5, so the test is submitted as complete ("Y")
        // rather than retitled.
        firstVisibleItemPosition++
        if (firstVisibleItemPosition >= data.size) {
            submitTest("Y")
        } else {
            tv_hws_title.text = "单词巩固 ${firstVisibleItemPosition + 1}/${data.size}"
        }
        rv_home_work.scrollToPosition(firstVisibleItemPosition)
    }

    private fun submitTest(complete_flag: String) {
        // Integer division gives whole seconds, so 95,400 ms elapsed is sent as 95.
        val useTime = (System.currentTimeMillis() - timeInto) / 1000

        val json = JsonObject()
        json.addProperty("work_guid", guid)
        json.addProperty("complete_flag", complete_flag)
        json.addProperty("use_time", useTime)
        val answers = JsonArray()
        for (i in data.indices) {
            // A question with child_flag "N" is sent as one entry with an empty parent_guid. Any
            // other question is flattened so that each sub-question becomes its own entry carrying
            // its parent_guid, and the parent itself is not sent.
            if (data[i].child_flag == "N") {
                val answerObj = JsonObject()
                answerObj.addProperty("parent_guid", "")
                answerObj.addProperty("category_id", data[i].category_id)
                answerObj.addProperty("question_guid", data[i].question_guid)
                val optiondata = JsonArray()
                // Every chosen option is copied with its guid and content; an empty
                // user_answer_data yields an empty option_data array.
                for (j in data[i].user_answer_data.indices) {
                    val oj = JsonObject()
                    oj.addProperty("option_guid", data[i].user_answer_data[j].option_guid)
                    oj.addProperty("content", data[i].user_answer_data[j].content)
                    optiondata.add(oj)
                }
                answerObj.add("option_data", optiondata)
                answers.add(answerObj)
            } else {
                for (j in data[i].son_question_data.indices) {
                    val sonQuestionDataBean = data[i].son_question_data[j]
                    val answerS = JsonObject()
                    answerS.addProperty("parent_guid", sonQuestionDataBean.parent_guid)
                    answerS.addProperty("category_id", sonQuestionDataBean.category_id)
                    answerS.addProperty("question_guid", sonQuestionDataBean.question_guid)
                    val optiondata = JsonArray()
                    for (j in sonQuestionDataBean.user_answer_data.indices) {
                        val oj = JsonObject()
                        oj.addProperty(
                            "option_guid",
                            sonQuestionDataBean.user_answer_data[j].option_guid
                        )
                        oj.addProperty("content", sonQuestionDataBean.user_answer_data[j].content)
                        optiondata.add(oj)
                    }
                    answerS.add("option_data", optiondata)
                    answers.add(answerS)
                }
            }
        }
        json.add("answer_data", answers)
        // The body is encrypted with the endpoint name before posting, and no loading dialog is
        // shown.
        OkHttpManagerKt.postAsyncNoDialog(
            this,
            Constant.mainUrl + Constant.recordStuAnswer,
            UtilEncryption.encryption(Constant.recordStuAnswer, json, this),
            object : ResultCallback<HwaBean>() {
                override fun onResponse(response: HwaBean) {
                    // On success the original question JSON and the server's status are forwarded
                    // to the finish screen, and this activity closes.
                    val intent = Intent(
                        this@HomeWordAnswerActivity,
                        HomeWordStudyFinishActivity::class.java
                    )
                    intent.putExtra("data", dataIntent)
                    intent.putExtra("type", response.resultData.status)
                    startActivity(intent)
                    finish()
                }

                override fun onError(request: Request, exception: Exception) {
                    // On failure the activity stays open with its answers kept, and only a toast
                    // reports the error.
                    ToastUtil.showShortToast(exception.message ?: exception.toString())
                }

            })
    }


    fun invalid_event(v: View) {
        // This only logs; it changes no state.
        Log.d("invalid_event", "none")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops onTick from writing to views after destroy, and the
        // isRegistered check keeps unregister from running when registration never happened.
        countDownTimer?.cancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun initData() {
        val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_home_work.layoutManager = manager
        //设置滑动监听
        rv_home_work.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The index is refreshed only when scrolling starts or stops; while settling it keeps
            // its previous value. The title is rewritten on every state change.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        //获取第一个可见view的位置
                        firstVisibleItemPosition =
                            manager.findFirstVisibleItemPosition()
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        //获取第一个可见view的位置
                        firstVisibleItemPosition =
                            manager.findFirstVisibleItemPosition()
                    }
                }
                tv_hws_title.text = "单词作答 ${firstVisibleItemPosition + 1}/${data.size}"
            }
        })
        // The "data" extra is required, since the !! throws if it is missing. The raw string is
        // kept to forward to the finish screen.
        dataIntent = intent.getStringExtra("data")!!
        learnType = intent.getIntExtra("learn_type", 1)
        val gson = Gson()
        val dataBean = gson
            .fromJson(
                dataIntent,
                HomeWorkBean::class.java
            )
        // The same string is parsed a second time to read base_data, whose work_guid identifies
        // this homework in the submission.
        data = dataBean.resultData.question_map
        val baseData = gson.fromJson(dataIntent, HomeWorkBean::class.java).resultData.base_data
        guid = baseData.work_guid
        // The adapter shares the same question list, so answers it records in user_answer_data are
        // what submitTest later reads.
        adapter = HomeWordAnswerAdapter(this, data, learnType)
        tv_hws_title.text = "单词作答 ${firstVisibleItemPosition + 1}/${data.size}"

        rv_home_work.adapter = adapter
        dataSize = data.size
        // Up to 200 off-screen pages keep their views without rebinding.
        rv_home_work.setItemViewCacheSize(200)
        rv_home_work.setHasFixedSize(true)


    }

}
