/*
 * Shows the user's current textbook for exercise training, with its cover, name and counts,
 * followed by a list of its units and lessons. The data reloads in onResume and not in initData,
 * so the screen refreshes after the user returns from ChangeBookTrainingActivity or from the
 * record screen. Both of those are started from views set up in initView.
 */
package com.dormerel.jcstudentside.exerciseTraining

import android.content.Intent
import com.baijiayun.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.exerciseTraining.adapter.EtAdapter
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.wordTraining.TrainingRecordActivity
import com.dormerel.jcstudentside.wordTraining.model.WordTrainBean
import kotlinx.android.synthetic.main.activity_word_training.*
import okhttp3.Request

class ExerciseTrainingActivity : BaseKtActivity() {

    private var adapter: EtAdapter? = null

    override fun initView() {
        iv_wt_back.setOnClickListener { finish() }
        tv_wt_title.text = "同步练习"
        // Opens the book chooser, and any change made there appears when this screen resumes.
        ll_chang_book.setOnClickListener { startActivity(Intent(this, ChangeBookTrainingActivity::class.java)) }
        tv_wt_record.setOnClickListener {
            val intent = Intent(this, TrainingRecordActivity::class.java)
            // Passes the same sys_type that onResume sends to discoverWordHomePage, so the records
            // match this training type.
            intent.putExtra("sys_type", "4")
            startActivity(intent)
        }
    }

    /**
     * Sends a new request on every resume, including the first one after creation. Each successful
     * response replaces the adapter, so the list never holds stale data.
     */
    override fun onResume() {
        super.onResume()
        val jsonObject = JsonObject()
        // The number is added as a JSON number here, while the record screen gets the same value
        // as the string "4".
        jsonObject.addProperty("sys_type", 4)
        OkHttpManagerKt.postAsyncNoDialog(this,
            Constant.mainUrl + Constant.discoverWordHomePage,
            UtilEncryption.encryption(Constant.discoverWordHomePage, jsonObject, this),
            object : ResultCallback<WordTrainBean>() {
                override fun onResponse(response: WordTrainBean) {
                    Glide.with(this@ExerciseTrainingActivity).load(Constant.mainImageUrl + response.resultData.bookContent.image)
                        .into(iv_tt_book)
                    tv_tt_name.text = response.resultData.bookContent.name
                    // The spaces inside the template set the visible gap between the unit, lesson
                    // and grammar counts.
                    tv_tt_content.text =
                        "单元：${response.resultData.bookContent.unitCount}     课节：${response.resultData.bookContent.lessonCount}     语法：${response.resultData.bookContent.knowledgeCount}"

                    // The adapter receives the unit and lesson lists together, plus an empty
                    // string as its last argument.
                    adapter = EtAdapter(this@ExerciseTrainingActivity, response.resultData.unit, response.resultData.lesson, "")
                    rv_wt.adapter = adapter
                }

                // On failure, the views keep whatever they showed before, which is nothing on the
                // first load.
                override fun onError(request: Request, exception: Exception) {
                }
            })
    }

    override fun setLayout(): Int = R.layout.activity_word_training

    override fun initData() {
    }
}
