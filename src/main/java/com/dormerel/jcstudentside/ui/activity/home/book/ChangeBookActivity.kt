/*
 * Lets the user pick a new textbook from two lists returned by one request: public books and
 * school books. initData fetches both lists and gives each RecyclerView an AddBookAdapter. When
 * the user picks a book, the adapter callback shows a confirmation dialog. Confirming posts the
 * chosen book's guid to the change-book endpoint, and a successful reply closes the screen. The
 * dialog and request code is written out twice, once per list, so any change must be made in both
 * places.
 */
package com.dormerel.jcstudentside.ui.activity.home.book

import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.plan.AddBookAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.home.HomeBookBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class ChangeBookActivity : BaseKtActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_change_book
    }

    /**
     * The back icon only finishes the activity; nothing is saved or returned.
     */
    override fun initView() {
        findViewById<ImageView>(R.id.iv_cb_back).setOnClickListener { finish() }
    }

    /**
     * Both lists are built inside the response callback, so the screen shows no books until the
     * reply arrives, and the error handler leaves it that way.
     */
    override fun initData() {
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.userAllBookList, UtilEncryption.encryption1(Constant.userAllBookList, "js", this), object : ResultCallback<HomeBookBean>() {
            override fun onResponse(response: HomeBookBean) {
                // The callback parameter is named position, but its value is sent as book_guid, so
                // the adapter must pass the book's guid string rather than a row index.
                findViewById<RecyclerView>(R.id.rv_cb1).adapter = AddBookAdapter(this@ChangeBookActivity, response.resultData.public_book, object : AddBookAdapter.FinishCallBackAddBook() {
                    override fun callBack(position: String) {
                        val builder = AlertDialog.Builder(this@ChangeBookActivity)
                        builder.setTitle("提示")
                        builder.setMessage("确定要选择这本教材吗？")
                        builder.setNegativeButton("取消") { dialog, which -> dialog.cancel() };
                        // Only the positive button sends a request; the negative button just
                        // cancels the dialog.
                        builder.setPositiveButton("确定") { dialog, which ->
                            val jsonObject = JsonObject()
                            jsonObject.addProperty("book_guid", position);
                            val interfaceString = Constant.userChangeBook
                            val params = UtilEncryption.encryption(interfaceString, jsonObject, this@ChangeBookActivity)
                            // Unlike the list request, this call passes a loading text argument.
                            // On success the response body is ignored and the activity finishes,
                            // returning the user to the previous screen.
                            OkHttpManagerKt.postAsync1(this@ChangeBookActivity, Constant.mainUrl + interfaceString, params, object : ResultCallback<String>() {
                                override fun onResponse(response: String) {
                                    finish()
                                }

                                // A failed change does nothing, so the dialog is gone and the user
                                // stays on this screen without feedback.
                                override fun onError(request: Request, exception: Exception) {
                                }
                            }, "加载中")
                        };
                        val alertDialog = builder.create();
                        alertDialog.show();

                    }
                })

                // Only the school-book section is hidden when empty. The public list stays visible
                // even with no entries, and rv_cb2 still gets an adapter over the empty list.
                if (response.resultData.school_book.size == 0) {
                    findViewById<LinearLayout>(R.id.ll_chang_book).visibility = View.GONE
                }
                // Same confirm-then-post flow as the public list above, applied to school_book.
                findViewById<RecyclerView>(R.id.rv_cb2).adapter = AddBookAdapter(this@ChangeBookActivity, response.resultData.school_book, object : AddBookAdapter.FinishCallBackAddBook() {
                    override fun callBack(position: String) {
                        val builder = AlertDialog.Builder(this@ChangeBookActivity)
                        builder.setTitle("提示")
                        builder.setMessage("确定要选择这本教材吗？")
                        builder.setNegativeButton("取消") { dialog, which -> dialog.cancel() };
                        builder.setPositiveButton("确定") { dialog, which ->
                            val jsonObject = JsonObject()
                            jsonObject.addProperty("book_guid", position);
                            val interfaceString = Constant.userChangeBook
                            val params = UtilEncryption.encryption(interfaceString, jsonObject, this@ChangeBookActivity)
                            OkHttpManagerKt.postAsync1(this@ChangeBookActivity, Constant.mainUrl + interfaceString, params, object : ResultCallback<String>() {
                                override fun onResponse(response: String) {
                                    finish()
                                }

                                override fun onError(request: Request, exception: Exception) {
                                }
                            }, "加载中")
                        };
                        val alertDialog = builder.create();
                        alertDialog.show();

                    }
                })
            }

            // A failed list request is ignored, leaving both lists empty.
            override fun onError(request: Request, exception: Exception) {
            }
        })
    }
}
