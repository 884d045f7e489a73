/*
 * Shows a comment popup for one topic. A text watcher enables the submit button only while the
 * field has text, and a click posts the topic_guid and the comment content. The raw string
 * response is checked for a success code before the popup closes and a toast confirms it. On
 * failure the popup stays open. backgroundAlpha separately dims the host activity's window.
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
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

/**
 * 话题评论
 *
 */
class DisCommentPopWindow(context : Activity,topicGuid : String) : PopupWindow(context) {
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.popupwindow_dis_comment, null)

        val etComment = view.findViewById<EditText>(R.id.et_dis_comment)
        val button = view.findViewById<Button>(R.id.btn_dis_comment)
        // Shared between the watcher and the click listener; it starts false, so a click before
        // any typing shows the prompt toast.
        var ifCanSubmit = false
        etComment.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text, including spaces only, enables submission and switches the
                // button to the blue shape.
                if(etComment.text.toString().isNotEmpty()){
                    ifCanSubmit = true
                    button.setBackgroundResource(R.drawable.shape_button_blue_two)
                }else{
                    ifCanSubmit = false
                    button.setBackgroundResource(R.drawable.shape_gray_sub)
                }
            }

            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int,
                                       before: Int, count: Int) {
            }
        })
        button.setOnClickListener {
            if(ifCanSubmit){
                val data = JsonObject()
                data.addProperty("topic_guid",topicGuid)
                data.addProperty("content",etComment.text.toString())
                // The body is built from the field at click time, not from the text present when
                // the flag was set.
                OkHttpManagerKt.postAsync1NoDialog(context,Constant.mainUrl +Constant.addReply, UtilEncryption.encryption(Constant.addReply,data,context),object :
                    ResultCallback<String>() {
                    // Errors are swallowed, so the user sees no message and the comment stays in
                    // the field.
                    override fun onError(request: Request, e: Exception) {

                    }

                    // Only a ServerNo of 200 counts as success; any other answer keeps the popup
                    // open with the typed comment.
                    override fun onResponse(response: String) {
                        // The check is a plain substring match: {"ServerNo":200,"Msg":"ok"}
                        // passes, while {"ServerNo":200} with no following field does not.
                        if (!response.contains("\"ServerNo\":200,\"")) return
                        dismiss()
                        ToastUtil.showLongToast("评论成功")
                    }
                })
            }else{
                ToastUtil.showLongToast("输入评论内容")
            }
        }
        this.contentView = view
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Wrap-content height sizes the popup to its layout rather than the whole screen.
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.isFocusable = true
        this.isTouchable = true
        isOutsideTouchable = false
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        update()
    }

    /**
     * Changes the alpha of the whole activity window (for example, 0.5f makes it half transparent)
     * and adds FLAG_DIM_BEHIND. It touches no popup state, so restoring the window needs another
     * call, such as one with 1.0f.
     */
    fun backgroundAlpha(context:Activity,bgAlpha:Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }
}
