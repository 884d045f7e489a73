/*
 * Runs one practice session in which questions are shown one at a time. Normal questions come from
 * the "data" extra and load in order. After some positions an item from "dataError" is inserted,
 * and at the end items from "dataRight" can follow when a streak of right answers was reached. A
 * view callback sets the answer state, the submit button records the answer in jsArray and shows a
 * right or wrong popup, and that popup's dismiss listener updates the counters and picks the next
 * item. Leaving early posts the record with check_flag N and finishes; finishing the session
 * passes the record with check_flag Y to AnswerSubmitActivity.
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
 * Several indices must stay consistent: progressNumber counts normal questions already loaded, so
 * the one on screen is data[progressNumber - 1]; errorNumberAnswer indexes dataError;
 * rightNumberAnswer indexes dataRight and stays -1 until the first bonus item is loaded.
 */
class AnswerTwoActivity : BaseKtActivity() {

    /**
     * Counts wrong answers on normal and inserted items only. It is sent as loss_power in every
     * payload, and the values 4 and above choose the fourError or fiveError tip.
     */
    var errorNumber1 = 0//错误次数
    private var rightNumber1 = 0//正确次数
    /**
     * Reset to 0 by every counted right answer. A value of 3 shows the threeError tip, but only
     * while errorNumber1 is still below 4.
     */
    private var errorNumberContinued = 0//连续错误次数
    /**
     * Reset to 0 by every counted wrong answer. The values 5, 7, 10 and 14 each show a tip instead
     * of loading the next question directly.
     */
    private var rightNumberContinued = 0

    /**
     * Holds one object per submitted answer, in submission order, including inserted and bonus
     * items. It is sent whole as question_data by every exit path.
     */
    lateinit var jsArray: JsonArray
    var exeGuid = ""
    /**
     * Set true only by a wrong answer on the last normal question. After that, wrong-answer
     * explanations are read from dataRight instead of data.
     */
    private var isRightQuestion = false //是否在做正确题
    /**
     * Set once when the streak reaches 5 and never cleared, so a later wrong answer does not take
     * away the first bonus item.
     */
    private var isFiveRight = false
    /**
     * Set once when the streak reaches 10 and never cleared. It allows bonus items beyond the
     * first.
     */
    private var isTenRight = false
    /**
     * Used only as the anchor view for the two tip popups.
     */
    private lateinit var contentView1: View
    /**
     * -1 means no bonus item has been loaded. addRightQuestion increments it before reading, so
     * the first bonus item is dataRight[0].
     */
    private var rightNumberAnswer = -1
    /**
     * Set by addErrorQuestion so a wrong-answer explanation can find the inserted item that is on
     * screen.
     */
    private var errorNumberAnswer = 0//当前错题下标
    /**
     * Reset to 0 whenever an item loads, so the submit button refuses to go on until a view
     * callback reports a choice.
     */
    private var answerResult = 0//答案结果//0：无选中，1：选中正确，2：选中错误
    /**
     * Set true by either callback of an inserted item and set false by every load. The routing
     * reads it to tell whether the item just answered was an inserted one.
     */
    private var isFinishError = false//是否完成错题
    /**
     * True only after a wrong answer on dataError[3], [4] or [5]. In that case the next routing
     * step loads a second-level item, dataError[6] to [8], instead of the next normal question.
     */
    private var isFinishErrorSecondLevel = false//是否完成第二级错题

    /**
     * Normal questions in order. The session length and the progress view are both based on its
     * size.
     */
    private lateinit var data: List<MyQuestionBean>
    /**
     * Items inserted between normal questions. Positions 0 to 2 follow steps 3 to 5, and positions
     * 3 to 8 follow steps 8 to 10.
     */
    private lateinit var dataError: List<MyQuestionBean>
    /**
     * Bonus items offered after the last normal question, read in order from index 0.
     */
    private lateinit var dataRight: List<MyQuestionBean>
    private var progressNumber = 0
    /**
     * Cleared when the submit button is pressed and set again at the end of either result popup's
     * dismiss listener, so a second press cannot record the same answer twice.
     */
    private var canClick = true
    /**
     * Shown for right-answer streaks. Its dismiss listener always loads the next normal question.
     */
    private lateinit var mPopWindowTip: AnswerTipPopWindow//连续答对，错
    /**
     * Shown for error counts. Its dismiss listener either ends the session or continues the same
     * routing as the wrong-answer popup.
     */
    private lateinit var mPopWindowTipError: AnswerTipPopWindowError//连续答对，错

