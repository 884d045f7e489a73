/*
 * Loads review-record days from the server and lets the user tick days. It shows the total of
 * unreviewed words for the ticked days on the start button, then posts the ticked days' createtime
 * values and opens NewReviewWordsActivity with the raw response. chooseList is indexed in step
 * with data and is handed to the adapter. Every reload empties and refills that same list object
 * rather than swapping it. addData is the single loader: the first load, the sort toggle and the
 * day popup all go through it, and each call replaces data and builds a new adapter.
 */
package com.dormerel.jcstudentside.review

import android.content.Intent

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.review.adapter.ReviewForTimeNewAdapter
import com.dormerel.jcstudentside.review.adapter.RsDayAdapter
import com.dormerel.jcstudentside.review.bean.learnReviewRecordListByDayBean
import com.dormerel.jcstudentside.review.pop.ReviewSelectDayPopWindow
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import kotlinx.android.synthetic.main.activity_review_for_time_new.*

import okhttp3.Request

class ReviewForTimeActivity : BaseKtActivity() {
    private lateinit var pop: ReviewSelectDayPopWindow
    private lateinit var adapter: ReviewForTimeNewAdapter
    /**
     * Running count of unreviewed words across ticked days; it is reset to 0 and summed again from
     * every row on each change, never adjusted incrementally.
     */
    var numberWord = 0
    /**
     * chooseList[i] is true when data[i] is ticked; the loops below index both lists with the same
     * i, so they must keep equal sizes.
     */
    var chooseList = mutableListOf<Boolean>()
    var data = mutableListOf<learnReviewRecordListByDayBean.ResultDataBean.DataBean>()

    override fun setLayout(): Int {
        return R.layout.activity_review_for_time_new
    }

    override fun initView() {
        btn_review_start_for_time.setOnClickListener {
            val selectList = arrayListOf<String>()
            val size = data.size
            for (i in 0 until size) {
                if (chooseList[i]) {
                    selectList.add(data[i].createtime)
                }
            }
            // With nothing ticked, only a toast appears and no request is sent.
            if (selectList.size == 0) {
                ToastUtil.showLongToast("请选择要复习的日期")
                return@setOnClickListener
            }

            var jsonObject = JsonObject()
            val date_data = JsonArray()
            for (d in selectList) {
                date_data.add(d)
            }
            jsonObject.add("date_data", date_data)

            // The body is the result of UtilEncryption.encryption applied to the date_data object
            // together with the endpoint path.
            OkHttpManagerKt.postAsync1NoDialog(
                this, Constant.mainUrl + Constant.wordReviewListData,
                UtilEncryption.encryption(Constant.wordReviewListData, jsonObject, this),
                object : ResultCallback<String>() {
                    // A failed request both shows the toast and closes this screen.
                    override fun onError(request: Request, e: Exception) {
                        ToastUtil.showLongToastCenter("没有可复习单词")
                        finish()
                    }

                    override fun onResponse(response: String) {
                        // Success is decided by searching the raw JSON text for this exact
                        // fragment rather than parsing it, so the spacing and key order of the
                        // reply matter.
                        if (!response.contains("\"ServerNo\":200,\"")) {
                            ToastUtil.showLongToastCenter("没有可复习单词")
                            return
                        }
                        val intent = Intent(this@ReviewForTimeActivity, NewReviewWordsActivity::class.java)
                        // The whole unparsed response travels as a string extra for the next
                        // screen to read.
                        intent.putExtra("dataArray", response)
                        startActivity(intent)
                    }
                }
            )
        }

        iv_review_back.setOnClickListener {
            finish()
        }

        ll_review_sort.setOnClickListener {
            // The label holds the current sort state. Tapping switches to the other order and
            // reloads; for example, "时间正序" becomes "时间倒序" and triggers a "desc" load.
            if (tv_review_sort.text == "时间正序") {
                tv_review_sort.text = "时间倒序"
                addData("desc", "")
            } else {
                tv_review_sort.text = "时间正序"
                addData("asc", "")
            }
        }

        // Picking a day in the popup reloads in ascending order filtered to that day, but leaves
        // the sort label unchanged.
        pop = ReviewSelectDayPopWindow(this, object : RsDayAdapter.SelectDayCallBack() {
            override fun callback(day: String) {
                pop.dismiss()
                addData("asc", day)
            }
        })
        ll_review_day.setOnClickListener { v ->
            pop.showAsDropDown(v)
        }

        // This select-all toggle either ticks every row and sums all of their counts, or clears
        // every row and shows 0.
        tv_review_sign1.setOnClickListener {
            if (tv_review_sign1.isChecked) {
                numberWord = 0
                // removeAll with the list itself empties it in place, so the adapter keeps the
                // same list reference.
                chooseList.removeAll(chooseList)
                for (i in 0 until data.size) {
                    chooseList.add(true)
                }

                val size = chooseList.size
                for (i in 0 until size) {
                    if (chooseList[i]) {
                        val total = data[i].total_word_count
                        val review = data[i].review_word_count
                        // Unreviewed words are total minus reviewed, with the reviewed count
                        // parsed from a string. For example, total 30 and review "12" add 18; a
                        // non-numeric review string makes parseInt throw.
                        val number = total - Integer.parseInt(review)
                        numberWord += number
                    }
                }

                btn_review_start_for_time.text = "开始复习（" + numberWord + "个单词）"
                // The adapter exists only after the first load has returned, hence the check.
                if (::adapter.isInitialized) adapter.notifyDataSetChanged()
            } else {
                chooseList.removeAll(chooseList)
                for (i in 0 until data.size) {
                    chooseList.add(false)
                }
                btn_review_start_for_time.text = "开始复习（0个单词）"
                if (::adapter.isInitialized) adapter.notifyDataSetChanged()
            }
        }
    }

    override fun initData() {
        addData("desc", "")
    }

    private fun addData(order: String, date: String) {
        // Each reload starts with nothing ticked, so the button count goes back to 0.
        btn_review_start_for_time.text = "开始复习（0个单词）"
        var addJson = JsonObject()
        // Only the first page of 20 records is requested.
        addJson.addProperty("page", 1)
        addJson.addProperty("limit", 20)
        addJson.addProperty("order", order)
        addJson.addProperty("date", date)
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.learnReviewRecordListByDay,
            UtilEncryption.encryption(Constant.learnReviewRecordListByDay, addJson, this),
            object : ResultCallback<learnReviewRecordListByDayBean>() {
                override fun onResponse(response: learnReviewRecordListByDayBean) {
                    // The new list replaces data, and chooseList is refilled with one false per
                    // record.
                    data = response.resultData.data

                    chooseList.removeAll(chooseList)
                    val size = data.size
                    for (i in 0 until size) {
                        chooseList.add(false)
                    }
                    // The adapter's callback sums every ticked row again, the same way as
                    // select-all.
                    adapter = ReviewForTimeNewAdapter(data, this@ReviewForTimeActivity, chooseList, object : ReviewForTimeNewAdapter.ReviewForTimeCallBack() {
                        override fun callBack(position: Int) {
                            numberWord = 0
                            val size = chooseList.size
                            for (i in 0 until size) {
                                if (chooseList[i]) {
                                    val total = data[i].total_word_count
                                    val review = data[i].review_word_count
                                    val number = total - Integer.parseInt(review)
                                    numberWord += number
                                }
                            }
                            btn_review_start_for_time.text = "开始复习（" + numberWord + "个单词）"
                        }
                    })
                    rv_review_time.adapter = adapter
                }

                // On failure, data, chooseList and the adapter stay as they were.
                override fun onError(request: Request, e: Exception) {}
            }
        )
    }
}
