/*
 * Splash screen that shows a background image, counts down three seconds on a worker thread and
 * then opens MainActivity. The image comes from the stored welcome image value when it is not "0".
 * Otherwise it comes from the first entry of a boot-animation list fetched over HTTP. The
 * countdown starts only once an image is chosen. autoEnter and the Handler1 message queue are
 * shared by the worker thread, the skip button, the error path and onDestroy. Each of these exits
 * clears the flag and removes queued messages, so a later -2 message does not start MainActivity
 * again.
 */
package com.dormerel.jcstudentside

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant.mainImageUrl
import com.dormerel.jcstudentside.base.Constant.mainUrl
import com.dormerel.jcstudentside.base.Constant.schoolBootAnimationList
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt.postAsyncNoDialog
import com.dormerel.jcstudentside.tool.http.ResultCallback

import java.lang.ref.WeakReference

import okhttp3.Request

class WelcomeActivity : BaseKtActivity() {

    /**
     * Marked volatile because the countdown thread reads these while the main thread writes
     * autoEnter and the handler reads countdown.
     */
    @Volatile
    private var autoEnter = true
    @Volatile
    private var countdown = 0
    private var mCodeHandler: Handler1? = null

    override fun setLayout(): Int {
        return R.layout.activity_welcome
    }

    override fun initView() {
        Log.d("WelcomeTag", "@@@@@")
        val welcomeImg = SharedPreferencesUtils.getWelcomeImg(this)
        if (welcomeImg!="0"){
            Glide.with(this).load(welcomeImg).into(findViewById<ImageView>(R.id.iv_welcome_bj))
            addSet()
        }else{
            addData()
        }
        findViewById<RelativeLayout>(R.id.rl_welcome_pass).setOnClickListener {
            // Clearing autoEnter stops the countdown thread from posting the final -2, and removing
            // queued messages drops pending ticks, so MainActivity is not started a second time.
            autoEnter=false
            mCodeHandler?.removeCallbacksAndMessages(null)
            startActivity(Intent(this,MainActivity::class.java))
            finish()
        }
    }

    /**
     * 查询开机动画
     */
    private fun addData(){

        postAsyncNoDialog(this,mainUrl+ schoolBootAnimationList,UtilEncryption.encryption1(schoolBootAnimationList,"js",this),object : ResultCallback<WelcomeBean>() {
            override fun onResponse(response: WelcomeBean) {
                // With a null or empty list, no image is loaded and no countdown starts, which
                // leaves the skip button as the way out.
                if (response.resultData.imgList!=null&&response.resultData.imgList.size!=0){
                    Glide.with(this@WelcomeActivity).load(mainImageUrl+response.resultData.imgList[0].url).into(findViewById<ImageView>(R.id.iv_welcome_bj))
                    addSet()
                }
            }
            // A failed request skips the countdown and goes straight to MainActivity.
            override fun onError(request: Request, exception: Exception) {
                autoEnter=false
                mCodeHandler?.removeCallbacksAndMessages(null)
                startActivity(Intent(this@WelcomeActivity, MainActivity::class.java))
                finish()
            }
        })
    }
    /**
     * 读秒
     */
    private fun addSet() {
        mCodeHandler = Handler1(this)
        countdown = 3
        // Worked trace starting from 3: ticks post -1, showing 3s, 2s and 1s one second apart.
        // countdown reaches 0 about three seconds in, and -2 is posted only if autoEnter is still
        // true.
        Thread(Runnable {
            while (countdown > 0) {
                mCodeHandler!!.sendEmptyMessage(-1)
                if (countdown <= 0) {
                    break
                }
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                countdown--
            }
            if (autoEnter) mCodeHandler!!.sendEmptyMessage(-2);
        }).start()
    }

    /**
     * 在Activity上使用一个静态Handler类
     */
    private class Handler1(activity: WelcomeActivity) : Handler() {

        /**
         * Held weakly so queued messages do not keep a finished activity alive; once it is
         * collected, messages are ignored.
         */
        private val activityWeakReference: WeakReference<WelcomeActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityWeakReference.get()
            if (activity != null) {
                if (msg.what == -1) {
                    val tvSkip = activity.findViewById<TextView>(R.id.tv_welcome_pass)
                    tvSkip.text = "点击跳过" + activity.countdown + "s"
                } else if(msg.what == -2 && activity.autoEnter) {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                }
            }
        }
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        autoEnter = false
        mCodeHandler?.removeCallbacksAndMessages(null)
    }
}
