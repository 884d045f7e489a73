/*
 * Shows the user's current level and a list of level tests, reloaded from the server each time the
 * screen resumes. The request body comes from UtilEncryption.encryption1 with the endpoint path
 * and the fixed "js" tag. The response fills the header text and feeds one LlAdapter, which is
 * created on the first load and refilled after that.
 */
package com.dormerel.jcstudentside.level

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.level.adapter.LlAdapter
import com.dormerel.jcstudentside.level.bean.LevelListBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class LevelListActivity : BaseKtActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_level_list
    }

    /**
     * Stays null until the first successful response; later reloads reuse this adapter instead of
     * building a new one.
     */
    private var adapter: LlAdapter? = null

    override fun initView() {

        findViewById<ImageView>(R.id.iv_ll_back).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.ll_recommend_class).setOnClickListener {
            startActivity(Intent(this, RecommendedClassActivity::class.java))
        }
    }

    override fun initData() {}

    /**
     * Loading here rather than in initData refreshes the level and list after the user comes back
     * from a test or report screen.
     */
    override fun onResume() {
        super.onResume()
        addData()
    }

    private fun addData() {
        OkHttpManagerKt.postAsyncNoDialog(
            this,
            Constant.mainUrl + Constant.levelTestList, UtilEncryption.encryption1(
                Constant.levelTestList,
                "js", this
            ), object : ResultCallback<LevelListBean>() {
                override fun onError(request: Request, exception: Exception) {}
                override fun onResponse(response: LevelListBean) {
                    // Only the first user_data entry is read; an empty list shows the untested
                    // label instead.
                    if (response.resultData.user_data.size > 0)
                        findViewById<TextView>(R.id.tv_ll_title).text =
                            "当前水平：${response.resultData.user_data[0].level_name}"
                    else
                        findViewById<TextView>(R.id.tv_ll_title).text = "当前水平：未测试"

                    // While adapter is null the safe call yields null, so the elvis branch builds,
                    // stores and attaches the adapter; after that reData returns Unit and the
                    // branch is skipped.
                    adapter?.reData(response.resultData.work_data)
                        ?: LlAdapter(this@LevelListActivity, response.resultData.work_data).run {
                            adapter = this
                            findViewById<RecyclerView>(R.id.rv_ll).adapter = this
                        }
                }
            })
    }
}
