/*
 * Builds a full-width popup that lists books in a RecyclerView and closes itself as soon as the
 * user picks one. Construction posts a request for all micro-lecture books, and the
 * MicroBookAdapter is attached only in the success callback. The popup's size, focus and
 * background are set synchronously in init, so it can be shown before the list arrives.
 * backgroundAlpha is public and is never called inside this class, so any dimming of the activity
 * is left to the caller.
 */
package com.dormerel.jcstudentside.ui.pop.micro

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.micro.MicroBookAdapter
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.micro.BookMainListBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

/**
 * 微课抽屉弹窗
 */

class MicroPopWindow(context: Activity) : PopupWindow(context) {
    init {
        initView(context)
    }

    private fun initView(context: Activity) {
        val inflater: LayoutInflater =
            context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.popupwindow_micro, null)
        val rv_micro_book = view.findViewById<RecyclerView>(R.id.rv_micro_book)
        // The request runs once per constructed window. Because onError is empty, a failed request
        // leaves the RecyclerView with no adapter and the popup stays blank.
        OkHttpManagerKt.postAsync(
            context,
            Constant.mainUrl + Constant.microlectureAllBook,
            UtilEncryption.encryption1(Constant.microlectureAllBook, "js", context),
            object : ResultCallback<BookMainListBean>() {
                override fun onResponse(response: BookMainListBean) {
                    rv_micro_book.adapter = MicroBookAdapter(context, response.resultData.bookList,
                        object : MicroBookAdapter.MicroBookAdapterCallBack() {
                            // The selected id is ignored here, so choosing a book only dismisses
                            // the popup.
                            override fun callBack(id: String?) {
                                dismiss()
                            }
                        })
                }

                override fun onError(request: Request, exception: Exception) {

                }
            }, "加载中"
        )
        contentView = view
        width = WindowManager.LayoutParams.MATCH_PARENT
        // Fixed height of 600 dp, converted to pixels for this device's density.
        height = ToastUtil.dip2px(context, 600f)
        isFocusable = true
        isTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //设置弹窗背景
        isOutsideTouchable = false
        update()
    }

    //背景透明度变化
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        //创建 布局管理的参数变量
        val lp: WindowManager.LayoutParams = context.getWindow().getAttributes()
        // The alpha applies to the whole activity window: 0.5f makes it half transparent and 1f
        // restores it.
        lp.alpha = bgAlpha
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.getWindow().setAttributes(lp)
    }
}
