/*
 * Lets the user redo questions one per horizontal page, then posts every answer as a completed
 * exercise. initData parses the "answerData" extra into the question list and the exercise guid,
 * then builds the pager and passes the same list to the adapter. A page asking for a photo stores
 * photoPosition and calls the photo fragment. callBack uploads the returned image and appends the
 * upload's answer to that question. submit serialises the whole list into JSON.
 */
package com.dormerel.jcstudentside.ui.activity.errorbook

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.errorbook.re.ReAnswerAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.errorbook.ExerciseQuestionBean
import com.dormerel.jcstudentside.model.homework.HomeWorkBean
import com.dormerel.jcstudentside.takePhoto.TakePhotoFragment
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UpYunUntil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.Request
import java.io.File

/**
 * Practise the chosen wrong questions again (or related ones): the questions of the "answerData"
 * extra, one per page; submitting records the answers for the exercise.
 */
class ErrorBookReAnswerActivity : BaseKtActivity(), TakePhotoFragment.TpCallBack {
    /**
     * Set in initData. The click and upload handlers read it, so they rely on initData having run
     * first.
     */
    private lateinit var data: MutableList<HomeWorkBean.ResultDataBean.QuestionMapBean>
    private lateinit var adapter: ReAnswerAdapter
    private lateinit var mFragment: TakePhotoFragment
    private var exerciseGuid = ""
    /**
     * The page whose photo was last requested. The image goes to whichever page this names when
     * the upload answers.
     */
    private var photoPosition = 0
    /**
     * Taken when the activity object is created, so use_time counts from then.
     */
    private val timeInto = System.currentTimeMillis()

    override fun setLayout() = R.layout.activity_error_book_re_answer

    override fun initView() {
        findViewById<ImageView>(R.id.iv_rea_back).setOnClickListener { finish() }
        mFragment = TakePhotoFragment.newInstance()
        supportFragmentManager.beginTransaction().replace(R.id.fl_rea_frame, mFragment, "拍照").commit()
    }

    override fun initData() {
        val answerData = intent.getStringExtra("answerData")
        // The same JSON is parsed twice: as HomeWorkBean for the question list and as
        // ExerciseQuestionBean for the exercise guid, which becomes "" when exercise_data is
        // missing.
        data = Gson().fromJson(answerData, HomeWorkBean::class.java).resultData.question_map
        exerciseGuid = Gson().fromJson(answerData, ExerciseQuestionBean::class.java).resultData.exercise_data?.exercise_guid ?: ""
        val rv = findViewById<RecyclerView>(R.id.rv_rea)
        val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv.layoutManager = manager
        // Snaps each fling to one full page, so the first visible item is the page in view.
        PagerSnapHelper().attachToRecyclerView(rv)
        adapter = ReAnswerAdapter(this, data, object : ReAnswerAdapter.TakePhotoReCallBack() {
            override fun callBack(position: Int) {
                photoPosition = position
                // The page is stored before initEvents is called, because callBack receives only a
                // path and a flag and no position.
                mFragment.initEvents()
            }
        })
        rv.adapter = adapter
        val progress = findViewById<TextView>(R.id.tv_rea_progress)
        progress.text = "1/${data.size}"
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Updated on every scroll state change. After snapping to the third page,
                // findFirstVisibleItemPosition gives 2, which shows as 3/5 for five questions.
                progress.text = "${manager.findFirstVisibleItemPosition() + 1}/${data.size}"
            }
        })
        findViewById<Button>(R.id.btn_rea_submit).setOnClickListener { submit() }
    }

    /**
     * Builds one answer_data entry per question, even one with no answers, and posts it with the
     * work and class guids, encrypted by UtilEncryption.encryption. Success finishes the activity;
     * failure shows the message and leaves the activity open.
     */
    private fun submit() {
        val answers = JsonArray()
        for (question in data) {
            val options = JsonArray()
            for (answer in question.user_answer_data) {
                val option = JsonObject()
                option.addProperty("option_guid", answer.option_guid)
                option.addProperty("content", answer.content)
                val images = JsonArray()
                // A null image list is sent as an empty array.
                answer.answer_img_list?.forEach { images.add(it) }
                option.add("answer_img_list", images)
                options.add(option)
            }
            val item = JsonObject()
            item.addProperty("parent_guid", "")
            item.addProperty("category_id", question.category_id)
            item.addProperty("question_guid", question.question_guid)
            item.add("option_data", options)
            answers.add(item)
        }
        val param = JsonObject()
        param.addProperty("work_guid", exerciseGuid)
        param.addProperty("class_guid", intent.getStringExtra("class_guid"))
        param.addProperty("complete_flag", "Y")
        // Whole seconds, truncated: 95400 ms since creation gives 95.
        param.addProperty("use_time", (System.currentTimeMillis() - timeInto) / 1000)
        param.add("answer_data", answers)
        OkHttpManagerKt.postAsync1(this, Constant.mainUrl + Constant.recordStuAnswer,
            UtilEncryption.encryption(Constant.recordStuAnswer, param, this), object : ResultCallback<String>() {
                override fun onError(request: Request, exception: Exception) {
                    ToastUtil.showLongToast(exception.message)
                }

                override fun onResponse(response: String) {
                    ToastUtil.showLongToast("提交成功")
                    finish()
                }
            }, "提交中")
    }

    override fun callBack(imagePath: String?, flag: String?) {
        // imagePath must be non-null; a null path throws here before any upload starts.
        UpYunUntil.parallelUpload(File(imagePath!!), object : UpYunUntil.ResultCallbackUp() {
            override fun onError(request: String) {
                ToastUtil.showShortToast(request)
            }

            override fun onResponse(response: String) {
                // Images go on the first answer entry only, so a question with no entries keeps no
                // image.
                if (data[photoPosition].user_answer_data.size > 0) {
                    data[photoPosition].user_answer_data[0].answer_img_list.add(response)
                    // Redraws every page so the new image shows on its question.
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }
}
