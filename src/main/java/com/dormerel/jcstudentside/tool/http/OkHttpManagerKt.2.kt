package com.dormerel.jcstudentside.tool.http

import android.content.Context

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.ui.view.dialog.LoadingDialog

/**
 * Cannot be cancelled by the user; the message is set only after show().
 */
fun Context.createLoadingDialog(msg: String? = null): LoadingDialog {
    val dialog = LoadingDialog(this, R.style.loadingdialog)
    dialog.setCancelable(false)
    dialog.show()
    if (msg != null) {
        dialog.setLoadMsg(msg)
    }
    return dialog
}

//关闭对话框函数
fun LoadingDialog?.stopLoadingDialog() {
    // Does nothing when the dialog is null or already hidden.
    if (this != null && this.isShowing) {
        this.dismiss()
    }
}
