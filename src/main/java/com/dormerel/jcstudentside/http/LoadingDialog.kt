/*
 * A loading dialog that shows an animated image and an optional message. onCreate inflates
 * dialog_loading, takes the image's background as a frame animation and starts it on a posted
 * runnable. setLoadMsg only changes the text after onCreate has found the message view.
 */
package com.dormerel.jcstudentside.http

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.dormerel.jcstudentside.R

class LoadingDialog : AlertDialog {
    private var messageView: TextView? = null
    private var mAnimation: AnimationDrawable? = null

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
    }

    constructor(context: Context) : super(context) {}

    private var mImageView: ImageView? = null

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = getLayoutInflater().inflate(R.layout.dialog_loading, null)
        setContentView(view)

        mImageView = view.findViewById(R.id.dialog_imageview)
        messageView = view.findViewById(R.id.tvMsg)
        // The background set in the layout must be an AnimationDrawable, otherwise this cast
        // throws a ClassCastException.
        mAnimation = mImageView!!.getBackground() as AnimationDrawable
        // Start the animation once the view is attached
        mImageView!!.post(object : Runnable {
            override fun run() {
                mAnimation!!.start()
            }
        })


    }

    /**
     * Before the dialog has been created, messageView is null and the call is ignored. An empty
     * msg keeps the text that was there before.
     */
    fun setLoadMsg(msg: String) {
        if (messageView == null) {
            return
        }
        if (!TextUtils.isEmpty(msg)) {
            messageView!!.setText(msg)
        }
    }
}
