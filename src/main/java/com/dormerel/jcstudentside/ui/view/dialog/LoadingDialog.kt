/*
 * A loading dialog showing a frame-animated image with an optional message under it. onCreate
 * inflates the layout, keeps the image and text views, and starts the image's background
 * animation. setLoadMsg only has an effect once onCreate has run, which happens the first time the
 * dialog is shown.
 */
package com.dormerel.jcstudentside.ui.view.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.dormerel.jcstudentside.R

class LoadingDialog : AlertDialog {

    private lateinit var mImageView:ImageView
    private var mMessage: TextView? = null
    private lateinit var mAnimation: AnimationDrawable
    constructor(context: Context,theme :Int) :super(context,theme)
    constructor(context: Context) :super(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = layoutInflater.inflate(R.layout.dialog_loading, null)
        setContentView(inflate)
        mImageView = inflate.findViewById<ImageView>(R.id.dialog_imageview)
        mMessage = inflate.findViewById<TextView>(R.id.tvMsg)
        // Throws ClassCastException unless the image view's background in dialog_loading is an
        // AnimationDrawable.
        mAnimation = mImageView.background as AnimationDrawable
        // Starting is posted to the view's queue so it runs after the view is attached to a
        // window.
        mImageView.post(Runnable {
            mAnimation.start()
        })
    }

    /**
     * 加载消息
     */
    fun setLoadMsg(msg: String) {
        // mMessage stays null until onCreate runs, so calls made before the dialog is first shown
        // are dropped.
        if (mMessage == null) {
            return
        }
        // Null or empty text keeps whatever message is already shown.
        if (!TextUtils.isEmpty(msg)) {
            mMessage!!.text = msg
        }
    }

}
