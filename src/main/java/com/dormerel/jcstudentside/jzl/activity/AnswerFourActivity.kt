/*
 * Runs one practice session over a list of questions passed in the intent, showing each question
 * in one of five answer views and grading taps on the answer button. addQuestion shows
 * data[progressNumber] and then advances progressNumber, so while a question is on screen the view
 * callbacks and the button read it as data[progressNumber - 1]. Each graded answer adds a record
 * to jsArray and opens a right or wrong popup. Dismissing that popup updates the streak and error
 * counters, may open a tip popup, and then loads the next question or ends the session. Leaving
 * early posts the records with check_flag N, while finishing every question hands them to
 * AnswerSubmitActivity with check_flag Y.
 */
package com.dormerel.jcstudentside.jzl.activity

import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.jzl.DataHandleTools
import com.dormerel.jcstudentside.jzl.bean.MyQuestionBean
import com.dormerel.jcstudentside.jzl.bean.MyQuestionBean.OptionDataBean
import com.dormerel.jcstudentside.jzl.pop.AnswerCloseWindow
import com.dormerel.jcstudentside.jzl.pop.AnswerResultErrorPopWindow
import com.dormerel.jcstudentside.jzl.pop.AnswerResultRightPopWindow
import com.dormerel.jcstudentside.jzl.pop.AnswerTipPopWindow
import com.dormerel.jcstudentside.jzl.pop.AnswerTipPopWindowError
import com.dormerel.jcstudentside.jzl.view.answer.AnswerTypeFiveView
import com.dormerel.jcstudentside.jzl.view.answer.AnswerTypeFourView
import com.dormerel.jcstudentside.jzl.view.answer.AnswerTypeOneView
import com.dormerel.jcstudentside.jzl.view.answer.AnswerTypeThreeView
import com.dormerel.jcstudentside.jzl.view.answer.AnswerTypeTwoView
import com.dormerel.jcstudentside.model.evenbus.MessageEvent
import com.dormerel.jcstudentside.service.VideoService
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import java.util.Collections
import kotlinx.android.synthetic.main.activity_answer.*
import okhttp3.Request
import org.greenrobot.eventbus.EventBus

class AnswerFourActivity : BaseKtActivity() {
    /**
     * A wrong answer resets this to zero; the streak tip opens only when it equals exactly 5, 7,
     * 10 or 14.
     */
    private var rightNumberContinued = 0 //连对数
    /**
     * Only the value 3 triggers anything: it opens the threeError tip while total errors are still
     * below 4.
     */
    private var errorNumberContinued = 0 //连错数
    /**
     * Counts right answers whose popup is dismissed while more questions remain.
     */
    private var rightNumber1 = 0
    /**
     * Total wrong answers in the session, including one on the last question; it is sent as
     * loss_power and compared with 4 to pick the error tip.
     */
    private var errorNumber1 = 0
    /**
     * Index of the next question to show, so after addQuestion it is one past the question on
     * screen. With three questions it goes 1, 2, 3, and at 3 the next dismiss calls upData.
     */
    private var progressNumber = 0
    /**
     * The answer view callbacks set this, and addQuestion resets it to 0, so the button will not
     * grade until the new question is answered.
     */
    private var answerResult = 0 //0为未作答，1为答案正确，2为答案错误
    private var isTenRight = false // 连续答对十道题目
    private var isFiveRight = false // 连续答对五道题目
    private lateinit var contentView1: View //父容器
    /**
     * Each accepted tap clears this, and dismissing a result popup sets it again, so one answer
     * cannot be graded twice while its popup is open.
     */
    private var canClick = true //是否可以点击

    private var level = "0"
    private lateinit var data: List<MyQuestionBean>
    private var exeGuid: String = ""
    /**
     * These identify the graded question in the record added to jsArray; the view callbacks fill
     * them before the button reads them.
     */
    private var questionGuid: String = ""
    private var yinGuid: String = ""
    private var rowId: String = ""
    /**
     * Grows by one object per graded answer and is sent as question_data by every exit path.
     */
    private val jsArray = JsonArray()

    /**
     * Streak tip popup; its dismiss listener loads the next question.
     */
    private lateinit var mPopWindowTip: AnswerTipPopWindow
    private lateinit var mPopWindowTipError: AnswerTipPopWindowError

