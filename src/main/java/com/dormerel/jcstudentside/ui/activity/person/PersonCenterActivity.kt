/*
 * Shows the signed-in student's profile and lets them edit it. initView connects each row to the
 * screen that edits it and attaches a TakePhotoFragment for choosing an avatar. Every onResume
 * calls refresh, which fetches the profile with an encrypted POST and fills in the avatar and the
 * text fields. A new avatar arrives in callBack as a local path and is uploaded to UpYun. The name
 * that comes back is displayed and then posted to updateUserBaseData, after which the screen
 * closes.
 */
package com.dormerel.jcstudentside.ui.activity.person

import android.app.AlertDialog
import android.content.Intent
import android.view.View

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.logout.LogoutActivity
import com.dormerel.jcstudentside.model.main.CloseMainBean
import com.dormerel.jcstudentside.model.person.PersonBean
import com.dormerel.jcstudentside.newmy.AboutActivity
import com.dormerel.jcstudentside.takePhoto.TakePhotoFragment
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UpYunUntil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.activity.login.LoginActivity
import com.dormerel.jcstudentside.ui.activity.school.SchoolActivity

import java.io.File

import kotlinx.android.synthetic.main.activity_person_center.*

import okhttp3.Request

import org.greenrobot.eventbus.EventBus

class PersonCenterActivity : BaseKtActivity(), TakePhotoFragment.TpCallBack {

    /**
     * Avatar name relative to Constant.mainImageUrl; refresh sets it from the server, and callBack
     * sets it from the upload result, so it holds whichever of the two ran last.
     */
    private var takePhotoName = ""

    /**
     * 拍照
     */
    private lateinit var mFragment: TakePhotoFragment
    /**
     * Replaces the contents of main_act_container with a new TakePhotoFragment and keeps it in
     * mFragment, which the head-row handler reads.
     */
    fun initMainFragment() {
        val fm = supportFragmentManager
        val mFragmentTransaction = fm.beginTransaction()
        mFragment = TakePhotoFragment.newInstance()
        mFragmentTransaction.replace(R.id.main_act_container, mFragment, "拍照")
        mFragmentTransaction.commit()
    }

    override fun setLayout(): Int {
        return R.layout.activity_person_center
    }

