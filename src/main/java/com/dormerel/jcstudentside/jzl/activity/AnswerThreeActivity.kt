/*
 * Runs one practice session: main questions from data are shown in order, one question from
 * dataError may be slipped in after a wrong answer at certain positions, and a streak of right
 * answers earns bonus questions from dataRight after the last main question. addQuestion,
 * addErrorQuestion and addRightQuestion each pick one of five answer views and wire callbacks that
 * store the answered question's ids and set answerResult. The submit button then records the
 * answer in jsArray and opens a right or wrong popup. Those popups' dismiss listeners update the
 * streak and error counters and choose the next step: another question, a tip popup whose own
 * dismiss resumes the flow, or the end. Finishing through upData hands the collected JSON to
 * AnswerSubmitActivity, while the back key and a finishing error tip post it straight to the
 * server with check_flag N.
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
import kotlinx.android.synthetic.main.activity_answer.*
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import java.util.Collections

/**
 * Keeps all session state in mutable fields shared by the three question loaders and the popup
 * listeners, so the order in which popups are dismissed drives every transition.
 */
class AnswerThreeActivity : BaseKtActivity() {

    private lateinit var data: List<MyQuestionBean>//三项数据主体
    private lateinit var dataError: List<MyQuestionBean>//三项错题数据
    private lateinit var dataRight: List<MyQuestionBean>//三个对题数据

    private lateinit var mPopWindowTip: AnswerTipPopWindow
    private lateinit var mPopWindowTipError: AnswerTipPopWindowError
    private lateinit var contentView1: View

    /**
     * Gets one object per submitted answer, whether main, inserted or bonus, and is sent whole as
     * question_data by upData, onKeyDown and the finishing error tip.
     */
    lateinit var jsArray: JsonArray

    private var rightNumber1 = 0//做对的数量
    /**
     * Sent as loss_power in every payload and also chooses which error tip appears; it counts
     * wrong answers on main and inserted questions, including the last main one, but not on bonus
     * questions.
     */
    var errorNumber1 = 0//做错的数量

    /**
     * Index of the next main question to load; addQuestion shows data[progressNumber] and then
     * increments it, so while a main question is on screen its index is progressNumber - 1, which
     * is why the callbacks and position checks subtract one.
     */
    private var progressNumber = 0//进度条数据
    private var rightNumberContinued = 0//连续做对的数据
    private var errorNumberContinued = 0//连续做错的数据

    /**
     * Once true, the wrong-answer branch of the submit button takes the correct answer from
     * dataRight instead of the main or inserted lists.
     */
    private var isRightQuestion = false//是否已进入对题数据
    private var isFiveRight = false//是否连续做对过5道
    /**
     * Starts at -1, meaning no bonus question has been shown; addRightQuestion increments before
     * use, so the first bonus is dataRight[0]. The -1 checks in both finishing branches also keep
     * the counters unchanged during bonus questions.
     */
    private var rightNumberAnswer = -1//对题数据的当前下标
    private var isTenRight = false//是否达成连对十题
    /**
     * Cleared whenever a main or inserted question loads and set once the inserted question gets
     * an answer, so a second dismissal at the same position moves on with addQuestion instead of
     * inserting again.
     */
    private var isFinishError = false//错题数据是否做完了
    private var errorNumberAnswer = 0//当前错题数据的下标

    private var level = "0"

    /**
     * Reset to 0 by each loader and set by the active answer view's callbacks; the submit button
     * branches on it.
     */
    private var answerResult: Int = 0 // 0 不选择 1 对 2 错

    /**
     * Blocks a second submit while a result popup is showing; both result popups set it back on
     * dismiss.
     */
    private var canClick = true

    var exeGuid = ""

    /**
     * These three ids are filled by the active answer view's callbacks and copied into the jsArray
     * entry on submit.
     */
    private var questionGuid = ""
    private var yinGuid = ""
    private var rowId = ""

    override fun setLayout(): Int {
        return R.layout.activity_answer
    }