    override fun setLayout(): Int {
        return R.layout.activity_answer
    }

    override fun onDestroy() {
        // Posts the refresh event on every destroy, whichever exit path led here.
        super.onDestroy()
        EventBus.getDefault().post(MessageEvent("刷新首页数据"))
    }

    override fun initView() {
        // 点击返回
        iv_answer_back.setOnClickListener {
            //退出前提交一下
            val closeDialog = AnswerCloseWindow(this, object : AnswerCloseWindow.ClosePopCallBack() {
                // Runs when the user confirms leaving: posts the records collected so far with
                // check_flag N, then finishes whether the post succeeds or fails.
                override fun callBack(id: String) {
                    val json1 = JsonObject()
                    json1.addProperty("uid", SharedPreferencesUtils.getUid(this@AnswerFourActivity))
                    json1.addProperty("exe_guid", exeGuid)
                    json1.addProperty("loss_power", errorNumber1)
                    json1.addProperty("check_flag", "N")
                    json1.add("question_data", jsArray)
                    // Every exit path in this class sends timer as this fixed string.
                    json1.addProperty("timer", "111111")

                    val params1 = HashMap<String, String>()
                    params1["param"] = json1.toString()
                    OkHttpManagerKt.postAsync1NoDialog(
                        this@AnswerFourActivity,
                        Constant.postAddUserQuestionRecord,
                        params1,
                        object : ResultCallback<String>() {
                            override fun onError(request: Request, exception: Exception) {
                                finish()
                            }

                            override fun onResponse(response: String) {
                                finish()
                            }
                        })

                }

            })
            closeDialog.showAtLocation(it, Gravity.BOTTOM, 0, 0)
        }

        // Only used as the anchor for the centered tip popups; the window's own decor view.
        contentView1 = window.decorView
    }

