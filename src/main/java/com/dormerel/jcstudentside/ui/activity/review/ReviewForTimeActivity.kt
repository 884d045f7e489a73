/*
 * Shows a server-fetched list of study days, lets the user tick days, and sends the ticked days to
 * fetch review words. The fields data, chooseList and allWordsNumber work as one state: rows, one
 * flag per row by index, and the summed word count of ticked rows shown on the start button.
 * initData builds the adapter from the first response. Later sort taps replace the rows through
 * adapter.reData. Row taps report back through the adapter callback, and select-all pushes its
 * flags through adapter.chooseAll. The start post's raw string reply is handed unchanged to
 * ReviewWordsActivity.
 */
package com.dormerel.jcstudentside.ui.activity.review

import android.content.Intent
import android.util.Log

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.review.ReviewForTimeAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.review.ReviewForTimeBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import kotlinx.android.synthetic.main.activity_review_for_time.*

import okhttp3.Request

class ReviewForTimeActivity : BaseKtActivity() {

    /**
     * Rows from the latest list response; row i is ticked when chooseList[i] is true.
     */
    private var data: MutableList<ReviewForTimeBean.ResultDataBean.DataBean> = mutableListOf()
    /**
     * Null until the first response in initData arrives, so earlier select-all or sort results
     * reach only local state because of the safe calls.
     */
    private var adapter: ReviewForTimeAdapter? = null
    /**
     * Replaced with a new list on select-all and on every reload, rather than edited in place.
     */
    private var chooseList: MutableList<Boolean> = mutableListOf<Boolean>()
    /**
     * Sum of learn_num over ticked rows; zero means the button shows the plain label and taps on
     * it do nothing.
     */
    private var allWordsNumber: Int = 0

    override fun setLayout(): Int {
        return R.layout.activity_review_for_time
    }

    override fun initView() {
        btn_review_start_for_time.setOnClickListener {

            // The gate is the word total, not the tick count, so ticked days whose learn_num adds
            // up to 0 also send nothing.
            if (allWordsNumber != 0) {
                // only the selected days are sent for review
                var yearMonthDay = JsonArray()
                for (i in data.indices) {
                    if (chooseList[i]) {
                        yearMonthDay.add(data[i].year_month_day)
                    }
                }
                // Sent empty, with dimension_type fixed to "time", so only the day list varies
                // between requests.
                var categoryList = JsonArray()
                var params = JsonObject().apply {
                    this.add("yearMonthDay", yearMonthDay)
                    this.add("categoryList", categoryList)
                    this.addProperty("dimension_type", "time")
                }
                // Uses the String callback variant, so the reply is not parsed here and goes to
                // the next screen as the "data" extra.
                OkHttpManagerKt.postAsync1(
                        this,
                        Constant.mainUrl + Constant.reviewTodayList,
                        UtilEncryption.encryption(Constant.reviewTodayList, params, this),
                        object : ResultCallback<String>() {
                            override fun onResponse(response: String) {
                                Log.d("ReviewForLog2",response)

                                var intent = Intent(this@ReviewForTimeActivity, ReviewWordsActivity::class.java).apply {
                                    this.putExtra("data", response)
                                }
                                startActivity(intent)
                            }

                            override fun onError(request: Request, exception: Exception) {

                            }

                        }, "加载中")

            }

        }
        iv_review_back.setOnClickListener { finish() }

        tv_review_sign1.setOnClickListener {

            // Checked selects every row and rebuilds the total from zero, e.g. learn_num "12" and
            // "8" give 20 and the label "开始复习(20个单词)"; a null or non-numeric learn_num throws
            // here.
            if (tv_review_sign1.isChecked) {

                chooseList = mutableListOf()
                allWordsNumber = 0
                for (i in data.indices) {
                    chooseList.add(true)
                    allWordsNumber += data[i].learn_num!!.toInt()
                }

            } else {
                // Unchecked clears every flag; the total is reset inside the loop, once per row.
                chooseList = mutableListOf()
                for (i in data.indices) {
                    chooseList.add(false)
                    allWordsNumber = 0
                }
            }
            btn_review_start_for_time.text = if (allWordsNumber == 0) "开始复习" else "开始复习($allWordsNumber" + "个单词)"
            // The adapter is given the new list object, so its flags and chooseList start out
            // equal.
            adapter?.chooseAll(chooseList)
        }

        ll_review_sort.setOnClickListener {
            // The label names the order shown: a tap on "时间正序" requests desc and flips the label.
            when (tv_review_sort.text) {
                "时间正序" -> {
                    tv_review_sort.text = "时间倒序"
                    // The order goes inside a nested "where" object; page 1 with limit 99 asks for
                    // up to 99 days in one request.
                    val where = JsonObject().apply {
                        this.addProperty("order", "desc")
                    }
                    val yearMonthDay = JsonArray()
                    val params = JsonObject().apply {
                        this.addProperty("page", "1")
                        this.addProperty("limit", "99")
                        this.add("where", where)
                        this.add("yearMonthDay", yearMonthDay)
                    }
                    OkHttpManagerKt.postAsync(
                            this,
                            Constant.mainUrl + Constant.timeReViewList,
                            UtilEncryption.encryption(Constant.timeReViewList, params, this),
                            object : ResultCallback<ReviewForTimeBean>() {
                                override fun onResponse(response: ReviewForTimeBean) {
                                    // New rows come with all flags false, select-all unchecked,
                                    // the total zeroed and the button label reset, so no earlier
                                    // ticks carry over to shifted rows.
                                    data = response.resultData.data
                                    chooseList = mutableListOf()
                                    for (i in data.indices) {
                                        chooseList.add(false)
                                    }
                                    adapter?.reData(data, chooseList)
                                    allWordsNumber = 0
                                    tv_review_sign1.isChecked = false
                                    btn_review_start_for_time.text = "开始复习"
                                }

                                override fun onError(request: Request, exception: Exception) {

                                }
                            }, "加载中")
                }
                else -> {
                    // Mirrors the other branch with "asc", including the same reset of ticks,
                    // total and label once the reply arrives.
                    tv_review_sort.text = "时间正序"
                    val where = JsonObject().apply {
                        this.addProperty("order", "asc")
                    }
                    val yearMonthDay = JsonArray()
                    val params = JsonObject().apply {
                        this.addProperty("page", "1")
                        this.addProperty("limit", "99")
                        this.add("where", where)
                        this.add("yearMonthDay", yearMonthDay)
                    }
                    OkHttpManagerKt.postAsync(
                            this,
                            Constant.mainUrl + Constant.timeReViewList,
                            UtilEncryption.encryption(Constant.timeReViewList, params, this),
                            object : ResultCallback<ReviewForTimeBean>() {
                                override fun onResponse(response: ReviewForTimeBean) {
                                    data = response.resultData.data
                                    chooseList = mutableListOf()

                                    for (i in data.indices) {
                                        chooseList.add(false)
                                    }
                                    adapter?.reData(data, chooseList)
                                    allWordsNumber = 0
                                    tv_review_sign1.isChecked = false
                                    btn_review_start_for_time.text = "开始复习"
                                }

                                override fun onError(request: Request, exception: Exception) {

                                }
                            }, "加载中")
                }
            }

        }
    }