    override fun initView() {
        iv_answer_back.setOnClickListener { v ->
            AnswerCloseWindow(this, AnswerThreeActivityClosePopCallBack(this)).showAtLocation(v, Gravity.BOTTOM, 0, 0)
        }
        // This detached copy of the layout serves only as the anchor view for the tip popups shown
        // from the dismiss listeners.
        contentView1 = LayoutInflater.from(this).inflate(R.layout.activity_answer, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs however the screen closes, whether after upData, the back key or the finishing
        // error tip, so EventBus subscribers get this event each time.
        EventBus.getDefault().post(MessageEvent("刷新首页数据"))
    }

    override fun initData() {
        jsArray = JsonArray()

        // exe_guid, level and row_id are read with !!, and the three lists are cast without
        // checks, so starting this screen without any of them throws.
        exeGuid = intent.getStringExtra("exe_guid")!!

        @Suppress("UNCHECKED_CAST")
        data = intent.getSerializableExtra("data") as List<MyQuestionBean>

        @Suppress("UNCHECKED_CAST")
        dataError = intent.getSerializableExtra("dataError") as List<MyQuestionBean>

        @Suppress("UNCHECKED_CAST")
        dataRight = intent.getSerializableExtra("dataRight") as List<MyQuestionBean>

        level = intent.getStringExtra("level")!!

        // The progress view is sized to the main list only; inserted and bonus questions never
        // call apv.
        apv.initData(data.size)

        // Every answer view gets initView here before addQuestion makes the first initData call on
        // one of them.
        ato_one.initView()
        ato_two.initView()
        ato_three.initView()
        ato_four.initView()
        ato_five.initView()

        addQuestion()

        // This tip's dismiss always loads the next main question; it is only shown from the
        // unfinished branch, where data[progressNumber] still exists.
        mPopWindowTip = AnswerTipPopWindow(this)

        mPopWindowTip.setOnDismissListener {
            addQuestion()
        }

        mPopWindowTipError = AnswerTipPopWindowError(this)

        mPopWindowTipError.setOnDismissListener {

            // A result of 1 ends the session early: the record is posted with check_flag N and the
            // screen closes whether the request succeeds or fails.
            if (mPopWindowTipError.getIsFinish() == 1) {// 1 代表结束了
                val jsObject = JsonObject()
                jsObject.addProperty("uid", SharedPreferencesUtils.getUid(this))
                jsObject.addProperty("exe_guid", exeGuid)
                jsObject.addProperty("loss_power", errorNumber1)
                jsObject.addProperty("check_flag", "N")
                jsObject.add("question_data", jsArray)
                jsObject.addProperty("timer", "111111")

                val map = HashMap<String, String>()
                map["param"] = jsObject.toString()

                OkHttpManagerKt.postAsync1NoDialog(this, Constant.postAddUserQuestionRecord, map, object : ResultCallback<String>() {
                    override fun onError(request: Request, exception: Exception) {
                        finish()
                    }

                    override fun onResponse(response: String) {
                        finish()
                    }
                })
            } else {
                // Otherwise the same position rule as in the wrong-answer listener chooses between
                // an inserted question and the next main one.
                when (progressNumber - 1) {
                    12, 13, 14, 15, 16, 18, 19, 20, 21, 22 -> if (isFinishError) {
                        addQuestion()
                    } else {
                        addErrorQuestion()
                    }
                    else -> addQuestion()
                }
            }
        }

        val mPopWindowRight = AnswerResultRightPopWindow(this)

        // Runs after every right answer, whether on a main, inserted or bonus question.
        mPopWindowRight.setOnDismissListener {
            // progressNumber has already moved past the question on screen. With 20 questions,
            // once index 19 is shown progressNumber is 20 and 20 <= 19 is false, so the last
            // answer goes to the finishing branch, which counts it before any right-list question.
            if (progressNumber <= data.size - 1) {
                //如果数据没有做完
                rightNumberContinued++

                errorNumberContinued = 0

                rightNumber1++

                when (rightNumberContinued) {
                    // Streaks of 5, 7, 10 and 14 show a tip and leave loading to the tip's
                    // dismiss; any other count loads the next main question at once. For example,
                    // the fifth right answer in a row sets isFiveRight, which later earns at least
                    // one bonus question even if the streak then breaks.
                    5 -> { //当连续做对了5道的时候
                        isFiveRight = true
                        mPopWindowTip.addTip("fiveRight")
                        mPopWindowTip.showAtLocation(contentView1, Gravity.CENTER, 0, 0)
                    }
                    7 -> { //当连续做对了7道的时候
                        mPopWindowTip.addTip("sevenRight")
                        mPopWindowTip.showAtLocation(contentView1, Gravity.CENTER, 0, 0)
                    }
                    10 -> { //当连续做对了10道的时候
                        isTenRight = true
                        mPopWindowTip.addTip("tenRight")
                        mPopWindowTip.showAtLocation(contentView1, Gravity.CENTER, 0, 0)
                    }
                    14 -> { //当连续做对了14道的时候
                        mPopWindowTip.addTip("fourteenRight")
                        mPopWindowTip.showAtLocation(contentView1, Gravity.CENTER, 0, 0)
                    }
                    else -> addQuestion()
                }

            } else {
                //如果数据做完了，
                // The last main question still counts towards the streak.
                if (rightNumberAnswer == -1) {
                    rightNumberContinued++
                    errorNumberContinued = 0
                    rightNumber1++
                    if (rightNumberContinued == 5) {
                        isFiveRight = true
                    } else if (rightNumberContinued == 10) {
                        isTenRight = true
                    }
                }
                // isFiveRight alone gives one dataRight question; with isTenRight as well,
                // rightNumberAnswer steps -1, 0, 1, 2, so three are shown before upData. Without a
                // five streak the session goes straight to upData.
                if (isFiveRight) {
                    //如果连续做对过5道

                    if (rightNumberAnswer == -1) {
                        //如果对题数据还没开始做，默认是-1
                        addRightQuestion()
                    } else {
                        //如果连续做对过10道
                        if (isTenRight) {
                            if (rightNumberAnswer <= 1) {
                                addRightQuestion()
                            } else {
                                upData()
                            }
                        } else {
                            upData()
                        }
                    }
                } else {
                    //提交数据
                    upData()
                }
            }
            // Set back only after the next question or tip is already under way.
            canClick = true
        }

        // The row_id extra is read once and given to the wrong-answer popup; it is separate from
        // the per-question rowId field.
        val mPopWindowError = AnswerResultErrorPopWindow(this, intent.getStringExtra("row_id")!!)

        // Runs after every wrong answer; like the right-answer listener it chooses the next step
        // and then sets canClick back.
        mPopWindowError.setOnDismissListener {

            if (progressNumber <= data.size - 1) {
                //如果数据没有做完
                errorNumberContinued++
                errorNumber1++
                rightNumberContinued = 0



                // Branches on the total error count, not the streak: from 1 to 3 errors the
                // session goes on, the fourth shows fourError, and a fifth or later shows
                // fiveError, whose dismiss decides through getIsFinish whether to end. For
                // example, a third error that follows two others in a row makes
                // errorNumberContinued 3 and shows threeError instead of loading a question.
                when (errorNumber1) {
                    in 0..3 -> {//如果还没错4个

                        if (errorNumberContinued == 3) {
                            //如果连续做错三道的时候

                            mPopWindowTipError.addTip("threeError")
                            mPopWindowTipError.showAtLocation(contentView1, Gravity.CENTER, 0, 0)

                        } else {
                            //这里错题中没做完的切换就需要新增错题
                            when (progressNumber - 1) {
                                // progressNumber - 1 is the main question just answered. After a
                                // wrong answer at index 12-16 or 18-22, one dataError question is
                                // inserted, unless the inserted one was just answered
                                // (isFinishError), in which case the next main question loads.
                                // Index 17 and indices outside these ranges never insert.
                                12, 13, 14, 15, 16, 18, 19, 20, 21, 22 -> if (isFinishError) {
                                    addQuestion()
                                } else {
                                    addErrorQuestion()
                                }
                                else -> addQuestion()
                            }
                        }
                    }
                    4 -> {
                        mPopWindowTipError.addTip("fourError")
                        mPopWindowTipError.showAtLocation(contentView1, Gravity.CENTER, 0, 0)
                    }
                    else -> {
                        mPopWindowTipError.addTip("fiveError")
                        mPopWindowTipError.showAtLocation(contentView1, Gravity.CENTER, 0, 0)
                    }
                }
            } else {
                //如果数据做完了，
                // A wrong answer on the last main question still counts in loss_power.
                if (rightNumberAnswer == -1) {
                    errorNumberContinued++
                    errorNumber1++
                    rightNumberContinued = 0
                }
                // Same bonus logic as the right-answer listener, so a wrong bonus answer still
                // moves through the same number of rounds.
                if (isFiveRight) {
                    //如果连续做对过5道
                    if (rightNumberAnswer == -1) {
                        //如果对题数据还没开始做，默认是-1
                        addRightQuestion()
                    } else {
                        //如果连续做对过10道
                        if (isTenRight) {
                            if (rightNumberAnswer <= 1) {
                                addRightQuestion()
                            } else {//提交成绩
                                upData()
                            }
                        } else {
                            upData()
                        }
                    }
                } else {
                    //提交数据
                    upData()
                }
            }
            canClick = true
        }

        // A tap needs a selected answer: with answerResult 0 it only shows a toast and frees the
        // button again.
        btn_answer.setOnClickListener {
            if (!canClick) return@setOnClickListener
            canClick = false
            // Called on every submission, whichever answer view is showing.
            ato_three.onStop()
            when (answerResult) {
                0 -> {
                    canClick = true
                    ToastUtil.showShortToast("请先完成作答")
                }
                1 -> {
                    playAnswerVoice(R.raw.right)

                    // Each submission adds one entry whose ids come from the callback of the view
                    // that was answered.
                    val jsonObject = JsonObject()

                    jsonObject.addProperty("question_guid", questionGuid)
                    jsonObject.addProperty("yin_guid", yinGuid)
                    jsonObject.addProperty("row_id", rowId)
                    jsonObject.addProperty("is_right", "Y")

                    jsArray.add(jsonObject)

                    Log.d("dsajdksad", questionGuid)



                    // The right popup's dismiss listener advances the session and frees the
                    // button.
                    mPopWindowRight.showAtLocation(it, Gravity.BOTTOM, 0, 0)
                }
                2 -> {

                    playAnswerVoice(R.raw.wrong)

                    val jsonObject = JsonObject()

                    jsonObject.addProperty("question_guid", questionGuid)
                    jsonObject.addProperty("yin_guid", yinGuid)
                    jsonObject.addProperty("row_id", rowId)
                    jsonObject.addProperty("is_right", "N")

                    jsArray.add(jsonObject)

                    // Picks which correct answer the error popup shows: the right-list question
                    // once isRightQuestion is set, otherwise the inserted error question or the
                    // current main question.
                    if (isRightQuestion) {
                        //处理对题数据
                        mPopWindowError.initAnswer(DataHandleTools.handleRightAnswer(dataRight[rightNumberAnswer]))
                    } else {

                        // isFinishError is true here only while an inserted question is on screen,
                        // because its callbacks set it and addQuestion clears it, so
                        // errorNumberAnswer points at that question. For a main question,
                        // progressNumber - 1 is its index.
                        if (isFinishError) {
                            mPopWindowError.initAnswer(DataHandleTools.handleRightAnswer(dataError[errorNumberAnswer]))
                        } else if (progressNumber < data.size) {
                            mPopWindowError.initAnswer(DataHandleTools.handleRightAnswer(data[progressNumber - 1]))
                        } else {
                            if (progressNumber == data.size) {
                                // Reached only for a wrong answer on the last main question, which
                                // raises the flag before addRightQuestion does.
                                isRightQuestion = true
                                mPopWindowError.initAnswer(DataHandleTools.handleRightAnswer(data[progressNumber - 1]))//处理正式数据
                            }
                        }
                    }

                    mPopWindowError.showAtLocation(it, Gravity.BOTTOM, 0, 0)
                }
            }
        }
    }

    /**
     * Shows one dataError question in the type-one view without touching progressNumber, so the
     * position check in the dismiss listeners still sees the same main index after it is answered.
     */
    private fun addErrorQuestion() {
        answerResult = 0

        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn_gray)

        var number = 0

        // Cleared so the inserted question counts as unanswered until one of its callbacks runs.
        isFinishError = false

        ato_two.visibility = View.GONE
        ato_one.visibility = View.VISIBLE
        ato_three.visibility = View.GONE
        ato_four.visibility = View.GONE
        ato_five.visibility = View.GONE

        // The main index picks the inserted question: 12 or 18 gives dataError[0], 13 or 19 gives
        // dataError[1], and so on up to 16 or 22 giving dataError[4].
        when (progressNumber - 1) {
            12, 18 -> number = 0
            13, 19 -> number = 1
            14, 20 -> number = 2
            15, 21 -> number = 3
            16, 22 -> number = 4
        }
        errorNumberAnswer = number

        // The callbacks capture the local number, so their ids always come from the inserted
        // question on screen, whatever progressNumber holds.
        ato_one.initData(object : AnswerTypeOneView.AnswerCallBack() {
            override fun onError(id: String) {
                answerResult = 2
                btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                isFinishError = true

                questionGuid = dataError[number].question_guid
                yinGuid = dataError[number].yin_guid
                rowId = dataError[number].row_id
            }

            override fun onRight(id: String) {
                answerResult = 1
                btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                isFinishError = true

                questionGuid = dataError[number].question_guid
                yinGuid = dataError[number].yin_guid
                rowId = dataError[number].row_id
            }
        }, dataError[number], dataError[number].difficult_level, this)
    }