    override fun initData() {
        // exe_guid, level and row_id must be in the intent; the !! throws if any is missing.
        exeGuid = intent.getStringExtra("exe_guid")!!
        // Unchecked cast. The list must hold at least one question, because addQuestion reads
        // data[0] at once.
        data = intent.getSerializableExtra("data") as List<MyQuestionBean> //题目数据
        level = intent.getStringExtra("level")!!
        // The progress bar gets one slot per question; addQuestion fills slot progressNumber
        // before advancing it.
        apv.initData(data.size) // 初始化进度条
        ato_one.initView()
        ato_two.initView()
        ato_three.initView()
        ato_four.initView()
        ato_five.initView()

        // Shows the first question before the popups below are built; the popups are needed only
        // after an answer is graded.
        addQuestion()


        //连对提示
        mPopWindowTip = AnswerTipPopWindow(this)
        mPopWindowTip.setOnDismissListener {
            addQuestion()
        }

        // Error tip popup; its dismiss listener either ends the session or loads the next
        // question.
        mPopWindowTipError = AnswerTipPopWindowError(this)
        mPopWindowTipError.setOnDismissListener {
            // A getIsFinish value of 1 ends the session early: the records are posted with
            // check_flag N and the activity finishes instead of showing another question.
            if (mPopWindowTipError.getIsFinish() == 1) {
                // 作答结束
                val json1 = JsonObject()
                json1.addProperty("uid", SharedPreferencesUtils.getUid(this))
                json1.addProperty("exe_guid", exeGuid)
                json1.addProperty("loss_power", errorNumber1)
                json1.addProperty("check_flag", "N")
                json1.add("question_data", jsArray)
                json1.addProperty("timer", "111111")

                val params1 = HashMap<String, String>()
                params1["param"] = json1.toString()
                OkHttpManagerKt.postAsync1NoDialog(this, Constant.postAddUserQuestionRecord, params1, object : ResultCallback<String>() {
                    override fun onError(request: Request, exception: Exception) {
                        finish()
                    }

                    override fun onResponse(response: String) {
                        finish()
                    }
                })
            } else {
                addQuestion()
            }
        }
        // 回答结果弹出层 - 正确
        val resultRightDialog = AnswerResultRightPopWindow(this)
        resultRightDialog.setOnDismissListener {
            // True while at least one question has not been shown yet, that is progressNumber <
            // data.size. With three questions, the dismiss after the third answer sees 3 <= 2 as
            // false and calls upData, which skips the streak tips.
            if (progressNumber <= (data.size - 1)) {
                rightNumberContinued += 1
                errorNumberContinued = 0
                rightNumber1 += 1
                // Tips fire only on exact streak values, so a streak of 6 or 15 goes straight to
                // addQuestion. In the tip cases, the tip popup's own dismiss listener loads the
                // next question.
                when (rightNumberContinued) {
                    5 -> {
                        isFiveRight = true
                        mPopWindowTip.addTip("fiveRight")
                        mPopWindowTip.showAtLocation(contentView1, Gravity.CENTER, 0, 0)
                    }
                    7 -> {
                        mPopWindowTip.addTip("sevenRight")
                        mPopWindowTip.showAtLocation(contentView1, Gravity.CENTER, 0, 0)
                    }
                    10 -> {
                        isTenRight = true
                        mPopWindowTip.addTip("tenRight")
                        mPopWindowTip.showAtLocation(contentView1, Gravity.CENTER, 0, 0)
                    }
                    14 -> {
                        mPopWindowTip.addTip("fourteenRight")
                        mPopWindowTip.showAtLocation(contentView1, Gravity.CENTER, 0, 0)
                    }
                    else -> {
                        addQuestion()
                    }
                }
            } else {
                upData()
            }
            // Clicking is re-enabled after the next step has started, so the new question can be
            // graded.
            canClick = true
        }

        // 回答结果弹出层 - 错误
        val resultErrorDialog = AnswerResultErrorPopWindow(this, intent.getStringExtra("row_id")!!)

        resultErrorDialog.setOnDismissListener {
            if (progressNumber <= (data.size - 1)) {
                rightNumberContinued = 0
                errorNumberContinued += 1
                errorNumber1 += 1
                // errorNumber1 is the session total, not the streak. Three wrong answers in a row
                // give total 3 and streak 3, so threeError shows. The fourth wrong answer anywhere
                // shows fourError, and any later one shows fiveError. Each tip replaces
                // addQuestion, leaving the error tip's dismiss listener to continue or end the
                // session.
                if (errorNumber1 < 4) {
                    if (errorNumberContinued == 3) {
                        mPopWindowTipError.addTip("threeError")
                        mPopWindowTipError.showAtLocation(contentView1, Gravity.CENTER, 0, 0)
                    } else {
                        addQuestion()
                    }
                } else {
                    if (errorNumber1 == 4) {
                        mPopWindowTipError.addTip("fourError")
                        mPopWindowTipError.showAtLocation(contentView1, Gravity.CENTER, 0, 0)
                    } else if (errorNumber1 > 4) {
                        mPopWindowTipError.addTip("fiveError")
                        mPopWindowTipError.showAtLocation(contentView1, Gravity.CENTER, 0, 0)
                    }
                }
            } else {
                // A wrong answer on the last question still counts in loss_power.
                errorNumber1 += 1
                // The last question gets no error tip; upData ends the session directly.
                upData()
            }
            canClick = true
        }


        //作答按钮
        btn_answer.setOnClickListener {
            // Ignores taps while the result popup from an earlier tap is still pending.
            if (!canClick) return@setOnClickListener
            canClick = false
            // Called on every accepted tap before grading, whichever answer view is visible.
            ato_three.onStop()
            when (answerResult) {
                0 -> {
                    // Nothing was graded, so the lock is released at once.
                    canClick = true
                    ToastUtil.showShortToast("请先完成作答")
                }
                1 -> {
                    playAnswerVoice(R.raw.right)
                    // 如果题目答对
                    val json1 = JsonObject()
                    json1.addProperty("question_guid", questionGuid)
                    json1.addProperty("yin_guid", yinGuid)
                    json1.addProperty("row_id", rowId)
                    json1.addProperty("is_right", "Y")
                    // The record is added before the popup opens, so leaving during the popup
                    // still sends it.
                    jsArray.add(json1)
                    Log.d("dsajdksad", questionGuid)
                    resultRightDialog.showAtLocation(it, Gravity.BOTTOM, 0, 0)
                }
                2 -> {
                    playAnswerVoice(R.raw.wrong)
                    // 如果题目答错
                    val json1 = JsonObject()
                    json1.addProperty("question_guid", questionGuid)
                    json1.addProperty("yin_guid", yinGuid)
                    json1.addProperty("row_id", rowId)
                    json1.addProperty("is_right", "N")
                    jsArray.add(json1)
                    Log.d("dsajdksad", questionGuid)
                    // data[progressNumber - 1] is the question on screen, because addQuestion has
                    // already advanced the index.
                    resultErrorDialog.initAnswer(DataHandleTools.handleRightAnswer(data[progressNumber - 1]))
                    resultErrorDialog.showAtLocation(it, Gravity.BOTTOM, 0, 0)
                }
            }
        }
    }

