/*
 * Runs one practice session: main questions from the "data" extra are shown in order, wrong
 * answers at certain positions bring remedial questions from "dataError", and a long enough
 * right-answer streak earns bonus questions from "dataRight" once the main list is done.
 * addQuestion, addErrorQuestion and addRightQuestion each put one question into one of five answer
 * views. The views' callbacks set answerResult and the ids of the answered question. The answer
 * button then appends a record to jsArray and opens the right or wrong result window, and the
 * dismiss listeners of those windows update the counters, show tips and choose the next question.
 * The session ends through upData, which hands the records to AnswerSubmitActivity, or through the
 * close and error-tip paths, which post them directly with check_flag "N".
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
import com.dormerel.jcstudentside.jzl.bean.YinDataBean
import com.dormerel.jcstudentside.jzl.pop.AnswerCloseWindow
import com.dormerel.jcstudentside.jzl.pop.AnswerFirstPopWindow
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
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import kotlinx.android.synthetic.main.activity_answer.*
import java.util.Collections
import org.greenrobot.eventbus.EventBus

/**
 * State is shared by the three add* methods, the button handler and the dismiss listeners;
 * progressNumber, isFinishError, isFinishErrorSecondLevel and rightNumberAnswer together decide
 * which list the question on screen came from.
 */
class AnswerActivity : BaseKtActivity() {
    /**
     * Set when a remedial question taken from dataError indices 3–5 is answered wrong; at main
     * positions 8–10 it makes the next routing show one more remedial from indices 0–2, and
     * addQuestion clears it.
     */
    private var isFinishErrorSecondLevel: Boolean = false
    /**
     * Count of main questions shown so far, which is also the index in data of the next one;
     * addQuestion increments it after showing, so progressNumber - 1 is the index of the main
     * question just shown. Remedial and bonus questions leave it unchanged.
     */
    private var progressNumber: Int = 0
    /**
     * One record per submitted answer (question_guid, yin_guid, row_id, is_right), sent as
     * question_data by upData and by both early-exit posts.
     */
    lateinit var jsArray: JsonArray
    /**
     * 0 means the current question is not answered yet, 1 answered right, 2 answered wrong; the
     * view callbacks set it and every add* method resets it to 0.
     */
    private var answerResult: Int = 0
    private lateinit var data: List<MyQuestionBean>
    /**
     * Remedial questions, read at indices 0–5 by addErrorQuestion.
     */
    private lateinit var dataError: List<MyQuestionBean>
    /**
     * Bonus questions, read in order through rightNumberAnswer.
     */
    private lateinit var dataRight: List<MyQuestionBean>
    private var isFinishError: Boolean = false//当前错题是否已作答
    /**
     * Only compared with "2", which allows one more bonus question after a ten-answer streak.
     */
    private var level: String = "0"
    /**
     * Cleared when the answer button is pressed and set again only when a result window is
     * dismissed or nothing was answered, so repeated taps while a window is open are ignored.
     */
    private var canClick = true
    /**
     * Ids of the last answered question, copied by the view callbacks and written into the jsArray
     * record when the button is pressed.
     */
    var exeGuid: String = ""
    private var questionGuid: String = ""
    private var yinGuid: String = ""
    private var rowId: String = ""
    private var rightNumber1 = 0
    /**
     * Total wrong answers in the session, remedial ones included, sent as loss_power; from the
     * fourth on, every wrong main-phase answer shows an error tip instead of the next question.
     */
    var errorNumber1 = 0
    /**
     * Index into dataRight of the bonus question on screen, -1 until the first one;
     * addRightQuestion increments it before reading.
     */
    private var rightNumberAnswer = -1
    /**
     * Latched when the right streak reaches exactly 5 (isTenRight at exactly 10) and never reset,
     * so a streak broken later still earns bonus questions.
     */
    private var isFiveRight = false
    private var isTenRight = false
    private var rightNumberContinued = 0//连续答对题数
    private var errorNumberContinued = 0//连续答错题数
    /**
     * Passed to every intro window for a kana shown for the first time.
     */
    private lateinit var yinData: List<YinDataBean>