    /**
     * Loads data[progressNumber] into the view for its question_category and then advances
     * progressNumber; the callbacks run later, after the increment, so they read
     * data[progressNumber - 1]. Callers must keep progressNumber below data.size, and a category
     * that matches no branch loads nothing but still advances.
     */
    private fun addQuestion() {//添加题目的方法主线
        answerResult = 0

        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn_gray)

        // Clearing this ends any inserted-question state, so a wrong answer on the next main
        // question at an insert position inserts again.
        isFinishError = false

        when (data[progressNumber].question_category) {
            "NORMAL" -> {
                ato_two.visibility = View.GONE
                ato_one.visibility = View.VISIBLE
                ato_three.visibility = View.GONE
                ato_four.visibility = View.GONE
                ato_five.visibility = View.GONE

                ato_one.initData(object : AnswerTypeOneView.AnswerCallBack() {
                    override fun onError(id: String) {
                        questionGuid = data[progressNumber - 1].question_guid
                        yinGuid = data[progressNumber - 1].yin_guid
                        rowId = data[progressNumber - 1].row_id

                        answerResult = 2
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                    }

                    override fun onRight(id: String) {
                        questionGuid = data[progressNumber - 1].question_guid
                        yinGuid = data[progressNumber - 1].yin_guid
                        rowId = data[progressNumber - 1].row_id

                        answerResult = 1
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                    }
                }, data[progressNumber], data[progressNumber].difficult_level, this)
            }
            "LLK" -> {
                ato_two.visibility = View.GONE
                ato_one.visibility = View.GONE
                ato_three.visibility = View.GONE
                ato_four.visibility = View.GONE
                ato_five.visibility = View.VISIBLE

                ato_five.initData(object : AnswerTypeFiveView.AnswerCallBackFive() {
                    override fun onError(id: String) {
                        answerResult = 2
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)

                        questionGuid = data[progressNumber - 1].question_guid
                        yinGuid = data[progressNumber - 1].yin_guid
                        rowId = data[progressNumber - 1].row_id
                    }

                    override fun onRight(id: String) {
                        answerResult = 1
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)

                        questionGuid = data[progressNumber - 1].question_guid
                        yinGuid = data[progressNumber - 1].yin_guid
                        rowId = data[progressNumber - 1].row_id
                    }
                }, data[progressNumber])
            }
            "XXL" -> {
                ato_two.visibility = View.GONE
                ato_one.visibility = View.GONE
                ato_three.visibility = View.GONE
                ato_four.visibility = View.VISIBLE
                ato_five.visibility = View.GONE

                // The options are copied before shuffling, so the list held by the bean keeps its
                // order.
                val optionData = ArrayList<MyQuestionBean.OptionDataBean>()
                for (i in 0 until data[progressNumber].option_data.size) {
                    optionData.add(data[progressNumber].option_data[i])
                }
                Collections.shuffle(optionData)

                ato_four.initData(object : AnswerTypeFourView.AnswerCallBackFour() {
                    override fun onError(id: String) {
                        // XXL answers store -1 as question_guid and leave yinGuid and rowId as the
                        // previous question set them.
                        questionGuid = "-1"

                        answerResult = 2
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                    }

                    override fun onRight(id: String) {
                        questionGuid = "-1"

                        answerResult = 1
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                    }
                }, data[progressNumber], optionData)
            }
            "CHLX" -> {
                ato_two.visibility = View.VISIBLE
                ato_one.visibility = View.GONE
                ato_three.visibility = View.GONE
                ato_four.visibility = View.GONE
                ato_five.visibility = View.GONE

                var rightAnswer = ""

                // The right_o_guid entries are joined with no separator; for example, entries a
                // and b give ab, which is passed to the view as rightAnswer.
                for (j in 0 until data[progressNumber].right_o_guid.size) {
                    rightAnswer += data[progressNumber].right_o_guid[j]
                }

                Log.d("Cxzcxzc", rightAnswer)

                // CHLX questions at difficult_level 1 use the type-two view; every other level
                // uses the type-three view, whose onStop the submit button calls.
                if(data[progressNumber].difficult_level == "1"){
                    ato_two.initData(object : AnswerTypeTwoView.AnswerCallBackTwo() {
                        override fun onError(id: String) {
                            questionGuid = data[progressNumber - 1].question_guid
                            yinGuid = data[progressNumber - 1].yin_guid
                            rowId = data[progressNumber - 1].row_id

                            answerResult = 2
                            btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        }

                        override fun onRight(id: String) {
                            questionGuid = data[progressNumber - 1].question_guid
                            yinGuid = data[progressNumber - 1].yin_guid
                            rowId = data[progressNumber - 1].row_id

                            answerResult = 1
                            btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        }
                    }, data[progressNumber], rightAnswer)
                }else{
                    ato_two.visibility = View.GONE
                    ato_one.visibility = View.GONE
                    ato_three.visibility = View.VISIBLE
                    ato_four.visibility = View.GONE
                    ato_five.visibility = View.GONE
                    ato_three.initData(object : AnswerTypeThreeView.AnswerCallBackTwo() {
                        override fun onError(id: String) {
                            questionGuid = data[progressNumber - 1].question_guid
                            yinGuid = data[progressNumber - 1].yin_guid
                            rowId = data[progressNumber - 1].row_id

                            answerResult = 2
                            btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        }

                        override fun onRight(id: String) {
                            questionGuid = data[progressNumber - 1].question_guid
                            yinGuid = data[progressNumber - 1].yin_guid
                            rowId = data[progressNumber - 1].row_id

                            answerResult = 1
                            btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        }
                    }, data[progressNumber], rightAnswer)
                }
            }
        }

        // The progress view gets the index of the question just loaded, before the increment.
        apv.addProgress(progressNumber)
        progressNumber++
    }

    /**
     * Advances through dataRight and shows the next bonus question; unlike addQuestion it leaves
     * progressNumber and the progress view alone, which keeps both dismiss listeners in their
     * finished branch.
     */
    private fun addRightQuestion() {

        rightNumberAnswer++

        isRightQuestion = true

        answerResult = 0

        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn_gray)

        ato_two.visibility = View.GONE
        ato_one.visibility = View.VISIBLE
        ato_three.visibility = View.GONE
        ato_four.visibility = View.GONE
        ato_five.visibility = View.GONE

        // Only LLK and XXL are matched here, after the type-one view has been made visible.
        when (dataRight[rightNumberAnswer].question_category) {
            "LLK" -> {
                ato_two.visibility = View.GONE
                ato_one.visibility = View.GONE
                ato_three.visibility = View.GONE
                ato_four.visibility = View.GONE
                ato_five.visibility = View.VISIBLE

                ato_five.initData(object : AnswerTypeFiveView.AnswerCallBackFive() {
                    override fun onError(id: String) {
                        answerResult = 2
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)

                        // rightNumberAnswer changes only in addRightQuestion, so at answer time it
                        // still points at the bonus question on screen.
                        questionGuid = dataRight[rightNumberAnswer].question_guid
                        yinGuid = dataRight[rightNumberAnswer].yin_guid
                        rowId = dataRight[rightNumberAnswer].row_id
                    }

                    override fun onRight(id: String) {
                        answerResult = 1
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)

                        questionGuid = dataRight[rightNumberAnswer].question_guid
                        yinGuid = dataRight[rightNumberAnswer].yin_guid
                        rowId = dataRight[rightNumberAnswer].row_id
                    }
                }, dataRight[rightNumberAnswer])
            }
            "XXL" -> {
                ato_two.visibility = View.GONE
                ato_one.visibility = View.GONE
                ato_three.visibility = View.GONE
                ato_four.visibility = View.VISIBLE
                ato_five.visibility = View.GONE

                val optionData = ArrayList<MyQuestionBean.OptionDataBean>()

                for (i in 0 until dataRight[rightNumberAnswer].option_data.size) {
                    optionData.add(dataRight[rightNumberAnswer].option_data[i])
                }
                Collections.shuffle(optionData)

                ato_four.initData(object : AnswerTypeFourView.AnswerCallBackFour() {
                    override fun onError(id: String) {
                        answerResult = 2
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)

                        questionGuid = dataRight[rightNumberAnswer].question_guid
                        yinGuid = dataRight[rightNumberAnswer].yin_guid
                        rowId = dataRight[rightNumberAnswer].row_id
                    }

                    override fun onRight(id: String) {
                        answerResult = 1
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)

                        questionGuid = dataRight[rightNumberAnswer].question_guid
                        yinGuid = dataRight[rightNumberAnswer].yin_guid
                        rowId = dataRight[rightNumberAnswer].row_id
                    }
                }, dataRight[rightNumberAnswer], optionData)
            }
        }
    }

    /**
     * The back key ends the session the same way as the finishing error tip: the record is posted
     * with check_flag N and the screen closes in either callback.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            val jsObject = JsonObject()
            jsObject.addProperty("uid", SharedPreferencesUtils.getUid(this))
            jsObject.addProperty("exe_guid", exeGuid)
            jsObject.addProperty("loss_power", errorNumber1)
            jsObject.addProperty("check_flag", "N")
            jsObject.add("question_data", jsArray)
            jsObject.addProperty("timer", "111111")

            val map = HashMap<String, String>()
            map["param"] = jsObject.toString()

            OkHttpManagerKt.postAsync1NoDialog(this, Constant.postAddUserQuestionRecord, map, object : ResultCallback<String>() {
                override fun onError(request: Request, exception: Exception) {
                    finish()
                }

                override fun onResponse(response: String) {
                    finish()
                }

            })

            // Returns without calling super, so closing is left to the request callbacks.
            return false
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * 提交数据
     */
    private fun upData() {
        // Builds the same payload as the early exits but with check_flag Y, and instead of posting
        // it passes the JSON string to AnswerSubmitActivity, then closes this screen.
        val jsObject = JsonObject()
        jsObject.addProperty("uid", SharedPreferencesUtils.getUid(this))
        jsObject.addProperty("exe_guid", exeGuid)
        jsObject.addProperty("loss_power", errorNumber1)
        jsObject.addProperty("check_flag", "Y")
        jsObject.add("question_data", jsArray)
        jsObject.addProperty("timer", "111111")

        val intent = Intent(this, AnswerSubmitActivity::class.java)
        intent.putExtra("data", jsObject.toString())
        startActivity(intent)
        finish()
    }

    /**
     * 根据音频播放语音
     */
    private fun playAnswerVoice(musicId: Int) {
        // Each sound starts VideoService with the raw resource id as musicId; any exception from
        // startService is ignored, so the answer flow goes on without sound.
        try {
            val startIntent = Intent(this, VideoService::class.java)
            startIntent.putExtra("musicId", musicId)
            startService(startIntent)
        } catch (e: Exception) {

        }
    }

}
