/*
 * Shows one enrolled class, chosen by the class_guid extra, and lets the student sign in and enter
 * its live room. Each onResume calls addData, which posts an encrypted class_guid request and, on
 * reply, fills data, roomId, sign and the user_* fields as well as the title, validity, schedule,
 * teacher list, materials list and action button. The label that addData puts on the action button
 * decides what a tap does: enter the room at once, or post a sign record first. enterLiveRoom
 * reads the stored fields, opens the room through LiveSDKWithUI and registers an exit dialog. On
 * confirm, that dialog posts the seconds spent since the later of entry and today's start time.
 */
package com.dormerel.jcstudentside.newmy

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.live.ui.LiveSDKWithUI
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.models.LPSignEnterRoomModel
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.newmy.adapter.CourseDataAdapter
import com.dormerel.jcstudentside.newmy.adapter.CourseDetailTeacherAdapter
import com.dormerel.jcstudentside.newmy.classEarly.LessonEarlyReadActivity
import com.dormerel.jcstudentside.newmy.databean.UserLessonClassDetailBean
import com.dormerel.jcstudentside.publicClass.pop.PublicClassPopThreeWindow
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.activity.means.MeansActivity

import okhttp3.Request

class MyCourseDetailActivity : BaseKtActivity() {
    /**
     * Read from the class_guid extra in initView, and !! throws if the extra is absent; addData
     * and the click handlers all send it, so initView must have run before the first onResume.
     */
    private lateinit var classGuid: String
    private lateinit var adapter: CourseDataAdapter
    private lateinit var adapter1: CourseDetailTeacherAdapter
    /**
     * Null until the first detail response arrives; the action button ignores taps while it is
     * null, and enterLiveRoom dereferences it with !!.
     */
    private var data: UserLessonClassDetailBean.ResultDataBean? = null
    /**
     * These five live-room values stay empty unless a response carries live_data; enterLiveRoom
     * converts roomId with toLong, which throws on an empty or non-numeric string.
     */
    private var roomId: String = ""
    private var sign: String = ""
    private var user_number: String = ""
    private var user_name: String = ""
    private var user_avatar: String = ""

    override fun setLayout(): Int {
        return R.layout.activity_my_course_detail
    }

