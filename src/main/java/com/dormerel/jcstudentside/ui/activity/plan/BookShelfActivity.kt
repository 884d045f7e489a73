/*
 * Shows the user's personal bookcase: the current book's name, daily new-word count, completion
 * bar and cover, plus a list of books. refreshData fetches all of it from personalBookcase and is
 * the only reload path. It is called from initData, after clearing progress, from the list
 * adapter's callback and whenever a RePlanEvent arrives on the EventBus. Each load also stores the
 * current book's personal_book_guid, which the settings, progress and clear-progress actions pass
 * on. EventBus registration happens in initView and is undone in onDestroy.
 */
package com.dormerel.jcstudentside.ui.activity.plan

import android.app.AlertDialog
import android.content.Intent
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.plan.BookShelfAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.evenbus.RePlanEvent
import com.dormerel.jcstudentside.model.plan.BookShelfBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookShelfActivity : BaseKtActivity() {
    /**
     * Holds the personal_book_guid of the current book from the latest load. It stays empty until
     * the first response, so taps on settings, progress or clear before then pass an empty value.
     */
    private var guid = ""
    override fun setLayout(): Int = R.layout.activity_book_shelf

    override fun initView() {
        findViewById<ImageView>(R.id.iv_book_shelf_back).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.ll_book_shelf_set).setOnClickListener {
            val intent = Intent(this@BookShelfActivity, StudyPlanSetActivity::class.java)
            intent.putExtra("guid", guid)
            startActivity(intent)
        }
        findViewById<ImageView>(R.id.iv_plan_add_book).setOnClickListener { startActivity(Intent(this@BookShelfActivity, AddBookActivity::class.java)) }
        // Registering here lets the RePlanEvent from AddBookActivity trigger refreshData while
        // this screen sits in the back stack.
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.tv_plan_study_progress).setOnClickListener {
            val intent = Intent(this@BookShelfActivity, StudyProgressActivity::class.java)
            intent.putExtra("guid", guid)
            startActivity(intent)
        }
        findViewById<ImageView>(R.id.iv_plan_book_shelf).setOnClickListener { startActivity(Intent(this@BookShelfActivity, AddBookActivity::class.java)) }
        findViewById<TextView>(R.id.tv_plan_study_clear).setOnClickListener {
            AlertDialog.Builder(this@BookShelfActivity).setTitle("提示")
                .setMessage("是否清空单词进度").setPositiveButton("确定") { dialogInterface, i ->
                    val jsonObject = JsonObject()
                    // The clear request targets whatever guid the last refresh stored.
                    jsonObject.addProperty("personal_book_guid", guid)
                    OkHttpManagerKt.postAsync1(
                        this, Constant.mainUrl + Constant.emptyProgress,
                        UtilEncryption.encryption(Constant.emptyProgress, jsonObject, this), object : ResultCallback<String>() {
                            override fun onResponse(response: String) {
                                Log.d("BookShelfLog1", response)
                                // Reloading afterwards fetches the bookcase again, so the screen
                                // shows the server's state after the clear.
                                refreshData()
                            }

                            override fun onError(request: Request, exception: Exception) {}
                        }, "加载中"
                    )
                }.setNegativeButton("取消") { dialogInterface, i -> dialogInterface.dismiss() }
                .create().show()
        }
    }

    fun refreshData() {
        OkHttpManagerKt.postAsync(this, Constant.mainUrl + Constant.personalBookcase,
            UtilEncryption.encryption1(Constant.personalBookcase, "js", this), object : ResultCallback<BookShelfBean>() {
                override fun onResponse(response: BookShelfBean) {
                    findViewById<TextView>(R.id.iv_plan_set_name).text = response.resultData.currentProgress.name
                    guid = response.resultData.currentProgress.personal_book_guid
                    findViewById<TextView>(R.id.tv_book_shelf_day).text = "每日新学单词 ${response.resultData.currentProgress.word_num}个"
                    // Guarding on a zero total avoids division by zero; in that case the bar keeps
                    // its previous value.
                    if (response.resultData.currentProgress.total_word != 0) {
                        // Multiplying before the integer division keeps the percentage: 30
                        // finished of 120 gives 3000 / 120 = 25, whereas 30 / 120 * 100 would give
                        // 0.
                        findViewById<ProgressBar>(R.id.pb_book_shelf).progress = response.resultData.currentProgress.finish_word * 100 / response.resultData.currentProgress.total_word
                    }
                    Glide.with(this@BookShelfActivity).load(Constant.mainImageUrl + response.resultData.currentProgress.image)
                        .into(findViewById<ImageView>(R.id.iv_plan_set))
                    // A new adapter replaces the old one on every refresh, and its callback
                    // reloads the whole screen rather than updating a single row.
                    findViewById<RecyclerView>(R.id.rv_book_shelf).adapter = BookShelfAdapter(this@BookShelfActivity,
                        response.resultData.bookList, object : BookShelfAdapter.CallBackBookShelf() {
                            override fun callBack(position: Int) {
                                refreshData()
                            }
                        })
                }

                override fun onError(request: Request, exception: Exception) {}
            }, "加载中"
        )
    }

    override fun initData() {
        refreshData()
    }

    /**
     * Main-thread delivery lets the handler call refreshData the same way the click listeners do.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(messageEvent: RePlanEvent) {
        refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered check means unregister runs only for an instance that actually
        // registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }
}
