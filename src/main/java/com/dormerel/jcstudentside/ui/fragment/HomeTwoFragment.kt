/*
 * Shows the home screen for the user's current book and routes taps to the study activities. Each
 * time the fragment resumes, it posts a home-page request and the callback fills the greeting,
 * book name, cover, counts and start button. The callback also stores the book guid and detail
 * guid that every click handler reads when it launches a screen, and it saves VIP status and end
 * time to shared preferences. Taps made before the first successful response pass the fields'
 * initial empty values.
 */
package com.dormerel.jcstudentside.ui.fragment

import android.content.Intent
import android.os.Build
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.model.home.NewHomeBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.activity.home.LearningContentActivity
import com.dormerel.jcstudentside.ui.activity.home.book.ChangeBookActivity
import com.dormerel.jcstudentside.ui.activity.home.grammar.GrammarActivity
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkListActivity
import com.dormerel.jcstudentside.ui.activity.pronunciation.PronunciationActivity
import com.dormerel.jcstudentside.ui.activity.testing.TestingActivity
import com.dormerel.jcstudentside.ui.activity.words.WordPreviewActivity
import okhttp3.Request

class HomeTwoFragment : BaseKtFragment() {

    /**
     * Book guid from the latest successful response. It is sent as the "bid" extra by every
     * handler except the change-book one.
     */
    private var bid = ""
    /**
     * Detail guid from the latest response. It is sent alongside bid by the grammar, preview,
     * homework, testing and pronunciation handlers, but not by homeLearn.
     */
    private var detailGuid = ""
    /**
     * These are assigned only inside onResponse and read only after that assignment there. Reading
     * them anywhere before the first response would throw UninitializedPropertyAccessException.
     */
    private lateinit var userData: NewHomeBean.ResultDataBean.UserDataBean
    private lateinit var bookData: NewHomeBean.ResultDataBean.BookDataBean

    override fun setLayout(): Int {
        return R.layout.fragment_home_two
    }

    override fun initView() {
        // The image and the button both open the same learning screen through homeLearn.
        requireView().findViewById<ImageView>(R.id.iv_home_click).setOnClickListener {
            homeLearn()
        }
        requireView().findViewById<Button>(R.id.iv_home_click1).setOnClickListener {
            homeLearn()
        }
        // Opens the book picker with no extras. When the fragment resumes afterwards, onResume
        // refetches, so the screen shows whichever book is now current.
        requireView().findViewById<ImageView>(R.id.iv_home_book).setOnClickListener { startActivity(Intent(requireActivity(),ChangeBookActivity::class.java)) }


        //语法讲解
        requireView().findViewById<ImageView>(R.id.iv_home_grammar_click3).setOnClickListener {
            // A usage tag is recorded before navigating. The homework handler below records none.
            MyApplication.setTagRecord("", "自主学习 - 查看语法讲解", "ZY-" + Build.BRAND + "-KS-ZZXX-CKYFJJ")
            val intent = Intent(requireActivity(), GrammarActivity::class.java)
            intent.putExtra("bid", bid)
            intent.putExtra("detail_guid", detailGuid)
            startActivity(intent)
        }
        //单词预习
        requireView().findViewById<ImageView>(R.id.iv_home_preview).setOnClickListener {
            MyApplication.setTagRecord("", "自主学习 - 单词预习", "ZY-" + Build.BRAND + "-KS-ZZXX-DCYX")
            val intent = Intent(requireActivity(), WordPreviewActivity::class.java)
            intent.putExtra("bid", bid)
            intent.putExtra("detail_guid", detailGuid)
            startActivity(intent)
        }
        //本课作业
        requireView().findViewById<ImageView>(R.id.iv_home_work).setOnClickListener {
            val intent = Intent(requireActivity(), HomeWorkListActivity::class.java)
            intent.putExtra("bid", bid)
            intent.putExtra("detail_guid", detailGuid)
            startActivity(intent)
        }
        //课堂检测
        requireView().findViewById<ImageView>(R.id.iv_home_testing_click4).setOnClickListener {
            MyApplication.setTagRecord("", "自主学习 - 查看课堂检测", "ZY-" + Build.BRAND + "-KS-ZZXX-CKKTJC")
            val intent = Intent(requireActivity(), TestingActivity::class.java)
            intent.putExtra("bid", bid)
            intent.putExtra("detail_guid", detailGuid)
            startActivity(intent)
        }
        //发音锻炼
        requireView().findViewById<ImageView>(R.id.iv_home_vh).setOnClickListener {
            MyApplication.setTagRecord("", "自主学习 - 发音锻炼", "ZY-" + Build.BRAND + "-KS-ZZXX-FYDL")
            val intent = Intent(requireActivity(), PronunciationActivity::class.java)
            intent.putExtra("bid", bid)
            intent.putExtra("detail_guid", detailGuid)
            startActivity(intent)
        }

    }

