/*
 * Builds a full-screen share popup whose three option rows all forward taps to the caller's
 * listener, and dims the host activity while it is up. The init block inflates the layout, wires
 * the rows and the close button, then sets size, focus and outside-touch behaviour. Dimming to
 * half alpha happens as soon as the popup is constructed, and full alpha comes back through the
 * dismiss listener or the close button.
 */
package com.dormerel.jcstudentside.course.pop

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.dormerel.jcstudentside.R

class ClassSharePopWindow
(context: Activity, itemsOnClick: View.OnClickListener) : PopupWindow(context) {
    // Changes the alpha of the whole host window, so 0.5 makes the activity half transparent and 1
    // restores it. The attributes must be assigned back for the change to take effect.
    // FLAG_DIM_BEHIND is added on every call and is never cleared here.
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

    init {
        //设置view
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mMenuView = inflater.inflate(R.layout.popupwindow_share_class,null)
        val weixin = mMenuView.findViewById<LinearLayout>(R.id.weixin)
        val phone = mMenuView.findViewById<LinearLayout>(R.id.phone)
        val qq = mMenuView.findViewById<LinearLayout>(R.id.qq)
        // Dismissing also fires the dismiss listener, so alpha is set to 1 twice, which is
        // harmless.
        mMenuView.findViewById<Button>(R.id.btn_share).setOnClickListener {
            dismiss()
            backgroundAlpha(context, 1f)
        }
        // One listener serves all three rows, so the caller must tell them apart by view id.
        weixin.setOnClickListener(itemsOnClick)
        phone.setOnClickListener(itemsOnClick)
        qq.setOnClickListener(itemsOnClick)
        //设置PopupWindow的View
        contentView =mMenuView
        //设置宽高
        width= LinearLayout.LayoutParams.MATCH_PARENT
        height= LinearLayout.LayoutParams.MATCH_PARENT
        //设置背景半透明
        backgroundAlpha(context,0.5f)
        this.setOnDismissListener {
            backgroundAlpha(context,1f)
        }
        this.isFocusable = true
        this.isTouchable = true
        // Giving the popup a non-null transparent background lets the outside-touch setting below
        // dismiss it.
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //设置透明背景
        this.isOutsideTouchable = true
        this.update()
    }
}
