/*
 * Fetches the mastery-degree groups and lets the user choose groups one by one or all at once
 * through a checkbox. The start button's label shows the running word total. Starting posts the
 * grasp values of the chosen groups to the same review-list endpoint used by the question-type
 * screen, and the response string goes to ReviewWordsActivity. The select-all path writes
 * chooseList and pushes it to the adapter, while the per-row callback sums from the adapter's
 * chooseList2. The start button reads chooseList.
 */
package com.dormerel.jcstudentside.ui.activity.review

import android.content.Intent
import android.util.Log
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.review.ReviewMasterAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.review.ReviewMasterBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class ReviewMasterActivity : BaseKtActivity() {
    /**
     * The groups returned by the server. Each group has a word count (num) and a grasp value that
     * is sent back when reviewing.
     */
    var data: List<ReviewMasterBean.ResultDataBean> = ArrayList()
    /**
     * Holds one flag per group in data order. It is rebuilt as a new list, never resized in place.
     */
    private var chooseList: MutableList<Boolean> = ArrayList()
    lateinit var adapter: ReviewMasterAdapter
    /**
     * The sum of num over the selected groups. Zero gives the plain button label and blocks
     * starting.
     */
    var allWordsNumber:Int = 0


    override fun setLayout(): Int {
        return R.layout.activity_review_master
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_review_master_back).setOnClickListener { finish() }
        // This is the select-all checkbox. Its checked state after the click decides whether all
        // flags are set or all are cleared.
        findViewById<CheckBox>(R.id.tv_review_sign1).setOnClickListener {
            if (findViewById<CheckBox>(R.id.tv_review_sign1).isChecked) {
                // Checking the box sets every flag true and totals every group's num. For example,
                // groups with num 12 and 8 give 20, and the label then includes 20.
                chooseList = ArrayList()
                allWordsNumber = 0
                for (resultDataBean in data) {
                    chooseList.add(true)
                    allWordsNumber += resultDataBean.num
                }
            } else {
                chooseList = ArrayList()
                for (resultDataBean in data) {
                    chooseList.add(false)
                    allWordsNumber = 0
                }
            }
            // With no words selected, the button shows the label without a count.
            if (allWordsNumber==0){
                findViewById<Button>(R.id.btn_review_start_master).text = "开始复习"
            }else{
                findViewById<Button>(R.id.btn_review_start_master).text = "开始复习($allWordsNumber"+"个单词)"
            }
            // The freshly built flag list is handed to the adapter, so the rows redraw to match.
            adapter.chooseAll(chooseList)
        }

        findViewById<Button>(R.id.btn_review_start_master).setOnClickListener {
            // A zero total means nothing is selected, so no request is made.
            if (allWordsNumber!=0){
                val grasps = JsonArray()
                // This collects grasp only for the groups whose flag is true, in data order.
                for (i in data.indices) {
                    if (chooseList[i]) {
                        grasps.add(data[i].grasp)
                    }
                }
                // An empty categoryList is sent, and dimension_type tells the endpoint to select
                // words by mastery instead of by question type.
                val categoryList = JsonArray()
                val params = JsonObject()
                params.add("grasp", grasps)
                params.add("categoryList", categoryList)
                params.addProperty("dimension_type", "masteryDegree")
                OkHttpManagerKt.postAsync1(
                    this,
                    Constant.mainUrl + Constant.reviewTodayList,
                    UtilEncryption.encryption(Constant.reviewTodayList, params, this),
                    object : ResultCallback<String>() {
                        override fun onResponse(response: String) {
                            Log.d("ReviewMasterLog1", response)
                            val intent = Intent(this@ReviewMasterActivity, ReviewWordsActivity::class.java)
                            intent.putExtra("data", response)
                            startActivity(intent)
                        }

                        override fun onError(request: Request, exception: Exception) {}
                    }, "加载中")
            }
        }
    }

    override fun initData() {
        OkHttpManagerKt.postAsync(this, Constant.mainUrl + Constant.masteryDegreeList,
            UtilEncryption.encryption1(Constant.masteryDegreeList, "js", this),
            object : ResultCallback<ReviewMasterBean>() {
                override fun onResponse(response: ReviewMasterBean) {
                    data = response.resultData
                    // The flags are sized to the new data, all false, so both the checkbox paths
                    // and the start button can index them by group.
                    chooseList = ArrayList()
                    for (resultDataBean in data) {
                        chooseList.add(false)
                    }
                    adapter =
                        ReviewMasterAdapter(
                            response.resultData, this@ReviewMasterActivity,
                            chooseList,object :ReviewMasterAdapter.ReviewMasterCallBack(){
                            // This runs when a row is toggled. The total is recomputed from
                            // scratch over all groups using the adapter's flags, and position is
                            // not used. For example, flags [true, false, true] with nums [5, 3, 7]
                            // give 12.
                            override fun callBack(position: Int) {
                                allWordsNumber = 0
                                for (i in data.indices) {
                                    if (adapter.chooseList2[i]) {
                                        allWordsNumber += data[i].num
                                    }
                                }
                                if (allWordsNumber==0){
                                    findViewById<Button>(R.id.btn_review_start_master).text = "开始复习"
                                }else{
                                    findViewById<Button>(R.id.btn_review_start_master).text = "开始复习($allWordsNumber"+"个单词)"
                                }
                            }
                        })
                    findViewById<RecyclerView>(R.id.rv_review_master).adapter = adapter
                }

                override fun onError(request: Request, exception: Exception) {
                }
            }, "加载中"
        )
    }
}
