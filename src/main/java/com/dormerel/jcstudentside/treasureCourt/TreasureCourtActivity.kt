/*
 * Shows the signed-in student's gold balance. The back icon closes the screen. initData posts a
 * request for the student's user info, built by UtilEncryption from the getStuUserInfo endpoint,
 * and writes resultData.user_gold into tv_tc_gold when the response arrives. An error leaves the
 * text view as the layout set it.
 */
package com.dormerel.jcstudentside.treasureCourt

import android.annotation.SuppressLint
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.person.PersonBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import kotlinx.android.synthetic.main.activity_treasure_court.*
import okhttp3.Request

class TreasureCourtActivity : BaseKtActivity() {
    override fun setLayout() = R.layout.activity_treasure_court
    override fun initView() {
        iv_tc_back.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        OkHttpManagerKt.postAsyncNoDialog(
            this,
            Constant.mainUrl + Constant.getStuUserInfo,
            UtilEncryption.encryption1(Constant.getStuUserInfo, "js", this),
            object : ResultCallback<PersonBean>() {
                @SuppressLint("SetTextI18n")
                override fun onResponse(response: PersonBean) {
                    // user_gold is converted with toString(), so the number is shown as is, with
                    // no formatting or units.
                    tv_tc_gold.text = response.resultData.user_gold.toString()
                }

                // Failures are ignored, so the label keeps its layout value rather than showing an
                // error.
                override fun onError(request: Request, exception: Exception) {

                }

            }
        )
    }
}
