/*
 * Password login screen: the back icon reopens LoginActivity, and the login button checks the
 * input before sending a request. The request is a JSON body with login_type PASSWORD, encrypted
 * by UtilEncryption.encryption using the relative login path, then posted asynchronously while a
 * loading dialog shows. The response string is parsed twice: first as LoginBean only to read
 * serverNo, then as the bean that fits that code. On 200 the user uid, school guid, token and the
 * typed username are saved to shared preferences before MainActivity opens and this screen
 * finishes.
 */
package com.dormerel.jcstudentside.ui.activity.login

import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.MainActivity
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.model.login.Login1Bean
import com.dormerel.jcstudentside.model.login.LoginBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class LoginPasswordActivity : BaseKtActivity() {
    override fun initView() {
        // Back starts LoginActivity explicitly and then finishes this activity, so this screen
        // does not stay on the back stack.
        findViewById<ImageView>(R.id.iv_lp_back).setOnClickListener{
            this.startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    override fun initData() {
        findViewById<Button>(R.id.btn_login).setOnClickListener{
            var username = findViewById<EditText>(R.id.et_login_username).text.toString()
            var password = findViewById<EditText>(R.id.et_login_password).text.toString()
            // The checks run in order (username, password, consent box), and the first one that
            // fails shows a toast and stops the click with no request sent. Only zero-length text
            // counts as empty, so a value of spaces passes.
            if(username.isEmpty()){
                ToastUtil.showLongToast("账号不能为空")
                return@setOnClickListener
            }
            if(password.isEmpty()){
                ToastUtil.showLongToast("密码不能为空")
                return@setOnClickListener
            }
            if(!findViewById<CheckBox>(R.id.ck_login).isChecked){
                ToastUtil.showLongToast("请先同意下方的隐私政策")
                return@setOnClickListener
            }
            val jsonObject = JsonObject()
            jsonObject.addProperty("login_type","PASSWORD")
            jsonObject.addProperty("username",username)
            jsonObject.addProperty("password",password)
            // The full URL is mainUrl plus loginNewUrl, but only the relative loginNewUrl path
            // goes to the encryption call with the body. The final argument is the loading-dialog
            // text.
            OkHttpManagerKt.postAsync1(this,Constant.mainUrl + Constant.loginNewUrl,UtilEncryption.encryption(Constant.loginNewUrl,jsonObject,this),object : ResultCallback<String>(){
                override fun onError(request: Request, exception: Exception) {
                    Log.d("LoginPasswordTag",exception.message!!)
                    ToastUtil.showShortToast(exception.message)
                }

                override fun onResponse(response: String) {
                    // serverNo picks the branch, and each branch then re-parses the same response
                    // string into its own bean type.
                    when(Gson().fromJson(response, LoginBean::class.java).serverNo){
                        200->{
                            MyApplication.setTagRecord("","登录考事App","ZY-"+ Build.BRAND+"-KS-ZC/DL")
                            val bean = Gson().fromJson(response, Login1Bean::class.java)
                            // The three resultData values are saved before MainActivity is
                            // started, in the order uid, school guid, token.
                            SharedPreferencesUtils.setUid(this@LoginPasswordActivity,bean.resultData.guid)//当前登陆用户uid
                            SharedPreferencesUtils.setCode(this@LoginPasswordActivity,bean.resultData.school_guid)//当前学校uid
                            SharedPreferencesUtils.setToken(this@LoginPasswordActivity,bean.resultData.crested_ibis_token)//当前请求所需的token
                            // The username stored here is what the user typed, not a value
                            // returned by the server.
                            SharedPreferencesUtils.SaveMobile(this@LoginPasswordActivity,username)
                            val intent = Intent(this@LoginPasswordActivity, MainActivity::class.java)
                            startActivity(intent)
                            this@LoginPasswordActivity.finish()
                        }
                        // Both 400 and any other code read resultData from MainBean as the message
                        // text. A 400 shows it as a long, centred toast, and other codes show a
                        // short toast.
                        400->{
                            Log.d("LoginPasswordTag1",response)
                            val bean = Gson().fromJson(response, MainBean::class.java)
                            ToastUtil.showLongToastCenter(bean.resultData)
                        }
                        else->{
                            val bean = Gson().fromJson(response, MainBean::class.java)
                            ToastUtil.showShortToast(bean.resultData)
                        }
                    }
                }

            },"加载中")
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_login_password
    }
}
