/*
 * Shows a fixed-height popup for creating an error-question folder from a typed name. The
 * constructor builds the whole window once through initView. A non-empty name is sent as
 * "folder_name" in an encrypted POST, and the window closes when any response arrives.
 * backgroundAlpha only dims the host activity's window and is left to the caller.
 */
package com.dormerel.jcstudentside.ui.pop.errorbook

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

/**
 * 创建错题夹
 */
class AddErrorBookWindow(context: Activity) : PopupWindow(context) {

    init {
        initView(context)
    }


    /**
     * Runs once from init, so the click listeners capture this inflated layout's views and each
     * later submit reads the same EditText.
     */
    private fun initView(context: Activity) {
        val contentView =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.popupwindow_add_error_book,
                null
            )

        val etAddErrorBook = contentView.findViewById<EditText>(R.id.et_add_error_book)
        val btnSubmitErrorBook = contentView.findViewById<Button>(R.id.btn_submit_error_book)
        val btnCancelErrorBook = contentView.findViewById<Button>(R.id.btn_cancel_error_book)
        btnSubmitErrorBook.setOnClickListener {
            // An empty field sends nothing and leaves the window open. Whitespace passes the
            // check, since " " has length 1.
            if (etAddErrorBook.text.toString().isNotEmpty()) {
            val paraObject = JsonObject()
            paraObject.addProperty("folder_name", etAddErrorBook.text.toString())
            // The target URL is mainUrl plus the endpoint path. The body comes from
            // UtilEncryption.encryption, which is given that same path and the JSON parameters.
            OkHttpManagerKt.postAsync1(context, Constant.mainUrl + Constant.createErrorQuestionFolder, UtilEncryption.encryption(
                Constant.createErrorQuestionFolder, paraObject, context),
                object : ResultCallback<String>() {
                    override fun onError(request: Request, exception: Exception) {

                    }
                    override fun onResponse(response: String) {
                        Log.d("clxz;clxz", response)
                        // Any response closes the window, whatever its content. The body is only
                        // logged.
                        this@AddErrorBookWindow.dismiss()
                    }
                }, "加载中")
        }}
        btnCancelErrorBook.setOnClickListener {
            this.dismiss()
        }
        contentView.run {
            // The inflated view must become the popup's content before the size and flags below
            // are set and update() is called.
            this@AddErrorBookWindow.contentView = this
        }
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Width fills the parent, and height is 240dp converted to pixels for this device.
        this.height = ToastUtil.dip2px(context, 240f)
        // Focusable lets the EditText take keyboard input. Because outside touches are off, only
        // the two buttons or a successful submit close the window.
        this.isFocusable = true
        this.isTouchable = true
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.isOutsideTouchable = false
        this.update()
    }

    /**
     * 设置透明度
     *
     * @param bgAlpha
     */
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        // Lower alpha (below 1f) makes the activity window more see-through. The attributes must
        // be assigned back for the change to apply, and FLAG_DIM_BEHIND is added but never cleared
        // here.
        val lp = context.window.attributes
        lp.alpha = bgAlpha
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

}
