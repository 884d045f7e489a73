/*
 * Shows one public live lesson and lets the student reserve it. initView reads the launch extras
 * and the stored uid and wires the reserve button. initData records the room id and start time
 * from the intent, posts the uid and room id to the live-detail endpoint, fills the image list and
 * sets the button to its reserved or open state from is_reserve. Pressing the button posts a
 * reservation for roomId and, on success, switches the button to the same greyed, unclickable
 * state.
 */
package com.dormerel.jcstudentside.ui.activity.live

import android.os.Build
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.live.OpenClassAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.OpenClassDetailBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class OpenClassActivity : BaseKtActivity() {
    private var lessonName: String = ""
    override fun setLayout(): Int {
        return R.layout.activity_open_class
    }

    /**
     * This is set in initView and read by initData and the button handler, so initView has to run
     * before initData, or reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var uid: String
    private var from = 0
    override fun initView() {
        from = intent.getIntExtra("from", 0)

        uid = SharedPreferencesUtils.getUid(this)

        findViewById<ImageView>(R.id.iv_lesson_back).setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.rl_pay).setOnClickListener {
            //上报预约信息
            val brand = Build.BRAND
            val map: MutableMap<String, String> = HashMap()
            map["uid"] = uid
            // Only initData fills roomId; if the "room_id" extra was missing, it stays the empty
            // string.
            map["room_id"] = roomId
            map["alias"] = uid
            map["phone_category"] = "android"
            map["model"] = brand
            map["a_category"] = "Android"
            map["a_content"] = "预约公开课"

            OkHttpManagerKt.postAsync1(
                this, Constant.url2 + "live/user_reserve_live_lesson", map,
                object : ResultCallback<String>() {
                    override fun onResponse(response: String) {


                        ToastUtil.showShortToast("预约成功")
                        // These lines repeat the is_reserve == "Y" branch in initData, so a new
                        // reservation looks the same as one loaded from the server.
                        findViewById<Button>(R.id.rl_pay).text="已成功预约"
                        findViewById<Button>(R.id.rl_pay)
                            .setBackgroundResource(R.drawable.btn_open_class_left_gray)
                        findViewById<Button>(R.id.rl_pay).isClickable=false
                    }

                    override fun onError(request: Request, exception: Exception) {}

                }, "加载中"
            )

        }
    }

    private var roomId: String = ""
    private var startTime: Long = 0
    override fun initData() {

        val roomIdExtra = intent.getStringExtra("room_id")
        // The extra holds seconds as an Int. Multiplying by 1000L widens it to Long before
        // scaling, so 1,700,000,000 becomes 1,700,000,000,000 ms without Int overflow; a missing
        // extra gives 0.
        startTime = intent.getIntExtra("startTime", 0) * 1000L
        if (roomIdExtra != null) {
            roomId = roomIdExtra
        }

        val openClassDetailData = JsonObject()

        openClassDetailData.addProperty("uid", uid)
        openClassDetailData.addProperty("room_id", roomIdExtra)
        openClassDetailData.addProperty("timer", 111111)
        val form: MutableMap<String, String> = HashMap()
        form["param"] = openClassDetailData.toString()

        OkHttpManagerKt.postAsyncNoDialog(this,Constant.postGetLiveDetailById,form,object : ResultCallback<OpenClassDetailBean>(){
            override fun onResponse(response: OpenClassDetailBean) {
                val adapter = OpenClassAdapter(this@OpenClassActivity, response.getRv().detail_image_data)
                findViewById<ListView>(R.id.lv_course).adapter = adapter
                lessonName = response.getRv().room_title
                // Any value other than "Y" leaves the button enabled and labelled "立即预约".
                if (response.getRv().is_reserve == "Y") {
                    findViewById<Button>(R.id.rl_pay).text = "已成功预约"
                    findViewById<Button>(R.id.rl_pay).isClickable = false
                    findViewById<Button>(R.id.rl_pay)
                        .setBackgroundResource(R.drawable.btn_open_class_left_gray)
                } else {
                    findViewById<Button>(R.id.rl_pay).text = "立即预约"
                    findViewById<Button>(R.id.rl_pay).isClickable = true
                    findViewById<Button>(R.id.rl_pay)
                        .setBackgroundResource(R.drawable.btn_open_class_left)
                }
            }

            override fun onError(request: Request, exception: Exception) {

            }

        })

    }
}
