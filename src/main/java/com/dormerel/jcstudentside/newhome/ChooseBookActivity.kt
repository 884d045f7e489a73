/*
 * Screen for choosing a textbook. It loads the book catalogue, fills a left list and a right list,
 * and switches the user's book once a choice is confirmed. The catalogue request sends an empty
 * parameter object through UtilEncryption. The first group's books seed the right list, and the
 * left list receives every group together with the right adapter. Tapping a book opens a confirm
 * dialog whose positive button posts book_guid to the change-book endpoint and closes the screen
 * when that succeeds.
 */
package com.dormerel.jcstudentside.newhome

import android.app.AlertDialog
import android.util.Log
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.newhome.adapter.AllBookLeftAdapter
import com.dormerel.jcstudentside.newhome.adapter.AllBookRightAdapter
import com.dormerel.jcstudentside.newhome.dataclass.AllBookListData
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class ChooseBookActivity : BaseKtActivity() {
    /**
     * Both adapters are assigned only inside the catalogue response, so reading them before it
     * arrives throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: AllBookLeftAdapter
    lateinit var adapter1: AllBookRightAdapter
    override fun setLayout(): Int {
        return R.layout.activity_choose_book
    }

    override fun initView() {
        // Blanking the toolbar title leaves tv_title as the visible heading.
        findViewById<Toolbar>(R.id.toolbar).setTitle("")
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)//给左上角图标的左边加上一个返回的图标
        findViewById<TextView>(R.id.tv_title).setText("选择学习内容")
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        val params = JsonObject()
        val url = Constant.mainUrl + Constant.newUserAllBookList
        OkHttpManagerKt.postAsync(this@ChooseBookActivity, url, UtilEncryption.encryption(Constant.newUserAllBookList, params, this), object : ResultCallback<AllBookListData>() {
            // A failed catalogue load is only logged, so both lists stay empty.
            override fun onError(request: Request, exception: Exception) {
                Log.i("ChooseBookTag", exception.toString())
            }

            override fun onResponse(response: AllBookListData) {
                Log.i("ChooseBookTag", Gson().toJson(response))
                // When resultData is empty, setup is skipped and neither list gets an adapter.
                if (response.resultData.size > 0) {
                    // The right adapter has to be built first because the left adapter's
                    // constructor takes it.
                    adapter1 = AllBookRightAdapter(this@ChooseBookActivity, response.resultData[0].bookData, object : AllBookRightAdapter.FinishCallBackAddBook() {
                        // bookGuid is the tapped book's guid, which is sent as book_guid.
                        override fun callBack(bookGuid: String) {
                            AlertDialog.Builder(this@ChooseBookActivity).apply {
                                setTitle("提示")
                                setMessage("确定要选择这本教材吗？")
                                setNegativeButton("取消") { dialog, which -> dialog.cancel() }
                                setPositiveButton("确定") { dialog, which ->
                                    val bookParams = JsonObject()
                                    bookParams.addProperty("book_guid", bookGuid)
                                    val url = Constant.userChangeBook
                                    OkHttpManagerKt.postAsync1(this@ChooseBookActivity, Constant.mainUrl + url, UtilEncryption.encryption(url, bookParams, this@ChooseBookActivity), object : ResultCallback<String>() {
                                        override fun onResponse(response: String) {
                                            // Any successful response closes the screen; the
                                            // response body is not inspected.
                                            finish()
                                        }

                                        // This callback does nothing on a failed change, so the
                                        // activity stays open.
                                        override fun onError(request: Request, exception: Exception) {
                                        }
                                    }, "加载中")
                                }
                            }.show()
                        }
                    })
                    findViewById<RecyclerView>(R.id.rv_book_right).adapter = adapter1
                    adapter = AllBookLeftAdapter(response.resultData, adapter1, this@ChooseBookActivity)
                    findViewById<RecyclerView>(R.id.rv_book_left).adapter = adapter
                }
            }
        })
    }

    /**
     * All loading happens in initView, so nothing is left to do here.
     */
    override fun initData() {
    }
}
