/*
 * Lists listening-training items in a RecyclerView and opens the training record screen. The list
 * is fetched again on every onResume, so coming back to this screen refreshes it. The first
 * response creates the adapter, and later responses hand their data to that same adapter through
 * reData.
 */
package com.dormerel.jcstudentside.find.activity

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.find.adapter.FindListenAdapter
import com.dormerel.jcstudentside.find.bean.ListenTrainingListBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.wordTraining.TrainingRecordActivity
import okhttp3.Request

class FindListenActivity : BaseKtActivity() {
    private var adapter: FindListenAdapter?=null

    override fun initData() {

    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_fl_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_fl_record).setOnClickListener {
            val intent = Intent(this, TrainingRecordActivity::class.java)
            // sys_type is sent as a String, so the receiving screen has to read it as a string
            // extra.
            intent.putExtra("sys_type","10")
            startActivity(intent)
        }

    }

    override fun setLayout(): Int {
        return R.layout.activity_find_listen
    }

    override fun onResume() {
        super.onResume()
        addData()
    }

    private fun addData() {
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl+Constant.getListenTrainingList, UtilEncryption.encryption1(Constant.getListenTrainingList,"js",this),
            object :ResultCallback<ListenTrainingListBean>(){
                // Failures are ignored, which leaves whatever list is already shown.
                override fun onError(request: Request, exception: Exception) {
                }

                override fun onResponse(response: ListenTrainingListBean) {
                    // Reusing the adapter keeps the RecyclerView's existing binding on each resume
                    // instead of replacing it.
                    if (adapter==null){
                        adapter= FindListenAdapter(this@FindListenActivity,response.resultData)
                        findViewById<RecyclerView>(R.id.rv_fl).adapter=adapter
                    }else{
                        adapter!!.reData(response.resultData)
                    }
                }

            })
    }
}
