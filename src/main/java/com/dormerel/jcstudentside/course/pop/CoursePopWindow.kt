/*
 * Builds a full-width purchase popup from popupwindow_course with three actions. The protocol text
 * opens AgreementActivity with a fixed title and the given url. Cancel only dismisses. Pay
 * dismisses and then reports through the PopCallBack.
 */
package com.dormerel.jcstudentside.course.pop

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.newmy.AgreementActivity

/**
 * The purchase notice shown before paying for a course: the agreement at [protocolUrl] can be read,
 * and "agree and pay" answers "2".
 */
class CoursePopWindow(context: Activity, call: PopCallBack, protocolUrl: String) : PopupWindow(context) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_course, null)
        view.findViewById<TextView>(R.id.tv_course_protocol).setOnClickListener {
            context.startActivity(Intent(context, AgreementActivity::class.java)
                .putExtra("title", "课程购买协议").putExtra("url", protocolUrl))
        }
        view.findViewById<Button>(R.id.btn_course_cancel).setOnClickListener { dismiss() }
        view.findViewById<Button>(R.id.btn_course_pay).setOnClickListener {
            dismiss()
            // The popup is already closed when the callback runs, so the caller can open its next
            // screen without the popup on top.
            call.onCallBack("2")
        }
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable and outside-touchable together with a background drawable let a tap outside or
        // the back key dismiss the popup; the transparent drawable supplies that background
        // without painting anything.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    abstract class PopCallBack {
        abstract fun onCallBack(id: String)
    }
}