    /**
     * The first load is ascending, as the layout label "时间正序" says.
     */
    override fun initData() {
        val where = JsonObject().apply {
            this.addProperty("order", "asc")
        }
        val yearMonthDay = JsonArray()
        val params = JsonObject().apply {
            this.addProperty("page", "1")
            this.addProperty("limit", "99")
            this.add("where", where)
            this.add("yearMonthDay", yearMonthDay)
        }
        OkHttpManagerKt.postAsync(
                this,
                Constant.mainUrl + Constant.timeReViewList,
                UtilEncryption.encryption(Constant.timeReViewList, params, this),
                object : ResultCallback<ReviewForTimeBean>() {
                    override fun onResponse(response: ReviewForTimeBean) {
                        data = response.resultData.data
                        // Fills the empty list created at construction; the same list object is
                        // handed to the adapter below.
                        for (i in data.indices) {
                            chooseList.add(false)
                        }
                        // The callback runs after a row is toggled and rebuilds the total from
                        // scratch over all rows, not by adding or subtracting the toggled row.
                        adapter = ReviewForTimeAdapter(response.resultData.data, this@ReviewForTimeActivity, chooseList, object : ReviewForTimeAdapter.ReviewForTimeCallBack() {
                            override fun callBack(i: Int) {
                                allWordsNumber = 0
                                for (j in data.indices) {
                                    // Reads the adapter's chooseList2 rather than chooseList, so
                                    // row taps are counted from the adapter's own flags, indexed
                                    // in step with data.
                                    if (adapter!!.chooseList2[j]) {
                                        allWordsNumber += data[j].learn_num!!.toInt()
                                    }
                                }
                                btn_review_start_for_time.text = if (allWordsNumber == 0) "开始复习" else "开始复习($allWordsNumber" + "个单词)"
                            }
                        })
                        // The list appears only after this first response; until then the screen
                        // shows no rows.
                        rv_review_time.adapter = adapter
                    }

                    override fun onError(request: Request, exception: Exception) {

                    }
                }, "加载中")
    }

}
