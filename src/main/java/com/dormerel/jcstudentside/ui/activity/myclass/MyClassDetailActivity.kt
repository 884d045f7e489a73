/*
 * Shows one class's details and lets the user leave the class or open nickname editing. initView
 * reads the class id from the "uid" extra and wires the buttons. onResume then fetches the class
 * detail each time the screen becomes visible, so returning from NickNameActivity reloads the text
 * and the stored nickname. initData loads the user's avatar once. Leaving the class goes through a
 * confirmation dialog and an encrypted POST, and the screen closes only when the server answers
 * 200.
 */
package com.dormerel.jcstudentside.ui.activity.myclass

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.SimpleBean
import com.dormerel.jcstudentside.model.UserClassDetailBean
import com.dormerel.jcstudentside.model.person.PersonBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import kotlinx.android.synthetic.main.activity_my_class_detail_new.*

import okhttp3.Request

class MyClassDetailActivity : BaseKtActivity() {

    override fun setLayout(): Int {
        return R.layout.activity_my_class_detail_new
    }

    /**
     * Empty until the first detail response arrives; it is then passed to NickNameActivity.
     */
    private var nickname = ""

    /**
     * Sent by the quit request, the detail request and the nickname screen.
     */
    private var classGuid = ""

    override fun initView() {
        iv_my_class_detail.setOnClickListener {
            finish()
        }

        // The !! throws if the "uid" extra is missing, so the screen cannot open without it.
        classGuid = intent.getStringExtra("uid")!!

        iv_my_class_exit.setOnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("提示")
            builder.setMessage("确定要退出班级吗")
            builder.setNegativeButton("取消") { dialog, _ -> dialog.cancel() }
            //设置对话框的按钮
            builder.setPositiveButton("确定") { _, _ ->
                val params = JsonObject()
                params.addProperty("class_guid", classGuid)
                // The body comes from UtilEncryption.encryption, built from the endpoint name and
                // the params. On an error code, resultData is still shown but the screen stays
                // open.
                OkHttpManagerKt.postAsync(this, Constant.mainUrl + Constant.userQuitClass, UtilEncryption.encryption(Constant.userQuitClass, params, this), object : ResultCallback<SimpleBean>() {
                    override fun onError(request: Request, exception: Exception) {
                        ToastUtil.showLongToast(exception.message)
                    }

                    override fun onResponse(response: SimpleBean) {
                        if (response.serverNo == 200) {
                            ToastUtil.showLongToastCenter(response.resultData)
                            finish()
                        } else {
                            ToastUtil.showLongToastCenter(response.resultData)
                        }
                    }

                })
            }
            //生成对话框
            val dialog = builder.create()
            //显示对话框
            dialog.show()
        }

        iv_my_class_nickname.setOnClickListener {
            val intent = Intent(this, NickNameActivity::class.java)
            intent.putExtra("uid", classGuid)

            // Both branches put the same value, so the nickname screen receives an empty string if
            // the detail has not loaded yet.
            if (nickname.isNotEmpty()) {
                intent.putExtra("nickname", nickname)
            } else {
                intent.putExtra("nickname", nickname)
            }

            startActivity(intent)
        }

    }

    /**
     * Runs again after NickNameActivity finishes, so edits made there show up here without extra
     * code.
     */
    override fun onResume() {
        super.onResume()

        val params = JsonObject()
        // initView has already set classGuid, because onResume always follows onCreate.
        params.addProperty("class_guid", classGuid)
        OkHttpManagerKt.postAsync(this, Constant.mainUrl + Constant.userClassDetail, UtilEncryption.encryption(Constant.userClassDetail, params, this), object : ResultCallback<UserClassDetailBean>() {
            // Failures are ignored, and the views keep their previous values.
            override fun onError(request: Request, exception: Exception) {

            }

            @SuppressLint("SetTextI18n")
            override fun onResponse(response: UserClassDetailBean) {

                tv_class_title.text = response.resultData.class_name
                tv_class_name.text = response.resultData.class_user_name
                // "Y" means the class has an end date and shows it. Any other value, including
                // null, shows the long-term label.
                if (response.resultData.expiration_flag == "Y") {
                    tv_cdn_class_time.text = response.resultData.expiration_datetime
                } else {
                    tv_cdn_class_time.text = "长期有效"
                }
                if (response.resultData.user_expiration_flag == "Y") {
                    tv_cdn_my_time.text = response.resultData.user_expiration_datetime
                } else {
                    tv_cdn_my_time.text = "长期有效"
                }
                tv_class_teacher_name.text = response.resultData.teacher_name
                // The catch supplies placeholder text if reading the name throws; otherwise
                // nickname mirrors tv_class_name.
                nickname = try {
                    response.resultData.class_user_name
                } catch (e: Exception) {
                    "输入班级昵称"
                }
                tv_class_code.text = response.resultData.invitation_code.toString()
            }

        })
    }

    override fun initData() {
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.getStuUserInfo, UtilEncryption.encryption1(Constant.getStuUserInfo, "js", this), object : ResultCallback<PersonBean>() {
            override fun onError(request: Request, exception: Exception) {

            }

            override fun onResponse(response: PersonBean) {
                // The avatar field is appended to Constant.mainImageUrl to form the full image
                // URL.
                Glide.with(this@MyClassDetailActivity)
                    .load(Constant.mainImageUrl + response.resultData.avatar).into(civ_cdn)
            }

        })
    }

}
