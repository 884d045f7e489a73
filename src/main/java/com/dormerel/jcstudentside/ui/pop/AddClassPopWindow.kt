/*
 * Shows a full-screen popup where a student enters a name and an invitation code to ask to join a
 * class. The phone field is pre-filled from the stored mobile number when that value has at most
 * 11 characters. Submit checks the name first and then the code, toasting a prompt for the first
 * empty one. With both present it posts an encrypted body holding invitation_code and
 * class_user_name, without a dialog. On a response it toasts the server's text, records a tag
 * event and dismisses; on failure it only toasts the exception message and the popup stays open.
 */
package com.dormerel.jcstudentside.ui.pop

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class AddClassPopWindow(context: Activity) : PopupWindow(context) {

    init {
        initView(context)
    }

    private fun initView(context: Activity) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.popupwindow_add_class, null)

        val name = view.findViewById<EditText>(R.id.et_add_name)
        val code = view.findViewById<EditText>(R.id.et_add_code)
        val phoneNumber = view.findViewById<EditText>(R.id.tv_add_phone_number)
        val btnSubmit = view.findViewById<Button>(R.id.btn_submit)
        val back = view.findViewById<ImageView>(R.id.iv_add_class_back)
        back.setOnClickListener { dismiss() }
        // A longer stored value is left out, so the field stays empty.
        if (SharedPreferencesUtils.getMobile(context).length <= 11) {
            phoneNumber.setText(SharedPreferencesUtils.getMobile(context))
        }
        btnSubmit.setOnClickListener {
            // Only emptiness is checked, so text made only of spaces passes and is sent as is.
            if (name.text.toString().isNotEmpty()) {
                if (code.text.toString().isNotEmpty()) {
                    val json = JsonObject()
                    json.addProperty("invitation_code", code.text.toString())
                    json.addProperty("class_user_name", name.text.toString())
                    OkHttpManagerKt.postAsyncNoDialog(
                        context,
                        Constant.mainUrl + Constant.applyJoinClass,
                        UtilEncryption.encryption(
                            Constant.applyJoinClass,
                            json,
                            context
                        ), object : ResultCallback<MainBean>() {
                            override fun onError(request: Request, exception: Exception) {
                                ToastUtil.showLongToast(exception.message)
                            }

                            // resultData is used as a plain message string, logged and then
                            // toasted.
                            override fun onResponse(response: MainBean) {
                                Log.d("cxkzckxzc", response.resultData)
                                ToastUtil.showLongToast(response.resultData)
                                // The last tag part includes the device brand, so its value
                                // differs by manufacturer.
                                MyApplication.setTagRecord(
                                    "",
                                    "加入班级",
                                    "ZY-" + Build.BRAND + "-KS-BJ-JRBG"
                                )
                                dismiss()
                            }

                        })
                } else {
                    ToastUtil.showShortToast("请输入邀请码")
                }
            } else {
                ToastUtil.showShortToast("请输入姓名")
            }
        }


        //设置popupwindow的大小和位置
        contentView = view
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT
        // Focus lets the EditTexts take keyboard input; together with the transparent background
        // it also lets the back key close the popup.
        isFocusable = true

        isTouchable = true //此属性表示是否可以触摸，为false则不响应onTouchEvent

        //以下2个属性，共同决定点击back键后，popupwindow是否会消失
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //必须设置，否则无法通过back键取消

        // Touches outside do not dismiss it; the back icon, the back key and a successful submit
        // do.
        isOutsideTouchable = false

        update()
    }

    /**
     * 设置背景透明度
     */
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        // Changes the activity window's alpha and adds FLAG_DIM_BEHIND. This popup registers no
        // dismiss listener, so a caller that passes a value below 1f must later pass 1f to undo
        // the dimming.
        val lp = context.window.attributes
        lp.alpha = bgAlpha
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

}
