/*
 * Shows a list of video topics whose progress updates live from events. initData registers the
 * activity on the default EventBus and requests the topic list. The response builds FrAdapter with
 * a position read from SharedPreferences. After that, FindVideoEvent messages pass a position and
 * percentage to that adapter on the main thread, and onDestroy unregisters the subscriber.
 */
package com.dormerel.jcstudentside.find.activity

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.find.adapter.FrAdapter
import com.dormerel.jcstudentside.find.bean.FindVideoEvent
import com.dormerel.jcstudentside.find.bean.VideoSpecialListBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FindReadActivity : BaseKtActivity() {

    private var adapter : FrAdapter?=null

    override fun initData() {

        EventBus.getDefault().register(this)

        // The request body is built by UtilEncryption from the same endpoint name that is appended
        // to the base URL.
        OkHttpManagerKt.postAsync(this, Constant.mainUrl+Constant.getVideoSpecialList, UtilEncryption.encryption1(Constant.getVideoSpecialList,"js",this),
            object : ResultCallback<VideoSpecialListBean>(){
                override fun onError(request: Request, exception: Exception) {
                }

                // Each response builds a fresh adapter. Errors are ignored and leave the list
                // empty.
                override fun onResponse(response: VideoSpecialListBean) {
                    val position = SharedPreferencesUtils.getVideoFatherPosition(this@FindReadActivity)
                    adapter= FrAdapter(this@FindReadActivity,response.resultData,position)
                    findViewById<RecyclerView>(R.id.rv_sv_fr).adapter=adapter
                }

            })

    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_sv_back).setOnClickListener { finish() }
        // Sets the layout's title and hides its selection row, which this screen does not show.
        findViewById<TextView>(R.id.tv_sv_title).text="阅读答题技巧"
        findViewById<LinearLayout>(R.id.ll_sv_select).visibility=View.GONE
    }

    override fun setLayout(): Int {
        return R.layout.activity_special_video1
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(videoEvent: FindVideoEvent){
        // Events that arrive before the list response has built the adapter are dropped, and
        // nothing replays them.
        if (adapter!=null){
            Log.d("FindReadLog1",videoEvent.position.toString())
            adapter!!.reData(videoEvent.position,videoEvent.percentage)
        }
        Log.d("FindReadLog2","!!!!!!")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered check keeps unregister from running when the activity was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }
}
