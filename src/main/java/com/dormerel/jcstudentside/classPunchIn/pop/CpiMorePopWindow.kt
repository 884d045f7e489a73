/*
 * Builds a popup that renders an HTML string into its detail text and substitutes a fixed
 * placeholder when the string is empty. All setup happens in the constructor, so the window can be
 * shown as soon as it is built.
 */
package com.dormerel.jcstudentside.classPunchIn.pop

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.dormerel.jcstudentside.R
import com.zzhoujay.richtext.RichText

class CpiMorePopWindow(context: Activity, richText: String) : PopupWindow(context) {

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.popupwindow_cpi_more, null)
        val rule = view.findViewById<TextView>(R.id.tv_cpi_rule)
        val detail = view.findViewById<TextView>(R.id.tv_cpi_detail)

        // An empty string would leave the detail view blank, so the fixed placeholder HTML is
        // rendered instead.
        if (richText.isEmpty()) {
            RichText.fromHtml("暂无").into(detail)
        } else {
            RichText.fromHtml(richText).into(detail)
        }

        // The inflated layout becomes the window content, and the window's size follows it because
        // both dimensions wrap content.
        contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = false
        update()
    }
}
