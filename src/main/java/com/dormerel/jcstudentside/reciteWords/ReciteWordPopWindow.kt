/*
 * Shows a full-screen popup with one word's details after an answer: text, translation, example
 * sentence, image and two pronunciation buttons. The constructor inflates the layout, fills it
 * from the bean, wires the listeners and sets the popup's size and touch behaviour. Before either
 * pronunciation clip plays, both are stopped. The next button hands isRight back through
 * PopHomeWordCallBack and closes the popup; the feedback row calls FeedBookClick. Closing restores
 * the host window's alpha to 1.
 */
package com.dormerel.jcstudentside.reciteWords

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.word.WordLearnListDataBean
import com.dormerel.jcstudentside.ui.view.horn.MyHornViewWord

/**
 * isRight is compared only with "Y" to choose the next-button text, and is returned unchanged to
 * the callback.
 */
class ReciteWordPopWindow(context: Activity, callback: PopHomeWordCallBack, bean: WordLearnListDataBean.ResultDataBean.WordMapBean, isRight: String, click: FeedBookClick) : PopupWindow(context) {
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Inflated without a parent; its size comes from the width and height set at the end of init.
     */
    private val mView: View = inflater.inflate(R.layout.pop_window_home_word, null)
    private val iv_pw_hw_back: ImageView = mView.findViewById(R.id.iv_pw_hw_back)
    private val tv_pw_title1: TextView = mView.findViewById(R.id.tv_pw_title1)
    private val tv_pw_title2: TextView = mView.findViewById(R.id.tv_pw_title2)
    private val tv_pw_title3: TextView = mView.findViewById(R.id.tv_pw_title3)
    private val tv_pw_title4: TextView = mView.findViewById(R.id.tv_pw_title4)
    private val tv_pw_next: TextView = mView.findViewById(R.id.tv_pw_next)
    private val iv_pw: ImageView = mView.findViewById(R.id.iv_pw)
    private val mhv_pw_hws1: MyHornViewWord = mView.findViewById(R.id.mhv_pw_hws1)
    private val mhv_pw_hws2: MyHornViewWord = mView.findViewById(R.id.mhv_pw_hws2)
    private val ll_hw_pf: LinearLayout = mView.findViewById(R.id.ll_hw_pf)

    /**
     * onCallBack receives the isRight string given to the constructor when the next button is
     * tapped.
     */
    abstract class PopHomeWordCallBack {
        abstract fun onCallBack(id: String)
    }

    init {
        // Any value other than "Y", including an empty one, selects the second text.
        if (isRight == "Y") {
            tv_pw_next.text = "继续学习下一个单词"
        } else {
            tv_pw_next.text = "记住了，继续学习"
        }
        ll_hw_pf.setOnClickListener {
            click.onCallBack()
        }
        // Stops both horns before playing the word sound; the URL is mainImageUrl followed by the
        // bean's wordsound.
        mhv_pw_hws1.setOnClickListener {
            mhv_pw_hws1.onStop()
            mhv_pw_hws2.onStop()
            mhv_pw_hws1.play(Constant.mainImageUrl + bean.wordsound, context)
        }
        // The example horn is shown only when exampleSound is non-null and non-empty.
        if (bean.exampleSound != null) {
            if (bean.exampleSound.isEmpty()) {
                mhv_pw_hws2.visibility = View.GONE
            } else {
                mhv_pw_hws2.visibility = View.VISIBLE
            }
        } else {
            mhv_pw_hws2.visibility = View.GONE
        }
        mhv_pw_hws2.setOnClickListener {
            mhv_pw_hws1.onStop()
            mhv_pw_hws2.onStop()
            mhv_pw_hws2.play(Constant.mainImageUrl + bean.exampleSound, context)
        }

        tv_pw_title1.text = bean.text
        tv_pw_title2.text = bean.wordTranslation
        tv_pw_title3.text = bean.exampleText
        tv_pw_title4.text = bean.exampleTranslate
        // The image is loaded with Glide from the same base URL as the sounds.
        Glide.with(context).load(Constant.mainImageUrl + bean.image).into(iv_pw)
        // The callback runs before dismiss, and dismiss then triggers the alpha reset below.
        tv_pw_next.setOnClickListener {
            callback.onCallBack(isRight)
            mhv_pw_hws1.onStop()
            mhv_pw_hws2.onStop()
            dismiss()
        }
        iv_pw_hw_back.setOnClickListener {
            mhv_pw_hws1.onStop()
            mhv_pw_hws2.onStop()
            dismiss()
        }
        // Full-screen, with no background and outside touches not closing it, so the popup closes
        // through its own back and next buttons.
        contentView = mView
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        // Restores full opacity whichever button closed the popup.
        setOnDismissListener {
            backgroundAlpha(context, 1f)
        }
        setBackgroundDrawable(null)
        isTouchable = true
        isFocusable = false
        isOutsideTouchable = false
        update()
    }

    abstract class FeedBookClick {
        abstract fun onCallBack()
    }

    /**
     * Writes the given alpha to the host window's attributes and adds FLAG_DIM_BEHIND.
     */
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }
}
