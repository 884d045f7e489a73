/*
 * Shows one answer question: a title, optional question text, a speaker icon or a horn view for
 * audio, and a list of options. Call initView first, because it inflates the layout and binds the
 * lateinit fields that initData uses. initData chooses which of the text, icon and horn view are
 * visible from level, kana_type, is_sound and whether content is blank, and it may start the audio
 * at once. It then hands the options, the first correct id and the callback to
 * AnswerTypeOneAdapter.
 */
package com.dormerel.jcstudentside.jzl.view.answer

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.jzl.adapter.answer.AnswerTypeOneAdapter
import com.dormerel.jcstudentside.jzl.bean.MyQuestionBean

class AnswerTypeOneView : RelativeLayout {

    private lateinit var rv: RecyclerView
    private lateinit var ivHorn: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvQuestion: TextView
    private lateinit var myHornView: MyHornJZLView

    /**
     * Passed through to AnswerTypeOneAdapter; this view never calls onRight or onError itself.
     */
    abstract class AnswerCallBack {
        abstract fun onRight(id: String)
        abstract fun onError(id: String)
    }

    /**
     * Neither constructor inflates the layout, so initView must be called before any other method.
     */
    constructor(context: Context) : super(context) {

    }

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {

    }


    /**
     * The layout is attached to this view, so calling this twice would inflate a second copy of
     * it.
     */
    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_answer_type_one, this, true)
        rv = findViewById(R.id.rv_answer_type_one)
        tvTitle = findViewById(R.id.tv_type_one_title)
        ivHorn = findViewById(R.id.iv_type_one_horn)
        tvQuestion = findViewById(R.id.tv_type_one_question)
        myHornView = findViewById(R.id.mhv_type_one)
    }

    /**
     * 这个控件需要根据不同情况、不同题型对显示内容进行区分显示。但是基本的数据信息就是 title、horn、question、option_data 但是同时又复杂于其他的view
     **/
    fun initData(callback: AnswerCallBack, data: MyQuestionBean, level: String, context: Context) {
        Log.d("xzcjczxczc",level)
        Log.d("xzcjczxczc",data.kana_type)
        Log.d("xzcjczxczc",data.content)
        Log.d("xzcjczxczc",data.audio_resources_url)


        // Each tap stops any current playback before playing the same URL again. This listener is
        // set in every branch, even where the horn view ends up hidden.
        myHornView.setOnClickListener {
            myHornView.onStop()
            myHornView.play(data.audio_resources_url, context)
            Log.d("xzcjczxczc",data.audio_resources_url)
            Log.d("xzcjczxczc",data.content)
        }
        // Any level other than "1" gets the same layout as the PING_PIAN and PIAN case below.
        if (level != "1") {
            tvTitle.text = data.title
            tvQuestion.visibility = VISIBLE
            myHornView.visibility = GONE
            ivHorn.visibility = VISIBLE
            tvQuestion.text = data.content
            // With sound on, the audio starts as soon as initData runs, without waiting for a tap.
            if (data.is_sound == "1") {
                ivHorn.visibility = VISIBLE
                myHornView.onStop()
                myHornView.play(data.audio_resources_url, context)
                ivHorn.setOnClickListener {
                    myHornView.onStop()
                    myHornView.play(data.audio_resources_url, context)
                }
                // Whitespace-only content counts as blank. For example, with content "  " the
                // question text and icon are hidden and the horn view takes their place. The text
                // is still assigned while it is hidden.
                if (data.content.trim().isEmpty()) {
                    tvQuestion.visibility = GONE
                    myHornView.visibility = VISIBLE
                    ivHorn.visibility = GONE
                    tvQuestion.text = data.content
                }
            } else {
                ivHorn.visibility = GONE
            }
            // right_o_guid must hold at least one element, and its first must not be null, or the
            // index or the adapter's non-null parameter throws.
            val adapter = AnswerTypeOneAdapter(
                callback,
                data.option_data,
                data.right_o_guid[0],
                context
            )
            // Each call to initData replaces the previous adapter.
            rv.adapter = adapter
        } else {

            // At level "1", only these two kana types show the question text; every other type is
            // audio-only.
            if (data.kana_type == "PING_PIAN" || data.kana_type == "PIAN") {


                tvTitle.text = data.title
                tvQuestion.visibility = VISIBLE
                myHornView.visibility = GONE
                ivHorn.visibility = VISIBLE
                tvQuestion.text = data.content
                if (data.is_sound == "1") {
                    ivHorn.visibility = VISIBLE
                    myHornView.onStop()
                    myHornView.play(data.audio_resources_url, context)
                    ivHorn.setOnClickListener {
                        myHornView.onStop()
                        myHornView.play(data.audio_resources_url, context)
                        Log.d("xzcjczxczc",data.audio_resources_url)
                        Log.d("xzcjczxczc",data.content)

                    }
                    if (data.content.trim().isEmpty()) {
                        tvQuestion.visibility = GONE
                        myHornView.visibility = VISIBLE
                        ivHorn.visibility = GONE
                        tvQuestion.text = data.content
                    }
                } else {
                    ivHorn.visibility = GONE
                }
                val adapter = AnswerTypeOneAdapter(
                    callback,
                    data.option_data,
                    data.right_o_guid[0],
                    context
                )
                rv.adapter = adapter
            } else {

                if (data.is_sound == "1") {
                    ivHorn.visibility = VISIBLE
                } else {
                    ivHorn.visibility = GONE
                }
                // In this case the audio plays on every call, whatever is_sound holds. Only the
                // horn view is left visible, next to the title.
                myHornView.onStop()
                myHornView.play(data.audio_resources_url, context)
                tvTitle.text = data.title
                tvQuestion.visibility = GONE
                myHornView.visibility = VISIBLE
                ivHorn.visibility = GONE
                val adapter = AnswerTypeOneAdapter(
                    callback,
                    data.option_data,
                    data.right_o_guid[0],
                    context
                )
                rv.adapter = adapter
            }
        }
    }
}