    /**
     * Shows data[progressNumber] in the view that matches its question_category and hides the
     * other four. It gives that view a callback that stores the question's ids and sets
     * answerResult to 1 or 2. A category other than the four handled here leaves the views as they
     * were, but the progress still advances.
     */
    private fun addQuestion() {
        //出题逻辑
        answerResult = 0
        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn_gray) //设置为灰色
        when (data[progressNumber].question_category) {
            "NORMAL" -> {
                ato_two.visibility = View.GONE
                ato_one.visibility = View.VISIBLE
                ato_three.visibility = View.GONE
                ato_four.visibility = View.GONE
                ato_five.visibility = View.GONE
                ato_one.initData(object : AnswerTypeOneView.AnswerCallBack() {
                    override fun onRight(id: String) {
                        questionGuid = data[progressNumber - 1].question_guid
                        yinGuid = data[progressNumber - 1].yin_guid
                        rowId = data[progressNumber - 1].row_id
                        answerResult = 1
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                    }

                    override fun onError(id: String) {
                        questionGuid = data[progressNumber - 1].question_guid
                        yinGuid = data[progressNumber - 1].yin_guid
                        rowId = data[progressNumber - 1].row_id
                        answerResult = 2
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                    }
                }, data[progressNumber], data[progressNumber].difficult_level, this)

            }
            "CHLX" -> {
                // 点选二
                ato_two.visibility = View.VISIBLE
                ato_one.visibility = View.GONE
                ato_three.visibility = View.GONE
                ato_four.visibility = View.GONE
                ato_five.visibility = View.GONE
                // Joins every element of right_o_guid, in order, into one string that the view
                // gets as the expected answer.
                var rightAnswer = ""
                for (i in data[progressNumber].right_o_guid.indices) {
                    rightAnswer += data[progressNumber].right_o_guid[i]
                }
                Log.d("Cxzcxzc", rightAnswer)
                // Difficulty "1" uses ato_two; any other level switches to ato_three and hides
                // ato_two again.
                if (data[progressNumber].difficult_level == "1") {
                    ato_two.initData(object : AnswerTypeTwoView.AnswerCallBackTwo() {
                        override fun onRight(id: String) {
                            questionGuid = data[progressNumber - 1].question_guid
                            yinGuid = data[progressNumber - 1].yin_guid
                            rowId = data[progressNumber - 1].row_id
                            answerResult = 1
                            btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)

                        }

                        override fun onError(id: String) {
                            questionGuid = data[progressNumber - 1].question_guid
                            yinGuid = data[progressNumber - 1].yin_guid
                            rowId = data[progressNumber - 1].row_id
                            answerResult = 2
                            btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        }
                    }, data[progressNumber], rightAnswer)
                } else {
                    // 点选三
                    ato_two.visibility = View.GONE
                    ato_one.visibility = View.GONE
                    ato_three.visibility = View.VISIBLE
                    ato_four.visibility = View.GONE
                    ato_five.visibility = View.GONE
                    ato_three.initData(object : AnswerTypeThreeView.AnswerCallBackTwo() {
                        override fun onRight(id: String) {
                            questionGuid = data[progressNumber - 1].question_guid
                            yinGuid = data[progressNumber - 1].yin_guid
                            rowId = data[progressNumber - 1].row_id
                            answerResult = 1
                            btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        }

                        override fun onError(id: String) {
                            questionGuid = data[progressNumber - 1].question_guid
                            yinGuid = data[progressNumber - 1].yin_guid
                            rowId = data[progressNumber - 1].row_id
                            answerResult = 2
                            btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        }
                    }, data[progressNumber], rightAnswer)
                }


            }
            "XXL" -> {
                ato_two.visibility = View.GONE
                ato_one.visibility = View.GONE
                ato_three.visibility = View.GONE
                ato_four.visibility = View.VISIBLE
                ato_five.visibility = View.GONE
                // 打乱选项顺序
                val tempList = ArrayList<OptionDataBean>()
                for (i in data[progressNumber].option_data.indices) {
                    tempList.add(data[progressNumber].option_data[i])
                }
                Collections.shuffle(tempList)
                ato_four.initData(object : AnswerTypeFourView.AnswerCallBackFour() {
                    override fun onRight(id: String) {
                        // This question type records -1 as question_guid and leaves yinGuid and
                        // rowId as the previous question set them.
                        questionGuid = "-1"
                        answerResult = 1
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                    }

                    override fun onError(id: String) {
                        questionGuid = "-1"
                        answerResult = 2
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                    }
                }, data[progressNumber], tempList)

            }
            "LLK" -> {
                // 连连看
                ato_two.visibility = View.GONE
                ato_one.visibility = View.GONE
                ato_three.visibility = View.GONE
                ato_four.visibility = View.GONE
                ato_five.visibility = View.VISIBLE

                ato_five.initData(object : AnswerTypeFiveView.AnswerCallBackFive() {
                    override fun onRight(id: String) {
                        answerResult = 1
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        questionGuid = data[progressNumber - 1].question_guid
                        yinGuid = data[progressNumber - 1].yin_guid
                        rowId = data[progressNumber - 1].row_id
                    }

                    override fun onError(id: String) {
                        answerResult = 2
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        questionGuid = data[progressNumber - 1].question_guid
                        yinGuid = data[progressNumber - 1].yin_guid
                        rowId = data[progressNumber - 1].row_id
                    }
                }, data[progressNumber])


            }
        }
        // Marks the slot of the question just shown by its 0-based index, then advances the index
        // that the callbacks subtract one from.
        apv.addProgress(progressNumber)
        progressNumber += 1
    }


    /**
     * 服务语音播出
     */
    private fun playAnswerVoice(rawId: Int) {
        // Asks VideoService to play the raw resource passed as musicId. Any exception from
        // startService is swallowed, so grading goes on without sound.
        try {
            val intent = Intent(this, VideoService::class.java)
            intent.putExtra("musicId", rawId)
            startService(intent)
        } catch (e: Exception) {
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The hardware back key posts the collected records with check_flag N and closes only when
        // the post returns, in either outcome. super is not called for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            val json1 = JsonObject()
            json1.addProperty("uid", SharedPreferencesUtils.getUid(this))
            json1.addProperty("exe_guid", exeGuid)
            json1.addProperty("loss_power", errorNumber1)
            json1.addProperty("check_flag", "N")
            json1.add("question_data", jsArray)
            json1.addProperty("timer", "111111")

            val params1 = HashMap<String, String>()
            params1["param"] = json1.toString()
            OkHttpManagerKt.postAsync1NoDialog(
                this,
                Constant.postAddUserQuestionRecord,
                params1,
                object : ResultCallback<String>() {
                    override fun onError(request: Request, exception: Exception) {
                        finish()
                    }

                    override fun onResponse(response: String) {
                        finish()
                    }
                })
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Ends the session after the last question. It builds the same record with check_flag Y,
     * passes it to AnswerSubmitActivity as a JSON string instead of posting it here, and finishes
     * this screen.
     */
    private fun upData() {
        val json1 = JsonObject()
        json1.addProperty("uid", SharedPreferencesUtils.getUid(this))
        json1.addProperty("exe_guid", exeGuid)
        json1.addProperty("loss_power", errorNumber1)
        json1.addProperty("check_flag", "Y")
        json1.add("question_data", jsArray)
        json1.addProperty("timer", "111111")

        val intent = Intent(this, AnswerSubmitActivity::class.java)
        intent.putExtra("data", json1.toString())
        startActivity(intent)

        finish()
    }

}
