/*
 * Shows one discussion topic: its header, HTML body in a WebView, images, a paged list of replies,
 * a like toggle and a comment popup. initView reads the topic id and like state from the intent
 * and wires the clicks, and initData then requests the topic detail and the first replies page
 * with that id. Every request goes through OkHttpManagerKt with a body built by UtilEncryption,
 * and its callback updates the views. The page field is shared by load-more, the popup's dismiss
 * handler and the replies callbacks, which choose between replacing and appending the list.
 */
package com.dormerel.jcstudentside.discussion

import android.graphics.Color
import android.view.Gravity
import android.view.WindowManager
import android.widget.PopupWindow

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.base.MyWebView
import com.dormerel.jcstudentside.discussion.adapter.DiscussionDetailAdapter
import com.dormerel.jcstudentside.discussion.adapter.DiscussionPicAdapter
import com.dormerel.jcstudentside.discussion.model.GetTopicRepliesBean
import com.dormerel.jcstudentside.discussion.model.ReLikeBean
import com.dormerel.jcstudentside.discussion.model.TopicDetailBean
import com.dormerel.jcstudentside.discussion.pop.DisCommentPopWindow
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import kotlinx.android.synthetic.main.activity_discussion_detail.*

import okhttp3.Request

import org.greenrobot.eventbus.EventBus

class DiscussionDetailActivity : BaseKtActivity() {
    /**
     * Replies page to request next, starting at 1; load-more raises it and a failed request may
     * lower it again.
     */
    private var page = 1
    /**
     * Set from the intent in initView and sent in every request, so initData relies on initView
     * having run first.
     */
    var topicGuid = ""
    /**
     * Local like state; it flips only after the server answers the like request.
     */
    var isFavor = false
    private var adapter: DiscussionDetailAdapter? = null

