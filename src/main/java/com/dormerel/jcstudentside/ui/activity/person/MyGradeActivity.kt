/*
 * Lets the user pick a grade in two steps. A first list shows the grade types returned by
 * getGradeListData, and tapping one swaps in a second list of that type's grade names. Tapping a
 * grade sends its grade_guid to updateUserBaseData and closes the screen on success. Both lists
 * use SchoolAdapter with string lists built in response order, so adapter positions index into
 * data and into data[position].grade_data.
 */
package com.dormerel.jcstudentside.ui.activity.person

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.school.SchoolAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.person.MyGradeBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class MyGradeActivity : BaseKtActivity() {
    /**
     * Holds the whole server response: one entry per grade type, each with its own grade_data
     * list. It is set in onResponse before either adapter exists.
     */
    lateinit var data: List<MyGradeBean.ResultDataBean>
    private lateinit var data1: MutableList<String>
    /**
     * Holds the names shown in the second list and is rebuilt from scratch on every tap in the
     * first list.
     */
    lateinit var data2: MutableList<String>
    override fun initView() {
        findViewById<ImageView>(R.id.iv_grade_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        OkHttpManagerKt.postAsync(
            this, Constant.mainUrl + Constant.getGradeListData,
            UtilEncryption.encryption1(Constant.getGradeListData, "js", this),
            object : ResultCallback<MyGradeBean>() {
                override fun onResponse(response: MyGradeBean) {
                    data = response.resultData
                    data1 = arrayListOf()
                    for (i in data.indices) {
                        val gradeTypeName = data[i].grade_type_name
                        data1.add(gradeTypeName)
                    }
                    findViewById<RecyclerView>(R.id.rv_my_grade).adapter =
                        SchoolAdapter(data1, this@MyGradeActivity, object :
                            SchoolAdapter.MySchoolCallBack() {
                            override fun callBack(position: Int) {
                                // Swaps the two RecyclerViews; the back image still finishes the
                                // activity rather than bringing the first list back.
                                findViewById<RecyclerView>(R.id.rv_my_grade).visibility = View.GONE
                                findViewById<RecyclerView>(R.id.rv_my_grade1).visibility = View.VISIBLE
                                data2 = arrayListOf()
                                for (i in 0 until data[position].grade_data.size) {
                                    val gradeName = data[position].grade_data[i].grade_name
                                    data2.add(gradeName)
                                }
                                // Each tap in the first list installs a fresh adapter, so the
                                // second list always matches the last chosen type.
                                findViewById<RecyclerView>(R.id.rv_my_grade1).adapter = SchoolAdapter(
                                    data2,
                                    this@MyGradeActivity,
                                    object : SchoolAdapter.MySchoolCallBack() {
                                        override fun callBack(position1: Int) {
                                            val jsonObject = JsonObject()
                                            jsonObject.addProperty(
                                                "grade_guid",
                                                data[position].grade_data[position1].grade_guid
                                            )
                                            OkHttpManagerKt.postAsync1NoDialog(
                                                this@MyGradeActivity,
                                                Constant.mainUrl + Constant.updateUserBaseData,
                                                UtilEncryption.encryption(
                                                    Constant.updateUserBaseData,
                                                    jsonObject,
                                                    this@MyGradeActivity
                                                ), object : ResultCallback<String>() {
                                                    override fun onResponse(response: String) {
                                                        // Closes only after the update request succeeds.
                                                        finish()
                                                    }

                                                    override fun onError(request: Request, exception: Exception) {
                                                    }
                                                })
                                        }
                                    })
                            }
                        })
                }

                // If the list request fails, both RecyclerViews stay without an adapter.
                override fun onError(request: Request, exception: Exception) {
                }

            })
    }

    override fun setLayout(): Int {
        return R.layout.activity_my_grade
    }
}
