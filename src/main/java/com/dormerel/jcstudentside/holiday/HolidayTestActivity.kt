/*
 * Shows a holiday course-package screen: it loads the course categories, lets the user pick one
 * course, loads that course's details, and then lets the user claim it for free or buy it. Data
 * flows through nested async posts: the category list fills rv_ht_title, a tapped category fills
 * rv_ht_vip, and a tapped course triggers a detail request. That request fills lessonData,
 * freeFlag and the price views. pendingLid links the course pick, the detail response and the
 * rl_pay handler, so that a stale or unfinished detail load cannot drive a claim or a payment. A
 * paid order runs PayTask on a worker thread, and its result comes back through mHandler to update
 * the views.
 */
package com.dormerel.jcstudentside.holiday

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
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
import android.widget.Toast

import com.alipay.sdk.app.PayTask
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.course.pop.ClassSharePopWindow
import com.dormerel.jcstudentside.course.pop.CoursePopWindow
import com.dormerel.jcstudentside.holiday.bean.HolidayListBean
import com.dormerel.jcstudentside.payLesson.Until
import com.dormerel.jcstudentside.payLesson.bean.CourseDetailBean
import com.dormerel.jcstudentside.payLesson.bean.PayResult
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.wordBook.HwbAdapter

import kotlinx.android.synthetic.main.activity_holiday_test.*

import okhttp3.Request

/**
 *  假期测评
 */
class HolidayTestActivity : BaseKtActivity() {
    /**
     * Created again on each tap of tv_course_talk, so itemsOnClick always dismisses the popup most
     * recently shown.
     */
    private var mPopWindow: ClassSharePopWindow? = null //底部弹窗
    /**
     * Replaced in full by each category-list response. Category positions from the title adapter
     * index into this list.
     */
    var dataMain:MutableList<HolidayListBean.ResultDataBean> = mutableListOf() //课程分类
    /**
     * The message what-code that links the payment thread to mHandler. Both places must use the
     * same value.
     */
    val SDK_PAY_FLAG = 1
    /**
     * Set from the loaded course title and used only in the consult tag record, so it stays empty
     * until a detail response arrives.
     */
    var title=""
    /**
     * Starts as an empty bean and is replaced only by a detail response for the course still
     * pending. Its lid, title and protocol_url feed the claim and purchase requests.
     */
    var lessonData  = CourseDetailBean.ResultDataBean.BaseDataBean() //课程详情
    /**
     * Holds "Y" when the picked course is already owned, or after a successful payment. In the
     * paid branch of rl_pay it blocks a second purchase.
     */
    var isIn=""
    /**
     * Copied from lessonData.free_flag once details load, and chooses between the free-claim
     * branch and the paid branch of rl_pay.
     */
    var freeFlag="" //是否免费标识
    /**
     * Holds the lid of the latest pick until its detail response arrives. Any other lid's response
     * is then treated as stale, and taps on rl_pay are refused while it is non-null.
     */
    private var pendingLid: String? = null //已选中但详情未加载完成的课程

