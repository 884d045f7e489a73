/*
 * Shows one course's details and lets the user either sign up for free or buy it through Alipay,
 * and also contact the course team. initData posts an encrypted lesson-detail request for the
 * "lid" extra, stores the base data in `data`, and fills in the image list, prices and the free or
 * paid button block. Click listeners set in initView read `lid` and `data` only when tapped, so
 * they use whatever the detail request has stored by then. A purchase goes from the pay popup to a
 * payOrder request, then to Alipay on a worker thread, then back through `mHandler` on the main
 * thread.
 */
package com.dormerel.jcstudentside.course

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.alipay.sdk.app.PayTask
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.course.pop.ClassSharePopWindow
import com.dormerel.jcstudentside.course.pop.CoursePopWindow
import com.dormerel.jcstudentside.payLesson.Until
import com.dormerel.jcstudentside.payLesson.adapter.CourseAdapter
import com.dormerel.jcstudentside.payLesson.bean.CourseDetailBean
import com.dormerel.jcstudentside.payLesson.bean.PayResult
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_course.*
import okhttp3.Request
import java.util.Objects

class NewCourseActivity : BaseKtActivity() {

    private var mPopWindow: ClassSharePopWindow? = null
    @JvmField
    var title: String? = null
    /**
     * Stays empty until initData copies the "lid" extra into it; the order, apply and mini-program
     * requests all read it at click time.
     */
    var lid = ""
    /**
     * Assigned only inside the lesson-detail response, so the pay listener checks isInitialized
     * before using it.
     */
    private lateinit var data: CourseDetailBean.ResultDataBean.BaseDataBean
    private var isJPK = 0

    override fun setLayout(): Int {
        return R.layout.activity_course
    }

