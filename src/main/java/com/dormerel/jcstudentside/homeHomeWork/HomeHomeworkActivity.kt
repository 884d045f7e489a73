/*
 * Screen that loads the homework list of one book section and shows it in two linked lists:
 * lessons through HHcAdapter and the selected lesson's homework through HHgAdapter. Every onResume
 * posts book_guid and detail_guid from the intent to the server. Coming back from a homework or
 * report screen therefore refetches the list and refreshes the completion state. The last response
 * is kept so that a lesson tap can switch the lower list without another request.
 */
package com.dormerel.jcstudentside.homeHomeWork

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.home.HomeWorkListBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class HomeHomeworkActivity : BaseKtActivity() {
    private var adapter1: HHcAdapter? = null
    var adapter: HHgAdapter? = null
    override fun setLayout(): Int {
        return R.layout.activity_home_grammar
    }

    override fun initData() {}

    /**
     * Set in onDestroy. A response that arrives after that is ignored, so the views of a finished
     * activity are never touched.
     */
    private var isDestroy = false
    override fun initView() {
        findViewById<ImageView>(R.id.iv_lww_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_hhw_title).text = "课后巩固"
    }

    override fun onResume() {
        super.onResume()
        getData()
    }

    /**
     * Index of the chosen lesson, written by the lesson callback. It survives refetches. For
     * example, after a tap on lesson 2 and a return from a homework screen, the lower list again
     * shows lesson 2's items.
     */
    var selectPosition = 0
    private var lastResponse: HomeWorkListBean? = null
    private fun getData() {
        val jsonO = JsonObject()
        jsonO.addProperty("book_guid", intent.getStringExtra("bid"))
        jsonO.addProperty("detail_guid", intent.getStringExtra("detail_guid"))
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.homeworkListByGuid, UtilEncryption.encryption(Constant.homeworkListByGuid, jsonO, this), object : ResultCallback<HomeWorkListBean>() {
            override fun onResponse(response: HomeWorkListBean) {
                if (isDestroy) return
                lastResponse = response
                Glide.with(this@HomeHomeworkActivity).load(Constant.mainImageUrl + response.resultData.bookContent.bg_image).into(findViewById<ImageView>(R.id.iv_hw_bg))
                findViewById<TextView>(R.id.tv_hw_title_name).text = response.resultData.bookContent.name
                if (adapter1 == null) {
                    // The callback is built inside onResponse after lastResponse is set. It runs
                    // only on a tap, which comes after adapter is assigned further down in this
                    // same response.
                    adapter1 = HHcAdapter(this@HomeHomeworkActivity, response.resultData.lesson, object : HHcAdapter.HwcCallBack() {
                        override fun onCallBack(position: Int) {
                            selectPosition = position
                            adapter!!.reData( lastResponse!!.resultData.lesson[selectPosition].list_data)
                        }
                    })
                    findViewById<RecyclerView>(R.id.rv_home_word_class).adapter = adapter1
                } else {
                    adapter1!!.reData(response.resultData.lesson)
                }
                // The homework list is rebuilt on every response. The response must contain a
                // lesson at selectPosition.
                adapter = HHgAdapter(this@HomeHomeworkActivity, response.resultData.lesson[selectPosition].list_data)
                findViewById<RecyclerView>(R.id.rv_hwg).adapter = adapter
            }

            override fun onError(request: Request, exception: Exception) {

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        isDestroy = true
    }
}
