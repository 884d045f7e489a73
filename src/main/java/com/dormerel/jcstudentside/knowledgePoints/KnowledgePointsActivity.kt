/*
 * Shows a student's weak knowledge points for one class and lets them filter the list by time
 * range, source and book. Each of the three dropdown rows, when a choice is made, writes one field
 * and then calls addData. addData posts all four fields as one encrypted request and rebuilds the
 * bottom list from the reply. initData reads the class id from the intent, loads the list once,
 * and fetches the user's books. The book dropdown gets its click handler only after that fetch
 * succeeds.
 */
package com.dormerel.jcstudentside.knowledgePoints

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.knowledgePoints.adapter.KpBottomAdapter
import com.dormerel.jcstudentside.knowledgePoints.bean.WeakKnowledgeListBean
import com.dormerel.jcstudentside.model.home.HomeBookBean
import com.dormerel.jcstudentside.special.bean.BookSubjectListBean
import com.dormerel.jcstudentside.special.pop.MaterialPopWindow
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class KnowledgePointsActivity : BaseKtActivity() {
    /**
     * Empty until initData copies the "id" extra into it; addData sends it as class_guid and also
     * hands it to every new adapter.
     */
    private var classGuid = ""
    /**
     * Sent as attribution; the source dropdown switches it between "KNOWLEDGE" and "SPECIAL".
     */
    var attribution = "KNOWLEDGE"
    /**
     * Sent as time_type and passed to the adapter; replaced by whatever id the time dropdown
     * returns.
     */
    var time = "7"
    /**
     * Sent as book_guid; set by the book dropdown and cleared whenever source "1" or "2" is
     * picked.
     */
    var bookId = ""
    override fun initView() {
        findViewById<ImageView>(R.id.iv_kp_back).setOnClickListener { finish() }
        // t1 时间
        val timeOptions = Gson().fromJson(
            Constant.jsTime2,
            BookSubjectListBean::class.java
        )
        // Each tap builds a new popup anchored below the tapped row, so no popup state carries
        // over between taps.
        findViewById<LinearLayout>(R.id.ll_space_time).setOnClickListener { v ->
            val back: MaterialPopWindow.MaterialPopCallBack =
                object : MaterialPopWindow.MaterialPopCallBack() {
                    override fun onCallBack(id: String, name: String) {
                        findViewById<TextView>(R.id.tv_space_time).text = name
                        // Updates the activity's time filter, then reloads.
                        this@KnowledgePointsActivity.time = id
                        addData()
                    }
                }
            MaterialPopWindow(this, timeOptions, back, 3).showAsDropDown(v)
        }
        val sourceOptions = Gson().fromJson(
            Constant.jsFrom,
            BookSubjectListBean::class.java
        )
        findViewById<LinearLayout>(R.id.ll_space_from).setOnClickListener { v ->
            val back: MaterialPopWindow.MaterialPopCallBack =
                object : MaterialPopWindow.MaterialPopCallBack() {
                    override fun onCallBack(id: String, name: String) {
                        findViewById<TextView>(R.id.tv_space_from).text = name
                        // For id "1" the book id is cleared and the book label goes back to its
                        // prompt text. For id "2" the book id is cleared but the label keeps its
                        // old name. Any other id only changes the label before reloading.
                        if (id == "1") {
                            this@KnowledgePointsActivity.attribution = "KNOWLEDGE"
                            bookId = ""
                            findViewById<TextView>(R.id.tv_space_book).text = "选择书籍"
                        } else if (id == "2") {
                            this@KnowledgePointsActivity.attribution = "SPECIAL"
                            bookId = ""
                        }
                        addData()
                    }
                }
            MaterialPopWindow(this, sourceOptions, back, 3).showAsDropDown(v)
        }

    }

    /**
     * Reads the fields at call time, so a handler must update its field before calling this. Each
     * reply replaces the adapter instead of updating the old one.
     */
    fun addData() {
        val params = JsonObject()
        params.addProperty("class_guid", classGuid)
        params.addProperty("time_type", time)
        params.addProperty("attribution", attribution)
        params.addProperty("book_guid", bookId)
        OkHttpManagerKt.postAsync(
            this, Constant.mainUrl + Constant.weakKnowledgeList,
            UtilEncryption.encryption(Constant.weakKnowledgeList,params,this),
            object : ResultCallback<WeakKnowledgeListBean>() {
                override fun onResponse(response: WeakKnowledgeListBean) {
                    // On an empty list the no-data overlay is shown, and the adapter is still
                    // replaced, so old rows are cleared too.
                    if (response.resultData.size == 0) {
                        findViewById<RelativeLayout>(R.id.rl_kp_no_data).visibility = View.VISIBLE
                    } else {
                        findViewById<RelativeLayout>(R.id.rl_kp_no_data).visibility = View.GONE
                    }
                    findViewById<RecyclerView>(R.id.rv_kp_bottom).adapter = KpBottomAdapter(
                        this@KnowledgePointsActivity,
                        response.resultData,
                        classGuid,
                        time
                    )
                }

                // Failures are ignored, so the overlay and list stay as they were.
                override fun onError(request: Request, exception: Exception) {}
            })
    }

    override fun initData() {
        // The activity needs an "id" extra; if it is missing, this line throws.
        classGuid = intent.getStringExtra("id")!!

        // 获取整个列表
        addData()

        // This second request runs without a loading dialog and fills the options for the book
        // dropdown.
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl+Constant.userAllBookList, UtilEncryption.encryption1(Constant.userAllBookList,"js",this),object :ResultCallback<HomeBookBean>(){
            override fun onResponse(response: HomeBookBean) {
                val bookIdBean = BookSubjectListBean()
                val list:MutableList<BookSubjectListBean.ResultDataBean> = ArrayList();
                // Public books are added first and school books after them, each mapped as
                // book_guid to option id and name to label. With 2 public and 3 school books, the
                // popup lists 5 rows in that order.
                for (i in 0 until response.resultData.public_book.size){
                    val resultDataBean = BookSubjectListBean.ResultDataBean()
                    resultDataBean.subject_id=response.resultData.public_book[i].book_guid
                    resultDataBean.subject_name=response.resultData.public_book[i].name
                    list.add(resultDataBean)
                }

                for (i in 0 until response.resultData.school_book.size){
                    val resultDataBean = BookSubjectListBean.ResultDataBean()
                    resultDataBean.subject_id=response.resultData.school_book[i].book_guid
                    resultDataBean.subject_name=response.resultData.school_book[i].name
                    list.add(resultDataBean)
                }
                bookIdBean.resultData = list
                // Until this reply arrives, or if the request fails, this code attaches no handler
                // to the book row.
                findViewById<LinearLayout>(R.id.ll_space_book).setOnClickListener { v ->
                        val back: MaterialPopWindow.MaterialPopCallBack =
                            object : MaterialPopWindow.MaterialPopCallBack() {
                                override fun onCallBack(id: String, name: String) {
                                    findViewById<TextView>(R.id.tv_space_book).text = name
                                    // Keeps the current source and time filters and narrows the
                                    // list to the chosen book.
                                    bookId = id
                                    addData()
                                }
                            }
                        MaterialPopWindow(this@KnowledgePointsActivity, bookIdBean, back, 3).showAsDropDown(v)
                    }
            }

            override fun onError(request: Request, exception: Exception) {
            }
        } )
    }

    override fun setLayout(): Int {
        return R.layout.activity_knowledge_points
    }
}
