/*
 * Shows a login notice popup whose title, content and phone number come from the Login2Bean's
 * resultData. One button opens the phone dialer with that number, and the other closes the popup.
 * The host activity is dimmed on construction, and the dismiss listener restores full opacity. The
 * popup is not focusable, so it does not take key focus from the activity, and tapping outside it
 * does not dismiss it.
 */
package com.dormerel.jcstudentside.ui.pop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.login.Login2Bean
import com.dormerel.jcstudentside.tool.ToastUtil
import android.widget.PopupWindow

class LoginPopWindow(context: Activity, bean: Login2Bean) : PopupWindow(context) {

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view =
            inflater.inflate(R.layout.pop_window_login, null)
        val tv_title =
            view.findViewById<TextView>(R.id.tv_pop_agreement_title)
        val tv_content =
            view.findViewById<TextView>(R.id.tv_pop1)
        val tv_mobile =
            view.findViewById<TextView>(R.id.tv_pop2)
        val btn_login1 =
            view.findViewById<TextView>(R.id.btn_login1)
        val btn_login2 =
            view.findViewById<TextView>(R.id.btn_login2)
        tv_content.text = bean.resultData.content
        tv_mobile.text = bean.resultData.mobile.toString()
        tv_title.text = bean.resultData.title
        // The dial button leaves the popup open; only the second button or a dismiss() from the
        // caller closes it.
        btn_login1.setOnClickListener {
            callPhone(context, bean.resultData.mobile.toString())
        }
        btn_login2.setOnClickListener {
            dismiss()
        }

        backgroundAlpha(context, 0.5f)
        contentView = view
        //设置弹出窗体的宽高
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is a fixed 420 dp, converted to pixels.
        this.height = ToastUtil.dip2px(context, 420f)

        //关闭时恢复背景透明度
        this.setOnDismissListener {
            backgroundAlpha(context, 1f)
        }

        //不设置背景
        this.setBackgroundDrawable(null)
        //设置弹出窗体可点击，不获取焦点，外部不可触摸
        this.isTouchable = true
        this.isFocusable = false
        this.isOutsideTouchable = false
        update()
    }

    private fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

    /**
     * ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does not place
     * the call itself. For example, a mobile value of 12345 gives the URI tel:12345.
     */
    fun callPhone(context: Activity, phoneNum: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phoneNum")
        intent.data = data
        context.startActivity(intent)
    }
}
