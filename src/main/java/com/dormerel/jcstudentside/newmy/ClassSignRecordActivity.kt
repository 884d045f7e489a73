/*
 * Shows a class's sign-in records grouped by month. On start it posts class_guid, encrypted by
 * UtilEncryption, to the sign-data endpoint. The response's month groups are kept in data, the
 * first group's course_data fills the RecyclerView, and each group's year_month is added to
 * monthList for the spinner. Choosing a spinner entry rebuilds the list from the matching group,
 * which relies on monthList and data being in the same order.
 */
package com.dormerel.jcstudentside.newmy

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.newmy.adapter.UserLessonClassSignDataAdapter
import com.dormerel.jcstudentside.newmy.databean.UserLessonClassSignDataBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class ClassSignRecordActivity : BaseKtActivity() {
    private var classGuid = ""
    private lateinit var adapter: UserLessonClassSignDataAdapter
    /**
     * Entries are filled in response order, so index i names the month of data[i]. Each response
     * appends to the list; nothing clears it.
     */
    var monthList = mutableListOf<String>()
    override fun setLayout(): Int {
        return R.layout.activity_class_sign_record
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // The launching Intent must carry class_guid; the !! throws if it is absent.
        classGuid = intent.getStringExtra("class_guid")!!
        val json = JsonObject()
        json.addProperty("class_guid", classGuid)
        OkHttpManagerKt.postAsync(this, Constant.mainUrl + Constant.userLessonClassSignData,
            UtilEncryption.encryption(Constant.userLessonClassSignData, json, this), object : ResultCallback<UserLessonClassSignDataBean>() {
                override fun onResponse(response: UserLessonClassSignDataBean) {
                    // The groups are kept here so the spinner listener can look them up by
                    // position.
                    data = response.resultData
                    // With an empty result nothing is bound and the spinner is never set up; the
                    // empty onError below likewise leaves the screen blank on failure.
                    if (data.size != 0) {
                        adapter = UserLessonClassSignDataAdapter(response.resultData[0].course_data, this@ClassSignRecordActivity)
                        findViewById<RecyclerView>(R.id.rv_class_sign_record).adapter = adapter
                        for (index in response.resultData.indices) {
                            monthList.add(response.resultData[index].year_month)
                        }
                        initSpinner()
                    }
                }

                override fun onError(request: Request, exception: Exception) {

                }
            })


    }

    private var data = mutableListOf<UserLessonClassSignDataBean.ResultDataBean>()
    private fun initSpinner() {
        // The ArrayAdapter is built on monthList, so spinner positions map straight to indexes in
        // data.
        val spinnerAdapter = ArrayAdapter(this, R.layout.item_spinner_select_three, monthList)
        spinnerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.spinner).prompt = "按时间筛选"
        findViewById<Spinner>(R.id.spinner).adapter = spinnerAdapter
        findViewById<Spinner>(R.id.spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // For example, with months [A, B], picking position 1 sets the prompt to B and
                // shows data[1].course_data.
                findViewById<Spinner>(R.id.spinner).prompt = data[position].year_month
                // Each selection creates a new adapter rather than changing the existing adapter's
                // list.
                adapter = UserLessonClassSignDataAdapter(data[position].course_data, this@ClassSignRecordActivity)
                findViewById<RecyclerView>(R.id.rv_class_sign_record).adapter = adapter
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    override fun initData() {

    }
}
