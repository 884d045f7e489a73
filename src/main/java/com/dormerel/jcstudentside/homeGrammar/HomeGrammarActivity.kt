/*
 * Loads the grammar lessons for one book each time the screen comes to the foreground and shows
 * them as two linked lists. It reads the "bid" and "detail_guid" intent extras, encrypts them with
 * the endpoint name, and posts them without a progress dialog. On success it fills the header
 * image and title, builds or refreshes the lesson list (HgcAdapter), and fills the item list
 * (HggAdapter) with the items of the lesson at selectPosition. Tapping a lesson updates
 * selectPosition and swaps the item list's data, reading from the most recent stored response.
 */
package com.dormerel.jcstudentside.homeGrammar

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.homeGrammar.adapter.HgcAdapter
import com.dormerel.jcstudentside.homeGrammar.adapter.HggAdapter
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import kotlinx.android.synthetic.main.activity_home_grammar.*
import okhttp3.Request

class HomeGrammarActivity : BaseKtActivity() {
    private var adapter: HggAdapter? = null
    private var adapter1: HgcAdapter? = null
    private var grammarBean: HomeGrammarBean? = null
    /**
     * Index into resultData.lesson of the lesson whose items fill the lower list; it survives
     * reloads, so after picking lesson 2 a return to the screen rebuilds the item list from
     * lesson[2].
     */
    var selectPosition = 0
    override fun setLayout(): Int {
        return R.layout.activity_home_grammar
    }

    override fun initData() {
    }

    override fun initView() {
        iv_lww_back.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than in initData reloads the data every time the screen returns to
        // the foreground, not only when it is first created.
        getData()
    }

    private fun getData() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("book_guid", intent.getStringExtra("bid"))
        jsonObject.addProperty("detail_guid", intent.getStringExtra("detail_guid"))
        val url = Constant.mainUrl + Constant.microlectureListByGuid
        // The request body is produced by UtilEncryption from the endpoint name and the JSON,
        // rather than being posted as plain JSON.
        val params = UtilEncryption.encryption(
            Constant.microlectureListByGuid,
            jsonObject,
            this@HomeGrammarActivity
        )
        OkHttpManagerKt.postAsyncNoDialog(
            this@HomeGrammarActivity,
            url,
            params,
            object : ResultCallback<HomeGrammarBean>() {
                // Failures are ignored, so the screen keeps whatever it last showed, or stays
                // empty.
                override fun onError(request: Request, exception: Exception) {
                }

                override fun onResponse(response: HomeGrammarBean) {
                    // Stored before the adapters are touched so that the lesson callback reads the
                    // latest response, not the one that existed when adapter1 was first built.
                    grammarBean = response
                    Glide.with(this@HomeGrammarActivity)
                        .load(Constant.mainImageUrl + response.resultData.bookContent.bg_image).into(
                            iv_hw_bg
                        )
                    tv_hw_title_name.text = response.resultData.bookContent.name
                    // The lesson adapter is created only once; later loads just hand it the new
                    // list, so its own highlighted row is kept.
                    if (adapter1 == null) {
                        adapter1 =
                            HgcAdapter(
                                this@HomeGrammarActivity,
                                response.resultData.lesson,
                                object : HgcAdapter.HwcCallBack() {
                                    override fun onCallBack(position: Int) {
                                        selectPosition = position
                                        // adapter is already set by the time a tap can arrive,
                                        // because it is assigned further down in this same
                                        // onResponse.
                                        adapter!!.reData(grammarBean!!.resultData.lesson[selectPosition].list_data)
                                    }
                                })
                        rv_home_word_class.adapter = adapter1
                    } else {
                        adapter1!!.reData(response.resultData.lesson)
                    }
                    // A new item adapter is made on every response, always from the retained
                    // selectPosition.
                    adapter =
                        HggAdapter(
                            this@HomeGrammarActivity,
                            response.resultData.lesson[selectPosition].list_data
                        )
                    rv_hwg.adapter = adapter
                }
            })
    }
}
