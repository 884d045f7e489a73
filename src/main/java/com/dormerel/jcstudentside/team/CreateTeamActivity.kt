/*
 * Lets the user enter a nickname, pick a school and upload an avatar, then posts them to the
 * joinActive endpoint and, on success, opens a challenge or photo screen. The school comes back
 * from SearchSchoolActivity through onActivityResult. The avatar comes in as an image path through
 * callBack, the TpCallBack method this activity implements next to the TakePhotoFragment it hosts;
 * that path is uploaded and turned into avatarUrl. The create button's handler checks the fields
 * these two paths fill in, so schoolCode and avatarUrl are state shared between those callbacks
 * and the click handler.
 */
package com.dormerel.jcstudentside.team

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.baijiayun.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.takePhoto.TakePhotoFragment
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UpYunUntil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import java.io.File

import okhttp3.Request

class CreateTeamActivity : BaseKtActivity(), TakePhotoFragment.TpCallBack {
    /**
     * Holds the upload result from callBack; while empty, creation is blocked.
     */
    private var avatarUrl: String = ""
    /**
     * Assigned in initMainFragment, so any use before initView has run, such as the iv_ct click
     * set up in initData, throws because the property is lateinit.
     */
    private lateinit var mFragment: TakePhotoFragment
    /**
     * Set only from the school search result; sent as school_code and required before posting.
     */
    private var schoolCode: String = ""
    /**
     * Read from the launching intent and forwarded unchanged to whichever screen opens after
     * joining.
     */
    @JvmField
    var title: String = ""

    override fun setLayout(): Int {
        return R.layout.activity_create_team
    }

    fun initMainFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        mFragment = TakePhotoFragment.newInstance()
        // replace rather than add, so the ll_ct_main container holds just this one photo fragment
        // under this tag.
        fragmentTransaction.replace(R.id.ll_ct_main, mFragment, "拍照")
        fragmentTransaction.commit()
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_ct_back).setOnClickListener { finish() }
        val tvPhone = findViewById<TextView>(R.id.tv_ct_phone)
        tvPhone.text = "手机号：" + SharedPreferencesUtils.getMobile(this)
        initMainFragment()
        // Apart from active_guid, which goes into the request, and category, which picks the next
        // screen, these extras are only forwarded after a successful join.
        val activeGuid = intent.getStringExtra("active_guid")
        val reward = intent.getStringExtra("reward")
        val content = intent.getStringExtra("content")
        val answer_time = intent.getStringExtra("answer_time")
        val category = intent.getStringExtra("category")
        // The launching intent must carry a title extra; without it the !! throws and the screen
        // fails to open.
        title = intent.getStringExtra("title")!!
        val btnCt = findViewById<Button>(R.id.btn_ct_create)
        btnCt.setOnClickListener {
            val etCtName = findViewById<EditText>(R.id.et_ct_name)
            val name = etCtName.text.toString()
            // Checks run in the order name, school, avatar, and the first missing one stops the
            // click with its own toast.
            if (name.isEmpty()) {
                ToastUtil.showLongToast("请填写昵称");
                return@setOnClickListener
            }
            if (schoolCode.isEmpty()) {
                ToastUtil.showLongToast("请选择学校");
                return@setOnClickListener
            }
            // avatarUrl stays empty until an avatar upload succeeds in callBack, so a photo
            // that was taken but not uploaded is still rejected here.
            if (avatarUrl.isEmpty()) {
                ToastUtil.showLongToast("请上传头像");
                return@setOnClickListener
            }
            val params = JsonObject()
            params.addProperty("active_guid", activeGuid)
            params.addProperty("avatar", avatarUrl)
            params.addProperty("nick_name", name)
            params.addProperty("username", "")
            params.addProperty("school_code", schoolCode)
            // The URL joins Constant.mainUrl with the endpoint path, and the body is built by
            // UtilEncryption.encryption from that same path and the params.
            OkHttpManagerKt.postAsync(
                this,
                Constant.mainUrl + Constant.joinActive,
                UtilEncryption.encryption(Constant.joinActive, params, this),
                object : ResultCallback<MainBean>() {
                    override fun onResponse(response: MainBean) {
                        // Only serverNo 200 moves on to the next screen.
                        if (response.serverNo == 200) {
                            // An exact match on CULTURAL_KNOWLEDGE_COMPETITION opens
                            // TeamChallengeActivity; every other category, null included, opens
                            // TeamPhotoActivity with the same six extras.
                            if (category == "CULTURAL_KNOWLEDGE_COMPETITION") {
                                val intent =
                                    Intent(this@CreateTeamActivity, TeamChallengeActivity::class.java)
                                intent.putExtra("active_guid", activeGuid)
                                intent.putExtra("reward", reward)
                                intent.putExtra("content", content)
                                intent.putExtra("answer_time", answer_time)
                                intent.putExtra("category", category)
                                intent.putExtra("title", title)
                                startActivity(intent)
                                // finish drops this form from the back stack, so going back from
                                // the next screen skips it.
                                finish()
                            } else {
                                val intent =
                                    Intent(this@CreateTeamActivity, TeamPhotoActivity::class.java)
                                intent.putExtra("active_guid", activeGuid)
                                intent.putExtra("reward", reward)
                                intent.putExtra("content", content)
                                intent.putExtra("answer_time", answer_time)
                                intent.putExtra("category", category)
                                intent.putExtra("title", title)
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    override fun onError(request: Request, exception: Exception) {
                        ToastUtil.showLongToast(exception.message)
                    }

                })
        }
        val tvCtSchool = findViewById<TextView>(R.id.tv_ct_school)
        tvCtSchool.setOnClickListener {
            val intent = Intent(this, SearchSchoolActivity::class.java)
            startActivityForResult(intent, 12)
        }
    }

    override fun initData() {
        val ivCt = findViewById<ImageView>(R.id.iv_ct)
        ivCt.setOnClickListener {
            // Each tap re-applies flag "1" and setSize(500, 500, 1f, 1f) to the fragment before
            // initEvents, so every capture starts from the same settings.
            mFragment.changeFlag("1")
            mFragment.setSize(500, 500, 1f, 1f)
            mFragment.initEvents()
        }
    }

    // Result of the school search screen (request code 12)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or other results leave schoolCode and the label unchanged.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK result must carry extras with a code, or the !! calls throw; a missing
            // school only leaves the label blank.
            val extras = data!!.extras
            val school = extras!!.getString("school")
            val code = extras.getString("code")
            schoolCode = code!!
            val tvCtSchool = findViewById<TextView>(R.id.tv_ct_school)
            tvCtSchool.text = school
        }
    }

    /**
     * Uploads the file through UpYunUntil.parallelUpload; until onResponse fires, avatarUrl keeps
     * its previous value, so a failed upload leaves any earlier avatar in place.
     */
    override fun callBack(imagePath: String, flag: String) {
        val file = File(imagePath)
        UpYunUntil.parallelUpload(file, object : UpYunUntil.ResultCallbackUp() {
            override fun onError(request: String) {
                ToastUtil.showShortToast(request)
            }

            override fun onResponse(url: String) {
                try {
                    // avatarUrl is set before the Glide call, so an exception inside the try still
                    // keeps the uploaded URL for the create request and only the preview is lost.
                    avatarUrl = url
                    // The stored value is joined to Constant.mainImageUrl only for display; the
                    // request sends it as is.
                    Glide.with(this@CreateTeamActivity)
                        .load(Constant.mainImageUrl + avatarUrl)
                        .into(findViewById<ImageView>(R.id.iv_ct))
                } catch (e: Exception) {
                }
            }
        })
    }
}