    /**
     * Compared only with "4", which allows one more bonus item than any other value.
     */
    private var level = "0"
    /**
     * These three hold the identifiers of the item last answered. They are copied into the jsArray
     * entry when the submit button is pressed.
     */
    private var questionGuid = ""
    private var yinGuid = ""
    private var rowId = ""

    override fun initView() {


        // The back arrow opens a confirmation popup. Its callback posts the partial record with
        // check_flag N and then closes the screen.
        iv_answer_back.setOnClickListener {
            var mPopWindowClose = AnswerCloseWindow(this, object : AnswerCloseWindow.ClosePopCallBack() {
                override fun callBack(id: String) {

                    val jsonObject = JsonObject()
                    jsonObject.addProperty("uid", SharedPreferencesUtils.getUid(this@AnswerTwoActivity))
                    jsonObject.addProperty("exe_guid", exeGuid)
                    jsonObject.addProperty("loss_power", errorNumber1)
                    jsonObject.addProperty("check_flag", "N")//完成（Y or N）
                    jsonObject.add("question_data", jsArray)
                    jsonObject.addProperty("timer", "111111")
                    val params = HashMap<String, String>()
                    params["param"] = jsonObject.toString()

                    // finish() runs in both callbacks, so the screen closes whether or not the
                    // upload succeeds. Nothing is retried.
                    OkHttpManagerKt.postAsync1NoDialog(this@AnswerTwoActivity,
                            Constant.postAddUserQuestionRecord, params, object : ResultCallback<String>() {
                        override fun onError(request: Request, exception: Exception) {
                            finish()
                        }

                        override fun onResponse(response: String) {
                            finish()
                        }
                    })
                }
            })
            mPopWindowClose.showAtLocation(it, Gravity.BOTTOM, 0, 0)
        }

        // Inflated without a parent and never attached. It serves only as the anchor passed to the
        // tip popups.
        contentView1 = LayoutInflater.from(this).inflate(R.layout.activity_answer, null)

    }

