/*
 * Shows an activity's title and HTML content taken from the launching intent, then routes the user
 * when the button is pressed. When is_need_signup equals "1", it forwards the activity extras to
 * CreateTeamActivity and closes itself. Otherwise it posts a joinActive request and, once that
 * succeeds, opens TeamChallengeActivity with the same extras. The title is stored in a field in
 * initView because the click handler in initData forwards it too.
 */
package com.dormerel.jcstudentside.team

import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.zzhoujay.richtext.RichText
import okhttp3.Request

class TeamSignUpActivity:BaseKtActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_team_sign_up
    }
    var title=""
    override fun initView() {
        findViewById<ImageView>(R.id.iv_tsu_back).setOnClickListener {
            finish()
        }
        // The title extra must be present, because the !! throws if the launching intent lacks it.
        title=intent.getStringExtra("title")!!
        findViewById<TextView>(R.id.tv_tsu_title).text=title
    }

    override fun initData() {
        // Extras are copied into locals here because, inside the click handler, a local named
        // intent shadows the activity's own intent.
        val category=intent.getStringExtra("category")
        val active_guid=intent.getStringExtra("active_guid")
        val reward=intent.getStringExtra("reward")
        val content=intent.getStringExtra("content")
        val answer_time=intent.getStringExtra("answer_time")
        val is_need_signup=intent.getStringExtra("is_need_signup")
        RichText.fromHtml(content).into(findViewById<TextView>(R.id.tv_tsu_content))
        findViewById<Button>(R.id.btn_tsu).setOnClickListener{
            // Only the exact string "1" leads to team creation; null or any other value takes the
            // direct-answer path.
            if (is_need_signup=="1"){//跳组队
                val intent=Intent(this,CreateTeamActivity::class.java)
                intent.putExtra("active_guid",active_guid)
                intent.putExtra("reward",reward)
                intent.putExtra("content",content)
                intent.putExtra("answer_time",answer_time)
                intent.putExtra("category",category)
                intent.putExtra("title",title)
                startActivity(intent)
                // Finishing here removes this screen from the back stack, while the direct-answer
                // path leaves it open beneath the challenge screen.
                finish()
            }else{//不组队，直接作答
                val jsonObject=JsonObject()
                jsonObject.addProperty("active_guid",active_guid)
                // The profile fields are sent as empty strings, so only active_guid carries a
                // value.
                jsonObject.addProperty("avatar","")
                jsonObject.addProperty("nick_name","")
                jsonObject.addProperty("username","")
                jsonObject.addProperty("school_code","")
                OkHttpManagerKt.postAsync1(this, Constant.mainUrl+Constant.joinActive,
                    UtilEncryption.encryption(Constant.joinActive,jsonObject,this),object :
                        ResultCallback<String>(){
                        override fun onError(request: Request, exception: Exception) {
                            ToastUtil.showLongToast(exception.message)
                        }

                        override fun onResponse(response: String) {
                            // The qualified this@TeamSignUpActivity is needed because a plain this
                            // here would be the ResultCallback object; the response body itself is
                            // never inspected.
                            val intent= Intent(this@TeamSignUpActivity,TeamChallengeActivity::class.java)
                            intent.putExtra("active_guid",active_guid)
                            intent.putExtra("content",content)
                            intent.putExtra("answer_time",answer_time)
                            intent.putExtra("reward",reward)
                            intent.putExtra("category",category)
                            intent.putExtra("title",title)
                            startActivity(intent)
                        }
                    })
            }
        }
    }

}
