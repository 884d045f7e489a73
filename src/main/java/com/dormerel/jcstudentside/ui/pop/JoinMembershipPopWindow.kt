/*
 * Builds a popup that offers membership: the confirm button opens VipShowActivity and closes the
 * popup, and the cancel text only closes it. The constructor does all the setup, including dimming
 * the host activity's window to half opacity. The dismiss listener restores full opacity, so
 * either button or a dismiss() from the caller undoes the dimming.
 */
package com.dormerel.jcstudentside.ui.pop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.vip.VipShowActivity

class JoinMembershipPopWindow(context: Activity) : PopupWindow(context) {

    init {
        initView(context)
    }

    private fun initView(context: Activity) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view =
            inflater.inflate(R.layout.popupwindow_join_membership, null)
        val btnJmTo = view.findViewById<Button>(R.id.btn_pop_jm)
        val tvCancel = view.findViewById<TextView>(R.id.tv_pop_jm_cancel)
        tvCancel.setOnClickListener {
            dismiss()
        }
        btnJmTo.setOnClickListener {
            //打开会员页面
            context.startActivity(Intent(context, VipShowActivity::class.java))
            dismiss()
        }
        // Dimming happens here in the constructor, not when the popup is shown, so the activity
        // fades as soon as the object is created.
        backgroundAlpha(context, 0.5f)
        setOnDismissListener {
            backgroundAlpha(context, 1f)
        }
        contentView = view
        //设置弹出窗体的宽高
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is a fixed 480 dp, converted to pixels for the current display density.
        this.height = ToastUtil.dip2px(context, 480f)

        //设置弹出窗体可获取焦点、可点击
        this.isFocusable = true
        this.isTouchable = true

        //实例化一个透明的ColorDrawable作为背景
        val dw = ColorDrawable(Color.TRANSPARENT)
        this.setBackgroundDrawable(dw)
        //窗体外部不可触摸
        this.isOutsideTouchable = false
        update()
    }

    /**
     * Assigning window.attributes back is what applies the changed alpha. FLAG_DIM_BEHIND is added
     * on every call, including the restore to 1, and is never cleared here.
     */
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }
}
