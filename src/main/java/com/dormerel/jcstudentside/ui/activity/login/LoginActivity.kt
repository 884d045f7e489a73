/*
 * Runs an SMS-code login screen. Sending a code posts the typed number and area code, keeps the
 * code the server returns and starts a 60-second countdown that a weakly held Handler paints on
 * the send button. The login button checks the agreement box and compares the typed number and
 * code with those kept values before posting an encrypted login request; on success it saves the
 * returned user, school and token values and opens MainActivity. phoneCallNumber, loginCode and
 * time are shared by the send handler, the login handler and the timer, so a code has to be sent
 * before login can pass.
 */
package com.dormerel.jcstudentside.ui.activity.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.MainActivity
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.model.login.CodeBean
import com.dormerel.jcstudentside.model.login.Login1Bean
import com.dormerel.jcstudentside.model.login.Login2Bean
import com.dormerel.jcstudentside.model.login.LoginBean
import com.dormerel.jcstudentside.newmy.AgreementActivity
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.pop.AgreementPopWindow
import com.dormerel.jcstudentside.ui.pop.LoginPopWindow
import kotlinx.android.synthetic.main.activity_login.*
import okhttp3.Request
import java.lang.ref.WeakReference
import android.os.CountDownTimer

class LoginActivity : BaseKtActivity() {
    /**
     * Created in initView and fed by the countdown's ticks, so it must exist before any send-code
     * response arrives.
     */
    lateinit var handlerTime: HandlerTime
    /**
     * Sent as area_code with every code request; onActivityResult replaces it when a country is
     * picked.
     */
    private var areaCode = "86"
    /**
     * Starts at 0, so the first back press always shows the toast instead of finishing.
     */
    private var exitTime: Long = 0
    /**
     * Set when a code is requested, not when it arrives, so the login checks compare against the
     * number the last request went to.
     */
    var phoneCallNumber = "" //电话号
    /**
     * Seconds left in the countdown: onTick lowers it before the Handler shows it, so the label
     * reads 59s, 58s and so on, and onFinish puts it back to 60.
     */
    var time = 60 //判断倒计时时间
    /**
     * Replaced by the code from a successful send or cleared when the number changes; login
     * compares the typed code with this value.
     */
    var loginCode = "yzm"
    private lateinit var pop: AgreementPopWindow  //隐私协议

