/*
 * Runs one practice session: the previous screen passes a main question list plus follow-up and
 * bonus lists, and each question is shown in one of five answer views chosen by its category. The
 * views' callbacks only copy the question's guids and mark the answer right or wrong; pressing the
 * answer button appends the attempt to jsArray and shows a result popup. The dismiss listeners of
 * the result and tip popups share progressNumber, the streak counters and the flags, and decide
 * what comes next: the next main question, a follow-up from dataError, a bonus from dataRight, or
 * the end. addQuestion must run before an answer is given, because its callbacks read
 * data[progressNumber - 1]. The session ends when upData opens the submit screen, or when a
 * partial record is posted and the screen finishes.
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

/**
 * 作答界面
 */

class AnswerThreeActivity2 : BaseKtActivity() {
    /**
     * Main question sequence walked by progressNumber; it must not be empty, since initData loads
     * data[0] at once, and every caller of addQuestion first checks that progressNumber is below
     * its size.
     */
    private lateinit var data: List<MyQuestionBean>
    /**
     * Follow-up questions; only indices 0 to 2 are read, picked by the main index just missed (8
     * or 12 gives 0, 9 or 13 gives 1, 10 or 14 gives 2).
     */
    private lateinit var dataError: List<MyQuestionBean>
    /**
     * Bonus questions served after the last main question once a streak of five was reached;
     * indexed by rightNumberAnswer, so at most entries 0 to 2 are read.
     */
    private lateinit var dataRight: List<MyQuestionBean>
    /**
     * Number of main questions already put on screen, so the one being answered is
     * data[progressNumber - 1]; follow-up and bonus questions do not advance it.
     */
    private var progressNumber = 0//进度条进度
    private var rightNumber1 = 0//练习时做对的题目数量
    /**
     * Sent as loss_power in every upload, and it picks the error tip: below 4 the session goes on
     * directly, exactly 4 and above 4 show different tips.
     */
    var errorNumber1 = 0//练习时做错的题目数量
    /**
     * Index of the bonus question on screen; -1 means the bonus phase has not begun, which the
     * dismiss listeners and the button handler both test.
     */
    private var rightNumberAnswer = -1//做错之后后面做正确的题目数量
    /**
     * Each of these two streak counters is reset to zero whenever the other is incremented.
     */
    private var rightNumberContinued = 0//练习时连续做对的题目数量
    private var errorNumberContinued = 0//练习时连续做错的题目数量
    /**
     * Each button press that has an answer appends one record with question_guid, yin_guid, row_id
     * and is_right, follow-up and bonus questions included, so it can hold more entries than data.
     */
    lateinit var jsArray: JsonArray//记录做题情况
    /**
     * A separate inflation of the screen layout, used only as the anchor view passed to
     * showAtLocation for the centered tip popups.
     */
    private lateinit var contentView1: View//弹框定位用的布局
    /**
     * Shown on right-answer streak milestones; its dismiss listener loads the next main question.
     */
    private lateinit var mPopWindowTip: AnswerTipPopWindow//手提箱弹框
    /**
     * Shown on error milestones; its dismiss listener either ends the session or continues the
     * normal routing.
     */
    private lateinit var mPopWindowTipError: AnswerTipPopWindowError//手提箱弹框
    /**
     * isFiveRight and isTenRight are set when the streak reaches exactly 5 or 10, and decide how
     * many bonus questions follow the main list: one with five, three with ten.
     */
    private var isFiveRight = false//在练习过程中是否连续做对过五道题
    private var isTenRight = false//在练习过程中是否连续做对过十道题
    /**
     * Set only when the last main question is answered wrong; from then on the button handler
     * takes the correct answer from dataRight.
     */
    private var isRightQuestion = false//是否已经出错，并且已经在往后走
    /**
     * Cleared on every load and set by the follow-up question's callbacks, so it is true only once
     * a follow-up has been answered; routing then moves to the next main question instead of
     * repeating the follow-up.
     */
    private var isFinishError = false//是否在错题里结束
    var exeGuid = ""
    /**
     * One of the companion constants; reset to ANSWERNULL on every load and set by the answer
     * views' callbacks.
     */
    private var answerResult = ANSWERNULL
    private var level = "0"
    /**
     * Cleared on each accepted press and set again by a result popup's dismiss listener, or at
     * once when nothing was answered.
     */
    private var canClick = true//防重点击
    /**
     * questionGuid, yinGuid and rowId are copied from the question when its view reports an
     * answer, and read when the button builds the record.
     */
    private var questionGuid = ""//记录当前做的题目的guid
    private var yinGuid = ""
    private var rowId = ""

