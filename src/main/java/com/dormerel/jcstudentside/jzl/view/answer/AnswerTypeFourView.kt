/*
 * A matching exercise view: one RecyclerView lists the left options and another lists the right
 * ones. Once one option has been picked on each side, the two answer strings are compared. A
 * mismatch shows the tip and starts VideoService with the wrong sound; a match hides the tip and
 * plays the right sound. Both adapters then receive the outcome through showResult, and the pick
 * flags are cleared. initView must run before initData, because initData uses the lateinit views
 * that initView binds.
 */
package com.dormerel.jcstudentside.jzl.view.answer

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.jzl.adapter.answer.AnswerTypeFourLeftAdapter
import com.dormerel.jcstudentside.jzl.adapter.answer.AnswerTypeFourRightAdapter
import com.dormerel.jcstudentside.jzl.bean.MyQuestionBean
import com.dormerel.jcstudentside.service.VideoService

class AnswerTypeFourView : RelativeLayout {
    private lateinit var rv: RecyclerView
    private lateinit var rv1: RecyclerView
    private lateinit var tvTitle: TextView
    private lateinit var rlTip: RelativeLayout
    private lateinit var rlCancel: RelativeLayout

    constructor(context: Context) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Inflates the layout into this view and binds the child views. Calling initData first would
     * throw UninitializedPropertyAccessException on rlCancel.
     */
    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_answer_type_four, this, true)
        rv = findViewById(R.id.rl_answer_four)
        rv1 = findViewById(R.id.rl_answer_four1)
        tvTitle = findViewById(R.id.tv_answer_type_four_title)
        rlTip = findViewById(R.id.rl_type_four_tip)
        rlCancel = findViewById(R.id.rl_type_four_cancel)
    }
    private lateinit var adapterLeft:AnswerTypeFourLeftAdapter
    private lateinit var adapterRight:AnswerTypeFourRightAdapter
    /**
     * Holds the latest answer picked on each side. The flags below mark a pick that is still
     * waiting for its partner on the other side, so a comparison only happens once both are set.
     */
    private var leftAnswer="-1"
    private var rightAnswer="-1"
    private var isLeftChoose=false
    private var isRightChoose=false

    abstract class AnswerCallBackFour {
        abstract fun onRight(id: String)
        abstract fun onError(id: String)
    }

    /**
     * data supplies the title and the left options, and data1 supplies the right options.
     * Completion is measured against the size of the left list only.
     */
    fun initData(callback: AnswerCallBackFour, data: MyQuestionBean,data1:List<MyQuestionBean.OptionDataBean>) {
        rlCancel.setOnClickListener {
            rlTip.visibility=View.GONE
        }
        val optionDataLeft = data.option_data
        adapterLeft = AnswerTypeFourLeftAdapter(optionDataLeft,object : AnswerCallBackFourLeft(){
            // Example: the left side picks "A" and only sets its flag. The right side then picks
            // "A", the strings are equal, and both adapters get showResult(true).
            override fun onCall(id: String, answer: String) {
                leftAnswer=answer
                isLeftChoose=true
                // Each new pick hides the tip, so a tip left over from a wrong pair disappears. If
                // no pair is completed yet, it stays hidden.
                rlTip.visibility=View.GONE
                if(isRightChoose){
                    if(leftAnswer!=rightAnswer){
                        rlTip.visibility=View.VISIBLE
                        val intent = Intent (context, VideoService::class.java)
                        intent.putExtra("musicId",R.raw.wrong)
                        context.startService(intent)
                    }else{
                        rlTip.visibility=View.GONE
                        val intent = Intent (context, VideoService::class.java)
                        intent.putExtra("musicId",R.raw.right)
                        context.startService(intent)
                    }
                    adapterLeft.showResult(leftAnswer==rightAnswer)
                    adapterRight.showResult(leftAnswer==rightAnswer)
                    // Clearing both flags means the next comparison needs a fresh pick on each
                    // side. A second pick on the same side before its partner only overwrites the
                    // stored answer.
                    isLeftChoose=false
                    isRightChoose=false
                    // onRight("1") fires whenever either adapter's getIsComp() equals the left
                    // option count after a comparison. A wrong pair also reaches this check.
                    if(adapterLeft.getIsComp()==data.option_data.size||adapterRight.getIsComp()==data.option_data.size){
                        callback.onRight("1")
                    }
                }

            }

        },context)
        rv!!.adapter = adapterLeft
        tvTitle.text=data.title
        adapterRight = AnswerTypeFourRightAdapter(data1,object :AnswerCallBackFourRight(){
            // Mirrors the left handler with the sides swapped, so any change must be made in both
            // handlers.
            override fun onCall(id: String, answer: String) {
                rightAnswer=answer
                isRightChoose=true
                rlTip.visibility=View.GONE
                if(isLeftChoose){
                    if(leftAnswer!=rightAnswer){
                        rlTip.visibility=View.VISIBLE
                        val intent = Intent (context, VideoService::class.java)
                        intent.putExtra("musicId",R.raw.wrong)
                        context.startService(intent)
                    }else{
                        rlTip.visibility=View.GONE
                        val intent = Intent (context, VideoService::class.java)
                        intent.putExtra("musicId",R.raw.right)
                        context.startService(intent)
                    }
                    adapterLeft.showResult(leftAnswer==rightAnswer)
                    adapterRight.showResult(leftAnswer==rightAnswer)
                    isLeftChoose=false
                    isRightChoose=false
                    if(adapterLeft.getIsComp()==data.option_data.size||adapterRight.getIsComp()==data.option_data.size){
                        callback.onRight("1")
                    }

                }
            }

        },context)
        // The right list is attached only after both adapters exist, since each handler calls
        // showResult on both adapters.
        rv1.adapter = adapterRight
    }

    abstract class AnswerCallBackFourLeft {
        abstract fun onCall(id: String, answer: String)
    }
    abstract class AnswerCallBackFourRight {
        abstract fun onCall(id: String, answer: String)
    }

}
