/*
 * Shows a book's pronunciation lessons and lets the student ask for a teacher consultation. Each
 * time the screen resumes, getData posts the book and detail identifiers from the launching intent
 * to the voice task list endpoint. The callback then fills the header views and either creates the
 * PcAdapter once or reloads it in place. The consult button records a tag event through
 * MyApplication, then posts an encrypted request and shows a toast when it succeeds.
 */
package com.dormerel.jcstudentside.ui.activity.pronunciation

import android.os.Build

import com.baijiayun.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.pronunciation.PcAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.model.pronunciation.PronunciationBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import kotlinx.android.synthetic.main.activity_pronunciation.*

import okhttp3.Request

class PronunciationActivity: BaseKtActivity() {
    /**
     * Created on the first successful response and reused after that, so later refreshes reload
     * rows in place instead of replacing the RecyclerView adapter.
     */
    private var adapter:PcAdapter?=null

    override fun setLayout()= R.layout.activity_pronunciation

    override fun initView() {
        iv_pc_back.setOnClickListener { finish() }
        // The tag is recorded before the request is sent, so it is logged even if the request
        // later fails.
        btn_pc_teacher.setOnClickListener {
            val guid = ""
            val pageIdentify = "咨询老师发音学习"
            val clickModuleTitle = "ZY-${Build.BRAND}-JT-ZXFYXX"
            MyApplication.setTagRecord(guid, pageIdentify, clickModuleTitle)

            val params=JsonObject()
            params.addProperty("tag","JCCL_TEST")
            params.addProperty("a_content","neirong")
            params.addProperty("a_category","fenlei")
            // The body is built by UtilEncryption.encryption from the endpoint name and params;
            // the toast appears only when a response arrives, and errors are silent.
            OkHttpManagerKt.postAsync1NoDialog(this,Constant.mainUrl+Constant.userAdvisoryLesson,
                UtilEncryption.encryption(Constant.userAdvisoryLesson,params,this),object :
                    ResultCallback<String>(){
                    override fun onResponse(response: String) {
                        ToastUtil.showShortToast("咨询成功，稍后会有老师联系您")
                    }
                    override fun onError(request: Request, exception: Exception) {
                    }

                })
        }

    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a lesson screen reloads the header and the
        // list.
        getData()
    }

    private fun getData(){
        val params=JsonObject()
        // Both identifiers come from the intent extras "bid" and "detail_guid" that the caller
        // supplies.
        params.addProperty("book_guid",intent.getStringExtra("bid"))
        params.addProperty("detail_guid",intent.getStringExtra("detail_guid"))
        OkHttpManagerKt.postAsyncNoDialog(this,Constant.mainUrl+Constant.voiceTaskListByGuid,
            UtilEncryption.encryption(Constant.voiceTaskListByGuid,params,this),object :
                ResultCallback<PronunciationBean>() {
                override fun onResponse(response: PronunciationBean) {
                    // The unit name comes from the first unit entry; if the list is empty the
                    // exception is swallowed, the label keeps its old text, and the rest of the
                    // header still fills.
                    try {
                        tv_pc_unit.text = response.resultData.unit[0].detail_name
                    }catch (e:Exception){}

                    // The response holds only a path, which is appended to Constant.mainImageUrl.
                    Glide.with(this@PronunciationActivity).load(Constant.mainImageUrl+response.resultData.bookContent.image).into(
                        iv_pc_book)
                    tv_pc_name.text = response.resultData.bookContent.name
                    // For example, unitCount 3, lessonCount 12 and knowledgeCount 5 produce "单元：3
                    // 课节：12     语法：5".
                    tv_pc_content.text = "单元：${response.resultData.bookContent.unitCount}     " +
                            "课节：${response.resultData.bookContent.lessonCount}     " +
                            "语法：${response.resultData.bookContent.knowledgeCount}"

                    if (adapter==null){
                        adapter= PcAdapter(this@PronunciationActivity,response.resultData.lesson,intent.getStringExtra("bid")!!)
                        rv_pc.adapter=adapter
                    }else{
                        adapter!!.reData(response.resultData.lesson)
                    }
                }
                override fun onError(request: Request, exception: Exception) {
                }

            })
    }
}