    /**
     * The extras must be read before addQuestion runs, because loading reads data. The answer
     * views must also be initialised first. The popups are created after the first load, which
     * works because they are only shown after a submit.
     */
    override fun initData() {
        jsArray = JsonArray()
        // The !! makes a missing extra throw at startup.
        exeGuid = intent.getStringExtra("exe_guid")!!
        // An unchecked cast: a missing extra or an extra of another type fails here or at first
        // use.
        data = intent.getSerializableExtra("data") as List<MyQuestionBean>
        dataError = intent.getSerializableExtra("dataError") as List<MyQuestionBean>
        dataRight = intent.getSerializableExtra("dataRight") as List<MyQuestionBean>
        level = intent.getStringExtra("level")!!

        // The progress view is sized to the normal questions only; inserted and bonus items add no
        // steps.
        apv.initData(data.size)

        ato_one.initView()
        ato_two.initView()
        ato_three.initView()
        ato_four.initView()
        ato_five.initView()

        // Loads data[0] and moves progressNumber to 1.
        addQuestion()

        //检验是否连续对错提示
        mPopWindowTip = AnswerTipPopWindow(this)
        //设置按钮监听
        mPopWindowTip.setOnDismissListener {
            //popupWindow dismiss后执行
            addQuestion()
        }

        //检验是否连续对错提示
        mPopWindowTipError = AnswerTipPopWindowError(this)
        //设置按钮监听
        mPopWindowTipError.setOnDismissListener {
            // When the popup reports 1, the session ends early: the partial record is posted with
            // check_flag N and the screen closes in both callbacks. Any other value continues with
            // the routing below.
            if (mPopWindowTipError.getIsFinish() == 1) {

                val jsonObject = JsonObject()
                jsonObject.addProperty("uid", SharedPreferencesUtils.getUid(this@AnswerTwoActivity))
                jsonObject.addProperty("exe_guid", exeGuid)
                jsonObject.addProperty("loss_power", errorNumber1)
                jsonObject.addProperty("check_flag", "N")//完成（Y or N）
                jsonObject.add("question_data", jsArray)
                jsonObject.addProperty("timer", "111111")
                val params = HashMap<String, String>()
                params["param"] = jsonObject.toString()

                OkHttpManagerKt.postAsync1NoDialog(this@AnswerTwoActivity,
                        Constant.postAddUserQuestionRecord, params, object : ResultCallback<String>() {
                    override fun onError(request: Request, exception: Exception) {
                        finish()
                    }

                    override fun onResponse(response: String) {
                        finish()
                    }
                })
            } else {
                // progressNumber - 1 is the zero-based index of the last normal question loaded.
                // Example: after data[3] is answered, progressNumber is 4, so case 3 runs; it
                // inserts dataError[0] unless the item just answered was already an inserted one.
                when (progressNumber - 1) {
                    3 -> {
                        if (isFinishError) {
                            addQuestion()
                        } else {
                            addErrorQuestion()
                        }

                    }
                    4 -> {
                        if (isFinishError) {
                            addQuestion()
                        } else {
                            addErrorQuestion()
                        }
                    }
                    5 -> {
                        if (isFinishError) {
                            addQuestion()
                        } else {
                            addErrorQuestion()
                        }
                    }
                    // Steps 8 to 10 can insert two items in a row. After a wrong answer on the
                    // first inserted item, isFinishErrorSecondLevel sends control back to
                    // addErrorQuestion for the second-level item.
                    8 -> {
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
                    9 -> {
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
                    10 -> {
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

                    else -> addQuestion()
                }
            }
        }

        //答对弹窗
        val mPopWindowResultRight = AnswerResultRightPopWindow(this)
        // Runs after the right-answer popup closes. It updates the streak counters and then either
        // loads the next normal question, shows a streak tip, or decides on the bonus items.
        mPopWindowResultRight.setOnDismissListener {
            // The last normal question still counts towards the streak before the bonus items
            // are decided.
            if (progressNumber == data.size && rightNumberAnswer == -1) {
                // This branch covers the last normal question. It counts toward the streak and
                // sets the flags, but shows no tip, because the bonus decision below runs next.
                rightNumberContinued++
                errorNumberContinued = 0
                rightNumber1++
                if (rightNumberContinued == 5) {
                    isFiveRight = true
                } else if (rightNumberContinued == 10) {
                    isTenRight = true
                }
            }
            // True while normal questions remain. Example: with 12 questions, progressNumber goes
            // from 1 to 11 here; at 12 the else branch runs.
            if (progressNumber <= data.size - 1) {
                rightNumberContinued++
                errorNumberContinued = 0
                rightNumber1++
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
                    else -> addQuestion()
                }
            } else {
                // Example trace with both flags set and level "4": rightNumberAnswer goes
                // -1→0→1→2→3 through addRightQuestion, then the value 3 fails the limit, giving
                // four bonus items. With another level the limit is 1, giving three. With only
                // isFiveRight set there is one bonus item; with neither flag set there is none.
                if (isFiveRight) {
                    if (rightNumberAnswer == -1) {
                        // When dataRight has no item at the next index, the list read inside
                        // addRightQuestion throws IndexOutOfBoundsException, and the session is
                        // submitted instead.
                        try {
                            addRightQuestion()
                        } catch (e: Exception) {
                            upData()
                        }
                    } else {
                        if (isTenRight) {
                            if (level == "4") {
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
            // Re-enabled only after the next step has been chosen, so the button stays locked
            // while a tip popup is open.
            canClick = true
            //popupWindow dismiss后执行
        }

        // The !! makes a missing row_id extra throw while the screen is being set up.
        val rowIdExtra = intent.getStringExtra("row_id")!!
        //答错弹窗
        val mPopWindowResultError = AnswerResultErrorPopWindow(this, rowIdExtra)
        // Runs after the wrong-answer popup closes. It mirrors the right-answer listener: it
        // counts the error, chooses a tip or routes to the next item, and after the last normal
        // question makes the same bonus decision.
        mPopWindowResultError.setOnDismissListener {
            // A wrong answer on the last normal question still counts. Wrong answers on bonus
            // items raise neither loss_power nor the streak.
            if (progressNumber == data.size && rightNumberAnswer == -1) {
                rightNumberContinued = 0
                errorNumberContinued++
                errorNumber1++
            }
            if (progressNumber <= data.size - 1) {
                rightNumberContinued = 0
                errorNumberContinued++
                errorNumber1++
                if (errorNumber1 < 4) {
                    if (errorNumberContinued == 3) {
                        mPopWindowTipError.addTip("threeError")
                        mPopWindowTipError.showAtLocation(contentView1, Gravity.CENTER, 0, 0)
                    } else {
                        when (progressNumber - 1) {
                            3 -> {
                                if (isFinishError) {
                                    addQuestion()
                                } else {
                                    addErrorQuestion()
                                }
                            }
                            4 -> {
                                if (isFinishError) {
                                    addQuestion()
                                } else {
                                    addErrorQuestion()
                                }
                            }
                            5 -> {
                                if (isFinishError) {
                                    addQuestion()
                                } else {
                                    addErrorQuestion()
                                }
                            }
                            8 -> {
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
                            9 -> {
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
                            10 -> {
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

                            else -> addQuestion()
                        }
                    }
                } else if (errorNumber1 == 4) {
                    mPopWindowTipError.addTip("fourError")
                    mPopWindowTipError.showAtLocation(contentView1, Gravity.CENTER, 0, 0)
                } else if (errorNumber1 > 4) {
                    mPopWindowTipError.addTip("fiveError")
                    mPopWindowTipError.showAtLocation(contentView1, Gravity.CENTER, 0, 0)
                }
            } else {
                // The same bonus decision as after a right answer, so a wrong answer on a bonus
                // item still moves on to the next bonus item while the limit allows.
                if (isFiveRight) {
                    if (rightNumberAnswer == -1) {
                        try {
                            addRightQuestion()
                        } catch (e: Exception) {
                            upData()
                        }
                    } else {
                        if (isTenRight) {
                            if (level == "4") {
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

        // Submit button. Nothing happens until a view callback has set answerResult.
        btn_answer.setOnClickListener {
            if (!canClick) return@setOnClickListener
            canClick = false
            // Called on every press, whichever answer view is currently visible.
            ato_three.onStop()
            // answerResult is 0 when nothing is chosen, 1 for a right choice and 2 for a wrong
            // one.
            when (answerResult) {
                0 -> {
                    // Re-enabled at once here, because no popup will be shown to re-enable it
                    // later.
                    canClick = true
                    ToastUtil.showShortToast("请先完成作答")
                }
                1 -> {
                    playAnswerVoice(R.raw.right)
                    val jsonObjectJsArray = JsonObject()
                    jsonObjectJsArray.addProperty("question_guid", questionGuid)
                    jsonObjectJsArray.addProperty("yin_guid", yinGuid)
                    jsonObjectJsArray.addProperty("row_id", rowId)
                    jsonObjectJsArray.addProperty("is_right", "Y")
                    // The entry is appended before the popup opens, so it is part of the record
                    // even if the session ends from a later tip popup.
                    jsArray.add(jsonObjectJsArray)
                    mPopWindowResultRight.showAtLocation(it, Gravity.BOTTOM, 0, 0)
                }
                2 -> {
                    playAnswerVoice(R.raw.wrong)

                    val jsonObjectJsArray = JsonObject()
                    jsonObjectJsArray.addProperty("question_guid", questionGuid)
                    jsonObjectJsArray.addProperty("yin_guid", yinGuid)
                    jsonObjectJsArray.addProperty("row_id", rowId)
                    jsonObjectJsArray.addProperty("is_right", "N")
                    jsArray.add(jsonObjectJsArray)
                    //1.判断是否是正确题目
                    Log.d("dsajdksad", questionGuid)
                    // Once the session is in bonus items, or after the last normal question was
                    // answered wrongly, the explanation comes from the current bonus item.
                    if (isRightQuestion || rightNumberAnswer != -1) {//是正确题目
                        mPopWindowResultError.initAnswer(DataHandleTools.handleRightAnswer(dataRight[rightNumberAnswer]))
                    } else {//不是正确题目
                        //2.判断是不是最后一条错题
                        if (progressNumber < data.size) {//不是最后一条错题
                            // The explanation comes from the inserted item when one is on screen,
                            // otherwise from the most recently loaded normal question.
                            mPopWindowResultError.initAnswer(DataHandleTools.handleRightAnswer(if (isFinishError) dataError[errorNumberAnswer] else data[progressNumber - 1]))
                        } else {//是最后一道题
                            // Marks that the last normal question was answered wrongly, so later
                            // wrong answers take their explanation from dataRight.
                            if (progressNumber == data.size) {
                                isRightQuestion = true
                                mPopWindowResultError.initAnswer(DataHandleTools.handleRightAnswer(data[progressNumber - 1]))
                            }
                        }
                    }
                    mPopWindowResultError.showAtLocation(it, Gravity.BOTTOM, 0, 0)
                }
            }
        }
    }

    /**
     * 加载全部错题
     */
    private fun addErrorQuestion() {
        // Inserted items always use the type-one view, whatever the category of the question they
        // follow.
        answerResult = 0
        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn_gray)

        var errorNumber = 0
        // Stays false until the inserted item is answered, so routing does not treat it as already
        // done.
        isFinishError = false

        ato_two.visibility = View.GONE
        ato_one.visibility = View.VISIBLE
        ato_three.visibility = View.GONE
        ato_four.visibility = View.GONE
        ato_five.visibility = View.GONE

        // Maps the step to a dataError index. Example: the step after data[9] (progressNumber 10,
        // case 9) loads dataError[4], or dataError[7] if the previous inserted item was answered
        // wrongly. Other steps leave the index at 0.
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
                errorNumber = if (isFinishErrorSecondLevel) {
                    6
                } else {
                    3
                }
            }
            9 -> {
                errorNumber = if (isFinishErrorSecondLevel) {
                    7
                } else {
                    4
                }
            }
            10 -> {
                errorNumber = if (isFinishErrorSecondLevel) {
                    8
                } else {
                    5
                }
            }
        }

        // Saved so the submit handler can find this item's explanation if it is answered wrongly.
        errorNumberAnswer = errorNumber
        ato_one.initData(object : AnswerTypeOneView.AnswerCallBack() {
            override fun onError(id: String) {
                answerResult = 2
                btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                isFinishError = true
                // A wrong answer on a first-level item at steps 8 to 10 (indices 3 to 5) arms the
                // second-level insertion; a wrong answer on indices 6 to 8 clears it, so at most
                // two items are inserted per step.
                isFinishErrorSecondLevel = errorNumber == 3 || errorNumber == 4 || errorNumber == 5

                //保存用户所做题目
                questionGuid = dataError[errorNumber].question_guid
                yinGuid = dataError[errorNumber].yin_guid
                rowId = dataError[errorNumber].row_id
            }

            override fun onRight(id: String) {
                answerResult = 1
                btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                //点击正确
                isFinishError = true
                //保存用户所做题目
                questionGuid = dataError[errorNumber].question_guid
                yinGuid = dataError[errorNumber].yin_guid
                rowId = dataError[errorNumber].row_id
            }
        }, dataError[errorNumber], dataError[errorNumber].difficult_level, this)
    }


    /**
     *加载一般题
     */
    private fun addQuestion() {
        // Loads data[progressNumber] into the view that fits its category and then advances
        // progressNumber. Callers must check that normal questions remain, because an index at or
        // past the end throws.
        answerResult = 0
        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn_gray)

        isFinishError = false
        // Cleared so the first insertion at steps 8 to 10 uses the first-level index.
        isFinishErrorSecondLevel = false
        // A category other than these four changes no view and sets no callback, yet progress
        // still advances below.
        when (data[this.progressNumber].question_category) {
            "NORMAL" -> {
                ato_two.visibility = View.GONE
                ato_one.visibility = View.VISIBLE
                ato_three.visibility = View.GONE
                ato_four.visibility = View.GONE
                ato_five.visibility = View.GONE

                //一般题
                ato_one.initData(object : AnswerTypeOneView.AnswerCallBack() {
                    // These callbacks run after the increment at the end of this method, so
                    // progressNumber - 1 is the question on screen.
                    override fun onError(id: String) {
                        //保存用户所做题目
                        questionGuid = data[progressNumber - 1].question_guid
                        yinGuid = data[progressNumber - 1].yin_guid
                        rowId = data[progressNumber - 1].row_id
                        answerResult = 2
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                    }

                    override fun onRight(id: String) {
                        //保存用户所做题目
                        questionGuid = data[progressNumber - 1].question_guid
                        yinGuid = data[progressNumber - 1].yin_guid
                        rowId = data[progressNumber - 1].row_id
                        answerResult = 1
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                    }
                }, data[this.progressNumber], data[this.progressNumber].difficult_level, this)
            }
            "LLK" -> {

                ato_two.visibility = View.GONE
                ato_one.visibility = View.GONE
                ato_three.visibility = View.GONE
                ato_four.visibility = View.GONE
                ato_five.visibility = View.VISIBLE
                ato_five.initData(object : AnswerTypeFiveView.AnswerCallBackFive() {
                    override fun onError(id: String) {
                        //保存用户所做题目
                        questionGuid = data[progressNumber - 1].question_guid
                        yinGuid = data[progressNumber - 1].yin_guid
                        rowId = data[progressNumber - 1].row_id
                        answerResult = 2
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                    }

                    override fun onRight(id: String) {
                        //保存用户所做题目
                        questionGuid = data[progressNumber - 1].question_guid
                        yinGuid = data[progressNumber - 1].yin_guid
                        rowId = data[progressNumber - 1].row_id
                        answerResult = 1
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                    }
                }, data[this.progressNumber])
            }
            "XXL" -> {

                ato_two.visibility = View.GONE
                ato_one.visibility = View.GONE
                ato_three.visibility = View.GONE
                ato_four.visibility = View.VISIBLE
                ato_five.visibility = View.GONE

                // Copies the options into a new list before shuffling, so the question's own
                // option_data keeps its order and each load gets a fresh order.
                val shuffledOptions = ArrayList<MyQuestionBean.OptionDataBean>()
                val size = data[this.progressNumber].option_data.size
                for (i in 0 until size) {
                    shuffledOptions.add(data[this.progressNumber].option_data[i])
                }
                Collections.shuffle(shuffledOptions)

                ato_four.initData(object : AnswerTypeFourView.AnswerCallBackFour() {
                    override fun onError(id: String) {
                        // For this category the record carries -1 as question_guid.
                        questionGuid = "-1"
                        answerResult = 2
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                    }

                    override fun onRight(id: String) {
                        questionGuid = "-1"
                        answerResult = 1
                        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                    }
                }, data[this.progressNumber], shuffledOptions)
            }
            "CHLX" -> {
                ato_two.visibility = View.VISIBLE
                ato_one.visibility = View.GONE
                ato_three.visibility = View.GONE
                ato_four.visibility = View.GONE
                ato_five.visibility = View.GONE

                // The right option ids are joined with no separator. Example: ["a", "b"] gives
                // "ab".
                val size = data[this.progressNumber].right_o_guid.size
                var rightGuids = ""
                for (i in 0 until size) {
                    rightGuids += data[this.progressNumber].right_o_guid[i]
                }
                Log.d("Cxzcxzc", rightGuids)
                //CHLX
                if (data[this.progressNumber].difficult_level == "1") {
                    // Difficulty "1" uses the type-two view; any other difficulty uses the
                    // type-three view.
                    ato_two.initData(object : AnswerTypeTwoView.AnswerCallBackTwo() {
                        override fun onError(id: String) {
                            //保存用户所做题目
                            questionGuid = data[progressNumber - 1].question_guid
                            yinGuid = data[progressNumber - 1].yin_guid
                            rowId = data[progressNumber - 1].row_id
                            answerResult = 2
                            btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        }

                        override fun onRight(id: String) {
                            //保存用户所做题目
                            questionGuid = data[progressNumber - 1].question_guid
                            yinGuid = data[progressNumber - 1].yin_guid
                            rowId = data[progressNumber - 1].row_id
                            answerResult = 1
                            btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        }
                    }, data[this.progressNumber], rightGuids)

                } else {
                    // ato_two was made visible above, so it is hidden again here.
                    ato_two.visibility = View.GONE
                    ato_one.visibility = View.GONE
                    ato_three.visibility = View.VISIBLE
                    ato_four.visibility = View.GONE
                    ato_five.visibility = View.GONE
                    ato_three.initData(object : AnswerTypeThreeView.AnswerCallBackTwo() {
                        override fun onError(id: String) {
                            //保存用户所做题目
                            questionGuid = data[progressNumber - 1].question_guid
                            yinGuid = data[progressNumber - 1].yin_guid
                            rowId = data[progressNumber - 1].row_id
                            answerResult = 2
                            btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        }

                        override fun onRight(id: String) {
                            //保存用户所做题目
                            questionGuid = data[progressNumber - 1].question_guid
                            yinGuid = data[progressNumber - 1].yin_guid
                            rowId = data[progressNumber - 1].row_id
                            answerResult = 1
                            btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                        }
                    }, data[this.progressNumber], rightGuids)
                }
            }
        }
        // The progress view is given the zero-based index before the increment.
        apv.addProgress(this.progressNumber)
        // Incremented last, so callbacks and routing all read the current question as
        // progressNumber - 1.
        progressNumber++
    }

    /**
     * 添加正确题加载方法
     */
    private fun addRightQuestion() {
        // Incremented before any read. On a missing index, the list read further down throws to
        // the caller, and by then rightNumberAnswer has already advanced.
        rightNumberAnswer++
        answerResult = 0
        btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn_gray)
        ato_two.visibility = View.GONE
        ato_one.visibility = View.VISIBLE
        ato_three.visibility = View.GONE
        ato_four.visibility = View.GONE
        ato_five.visibility = View.GONE

        //一般题
        ato_one.initData(object : AnswerTypeOneView.AnswerCallBack() {
            override fun onError(id: String) {
                answerResult = 2
                btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)

                //保存用户所做题目
                questionGuid = dataRight[rightNumberAnswer].question_guid
                yinGuid = dataRight[rightNumberAnswer].yin_guid
                rowId = dataRight[rightNumberAnswer].row_id
            }

            override fun onRight(id: String) {
                answerResult = 1
                btn_answer.setBackgroundResource(R.drawable.shape_home_answer_btn)
                //保存用户所做题目
                questionGuid = dataRight[rightNumberAnswer].question_guid
                yinGuid = dataRight[rightNumberAnswer].yin_guid
                rowId = dataRight[rightNumberAnswer].row_id
            }
        }, dataRight[rightNumberAnswer], dataRight[rightNumberAnswer].difficult_level, this)
    }

    /**
     * The hardware back key leaves the same way as the back arrow: the partial record is posted
     * with check_flag N, and the screen closes in the callbacks.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //返回键返回上一页
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("uid", SharedPreferencesUtils.getUid(this@AnswerTwoActivity))
            jsonObject.addProperty("exe_guid", exeGuid)
            jsonObject.addProperty("loss_power", errorNumber1)
            jsonObject.addProperty("check_flag", "N")//完成（Y or N）
            jsonObject.add("question_data", jsArray)
            jsonObject.addProperty("timer", "111111")
            val params = HashMap<String, String>()
            params["param"] = jsonObject.toString()

            OkHttpManagerKt.postAsync1NoDialog(this@AnswerTwoActivity,
                    Constant.postAddUserQuestionRecord, params, object : ResultCallback<String>() {
                override fun onError(request: Request, exception: Exception) {
                    finish()
                }

                override fun onResponse(response: String) {
                    finish()
                }
            })

            // For back, super is not called; closing is left to finish() in the post callbacks.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun setLayout(): Int {

        return R.layout.activity_answer
    }


    /**
     * Starts VideoService with the sound resource in "musicId". Any exception is swallowed, so a
     * failure to play never blocks the answer flow.
     */
    private fun playAnswerVoice(soundRes: Int) {

        try {
            //开启服务播放答题音效
            val intent = Intent(this, VideoService::class.java)
            intent.putExtra("musicId", soundRes)
            startService(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Completes the session: the full record with check_flag Y goes to AnswerSubmitActivity as a
     * JSON string extra. This method itself sends no request.
     */
    private fun upData() {

        val jsonObject = JsonObject()
        jsonObject.addProperty("uid", SharedPreferencesUtils.getUid(this))
        jsonObject.addProperty("exe_guid", exeGuid)
        jsonObject.addProperty("loss_power", errorNumber1)
        jsonObject.addProperty("check_flag", "Y")//完成（Y or N）
        jsonObject.add("question_data", jsArray)
        jsonObject.addProperty("timer", "111111")

        val intent = Intent(this, AnswerSubmitActivity::class.java)
        intent.putExtra("data", jsonObject.toString())
        startActivity(intent)

        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every exit path, including early exits and completion, and posts a MessageEvent
        // to the default EventBus for any subscriber.
        EventBus.getDefault().post(MessageEvent("刷新首页数据"))
    }
}