    /**
     * Built without an explicit Looper, so it handles messages on the thread that created the
     * activity. This lets the payment thread's result safely update views.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // The message obj is the map returned by payV2 in the payment runnable. The
                    // cast relies on that being the only sender of SDK_PAY_FLAG.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultInfo = payResult.getResult()
                    val resultStatus = payResult.getResultStatus()

                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 判断resultStatus 为9000则代表支付成功
                        MyApplication.setTagRecord("", "学习 - 发起咨询假期学习礼包", "ZY-" + Build.BRAND + "-JT-XX-CGGMJQXXLB");
                        ToastUtil.showLongToast("支付成功")
                        // Marks the course as owned, so the next tap on rl_pay shows "已购买" instead
                        // of starting another payment.
                        isIn = "Y"
                        tv_ht_is_in.text = "已开通"
                        rl_pay.setBackgroundResource(R.drawable.shape_buy_next1)
                    }
                }
            }
        }
    }

    /**
     * 底部弹窗监听
     */
    private val itemsOnClick = View.OnClickListener { v ->
        mPopWindow!!.dismiss()
        // Restores full window opacity after the popup closes, so the screen is not left dimmed.
        mPopWindow!!.backgroundAlpha(this@HolidayTestActivity, 1f)


        // Records the consult event before the branch on the tapped button, so it is logged for
        // every button click.
        MyApplication.setTagRecord("", "今题-学习-咨询"+title+"课程", "ZY-" + Build.BRAND + "-JT-XX-ZXKC");
        when (v.id) {
            R.id.phone -> {
                // The phone number comes from shared preferences. ACTION_DIAL only opens the
                // dialer with the number filled in; it does not place the call.
                val phone: String = SharedPreferencesUtils.getContactMobile(this@HolidayTestActivity)
                try {
                    val intent = Intent(
                            Intent.ACTION_DIAL, Uri.parse("tel:$phone")
                    )
                    // Failures, such as having no dialer app, are caught below and shown as a
                    // toast instead of crashing.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } catch (e: Exception) {
                    ToastUtil.showLongToast("无法拨打电话")
                }
            }
            R.id.qq -> {
                val qqNumber: String = SharedPreferencesUtils.getContactQQ(this@HolidayTestActivity)
                // The QQ number stored in preferences is put into the chat URI. If no app handles
                // the URI, startActivity throws and the catch shows an install hint.
                val url = "mqqwpa://im/chat?chat_type=wpa&uin=$qqNumber"//uin是发送过去的qq号码
                try {
                    startActivity(
                            Intent(
                                    Intent.ACTION_VIEW, Uri.parse(url)
                            )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.showLongToast("请检查是否安装QQ")
                }
            }
            R.id.weixin -> {
                val wxNumber: String = SharedPreferencesUtils.getContactWx(this@HolidayTestActivity)
                // The app is checked for first. The contact ID is copied to the clipboard before
                // launch, because the launcher intent cannot carry it, so the user pastes it in.
                if (Until.isWeixinAvilible(this@HolidayTestActivity)) {
                    val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("微信", wxNumber)
                    // 将ClipData内容放到系统剪贴板里。
                    cmb.setPrimaryClip(clipData)
                    Toast.makeText(this@HolidayTestActivity, "微信号已经复制", Toast.LENGTH_LONG).show()
                    val intent = Intent()
                    // An explicit component targets that app's launcher activity, so the app opens
                    // at its main screen.
                    val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                    intent.action = Intent.ACTION_MAIN
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.component = cmp
                    startActivity(intent)
                } else {
                    ToastUtil.showLongToast("您尚未安装微信")
                }
            }
        }
    }

    override fun initData() {
        // The "title" extra must be passed by the caller; if it is missing, !! throws.
        tv_ht_title.text =  intent.getStringExtra("title")!!

        //获取课程分类列表
         OkHttpManagerKt.postAsync( this, Constant.mainUrl + Constant.getlessonClassCategoryList,
                UtilEncryption.encryption1(Constant.getlessonClassCategoryList, "js", this),
                 object : ResultCallback<HolidayListBean>() {
                     override fun onError(request: Request, e: Exception) {

                     }

                     // Each category response rebuilds the title list and replaces the category
                     // adapter. Errors are ignored, which leaves the lists empty.
                     override fun onResponse(response: HolidayListBean) {
                         dataMain= response.resultData

                         val bookName:MutableList<String> = mutableListOf()

                         // bookName keeps the same order as dataMain, so a tapped title position
                         // maps straight to dataMain[position].
                         for(i in dataMain.indices){
                             bookName.add(dataMain[i].category_name)
                         }
                         rv_ht_title.adapter = HwbAdapter(this@HolidayTestActivity,bookName,(object :HwbAdapter.HtrTCallBack(){
                             override fun onCallBack(position: Int) {
                                 // Tapping a category swaps the course list for that category's
                                 // lesson_data. The course callback passes the course id, its
                                 // owned flag and its name.
                                 rv_ht_vip.adapter = HolidayVipAdapter(this@HolidayTestActivity,dataMain[position].lesson_data,object :HolidayVipAdapter.VipCallBack(){
                                     override fun call(id: String, is_in: String, name: String) {
                                         // isIn changes as soon as a course is picked, but
                                         // freeFlag and lessonData change only when the detail
                                         // response arrives. Until then, rl_pay waits for the
                                         // picked course to load.
                                         isIn = is_in
                                         // Set before the detail request goes out. If the user
                                         // picks A and then B, A's later response fails the id
                                         // check and is dropped.
                                         pendingLid = id
                                         // The owned state and the button background change at
                                         // once, without waiting for details.
                                         if(is_in=="Y"){
                                             tv_ht_is_in.text ="已开通"
                                             tv_ht_is_in_class_name.text ="已加入'"+name+"'"
                                             rl_pay.setBackgroundResource(R.drawable.shape_buy_next1)
                                         }else{
                                             tv_ht_is_in.text ="未开通"
                                             tv_ht_is_in_class_name.text ="开通后自动加入班级，随时开始学习"
                                             rl_pay.setBackgroundResource(R.drawable.shape_buy_next)
                                         }

                                         // The detail request carries only the lid of the picked
                                         // course.
                                         val map = JsonObject()
                                         map.addProperty("lid", id)
                                         OkHttpManagerKt.postAsync( this@HolidayTestActivity, Constant.mainUrl + Constant.getLessonDetailById,
                                                 UtilEncryption.encryption(Constant.getLessonDetailById, map, this@HolidayTestActivity),
                                                  object : ResultCallback<CourseDetailBean>() {
                                                     override fun onError(request: Request, e: Exception) {
                                                         // Only the latest pick's error is shown; errors for
                                                         // courses already replaced stay silent.
                                                         if (id == pendingLid) ToastUtil.showLongToast(e.message)
                                                     }

                                                     override fun onResponse(response: CourseDetailBean) {
                                                         // The callback captures the id of its own pick, so
                                                         // responses for older picks return here before any
                                                         // field or view changes.
                                                         if (id != pendingLid) return
                                                         // Clearing this lets rl_pay act again, now using the
                                                         // lessonData and freeFlag set just below.
                                                         pendingLid = null
                                                         val baseData = response.resultData.base_data
                                                         lessonData = response.resultData.base_data
                                                         freeFlag = lessonData.free_flag

                                                         // A free course hides the struck-through original
                                                         // price and shows "免费". A paid course shows both
                                                         // prices.
                                                         if(lessonData.free_flag=="Y"){
                                                             rl_pay.text = "立即领取"
                                                             title = baseData.title
                                                             tv_price_before.visibility = View.GONE

                                                             tv_price_now.text = "免费"
                                                         }else{


                                                             rl_pay.text = "立即购买"
                                                             title = baseData.title
                                                             val oprice = baseData.oprice
                                                             val dprice = baseData.dprice
                                                             // Prices are in cents. Whole amounts print as
                                                             // integers, for example oprice 2000 shows "￥ 20",
                                                             // and others print as decimals, for example 1999
                                                             // shows "￥ 19.99".
                                                             tv_price_before.visibility = View.VISIBLE
                                                             //            原价
                                                             tv_price_before.text = "￥ " + if (oprice % 100 == 0) "${oprice / 100}" else "${oprice / 100.0}"
                                                             //          划去原价
                                                             tv_price_before.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                                                             //            现价
                                                             if (dprice % 100 == 0) {
                                                                 // The same cents rule is used for the current price:
                                                                 // dprice 990 is not a multiple of 100, so it shows
                                                                 // "￥ 9.9".
                                                                 tv_price_now.text = "￥ " + dprice / 100
                                                             } else {
                                                                 val price: Double = (dprice / 100.0)
                                                                 tv_price_now.text = "￥ " + price
                                                             }
                                                         }




                                                         // The detail images replace the previous course's
                                                         // images in the same list.
                                                         rv_ht_detail.adapter = CourseDetailAdapter(this@HolidayTestActivity, response.resultData.image_list)
                                                     }


                                                 }, "加载中")
                                     }
                                 })
                             }

                         }),2)

                     }

                 }, "加载中")
    }

    /**
     * Sets up the listeners. The pay handler reads the state that initData's callbacks leave
     * behind.
     */
    override fun initView() {
        iv_ht_back.setOnClickListener { finish() }
        // The detail list has nested scrolling turned off, so scrolling passes to the parent
        // scroll container.
        rv_ht_detail.isNestedScrollingEnabled =false
        // 底部弹窗
        tv_course_talk.setOnClickListener {
            MyApplication.setTagRecord("", "学习 - 发起咨询假期学习礼包", "ZY-" + Build.BRAND + "-JT-XX-ZXJQXXLB");
            // A new popup is built on each tap and kept in mPopWindow, so the shared click
            // listener can close it.
            mPopWindow = ClassSharePopWindow(this, itemsOnClick)
            mPopWindow!!.showAtLocation(it, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }

        // 支付领取
        rl_pay.setOnClickListener {
            // The click is refused while a picked course's details are still loading. Otherwise a
            // claim or payment could use the previous course's lid.
            if (pendingLid != null) {
                ToastUtil.showLongToast("加载中")
                return@setOnClickListener
            }
            // The free branch claims the course without a loading dialog and shows the server's
            // resultData text as the result.
            if(freeFlag=="Y"){
                val params = JsonObject()
                params.addProperty("lid", lessonData.lid)
                OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl +
                        Constant.userGetFreeLesson,
                        UtilEncryption.encryption(Constant.userGetFreeLesson, params, this), object : ResultCallback<MainBean>() {
                    override fun onError(request: Request, e: Exception) {
                        ToastUtil.showLongToast(e.message)
                    }

                    override fun onResponse(response: MainBean) {
                        ToastUtil.showLongToast(response.resultData)
                    }
                })
            }else{
                // For paid courses, a course already owned (from the list flag or after payment)
                // only shows a toast.
                if(isIn=="Y"){
                    ToastUtil.showLongToast("已购买")
                }else {
                    MyApplication.setTagRecord("", "学习 - 发起咨询假期学习礼包", "ZY-" + Build.BRAND + "-JT-XX-FQGMJQXXLB");
                    // A null protocol URL is replaced with an empty string, so the contract popup
                    // below can be given a non-null value.
                    if (lessonData.protocol_url == null) {
                        lessonData.protocol_url = ""
                    }
                    // 填写协议弹窗
                    val mContractPopWindow = CoursePopWindow(this@HolidayTestActivity, object : CoursePopWindow.PopCallBack() {
                        override fun onCallBack(id: String) {
                            // Only a popup callback id of "2" goes on to place the order; any
                            // other id does nothing.
                            if (id == "2") {
                                MyApplication.setTagRecord("", "今题-学习-发起购买课程" + lessonData.title + "课程", "ZY-" + Build.BRAND + "-JT-XX-FQGMKC");
                                val params = JsonObject()
                                params.addProperty("lid", lessonData.lid)
                                // The order request sends the course lid plus a fixed type value.
                                // The server's resultData is then used as the order string for
                                // payV2.
                                params.addProperty("type", "4")
                                OkHttpManagerKt.postAsync(this@HolidayTestActivity, Constant.mainUrl +
                                        Constant.payOrder,
                                        UtilEncryption.encryption(Constant.payOrder, params, this@HolidayTestActivity), object : ResultCallback<MainBean>() {
                                    override fun onError(request: Request, e: Exception) {}
                                    override fun onResponse(response: MainBean) {
                                        // payV2 blocks until the payment flow ends, so it runs on
                                        // a new thread rather than in this callback.
                                        val runnable = Runnable {
                                            // 构造PayTask 对象
                                            val alipay = PayTask(this@HolidayTestActivity)
                                            // 调用支付接口，获取支付结果
                                            val result = alipay.payV2(response.resultData, true)
                                            Log.i("msp", result.toString())
                                            // The result map is wrapped in a message with
                                            // SDK_PAY_FLAG, so mHandler can check the payment
                                            // status off this thread.
                                            val msg = Message()
                                            msg.what = SDK_PAY_FLAG
                                            msg.obj = result
                                            mHandler.sendMessage(msg)
                                        }
                                        // 在子线程中发起支付
                                        val payThread = Thread(runnable)
                                        payThread.start()
                                    }
                                }, "加载中")
                            }
                        }
                    }, lessonData.protocol_url!!)
                    // The contract popup is shown centred on the screen, anchored to the pay
                    // button's window.
                    mContractPopWindow.showAtLocation(it, Gravity.CENTER, 0, 0)
                }
            }
        }
    }

    /**
     * BaseKtActivity inflates this layout, and the synthetic view references above come from it.
     */
    override fun setLayout(): Int {
        return R.layout.activity_holiday_test
    }
}
