/*
 * Shows a word-preview screen for one book unit by posting the "bid" and "detail_guid" intent
 * extras to the word group list endpoint and filling the header views and a lesson list from the
 * reply. getData is called from initData and again whenever a WordEvent arrives on the main thread
 * through EventBus, which initView registers and onDestroy unregisters. The adapter field is
 * shared across those calls, so the first reply creates the RecyclerView adapter and later replies
 * only hand new lessons to it.
 */
package com.dormerel.jcstudentside.ui.activity.words

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.preview.WordPreViewAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.WordEvent
import com.dormerel.jcstudentside.model.preview.WordPreviewBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//词汇预习关卡
class WordPreviewActivity : BaseKtActivity() {
    /**
     * Stays null until the first successful reply; after that the same adapter is reused so a
     * refresh does not replace the RecyclerView's adapter.
     */
    private var adapter:WordPreViewAdapter? = null
    override fun initView() {
        findViewById<ImageView>(R.id.iv_preview_back).setOnClickListener {
            finish()
        }
        // This registration is what lets event() receive WordEvent posts; onDestroy removes it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check keeps unregister from running for an object EventBus does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    //刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(messageEvent: WordEvent){
        // The event's contents are not read; any WordEvent triggers a full reload from the server.
        getData()
    }

    private fun getData() {
        val params = JsonObject()
        params.addProperty("book_guid",intent.getStringExtra("bid"))
        params.addProperty("detail_guid",intent.getStringExtra("detail_guid"))
        // The request body comes from UtilEncryption.encryption with the endpoint name and params;
        // onError is empty, so a failed request leaves the views as they were.
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl+Constant.wordGroupListByGuid
                ,UtilEncryption.encryption(Constant.wordGroupListByGuid,params,this),
                object :ResultCallback<WordPreviewBean>(){
                    override fun onError(request: Request, exception: Exception) {

                    }

                    override fun onResponse(response: WordPreviewBean) {
                        try {
                            // unit[0] throws when the unit list is empty, and the catch then
                            // leaves the unit label unchanged while the rest of the reply is still
                            // shown.
                            findViewById<TextView>(R.id.tv_preview_unit).text = response.resultData.unit[0].detail_name
                        }catch (e:Exception){}
                        Glide.with(this@WordPreviewActivity)
                            .load(Constant.mainImageUrl+response.resultData.bookContent.image)
                                .into(findViewById<ImageView>(R.id.iv_preview_book))
                        findViewById<TextView>(R.id.tv_preview_name).text = response.resultData.bookContent.name
                        // With counts 3, 12 and 4 this shows "单元：3     课节：12     语法：4", each label
                        // separated by five spaces.
                        findViewById<TextView>(R.id.tv_preview_content).text = "单元：" +
                                   response.resultData.bookContent.unitCount + "     课节：" +
                                   response.resultData.bookContent.lessonCount  + "     语法：" +
                                   response.resultData.bookContent.knowledgeCount
                        if (adapter == null){
                            // Requires the "bid" extra to be present, since it is force-unwrapped
                            // here.
                            adapter = WordPreViewAdapter(this@WordPreviewActivity,response.resultData.lesson,intent.getStringExtra("bid")!!)
                            findViewById<RecyclerView>(R.id.rv_preview).adapter = adapter
                        }else{
                            adapter!!.reData(response.resultData.lesson)
                        }
                    }
        })
    }

    override fun initData() {
        getData()
    }

    override fun setLayout(): Int {
        return R.layout.activity_word_preview
    }
}