    /**
     * This is left empty because loading happens in onResume, so the data is refreshed on every
     * resume rather than once.
     */
    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // The request body is produced by UtilEncryption.encryption1 from the endpoint path and
        // the activity. Note that requireActivity() throws if onResume runs while the fragment is
        // detached.
        OkHttpManagerKt.postAsyncNoDialog(
            requireActivity(),
            Constant.mainUrl + Constant.newHomePage,
            UtilEncryption.encryption1(Constant.newHomePage, "js", requireActivity()),
            object : ResultCallback<NewHomeBean>() {
                // Errors are ignored. Views and fields keep whatever the previous successful load
                // set, or their layout defaults if none has succeeded.
                override fun onError(request: Request, exception: Exception) {

                }

                override fun onResponse(response: NewHomeBean) {
                    // The response can arrive after the fragment is detached or its view
                    // destroyed. Without this guard, the requireView and requireActivity calls
                    // below would throw.
                    if (!isAdded || view == null) return
                    userData = response.resultData.user_data
                    bookData = response.resultData.book_data
                    bid = bookData.book_guid
                    detailGuid = bookData.detail_guid
                    // An empty school name falls back to a fixed greeting instead of leaving the
                    // label blank.
                    if (userData.school_name == ""){
                        requireView().findViewById<TextView>(R.id.tv_home_school_name).text = "こんにちは!"
                    }else{
                        requireView().findViewById<TextView>(R.id.tv_home_school_name).text =
                            userData.school_name
                    }
                    requireView().findViewById<TextView>(R.id.tv_home_book_name).text =
                        bookData.book_name
                    // Long labels get a smaller font so they fit the button. For example, a
                    // 9-character label is set to 10f and an 8-character label to 14f, both in sp
                    // since TextView.setTextSize(float) uses SP units.
                    if (bookData.user_check_content.length >= 9) {
                        requireView().findViewById<Button>(R.id.iv_home_click1).textSize = 10f
                    } else {
                        requireView().findViewById<Button>(R.id.iv_home_click1).textSize = 14f
                    }
                    requireView().findViewById<Button>(R.id.iv_home_click1).text =
                        bookData.user_check_content
                    // The cover URL is the configured image base joined with the book's relative
                    // image path.
                    Glide.with(requireActivity()).load(Constant.mainImageUrl + bookData.book_image)
                        .into(requireView().findViewById<ImageView>(R.id.iv_home_book))
                    requireView().findViewById<TextView>(R.id.tv_home_content1).text =
                        "微课：" + bookData.source_count + "节       单词：" + bookData.word_count + "个"
                    requireView().findViewById<TextView>(R.id.tv_home_content2).text =
                        "精选练习：" + bookData.question_count + "道"
                    // Both VIP values are overwritten on every successful load, so the stored
                    // state always follows the latest server response.
                    SharedPreferencesUtils.setVipState(
                        requireActivity(),
                        response.resultData.vip_data.status
                    )
                    SharedPreferencesUtils.setVipTime(
                        requireActivity(),
                        response.resultData.vip_data.end_time
                    )
                }

            })

    }

    /**
     * Only bid is passed here. The learning screen receives no detail guid.
     */
    private fun homeLearn() {
        val intent = Intent(requireActivity(), LearningContentActivity::class.java)
        intent.putExtra("bid", bid)
        startActivity(intent)
    }
}
