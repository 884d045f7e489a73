/*
 * A screen lists items from the studentGood endpoint for one class, filtered by a time range and a
 * category. initData reads the class guid and makes the first request. Each dropdown, once a
 * choice is made, updates its label, stores the chosen id in timeType or categoryId, and reloads.
 * Every request sends both current filter values, so changing one filter keeps the other. The
 * adapter is rebuilt from scratch on each successful response.
 */
package com.dormerel.jcstudentside.excellentHomework

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.excellentHomework.adapter.EhwAdapter
import com.dormerel.jcstudentside.excellentHomework.bean.EhwBean
import com.dormerel.jcstudentside.special.bean.BookSubjectListBean
import com.dormerel.jcstudentside.special.pop.MaterialPopWindow
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class ExcellentHomeWorkActivity : BaseKtActivity() {
    private var classGuid = ""
    /**
     * Sent as "day" in the request; "7" is the value until a time option is picked. categoryId
     * starts at "0" and is sent as "category".
     */
    var timeType = "7"
    var categoryId = "0"
    override fun initView() {
        val back = findViewById<ImageView?>(R.id.iv_eh_back)
        back.setOnClickListener {
            finish()
        }
        val gson = Gson()
        // The option list is parsed once from a constant JSON string, and the same object is
        // reused every time the dropdown opens.
        val timeOptions = gson.fromJson(Constant.jsTime, BookSubjectListBean::class.java)
        findViewById<LinearLayout>(R.id.ll_mcp_time).setOnClickListener {
            // A new popup is built on every tap and anchored below the tapped row.
            MaterialPopWindow(this,
                    timeOptions,
                    object : MaterialPopWindow.MaterialPopCallBack() {
                        override fun onCallBack(id: String, name: String) {
                            findViewById<TextView>(R.id.tv_mcp_time).text = name
                            timeType = id
                            addListData()
                        }
                    },3).showAsDropDown(it)
        }
        val gsonSubject = Gson()
        val categoryOptions = gsonSubject.fromJson(Constant.jsHwType, BookSubjectListBean::class.java)
        findViewById<LinearLayout>(R.id.ll_mcp_type).setOnClickListener {
            MaterialPopWindow(this,
                    categoryOptions,
                    object : MaterialPopWindow.MaterialPopCallBack() {
                        override fun onCallBack(id: String, name: String) {
                            findViewById<TextView>(R.id.tv_mcp_type).text = name
                            categoryId = id
                            addListData()
                        }
                    },3).showAsDropDown(it)
        }
    }

    override fun initData() {
        // Throws if the launching intent has no "uid" extra, so callers must supply it.
        classGuid = intent.getStringExtra("uid")!!
        addListData()
    }
    /**
     * Page and limit are fixed at 1 and 99, so at most 99 items are requested and there is no
     * paging.
     */
    fun addListData(){
        val mData = JsonObject()
        mData.addProperty("page", 1)
        mData.addProperty("limit", 99)
        mData.addProperty("class_guid", classGuid)
        mData.addProperty("day", timeType)
        mData.addProperty("category", categoryId)
        OkHttpManagerKt.postAsync(
                this,
                Constant.mainUrl + Constant.studentGood,
                UtilEncryption.encryption(Constant.studentGood, mData, this),
                object : ResultCallback<EhwBean>() {
                    override fun onResponse(response: EhwBean) {
                        // An empty result shows the no-data view. The adapter is still replaced
                        // below, so earlier results disappear.
                        if (response.resultData.data.size==0){
                            findViewById<RelativeLayout>(R.id.rl_eh_no_data).visibility=View.VISIBLE
                        }else{
                            findViewById<RelativeLayout>(R.id.rl_eh_no_data).visibility=View.GONE
                        }
                        val rv = findViewById<RecyclerView?>(R.id.rv_ehw)
                        rv.adapter =
                                EhwAdapter(this@ExcellentHomeWorkActivity,
                                        response.resultData.data,
                                        classGuid)
                    }
                    // Failures are ignored; the previous list and no-data state stay as they were.
                    override fun onError(request: Request, exception: Exception) {
                    }
                })
    }
    override fun setLayout(): Int {
        return R.layout.activity_excellent_homework
    }
}
