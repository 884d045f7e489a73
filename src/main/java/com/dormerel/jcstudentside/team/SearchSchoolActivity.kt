/*
 * Searches schools by name as the user types and returns the chosen one to the caller as an
 * activity result. Every text change calls searchSchool, which posts the keyword and feeds the
 * response into a single SearchSchoolAdapter kept in the adapter field. When the adapter invokes
 * its callBack with an id and name, the activity sets RESULT_OK with code and school extras and
 * finishes, which matches what CreateTeamActivity reads for request code 12.
 */
package com.dormerel.jcstudentside.team

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.team.adapter.SearchSchoolAdapter
import com.dormerel.jcstudentside.team.model.SearchSchoolBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class SearchSchoolActivity : BaseKtActivity() {
    /**
     * Null until the first response arrives; then it is created once and refreshed through reData,
     * so later searches reuse the same list.
     */
    private var adapter: SearchSchoolAdapter? = null

    override fun setLayout(): Int {
        return R.layout.activity_search_school
    }

    override fun initView() {
        val ivSsBack = findViewById<ImageView>(R.id.iv_ss_back)
        ivSsBack.setOnClickListener { finish() }
    }

    override fun initData() {
        val etSsSchool = findViewById<EditText>(R.id.et_ss_school)
        etSsSchool.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Runs after every edit, so typing a name sends one request per keystroke.
            override fun afterTextChanged(editable: Editable) {
                searchSchool()
            }
        })
    }

    private fun searchSchool() {
        val etSsSchool = findViewById<EditText>(R.id.et_ss_school)
        val text = etSsSchool.text.toString()
        // Clearing the field shows the toast and sends nothing, so the list keeps the last
        // results.
        if (text.isEmpty()) {
            ToastUtil.showLongToast("请填写学校名称")
            return
        }
        val params = JsonObject()
        params.addProperty("keyword", text)
        OkHttpManagerKt.postAsyncNoDialog(
            this,
            Constant.mainUrl + Constant.searchSchoolsByName,
            UtilEncryption.encryption(Constant.searchSchoolsByName, params, this),
            object : ResultCallback<SearchSchoolBean>() {
                override fun onResponse(response: SearchSchoolBean) {
                    // The first response builds the adapter and attaches it to rv_ss; later
                    // responses only pass new data to reData.
                    if (adapter == null) {
                        adapter = SearchSchoolAdapter(this@SearchSchoolActivity,
                            response.resultData, object : SearchSchoolAdapter.SearchSchool() {
                            override fun callBack(id: String, name: String) {
                                val intent = Intent()
                                // The class set here starts nothing; setResult returns the extras
                                // to whichever activity started this one for a result.
                                intent.setClass(
                                    this@SearchSchoolActivity,
                                    CreateTeamActivity::class.java
                                )
                                intent.putExtra("code", id)
                                intent.putExtra("school", name)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                        })
                        val rvSs = findViewById<RecyclerView>(R.id.rv_ss)
                        rvSs.adapter = adapter
                    } else {
                        adapter!!.reData(response.resultData)
                    }
                }

                override fun onError(request: Request, exception: Exception) {}
            })
    }
}
