/*
 * Wraps a popup built from the pop_upload layout around the caller's activity; tapping its
 * ll_popup container dismisses it. Callers can play an animation on that container through
 * endAnimationPopup, which ignores repeat calls within 300 ms. They can also fade the activity
 * window with backgroundAlpha.
 */
package com.dormerel.jcstudentside.ui.pop

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.dormerel.jcstudentside.R

class PopUtil(
    private val activity: Activity,
    private val layout: Int, private val isAnimation: Boolean
) : PopupWindow(){
    var ll_popup: LinearLayout? = null
        private set
    private var  view: View? = null
    private var bgview: View? = null



    /**
     * Holds the time of the last animation that actually played; -1 means none has played yet.
     */
    private var mLastTime: Long = -1
    private fun initPop(){
        view = activity.layoutInflater.inflate(R.layout.pop_upload, null)

        ll_popup = (view as View).findViewById<LinearLayout>(R.id.ll_popup)


        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(BitmapDrawable())
        //设置点击外部可以取消
        isFocusable = true
        isOutsideTouchable = true
        contentView = view
        //点击之后消失
        //布局使能被点击响应
        ll_popup!!.setOnClickListener {
            dismiss()
        }
    }


    /**
     * 播放popu主体动画，300毫秒内重复调用会被忽略
     *
     * @param endAnimation 主体动画
     */
    fun endAnimationPopup(endAnimation: Animation) {

        // Example: a play at time T stores T. A call at T+200 returns early without updating the
        // time. A call at T+350 plays and stores T+350.
        if (mLastTime == -1L) {
            ll_popup!!.startAnimation(endAnimation)
        } else {
            if (System.currentTimeMillis() - mLastTime < 300) {
                return
            }
            //开启主体动画
            ll_popup!!.startAnimation(endAnimation)
        }
        mLastTime = System.currentTimeMillis()
    }

    /**
     * This only changes the window alpha; unlike the other popups, it does not add
     * FLAG_DIM_BEHIND.
     */
    fun backgroundAlpha(bgAlpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        activity.window.attributes = lp
    }

    /**
     * This init block sits after the property declarations so that their null and -1 initializers
     * run first. If it were placed above them, those initializers would overwrite the view and
     * ll_popup that initPop assigns.
     */
    init {
        //初始化pop界面
        initPop()
    }
}
