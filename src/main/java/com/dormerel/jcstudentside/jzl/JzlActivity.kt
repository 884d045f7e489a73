/*
 * Shows a two-column grid of home items fetched from the server and scrolls it to the first row
 * marked as last done. initView records the screen size and registers for EventBus. initData
 * builds the grid layout, posts the request and creates the adapter when the response arrives.
 * Each MessageEvent repeats the same request and passes the new list to that adapter, and
 * onDestroy unregisters. Both responses join the first three groups of userHomeData into one list
 * and scroll so the chosen row sits a third of the screen height below the top.
 */
package com.dormerel.jcstudentside.jzl

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.jzl.adapter.HomeAdapter
import com.dormerel.jcstudentside.model.evenbus.MessageEvent
import com.dormerel.jcstudentside.model.home.HomeJZLBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.activity.fifty.FiftyToneActivity
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap

class JzlActivity : BaseKtActivity() {
    /**
     * Holds the display height from initView, not a scroll amount; offset / 3 is the start-edge
     * distance for every scroll here, e.g. a height of 1920 gives 640.
     */
    var offset: Int = 0
    private lateinit var adapter: HomeAdapter
    lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Display width from initView, passed unchanged to HomeAdapter.
     */
    private var width: Int = 0

    override fun initView() {
        // Registration lets event() receive MessageEvents; onDestroy undoes it, guarded by
        // isRegistered so a second unregister cannot happen.
        EventBus.getDefault().register(this)
        val defaultDisplay = windowManager.defaultDisplay
        width = defaultDisplay.width
        offset = defaultDisplay.height
        findViewById<FloatingActionButton>(R.id.fab_home).setOnClickListener(View.OnClickListener {
            val intent = Intent(this@JzlActivity, FiftyToneActivity::class.java)
            startActivity(intent)

        })
        findViewById<ImageView>(R.id.iv_home_jzl_back).setOnClickListener(View.OnClickListener { finish() })
    }

    override fun setLayout(): Int {
        return R.layout.fragment_home_jzl
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

    }


    /**
     * MAIN delivers on the UI thread so the callback can touch views; any MessageEvent triggers a
     * refetch, and the response uses gridLayoutManager, which only initData assigns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(messageEvent: MessageEvent) {

        // Builds the same request body as initData: get_type ALL, the stored uid and a constant
        // timer, wrapped as a JSON string under the single key param.
        val param_key = HashMap<String, String>()
        val jsonObject = JsonObject()
        jsonObject.addProperty("get_type", "ALL")
        val uid = SharedPreferencesUtils.getUid(this)
        jsonObject.addProperty("uid", uid)
        jsonObject.addProperty("timer", "111111")
        param_key["param"] = jsonObject.toString()
        Log.d("cxzjkxjzcz",jsonObject.toString())
        OkHttpManagerKt.postAsync(this, Constant.getHomeData, param_key, object : ResultCallback<HomeJZLBean>() {

            override fun onError(request: Request, e: Exception) {
                ToastUtil.showShortToast("服务器错误")
            }

            override fun onResponse(response: HomeJZLBean) {
                val recyclerView = findViewById<RecyclerView>(R.id.rv_home_q)

                recyclerView.layoutManager = gridLayoutManager
                val homeItems = ArrayList<HomeJZLBean.RvBean.UserHomeDataBean>()
                // Needs at least three groups in userHomeData; groups 0, 1 and 2 are appended in
                // that order, and any later group is ignored.
                homeItems.addAll(response.rv.userHomeData[0])
                homeItems.addAll(response.rv.userHomeData[1])
                homeItems.addAll(response.rv.userHomeData[2])
                //滑动到头部
                gridLayoutManager.scrollToPositionWithOffset(0, offset / 3)
                // adapter is assigned only in initData's response, so a MessageEvent that arrives
                // before that response skips the refresh.
                if (::adapter.isInitialized) adapter.refresh(homeItems)
                // Takes the first row whose last_exe_row is "Y"; later "Y" rows are skipped by the
                // break, and with none the list returns to position 0.
                var lastPosition = 0
                for (index in homeItems.indices) {
                    if (homeItems[index].last_exe_row == "Y") {
                        //找到上次做的位置
                        lastPosition = index
                        break
                    }
                }
                //滑动到上次做的位置
                gridLayoutManager.scrollToPositionWithOffset(lastPosition, offset / 3)

            }
        }, "加载中")
    }

    override fun initData() {
        val param_key = HashMap<String, String>()
        val jsonObject = JsonObject()
        jsonObject.addProperty("get_type", "ALL")
        val uid = SharedPreferencesUtils.getUid(this)
        jsonObject.addProperty("uid", uid)
        jsonObject.addProperty("timer", "111111")
        param_key["param"] = jsonObject.toString()
        // Two spans per row, so a span size of 2 fills a whole row and 1 fills half.
        gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Positions 2–5, 7–8, 11–14, 17–18 and 20–25 take one span and share rows in
                // pairs; every other position takes a full row. Position 6 is full width, and
                // positions 3 and 4 share a row.
                return if ((2 <= position && position < 6) || (7 <= position && position < 9) || (11 <= position && position < 15) || (17 <= position && position < 19) || 20 <= position && position < 26) {
                    1
                } else 2
            }
        }
        OkHttpManagerKt.postAsync(this, Constant.getHomeData, param_key, object : ResultCallback<HomeJZLBean>() {

            override fun onError(request: Request, e: Exception) {
                ToastUtil.showShortToast("服务器错误")
            }

            override fun onResponse(response: HomeJZLBean) {
                val recyclerView = findViewById<RecyclerView>(R.id.rv_home_q)

                recyclerView.layoutManager = gridLayoutManager
                val homeItems = ArrayList<HomeJZLBean.RvBean.UserHomeDataBean>()
                homeItems.addAll(response.rv.userHomeData[0])
                homeItems.addAll(response.rv.userHomeData[1])
                homeItems.addAll(response.rv.userHomeData[2])
                //滑动到头部
                gridLayoutManager.scrollToPositionWithOffset(0, offset / 3)
               // adapter is assigned only here, so event() can refresh the list only after this
               // first response.
               adapter = HomeAdapter(this@JzlActivity, homeItems,true,
                        object : HomeCallBack() {
                            override fun onCallBack(id: Int, location: Int) {
                                val dip300 = ToastUtil.dip2px(this@JzlActivity, 300f)
                                // Scrolls only when location is within dip300 of the screen
                                // height. For example, with a height of 1920 and dip300 of 900, a
                                // location of 1200 gives 720 < 900, so item id moves to 640 from
                                // the top.
                                if (offset - location < dip300) {
                                    gridLayoutManager.scrollToPositionWithOffset(id, offset / 3)
                                }
                            }
                        },width)
                recyclerView.adapter=adapter
                // If no row is marked "Y", lastPosition stays 0 and the list stays at the top.
                var lastPosition = 0
                for (index in homeItems.indices) {
                    if (homeItems[index].last_exe_row == "Y") {
                        //找到上次做的位置
                        lastPosition = index
                        break
                    }
                }
                //滑动到上次做的位置
                gridLayoutManager.scrollToPositionWithOffset(lastPosition, offset / 3)

            }
        }, "加载中")
    }
    /**
     * Implemented inline in initData and handed to HomeAdapter; onCallBack receives an item
     * position and a location that is compared against the screen height.
     */
    abstract class HomeCallBack {
        abstract fun onCallBack(id: Int, location: Int)
    }
}
