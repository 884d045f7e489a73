/*
 * A FrameLayout that inflates the floating media layout into itself and exposes its close icon;
 * getRoot returns the view itself, so callers can use it like a view binding.
 */
package com.dormerel.jcstudentside.service

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.dormerel.jcstudentside.R

class ViewFloatMediaBinding(context: Context) :
    FrameLayout(context) {

    var ivFloatMediaClose: ImageView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_media_float, this, true) //加载布局
        ivFloatMediaClose = findViewById(R.id.iv_float_media_close)
    }

    /**
     * The layout inflated into this view, which is its own root.
     */
    fun getRoot(): View {
        return this
    }
}