    /**
     * A separate inflation of the same layout, not attached anywhere in this class; it only serves
     * as the anchor view passed to showAtLocation for tip, intro and close windows.
     */
    private lateinit var contentView1: View
    /**
     * True once bonus questions are in play (set by addRightQuestion, or when the last main
     * question is answered wrong); it makes the wrong-answer handler read the correct answer from
     * dataRight.
     */
    private var isRightQuestion: Boolean = false
    /**
     * Index into dataError of the remedial question last shown.
     */
    private var errorQuestionNumber = 0
    /**
     * Most recent intro window; null until one has been shown.
     */
    private var answerFirstPopWindow: AnswerFirstPopWindow? = null
    /**
     * Streak tip; its dismissal always continues with addQuestion.
     */
    private lateinit var mPopWindowTip: AnswerTipPopWindow
    /**
     * Error tip; its dismissal either ends the session early or routes to the next question.
     */
    private lateinit var mPopWindowTipError: AnswerTipPopWindowError
    /**
     * Becomes true only when an intro window whose dismiss listener was attached in
     * onWindowFocusChanged is dismissed; until then addQuestion does not check for new kana.
     */
    private var popIsShow = false
    override fun setLayout(): Int {
        return R.layout.activity_answer
    }

    override fun initView() {
        // The back icon opens the same close confirmation as the hardware back key, with
        // AnswerActivityClosePopCallBack handling the confirmation.
        iv_answer_back.setOnClickListener {
            val mPopWindow = AnswerCloseWindow(this, AnswerActivityClosePopCallBack(this))
            mPopWindow.showAtLocation(it, Gravity.BOTTOM, 0, 0)
        }
        contentView1 = LayoutInflater.from(this).inflate(R.layout.activity_answer, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts the home-page refresh event whenever this screen is destroyed, whichever path
        // ended the session.
        EventBus.getDefault().post(MessageEvent("刷新首页数据"))
    }

    /**
     * Runs on every focus change, not only the first; the intro for data[0] shows once only
     * because SharedPreferencesUtils marks the kana as seen right before the window opens.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (SharedPreferencesUtils.getKanaIsFirst(this, data[0].yin_guid)) {
            SharedPreferencesUtils.setKanaIsFirst(this, data[0].yin_guid)
            answerFirstPopWindow = AnswerFirstPopWindow(this, data[0].yin_guid, yinData)
            answerFirstPopWindow!!.showAtLocation(contentView1, Gravity.CENTER, 0, 0)
        }
        // Attaches the listener to whichever intro window was created last, including one from
        // addQuestion; dismissing it enables the new-kana check in addQuestion and restores full
        // background alpha.
        if (answerFirstPopWindow != null) {
            answerFirstPopWindow!!.setOnDismissListener {
                popIsShow = true
                answerFirstPopWindow!!.backgroundAlpha(this, 1f)

            }
        }
    }

    /**
     * Reads the session lists from the intent, prepares the five views, shows the first main
     * question and wires the windows whose dismiss listeners drive everything after; the extras
     * are cast unchecked, and the !! reads throw if exe_guid, level or row_id is missing.
     */
    override fun initData() {
        jsArray = JsonArray()
        exeGuid = intent.getStringExtra("exe_guid")!!
        data = intent.getSerializableExtra("data") as List<MyQuestionBean>
        dataError = intent.getSerializableExtra("dataError") as List<MyQuestionBean>
        dataRight = intent.getSerializableExtra("dataRight") as List<MyQuestionBean>
        yinData = intent.getSerializableExtra("yinData") as List<YinDataBean>
        level = intent.getStringExtra("level")!!
        // The progress bar is sized to the main list only; remedial and bonus questions do not
        // advance it.
        apv.initData(data.size)
        ato_one.initView()
        ato_two.initView()
        ato_three.initView()
        ato_four.initView()
        ato_five.initView()

        // The first main question is shown before the windows below exist; addQuestion uses none
        // of them, and it needs data to be non-empty.
        addQuestion()
        mPopWindowTip = AnswerTipPopWindow(this)
        mPopWindowTip.setOnDismissListener {
            addQuestion()
        }
        mPopWindowTipError = AnswerTipPopWindowError(this)
        mPopWindowTipError.setOnDismissListener {
            // getIsFinish() == 1 ends the session early: the records so far are posted with
            // check_flag "N" and AnswerActivityFinishCallback handles the reply, bypassing
            // AnswerSubmitActivity.
            if (mPopWindowTipError.getIsFinish() == 1) {
                val jsObject = JsonObject()
                jsObject.addProperty("uid", SharedPreferencesUtils.getUid(this))
                jsObject.addProperty("exe_guid", exeGuid)
                jsObject.addProperty("loss_power", errorNumber1)
                jsObject.addProperty("check_flag", "N")
                jsObject.add("question_data", jsArray)
                // timer is the same fixed string on every path in this class.
                jsObject.addProperty("timer", "111111")
                val map = HashMap<String, String>()
                map["param"] = jsObject.toString()
                OkHttpManagerKt.postAsync1NoDialog(
                    this,
                    Constant.postAddUserQuestionRecord,
                    map,
                    AnswerActivityFinishCallback(this)
                )
            } else {
                // progressNumber - 1 is the main position just answered. At 3–5 a remedial follows
                // unless one was just taken; at 8–10 a wrong remedial from indices 3–5 gets one
                // more. Example: main index 8 wrong gives dataError[3]; wrong again gives
                // dataError[0]; wrong again clears isFinishErrorSecondLevel, so the next main
                // question follows.
                when (progressNumber - 1) {
                    3, 4, 5 -> {
                        if (isFinishError) {
                            addQuestion()
                        } else {
                            addErrorQuestion()
                        }

                    }
                    8, 9, 10 -> {
                        if (isFinishError) {
                            if (isFinishErrorSecondLevel) {
                                addErrorQuestion()
                            } else {
                                addQuestion()
                            }
                        } else {
                            addErrorQuestion()
                        }


                    }
                    else -> {
                        addQuestion()
                    }
                }
            }

        }
        // Right answers never lead to a remedial question; this listener only counts streaks and
        // picks the next main or bonus question.
        val mPopWindowRight = AnswerResultRightPopWindow(this)
        mPopWindowRight.setOnDismissListener {
            // True while at least one main question is unshown; with 12 main questions,
            // progressNumber is 12 once the 12th is shown and the else branch handles the end.
            if (progressNumber <= data.size - 1) {
                rightNumberContinued++
                errorNumberContinued = 0
                rightNumber1++
                if (rightNumberContinued == 5) {
                    isFiveRight = true
                    mPopWindowTip.addTip("fiveRight")
                    mPopWindowTip.showAtLocation(
                        contentView1,
                        Gravity.CENTER,
                        0,
                        0
                    )
                } else if (rightNumberContinued == 7) {
                    mPopWindowTip.addTip("sevenRight")
                    mPopWindowTip.showAtLocation(
                        contentView1,
                        Gravity.CENTER,
                        0,
                        0
                    )
                } else if (rightNumberContinued == 10) {
                    isTenRight = true
                    mPopWindowTip.addTip("tenRight")
                    mPopWindowTip.showAtLocation(
                        contentView1,
                        Gravity.CENTER,
                        0,
                        0
                    )
                } else if (rightNumberContinued == 14) {
                    mPopWindowTip.addTip("fourteenRight")
                    mPopWindowTip.showAtLocation(
                        contentView1,
                        Gravity.CENTER,
                        0,
                        0
                    )
                } else {
                    addQuestion()
                }
            } else {
                // Main list done. Only the last main answer (rightNumberAnswer still -1) is
                // counted; bonus answers leave the counters alone and no tips are shown here.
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
                // Without a five-streak the session ends at once; with one, the first bonus
                // follows. After that more follow only with a ten-streak, while rightNumberAnswer
                // is at most 1, or 2 at level "2". Example at level "1" with both flags:
                // dataRight[0], [1], [2] are shown, then rightNumberAnswer is 2 and upData runs;
                // level "2" also shows [3].
                if (isFiveRight) {
                    if (rightNumberAnswer == -1) {
                        addRightQuestion()
                    } else {
                        if (isTenRight) {
                            if (level == "2") {
                                if (rightNumberAnswer <= 2) {
                                    // If dataRight has fewer entries, the read inside
                                    // addRightQuestion throws and the session ends through upData
                                    // instead.
                                    try {
                                        addRightQuestion()
                                    } catch (e: Exception) {
                                        upData()
                                    }
                                } else {
                                    upData()
                                }
                            } else {
                                if (rightNumberAnswer <= 1) {
                                    try {
                                        addRightQuestion()
                                    } catch (e: Exception) {
                                        upData()
                                    }
                                } else {
                                    upData()
                                }
                            }

                        } else {
                            upData()
                        }
                    }

                } else {
                    upData()
                }
            }
            // Re-enabled only after the next step has been chosen.
            canClick = true
        }

        val mPopWindowError =
            AnswerResultErrorPopWindow(this, intent.getStringExtra("row_id")!!)
        mPopWindowError.setOnDismissListener {
            // Same split as the right-answer window: main questions still unshown, or the end of
            // the session.
            if (progressNumber <= data.size - 1) {
                // A wrong answer breaks the right streak and counts toward both the consecutive
                // and the total error counts.
                rightNumberContinued = 0
                errorNumberContinued++
                errorNumber1++
                if (errorNumber1 < 4) {
                    if (errorNumberContinued == 3) {
                        mPopWindowTipError.addTip("threeError")
                        mPopWindowTipError.showAtLocation(
                            contentView1,
                            Gravity.CENTER,
                            0,
                            0
                        )
                    } else {
                        // Same position-based routing as in the error tip's dismiss listener.
                        when (progressNumber - 1) {
                            3, 4, 5 -> {
                                if (isFinishError) {
                                    addQuestion()
                                } else {
                                    addErrorQuestion()
                                }

                            }
                            8, 9, 10 -> {
                                if (isFinishError) {
                                    if (isFinishErrorSecondLevel) {
                                        addErrorQuestion()
                                    } else {
                                        addQuestion()
                                    }
                                } else {
                                    addErrorQuestion()
                                }


                            }
                            else -> {
                                addQuestion()
                            }
                        }
                    }
                } else {
                    // From the fourth total error on, every wrong answer shows a tip (fourError,
                    // then fiveError), and mPopWindowTipError's dismiss listener decides what
                    // follows.
                    if (errorNumber1 == 4) {
                        mPopWindowTipError.addTip("fourError")
                        mPopWindowTipError.showAtLocation(
                            contentView1,
                            Gravity.CENTER,
                            0,
                            0
                        )
                    } else if (errorNumber1 > 4) {
                        mPopWindowTipError.addTip("fiveError")
                        mPopWindowTipError.showAtLocation(
                            contentView1,
                            Gravity.CENTER,
                            0,
                            0
                        )
                    }
                }

            } else {
                // Same end-of-session handling as the right-answer window: only the last main
                // answer's error is counted, and bonus questions still follow a wrong answer if a
                // five-streak was reached earlier.
                if (rightNumberAnswer == -1) {
                    rightNumberContinued = 0
                    errorNumberContinued++
                    errorNumber1++
                }
                if (isFiveRight) {
                    if (rightNumberAnswer == -1) {
                        addRightQuestion()
                    } else {
                        if (isTenRight) {
                            if (level == "2") {
                                if (rightNumberAnswer <= 2) {
                                    try {
                                        addRightQuestion()
                                    } catch (e: Exception) {
                                        upData()
                                    }
                                } else {
                                    upData()
                                }
                            } else {
                                if (rightNumberAnswer <= 1) {
                                    try {
                                        addRightQuestion()
                                    } catch (e: Exception) {
                                        upData()
                                    }
                                } else {
                                    upData()
                                }
                            }

                        } else {
                            upData()
                        }
                    }

                } else {
                    upData()
                }
            }
            canClick = true
        }
        // Judges the answer stored by the view callbacks; the outcome is shown in a result window
        // whose dismissal moves the session on.
        btn_answer.setOnClickListener {
            if (!canClick) return@setOnClickListener
            canClick = false
            // onStop is called on the third view on every press, whichever view is showing.
            ato_three.onStop()
            when (answerResult) {
                // Nothing chosen yet: show the please-answer toast and allow another press.
                0 -> {
                    canClick = true
                    ToastUtil.showShortToast("请先完成作答")
                }
                1 -> {//对
                    // The record uses the ids the view callback stored when the answer was chosen.
                    val jobj = JsonObject()
                    jobj.addProperty("question_guid", questionGuid)
                    jobj.addProperty("yin_guid", yinGuid)
                    jobj.addProperty("row_id", rowId)
                    jobj.addProperty("is_right", "Y")
                    jsArray.add(jobj)
                    mPopWindowRight.showAtLocation(
                        it,
                        Gravity.BOTTOM,
                        0,
                        0
                    )
                }
                2 -> {//错
                    val jobj = JsonObject()
                    jobj.addProperty("question_guid", questionGuid)
                    jobj.addProperty("yin_guid", yinGuid)
                    jobj.addProperty("row_id", rowId)
                    jobj.addProperty("is_right", "N")
                    jsArray.add(jobj)
                    // Chooses the question whose correct answer the error window shows, in order:
                    // bonus question, then a remedial just answered, then the main question on
                    // screen.
                    if (isRightQuestion) {
                        mPopWindowError.initAnswer(
                            DataHandleTools.handleRightAnswer(
                                dataRight[rightNumberAnswer]
                            )
                        )
                    } else {
                        if (isFinishError) {
                            mPopWindowError.initAnswer(
                                DataHandleTools.handleRightAnswer(
                                    dataError[errorQuestionNumber]
                                )
                            )
                        } else if (progressNumber < data.size) {
                            mPopWindowError.initAnswer(
                                DataHandleTools.handleRightAnswer(
                                    data[progressNumber - 1]
                                )
                            )
                        } else if (progressNumber == data.size) {
                            // For the last main question isRightQuestion is also set, so any later
                            // wrong answer reads its correct answer from dataRight.
                            isRightQuestion = true
                            mPopWindowError.initAnswer(
                                DataHandleTools.handleRightAnswer(
                                    data[progressNumber - 1]
                                )
                            )
                        }
                    }

                    mPopWindowError.showAtLocation(
                        it,
                        Gravity.BOTTOM,
                        0,
                        0
                    )
                }
            }

        }
    }

    /**
     * Shows the remedial question for the main position just answered, always in the first answer
     * view. It does not advance progressNumber, so the routing that follows sees the same position
     * again and, with isFinishError set by the callbacks, moves on.
     */
    private fun addErrorQuestion() {
        answerResult = 0
        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn_gray)
        isFinishError = false
        ato_two.visibility = View.GONE
        ato_one.visibility = View.VISIBLE
        ato_three.visibility = View.GONE
        ato_four.visibility = View.GONE
        ato_five.visibility = View.GONE
        // Main positions 3, 4, 5 map to dataError 0, 1, 2 and positions 8, 9, 10 to 3, 4, 5; on
        // the second remedial at 8–10 they map back to 0, 1, 2. Example: progressNumber 10 is
        // position 9, giving dataError[4], or dataError[1] when isFinishErrorSecondLevel is set.
        // Any other position gives index 0.
        var errorNumber = 0
        when (progressNumber - 1) {
            3 -> {
                errorNumber = 0
            }
            4 -> {
                errorNumber = 1
            }
            5 -> {
                errorNumber = 2
            }
            8 -> {
                errorNumber = 3
                if (isFinishErrorSecondLevel) {
                    errorNumber = 0
                }
            }
            9 -> {
                errorNumber = 4
                if (isFinishErrorSecondLevel) {
                    errorNumber = 1
                }
            }
            10 -> {
                errorNumber = 5
                if (isFinishErrorSecondLevel) {
                    errorNumber = 2
                }
            }
        }
        errorQuestionNumber = errorNumber
        ato_one.initData(
            object : AnswerTypeOneView.AnswerCallBack() {
                // Both callbacks mark the remedial as answered; errorNumber is the index captured
                // from the mapping above.
                override fun onRight(id: String) {
                    answerResult = 1
                    btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                    isFinishError = true
                    questionGuid = dataError[errorNumber].question_guid
                    yinGuid = dataError[errorNumber].yin_guid
                    rowId = dataError[errorNumber].row_id
                }

                override fun onError(id: String) {
                    answerResult = 2
                    btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                    isFinishError = true
                    // Only a wrong answer to a remedial from indices 3–5 asks for another
                    // remedial; a wrong answer to one from 0–2 clears the flag, which ends the
                    // chain.
                    isFinishErrorSecondLevel =
                        errorNumber == 3 || errorNumber == 4 || errorNumber == 5
                    questionGuid = dataError[errorNumber].question_guid
                    yinGuid = dataError[errorNumber].yin_guid
                    rowId = dataError[errorNumber].row_id
                }

            },
            dataError[errorNumber],
            dataError[errorNumber].difficult_level,
            this
        )
    }

