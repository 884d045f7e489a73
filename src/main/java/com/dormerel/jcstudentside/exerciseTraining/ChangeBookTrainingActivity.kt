/*
 * Lets the user pick a textbook from two lists built from one server response, one of public books
 * and one of school books. initData fetches the lists, and each list gets its own AddBookAdapter
 * whose tap callback opens a confirmation dialog. Confirming posts the chosen book's guid to an
 * endpoint that depends on the list: public books go to userChangeDiscoverBook and school books go
 * to userChangeBook. When that post succeeds the activity finishes, so the user goes back to the
 * screen that opened it.
 */
package com.dormerel.jcstudentside.exerciseTraining

import android.app.AlertDialog
import android.view.View
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.plan.AddBookAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.home.HomeBookBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import kotlinx.android.synthetic.main.activity_change_book.*
import okhttp3.Request

class ChangeBookTrainingActivity : BaseKtActivity() {

    override fun initView() {
        // The back arrow only closes the screen, and no selection is sent.
        iv_cb_back.setOnClickListener { finish() }
    }

    override fun setLayout(): Int = R.layout.activity_change_book

    override fun initData() {
        // Runs once, when the activity starts, and shows no loading dialog. The request body comes
        // from UtilEncryption.encryption1 with only the endpoint name and a fixed argument, so no
        // book data is sent here.
        OkHttpManagerKt.postAsyncNoDialog(this,
            Constant.mainUrl + Constant.userAllBookList,
            UtilEncryption.encryption1(Constant.userAllBookList, "js", this),
            object : ResultCallback<HomeBookBean>() {
                override fun onResponse(response: HomeBookBean) {
                    // Fills the first list from public_book, and taps there lead to the
                    // userChangeDiscoverBook request below.
                    rv_cb1.adapter = AddBookAdapter(
                        this@ChangeBookTrainingActivity,
                        response.resultData.public_book,
                        object : AddBookAdapter.FinishCallBackAddBook() {
                            // Despite its name, position holds the value sent as book_guid, so the
                            // adapter must pass the book's guid and not its index.
                            override fun callBack(position: String) {
                                val builder = AlertDialog.Builder(this@ChangeBookTrainingActivity)
                                builder.setTitle("提示")
                                builder.setMessage("确定要选择这本教材吗？")
                                builder.setNegativeButton("取消") { dialog, _ ->
                                    dialog.cancel()
                                }
                                // Only the confirm button sends the change. Cancelling just closes
                                // the dialog and leaves the current book as it was.
                                builder.setPositiveButton("确定") { _, _ ->
                                    val jsonObject = JsonObject()
                                    jsonObject.addProperty("book_guid", position)
                                    OkHttpManagerKt.postAsync1(this@ChangeBookTrainingActivity,
                                        Constant.mainUrl + Constant.userChangeDiscoverBook,
                                        UtilEncryption.encryption(Constant.userChangeDiscoverBook, jsonObject, this@ChangeBookTrainingActivity),
                                        object : ResultCallback<String>() {
                                            // A failed change is ignored: the activity stays open
                                            // and the user sees no message.
                                            override fun onError(request: Request, exception: Exception) {
                                            }

                                            override fun onResponse(response: String) {
                                                // Finishing on success leads back to
                                                // ExerciseTrainingActivity, whose onResume loads the
                                                // home page again and so shows the newly chosen
                                                // book.
                                                finish()
                                            }
                                        }, "加载中")
                                }
                                val dialog: AlertDialog = builder.create()
                                dialog.show()
                            }
                        }
                    )
                    // With no school books, the school section is hidden. Its adapter is still set
                    // below, holding an empty list.
                    if (response.resultData.school_book.size == 0) {
                        ll_chang_book.visibility = View.GONE
                    }
                    // Mirrors the public list above, except that a confirmed choice posts to
                    // userChangeBook.
                    rv_cb2.adapter = AddBookAdapter(
                        this@ChangeBookTrainingActivity,
                        response.resultData.school_book,
                        object : AddBookAdapter.FinishCallBackAddBook() {
                            override fun callBack(position: String) {
                                val builder = AlertDialog.Builder(this@ChangeBookTrainingActivity)
                                builder.setTitle("提示")
                                builder.setMessage("确定要选择这本教材吗？")
                                builder.setNegativeButton("取消") { dialog, _ ->
                                    dialog.cancel()
                                }
                                builder.setPositiveButton("确定") { _, _ ->
                                    val jsonObject = JsonObject()
                                    jsonObject.addProperty("book_guid", position)
                                    OkHttpManagerKt.postAsync1(this@ChangeBookTrainingActivity,
                                        Constant.mainUrl + Constant.userChangeBook,
                                        UtilEncryption.encryption(Constant.userChangeBook, jsonObject, this@ChangeBookTrainingActivity),
                                        object : ResultCallback<String>() {
                                            override fun onError(request: Request, exception: Exception) {
                                            }

                                            override fun onResponse(response: String) {
                                                finish()
                                            }
                                        }, "加载中")
                                }
                                val dialog: AlertDialog = builder.create()
                                dialog.show()
                            }
                        }
                    )
                }

                // If the book lists fail to load, both lists stay empty and nothing is shown to
                // the user.
                override fun onError(request: Request, exception: Exception) {
                }
            })
    }
}
