/*
 * Entry screen for reviewing. Three buttons open the by-day picker, the word-book screen and the
 * review record list, and a fourth starts an immediate review. Each time the screen comes to the
 * foreground it refetches the home-page summary and shows today's counts, so the numbers update
 * after returning from a review.
 */
package com.dormerel.jcstudentside.review

import android.content.Intent

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.review.bean.ReviewHomePageBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.wordBook.HomeReciteBookActivity

import kotlinx.android.synthetic.main.activity_review_home.*

import okhttp3.Request

class ReviewHomeActivity : BaseKtActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_review_home
    }

    override fun initView() {
        btn_rh3.setOnClickListener {
            startActivity(Intent(this, ReviewForTimeActivity::class.java))
        }

        iv_rh_back.setOnClickListener {
            finish()
        }

        btn_rh2.setOnClickListener {
            startActivity(Intent(this, HomeReciteBookActivity::class.java))
        }

        btn_rh_record.setOnClickListener {
            startActivity(Intent(this, ReviewRecordListActivity::class.java))
        }

        btn_rh1.setOnClickListener {
            // Requests the review word list with the fixed "js" payload. Unlike the by-day screen,
            // success is judged by searching the raw response text for a ServerNo of 200 before
            // opening the review.
            OkHttpManagerKt.postAsync1NoDialog(this, Constant.mainUrl + Constant.wordReviewListData,
                    UtilEncryption.encryption1(Constant.wordReviewListData, "js", this),
                    object : ResultCallback<String>() {
                        override fun onError(request: Request, e: Exception) {
                            ToastUtil.showLongToastCenter("没有可复习单词")
                            // A transport failure closes this screen, while a non-200 response
                            // only shows a toast.
                            finish()
                        }

                        override fun onResponse(response: String) {
                            // This is a plain substring check, so it matches only when ServerNo
                            // 200 is immediately followed by another quoted key with no spaces
                            // between.
                            if (response.contains("\"ServerNo\":200,\"")) {

                                val intent = Intent(this@ReviewHomeActivity, NewReviewWordsActivity::class.java)
                                intent.putExtra("dataArray", response)
                                startActivity(intent)
                            } else {
                                ToastUtil.showLongToastCenter("没有可复习单词")
                            }
                        }
                    }
            )
        }
    }

    override fun initData() {
    }

    override fun onResume() {
        // Fetched in onResume rather than initData, so the counts refresh whenever the user comes
        // back from a review or the word book.
        super.onResume()
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.reviewhomePage,
                UtilEncryption.encryption1(Constant.reviewhomePage, "js", this),
                object : ResultCallback<ReviewHomePageBean>() {
                    override fun onResponse(response: ReviewHomePageBean) {
                        // Shown as review_learn_word/today_learn_word after the label, e.g. 5 and
                        // 20 give 5/20.
                        tv_rh_title_today.text = "今日新词：" + response.resultData.review_learn_word + "/" + response.resultData.today_learn_word
                    }

                    // A failed fetch leaves the previous text in place.
                    override fun onError(request: Request, e: Exception) {
                    }

                })
    }
}