    override fun initView() {
        toolbar.setTitle("")
        setSupportActionBar(toolbar)
        Objects.requireNonNull(supportActionBar)!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener {
            finish()
        }


        // Assigning the flags replaces every other paint flag with strike-through, so the original
        // price is shown struck out.
        tv_price_before.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        title = intent.getStringExtra("title")
        isJPK = intent.getIntExtra("isJPK",0)
        tv_title.text = title

        tv_course_talk.setOnClickListener {
            mPopWindow = ClassSharePopWindow(this, itemsOnClick)
            mPopWindow!!.showAtLocation(it, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
        // Opens CoursePopWindow with the course's protocol URL; only a callback id of "2" goes on
        // to create an order.
        rl_pay.setOnClickListener { view ->
            val payCallBack = object : CoursePopWindow.PopCallBack() {
                override fun onCallBack(id: String) {
                    if (id == "2") {
                        MyApplication.setTagRecord(
                            "",
                            "今题-学习-发起购买课程" + title + "课程",
                            "ZY-" + android.os.Build.BRAND + "-JT-XX-FQGMJPKCK"
                        )
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("lid", lid)
                        jsonObject.addProperty("type", "4")
                        // Posts the lesson id with type "4" to payOrder; the response's resultData
                        // is the order string handed to Alipay.
                        OkHttpManagerKt.postAsync(
                            this@NewCourseActivity,
                            Constant.mainUrl + Constant.payOrder,
                            UtilEncryption.encryption(
                                Constant.payOrder,
                                jsonObject,
                                this@NewCourseActivity
                            ),
                            object : ResultCallback<MainBean>() {
                                override fun onResponse(json: MainBean) {
                                    Log.d("NewCourseTag", json.resultData)
                                    // Alipay's payV2 is a blocking call, so it runs on a new
                                    // thread, and its result map is posted to mHandler so the
                                    // toast is shown on the main thread.
                                    Thread {
                                        val payTask =
                                            PayTask(this@NewCourseActivity)
                                        val result = payTask.payV2(json.resultData, true)
                                        Log.i("msp", result.toString())
                                        val msg =
                                            Message()
                                        msg.what = sdkFlag
                                        msg.obj = result
                                        mHandler.sendMessage(msg)
                                    }.start()
                                }

                                override fun onError(request: Request, e: Exception) {}
                            }, "加载中")
                    }
                }
            }
            // A tap before the detail response arrives does nothing.
            if (!::data.isInitialized) return@setOnClickListener
            val popWindow =
                CoursePopWindow(this, payCallBack, data.protocol_url)
            popWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
        }
        btn_new_course1.setOnClickListener {
            val jsonObject = JsonObject()
            jsonObject.addProperty("lid", lid)
            // Registers the user for a free course; nothing happens on error, and the label
            // changes only after a successful response.
            OkHttpManagerKt.postAsyncNoDialog(this,
                Constant.mainUrl + Constant.userApplyLesson,
                UtilEncryption.encryption(
                    Constant.userApplyLesson,
                    jsonObject,
                    this@NewCourseActivity
                ),
                object : ResultCallback<MainBean>() {
                    override fun onResponse(json: MainBean) {
                        // The label change and navigation happen once the apply request succeeds.
                        btn_new_course1.text = "已报名"
                        val intent = Intent(this@NewCourseActivity, SignUpActivity::class.java)
                        intent.putExtra("lid", lid)
                        startActivity(intent)
                    }

                    override fun onError(request: Request, e: Exception) {}
                })
        }
    }

    override fun initData() {
        // The !! throws if the activity was started without a "lid" extra.
        lid = intent.getStringExtra("lid")!!
        val jsonObject = JsonObject()
        jsonObject.addProperty("lid", lid)
        OkHttpManagerKt.postAsyncNoDialog(this,
            Constant.mainUrl + Constant.getLessonDetailById,
            UtilEncryption.encryption(
                Constant.getLessonDetailById, jsonObject,
                this@NewCourseActivity
            ),
            object : ResultCallback<CourseDetailBean>() {
                override fun onResponse(response: CourseDetailBean) {

                    data = response.resultData.base_data
                    val adapter =
                        CourseAdapter(this@NewCourseActivity, response.resultData.image_list)
                    lv_course.adapter = adapter
                    // Prices are handled in cents with integer division. For example, with oprice
                    // 19900 and dprice 9900, the old price reads "原价￥ 199元" and price becomes
                    // 9900. If dprice is not lower, the old price is hidden and oprice is shown.
                    var price = response.resultData.base_data.oprice
                    val priceNow = response.resultData.base_data.dprice
                    if (priceNow < price) {
                        tv_price_before.visibility = View.VISIBLE
                        tv_price_before.text = "原价￥ " + price / 100 + "元"
                        price = priceNow
                    } else {
                        tv_price_before.visibility = View.GONE
                    }
                    // A whole-yuan amount is printed as an integer, for example 9900 gives "￥
                    // 99元". Otherwise it is converted to a double, for example 9950 gives "￥
                    // 99.5元". The struck-out price above always uses integer division, so 19950
                    // shows as 199.
                    if (price % 100 == 0) {
                        tv_price_now.text = "￥ " + price / 100 + "元"
                    } else {
                        val priceD = price.toDouble() / 100
                        tv_price_now.text = "￥ " + priceD + "元"
                    }
                    // A free course shows the sign-up block, labelled by is_buy; any other value
                    // shows the paid block.
                    if (data.free_flag == "Y") {
                        ll_new_course1.visibility = View.VISIBLE
                        ll_new_course.visibility = View.GONE
                        if (data.is_buy == "Y") {
                            btn_new_course1.text = "已报名"
                        } else {
                            btn_new_course1.text = "立即报名"
                        }
                    } else {
                        ll_new_course1.visibility = View.GONE
                        ll_new_course.visibility = View.VISIBLE

                    }
                }

                override fun onError(request: Request, e: Exception) {}
            })
    }


    /**
     * Identifies the Alipay result message between the payment thread and mHandler.
     */
    internal val sdkFlag = 1

    // Receives the Alipay result posted from the payment thread
    internal val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == sdkFlag) {
                @Suppress("UNCHECKED_CAST")
                val payResult = PayResult(msg.obj as MutableMap<String, String>)
                // Only status "9000" records the purchase event and shows success; every other
                // status is ignored.
                if (TextUtils.equals(payResult.resultStatus, "9000")) {
                    MyApplication.setTagRecord(
                        "",
                        "今题-学习-成功购买课程" + title + "课程",
                        "ZY-" + android.os.Build.BRAND + "-JT-XX-CGGMJPKC"
                    )
                    ToastUtil.showLongToast("支付成功")
                }
            }
        }
    }


    /**
     * Handles the three contact buttons of ClassSharePopWindow. Every tap first closes the popup,
     * restores full window alpha and records a consult event, then acts on the clicked view's id.
     */
    private val itemsOnClick = View.OnClickListener { v ->
        mPopWindow!!.dismiss()
        mPopWindow!!.backgroundAlpha(this, 1f)
        MyApplication.setTagRecord(
            "",
            "今题-学习-咨询" + title + "课程",
            "ZY-" + android.os.Build.BRAND + "-JT-XX-ZXKC"
        )
        when (v.id) {
            // Without WeChat installed only a toast is shown; otherwise the mini program is opened
            // on the lesson page for the current lid.
            R.id.weixin -> if (Until.isWeixinAvilible(this)) {
                val api = WXAPIFactory.createWXAPI(
                    this,
                    "WECHAT_APP_ID"
                )
                val req = WXLaunchMiniProgram.Req()
                req.userName = "MINI_PROGRAM_ID"
                req.path = "/pages/link/lesson/index?lid=$lid&type=lesson"
                api.sendReq(req)
            } else {
                ToastUtil.showLongToast("您尚未安装微信")
            }
            R.id.phone -> {
                // The contact number comes from shared preferences, and an empty value still
                // produces a bare "tel:" URI.
                val phoneNumber = SharedPreferencesUtils.getContactMobile(this)
                try {
                    val intent =
                        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
                    // The dial intent gets FLAG_ACTIVITY_NEW_TASK; any failure to start it, such
                    // as no dialer, is caught and reported by toast.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } catch (e: Exception) {
                    ToastUtil.showLongToast("无法拨打电话")
                }
            }
            R.id.qq -> {
                val qNum = SharedPreferencesUtils.getContactQQ(this)
                try {
                    // The mqqwpa URI opens a QQ chat with the stored QQ number. If no app handles
                    // the scheme, startActivity throws and the catch shows the install hint.
                    val url = "mqqwpa://im/chat?chat_type=wpa&uin=$qNum"
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.showLongToast("请检查是否安装QQ")
                }

            }
        }
    }

}
