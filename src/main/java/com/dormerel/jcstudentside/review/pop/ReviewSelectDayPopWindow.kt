/*
 * A popup that shows one month as a day grid and lets the user step back or forward a month at a
 * time. Each month's list starts with empty strings as padding cells, one per unit of the count
 * TimeUtil.getWeek returns for the 1st, followed by "1" up to the month's last day. That list, the
 * year and the 1-based month go to a single RsDayAdapter, which also receives the selection
 * callback. The constructor builds the current month and wires the two arrows. Each arrow click
 * rebuilds the list, rolls the year over at December or January, updates the title and pushes the
 * new data into the same adapter through reData. showMonth stays 0-based throughout, so 1 is added
 * wherever a month is shown or passed on.
 */
package com.dormerel.jcstudentside.review.pop

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.review.adapter.RsDayAdapter
import com.dormerel.jcstudentside.tool.TimeUtil

/**
 * @describe 日期选择，点击切换月份
 * @param context 父activity
 * @param call 点击回调
 */
class ReviewSelectDayPopWindow(context: Activity, call: RsDayAdapter.SelectDayCallBack) :
    PopupWindow(context) {

    /**
     * Replaced by a new list on every month switch rather than cleared, so the adapter receives
     * the new reference through reData.
     */
    private  var data = mutableListOf<String>()
    /**
     * Stays -1 only until initView runs, which happens during construction.
     */
    private var showYear = -1
    /**
     * 0-based month (0 to 11), matching the wrap checks against 0 and 11 in the navigation
     * methods.
     */
    private var showMonth = -1
    private var adapter: RsDayAdapter?=null

    init {
        initView(context, call)
    }

    /**
     * @describe 初始化pop
     * @param context 父activity
     * @param call 点击回调
     */
    private fun initView(context: Activity, call: RsDayAdapter.SelectDayCallBack) {
        //1.加载布局文件
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = inflater.inflate(R.layout.popupwindow_review_select_day, null)

        //2.找到选项
        val rvList = contentView.findViewById<RecyclerView>(R.id.rv_show_list)
        val ivPrevious = contentView.findViewById<ImageView>(R.id.iv_previous)
        val ivNext = contentView.findViewById<ImageView>(R.id.iv_next)
        val tvDay = contentView.findViewById<TextView>(R.id.tv_day)

        //3.添加数据
        showYear = TimeUtil.getNowYear()
        showMonth = TimeUtil.getNowMonth()
        // The arrows capture tvDay, context and call, so later month switches can redraw the title
        // and build an adapter without needing this scope.
        ivPrevious.setOnClickListener {
            showPreviousMonth(tvDay,context,call)
        }
        ivNext.setOnClickListener {
            showNextMonth(tvDay,context,call)
        }

        //4.要前面空一些格子
        val week = TimeUtil.getWeek("$showYear-${showMonth + 1}-01")
        // For example, if getWeek returns 3 and the month has 30 days, data holds 3 empty strings
        // followed by "1".."30", 33 entries in all. The date string uses the unpadded 1-based
        // month, such as "-5-01" when showMonth is 4.
        for (i in 0 until week) {
            data.add("")
        }

        // Receives the 0-based showMonth, while the date string above uses showMonth + 1.
        val monthLastDay = TimeUtil.getMonthLastDay(showYear, showMonth)
        for (i in 0 until monthLastDay) {
            data.add((i + 1).toString())
        }
        tvDay.text = "${showYear}年/${showMonth + 1}月"

        //5.添加适配器
        if (adapter == null) {
            // The adapter field is declared before the init block, so it is still null when
            // construction reaches this point.
            adapter =
                RsDayAdapter(context, data, showYear,showMonth+1, call)
            // The RecyclerView is given the adapter only here; later month switches reuse this
            // same instance.
            rvList.adapter = adapter
        } else {
            adapter!!.reData(data, showYear,showMonth+1)
        }

        //6.设置对应的属性
        this.contentView = contentView
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable lets the popup take key input, such as the back key, while it is shown.
        this.isFocusable = true
        this.isTouchable = true
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.isOutsideTouchable = false
        update()
    }

    /**
     * @describe 切换到上个月
     */
    private fun showPreviousMonth(tvDay:TextView,context:Activity,call:RsDayAdapter.SelectDayCallBack) {
        data = mutableListOf()
        // January wraps to December of the previous year: showMonth goes from 0 to 11 and showYear
        // drops by 1, so year Y becomes Y-1 and the title reads "(Y-1)年/12月".
        if (showMonth == 0) {
            showMonth = 11
            showYear -= 1
            val week = TimeUtil.getWeek("$showYear-${showMonth + 1}-01")
            for (i in 0 until week) {
                data.add("")
            }
            val monthLastDay = TimeUtil.getMonthLastDay(showYear, showMonth)
            for (i in 0 until monthLastDay) {
                data.add((i + 1).toString())
            }
            tvDay.text = "${showYear}年/${showMonth + 1}月"
            if (adapter == null) {
                adapter =
                    RsDayAdapter(context, data, showYear,showMonth+1, call)
            } else {
                adapter!!.reData(data, showYear,showMonth+1)
            }
        } else {
            // Other months only step the month index, for example from 5 to 4, and the title then
            // shows "5月".
            showMonth -= 1
            val week = TimeUtil.getWeek("$showYear-${showMonth + 1}-01")
            for (i in 0 until week) {
                data.add("")
            }
            val monthLastDay = TimeUtil.getMonthLastDay(showYear, showMonth)
            for (i in 0 until monthLastDay) {
                data.add((i + 1).toString())
            }
            tvDay.text = "${showYear}年/${showMonth + 1}月"
            if (adapter == null) {
                adapter =
                    RsDayAdapter(context, data, showYear,showMonth+1, call)
            } else {
                adapter!!.reData(data, showYear,showMonth+1)
            }
        }
    }

    /**
     * @describe 切换到下个月
     */
    private fun showNextMonth(tvDay:TextView,context: Activity,call: RsDayAdapter.SelectDayCallBack) {
        data = mutableListOf()
        // December wraps to January of the next year: showMonth goes from 11 to 0 and showYear
        // rises by 1.
        if (showMonth == 11) {
            showYear += 1
            showMonth = 0
            val week = TimeUtil.getWeek("$showYear-${showMonth + 1}-01")
            for (i in 0 until week) {
                data.add("")
            }
            val monthLastDay = TimeUtil.getMonthLastDay(showYear, showMonth)
            for (i in 0 until monthLastDay) {
                data.add((i + 1).toString())
            }
            tvDay.text = "${showYear}年/${showMonth + 1}月"
            if (adapter == null) {
                adapter =
                    RsDayAdapter(context, data, showYear,showMonth+1, call)
            } else {
                adapter!!.reData(data, showYear,showMonth+1)
            }
        } else {
            // The month index steps forward within the year, for example from 4 to 5, and the
            // title then shows "6月".
            showMonth += 1
            val week = TimeUtil.getWeek("$showYear-${showMonth + 1}-01")
            for (i in 0 until week) {
                data.add("")
            }
            val monthLastDay = TimeUtil.getMonthLastDay(showYear, showMonth)
            for (i in 0 until monthLastDay) {
                data.add((i + 1).toString())
            }
            tvDay.text = "${showYear}年/${showMonth + 1}月"
            if (adapter == null) {
                adapter =
                    RsDayAdapter(context, data, showYear,showMonth+1, call)
            } else {
                adapter!!.reData(data, showYear,showMonth+1)
            }
        }
    }

    /**
     * @describe 设置屏幕背景透明度
     * @param context 父activity
     * @param bgAlpha 透明度 0.0-1.0
     */
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        // Callers pass a value from 0.0 to 1.0. It applies to the activity's window, not to this
        // popup.
        val lp = context.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Writing the attributes back is what makes the window apply the new alpha and dim flag;
        // changing lp alone does not take effect.
        context.window.attributes = lp
    }

}
