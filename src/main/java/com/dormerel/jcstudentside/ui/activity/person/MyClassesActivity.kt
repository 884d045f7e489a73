/*
 * Loads the user's class list in one request, shows the class names in a RecyclerView through
 * SchoolAdapter, and sends the chosen class_guid to the updateUserBaseData endpoint when a row is
 * tapped. The screen closes once that update succeeds. The names list and myData are filled
 * together in the same order, so an adapter position indexes straight into myData.
 */
package com.dormerel.jcstudentside.ui.activity.person

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.school.SchoolAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.classMember.ClassMemberListBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

/**
 * 我的班级
 */
class MyClassesActivity : BaseKtActivity() {
    /**
     * Holds only the class_name of each entry and is built in onResponse, so it is not set before
     * the list response arrives.
     */
    private lateinit var data1: MutableList<String>
    /**
     * Starts empty and is replaced by the server's list; the tap handler reads it by adapter
     * position.
     */
    var myData: MutableList<ClassMemberListBean.ResultDataBean.DataBean> = arrayListOf()
    override fun initView() {
            findViewById<ImageView>(R.id.iv_classes_back).setOnClickListener {
                finish()
            }
    }

    override fun initData() {
        var where = JsonArray()
        var needJson = JsonObject()
        // Asks for the first page with up to 99 entries and an empty where array, so one request
        // covers the whole list as long as there are no more than 99 classes.
        needJson.addProperty("page", 1)
        needJson.addProperty("limit", 99)
        needJson.add("where", where)
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.classMemberList,
            UtilEncryption.encryption(Constant.classMemberList, needJson, this), object :
                ResultCallback<ClassMemberListBean>() {
                override fun onResponse(response: ClassMemberListBean) {
                    myData = response.resultData.data
                    data1 = arrayListOf()
                    for (i in myData.indices) {
                        val className = myData[i].class_name
                        data1.add(className)
                    }
                    // The adapter is created only after the data arrives; for example, with three
                    // classes a tap on the third row gives position 2 and sends
                    // myData[2].class_guid.
                    findViewById<RecyclerView>(R.id.rv_my_classes).adapter =
                        SchoolAdapter(data1, this@MyClassesActivity, object :
                            SchoolAdapter.MySchoolCallBack() {
                            override fun callBack(position: Int) {
                                var needJson = JsonObject()
                                needJson.addProperty("class_guid",myData.get(position).class_guid)
                                OkHttpManagerKt.postAsync1NoDialog(this@MyClassesActivity,Constant.mainUrl+Constant.updateUserBaseData,
                                    UtilEncryption.encryption(Constant.updateUserBaseData,needJson,this@MyClassesActivity),object :ResultCallback<String>(){
                                        override fun onResponse(response: String) {
                                            // The activity closes only on a successful update; a
                                            // failed request leaves it open.
                                            finish()
                                        }

                                        override fun onError(request: Request, exception: Exception) {
                                        }
                                    })
                            }
                        })
                }

                override fun onError(request: Request, exception: Exception) {
                }

            })
    }

    override fun setLayout(): Int {
        return R.layout.activity_my_classes
    }
}
