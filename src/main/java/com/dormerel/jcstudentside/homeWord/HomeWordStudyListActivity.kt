/*
 * Loads the word items of one study task and shows them in a RecyclerView. initData takes the
 * "data" extra as the request payload, encodes it with UtilEncryption.encryption1 and posts it to
 * the wordDetailListData endpoint. The reply is parsed as a WordTaskBean, and its resultData list
 * is handed to HwsLAdapter together with the "detail_guid" and "book_guid" extras, which the
 * adapter receives unchanged.
 */
package com.dormerel.jcstudentside.homeWord

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.homeWord.adapter.HwsLAdapter
import com.dormerel.jcstudentside.model.mission.WordTaskBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class HomeWordStudyListActivity : BaseKtActivity(){
    private var size = 0
    /**
     * list and listData are filled from two separate parses of the same response, so they hold
     * equal content but are distinct list objects; only listData reaches the adapter.
     */
    private var list : MutableList<WordTaskBean.ResultDataBean> = mutableListOf()
    private var listData : MutableList<WordTaskBean.ResultDataBean> = mutableListOf()
    private var data = ""
    override fun setLayout(): Int {
        return R.layout.activity_home_word_study_list
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_hwsl_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // All three extras are required; the !! throws NullPointerException if any of them is
        // missing from the launching Intent.
        data = intent.getStringExtra("data")!!
        val book_guid = intent.getStringExtra("book_guid")!!
        val detail_guid = intent.getStringExtra("detail_guid")!!
        OkHttpManagerKt.postAsync1NoDialog(this,Constant.mainUrl + Constant.wordDetailListData,
            UtilEncryption.encryption1(Constant.wordDetailListData,data,this),
            object : ResultCallback<String>(){
                override fun onResponse(response: String) {
                    val gson = Gson()
                    list = gson.fromJson(response, WordTaskBean::class.java).resultData
                    listData = gson.fromJson(response, WordTaskBean::class.java).resultData
                    size = list.size
                    for (i in list.indices){
                        if (list[i].is_looked=="Y"){
                        }
                    }
                    //设置列表
                    findViewById<RecyclerView>(R.id.rv_hws_l).adapter = HwsLAdapter(this@HomeWordStudyListActivity,listData,detail_guid,book_guid)
                }

                override fun onError(request: Request, e: Exception) {
                }

            })
    }
}
