/*
 * Displays one word card from a WordTaskBean: the word, its translation, an example sentence with
 * its translation, and an image loaded through Glide. Two horn views play the word audio and the
 * example audio. A tap on either horn, Next or Back first stops both horns before doing anything
 * else. Next reports "1" through the callback and then dismisses; Back dismisses without
 * reporting. However the popup closes, its dismiss listener sets the host window alpha back to 1.
 */
package com.dormerel.jcstudentside.home.pop

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.mission.WordTaskBean
import com.dormerel.jcstudentside.ui.view.horn.MyHornViewWord

class HomeWordPopWindow(context: Activity, callback: PopHomeWordCallBack,bean:WordTaskBean.ResultDataBean,isSearch:Int) : PopupWindow(context) {
    init{
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.pop_window_home_word, null)
        val backView = view.findViewById<ImageView>(R.id.iv_pw_hw_back)
        val title1 = view.findViewById<TextView>(R.id.tv_pw_title1)
        val title2 = view.findViewById<TextView>(R.id.tv_pw_title2)
        val title3 = view.findViewById<TextView>(R.id.tv_pw_title3)
        val title4 = view.findViewById<TextView>(R.id.tv_pw_title4)
        val next = view.findViewById<TextView>(R.id.tv_pw_next)
        val pwImage = view.findViewById<ImageView>(R.id.iv_pw)
        val wordHorn = view.findViewById<MyHornViewWord>(R.id.mhv_pw_hws1)
        val exampleHorn = view.findViewById<MyHornViewWord>(R.id.mhv_pw_hws2)

        wordHorn.setOnClickListener {
            wordHorn.onStop()
            exampleHorn.onStop()
            // The audio and image paths in the bean are relative, and each one is prefixed with
            // Constant.mainImageUrl.
            wordHorn.play(Constant.mainImageUrl + bean.wordsound,context)
        }
        exampleHorn.setOnClickListener {
            wordHorn.onStop()
            exampleHorn.onStop()
            exampleHorn.play(Constant.mainImageUrl + bean.exampleSound,context)
        }
        title1.text = bean.text
        title2.text = bean.wordTranslation
        title3.text = bean.exampleText
        title4.text = bean.exampleTranslate

        Glide.with(context).load(Constant.mainImageUrl + bean.image).into(pwImage)

        next.setOnClickListener {
            // The callback fires with the fixed id "1" before the horns stop and the popup closes.
            callback.onCallBack("1")
            wordHorn.onStop()
            exampleHorn.onStop()
            this@HomeWordPopWindow.dismiss()
        }
        backView.setOnClickListener {
            wordHorn.onStop()
            exampleHorn.onStop()
            this@HomeWordPopWindow.dismiss()
        }
//        点击入口如果是查询详情,则直接改变按钮样式
        if(isSearch == 1){
            // With isSearch == 1 only the button label changes; tapping it still calls
            // onCallBack("1").
            next.text = "返回"
        }

        contentView = view
        width = RelativeLayout.LayoutParams.MATCH_PARENT
        height = RelativeLayout.LayoutParams.MATCH_PARENT
        // Sets the window alpha back to 1 whenever the popup closes, whichever way it was
        // dismissed.
        setOnDismissListener {
            backgroundAlpha(context, 1f)
        }
        setBackgroundDrawable(null)
        isTouchable = true
        // The card is neither focusable nor outside-touchable, so it closes only through Next,
        // Back or a dismiss() call from elsewhere.
        isFocusable = false
        isOutsideTouchable = false
        update()
    }

    abstract class PopHomeWordCallBack{
        abstract fun onCallBack(id:String)
    }

    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }
}
