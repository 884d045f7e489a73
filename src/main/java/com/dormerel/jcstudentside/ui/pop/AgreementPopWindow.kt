/*
 * Builds the agreement popup in its constructor. Two links open AgreementActivity with a title and
 * a URL, and the agree and disagree buttons dismiss the popup and report the choice through
 * PopCallBack. Every dismissal, by any route, runs the listener that sets the host window's alpha
 * back to 1.
 */
package com.dormerel.jcstudentside.ui.pop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.newmy.AgreementActivity
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils

/**
 * The privacy agreement. Agreeing stores it and answers "2"; disagreeing answers "1".
 */
class AgreementPopWindow(context: Activity, call: PopCallBack) : PopupWindow(context) {

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.pop_agreement, null)
        view.findViewById<TextView>(R.id.tv_agreement_user).setOnClickListener {
            // Constant.protocol is appended as the type query value, so both agreement pages
            // depend on it.
            openAgreement(context, "用户协议", "http://www.app.example/service/yhfwxy?type=" + Constant.protocol)
        }
        view.findViewById<TextView>(R.id.tv_agreement_privacy).setOnClickListener {
            openAgreement(context, "隐私政策", "https://www.edu-service.example/service/jcryyszc?type=" + Constant.protocol)
        }
        view.findViewById<TextView>(R.id.tv_agreement_disagree).setOnClickListener {
            dismiss()
            call.onCallBack("1")
        }
        view.findViewById<TextView>(R.id.tv_agreement_agree).setOnClickListener {
            // Saved before dismissing and calling back, so the stored agreement is already in
            // place when the caller handles "2".
            SharedPreferencesUtils.setFirstAgreement(context)
            dismiss()
            call.onCallBack("2")
        }
        setOnDismissListener { backgroundAlpha(context, 1f) }
        this.contentView = view
        this.width = LinearLayout.LayoutParams.MATCH_PARENT
        this.height = LinearLayout.LayoutParams.WRAP_CONTENT
        this.isFocusable = true
        this.isTouchable = true
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.isOutsideTouchable = false
        update()
    }

    private fun openAgreement(context: Activity, title: String, url: String) {
        val intent = Intent(context, AgreementActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        context.startActivity(intent)
    }

    /**
     * 设置背景透明度
     */
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

    interface PopCallBack {
        fun onCallBack(id: String)
    }
}
