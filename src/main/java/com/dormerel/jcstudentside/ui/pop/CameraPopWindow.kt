/*
 * Shows a popup with camera, photo and cancel choices, its height fixed at 129dp. All three items
 * share the caller's click listener, which has to tell them apart by view id and dismiss the popup
 * itself. The activity dims to 0.5 alpha as soon as the object is built, not when it is shown, and
 * returns to 1 from the dismiss listener.
 */
package com.dormerel.jcstudentside.ui.pop

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.tool.ToastUtil

class CameraPopWindow(context: Activity, itemsOnClick: View.OnClickListener) : PopupWindow(context) {

    init {
        initView(context, itemsOnClick)
    }

    private fun initView(context: Activity, itemsOnClick: View.OnClickListener) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.pop_upload, null)


        val cameraButton = view.findViewById<TextView>(R.id.item_pop_camera)
        val photoButton = view.findViewById<TextView>(R.id.item_pop_photo)
        val cancelButton = view.findViewById<TextView>(R.id.item_pop_cancel)
        //设置按钮监听
        cameraButton.setOnClickListener(itemsOnClick)
        photoButton.setOnClickListener(itemsOnClick)
        cancelButton.setOnClickListener(itemsOnClick)
        //设置弹出窗体的View
        contentView = view
        //设置弹出窗体的宽
        width = RelativeLayout.LayoutParams.MATCH_PARENT
        //设置弹出窗体的高
        height = ToastUtil.dip2px(context, 129f)
        // 设置popWindow的背景颜色
        backgroundAlpha(context, 0.5f)
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        this.setOnDismissListener { backgroundAlpha(context, 1f) }
        // Focus is needed for the back key to reach the popup.
        isFocusable = true //设置PopupWindow可获得焦点
        isTouchable = true //设置PopupWindow可触摸
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //必须设置，否则无法通过back键取消
        // Outside taps dismiss it, which fires the listener above and undoes the dimming.
        isOutsideTouchable = true //此属性设置后，点击外部区域可以取消popupwindow

        update()
    }

    /**
     * 设置背景透明度
     */
    private fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        // The attributes are written back to the window because the alpha change only takes effect
        // once they are set again.
        val lp = context.window.attributes
        lp.alpha = bgAlpha
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }


}
