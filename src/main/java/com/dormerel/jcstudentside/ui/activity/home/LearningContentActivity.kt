/*
 * Shows a book's units and lessons and lets the student pick one as their new learning position.
 * initData requests the book detail, fills the header views, and groups each lesson under the unit
 * whose detail_guid equals the lesson's parent_guid. Units fill a top grid, and tapping one puts
 * that unit's lessons in the bottom list. A pick in the bottom list is stored in detailGuid, which
 * the submit button later posts with the book guid taken from the "bid" intent extra.
 */
package com.dormerel.jcstudentside.ui.activity.home

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.home.LearningContentBottomAdapter
import com.dormerel.jcstudentside.adapter.home.LearningContentTopAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.home.LearningContentBean
import com.dormerel.jcstudentside.model.home.MyLearningContentBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class LearningContentActivity : BaseKtActivity() {

    private var data1: List<LearningContentBean.ResultDataBean.UnitBean> = ArrayList()
    private var data2: List<LearningContentBean.ResultDataBean.LessonBean> = ArrayList()
    private lateinit var bookData: LearningContentBean.ResultDataBean.BookContentBean
    /**
     * One selection flag per bottom row, passed to the bottom adapter and filled once when the
     * detail response arrives.
     */
    private val dataChoose: MutableList<Boolean> = ArrayList()
    /**
     * Assigned only near the end of the detail response handler, after the top grid's click
     * callback that calls it has been installed.
     */
    lateinit var adapter: LearningContentBottomAdapter
    /**
     * Bottom list rows: a row made from the unit itself, followed by that unit's lessons.
     */
    var dataNew: MutableList<LearningContentBean.ResultDataBean.LessonBean> = java.util.ArrayList()
    //按单元分组后的课节数据
    var myData: MutableList<MyLearningContentBean.UnitBean> = java.util.ArrayList()
    /**
     * Set by the bottom adapter callback and sent unchanged by the submit button.
     */
    var detailGuid = ""

    override fun setLayout(): Int {
        return R.layout.activity_learning_content
    }

    override fun initView() {
        val activity = this@LearningContentActivity
        findViewById<ImageView>(R.id.iv_learn_content_back).setOnClickListener { finish() }
        // On success the activity closes; onError is empty, so a failed post leaves the screen
        // open with no message.
        findViewById<Button>(R.id.btn_lc_sub).setOnClickListener {
            val body = JsonObject()
            body.addProperty("book_guid", intent.getStringExtra("bid"))
            body.addProperty("detail_guid", detailGuid)
            OkHttpManagerKt.postAsync1NoDialog(activity, Constant.mainUrl + Constant.userChangeBookLearnSchedule, UtilEncryption.encryption(Constant.userChangeBookLearnSchedule, body, activity), object : ResultCallback<String>() {
                override fun onResponse(response: String) {
                    finish()
                }

                override fun onError(request: Request, exception: Exception) {
                }
            })
        }
    }

    override fun initData() {
        val body = JsonObject()
        body.addProperty("book_guid", intent.getStringExtra("bid"))
        // The response is parsed into LearningContentBean; everything below depends on resultData
        // and its unit, lesson and bookContent lists.
        OkHttpManagerKt.postAsyncNoDialog(this@LearningContentActivity, Constant.mainUrl + Constant.getBookDetailData, UtilEncryption.encryption(Constant.getBookDetailData, body, this@LearningContentActivity), object : ResultCallback<LearningContentBean>() {
            override fun onResponse(response: LearningContentBean) {
                //////子数据

                data1 = response.resultData.unit
                data2 = response.resultData.lesson
                bookData = response.resultData.bookContent
                Glide.with(this@LearningContentActivity).load(Constant.mainImageUrl + bookData.image).into(findViewById<ImageView>(R.id.iv_learning_book))
                findViewById<TextView>(R.id.tv_lc_book_name).text = bookData.name
                findViewById<TextView>(R.id.tv_lc_content).text = "单元：" +
                        "${bookData.unitCount}     " +
                        "课节：" +
                        "${bookData.lessonCount}     " +
                        "语法：" +
                        "${bookData.knowledgeCount}"
                //数据转换
                for (i in 0 until data1.size) {
                    // This local shadows the field of the same name, so grouping never changes the
                    // pending selection.
                    val detailGuid = data1[i].detail_guid
                    val unitBean = MyLearningContentBean.UnitBean()
                    unitBean.book_guid = data1[i].book_guid
                    unitBean.detail_guid = data1[i].detail_guid
                    unitBean.parent_guid = data1[i].parent_guid
                    unitBean.detail_name = data1[i].detail_name
                    //二级单位
                    val lessonList = ArrayList<LearningContentBean.ResultDataBean.LessonBean>()
                    // Each unit scans every lesson, and a lesson whose parent_guid matches no unit
                    // joins no group. For example, lessons with parent U1 land under unit U1 in
                    // their server order.
                    for (j in 0 until data2.size) {
                        if (detailGuid == data2[j].parent_guid) {
                            lessonList.add(data2[j])
                        }
                    }
                    unitBean.lesson = lessonList
                    myData.add(unitBean)
                }
                //////子数据
                //////给顶部rv设置
                try {
                    // The span count equals the unit count, so all units sit in one row.
                    // GridLayoutManager rejects a span count below 1, so with no units the
                    // exception is swallowed and no layout manager is set.
                    findViewById<RecyclerView>(R.id.rv_learning_top).layoutManager = GridLayoutManager(this@LearningContentActivity, data1.size)
                } catch (ignored: Exception) {
                }
                findViewById<RecyclerView>(R.id.rv_learning_top).adapter = LearningContentTopAdapter(this@LearningContentActivity, data1, object : LearningContentTopAdapter.LCTCTallBack() {
                    // id indexes myData, which was built in the same order as data1 and so lines
                    // up with the top adapter's rows.
                    override fun call(id: Int) {
                        // A new list is built rather than cleared, and reData hands it to the
                        // bottom adapter.
                        dataNew = ArrayList()
                        val lessonBean = LearningContentBean.ResultDataBean.LessonBean()
                        lessonBean.book_guid = myData[id].book_guid
                        lessonBean.detail_guid = myData[id].detail_guid
                        lessonBean.parent_guid = myData[id].parent_guid
                        lessonBean.detail_name = myData[id].detail_name
                        dataNew.add(lessonBean)
                        dataNew.addAll(myData[id].lesson)
                        adapter.reData(dataNew)
                    }
                })
                //////给底部rv设置
                if (data1.size != 0) {
                    val lessonBean = LearningContentBean.ResultDataBean.LessonBean()
                    lessonBean.book_guid = myData[0].book_guid
                    lessonBean.detail_guid = myData[0].detail_guid
                    lessonBean.parent_guid = myData[0].parent_guid
                    lessonBean.detail_name = myData[0].detail_name
                    dataNew.add(lessonBean)
                    dataNew.addAll(myData[0].lesson)
                    // The inclusive range adds size + 1 flags, one for the unit row plus one per
                    // lesson. A unit with 3 lessons gives 4 rows and 4 flags.
                    for (i in 0..myData[0].lesson.size) {
                        dataChoose.add(false)
                    }
                } else {
                    dataNew.addAll(data2)
                    // This branch has no unit row, so it adds exactly one flag per lesson.
                    for (i in data2.indices) {
                        dataChoose.add(false)
                    }
                }
                adapter = LearningContentBottomAdapter(this@LearningContentActivity, dataNew, dataChoose, object : LearningContentBottomAdapter.LCTCBCallBack() {
                    override fun call(id: String) {
                        detailGuid = id
                    }
                })
                findViewById<RecyclerView>(R.id.rv_learning_bottom).adapter = adapter
            }

            // A failed load leaves the header empty and both lists without adapters.
            override fun onError(request: Request, exception: Exception) {}
        })
    }
}