    override fun initView() {
        // The back icon opens the close popup at the bottom of the screen instead of leaving
        // directly.
        iv_answer_back.setOnClickListener { v ->
            AnswerCloseWindow(this, AnswerThreeActivity2ClosePopCallBack(this)).showAtLocation(v, Gravity.BOTTOM, 0, 0)
        }

        contentView1 = LayoutInflater.from(this).inflate(R.layout.activity_answer, null)
    }

    /**
     * The intent must carry exe_guid, level, row_id and the three lists; the !! operators and
     * casts throw if any is missing or of another type.
     */
    override fun initData() {

        jsArray = JsonArray()

        // 衔接上一个页面
        exeGuid = intent.getStringExtra("exe_guid")!!
        // Unchecked casts: each extra must be a serialized List of MyQuestionBean.
        data = intent.getSerializableExtra("data") as List<MyQuestionBean>
        dataError = intent.getSerializableExtra("dataError") as List<MyQuestionBean>
        dataRight = intent.getSerializableExtra("dataRight") as List<MyQuestionBean>
        level = intent.getStringExtra("level")!!

        // 初始进度条的点
        apv.initData(data.size)

        // 初始化各个组件
        ato_one.initView()
        // Each answer view is set up once here; later loads only switch visibility and call
        // initData on the chosen view.
        ato_two.initView()
        ato_three.initView()
        ato_four.initView()
        ato_five.initView()


        // 加入第一道题
        addQuestion()

        // 弹框消失时跳出下一道题
        mPopWindowTip = AnswerTipPopWindow(this)
        // A streak tip is shown only while main questions remain, so the addQuestion here stays
        // within data.
        mPopWindowTip.setOnDismissListener {
            addQuestion()
        }

        // 弹框消失时跳出下一道题
        mPopWindowTipError = AnswerTipPopWindowError(this)
        // After an error tip, either the session ends early or the routing runs exactly as in the
        // error result listener below.
        mPopWindowTipError.setOnDismissListener {
            // An isFinish value of 1 posts the record with check_flag N and closes the screen,
            // whether the post succeeds or fails.
            if (mPopWindowTipError.getIsFinish() == 1) {
                // The record carries uid, exe_guid, loss_power, check_flag, question_data and a
                // fixed timer value; onKeyDown and upData build the same shape.
                val jsOut = JsonObject()
                jsOut.addProperty("uid", SharedPreferencesUtils.getUid(this))
                jsOut.addProperty("exe_guid", exeGuid)
                jsOut.addProperty("loss_power", errorNumber1)
                jsOut.addProperty("check_flag", "N")
                jsOut.add("question_data", jsArray)
                jsOut.addProperty("timer", "111111")
                val params = HashMap<String, String>()
                params["param"] = jsOut.toString()
                OkHttpManagerKt.postAsync1NoDialog(this, Constant.postAddUserQuestionRecord, params, object : ResultCallback<String>() {
                    override fun onError(request: Request, exception: Exception) {
                        finish()
                    }

                    override fun onResponse(response: String) {
                        finish()
                    }
                })
            } else {
                // A miss on main index 8, 9, 10, 12, 13 or 14 inserts one follow-up from
                // dataError; once that follow-up has been answered, the next main question comes
                // instead.
                when (progressNumber - 1) {
                    8, 9, 10, 12, 13, 14 -> if (isFinishError) {
                        addQuestion()
                    } else {
                        addErrorQuestion()
                    }
                    else -> addQuestion()
                }
            }
        }

        // 答对弹框消失 有两种状态一种是还在正常进行 一种是在找对的
        val mPopWindowRight = AnswerResultRightPopWindow(this)
        // Counts a right answer and picks the next step; with 10 main questions, a right answer on
        // data[9] makes progressNumber 10, so the first block counts it, the second is skipped,
        // and the bonus or submit choice follows.
        mPopWindowRight.setOnDismissListener {
            // The last data question still counts towards the streak before the else branches
            // decide on the right-list questions.
            if (progressNumber == data.size && rightNumberAnswer == -1) {
                // Same counting as the next block, but no tip is shown, because no main question
                // follows.
                rightNumberContinued++
                errorNumberContinued = 0
                rightNumber1++
                if (rightNumberContinued == 5) {
                    isFiveRight = true
                } else if (rightNumberContinued == 10) {
                    isTenRight = true
                }
            }
            // Main questions remain: progressNumber is at most data.size - 1, so
            // data[progressNumber] exists for addQuestion.
            if (progressNumber <= data.size - 1) {
                rightNumberContinued++
                errorNumberContinued = 0
                rightNumber1++
                when (rightNumberContinued) {
                    // Streaks of exactly 5, 7, 10 and 14 go through the tip popup, whose dismiss
                    // calls addQuestion; a streak of 6 goes straight to addQuestion.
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
            } else if (isFiveRight) {
                // With isTenRight, rightNumberAnswer goes from -1 to 0, 1 and 2 over three calls
                // to addRightQuestion, and the dismiss after the third bonus (2 is above 1)
                // submits; with only isFiveRight, one bonus is served.
                if (rightNumberAnswer == -1) {
                    addRightQuestion()
                } else if (isTenRight) {
                    if (rightNumberAnswer <= 1) {
                        addRightQuestion()
                    } else {
                        upData()
                    }
                } else {
                    upData()
                }
            } else {
                // No streak of five: submit right after the last main question.
                upData()
            }
            // Button presses are ignored from the click until this point.
            canClick = true
        }

        // 答错弹框消失 有两种状态一种是还在正常进行 一种是在找对的
        val mPopWindowError = AnswerResultErrorPopWindow(this, intent.getStringExtra("row_id")!!)
        // Counts a wrong answer and picks the next step; the popup gets row_id from the intent,
        // and !! throws if it is missing.
        mPopWindowError.setOnDismissListener {
            // A wrong answer on the last data question still counts in loss_power.
            if (progressNumber == data.size && rightNumberAnswer == -1) {
                rightNumberContinued = 0
                errorNumberContinued++
                errorNumber1++
            }
            // A miss on a main question with more to come resets the right streak and adds to both
            // error counts.
            if (progressNumber <= data.size - 1) {
                rightNumberContinued = 0
                errorNumberContinued++
                errorNumber1++
                if (errorNumber1 < 4) {
                    // Three misses in a row show a tip first, but only while fewer than four
                    // misses have been made in total.
                    when (errorNumberContinued) {
                        3 -> {
                            mPopWindowTipError.addTip("threeError")
                            mPopWindowTipError.showAtLocation(contentView1, Gravity.CENTER, 0, 0)
                        }
                        else -> when (progressNumber - 1) {
                            // Example: a miss on data[8] (progressNumber 9) loads dataError[0]
                            // without advancing progressNumber; if that follow-up is also missed,
                            // isFinishError is true and data[9] loads next.
                            8, 9, 10, 12, 13, 14 -> if (isFinishError) {
                                addQuestion()
                            } else {
                                addErrorQuestion()
                            }
                            else -> addQuestion()
                        }
                    }
                } else if (errorNumber1 == 4) {
                    // The fourth miss, and every later miss, shows an error tip instead of
                    // continuing; the tip's dismiss listener decides whether to end or go on.
                    mPopWindowTipError.addTip("fourError")
                    mPopWindowTipError.showAtLocation(contentView1, Gravity.CENTER, 0, 0)
                } else if (errorNumber1 > 4) {
                    mPopWindowTipError.addTip("fiveError")
                    mPopWindowTipError.showAtLocation(contentView1, Gravity.CENTER, 0, 0)
                }
            } else if (isFiveRight) {
                // Bonus routing matches the right listener, so a missed bonus question still uses
                // up one bonus slot.
                if (rightNumberAnswer == -1) {
                    addRightQuestion()
                } else if (isTenRight) {
                    if (rightNumberAnswer <= 1) {
                        addRightQuestion()
                    } else {
                        upData()
                    }
                } else {
                    upData()
                }
            } else {
                upData()
            }
            // Unlocks the button as the right listener does.
            canClick = true
        }

        // 点击按钮的逻辑
        btn_answer.setOnClickListener { v ->
            if (!canClick) return@setOnClickListener
            // Locks the button until a result popup's dismiss listener unlocks it.
            canClick = false
            // Called on every accepted press, whichever answer view is visible.
            ato_three.onStop()
            when (answerResult) {
                // No answer chosen yet: unlock the button and ask for one; nothing is logged.
                ANSWERNULL -> {
                    canClick = true
                    ToastUtil.showShortToast("请先完成作答")
                }
                ANSWERRIGHT -> {
                    // Plays the sound, logs a right attempt, then shows the right popup, whose
                    // dismiss counts it.
                    playAnswerVoice(R.raw.right)
                    val answerRecord = JsonObject()
                    answerRecord.addProperty("question_guid", questionGuid)
                    answerRecord.addProperty("yin_guid", yinGuid)
                    answerRecord.addProperty("row_id", rowId)
                    answerRecord.addProperty("is_right", "Y")
                    jsArray.add(answerRecord)
                    Log.d("dsajdksad", questionGuid)
                    mPopWindowRight.showAtLocation(v, Gravity.BOTTOM, 0, 0)
                }
                ANSWERERROR -> {
                    playAnswerVoice(R.raw.wrong)
                    val answerRecord = JsonObject()
                    answerRecord.addProperty("question_guid", questionGuid)
                    answerRecord.addProperty("yin_guid", yinGuid)
                    answerRecord.addProperty("row_id", rowId)
                    answerRecord.addProperty("is_right", "N")
                    jsArray.add(answerRecord)
                    // Picks where the correct answer shown in the popup comes from: the follow-up
                    // in dataError, the current main question, or, once the bonus phase has begun,
                    // dataRight[rightNumberAnswer].
                    if (!isRightQuestion && rightNumberAnswer == -1) {
                        if (isFinishError) {
                            // Same index mapping as addErrorQuestion: 8 or 12 gives 0, 9 or 13
                            // gives 1, any other gives 2.
                            mPopWindowError.initAnswer(DataHandleTools.handleRightAnswer(dataError[when (progressNumber - 1) { 8, 12 -> 0; 9, 13 -> 1; else -> 2 }]))
                        } else if (progressNumber < data.size) {
                            mPopWindowError.initAnswer(DataHandleTools.handleRightAnswer(data[progressNumber - 1]))
                        } else if (progressNumber == data.size) {
                            // A miss on the last main question sets isRightQuestion, so later
                            // misses read their answer from dataRight.
                            isRightQuestion = true
                            mPopWindowError.initAnswer(DataHandleTools.handleRightAnswer(data[progressNumber - 1]))
                        }
                    } else {
                        mPopWindowError.initAnswer(DataHandleTools.handleRightAnswer(dataRight[rightNumberAnswer]))
                    }
                    mPopWindowError.showAtLocation(v, Gravity.BOTTOM, 0, 0)
                }
            }
        }
    }

    /**
     * Shows the follow-up for the main question just missed, always in the type-one view, leaving
     * progressNumber and the progress bar unchanged. errorNumber is fixed from progressNumber - 1
     * before the view is set up, and stays 0 for any index outside the mapping; the callbacks set
     * isFinishError, so the next routing moves on instead of repeating.
     */
    private fun addErrorQuestion() {
        answerResult = ANSWERNULL
        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn_gray)
        var errorNumber = 0
        isFinishError = false
        ato_two.setVisibility(View.GONE)
        ato_one.setVisibility(View.VISIBLE)
        ato_three.setVisibility(View.GONE)
        ato_four.setVisibility(View.GONE)
        ato_five.setVisibility(View.GONE)
        when (progressNumber - 1) {
            8, 12 -> errorNumber = 0
            9, 13 -> errorNumber = 1
            10, 14 -> errorNumber = 2
        }
        // The answer callbacks copy the follow-up's guids, so the logged record names
        // dataError[errorNumber] and not the main question.
        ato_one.initData(object : AnswerTypeOneView.AnswerCallBack() {
            override fun onError(id: String) {
                answerResult = ANSWERERROR
                btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                isFinishError = true
                questionGuid = dataError[errorNumber].question_guid
                yinGuid = dataError[errorNumber].yin_guid
                rowId = dataError[errorNumber].row_id
            }

            override fun onRight(id: String) {
                answerResult = ANSWERRIGHT
                btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                isFinishError = true
                questionGuid = dataError[errorNumber].question_guid
                yinGuid = dataError[errorNumber].yin_guid
                rowId = dataError[errorNumber].row_id
            }
        }, dataError[errorNumber], dataError[errorNumber].difficult_level, this)
    }

