/*
 * A full-screen popup that shows one discussion reply, the replies under it, and an input box for
 * answering. The constructor fills the header from the given bean, then posts an encrypted request
 * for page 1 of the reply details, and builds the adapter only when that response arrives. Tapping
 * a listed reply makes it the target of the next post. Sending posts the text with that target
 * and, on success, reloads page 1 into the same adapter. Load-more steps the shared page counter
 * and appends results, so page, toReplyGuid and adapter are state shared by several asynchronous
 * callbacks.
 */
package com.dormerel.jcstudentside.discussion.pop

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.discussion.adapter.DiscussionCommentAdapter
import com.dormerel.jcstudentside.discussion.model.GetReplyDetailBean
import com.dormerel.jcstudentside.discussion.model.GetTopicRepliesBean
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import de.hdodenhof.circleimageview.CircleImageView

import okhttp3.Request

/**
 * bean is the reply shown in the header, and its reply_guid keys every list request; topicGuid
 * scopes all requests.
 */
class DisReplyPopWindow(context: Activity, bean: GetTopicRepliesBean.ResultDataBean.DataBean, topicGuid: String) : PopupWindow(context) {
    /**
     * Null until the first reply-detail response arrives; the later callbacks check for null, so a
     * send or load-more before then leaves the list untouched.
     */
    var adapter: DiscussionCommentAdapter? = null
    /**
     * 1-based page number sent to getReplyDetail; load-more raises it, and a refresh after sending
     * sets it back to 1.
     */
    private var page = 1
    /**
     * Target of the next post: it starts as the header reply and changes when a listed reply is
     * tapped. Sending does not reset it, so later posts keep the same target.
     */
    var toReplyGuid = ""

    init {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.popupwindow_dis_reply, null)
        val mClose = view.findViewById<ImageView>(R.id.iv_dir_close)
        val mAvatar = view.findViewById<CircleImageView>(R.id.civ_dir_avatar)
        val mName = view.findViewById<TextView>(R.id.tv_dir_name)
        val mContent = view.findViewById<TextView>(R.id.tv_dir_content)
        val mCreatetime = view.findViewById<TextView>(R.id.tv_dir_createtime)
        val mReplyEdit = view.findViewById<EditText>(R.id.et_dis_comment)
        val mReplyBtn = view.findViewById<Button>(R.id.btn_dis_comment)
        val mRecyclerView = view.findViewById<XRecyclerView>(R.id.rv_dir)
        val mNumber = view.findViewById<TextView>(R.id.tv_dir_number)
        toReplyGuid = bean.reply_guid
        // A local captured by the text watcher and the send button; only afterTextChanged writes
        // it.
        var isCanSub = false // 评论按钮是否可点击
        mClose.setOnClickListener { dismiss() }