    override fun initView() {
        classGuid = intent.getStringExtra("class_guid")!!
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_not_clock_in).setOnClickListener {
            val params = JsonObject()
            params.addProperty("class_guid", classGuid)

            OkHttpManagerKt.postAsync1NoDialog(this, Constant.mainUrl + Constant.userClassSignRecord,
                    UtilEncryption.encryption(Constant.userClassSignRecord, params, this), object : ResultCallback<String>() {
                override fun onError(request: Request, exception: Exception) {
                    Log.i("MyCourseDetailTag", exception.toString())
                }

                override fun onResponse(response: String) {
                    Log.i("MyCourseDetailTag", response.toString())
                    this@MyCourseDetailActivity.onResume()
                }
            })
        }
        // Each sub-screen receives classGuid, but under different keys: class_guid for sign
        // records and performance, id for early reading and guid for materials.
        findViewById<TextView>(R.id.tv_clockin_record).setOnClickListener {
            val intent = Intent(this, ClassSignRecordActivity::class.java)
            intent.putExtra("class_guid", classGuid)
            startActivity(intent)
        }
        findViewById<LinearLayout>(R.id.ll_my_performence).setOnClickListener {
            val intent = Intent(this, MyPerformanceActivity::class.java)
            intent.putExtra("class_guid", classGuid)
            startActivity(intent)
        }
        findViewById<LinearLayout>(R.id.ll_early_reading).setOnClickListener {
            val intent = Intent(this, LessonEarlyReadActivity::class.java)
            intent.putExtra("id", classGuid)
            startActivity(intent)
        }
        findViewById<LinearLayout>(R.id.ll_learning_materials).setOnClickListener {
            val intent = Intent(this, MeansActivity::class.java)
            intent.putExtra("guid", classGuid)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.tv_not_clock_in).setOnClickListener {
            // Taps before the first detail response do nothing. The label chooses the path: 去上课
            // and 进入直播间 enter the room directly, while any other label, such as 去打卡 set for
            // sign_type 2, posts a sign record first.
            if (data != null) {
                val text = findViewById<TextView>(R.id.tv_not_clock_in).text
                if (text == "去上课") {
                    enterLiveRoom()
                } else if (text == "进入直播间") {
                    enterLiveRoom()
                } else {
                    // The label is switched once the sign request returns, so the next tap enters
                    // the room directly.
                    val params = JsonObject()
                    params.addProperty("class_guid", classGuid)

                    OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.userClassSignRecord,
                            UtilEncryption.encryption(Constant.userClassSignRecord, params, this), object : ResultCallback<MainBean>() {
                        // On failure the label stays unchanged and no popup appears, so the next
                        // tap posts the sign record again.
                        override fun onError(request: Request, exception: Exception) {
                        }

                        override fun onResponse(response: MainBean) {
                            findViewById<TextView>(R.id.tv_not_clock_in).text = "去上课"
                            // The popup is anchored below the tapped button, and its callback
                            // offers a second way into the room after signing.
                            PublicClassPopThreeWindow(this@MyCourseDetailActivity, object : PublicClassPopThreeWindow.PcPopCallBack() {
                                override fun callBack() {
                                    enterLiveRoom()
                                }
                            }).showAsDropDown(it)
                        }
                    })
                }
            }
        }
    }

    /**
     * Within this class it is called only from the action button paths, which require data to be
     * non-null; the !! on data below relies on that.
     */
    fun enterLiveRoom() {
        MyApplication.setTagRecord("", "我的-进入课堂上直播课-安卓", "ZY-" + Build.BRAND + "JT-WD-KSSK")
        val model = LPSignEnterRoomModel(roomId.toLong(), user_name, user_number,
                user_avatar, 0, LPConstants.LPUserType.Student, sign)
        // Today's date for the start timestamp is taken from this moment.
        var nowMillis = System.currentTimeMillis() //毫秒级
        LiveSDKWithUI.enterRoom(this, model)
        // Entry time in seconds, read after enterRoom returns; the exit listener captures it and
        // timestamp for this entry.
        var enterTime = System.currentTimeMillis() / 1000 //秒级
        var today = TimeUtil.getDateToString(nowMillis, "yyyy-MM-dd")
        var time = "$today ${data!!.start_time}"
        Log.d("MyCourseDetailTag",time)
        // time is today's date as yyyy-MM-dd, a space, then start_time; the check in the exit
        // handler compares the result with seconds and treats 0 as no usable start.
        val timestamp = TimeUtil.getTimestamp(time)
        // Only the confirm button leaves the room, through callback.exit; cancel just dismisses
        // the dialog and the room stays open.
        LiveSDKWithUI.setRoomExitListener { context, callback ->
            AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("是否退出直播间")
                    .setPositiveButton("确定") { di, i ->
                        callback.exit()
                        Log.d("MyCourseDetailTag","!!!!!")
                        val params = JsonObject()
                        var currentTime = System.currentTimeMillis() / 1000 //秒级
                        // Time before the class start is not counted. With timestamp 900,
                        // enterTime 1000 and currentTime 1600 the duration is 600; with enterTime
                        // 800 the later value 900 is used, giving 700. A confirm before 900 or
                        // with timestamp 0 posts nothing.
                        if (currentTime >= timestamp && timestamp != 0L) {
                            //退出直播间 计算上课时长
                            var duration :Long
                            try {
                                duration = currentTime - if (enterTime > timestamp) enterTime else timestamp
                            }catch (e:Exception){
                                return@setPositiveButton
                            }
                            params.addProperty("duration", duration)
                            params.addProperty("class_guid", classGuid)
                            // data is read when confirm is pressed, not when the room was entered,
                            // so a reload in between changes what is sent.
                            params.addProperty("room_id", data!!.live_data.room_id)
                            //上传记录
                            OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.recordUserClassLiveTime,
                                    UtilEncryption.encryption(Constant.recordUserClassLiveTime, params, this), object : ResultCallback<MainBean>() {
                                // The upload result is ignored either way; nothing retries a
                                // failed upload.
                                override fun onError(request: Request, exception: Exception) {
                                }

                                override fun onResponse(response: MainBean) {}
                            })
                        }
                    }
                    .setNegativeButton("取消") { di, i -> di.dismiss() }
                    .create().show()
        }
    }

    /**
     * Reloads everything on each call; both adapters are rebuilt from the new lists instead of
     * being updated.
     */
    private fun addData() {
        //表单请求
        val params = JsonObject()
        params.addProperty("class_guid", classGuid)
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.userLessonClassDetail,
                UtilEncryption.encryption(Constant.userLessonClassDetail, params, this), object : ResultCallback<UserLessonClassDetailBean>() {

            override fun onError(request: Request, exception: Exception) {
                Log.i("MyCourseDetailTag", exception.toString())
            }

            override fun onResponse(response: UserLessonClassDetailBean) {
                data = response.resultData
                // Without live_data the earlier room values are kept, which are empty on the first
                // load.
                if (data!!.live_data != null) {
                    roomId = data!!.live_data.room_id //直播间id
                    sign = data!!.live_data.sign //生成签名
                    user_avatar = data!!.live_data.user_avatar //用户头像
                    user_name = data!!.live_data.user_name //用户昵称
                    user_number = data!!.live_data.user_number //用户编码
                }
                findViewById<TextView>(R.id.tv_course_title).setText(response.resultData.class_name)
                // An empty end_day is shown as no expiry, and start_day is then not shown.
                if (response.resultData.end_day.isEmpty()) {
                    findViewById<TextView>(R.id.tv_course_time).text = "有效期：长期有效"
                } else {
                    findViewById<TextView>(R.id.tv_course_time).text = "有效期：" + response.resultData.start_day + "~" + response.resultData.end_day
                }
                var str: String = ""
                // Each day number 1 to 7 appends a separator and a weekday character; other
                // numbers add nothing. For work_days [1, 3, 5] str becomes 、一、三、五, and drop(1)
                // removes the leading separator, giving 周一、三、五; an empty list leaves just 周.
                for (i in 0 until response.resultData.work_days.size) {
                    Log.i("MyCourseDetailTag", response.resultData.work_days[i].toString() + "")
                    when (response.resultData.work_days[i]) {
                        1 -> str += "、一"
                        2 -> str += "、二"
                        3 -> str += "、三"
                        4 -> str += "、四"
                        5 -> str += "、五"
                        6 -> str += "、六"
                        7 -> str += "、日"
                    }
                }
                var time = "周" + str.drop(1)

                // The time range is appended only when start_time is non-empty.
                if (response.resultData.start_time.isEmpty()) {
                    findViewById<TextView>(R.id.tv_course_weektime).text = "上课时间：" + time
                } else {
                    findViewById<TextView>(R.id.tv_course_weektime).text = "上课时间：" + time + " " + response.resultData.start_time + "~" + response.resultData.end_time
                }

                Log.i("MyCourseDetailTag", "！！！@")
                findViewById<TextView>(R.id.tv_course_content).text = response.resultData.introduction
                adapter1 = CourseDetailTeacherAdapter(response.resultData.teacher_data, this@MyCourseDetailActivity)
                findViewById<RecyclerView>(R.id.rv_teacher).adapter = adapter1
                adapter = CourseDataAdapter(response.resultData.course_data, this@MyCourseDetailActivity)
                findViewById<RecyclerView>(R.id.rv_course_data).adapter = adapter
                var pre_enter_time: String = ""
                // Without live_data the reminder below has nothing between 开课前 and 分钟.
                if (response.resultData.live_data != null) pre_enter_time = response.resultData.live_data.pre_enter_time
                // sign_type 1 and 2 show a red outlined button with today's live hours from
                // now_course, and 3 shows a gray 进入直播间 button without hours. Any other value
                // leaves the button and live-time views as they were.
                when (response.resultData.sign_type) {
                    "1" -> {
                        findViewById<TextView>(R.id.tv_not_clock_in).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_not_clock_in).text = "去上课"
                        findViewById<TextView>(R.id.tv_not_clock_in).setTextColor(Color.parseColor("#FD413A"))
                        findViewById<TextView>(R.id.tv_not_clock_in).setBackgroundResource(R.drawable.shape_stroke_bg)
                        findViewById<TextView>(R.id.tv_today_live).text = "今日直播时间:"
                        // now_course times are parsed as yyyy-MM-dd HH:mm:ss and shown as HH:mm;
                        // only the 1 and 2 branches read now_course.
                        findViewById<TextView>(R.id.tv_live_time).text = TimeUtil.getDateToTime(response.resultData.now_course.start_time, "yyyy-MM-dd HH:mm:ss", "HH:mm") + "~" + TimeUtil.getDateToTime(response.resultData.now_course.end_time, "yyyy-MM-dd HH:mm:ss", "HH:mm")
                    }
                    "2" -> {
                        findViewById<TextView>(R.id.tv_not_clock_in).setTextColor(Color.parseColor("#FD413A"))
                        findViewById<TextView>(R.id.tv_not_clock_in).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_not_clock_in).setBackgroundResource(R.drawable.shape_stroke_bg)
                        findViewById<TextView>(R.id.tv_not_clock_in).text = "去打卡"
                        findViewById<TextView>(R.id.tv_today_live).text = "今日直播时间:"
                        findViewById<TextView>(R.id.tv_live_time).text = TimeUtil.getDateToTime(response.resultData.now_course.start_time, "yyyy-MM-dd HH:mm:ss", "HH:mm") + "~" + TimeUtil.getDateToTime(response.resultData.now_course.end_time, "yyyy-MM-dd HH:mm:ss", "HH:mm")
                    }
                    "3" -> {
                        findViewById<TextView>(R.id.tv_not_clock_in).setTextColor(Color.parseColor("#666666"))
                        findViewById<TextView>(R.id.tv_not_clock_in).setBackgroundResource(R.drawable.shape_gray)
                        findViewById<TextView>(R.id.tv_not_clock_in).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_not_clock_in).text = "进入直播间"
                        findViewById<TextView>(R.id.tv_today_live).text = "今日暂无课程"
                    }
                }
                findViewById<TextView>(R.id.tv_course_remind).text = "开课前" + pre_enter_time + "分钟可以进入直播间，先打卡再上课"
            }
        })
    }

    /**
     * Reloading here refreshes the button label and live values whenever the screen comes back to
     * the front, including after the live room or a sub-screen closes.
     */
    override fun onResume() {
        super.onResume()
        //表单请求
        addData()
    }

    override fun initData() {
    }
}
