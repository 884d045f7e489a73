/*
 * Lists special-training entries. Each time the screen comes to the foreground, it posts an
 * encrypted request without a loading dialog. The first reply builds an Es1Adapter and sets it on
 * the list, and later replies are handed to that same adapter. A header link opens the training
 * record screen with a fixed sys_type extra.
 */
package com.dormerel.jcstudentside.find.specialFind

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.find.adapter.Es1Adapter
import com.dormerel.jcstudentside.find.bean.listSpecialTrainingBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.wordTraining.TrainingRecordActivity

import okhttp3.Request

class ExaminationSpecialActivity : BaseKtActivity() {

    private var adapter: Es1Adapter? = null

    override fun initData() {
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_es_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_wt_record).setOnClickListener {
            val intent = Intent(this, TrainingRecordActivity::class.java)
            intent.putExtra("sys_type", "11")
            startActivity(intent)
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_examination_special
    }


    /**
     * Fetching here rather than in initData reloads the list every time the user returns, for
     * example from the record screen.
     */
    override fun onResume() {
        super.onResume()
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.listSpecialTraining, UtilEncryption.encryption1(Constant.listSpecialTraining,"js",this), object :
            ResultCallback<listSpecialTrainingBean>() {
            override fun onError(request: Request, exception: Exception) {

            }

            override fun onResponse(response: listSpecialTrainingBean) {
                // A null adapter marks the first reply. Creating the adapter only once keeps the
                // RecyclerView bound to one instance, and later replies only swap its data through
                // reData.
                if (adapter==null){
                    adapter= Es1Adapter(this@ExaminationSpecialActivity, response.resultData)
                    findViewById<RecyclerView>(R.id.rv_es).adapter=adapter
                }else{
                    adapter!!.reData(response.resultData)
                }
            }

        })
    }
}
