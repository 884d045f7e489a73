/*
 * Shows the VIP lesson list and the user's VIP status, and starts an Alipay purchase of the
 * selected lesson. initData starts reData and a profile request side by side. reData fills the
 * adapter, defaults lid to the first item and stores the VIP status and end time in shared
 * preferences. Tapping pay posts an order request for lid, runs PayTask.payV2 on a new thread with
 * the returned order string, and posts the result map to mHandler, which calls reData again on
 * success.
 */
package com.dormerel.jcstudentside.vip

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log

import com.alipay.sdk.app.PayTask
import com.baijiayun.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.model.person.PersonBean
import com.dormerel.jcstudentside.payLesson.bean.PayResult
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.vip.adapter.VipAdapter
import com.dormerel.jcstudentside.vip.model.VipLessonListBean

import kotlinx.android.synthetic.main.activity_vip_show.*

import okhttp3.Request

class VipShowActivity : BaseKtActivity() {

    /**
     * Selected lesson id sent with the pay order; it stays empty until reData loads a non-empty
     * list or the adapter callback sets it.
     */
    var lid = ""
    /**
     * Message code shared by the payment worker thread and mHandler to mark a payment result.
     */
    val SDK_PAY_FLAG = 1
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so handleMessage may touch views and call reData.
     */
    val mHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // payV2 returns a Map<String, String>, which the worker thread stores in
                    // msg.obj.
                    @Suppress("UNCHECKED_CAST") val map = msg.obj as Map<String, String>
                    val payResult = PayResult(map)
                    val resultInfo = payResult.result// 同步返回需要验证的信息
                    // Any status other than the success code falls through with no toast and no
                    // refresh.
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Reloading after success updates the detail text and the stored VIP state
                        // to the new membership.
                        reData()
                        MyApplication.setTagRecord(
                            "",
                            "今题-我的 - 成功购买VIP", "ZY-${Build.BRAND}-JT-WD-CGGMVIP"
                        )
                        ToastUtil.showLongToast("支付成功")

                    }
                }
                else -> {
                }
            }
        }
    }

    override fun initView() {
        iv_vip_back.setOnClickListener {
            finish()
        }
        tv_protocol_web.setOnClickListener {
            startActivity(Intent(this, ProtocolActivity::class.java))
        }
        btn_vip_pay.setOnClickListener {
            MyApplication.setTagRecord(
                "",
                "今题-我的 - 发起VIP购买", "ZY-${Build.BRAND}-JT-WD-FQVIPGM"
            )
            // The body holds lid and type "4" and is encrypted against the payOrder endpoint.
            val paramsJs = JsonObject()
            paramsJs.addProperty("lid", lid)
            paramsJs.addProperty("type", "4")
            OkHttpManagerKt.postAsync(
                this,
                Constant.mainUrl + Constant.payOrder,
                UtilEncryption.encryption(Constant.payOrder, paramsJs, this),
                object : ResultCallback<MainBean>() {
                    override fun onError(request: Request, exception: Exception) {}

                    override fun onResponse(response: MainBean) {
                        // resultData is the order string that is handed unchanged to payV2.
                        Log.d("VipShowLog",response.resultData)
                        // payV2 blocks until the user finishes or cancels payment, so it runs off
                        // the main thread and returns its result through mHandler.
                        val runnable = Runnable {
                            val alipay = PayTask(this@VipShowActivity)
                            // The second argument asks the SDK to show its own loading indicator.
                            val result = alipay.payV2(response.resultData, true)
                            Log.i("msp", result.toString())

                            val msg = Message()
                            msg.what = SDK_PAY_FLAG
                            msg.obj = result
                            mHandler.sendMessage(msg)
                        }

                        // 必须异步调用
                        val payThread = Thread(runnable)
                        payThread.start()
                    }
                }, "加载中"
            )

        }
        tv_vip_call.setOnClickListener {
            try {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; the catch covers devices with no app to handle it.
                val intent = Intent(Intent.ACTION_DIAL)
                val data = Uri.parse("tel:4000000000")
                intent.data = data
                startActivity(intent)
            } catch (e: Exception) {
                ToastUtil.showLongToast("无法拨打电话")
            }
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_vip_show
    }

    private fun reData() {
        OkHttpManagerKt.postAsync(
            this,
            Constant.mainUrl + Constant.getVipLessonList,
            UtilEncryption.encryption1(Constant.getVipLessonList, "js", this),
            object : ResultCallback<VipLessonListBean>() {
                override fun onError(request: Request, exception: Exception) {}

                override fun onResponse(response: VipLessonListBean) {
                    Log.d("VipShowLog",response.resultData.vip_data.end_time)
                    // Only the first item becomes the default; an empty list leaves lid as it was.
                    if (response.resultData.list.size!=0){
                        lid = response.resultData.list[0].lid
                    }
                    // A new adapter is built on every refresh, and its callback replaces lid when
                    // the user picks another lesson.
                    rv_vip.adapter = VipAdapter(
                        this@VipShowActivity,
                        response.resultData.list,
                        object : VipAdapter.VipCallBack() {
                            override fun call(id: String) {
                                lid = id
                            }
                        })
                    // A status of "1" means not VIP, "2" means active until end_time, and "3"
                    // means expired; any other value leaves the text unchanged.
                    when (response.resultData.vip_data.status) {
                        "1" -> {
                            tv_vip_detail.text = "您还不是VIP哦，开通立享特权~"
                        }
                        "2" -> {
                            tv_vip_detail.text =
                                "会员将于${response.resultData.vip_data.end_time}到期"
                        }
                        "3" -> {
                            tv_vip_detail.text = "您的会员已过期"
                        }
                    }
                    // The status and end time are stored as received, even when the status matched
                    // no branch above.
                    SharedPreferencesUtils.setVipState(
                        this@VipShowActivity,
                        response.resultData.vip_data.status
                    )
                    SharedPreferencesUtils.setVipTime(
                        this@VipShowActivity,
                        response.resultData.vip_data.end_time
                    )
                }
            }, "加载中"

        )
    }

    override fun initData() {
        // The profile request runs at the same time as reData, without the loading text argument.
        reData()
        OkHttpManagerKt.postAsyncNoDialog(
            this,
            Constant.mainUrl + Constant.getStuUserInfo,
            UtilEncryption.encryption1(Constant.getStuUserInfo, "js", this),
            object : ResultCallback<PersonBean>() {
                override fun onError(request: Request, exception: Exception) {}

                override fun onResponse(response: PersonBean) {
                    tv_vips_nickname.text = response.resultData.nickname
                    // avatar is a relative path joined to Constant.mainImageUrl to form the image
                    // URL.
                    Glide.with(this@VipShowActivity).load(Constant.mainImageUrl + response.resultData.avatar)
                        .into(civ_vips)
                }
            })
    }

}