        // Only the load-more listener below fetches further data, since pull-to-refresh is off.
        mRecyclerView.setPullRefreshEnabled(false)
        // The avatar field is a path that is appended to Constant.mainImageUrl.
        Glide.with(context).load(Constant.mainImageUrl + bean.reply_from_avatar).into(mAvatar)
        mName.text = bean.reply_from_nickname
        mContent.text = bean.content
        // getTimestamp's result is scaled by 1000L, a Long product treated as milliseconds, before
        // it is formatted as year-month-day.
        mCreatetime.text = TimeUtil.getShowTime2(TimeUtil.getTimestamp(bean.createtime) * 1000L, "yyyy-MM-dd")
        mReplyEdit.hint = "回复@" + bean.reply_from_nickname
        // 监听评论输入框
        mReplyEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // isNotEmpty does not trim, so text made only of spaces still enables sending.
                if (mReplyEdit.text.toString().isNotEmpty()) { // 有内容
                    isCanSub = true
                    mReplyBtn.setBackgroundResource(R.drawable.shape_button_blue_two)
                } else { // 没内容
                    isCanSub = false
                    mReplyBtn.setBackgroundResource(R.drawable.shape_gray_sub)
                }
            }
        })

        // 展示回复列表
        val obj = JsonObject().apply {
            addProperty("topic_guid", topicGuid)
            addProperty("reply_guid", toReplyGuid)
            addProperty("page", page)
            addProperty("limit", 20)
        }
        // The body is encrypted with the endpoint name. onError is empty, so a failed first load
        // leaves the list blank and adapter null.
        OkHttpManagerKt.postAsyncNoDialog(context, Constant.mainUrl + Constant.getReplyDetail, UtilEncryption.encryption(Constant.getReplyDetail, obj, context), object : ResultCallback<GetReplyDetailBean>() {
            override fun onError(request: Request, e: Exception) {}
            override fun onResponse(response: GetReplyDetailBean) {
                // Counts only the entries in this first response, not replies loaded later.
                mNumber.text = response.resultData.data.size.toString() + "条回复"
                // 点击某条回复时改为回复该条
                val comment = object : DiscussionCommentAdapter.ClickComment() {
                    override fun callback(reply: GetReplyDetailBean.ResultDataBean.DataBean) {
                        // Clearing the text fires afterTextChanged, so isCanSub becomes false and
                        // the button turns grey until the user types again.
                        mReplyEdit.setText("")
                        mReplyEdit.hint = "回复@" + reply.reply_from_nickname
                        toReplyGuid = reply.reply_guid
                        mReplyEdit.isFocusable = true
                        mReplyEdit.isFocusableInTouchMode = true
                        mReplyEdit.requestFocus()
                        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
                // The adapter receives the first page's list plus the click callback that
                // retargets toReplyGuid.
                adapter = DiscussionCommentAdapter(context, response.resultData.data, topicGuid, comment)
                mRecyclerView.adapter = adapter
            }
        })

        // 回复按钮
        mReplyBtn.setOnClickListener {
            // isCanSub mirrors the last afterTextChanged result, which was either empty or
            // non-empty text.
            if (isCanSub) {
                val obj1 = JsonObject().apply {
                    addProperty("topic_guid", topicGuid)
                    addProperty("content", mReplyEdit.text.toString())
                    addProperty("to_reply_guid", toReplyGuid)
                }
                // This variant hands back the raw response string, so success is judged by a
                // substring match on the JSON text rather than a parsed field.
                OkHttpManagerKt.postAsync1NoDialog(context, Constant.mainUrl + Constant.addReply, UtilEncryption.encryption(Constant.addReply, obj1, context), object : ResultCallback<String>() {
                    override fun onError(request: Request, e: Exception) {}
                    override fun onResponse(response: String) {
                        // Only a ServerNo of 200 counts as sent; any other answer keeps the draft.
                        if (!response.contains("\"ServerNo\":200,\"")) return
                        // Through the watcher, this also turns the button grey and blocks sending
                        // again.
                        mReplyEdit.setText("")
                        ToastUtil.showLongToast("回复成功")
                        // 重新获取回复列表
                        val obj2 = JsonObject().apply {
                            // After a reply, page 1 is fetched, reData replaces the list and the
                            // page counter and no-more state start over from page 1.
                            addProperty("page", 1)
                            addProperty("limit", 20)
                            addProperty("topic_guid", topicGuid)
                            // The refresh always lists the header reply's thread, whatever
                            // toReplyGuid currently points at.
                            addProperty("reply_guid", bean.reply_guid)
                        }
                        OkHttpManagerKt.postAsyncNoDialog(context, Constant.mainUrl + Constant.getReplyDetail, UtilEncryption.encryption(Constant.getReplyDetail, obj2, context), object : ResultCallback<GetReplyDetailBean>() {
                            override fun onError(request: Request, e: Exception) {}
                            override fun onResponse(response: GetReplyDetailBean) {
                                // If the first load failed, adapter is still null, and the
                                // refreshed data is dropped.
                                if (adapter != null) {
                                    adapter!!.reData(response.resultData.data)
                                    page = 1
                                    mRecyclerView.setNoMore(false)
                                }
                            }
                        })
                    }
                })
            } else {
                ToastUtil.showLongToast("输入评论内容")
            }
        }

        mRecyclerView.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {}
            override fun onLoadMore() {
                page += 1
                // askedPage is captured so the error handler can tell whether page has already
                // moved on. For example, page 1 to load-more gives page 2 and askedPage 2; an
                // error then sets page back to 1.
                val askedPage = page
                val obj1 = JsonObject().apply {
                    addProperty("page", page)
                    addProperty("limit", 20)
                    addProperty("topic_guid", topicGuid)
                    addProperty("reply_guid", bean.reply_guid)
                }
                OkHttpManagerKt.postAsyncNoDialog(context, Constant.mainUrl + Constant.getReplyDetail, UtilEncryption.encryption(Constant.getReplyDetail, obj1, context), object : ResultCallback<GetReplyDetailBean>() {
                    override fun onError(request: Request, e: Exception) {
                        // Offline, the error is reported twice, so the page steps back only
                        // while it is still the page asked for.
                        if (page == askedPage && page > 1) page--
                        mRecyclerView.loadMoreComplete()
                    }

                    override fun onResponse(response: GetReplyDetailBean) {
                        if (adapter != null) {
                            // An empty page marks the end of the list. Page keeps its raised
                            // value, and no entries are added.
                            if (response.resultData.data.size != 0) {
                                adapter!!.addData(response.resultData.data)
                            } else {
                                //没有更多数据了
                                mRecyclerView.setNoMore(true)
                            }
                        }
                        // The footer's loading state is cleared after every response, whether data
                        // came back or not.
                        mRecyclerView.loadMoreComplete()
                    }
                })
            }
        })
        // The popup fills the screen with the inflated layout.
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable lets the EditText inside the popup receive keyboard input.
        isFocusable = true
        isTouchable = true
        // The background is fully transparent, so only the inflated layout shows.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Touches outside the content do not dismiss it, so the close icon is the shown way out.
        isOutsideTouchable = false
        // Applies the size and flag settings to the popup.
        update()
    }

    /**
     * Sets the host activity window's alpha, from 0.0 (transparent) to 1.0 (opaque), and adds
     * FLAG_DIM_BEHIND. The flag is only ever added here, so it stays set after a call with 1.0.
     */
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

}
