/*
 * Shows a book lesson's word groups. On every resume it sends the book and detail GUIDs from the
 * launching intent, encrypted, to the word-group endpoint and fills two lists from the reply. The
 * lesson list, HwcAdapter, drives the group list, HwgAdapter: tapping a lesson stores its position
 * and detail GUID, then reloads the group adapter with that lesson's words. selectPosition and
 * detailGuid are shared state that the associated-words buttons read, and they carry the chosen
 * lesson across refreshes.
 */
package com.dormerel.jcstudentside.homeWord

import android.content.Intent
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.homeWord.adapter.HwcAdapter
import com.dormerel.jcstudentside.homeWord.adapter.HwgAdapter
import com.dormerel.jcstudentside.model.preview.WordPreviewBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.word.AssociatedWordsActivity
import okhttp3.Request

class HomeWordActivity : BaseKtActivity() {
    var adapter: HwgAdapter? = null
    private var adapter1: HwcAdapter? = null
    /**
     * Set in onDestroy and checked first in onResponse, so a reply that arrives after the screen
     * is gone neither touches its views nor starts Glide loads.
     */
    private var isDestroy: Boolean = false
    /**
     * Index into the latest lesson list. It starts at the first lesson and is kept through
     * refreshes.
     */
    var selectPosition: Int = 0
    var detailGuid: String = ""
    /**
     * Starts as "N" and is overwritten by each reply's related_word_flag. Only "N" blocks the
     * related-words screen, so any other value opens it.
     */
    private var relatedWordFlag: String = "N"

    override fun onDestroy() {
        super.onDestroy()
        isDestroy = true
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_lww_back).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.ll_hw_pr).setOnClickListener { startActivity(Intent(this, PracticeRecordActivity::class.java)) }
        findViewById<ImageView>(R.id.iv_hw_as).setOnClickListener {
            if (relatedWordFlag == "N") {
                ToastUtil.showLongToast("本课没有关联单词")
            } else {
                val intent = Intent(this, AssociatedWordsActivity::class.java)
                intent.putExtra("book_guid", getIntent().getStringExtra("bid"))
                intent.putExtra("detail_guid", detailGuid)
                intent.putExtra("word_type", "2")
                startActivity(intent)
            }
        }
        // Opens the same screen as the related-words button but with word_type "1" and no flag
        // check.
        findViewById<ImageView>(R.id.iv_hw_aw).setOnClickListener {
            val intent = Intent(this, AssociatedWordsActivity::class.java)
            intent.putExtra("book_guid", getIntent().getStringExtra("bid"))
            intent.putExtra("detail_guid", detailGuid)
            intent.putExtra("word_type", "1")
            startActivity(intent)
        }
    }

    override fun initData() {
        // Initial value only. The first reply and each lesson tap replace it.
        detailGuid = intent.getStringExtra("detail_guid")!!
    }

    override fun onResume() {
        super.onResume()
        // Fetching here, not once in initData, reloads the lists after returning from the
        // practice-record or associated-words screens.
        getData()
    }

    private fun getData() {
        val params = JsonObject()
        params.addProperty("book_guid", intent.getStringExtra("bid"))
        // The request always carries the launch GUID. The user's lesson choice survives a reload
        // through selectPosition instead.
        params.addProperty("detail_guid", intent.getStringExtra("detail_guid"))
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.wordGroupListByGuid, UtilEncryption.encryption(Constant.wordGroupListByGuid, params, this), object : ResultCallback<WordPreviewBean>() {
            override fun onError(request: Request, exception: Exception) {

            }

            override fun onResponse(response: WordPreviewBean) {
                if (isDestroy){
                    return
                }
                relatedWordFlag = response.resultData.bookContent.related_word_flag
                // A flag of "Y" loads the associated_word1 icon, and any other value loads
                // associated_word.
                if (response.resultData.bookContent.related_word_flag == "Y") {
                    //有关联
                    Glide.with(this@HomeWordActivity).load(R.mipmap.associated_word1).into(findViewById<ImageView>(R.id.iv_hw_as))
                } else {
                    Glide.with(this@HomeWordActivity).load(R.mipmap.associated_word).into(findViewById<ImageView>(R.id.iv_hw_as))
                }
                val lesson: List<WordPreviewBean.ResultDataBean.LessonBean> = response.resultData.lesson
                findViewById<TextView>(R.id.tv_hw_title_name).text = response.resultData.bookContent.name
                Glide.with(this@HomeWordActivity).load(Constant.mainImageUrl + response.resultData.bookContent.bg_image).into(findViewById<ImageView>(R.id.iv_hw_bg))
                // Only the first reply builds and attaches the adapters. Later replies push new
                // data through reData, so the RecyclerViews keep their adapters.
                if (adapter1 == null) {
                    adapter1 = HwcAdapter(this@HomeWordActivity, lesson, object : HwcAdapter.HwcCallBack() {
                        override fun onCallBack(data1: WordPreviewBean.ResultDataBean.LessonBean, position: Int) {
                            selectPosition = position
                            detailGuid = lesson[selectPosition].detail_guid
                            Log.d("HomeWordActivityTag", detailGuid)
                            // The group adapter is created further down in this same first
                            // onResponse, before any lesson row can be tapped.
                            adapter!!.reData(data1.list_data, lesson[selectPosition].detail_guid, lesson[selectPosition].book_guid, lesson[selectPosition].detail_name)
                        }
                    })
                    findViewById<RecyclerView>(R.id.rv_home_word_class).adapter = adapter1
                } else {
                    adapter1!!.reData(lesson)
                }
                if (adapter == null) {
                    // For example, on the first reply with selectPosition 0, the buttons target
                    // lesson[0].detail_guid.
                    detailGuid = lesson[selectPosition].detail_guid
                    adapter = HwgAdapter(this@HomeWordActivity, lesson[selectPosition].list_data, lesson[selectPosition].detail_guid, lesson[selectPosition].book_guid, lesson[selectPosition].detail_name)
                    findViewById<RecyclerView>(R.id.rv_hwg).adapter = adapter
                } else {
                    // If the lesson at position 2 was tapped earlier, a refresh reloads
                    // lesson[2]'s words, names and GUIDs.
                    adapter!!.reData(lesson[selectPosition].list_data, lesson[selectPosition].detail_guid, lesson[selectPosition].book_guid, lesson[selectPosition].detail_name)
                }
            }
        })
    }

    override fun setLayout(): Int {
        return R.layout.activity_home_word
    }

}
