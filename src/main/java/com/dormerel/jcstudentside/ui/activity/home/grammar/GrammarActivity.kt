/*
 * Shows the grammar micro-lectures for one book unit and offers a button to request teacher
 * consultation. The book and unit come from the intent extras "bid" and "detail_guid". initData
 * fetches a GrammarListBean once and fills the header views and the lesson list. initView sends a
 * fixed advisory request and records a tag whenever the consult button is tapped.
 */
package com.dormerel.jcstudentside.ui.activity.home.grammar

import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.grammar.GrammarAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.model.grammar.GrammarListBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class GrammarActivity : BaseKtActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_grammar
    }

    override fun initView() {
        // rl_gm_is_show is hidden here, and nothing in this class makes it visible again.
        findViewById<RelativeLayout>(R.id.rl_gm_is_show).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_grammar_back).setOnClickListener { finish() }
        // Each tap sends a new advisory request; nothing stops repeated taps from sending
        // duplicates.
        findViewById<Button>(R.id.btn_gm_teacher).setOnClickListener {
            val jsonObject = JsonObject()
            // The payload is the same fixed values on every tap and carries nothing from the
            // current book or unit.
            jsonObject.addProperty("tag", "JCCL_TEST")
            jsonObject.addProperty("a_content", "neirong")
            jsonObject.addProperty("a_category", "fenlei")
            OkHttpManagerKt.postAsync1NoDialog(this, Constant.mainUrl + Constant.userAdvisoryLesson, UtilEncryption.encryption(Constant.userAdvisoryLesson, jsonObject, this), object : ResultCallback<String>() {
                override fun onResponse(response: String) {
                    ToastUtil.showShortToast("咨询成功，稍后会有老师联系您")
                }

                override fun onError(request: Request, exception: Exception) {

                }

            })

            // The tag is recorded right after the request is queued, without waiting for the
            // reply, so it is logged even if the request fails.
            MyApplication.setTagRecord("","自主学习 - 解锁更多语法视频咨询","ZY-"+ Build.BRAND+"-KS-ZZXX-JSGDSPZX")
        }
    }

    override fun initData() {
        val jsonObject = JsonObject()
        // If an extra is missing, getStringExtra returns null, and Gson's addProperty stores a
        // JSON null for that key.
        jsonObject.addProperty("book_guid", intent.getStringExtra("bid"))
        jsonObject.addProperty("detail_guid", intent.getStringExtra("detail_guid"))
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.microlectureListByGuid, UtilEncryption.encryption(Constant.microlectureListByGuid, jsonObject, this), object : ResultCallback<GrammarListBean>() {
            override fun onResponse(response: GrammarListBean) {
                // The try only guards the unit lookup. An empty unit list throws at index 0, and
                // the label keeps its layout text, while the other fields below are unguarded.
                try {
                    findViewById<TextView>(R.id.tv_grammar_unit).text = response.resultData.unit[0].detail_name
                }catch (e:Exception){

                }

                Glide.with(this@GrammarActivity).load(Constant.mainImageUrl + response.resultData.bookContent.image).into(findViewById<ImageView>(R.id.iv_grammar_book))
                findViewById<TextView>(R.id.tv_grammar_name).text = response.resultData.bookContent.name
                // For example, unitCount 3, lessonCount 12 and knowledgeCount 40 produce "单元：3
                // 课节：12     语法：40".
                findViewById<TextView>(R.id.tv_grammar_content).text = "单元：" + response.resultData.bookContent.unitCount + "     课节：" + response.resultData.bookContent.lessonCount + "     语法：" + response.resultData.bookContent.knowledgeCount
                findViewById<RecyclerView>(R.id.rv_grammar).adapter = GrammarAdapter(this@GrammarActivity, response.resultData.lesson)
            }

            // A failed load is ignored, and the header and list keep their layout defaults.
            override fun onError(request: Request, exception: Exception) {
            }

        })
    }
}
