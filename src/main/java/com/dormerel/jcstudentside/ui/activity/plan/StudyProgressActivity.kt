/*
 * Shows the study progress of one personal book and records which unit the learner picked.
 * initData posts the book guid from the launching intent to the learning-progress endpoint, then
 * fills the summary views and builds two lists: units not yet being studied and units already
 * studied. Tapping a unit in either list stores its guid in detailId and clears the selection in
 * the other list. onDestroy sends the book guid and that unit guid to the recite-words endpoint,
 * and on success posts a RePlanEvent so listeners can refresh the plan.
 */
package com.dormerel.jcstudentside.ui.activity.plan

import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.plan.StudyProgressAdapter
import com.dormerel.jcstudentside.adapter.plan.StudyProgressTwoAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.evenbus.RePlanEvent
import com.dormerel.jcstudentside.model.plan.StudyProgressBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request
import org.greenrobot.eventbus.EventBus

class StudyProgressActivity : BaseKtActivity() {

    /**
     * Both adapters are assigned only inside the progress response, so they stay uninitialized if
     * that request fails.
     */
    lateinit var adapter: StudyProgressAdapter
    lateinit var adapter1: StudyProgressTwoAdapter
    /**
     * Set to the first studying unit's guid when one exists, then replaced by each tap in either
     * list. It can still be empty when onDestroy sends it.
     */
    var detailId = ""
    private var personalBookGuid: String = ""

    override fun initData() {
        // The !! throws if the activity is started without a "guid" extra, so callers must always
        // supply it.
        personalBookGuid = intent.getStringExtra("guid")!!

        val jsonObject = JsonObject()
        jsonObject.addProperty("personal_book_guid", personalBookGuid)

        // The endpoint constant is passed to both the URL and the encryption call, so the body is
        // encrypted for that same endpoint.
        OkHttpManagerKt.postAsync(this, Constant.mainUrl + Constant.learningProgress, UtilEncryption.encryption(Constant.learningProgress, jsonObject, this),
                object : ResultCallback<StudyProgressBean>() {
                    override fun onResponse(response: StudyProgressBean) {
                        val currentProgress = response.resultData.currentProgress
                        Glide.with(this@StudyProgressActivity).load(Constant.mainImageUrl + currentProgress.image).into(findViewById<ImageView>(R.id.iv_plan_set))

                        findViewById<TextView>(R.id.iv_plan_set_name).text = currentProgress.name

                        val tvBookShelf_all = findViewById<TextView>(R.id.tv_book_shelf_all)
                        tvBookShelf_all.text = "单词总数：" + currentProgress.total_word.toString() + "个"

                        findViewById<TextView>(R.id.tv_progress_have_learn).text = currentProgress.finish_word.toString() // 已学单词
                        findViewById<TextView>(R.id.tv_progress_not_learn).text = currentProgress.unfinished_word.toString() // 未学单词
                        findViewById<TextView>(R.id.tv_progress_hold_learn).text = currentProgress.grasp_word.toString() // 已掌握
                        Log.d("StudyProgressLog2", currentProgress.completeness.toString())
                        // The value is converted to Float before formatting, so a completeness of
                        // 45 is shown as "45.0%".
                        findViewById<TextView>(R.id.tv_progress_percent_learn).text = currentProgress.completeness.toFloat().toString() + "%"

                        val studyingList = response.resultData.studyingList
                        // Only the first studying entry sets the default unit. An empty list
                        // leaves detailId and the label unchanged.
                        if (studyingList.size != 0) {
                            detailId = studyingList[0].detail_guid
                            // For example, a unit "Unit 3" with 12 of 40 words finished shows
                            // "Unit 3(12/40)".
                            findViewById<TextView>(R.id.tv_progress_studying_name).text = studyingList[0].detail_name + "(" + studyingList[0].finish_word + "/" + studyingList[0].total_word + ")"
                        }

                        val notStudying = response.resultData.notStudying

                        // Selecting an item in one list clears the selection in the other
                        val progressCallBack = object : StudyProgressAdapter.ProgressCallBack() {
                            // adapter1 is read here before it is assigned further down. This is
                            // only safe because the callback runs on a user tap, after both
                            // adapters exist.
                            override fun callBack(position: String) {
                                detailId = position
                                adapter1.notCheck(response.resultData.haveStudying)
                            }
                        }

                        adapter = StudyProgressAdapter(this@StudyProgressActivity, notStudying, progressCallBack)
                        findViewById<RecyclerView>(R.id.rv_progress_not_learn).adapter = adapter

                        val haveStudying = response.resultData.haveStudying

                        val haveStudyingCallBack = object : StudyProgressTwoAdapter.ProgressCallBackTwo() {
                            override fun callBack(position: String) {
                                detailId = position
                                adapter.notCheck(response.resultData.notStudying)
                            }
                        }

                        adapter1 = StudyProgressTwoAdapter(this@StudyProgressActivity, haveStudying, haveStudyingCallBack)
                        val rvHaveLearn = findViewById<RecyclerView>(R.id.rv_progress_have_learn)
                        rvHaveLearn.adapter = adapter1
                    }

                    // Errors are ignored, so the views keep their layout defaults.
                    override fun onError(request: Request, exception: Exception) {
                    }
                }, "加载中")
    }

    override fun onDestroy() {
        super.onDestroy()

        // Report the selected unit on leaving, then ask the plan screen to refresh
        val jsonObject = JsonObject()
        jsonObject.addProperty("personal_book_guid", personalBookGuid)
        jsonObject.addProperty("detail_guid", detailId)

        // This runs on every destruction of the activity, after super.onDestroy, whether or not
        // the user picked a unit.
        OkHttpManagerKt.postAsync1NoDialog(this, Constant.mainUrl + Constant.reciteWords, UtilEncryption.encryption(Constant.reciteWords, jsonObject, this),
                object : ResultCallback<String>() {
                    override fun onResponse(response: String) {
                        // The refresh event is posted only when the report succeeds; failures are
                        // ignored.
                        EventBus.getDefault().post(RePlanEvent("刷新计划"))
                    }

                    override fun onError(request: Request, exception: Exception) {
                    }
                })
    }

    override fun setLayout(): Int {
        return R.layout.activity_study_progress
    }

    override fun initView() {
        // Finishing here leads to onDestroy, which reports the selected unit.
        findViewById<ImageView>(R.id.iv_study_progress_back).setOnClickListener { finish() }
    }
}
