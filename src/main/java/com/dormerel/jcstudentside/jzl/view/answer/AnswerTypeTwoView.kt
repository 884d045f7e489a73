/*
 * Shows a question with a picture, a word, a hint and audio, where the answer is built from option
 * tiles. initView must run first. initData then starts the audio through mhv, loads the picture
 * with Glide, fills both texts and links two adapters. A tap on an option adds it to adapterTop. A
 * tap on an item in adapterTop calls removeData on the option adapter. After either change the
 * answer is checked again and reported as right or wrong. The nested abstract callback classes are
 * also used by AnswerTypeThreeView.
 */
package com.dormerel.jcstudentside.jzl.view.answer

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.jzl.adapter.answer.AnswerTypeTwoAdapter
import com.dormerel.jcstudentside.jzl.adapter.answer.AnswerTypeTwoTopAdapter
import com.dormerel.jcstudentside.jzl.bean.MyQuestionBean
import com.dormerel.jcstudentside.jzl.view.answer.horn.MyHornView2

/**
 * 只包含第二种题目
 */
class AnswerTypeTwoView : RelativeLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private lateinit var rv: RecyclerView
    private lateinit var rvShow: RecyclerView
    private lateinit var mhv: MyHornView2
    private lateinit var ivTitle: ImageView
    private lateinit var tvWord: TextView
    private lateinit var tvTitle: TextView

    private lateinit var adapterTop: AnswerTypeTwoTopAdapter
    private lateinit var adapter: AnswerTypeTwoAdapter
    private lateinit var dataTop: MutableList<MyQuestionBean.OptionDataBean>

    /**
     * Holds the latest answer from the top list; it is empty until the first add or removal.
     */
    private var userAnswer: String = ""

    /**
     * Call once before initData. The layout is attached to this view, so the findViewById calls
     * below search its children.
     */
    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_answer_type_two, this, true)
        this.rv = this.findViewById(R.id.rv_answer_type_two)
        this.rvShow = this.findViewById(R.id.rv_answer_result_show)
        this.ivTitle = this.findViewById(R.id.iv_type_two_title)
        this.tvWord = this.findViewById(R.id.tv_type_two_word)
        // The id is resolved as a MyHornView2, so the layout must hold that view type under this
        // id. Otherwise the assignment fails with a ClassCastException.
        this.mhv = this.findViewById(R.id.iv_play_type_two)
        this.tvTitle = this.findViewById(R.id.tv_type_two_title)
    }

    fun initData(callback: AnswerCallBackTwo, data: MyQuestionBean, answer: String) {
        //初始化音频
        mhv.onStop()
        // Playback starts as soon as the question is shown, after any earlier sound has been
        // stopped.
        mhv.play(data.audio_resources_url,context)
        //初始化主图
        Glide.with(context).load(data.title_img_url).into(this.ivTitle)
        //初始化tvWord
        tvWord.text = data.content
        //初始化提示文本
        tvTitle.text = data.title
        this.dataTop = mutableListOf()
        // adapter is assigned below. This callback only runs on later taps, after it is set. A
        // removal updates userAnswer and reports onRight or onError like an addition.
        this.adapterTop = AnswerTypeTwoTopAdapter(this.dataTop, object : AnswerTopAdapterCallBack() {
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
        // Each tap stops and then replays, so repeated taps restart the audio instead of playing
        // it twice at once.
        mhv.setOnClickListener {
            mhv.onStop()
            mhv.play(data.audio_resources_url,context)
        }
        this.rvShow.adapter = this.adapterTop
        // Receives data.option_data directly. The gid from the adapter is not read.
        this.adapter = AnswerTypeTwoAdapter(data.option_data, object : AnswerAdapterCallBack() {
            override fun callBack(option: MyQuestionBean.OptionDataBean, gid: String) {
                adapterTop.addData(option)
                userAnswer = adapterTop.getAnswer()
                Log.d("Cxzcxzc",userAnswer)
                // Picks are judged using exact equality with answer, so every partial
                // pick reports onError.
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
     * Has the same methods as AnswerTypeThreeView.AnswerCallBackTwo, but it is a separate type, so
     * a callback made for one view cannot be passed to the other.
     */
    abstract class AnswerCallBackTwo {
        abstract fun onRight(id: String)
        abstract fun onError(id: String)
    }

    /**
     * Passed to AnswerTypeTwoAdapter by both views. Each implementation uses only the option and
     * ignores gid.
     */
    abstract class AnswerAdapterCallBack {
        abstract fun callBack(option: MyQuestionBean.OptionDataBean, gid: String)
    }

    /**
     * Passed to AnswerTypeTwoTopAdapter. Both views pass its id to removeData on the option
     * adapter.
     */
    abstract class AnswerTopAdapterCallBack {
        abstract fun callBack(id: String)
    }
}
