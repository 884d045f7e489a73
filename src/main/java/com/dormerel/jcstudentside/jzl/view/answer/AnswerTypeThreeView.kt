/*
 * Shows a listen-and-build question: two players (mhv and mhvSlow) play the same audio, and the
 * user builds an answer from option tiles. initView must run before anything else, because it sets
 * the view fields that initData and onStop use. initData starts playback and wires the two play
 * buttons; each button stops both players before starting one, so only one plays at a time. A tap
 * on an option passes the option to adapterTop. A tap on an item in adapterTop passes its id to
 * adapter.removeData. After either change, the string from adapterTop.getAnswer() is checked
 * against the expected answer and reported through the callback.
 */
package com.dormerel.jcstudentside.jzl.view.answer

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.jzl.adapter.answer.AnswerTypeTwoAdapter
import com.dormerel.jcstudentside.jzl.adapter.answer.AnswerTypeTwoTopAdapter
import com.dormerel.jcstudentside.jzl.bean.MyQuestionBean
import com.dormerel.jcstudentside.jzl.view.answer.horn.MyHornViewSlow
import com.dormerel.jcstudentside.jzl.view.answer.horn.MyHornViewTypeThree

/**
 * Every lateinit field is set only by initView or initData, so calling initData or onStop before
 * initView throws UninitializedPropertyAccessException.
 */
class AnswerTypeThreeView : RelativeLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private lateinit var rv: RecyclerView
    private lateinit var rvShow: RecyclerView
    //题目提示
    private lateinit var tvTitle: TextView
    //题目
    private lateinit var mhv: MyHornViewTypeThree
    private lateinit var mhvSlow: MyHornViewSlow

    private lateinit var fl: FrameLayout
    private lateinit var ivSlow: ImageView

    private lateinit var adapterTop: AnswerTypeTwoTopAdapter
    private lateinit var adapter: AnswerTypeTwoAdapter
    private lateinit var dataTop: MutableList<MyQuestionBean.OptionDataBean>

    /**
     * Holds the latest adapterTop.getAnswer() result; it starts empty and initData never resets
     * it.
     */
    private var userAnswer: String = ""

    /**
     * Stops both players, so neither keeps sounding when the host calls this.
     */
    fun onStop() {
        mhv.onStop()
        mhvSlow.onStop()
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_answer_type_three, this, true)
        this.rv = this.findViewById(R.id.rv_answer_type_two)
        this.rvShow = this.findViewById(R.id.rv_answer_result_show)
        this.fl = this.findViewById(R.id.fl_type_three)
        this.ivSlow = this.findViewById(R.id.iv_type_three_slow)
        this.mhvSlow = this.findViewById(R.id.mhv_type_three_slow)
        this.mhv = this.findViewById(R.id.mhv_type_three)
        this.tvTitle = this.findViewById(R.id.tv_answer_type_three_title)
    }

    fun initData(callback: AnswerCallBackTwo, data: MyQuestionBean, answer: String) {
        // A fresh list on each call, so calling initData again starts with nothing picked.
        this.dataTop = mutableListOf()
        // Both players are stopped before mhv starts, so audio left from an earlier question or
        // from mhvSlow does not overlap.
        mhv.onStop()
        mhvSlow.onStop()
        mhv.play(data.audio_resources_url, context)
        tvTitle.text = data.title
        fl.setOnClickListener {
            mhv.onStop()
            mhvSlow.onStop()
            mhv.play(data.audio_resources_url, context)
        }
        // Uses the same stop-both order as the frame tap above, but plays the same URL through
        // mhvSlow.
        ivSlow.setOnClickListener {
            mhv.onStop()
            mhvSlow.onStop()
            mhvSlow.play(data.audio_resources_url, context)
        }
        // adapter is only assigned further down. This callback runs on later taps, after initData
        // has set it. A removal refreshes userAnswer and reports onRight or onError as a pick does.
        this.adapterTop = AnswerTypeTwoTopAdapter(this.dataTop, object : AnswerTypeTwoView.AnswerTopAdapterCallBack() {
            override fun callBack(id: String) {
                adapter.removeData(id)
                userAnswer = adapterTop.getAnswer()
                if (answer == userAnswer) {
                    callback.onRight(userAnswer)
                } else {
                    callback.onError(userAnswer)
                }
            }
        }, context)
        this.rvShow.adapter = this.adapterTop
        // The gid argument is ignored; only the tapped bean is passed to the top list before the
        // answer is checked again.
        this.adapter = AnswerTypeTwoAdapter(data.option_data, object : AnswerTypeTwoView.AnswerAdapterCallBack() {
            override fun callBack(bean: MyQuestionBean.OptionDataBean, gid: String) {
                adapterTop.addData(bean)
                userAnswer = adapterTop.getAnswer()
                Log.d("Cxzcxzc", userAnswer)
                // The check is plain string equality. If the expected answer is "AB" and getAnswer
                // returns "A", onError("A") fires. Each change fires exactly one of the two
                // callbacks.
                if (answer == userAnswer) {
                    callback.onRight(userAnswer)
                } else {
                    callback.onError(userAnswer)
                }
            }

        }, context)
        this.rv.adapter = this.adapter
    }

    /**
     * Both methods get the user's current answer string, not an option id, despite the parameter
     * name.
     */
    abstract class AnswerCallBackTwo {
        abstract fun onRight(id: String)
        abstract fun onError(id: String)
    }
}