    override fun initView() {

        iv_person_back.setOnClickListener { finish() }
        // The signature row appears only when Constant.device equals this exact string; any other
        // value removes the row from the layout.
        if (Constant.device == "android-phone-un-student") {
            rl_person_autograph.visibility = View.VISIBLE
        }else{
            rl_person_autograph.visibility = View.GONE
        }
        // Runs before the head listener is set, so the lateinit mFragment is initialized before
        // any tap can reach it.
        initMainFragment()
        rl_person_password.setOnClickListener {
            startActivity(Intent(this, LogoutActivity::class.java))
        }
        rl_person_nickname.setOnClickListener {
            val intent = Intent(this, PersonNickNameActivity::class.java)
            intent.putExtra("nickname", tv_peron_nickname.text.toString())
            startActivity(intent)
        }
        rl_person_password.setOnClickListener {
            startActivity(Intent(this, MyGradeActivity::class.java))
        }
        rl_person_class.setOnClickListener {
            startActivity(Intent(this, MyClassesActivity::class.java))
        }
        rl_person_change_password.setOnClickListener {
            startActivity(Intent(this, SchoolActivity::class.java))
        }
        btn_my_exit.setOnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("提示")
            builder.setMessage("确定要退出登录吗")
            builder.setNegativeButton("取消"
            ) { dialog, _ -> dialog.cancel() }
            builder.setPositiveButton("确定"
            ) { _, _ ->
                SharedPreferencesUtils.setUid(this, "0")
                EventBus.getDefault().post(CloseMainBean(1F))
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }
            val dialog = builder.create()
            dialog.show()
        }
        rl_person_head.setOnClickListener {
            // The flag and size are applied again on every tap before initEvents runs; the chosen
            // image path comes back through this activity's TpCallBack method, callBack.
            mFragment.changeFlag("1")
            mFragment.setSize(500, 500, 1F, 1F)
            mFragment.initEvents()
        }
        rl_person_password_change.setOnClickListener{
            startActivity(Intent(this, PassWordActivity::class.java))
        }
        rl_person_autograph.setOnClickListener {
            val intent = Intent(this, PersonSignActivity::class.java)
            intent.putExtra("sign", tv_peron_autograph.text.toString())
            startActivity(intent)
        }
        rl_person_logout.setOnClickListener{
            startActivity(Intent(this, LogoutActivity::class.java))
        }
        rl_person_xy.setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java))
        }
        tv_version.text = "版本号：2.4.2"
    }

    override fun initData() {
        // The phone number comes from local preferences rather than from the profile request, so
        // it is filled in once and not on each resume.
        rl_person_phone1.text = SharedPreferencesUtils.getMobile(this)
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than in initData means a nickname or signature saved in the edit
        // screens shows up as soon as the user comes back.
        refresh()
    }

    private fun refresh() {
        // The request body is built by encryption1 from the endpoint name, "js" and this context.
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.getStuUserInfo,UtilEncryption.encryption1(Constant.getStuUserInfo,"js",this),
                object :
                        ResultCallback<PersonBean>() {
                    override fun onResponse(response: PersonBean) {
                        takePhotoName = response.resultData.avatar
                        // Each image URL is mainImageUrl followed by the avatar value; for
                        // example, an avatar of "a/b.jpg" loads mainImageUrl + "a/b.jpg".
                        Glide.with(this@PersonCenterActivity)
                                .load(Constant.mainImageUrl + response.resultData.avatar)
                                .into(civ_person)
                        tv_peron_nickname.text = response.resultData.nickname
                        tv_peron_autograph.text = response.resultData.signature
                        rl_person_school1.text = response.resultData.school_name
                        rl_person_grade1.text = response.resultData.grade_name
                        rl_person_class1.text = response.resultData.class_name
                    }

                    // On error nothing is updated, so the fields keep the values from the previous
                    // successful fetch.
                    override fun onError(request: Request, exception: Exception) {
                    }
                })
    }

    /**
     * Uploads the captured file first; the profile update is sent only from inside the upload's
     * success callback, so it always carries the name the upload returned.
     */
    override fun callBack(imagePath: String, flag: String) {
        val file = File(imagePath)
        UpYunUntil.parallelUpload(
                file,
                object : UpYunUntil.ResultCallbackUp() {
                    override fun onResponse(response: String) {
                        try {
                            // The upload response string itself is used as the avatar name, both
                            // for display and for the server update.
                            takePhotoName = response
                            Glide.with(this@PersonCenterActivity)
                                    .load(Constant.mainImageUrl + takePhotoName)
                                    .into(civ_person)
                            val json = JsonObject()
                            json.addProperty("avatar", takePhotoName)
                            // The JSON carries only the avatar field, so this request does not
                            // resend the nickname or signature.
                            OkHttpManagerKt.postAsync1NoDialog(
                                    this@PersonCenterActivity,
                                    Constant.mainUrl + Constant.updateUserBaseData,
                                    UtilEncryption.encryption(Constant.updateUserBaseData, json, this@PersonCenterActivity),
                                    object : ResultCallback<String>() {
                                        override fun onResponse(response: String) {
                                            // A successful update closes the profile screen
                                            // instead of refreshing it.
                                            finish()
                                        }

                                        override fun onError(request: Request, exception: Exception) {
                                        }
                                    })
                        } catch (e: Exception) {
                        }

                    }

                    override fun onError(request: String) {
                        // A failed upload shows its message as a toast, and neither the displayed
                        // avatar nor the server record changes.
                        ToastUtil.showShortToast(request)
                    }
                }
        )
    }
}