    /**
     * Holds the activity only through a WeakReference so queued messages do not keep it strongly
     * reachable; each message only copies time into the button label, so its content is ignored.
     */
    class HandlerTime(activity: LoginActivity) : Handler() {
        private val activityWeakReference: WeakReference<LoginActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityWeakReference.get()!!
            activity.btn_login_send_code.text = "${activity.time}s"
        }
    }

    //点击回退两次退出
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // Back never reaches super.onKeyDown; exit() alone decides whether the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun exit() {
        // Example: a press at t sets exitTime to t; a second press at t+1500 gives 1500, which is
        // not over 2000, so the activity finishes, while one at t+2500 just shows the toast again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtil.showShortToast("再按一次退出程序")
            exitTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }

    override fun initData() {

    }

    override fun initView() {
        handlerTime = HandlerTime(this)

        ll_user_protocol.setOnClickListener {
            val intent = Intent(this, AgreementActivity::class.java)
            intent.putExtra("title", "用户协议")
            intent.putExtra("url", "http://www.app.example/service/yhfwxy?type=".plus(Constant.protocol))
            startActivity(intent)
        }

        // The password-login entry stays visible only when Constant.device equals this one value.
        if (Constant.device != "android-pad-hs-student") {
            tv_password_login.visibility = View.GONE
        }

        btn_login.setOnClickListener {
            // Taken only when the typed code equals a fixed literal and also the stored code, the
            // box is ticked and the number is unchanged; unlike the other path it handles a 400
            // reply separately and does not guard the popup parsing.
            if (et_login_code.text.toString() == "8921321" && ck_login.isChecked && phoneCallNumber == et_login_mobile.text.toString() && loginCode == et_login_code.text.toString()) {      //8921321
                val paramAssist = JsonObject()
                paramAssist.addProperty("login_type", "YZM")
                paramAssist.addProperty("mobile", et_login_mobile.text.toString())
                paramAssist.addProperty("phone_category", "android")
                paramAssist.addProperty("tag", "ZY-${Build.BRAND}-JT-ZC/DL")
                OkHttpManagerKt.postAsync1(this, Constant.mainUrl.plus(Constant.loginNewUrl), UtilEncryption.encryption(Constant.loginNewUrl, paramAssist, this), object : ResultCallback<String>() {
                    override fun onError(request: Request, exception: Exception) {
                        ToastUtil.showShortToast(exception.message)
                    }

                    override fun onResponse(response: String) {
                        val loginBean = Gson().fromJson(response, LoginBean::class.java)
                        // The reply is parsed once as LoginBean just to read serverNo, then parsed
                        // again into the bean that fits the branch.
                        when (loginBean.serverNo) {
                            200 -> {
                                // MyApplication.onInit runs here only when the stored
                                // first-agreement flag is false.
                                if (!SharedPreferencesUtils.getFirstAgreement(this@LoginActivity)) {
                                    MyApplication.onInit()
                                }
                                MyApplication.setTagRecord("", "登录今题学生端", "ZY-${Build.BRAND}-KS-ZC/DL")
                                val bean = Gson().fromJson(response, Login1Bean::class.java)
                                SharedPreferencesUtils.setUid(this@LoginActivity, bean.resultData.guid)
                                SharedPreferencesUtils.setCode(this@LoginActivity, bean.resultData.school_guid)
                                SharedPreferencesUtils.setToken(this@LoginActivity, bean.resultData.crested_ibis_token)
                                SharedPreferencesUtils.SaveMobile(this@LoginActivity, phoneCallNumber)
                                // finish() after starting MainActivity keeps the login screen out
                                // of the back stack.
                                startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                                finish()
                            }
                            400 -> {
                                Log.d("LoginActivityTag2", response)
                                val bean = Gson().fromJson(response, MainBean::class.java)
                                ToastUtil.showLongToastCenter(bean.resultData)
                            }
                            else -> {
                                val bean = Gson().fromJson(response, Login2Bean::class.java)
                                // it is the login button from the click listener, used as the
                                // popup's anchor view.
                                LoginPopWindow(this@LoginActivity, bean).showAtLocation(it, Gravity.CENTER, 0, 0)
                                ToastUtil.showShortToast(bean.resultData.content)
                            }
                        }
                    }
                }, "加载中")


            } else {
                // Checks run in a fixed order, agreement first, then empty fields, then the match
                // with the sent number and received code, and only the first failing one is
                // toasted.
                if (ck_login.isChecked) {
                    if (et_login_mobile.text.toString().isNotEmpty() && et_login_code.text.toString().isNotEmpty()) {
                        // Fails if the number was edited after the code was sent or the typed code
                        // differs from the one the server returned.
                        if (phoneCallNumber == et_login_mobile.text.toString() && loginCode == et_login_code.text.toString()) {
                            val paramAssist = JsonObject()
                            paramAssist.addProperty("login_type", "YZM")
                            paramAssist.addProperty("mobile", phoneCallNumber)
                            paramAssist.addProperty("phone_category", "android")
                            paramAssist.addProperty("tag", "ZY-${Build.BRAND}-JT-ZC/DL")
                            OkHttpManagerKt.postAsync1(this@LoginActivity, Constant.mainUrl.plus(Constant.loginNewUrl), UtilEncryption.encryption(Constant.loginNewUrl, paramAssist, this@LoginActivity), object : ResultCallback<String>() {
                                override fun onError(request: Request, exception: Exception) {

                                }

                                override fun onResponse(response: String) {
                                    Log.d("LoginActivityTag3", response)
                                    val loginBean = Gson().fromJson(response, LoginBean::class.java)
                                    when (loginBean.serverNo) {
                                        200 -> {
                                            if (!SharedPreferencesUtils.getFirstAgreement(this@LoginActivity)) {
                                                MyApplication.onInit()
                                            }
                                            MyApplication.setTagRecord("", "登录今题学生端", "ZY-${Build.BRAND}-KS-ZC/DL")
                                            val bean = Gson().fromJson(response, Login1Bean::class.java)
                                            SharedPreferencesUtils.setUid(this@LoginActivity, bean.resultData.guid)
                                            SharedPreferencesUtils.setCode(this@LoginActivity, bean.resultData.school_guid)
                                            SharedPreferencesUtils.setToken(this@LoginActivity, bean.resultData.crested_ibis_token)
                                            SharedPreferencesUtils.SaveMobile(this@LoginActivity, phoneCallNumber)
                                            startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                                            finish()
                                        }
                                        else -> {
                                            // If the reply does not parse into Login2Bean or lacks
                                            // resultData, the catch shows a generic login-failed
                                            // toast instead of the popup.
                                            try {
                                                val bean = Gson().fromJson(response, Login2Bean::class.java)
                                                LoginPopWindow(this@LoginActivity, bean).showAtLocation(it, Gravity.CENTER, 0, 0)
                                                ToastUtil.showShortToast(bean.resultData.content)
                                            } catch (e: Exception) {
                                                ToastUtil.showShortToast("登录失败")
                                            }
                                        }
                                    }
                                }
                            }, "加载中")

                        } else {
                            ToastUtil.showShortToast("验证码错误")
                        }

                    } else {
                        ToastUtil.showShortToast("手机号或验证码不能为空")
                    }


                } else {
                    ToastUtil.showShortToast("请先勾选同意下方的隐私政策")
                }
            }

        }
        tv_select_country.setOnClickListener {
            val intent = Intent(this, CountryActivity::class.java)
            // Request code 12 is the one onActivityResult matches to read the picked country.
            startActivityForResult(intent, 12)
        }

        btn_login_send_code.setOnClickListener {
            if (et_login_mobile.text.toString().isNotEmpty()) {
                // No code sent for another number, nor the unsent default, passes for this one if
                // this send fails.
                if (phoneCallNumber != et_login_mobile.text.toString()) loginCode = ""
                phoneCallNumber = et_login_mobile.text.toString()

                val paramAssist = JsonObject()
                paramAssist.addProperty("mobile", phoneCallNumber)
                paramAssist.addProperty("area_code", areaCode)
                val params = HashMap<String, String>()
                params["param"] = paramAssist.toString()
                // The same JSON object is passed to UtilEncryption.encryption together with the
                // endpoint path, and that result is what gets posted.
                OkHttpManagerKt.postAsync(this, Constant.mainUrl.plus(Constant.crestedIbisLoginCode), UtilEncryption.encryption(Constant.crestedIbisLoginCode, paramAssist, this), object : ResultCallback<CodeBean>() {
                    override fun onError(request: Request, exception: Exception) {
                        ToastUtil.showLongToast(exception.message)
                    }

                    override fun onResponse(response: CodeBean) {
                        // The countdown starts only after a successful reply; each tick keeps the
                        // button unclickable, and onFinish relabels it and makes it clickable
                        // again.
                        object : CountDownTimer(60000, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                time--
                                btn_login_send_code.isClickable = false
                                handlerTime.sendEmptyMessage(0)
                            }

                            override fun onFinish() {
                                time = 60
                                btn_login_send_code.text = "重新发送"
                                btn_login_send_code.isClickable = true
                            }
                        }.start()
                        // The returned code is kept on the device, and both login paths compare
                        // against it before contacting the server.
                        loginCode = response.resultData.toString()
                    }
                }, "加载中")
            } else {
                ToastUtil.showShortToast("请输入手机号")
            }
        }
        ll_agreement.setOnClickListener {
            // pop is a lateinit assigned at the end of initView; this listener reads it only when
            // clicked, after that assignment has run.
            pop.backgroundAlpha(this, 0.5f)
            pop.showAtLocation(it, Gravity.CENTER, 0, 0)
        }

        // Switches to password login and finishes this screen, so back does not return here.
        tv_password_login.setOnClickListener {
            startActivity(Intent(this, LoginPasswordActivity::class.java))
            finish()
        }

        pop = AgreementPopWindow(this, object : AgreementPopWindow.PopCallBack {
            override fun onCallBack(s: String) {
                // A callback value of "1" closes the login screen; any other value only dismisses
                // the popup.
                when (s) {
                    "1" -> {
                        finish()
                    }
                    else -> {
                        pop.dismiss()
                    }
                }
            }
        })
    }


    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)   //国家区号
        when (requestCode) {
            12 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK the picker is expected to return both countryName and
                    // countryNumber extras; the !! operators throw if they are missing.
                    val extras = data!!.extras
                    val countryName = extras!!.getString("countryName")
                    val countryNumber = extras.getString("countryNumber")
                    tv_select_country.text = "$countryNumber  $countryName"
                    // Drops the first character, so a countryNumber like "+86" becomes "86" for
                    // later code requests.
                    areaCode = countryNumber!!.substring(1, countryNumber.length)
                }
            }
        }
    }

    /**
     * Layout resource the base class inflates for this screen.
     */
    override fun setLayout(): Int {
        return R.layout.activity_login
    }
}
