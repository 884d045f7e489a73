/*
 * Shows the books returned by the allBookWithWord endpoint in a list and adds the tapped one to
 * the user's recitation plan. The list request runs once from initData, and the adapter reports
 * the tapped book's guid through its callback. That callback posts the guid as book_guid to
 * reciteWordsAddBook. On success a RePlanEvent is broadcast on the default EventBus so that
 * subscribers such as the bookshelf screen reload, and this screen closes.
 */
package com.dormerel.jcstudentside.ui.activity.plan

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.plan.AddBookSpecialAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.evenbus.RePlanEvent
import com.dormerel.jcstudentside.model.plan.AllBookWithWordBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request
import org.greenrobot.eventbus.EventBus

class AddBookActivity : BaseKtActivity() {
    override fun setLayout(): Int = R.layout.activity_add_book

    override fun initView() {
        findViewById<ImageView>(R.id.iv_study_add_book).setOnClickListener { finish() }
    }

    override fun initData() {
        OkHttpManagerKt.postAsync(this, Constant.mainUrl + Constant.allBookWithWord,
            UtilEncryption.encryption1(Constant.allBookWithWord, "js", this), object : ResultCallback<AllBookWithWordBean>() {
            override fun onResponse(response: AllBookWithWordBean) {
                // The adapter is created only after the list arrives, so the RecyclerView stays
                // empty until the response comes in.
                findViewById<RecyclerView>(R.id.rv_add_book).adapter =
                    AddBookSpecialAdapter(this@AddBookActivity, response.resultData.bookList, object : AddBookSpecialAdapter.FinishCallBackAddBook() {
                        // The position parameter carries the book guid string that is sent as
                        // book_guid.
                        override fun callBack(position: String) {
                            val jsonObject = JsonObject()
                            jsonObject.addProperty("book_guid", position)
                            OkHttpManagerKt.postAsync1NoDialog(this@AddBookActivity, Constant.mainUrl + Constant.reciteWordsAddBook,
                                UtilEncryption.encryption(Constant.reciteWordsAddBook, jsonObject, this@AddBookActivity), object : ResultCallback<String>() {
                                override fun onResponse(response: String) {
                                    // The event is posted before finish so the bookshelf screen,
                                    // which is still registered beneath this one, refreshes its
                                    // list.
                                    EventBus.getDefault().post(RePlanEvent("刷新计划"))
                                    finish()
                                }

                                override fun onError(request: Request, exception: Exception) {}
                            })
                        }
                    })
            }

            override fun onError(request: Request, exception: Exception) {}
        }, "加载中")
    }


}
