/*
 * Shows a textbook's homework overview: cover, name, unit, lesson and grammar counts, and a lesson
 * list. Each time the activity resumes, getData posts the book and detail ids from the launching
 * intent to the homework-list endpoint, and the callback binds the reply to the views. The adapter
 * is kept in a field, so the first reply creates it and later replies only replace its data.
 */
package com.dormerel.jcstudentside.ui.activity.homework

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.homework.hwl.HwlAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.home.HomeWorkListBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class HomeWorkListActivity : BaseKtActivity() {
    private var adapter: HwlAdapter? = null
    override fun setLayout(): Int {
        return R.layout.activity_home_work_list
    }

    override fun initView() {

        val back = findViewById<ImageView>(R.id.iv_hwl_back)
        back.setOnClickListener {
            finish()
        }


    }

    /**
     * Fetching here rather than in initData reloads the list every time the screen comes back to
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        getData()

    }

    private fun getData() {
        val params = JsonObject()

        // Both ids come from the launching intent, so the caller must supply the "bid" and
        // "detail_guid" extras.
        params.addProperty("book_guid", intent.getStringExtra("bid"))
        params.addProperty("detail_guid", intent.getStringExtra("detail_guid"))
        //开始联网获取作业详情
        OkHttpManagerKt.postAsyncNoDialog(
            this,
            Constant.mainUrl + Constant.homeworkListByGuid,
            UtilEncryption.encryption(Constant.homeworkListByGuid, params, this),
            object : ResultCallback<HomeWorkListBean>() {
                override fun onResponse(response: HomeWorkListBean) {

                    // The unit title is optional: an empty unit list or a null first unit leaves the
                    // header unchanged and the rest still binds.
                    try {
                        val unitBean = response.resultData.unit[0]
                        findViewById<TextView>(R.id.tv_hwl_unit).text = unitBean.detail_name
                    } catch (e: Exception) {
                    }
                    Glide.with(this@HomeWorkListActivity)
                        .load(Constant.mainImageUrl + response.resultData.bookContent.image)
                        .into(findViewById<ImageView>(R.id.iv_hwl_book))
                    val name = findViewById<TextView>(R.id.tv_hwl_name)
                    name.text = response.resultData.bookContent.name
                    val content = findViewById<TextView>(R.id.tv_hwl_content)
                    // With unitCount 3, lessonCount 12 and knowledgeCount 5 this shows "单元：3
                    // 课节：12     语法：5", with five spaces between the fields.
                    content.text =
                        "单元：" + response.resultData.bookContent.unitCount + "     课节：" +
                                response.resultData.bookContent.lessonCount + "     语法：" + response.resultData.bookContent.knowledgeCount
                    //绑定课节信息
                    if (null == adapter) {
                        // The adapter is created only on the first reply and attached to rv_hwl
                        // once; the else branch reuses it, so the RecyclerView does not get a new
                        // adapter on every resume.
                        adapter =
                            HwlAdapter(this@HomeWorkListActivity, response.resultData.lesson, "2")
                        findViewById<RecyclerView>(R.id.rv_hwl).adapter = adapter
                    } else {
                        adapter!!.reData(response.resultData.lesson)
                    }
                }

                // Errors are ignored, so a failed refresh leaves the content from the last reply
                // on screen.
                override fun onError(request: Request, exception: Exception) {
                }
            }
        )

    }

    override fun initData() {

    }

}