    /**
     * Shows the main question at index progressNumber in the view that matches its
     * question_category, then advances progressNumber. Callers in this class reach it only while
     * an unshown main question remains, apart from the first call in initData.
     */
    private fun addQuestion() {
        // New-kana intros for later questions appear only after the first intro has been
        // dismissed; the kana is marked as seen before the window opens.
        if (popIsShow) {
            if (SharedPreferencesUtils.getKanaIsFirst(
                    this,
                    data[progressNumber].yin_guid
                )
            ) {
                SharedPreferencesUtils.setKanaIsFirst(
                    this,
                    data[progressNumber].yin_guid
                )
                answerFirstPopWindow =
                    AnswerFirstPopWindow(
                        this,
                        data[progressNumber].yin_guid,
                        yinData
                    )
                answerFirstPopWindow!!.showAtLocation(
                    contentView1,
                    Gravity.CENTER,
                    0,
                    0
                )
            }
        }
        answerResult = 0
        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn_gray)
        isFinishError = false
        // Clearing this here ends any remedial chain once the session is back on main questions.
        isFinishErrorSecondLevel = false
        // With any other category no view is set up, yet progressNumber still advances at the end.
        when (data[progressNumber].question_category) {

            "XXL" -> {
                ato_two.visibility = View.GONE
                ato_one.visibility = View.GONE
                ato_three.visibility = View.GONE
                ato_four.visibility = View.VISIBLE
                ato_five.visibility = View.GONE
                // The options are copied first so shuffling does not reorder option_data in the
                // bean itself.
                val shuffledOptions: MutableList<MyQuestionBean.OptionDataBean> = ArrayList()
                var i = 0
                while (i < data[progressNumber].option_data.size) {
                    shuffledOptions.add(data[progressNumber].option_data[i])
                    i++
                }
                Collections.shuffle(shuffledOptions)
                ato_four.initData(
                    object : AnswerTypeFourView.AnswerCallBackFour() {
                        // These callbacks store questionGuid as "-1" and do not touch yinGuid or
                        // rowId, so the record written on submit keeps whatever values those held
                        // before.
                        override fun onRight(id: String) {
                            questionGuid = "-1"
                            answerResult = 1
                            btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        }

                        override fun onError(id: String) {
                            questionGuid = "-1"
                            answerResult = 2
                            btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        }


                    },
                    data[progressNumber],
                    shuffledOptions
                )
            }
            "LLK" -> {
                ato_two.visibility = View.GONE
                ato_one.visibility = View.GONE
                ato_three.visibility = View.GONE
                ato_four.visibility = View.GONE
                ato_five.visibility = View.VISIBLE
                ato_five.initData(
                    object : AnswerTypeFiveView.AnswerCallBackFive() {
                        // The callbacks run after addQuestion has incremented progressNumber, so
                        // progressNumber - 1 is this question's index; showing data[4] leaves
                        // progressNumber at 5.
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

                    },
                    data[progressNumber]
                )
            }
            "CHLX" -> {
                ato_two.visibility = View.VISIBLE
                ato_one.visibility = View.GONE
                ato_three.visibility = View.GONE
                ato_four.visibility = View.GONE
                ato_five.visibility = View.GONE
                // The correct option guids are joined with no separator into one string for the
                // view.
                var rightGuids = ""
                var i = 0
                while (i < data[progressNumber].right_o_guid.size) {
                    rightGuids += data[progressNumber].right_o_guid[i]
                    i++
                }
                Log.d("Cxzcxzc", rightGuids)
                // Difficulty "1" uses the second view; any other difficulty hides it and uses the
                // third view with the same arguments.
                if (data[progressNumber].difficult_level == "1") {
                    ato_two.initData(
                        object : AnswerTypeTwoView.AnswerCallBackTwo() {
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

                        },
                        data[progressNumber],
                        rightGuids
                    )
                } else {
                    ato_two.visibility = View.GONE
                    ato_one.visibility = View.GONE
                    ato_three.visibility = View.VISIBLE
                    ato_four.visibility = View.GONE
                    ato_five.visibility = View.GONE
                    ato_three.initData(
                        object : AnswerTypeThreeView.AnswerCallBackTwo() {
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

                        },
                        data[progressNumber],
                        rightGuids
                    )
                }
            }
            "NORMAL" -> {
                ato_two.visibility = View.GONE
                ato_one.visibility = View.VISIBLE
                ato_three.visibility = View.GONE
                ato_four.visibility = View.GONE
                ato_five.visibility = View.GONE
                // The first view also gets the difficulty and this activity.
                ato_one.initData(
                    object : AnswerTypeOneView.AnswerCallBack() {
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


                    },
                    data[progressNumber],
                    data[progressNumber].difficult_level,
                    this
                )
            }
        }
        // Passes the index of the question just shown to the progress bar, then increments.
        apv.addProgress(progressNumber++)

    }

    /**
     * Shows the next bonus question from dataRight in the first answer view. rightNumberAnswer is
     * incremented before dataRight is read, so when the list runs out the exception leaves it one
     * past the end; the dismiss listeners catch that for every bonus call after the first.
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
        ato_one.initData(
            object : AnswerTypeOneView.AnswerCallBack() {
                // Bonus answers are recorded with the ids of the entry at rightNumberAnswer.
                override fun onRight(id: String) {
                    answerResult = 1
                    btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                    questionGuid = dataRight[rightNumberAnswer].question_guid
                    yinGuid = dataRight[rightNumberAnswer].yin_guid
                    rowId = dataRight[rightNumberAnswer].row_id
                }

                override fun onError(id: String) {
                    answerResult = 2
                    btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                    questionGuid = dataRight[rightNumberAnswer].question_guid
                    yinGuid = dataRight[rightNumberAnswer].yin_guid
                    rowId = dataRight[rightNumberAnswer].row_id
                }

            },
            dataRight[rightNumberAnswer],
            dataRight[rightNumberAnswer].difficult_level,
            this
        )
    }

    /**
     * The back key opens a close confirmation instead of leaving directly.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            val mPopWindow =
                AnswerCloseWindow(
                    this,
                    object : AnswerCloseWindow.ClosePopCallBack() {
                        // Confirming ends the session early: the records so far are posted with
                        // check_flag "N", and AnswerActivityKeyDownCallback handles the reply.
                        override fun callBack(id: String) {
                            val jsObject = JsonObject()
                            jsObject.addProperty("uid", SharedPreferencesUtils.getUid(this@AnswerActivity))
                            jsObject.addProperty("exe_guid", exeGuid)
                            jsObject.addProperty("loss_power", errorNumber1)
                            jsObject.addProperty("check_flag", "N")
                            jsObject.add("question_data", jsArray)
                            jsObject.addProperty("timer", "111111")
                            val map = HashMap<String, String>()
                            map["param"] = jsObject.toString()
                            OkHttpManagerKt.postAsync1NoDialog(
                                this@AnswerActivity,
                                Constant.postAddUserQuestionRecord,
                                map,
                                AnswerActivityKeyDownCallback(
                                    this@AnswerActivity
                                )
                            )
                        }
                    }
                )
            mPopWindow.showAtLocation(contentView1, Gravity.BOTTOM, 0, 0)
            // Returning false without calling super.onKeyDown keeps the framework's default back
            // handling from starting for this key press.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Ends a completed session: builds the same payload as the early-exit posts but with
     * check_flag "Y", hands it to AnswerSubmitActivity as the "data" extra instead of posting it
     * here, then finishes, which triggers the refresh event in onDestroy.
     */
    private fun upData() {
        val jsObject = JsonObject()
        jsObject.addProperty("uid", SharedPreferencesUtils.getUid(this))
        jsObject.addProperty("exe_guid", exeGuid)
        jsObject.addProperty("loss_power", errorNumber1)
        jsObject.addProperty("check_flag", "Y")
        jsObject.add("question_data", jsArray)
        jsObject.addProperty("timer", "111111")
        val mIntent = Intent(this, AnswerSubmitActivity::class.java)
        mIntent.putExtra("data", jsObject.toString())
        Log.d("xczckxzlkcxz", jsObject.toString())
        startActivity(mIntent)
        finish()
    }


}