    /**
     * Loads data[progressNumber] into the view for its question_category, marks the progress bar
     * and advances progressNumber. The advance comes after initData, so the callbacks, which fire
     * later on user input, read data[progressNumber - 1] to reach the same question. A category
     * other than the four handled changes no view but still advances.
     */
    private fun addQuestion() {
        answerResult = ANSWERNULL
        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn_gray)
        isFinishError = false
        // Requires progressNumber < data.size; all callers check this first.
        when (data[progressNumber].question_category) {
            "NORMAL" -> {
                ato_two.setVisibility(View.GONE)
                ato_one.setVisibility(View.VISIBLE)
                ato_three.setVisibility(View.GONE)
                ato_four.setVisibility(View.GONE)
                ato_five.setVisibility(View.GONE)
                ato_one.initData(object : AnswerTypeOneView.AnswerCallBack() {
                    override fun onError(id: String) {
                        questionGuid = data[progressNumber - 1].question_guid
                        yinGuid = data[progressNumber - 1].yin_guid
                        rowId = data[progressNumber - 1].row_id
                        answerResult = ANSWERERROR
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                    }

                    override fun onRight(id: String) {
                        questionGuid = data[progressNumber - 1].question_guid
                        yinGuid = data[progressNumber - 1].yin_guid
                        rowId = data[progressNumber - 1].row_id
                        answerResult = ANSWERRIGHT
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                    }
                }, data[progressNumber], data[progressNumber].difficult_level, this)
            }
            "CHLX" -> {
                ato_two.setVisibility(View.VISIBLE)
                ato_one.setVisibility(View.GONE)
                ato_three.setVisibility(View.GONE)
                ato_four.setVisibility(View.GONE)
                ato_five.setVisibility(View.GONE)
                // The correct option guids are joined in order into one string, e.g. guids a and b
                // become ab, and passed to the view.
                val size = data[progressNumber].right_o_guid.size
                var rightAnswer = ""
                // 加入正确选项集合
                for (i in 0 until size) {
                    rightAnswer += data[progressNumber].right_o_guid[i]
                }
                Log.d("Cxzcxzc", rightAnswer)
                // difficult_level 1 uses the type-two view; any other level switches to the
                // type-three view.
                if (data[progressNumber].difficult_level == "1") {
                    ato_two.initData(object : AnswerTypeTwoView.AnswerCallBackTwo() {
                        override fun onError(id: String) {
                            questionGuid = data[progressNumber - 1].question_guid
                            yinGuid = data[progressNumber - 1].yin_guid
                            rowId = data[progressNumber - 1].row_id
                            answerResult = ANSWERERROR
                            btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        }

                        override fun onRight(id: String) {
                            questionGuid = data[progressNumber - 1].question_guid
                            yinGuid = data[progressNumber - 1].yin_guid
                            rowId = data[progressNumber - 1].row_id
                            answerResult = ANSWERRIGHT
                            btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        }
                    }, data[progressNumber], rightAnswer)

                } else {
                    // These visibility calls replace the ones above, so only ato_three stays
                    // visible.
                    ato_two.setVisibility(View.GONE)
                    ato_one.setVisibility(View.GONE)
                    ato_three.setVisibility(View.VISIBLE)
                    ato_four.setVisibility(View.GONE)
                    ato_five.setVisibility(View.GONE)

                    ato_three.initData(object : AnswerTypeThreeView.AnswerCallBackTwo() {
                        override fun onError(id: String) {
                            questionGuid = data[progressNumber - 1].question_guid
                            yinGuid = data[progressNumber - 1].yin_guid
                            rowId = data[progressNumber - 1].row_id
                            answerResult = ANSWERERROR
                            btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        }

                        override fun onRight(id: String) {
                            questionGuid = data[progressNumber - 1].question_guid
                            yinGuid = data[progressNumber - 1].yin_guid
                            rowId = data[progressNumber - 1].row_id
                            answerResult = ANSWERRIGHT
                            btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        }
                    }, data[progressNumber], rightAnswer)
                }
            }
            "XXL" -> {
                ato_two.setVisibility(View.GONE)
                ato_one.setVisibility(View.GONE)
                ato_three.setVisibility(View.GONE)
                ato_four.setVisibility(View.VISIBLE)
                ato_five.setVisibility(View.GONE)
                // Shuffles a new list, so option_data on the bean keeps its order.
                val list1 = ArrayList<MyQuestionBean.OptionDataBean>()
                for (i in 0 until data[progressNumber].option_data.size) {
                    list1.add(data[progressNumber].option_data[i])
                }
                Collections.shuffle(list1)
                ato_four.initData(object : AnswerTypeFourView.AnswerCallBackFour() {
                    override fun onError(id: String) {
                        // These callbacks set questionGuid to -1 and leave yinGuid and rowId as
                        // the last answer set them.
                        questionGuid = "-1"
                        answerResult = ANSWERERROR
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                    }

                    override fun onRight(id: String) {
                        questionGuid = "-1"
                        answerResult = ANSWERRIGHT
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                    }
                }, data[progressNumber], list1)
            }
            "LLK" -> {
                ato_two.setVisibility(View.GONE)
                ato_one.setVisibility(View.GONE)
                ato_three.setVisibility(View.GONE)
                ato_four.setVisibility(View.GONE)
                ato_five.setVisibility(View.VISIBLE)
                ato_five.initData(object : AnswerTypeFiveView.AnswerCallBackFive() {
                    override fun onError(id: String) {
                        answerResult = ANSWERERROR
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        questionGuid = data[progressNumber - 1].question_guid
                        yinGuid = data[progressNumber - 1].yin_guid
                        rowId = data[progressNumber - 1].row_id
                    }

                    override fun onRight(id: String) {
                        answerResult = ANSWERRIGHT
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        questionGuid = data[progressNumber - 1].question_guid
                        yinGuid = data[progressNumber - 1].yin_guid
                        rowId = data[progressNumber - 1].row_id
                    }
                }, data[progressNumber])
            }
        }
        // The bar is marked with the index just shown, before the increment.
        apv.addProgress(progressNumber)
        progressNumber++
    }

    /**
     * 正确练习的情况下
     */
    private fun addRightQuestion() {
        // Incremented before use, so the first call reads dataRight[0]; dataRight must have as
        // many entries as bonus calls, one or three.
        rightNumberAnswer++
        answerResult = ANSWERNULL
        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn_gray)
        // ato_one is shown by default, and only the XXL and LLK categories set up a view with the
        // bonus question.
        ato_two.setVisibility(View.GONE)
        ato_one.setVisibility(View.VISIBLE)
        ato_three.setVisibility(View.GONE)
        ato_four.setVisibility(View.GONE)
        ato_five.setVisibility(View.GONE)
        // Callbacks index dataRight with rightNumberAnswer, which does not change until the next
        // bonus loads.
        when (dataRight[rightNumberAnswer].question_category) {
            "XXL" -> {
                ato_two.setVisibility(View.GONE)
                ato_one.setVisibility(View.GONE)
                ato_three.setVisibility(View.GONE)
                ato_four.setVisibility(View.VISIBLE)
                ato_five.setVisibility(View.GONE)
                val list1 = ArrayList<MyQuestionBean.OptionDataBean>()
                for (i in 0 until dataRight[rightNumberAnswer].option_data.size) {
                    list1.add(dataRight[rightNumberAnswer].option_data[i])
                }
                Collections.shuffle(list1)
                ato_four.initData(object : AnswerTypeFourView.AnswerCallBackFour() {
                    override fun onError(id: String) {
                        answerResult = ANSWERERROR
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        questionGuid = dataRight[rightNumberAnswer].question_guid
                        yinGuid = dataRight[rightNumberAnswer].yin_guid
                        rowId = dataRight[rightNumberAnswer].row_id
                    }

                    override fun onRight(id: String) {
                        answerResult = ANSWERRIGHT
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        questionGuid = dataRight[rightNumberAnswer].question_guid
                        yinGuid = dataRight[rightNumberAnswer].yin_guid
                        rowId = dataRight[rightNumberAnswer].row_id
                    }
                }, dataRight[rightNumberAnswer], list1)
            }
            "LLK" -> {
                ato_two.setVisibility(View.GONE)
                ato_one.setVisibility(View.GONE)
                ato_three.setVisibility(View.GONE)
                ato_four.setVisibility(View.GONE)
                ato_five.setVisibility(View.VISIBLE)
                ato_five.initData(object : AnswerTypeFiveView.AnswerCallBackFive() {
                    override fun onError(id: String) {
                        answerResult = ANSWERERROR
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        questionGuid = dataRight[rightNumberAnswer].question_guid
                        yinGuid = dataRight[rightNumberAnswer].yin_guid
                        rowId = dataRight[rightNumberAnswer].row_id
                    }

                    override fun onRight(id: String) {
                        answerResult = ANSWERRIGHT
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        questionGuid = dataRight[rightNumberAnswer].question_guid
                        yinGuid = dataRight[rightNumberAnswer].yin_guid
                        rowId = dataRight[rightNumberAnswer].row_id
                    }
                }, dataRight[rightNumberAnswer])
            }
        }
    }

    /**
     * The base class inflates this layout for the screen.
     */
    override fun setLayout(): Int {
        return R.layout.activity_answer
    }


    /**
     * 播放音效
     */
    private fun playAnswerVoice(resId: Int) {
        // Playback goes to VideoService with the raw resource id under musicId; any exception from
        // startService is dropped, so answering continues without sound.
        try {
            val intent = Intent(this, VideoService::class.java)
            intent.putExtra("musicId", resId)
            startService(intent)
        } catch (e: Exception) {
        }

    }

    // 通知刷新首页数据
    override fun onDestroy() {
        super.onDestroy()
        // Posted after the screen closes, so subscribers reload the home page data.
        EventBus.getDefault().post(MessageEvent("刷新首页数据"))
    }

    // 返回键监听 按下返回键结束当前activity
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back posts the partial record with check_flag N, and the screen closes only when the
        // post reports success or failure.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val jsOut = JsonObject()
            jsOut.addProperty("uid", SharedPreferencesUtils.getUid(this))
            jsOut.addProperty("exe_guid", exeGuid)
            jsOut.addProperty("loss_power", errorNumber1)
            jsOut.addProperty("check_flag", "N")
            jsOut.add("question_data", jsArray)
            jsOut.addProperty("timer", "111111")
            val params = HashMap<String, String>()
            params["param"] = jsOut.toString()
            OkHttpManagerKt.postAsync1NoDialog(this, Constant.postAddUserQuestionRecord, params, object : ResultCallback<String>() {
                override fun onError(request: Request, exception: Exception) {
                    finish()
                }

                override fun onResponse(response: String) {
                    finish()
                }

            })
            // Returns without calling super, so closing is left to the post's callback.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Ends a finished session: builds the same record as the early exits with check_flag Y, hands
     * it as a JSON string to AnswerSubmitActivity and closes this screen; nothing is posted from
     * here.
     */
    private fun upData() {
        val jsOut = JsonObject()
        jsOut.addProperty("uid", SharedPreferencesUtils.getUid(this))
        jsOut.addProperty("exe_guid", exeGuid)
        jsOut.addProperty("loss_power", errorNumber1)
        jsOut.addProperty("check_flag", "Y")
        jsOut.add("question_data", jsArray)
        jsOut.addProperty("timer", "111111")
        val intent = Intent(this, AnswerSubmitActivity::class.java)
        intent.putExtra("data", jsOut.toString())
        startActivity(intent)
        finish()
    }

    /**
     * Values of answerResult: nothing chosen, right and wrong; the button handler branches on
     * them.
     */
    companion object {
        private const val ANSWERNULL = 0
        private const val ANSWERRIGHT = 1
        private const val ANSWERERROR = 2
    }
}
