/*
 * Shows a class's discussion topics in a paged list and lets the user post new topics through a
 * popup that can carry photos. initView wires the views, the popup and the photo fragment, and
 * initData registers for like events and requests the first page. addData posts the class id, the
 * page and a limit of 20. It replaces the list on page 1 and appends on later pages. The page
 * field is shared by load-more, popup dismissal and the response handlers, and photos picked in
 * the fragment come back through callBack to be uploaded and added to the popup.
 */
package com.dormerel.jcstudentside.discussion

import android.view.View
import android.widget.PopupWindow
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.discussion.adapter.DiscussionListAdapter
import com.dormerel.jcstudentside.discussion.model.ListTopicBean
import com.dormerel.jcstudentside.discussion.model.ReLikeBean
import com.dormerel.jcstudentside.discussion.pop.SubDiscussionPopWindow
import com.dormerel.jcstudentside.takePhoto.TakePhotoFragment
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UpYunUntil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import java.io.File
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiscussionListActivity : BaseKtActivity(),TakePhotoFragment.TpCallBack {
    /**
     * The image is uploaded first and the popup's count is checked only afterwards. With three
     * pictures already held (size 3 > 2), the upload still runs but its result is dropped with a
     * toast. imagePath must be non-null or the !! throws.
     */
    override fun callBack(imagePath: String?, flag: String?) {
        val file = File(imagePath!!)
        UpYunUntil.parallelUpload(file,object :UpYunUntil.ResultCallbackUp(){
            override fun onResponse(response: String) {
                if (pop.bitmapList.size > 2) {
                    ToastUtil.showLongToast("最多上传3张图片")
                } else {
                    pop.addPic(response)
                }
            }

            override fun onError(request: String) {
                ToastUtil.showShortToast(request)
            }

        })

    }
    private var adapter: DiscussionListAdapter? = null
    /**
     * Page of the current or last request, starting at 1. Load-more raises it, popup dismissal
     * resets it, and a failed later page lowers it.
     */
    private var page = 1
    private lateinit var pop: SubDiscussionPopWindow
    private lateinit var mFragment: TakePhotoFragment
    /**
     * After page 1 this is the same list the adapter holds, so event lookups also see appended
     * pages.
     */
    private var data: MutableList<ListTopicBean.ResultDataBean.DataBean> = ArrayList()
    private var classGuid = ""
    /**
     * A scope of 1, which is also the default when the extra is missing, hides the add button.
     */
    private var topicReleaseScope = 1
    override fun setLayout(): Int {
        return R.layout.activity_discussion_list
    }

    /**
     * Delivered on the main thread while registered, between initData and onDestroy. It finds the
     * first topic whose guid matches the event and passes that index and the like state to the
     * adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(messageEvent: ReLikeBean) {
        if (adapter != null) {
            var position = 0
            for (i in data.indices) {
                if (messageEvent.reId == data.get(i).topic_guid) {
                    position = i
                    break
                }
            }
            adapter!!.reLikeData(position, messageEvent.isLike)
        }
    }

    override fun initView() {
        // The id extra is required; the !! throws if it was not passed.
        classGuid = intent.getStringExtra("id")!!
        topicReleaseScope = intent.getIntExtra("topic_release_scope", 1)
        if (topicReleaseScope == 1) {
            findViewById<View>(R.id.iv_dis_add).visibility = View.INVISIBLE
        } else {
            findViewById<View>(R.id.iv_dis_add).visibility = View.VISIBLE
        }
        // The popup callback uses mFragment, which initMainFragment sets later in this method. The
        // callback only runs on user action, after setup has finished.
        pop = SubDiscussionPopWindow(this@DiscussionListActivity, object : SubDiscussionPopWindow.CallBackPop() {
            override fun call() {
                mFragment.changeFlag("1")
                mFragment.initEvents()
            }
        }, classGuid)
        // Closing the popup reloads from the first page, so a newly posted topic shows up.
        pop.setOnDismissListener(PopupWindow.OnDismissListener {
            page = 1
            addData()
        })
        findViewById<View>(R.id.iv_dis_back).setOnClickListener { finish() }
        findViewById<View>(R.id.iv_dis_add).setOnClickListener { pop.showAsDropDown(it) }
        // Only load-more paging is used; pull to refresh is off, so onRefresh does nothing.
        findViewById<XRecyclerView>(R.id.xrv_dis).setPullRefreshEnabled(false)
        findViewById<XRecyclerView>(R.id.xrv_dis).setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {}
            override fun onLoadMore() {
                page = page + 1
                addData()
            }
        })
        initMainFragment()
        adapter = DiscussionListAdapter(this@DiscussionListActivity, data)
        findViewById<XRecyclerView>(R.id.xrv_dis).setAdapter(adapter)
    }

    private fun addData() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("class_guid", classGuid)
        val askedPage = page
        jsonObject.addProperty("page", page)
        jsonObject.addProperty("limit", 20)
        val url = Constant.mainUrl + Constant.listTopic
        OkHttpManagerKt.postAsyncNoDialog(this, url, UtilEncryption.encryption(Constant.listTopic, jsonObject, this), object : ResultCallback<ListTopicBean>() {
            override fun onError(request: Request, exception: Exception) {
                // Offline, the error is reported twice, so the page steps back only
                // while it is still the page asked for.
                if (page == askedPage && page > 1) page--
                findViewById<XRecyclerView>(R.id.xrv_dis).loadMoreComplete()
            }

            override fun onResponse(response: ListTopicBean) {
                // This reads the page field as it is at response time, not askedPage. An empty
                // first page shows the empty view and returns without calling loadMoreComplete.
                if (page == 1 && 0 == response.resultData.data.size) {
                    findViewById<View>(R.id.rl_discussion_data).visibility = View.VISIBLE
                    return
                } else {
                    findViewById<View>(R.id.rl_discussion_data).visibility = View.GONE
                    if (page == 1) {
                        findViewById<XRecyclerView>(R.id.xrv_dis).setNoMore(false)
                        // The first page replaces both the list and the adapter. The adapter
                        // appends later pages to this same list, which the like-event lookup reads.
                        data = response.resultData.data
                        adapter = DiscussionListAdapter(this@DiscussionListActivity, response.resultData.data)
                        findViewById<XRecyclerView>(R.id.xrv_dis).setAdapter(adapter)
                    } else {
                        // An empty later page marks the end of the list. page keeps the raised
                        // value, so after an empty page 3 it stays at 3.
                        if (0 == response.resultData.data.size) {
                            findViewById<XRecyclerView>(R.id.xrv_dis).setNoMore(true)
                            return
                        }
                        adapter!!.addData(response.resultData.data)
                    }
                }
                findViewById<XRecyclerView>(R.id.xrv_dis).loadMoreComplete()
            }
        })
    }

    public override fun initData() {
        // Registers before the first request so like events reach event; onDestroy undoes this.
        EventBus.getDefault().register(this)
        findViewById<XRecyclerView>(R.id.xrv_dis).setFootViewText("加载中", "已经全部加载完毕")
        addData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only unregisters when registered, matching the registration in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun initMainFragment() {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        mFragment = TakePhotoFragment.newInstance()
        // Replaces whatever is in the container with the new fragment. commit is asynchronous, so
        // the fragment is attached after this method returns.
        transaction.replace(R.id.main_act_container, mFragment, "拍照")
        transaction.commit()
    }


}
