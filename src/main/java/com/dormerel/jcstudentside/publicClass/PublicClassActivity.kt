/*
 * Shows the live lesson for the intent's room_id and either reserves it or enters its live room.
 * initData starts two independent async requests. The lesson-detail response fills data, the image
 * list and the button label. The student-info response fills dataMy. A button tap on a reserved
 * lesson ("Y") builds a join-code model and enters the room at once inside the lesson's time
 * window, or through a confirmation popup outside it. A tap on any other lesson shows a second
 * popup and posts a reservation, and a successful reply flips the local flag so the next tap takes
 * the room branch.
 */
package com.dormerel.jcstudentside.publicClass

import android.os.Build
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.live.ui.LiveSDKWithUI
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.models.LPJoinCodeEnterRoomModel
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.model.person.PersonBean
import com.dormerel.jcstudentside.publicClass.adapter.PublicClassAdapter
import com.dormerel.jcstudentside.publicClass.pop.PublicClassPopTwoWindow
import com.dormerel.jcstudentside.publicClass.pop.PublicClassPopWindow
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class PublicClassActivity:BaseKtActivity(){
    override fun initView() {
        findViewById<ImageView>(R.id.iv_pc_back).setOnClickListener { finish() }

        findViewById<Button>(R.id.btn_pc_sub).setOnClickListener {
            // data and dataMy are filled by the asynchronous requests in initData, so a tap before
            // the needed response arrives is ignored.
            if (data == null) return@setOnClickListener
            // Any reserve_flag other than "Y", including null, leads to the reservation branch.
            if ("Y" == data!!.reserve_flag) {
                if (dataMy == null) return@setOnClickListener
                // The products are compared with currentTimeMillis, so the factor treats
                // getTimestamp's result as seconds: 3600 becomes 3600000 ms.
                val startTime = TimeUtil.getTimestamp(data!!.start_time)*1000L
                val endTime = TimeUtil.getTimestamp(data!!.end_time)*1000L
                val now = System.currentTimeMillis()
                // Enter the room only while the lesson is running
                if (startTime <= now && now <= endTime) {

                    // The room is joined by the lesson's student_code, the user's nickname and the
                    // avatar path prefixed with Constant.mainImageUrl, as a Student.
                    var model = LPJoinCodeEnterRoomModel(
                    data!!.student_code,
                    dataMy!!.nickname,
                        Constant.mainImageUrl + dataMy!!.avatar,
                        LPConstants.LPUserType.Student
                );
                    LiveSDKWithUI.enterRoom(this,model)

                }else{
                    // Outside the window the room is still reachable, but only after the popup's
                    // confirmation. data and dataMy are read again when the callback fires.
                    PublicClassPopWindow(this,object :PublicClassPopWindow.PcPopCallBack(){
                        override fun callBack() {
                            var model = LPJoinCodeEnterRoomModel(
                                data!!.student_code,
                                dataMy!!.nickname,
                                Constant.mainImageUrl + dataMy!!.avatar,
                                LPConstants.LPUserType.Student
                            );
                            LiveSDKWithUI.enterRoom(this@PublicClassActivity,model)

                        }
                    }).showAsDropDown(it)
                }
            } else {

                // The popup appears right away, before the reservation request returns.
                PublicClassPopTwoWindow(this).showAsDropDown(it)
                var param = JsonObject()
                // The body carries the room_id, the uid as alias, the platform and Build.BRAND,
                // and it is encrypted together with the endpoint name.
                param.addProperty("room_id",intent.getStringExtra("room_id"))
                param.addProperty("alias",SharedPreferencesUtils.getUid(this))
                param.addProperty("phone_category", "android")
                param.addProperty("model", Build.BRAND)

                OkHttpManagerKt.postAsyncNoDialog(this,Constant.mainUrl+Constant.userReserveLiveLesson,
                    UtilEncryption.encryption(Constant.userReserveLiveLesson,param,this),object :ResultCallback<MainBean>(){
                    // Failures are dropped silently, and the button and flag stay unchanged.
                    override fun onError(request: Request, exception: Exception) {
                    }

                    override fun onResponse(response: MainBean) {

                        // Only the label and the local flag change, so the next tap enters the
                        // room branch without fetching the detail again.
                        findViewById<Button>(R.id.btn_pc_sub).text = "进入课堂"
                        data!!.reserve_flag = "Y"
                    }

                })
            }
        }


    }

    override fun initData() {
        // The two requests are not chained, so their responses may arrive in either order.
        addData()

        OkHttpManagerKt.postAsyncNoDialog(this,Constant.mainUrl+Constant.getStuUserInfo,
            UtilEncryption.encryption1(Constant.getStuUserInfo,"js",this),object :ResultCallback<PersonBean>(){
                override fun onError(request: Request, exception: Exception) {
                    Toast.makeText(this@PublicClassActivity, "加载失败", Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(response: PersonBean) {
                    // dataMy is set only here, so after a failure, taps on a reserved lesson
                    // return early.
                    dataMy = response.resultData
                }

            })

    }
    private fun addData() {
        var param = JsonObject()
        param.addProperty("room_id",intent.getStringExtra("room_id"))
        OkHttpManagerKt.postAsyncNoDialog(this,Constant.mainUrl+Constant.getLiveLessonDetail,
            UtilEncryption.encryption(Constant.getLiveLessonDetail,param,this),object :ResultCallback<LiveLessonDetailBean>(){
            override fun onError(request: Request, exception: Exception) {
                Toast.makeText(this@PublicClassActivity, "加载失败", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(response: LiveLessonDetailBean) {
                data = response.resultData
                // The image list in the detail response feeds the RecyclerView adapter.
                findViewById<RecyclerView>(R.id.rv_pc).adapter = PublicClassAdapter(this@PublicClassActivity,response.resultData.img_list)
                // The label follows the server's reserve_flag and uses the same reserved text that
                // the reservation success writes.
                if ("Y" == response.resultData.reserve_flag){
                    findViewById<Button>(R.id.btn_pc_sub).text = "进入课堂"
                }else{
                    findViewById<Button>(R.id.btn_pc_sub).text = "免费报名"
                }
            }
            })
    }

    override fun setLayout(): Int {
        return R.layout.activity_public_class
    }

    /**
     * Both fields stay null until their responses arrive, and the button handler checks them
     * before use.
     */
    var dataMy: PersonBean.ResultDataBean? = null
    var data: LiveLessonDetailBean.ResultDataBean? = null
}