    /**
     * 方法作用：绑定视图
     */
    override fun initView() {
        iv_did_back.setOnClickListener {
            finish()
        }
        // Pull-to-refresh is off, so load-more at the list bottom is the only gesture that
        // requests replies.
        xrv_did.setPullRefreshEnabled(false)
        xrv_did.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {

            }

            // The page is raised before the request, so addRepliesData sends the new number.
            override fun onLoadMore() {
                page++
                addRepliesData()
            }
        })
        xrv_did.setFootViewText("加载中", "到底了")
        tv_did_comment.setOnClickListener {
            // Builds a new popup for the current topic on each tap.
            val menuWindow = DisCommentPopWindow(this@DiscussionDetailActivity, topicGuid) //实例化窗体
            // The window resizes for the keyboard and asks for input so the comment field stays
            // visible while typing.
            menuWindow.softInputMode =
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

            menuWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            // Dims the activity to half opacity while the popup is showing.
            menuWindow.backgroundAlpha(this@DiscussionDetailActivity, 0.5f)
            menuWindow.showAtLocation(it, Gravity.BOTTOM, 0, 0)
            // Undoes the dimming and requests replies again from page 1.
            menuWindow.setOnDismissListener {
                menuWindow.backgroundAlpha(this@DiscussionDetailActivity, 1f)
                page = 1
                addRepliesData()
            }
        }
        isFavor = intent.getBooleanExtra("is_favor", false)
        // Throws if the caller did not pass topic_guid.
        topicGuid = intent.getStringExtra("topic_guid")!!
        // new_like1 marks a liked topic and new_like2 an unliked one.
        if (isFavor) {
            val drawable = resources.getDrawable(R.mipmap.new_like1)
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv_did_like.setCompoundDrawables(drawable, null, null, null)
        } else {
            val drawable = resources.getDrawable(R.mipmap.new_like2)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv_did_like.setCompoundDrawables(drawable, null, null, null)
        }
        // Each tap sends the same request whether liking or unliking; the server's answer is taken
        // as the toggle.
        tv_did_like.setOnClickListener {
            val jsonObject = JsonObject()
            jsonObject.addProperty("topic_guid", topicGuid)
            OkHttpManagerKt.postAsyncNoDialog(
                this@DiscussionDetailActivity,
                Constant.mainUrl + Constant.addTopicFavor,
                UtilEncryption.encryption(Constant.addTopicFavor, jsonObject, this@DiscussionDetailActivity),
                object : ResultCallback<MainBean>() {
                    // On failure the flag and icon keep their old state.
                    override fun onError(request: Request, exception: Exception) {

                    }

                    override fun onResponse(response: MainBean) {
                        isFavor = !isFavor
                        // Other screens subscribed on EventBus get the topic id and its new like
                        // state.
                        EventBus.getDefault().post(ReLikeBean(0, topicGuid, isFavor))
                        if (isFavor) {
                            ToastUtil.showLongToast("点赞成功")
                            val drawable = resources.getDrawable(R.mipmap.new_like1)
                            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            tv_did_like.setCompoundDrawables(drawable, null, null, null)
                        } else {
                            ToastUtil.showLongToast("取消点赞")
                            val drawable = resources.getDrawable(R.mipmap.new_like2)
                            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            tv_did_like.setCompoundDrawables(drawable, null, null, null)
                        }
                    }
                })
        }
    }

    /**
     * 方法作用：获取数据
     */
    override fun initData() {
        // Both locals are captured by the height callback below and keep their values across its
        // calls.
        var shortHeight = 0
        var isFirst = true
        val jsonObject = JsonObject()
        jsonObject.addProperty("topic_guid", topicGuid)
        OkHttpManagerKt.postAsyncNoDialog(
            this@DiscussionDetailActivity,
            Constant.mainUrl + Constant.topicDetail,
            UtilEncryption.encryption(Constant.topicDetail, jsonObject, this@DiscussionDetailActivity),
            object : ResultCallback<TopicDetailBean>() {
                override fun onError(request: Request, exception: Exception) {

                }

                override fun onResponse(response: TopicDetailBean) {
                    val data = response.resultData
                    tv_did_title.setText(data.title)
                    tv_did_name.setText(data.creator)
                    tv_did_message.setText(
                        "${data.view_cnt}次浏览 / " + TimeUtil.getShowTime2(
                            TimeUtil.getTimestamp(data.createtime) * 1000, "yyyy-MM-dd"
                        )
                    )


                    val webView = MyWebView(this@DiscussionDetailActivity, object : MyWebView.CallBackHeight() {
                        // The first positive height sets the container; afterwards only a smaller
                        // positive height is applied. For example, reports of 800, 1200 and 600
                        // give the container 800, then still 800, then 600.
                        override fun onCallBack(height: Int) {
                            if(height>0) {
                                if (isFirst) {
                                    shortHeight = height
                                    isFirst = false
                                    val layoutParams = web_did.layoutParams
                                    layoutParams.height = height
                                    web_did.layoutParams = layoutParams
                                } else {
                                    if (1 <= height && height < shortHeight) {
                                        shortHeight = height
                                        isFirst = false

                                        val layoutParams = web_did.layoutParams
                                        layoutParams.height = shortHeight
                                        web_did.layoutParams = layoutParams
                                    }
                                }
                            }

                        }
                    })

                    // The WebView background and its alpha are made transparent so the activity's
                    // background shows through.
                    webView.setBackgroundColor(Color.TRANSPARENT)
                    webView.background.alpha = 0
                    val webSettings = webView.settings
                    // Caching and DOM storage are off; wide viewport with overview mode fits the
                    // page to the screen, and zoom is enabled.
                    webSettings.setAppCacheEnabled(false)
                    webSettings.domStorageEnabled = false
                    webSettings.useWideViewPort = true
                    webSettings.loadWithOverviewMode = true
                    webSettings.defaultTextEncodingName = "utf-8"
                    webSettings.builtInZoomControls = true
                    webSettings.setSupportZoom(true)
                    rv_dis_detail_pic.adapter = DiscussionPicAdapter(this@DiscussionDetailActivity, data.images)
                    // Nested scrolling is off so the image list scrolls with the page rather than
                    // on its own.
                    rv_dis_detail_pic.isNestedScrollingEnabled = false

                    // The body is wrapped by getHtmlData1 and loaded with no base URL.
                    webView.loadDataWithBaseURL(null, getHtmlData1(data.content), "text/html", "utf-8", null)
                    // Clears the container first so a repeated detail response does not stack a
                    // second WebView.
                    web_did.removeAllViews()
                    web_did.addView(webView)

                    // The avatar value is a path appended to the image base URL.
                    Glide
                        .with(this@DiscussionDetailActivity)
                        .load(Constant.mainImageUrl + data.avatar)
                        .into(civ_did)
                }
            })
        // Starts the first replies request right away, in parallel with the detail request, not
        // after its response.
        addRepliesData()
    }

    /**
     * Adds a head whose viewport meta fixes the width to the device and turns off user scaling,
     * then closes the body after an empty div of class bottom.
     */
    private fun getHtmlData1(bodyHTML: String): String {
        val head =
            "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style></style></head><body>"
        return head + bodyHTML + "<div class='bottom'></div></body></html>"
    }

    private fun addRepliesData() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("topic_guid", topicGuid)
        // Kept so the error callback can tell whether page has since changed.
        val askedPage = page
        jsonObject.addProperty("page", page)
        // Each page holds up to 20 replies.
        jsonObject.addProperty("limit", 20)
        OkHttpManagerKt.postAsyncNoDialog(
            this@DiscussionDetailActivity,
            Constant.mainUrl + Constant.getTopicReplies,
            UtilEncryption.encryption(Constant.getTopicReplies, jsonObject, this@DiscussionDetailActivity),
            object : ResultCallback<GetTopicRepliesBean>() {
                override fun onError(request: Request, exception: Exception) {
                    // Offline, the error is reported twice, so the page steps back only
                    // while it is still the page asked for.
                    if (page == askedPage && page > 1) page--
                    xrv_did.loadMoreComplete()
                }

                override fun onResponse(response: GetTopicRepliesBean) {
                    // Page 1, both at start and after the comment popup closes, gets a new adapter
                    // that replaces the whole list.
                    if (page == 1) {
                        adapter = DiscussionDetailAdapter(
                            this@DiscussionDetailActivity,
                            response.resultData.data,
                            topicGuid
                        )
                        xrv_did.adapter = adapter
                    } else {
                        // A later page is appended when it has items; an empty one marks the list
                        // as having no more, and page stays at the raised number.
                        if (response.resultData.data.size != 0) {
                            // Depends on an earlier page-1 response having created the adapter.
                            adapter!!.addData(response.resultData.data)
                        } else {
                            xrv_did.setNoMore(true)
                        }
                    }
                    // Ends the footer's loading state in both cases so load-more can fire again.
                    xrv_did.loadMoreComplete()
                }
            })
    }

    /**
     * 方法的作用：获取页面的布局id
     * @return 返回layout的文件id
     */
    override fun setLayout(): Int {
        return R.layout.activity_discussion_detail
    }
}
