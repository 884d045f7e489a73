/*
 * Shows a book's class test list. Each time the screen resumes, it sends the book and detail GUIDs
 * from the launching intent to the class test list endpoint, encrypted by UtilEncryption. The
 * HomeWorkListBean reply fills the header views and the lesson list. The adapter is created on the
 * first reply and reused after that, so returning to the screen refreshes the rows in place rather
 * than replacing the adapter.
 */
package com.dormerel.jcstudentside.ui.activity.testing

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.homework.hwl.HwlAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.home.HomeWorkListBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class TestingActivity : BaseKtActivity() {

    override fun setLayout(): Int {
        return R.layout.activity_testing
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_tt_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
    }

    /**
     * Loading here rather than in initData means the list is fetched again every time the user
     * comes back from another screen.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    private var adapter: HwlAdapter? = null

    private fun getData() {
        var obj = JsonObject()
        // The caller is expected to put both "bid" and "detail_guid" extras on the intent, since
        // they form the whole request body.
        obj.addProperty("book_guid", intent.getStringExtra("bid"))
        obj.addProperty("detail_guid", intent.getStringExtra("detail_guid"))
        OkHttpManagerKt.postAsyncNoDialog(
            this,
            Constant.mainUrl + Constant.classTestListByGuid,
            UtilEncryption.encryption(
                Constant.classTestListByGuid,
                obj,
                this
            ), object : ResultCallback<HomeWorkListBean>() {
                override fun onResponse(response: HomeWorkListBean) {
                    // The unit list may be empty, and reading index 0 would then throw. If it
                    // fails, the unit label keeps its previous text.
                    try {
                        findViewById<TextView>(R.id.tv_tt_unit).text = response.resultData.unit[0].detail_name
                    } catch (e: Exception) {
                    }

                    Glide.with(this@TestingActivity).load(
                        Constant.mainImageUrl + response.resultData.bookContent.image
                    ).into(findViewById<ImageView>(R.id.iv_tt_book))
                    findViewById<TextView>(R.id.tv_tt_name).text = response.resultData.bookContent.name
                    // Puts the unit, lesson and knowledge counts into one TextView with fixed
                    // spacing. For counts 3, 12 and 5, the line shows the three labelled numbers
                    // in that order.
                    findViewById<TextView>(R.id.tv_tt_content).text =
                        "单元：${response.resultData.bookContent.unitCount}     课节：${response.resultData.bookContent.lessonCount}     语法：${response.resultData.bookContent.knowledgeCount}"

                    // Only the first reply builds the adapter and attaches it to rv_tt. Later
                    // replies pass the new lesson list to reData.
                    if (adapter == null) {
                        adapter = HwlAdapter(
                            this@TestingActivity,
                            response.resultData.lesson,
                            "1"
                        )
                        findViewById<RecyclerView>(R.id.rv_tt).adapter = adapter
                    } else {
                        //刷新适配器
                        adapter!!.reData(response.resultData.lesson)
                    }
                }

                // Errors are ignored, so the views keep what the last successful reply set, or the
                // layout defaults on a first load.
                override fun onError(request: Request, exception: Exception) {

                }
            }
        )
    }
}
