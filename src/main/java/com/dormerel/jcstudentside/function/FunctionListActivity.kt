/*
 * Shows the activities for two tabs, fetched from the server and displayed through a
 * FunctionListAdapter in rv_fl. The type field picks the tab. initView styles both buttons to
 * match type and wires clicks that switch type, restyle the buttons and reload. addData builds a
 * paged JSON query, encrypts it with the endpoint name and posts it without a dialog. The callback
 * then toggles the empty-state view and either refills or creates the adapter. The first load
 * happens in onResume, so the list is fetched again whenever the screen returns to the foreground.
 */
package com.dormerel.jcstudentside.function

import android.graphics.Color
import android.view.View
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.function.adapter.FunctionListAdapter
import com.dormerel.jcstudentside.home.SchoolActivityBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import kotlinx.android.synthetic.main.activity_function_list.*
import okhttp3.Request

class FunctionListActivity : BaseKtActivity() {
    /**
     * 1 selects the school tab and 2 the open-platform tab; addData treats any value other than 1
     * as the second tab.
     */
    private var type = 1
    /**
     * Created on the first successful response and reused afterwards, so later loads only replace
     * its data.
     */
    private var adapter: FunctionListAdapter? = null
    override fun setLayout(): Int {
        return R.layout.activity_function_list
    }

    override fun initView() {
        iv_fl_back.setOnClickListener { finish() }
        // Because type starts at 1, the school button is shown selected on first display.
        if (type == 1) {
            btn_fl_school.setBackgroundResource(R.drawable.shape_blue)
            btn_fl_school.setTextColor(Color.parseColor("#FFFFFF"))
            btn_fl_open.setBackgroundResource(R.drawable.shape_white_two)
            btn_fl_open.setTextColor(Color.parseColor("#1796EF"))
        } else if (type == 2) {
            btn_fl_open.setBackgroundResource(R.drawable.shape_blue)
            btn_fl_open.setTextColor(Color.parseColor("#FFFFFF"))
            btn_fl_school.setBackgroundResource(R.drawable.shape_white_two)
            btn_fl_school.setTextColor(Color.parseColor("#1796EF"))
        }
        // Each tab click restyles both buttons before reloading: the selected one gets the blue
        // shape with white text, the other the white shape with blue text.
        btn_fl_school.setOnClickListener {
            type = 1
            btn_fl_school.setBackgroundResource(R.drawable.shape_blue)
            btn_fl_school.setTextColor(Color.parseColor("#FFFFFF"))
            btn_fl_open.setBackgroundResource(R.drawable.shape_white_two)
            btn_fl_open.setTextColor(Color.parseColor("#1796EF"))
            addData()
        }
        btn_fl_open.setOnClickListener {
            type = 2
            btn_fl_open.setBackgroundResource(R.drawable.shape_blue)
            btn_fl_open.setTextColor(Color.parseColor("#FFFFFF"))
            btn_fl_school.setBackgroundResource(R.drawable.shape_white_two)
            btn_fl_school.setTextColor(Color.parseColor("#1796EF"))
            addData()
        }

    }

    private fun addData() {
        val jsonObject = JsonObject()
        if (type == 1) {
            // 校内功能
            jsonObject.addProperty("page", 1)
            // Page 1 with limit 99 asks for one page of up to 99 items, and no later page is ever
            // requested.
            jsonObject.addProperty("limit", 99)
            val jsonObject1 = JsonObject()
            // Tab 1 sends the code stored in SharedPreferences, while tab 2 sends an empty
            // school_code.
            jsonObject1.addProperty("school_code", SharedPreferencesUtils.getCode(this))
            jsonObject.add("where", jsonObject1)
        } else {
            // 开放平台功能
            jsonObject.addProperty("page", 1)
            jsonObject.addProperty("limit", 99)
            val jsonObject1 = JsonObject()
            jsonObject1.addProperty("school_code", "")
            jsonObject.add("where", jsonObject1)
        }
        OkHttpManagerKt.postAsyncNoDialog(
            this,
            Constant.mainUrl + Constant.activityList,
            UtilEncryption.encryption(Constant.activityList, jsonObject, this),
            object : ResultCallback<SchoolActivityBean>() {
                override fun onError(request: Request, exception: Exception) {
                    // On failure only the empty-state view is shown; an existing adapter keeps its
                    // previous items.
                    rl_fl_no_data.visibility = View.VISIBLE
                }

                override fun onResponse(response: SchoolActivityBean) {
                    // A size of 0 shows the empty-state view, and any other size hides it.
                    if (response.resultData.data.size == 0) {
                        rl_fl_no_data.visibility = View.VISIBLE
                    } else {
                        rl_fl_no_data.visibility = View.GONE
                    }
                    // Reusing the adapter avoids assigning a new one to rv_fl on every tab switch
                    // or resume.
                    if (adapter != null) {
                        adapter!!.reData(response.resultData.data)
                    } else {
                        adapter = FunctionListAdapter(
                            this@FunctionListActivity,
                            response.resultData.data
                        )
                        rv_fl.adapter = adapter
                    }
                }
            })
    }

    /**
     * Nothing is loaded here; loading runs from onResume and the tab clicks.
     */
    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after creation, so the list for the
        // current type is fetched again each time.
        addData()
    }
}
