/*
 * Builds a full-screen membership popup, with all setup run once from init so it can be shown
 * right after construction. The cancel text only closes the popup, while the button starts
 * VipShowActivity from the passed Activity and then closes the popup.
 */
package com.dormerel.jcstudentside.search.pop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.vip.VipShowActivity

class JoinMembershipPopWindow1(context: Activity) : PopupWindow(context) {

    init {
        initView(context)
    }

    private fun initView(context: Activity) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.popupwindow_join_membership1, null)
        val btnPopJm = view.findViewById<Button>(R.id.btn_pop_jm)
        val tvPopJmCancel = view.findViewById<TextView>(R.id.tv_pop_jm_cancel)

        tvPopJmCancel.setOnClickListener {
            dismiss()
        }
        btnPopJm.setOnClickListener {
            context.startActivity(Intent(context, VipShowActivity::class.java))
            // Dismissing after startActivity closes the popup on this path too, not only on
            // cancel.
            dismiss()
        }
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // The popup is focusable and has a transparent background drawable, with outside touches
        // turned off. Taps beside the content therefore do not close it, which leaves the two
        // controls as its own ways out.
        isFocusable = true
        isTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = false
        update()
    }
}
