/*
 * Runs the submit screen. It shows a box image that switches to an opened box when tapped, uploads
 * the answer record handed over by the caller, and offers a button that closes the screen.
 */
package com.dormerel.jcstudentside.jzl.activity

import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class AnswerSubmitActivity : BaseKtActivity() {
    override fun initView() {
        Glide.with(this)
            .load(R.drawable.submit_box)
            .into(findViewById<ImageView>(R.id.iv_box_play))
        // Each tap loads open_box into the same view again, so every tap after the first shows the
        // same image.
        findViewById<ImageView>(R.id.iv_box_play).setOnClickListener{
            Glide.with(this)
                .load(R.drawable.open_box)
                .into(findViewById<ImageView>(R.id.iv_box_play))
        }
    }

    override fun initData() {
        // The data extra must already be the complete request JSON text. If the extra is missing,
        // the !! throws before any request is made.
        val map = hashMapOf(Pair<String, String>("param", intent.getStringExtra("data")!!))
        // This posts to the same record endpoint as the exit dialogs. It goes through postAsync1
        // with an extra message argument instead of the no-dialog variant.
        OkHttpManagerKt.postAsync1(this,Constant.postAddUserQuestionRecord,map,object : ResultCallback<String>() {
            // A successful reply changes nothing on screen; only an error produces feedback, as a
            // short toast.
            override fun onResponse(response: String) {
            }

            override fun onError(request: Request, exception: Exception) {
                ToastUtil.showShortToast("服务器错误")
            }
        },"加载中")

        // The button closes the screen whether or not the upload has replied yet.
        findViewById<RelativeLayout>(R.id.btn_submit).setOnClickListener{
            finish()
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_answer_submit
    }

}
