/*
 * Full-screen popup that hosts a SelectClassAdapter list. Choosing a row saves its index, reports
 * the entry to `callBack` and closes the popup. The close icon only dismisses. The adapter and all
 * listeners are built inside the constructor, so only the data list and the callback come from the
 * caller.
 */
package com.dormerel.jcstudentside.homeClass

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.classMember.ClassMemberListBean

/**
 * Full-screen class chooser. Choosing a class reports it through `callBack` and closes the popup.
 */
class SelectClassPopWindow(context: Activity,data: List<ClassMemberListBean.ResultDataBean.DataBean>,callBack:CallBackPop) : PopupWindow(context) {
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.popupwindow_select_class, null)
        val rv = view.findViewById<RecyclerView>(R.id.rv_pop_nmc)
        val closeView = view.findViewById<ImageView>(R.id.iv_sc_close)
        val adapter = SelectClassAdapter(context,data,object : SelectClassAdapter.CallBack(){
            override fun call(bean: ClassMemberListBean.ResultDataBean.DataBean) {
                // `callBack` runs before dismiss, so the popup is still showing when it runs.
                callBack.call(bean)
                this@SelectClassPopWindow.dismiss()
            }

        })
        rv.adapter = adapter

        // Closing this way reports nothing to `callBack`.
        closeView.setOnClickListener {
            this@SelectClassPopWindow.dismiss()
        }

        contentView = view
        width = RelativeLayout.LayoutParams.MATCH_PARENT
        height = RelativeLayout.LayoutParams.MATCH_PARENT
        isFocusable = true
        isTouchable = true
        // The popup fills the screen and outside touch is off, so it closes only through a
        // selection, the close icon or a dismiss() call from elsewhere. Being focusable lets it
        // take key input.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = false
        update()
    }

    /**
     * Receives the chosen entry before the popup dismisses.
     */
    abstract class CallBackPop{
        abstract fun call(bean: ClassMemberListBean.ResultDataBean.DataBean)
    }
}
