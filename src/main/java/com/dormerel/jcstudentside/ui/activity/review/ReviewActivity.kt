/*
 * Shows the review home screen with two sections, one for categories and one for review
 * dimensions. Each resume posts to the review home endpoint with a body built by
 * UtilEncryption.encryption1. Each section is then shown with a new adapter or hidden, depending
 * on whether its list is empty. The record link opens ReviewRecordActivity.
 */
package com.dormerel.jcstudentside.ui.activity.review

import android.content.Intent
import android.view.View

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.review.ReviewAdapter
import com.dormerel.jcstudentside.adapter.review.ReviewBottomAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.review.ReviewBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import kotlinx.android.synthetic.main.activity_review.*

import okhttp3.Request

class ReviewActivity:BaseKtActivity() {
    override fun setLayout()= R.layout.activity_review

    override fun initView() {
        iv_review_back.setOnClickListener { finish() }
        tv_review_record.setOnClickListener {
            startActivity(Intent(this, ReviewRecordActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // The fetch runs in onResume rather than initData so that coming back from the record
        // screen refreshes both sections.
        OkHttpManagerKt.postAsyncNoDialog(this,Constant.mainUrl+Constant.reviewHome,
            UtilEncryption.encryption1(Constant.reviewHome,"js",this),object : ResultCallback<ReviewBean>(){
                override fun onResponse(response: ReviewBean) {
                    // An empty list hides its section with GONE, so the section takes no space.
                    // For example, no categories and two dimensions show only the lower section.
                    if (response.resultData.categoryList.size!=0){
                        ll_review1.visibility=View.VISIBLE
                        rv_review_top.adapter=ReviewAdapter(response.resultData.categoryList,this@ReviewActivity)
                    }else{
                        ll_review1.visibility=View.GONE
                    }
                    if (response.resultData.reviewDimension.size!=0){
                        ll_review2.visibility=View.VISIBLE
                        rv_review_bottom.adapter= ReviewBottomAdapter(response.resultData.reviewDimension,this@ReviewActivity)
                    }else{
                        ll_review2.visibility=View.GONE
                    }
                }

                override fun onError(request: Request, exception: Exception) {
                }

            })
    }

    override fun initData() {
    }
}
