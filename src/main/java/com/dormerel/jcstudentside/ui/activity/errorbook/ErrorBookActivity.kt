/*
 * Error-book dashboard with class entries in the top list and folders in the bottom list. reData
 * fetches both from the errorQuestionDashboard endpoint and replaces both adapters. It runs on
 * start, whenever the add-folder popup is dismissed, and whenever the folder adapter calls back.
 * While the popup is shown the window is dimmed to alpha 0.5, and dismissing it restores 1.
 */
package com.dormerel.jcstudentside.ui.activity.errorbook

import android.annotation.SuppressLint
import android.view.Gravity
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.errorbook.ErrorBookAdapter
import com.dormerel.jcstudentside.adapter.errorbook.ErrorBookBottomAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.errorbook.ErrorBookHomeBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.pop.errorbook.AddErrorBookWindow
import kotlinx.android.synthetic.main.activity_error_book.*
import okhttp3.Request

class ErrorBookActivity : BaseKtActivity() {
    override fun setLayout() = R.layout.activity_error_book

    /**
     * Created in initView; the add and dismiss listeners rely on it, so initView must run before
     * either fires.
     */
    private lateinit var pop: AddErrorBookWindow

    override fun initView() {
        pop = AddErrorBookWindow(this)
        iv_error_book_back.setOnClickListener {
            finish()
        }
        iv_error_book_add.setOnClickListener {
            pop.backgroundAlpha(this, 0.5f)
            pop.showAtLocation(it, Gravity.CENTER, 0, 0)
        }
        pop.setOnDismissListener {
            pop.backgroundAlpha(this, 1f)
            // Reloading on every dismissal means the lists pick up any folder the popup added, and
            // a cancelled popup still triggers a refresh.
            reData()
        }
    }

    /**
     * Each call builds new adapters instead of updating the old ones, so a refresh always replaces
     * both lists wholesale.
     */
    fun reData() {
        OkHttpManagerKt.postAsyncNoDialog(
            this,
            Constant.mainUrl + Constant.errorQuestionDashboard,
            UtilEncryption.encryption1(Constant.errorQuestionDashboard, "js", this),
            object : ResultCallback<ErrorBookHomeBean>() {
                @SuppressLint("WrongConstant")
                override fun onResponse(response: ErrorBookHomeBean) {
                    rv_error_book_top.adapter = ErrorBookAdapter(response.resultData.class_data, this@ErrorBookActivity)
                    // The folder adapter gets a callback into reData, so changes made from a
                    // folder row reload the whole dashboard.
                    rv_error_book_bottom.adapter = ErrorBookBottomAdapter(response.resultData.folder_data, this@ErrorBookActivity, object : ErrorBookBottomAdapter.ReDataCallBack() {
                        override fun call() {
                            reData()
                        }
                    })
                }

                // Errors are ignored, so the lists shown before the failed refresh stay on screen.
                override fun onError(request: Request, exception: Exception) {

                }

            }
        )
    }

    override fun initData() {
        reData()
    }

}
