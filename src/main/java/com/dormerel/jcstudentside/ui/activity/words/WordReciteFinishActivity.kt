/*
 * Shows the screen reached after finishing a recitation by posting learn_type to the finish word
 * question endpoint and writing the returned sign count, maxim and author into text views. The
 * returned learn_time is split into minutes and seconds, and each part's number view and its
 * companion view are hidden when that part is zero. Errors are ignored, so the layout's initial
 * contents remain.
 */
package com.dormerel.jcstudentside.ui.activity.words

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.recite.FinishWordBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

//背诵完成页码
class WordReciteFinishActivity : BaseKtActivity() {
    override fun initView() {
        findViewById<ImageView>(R.id.iv_finish_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        val params = JsonObject()
        // Falls back to 1 when the launching intent has no "type" extra.
        params.addProperty("learn_type",intent.getIntExtra("type",1))
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl+Constant.finishWordQuestion
                ,UtilEncryption.encryption(Constant.finishWordQuestion,params,this),
                object :ResultCallback<FinishWordBean>(){
                    override fun onError(request: Request, exception: Exception) {

                    }

                    override fun onResponse(response: FinishWordBean) {
                        findViewById<TextView>(R.id.tv_finish_day).text = response.resultData.learning_sign.toString()
                        findViewById<TextView>(R.id.tv_finish_maxim).text = response.resultData.maxim
                        findViewById<TextView>(R.id.tv_finish_author).text = response.resultData.author
                        // learn_time is split into whole 60s and a remainder. For example, 125
                        // gives minutes 2 and seconds 5.
                        var seconds = response.resultData.learn_time.toInt()%60
                        // Both branches set visibility explicitly; a learn_time of 120 gives
                        // seconds 0, so tv_finish_3 and tv_finish_4 are hidden and only the
                        // minutes pair shows 2.
                        if (seconds == 0) {
                            findViewById<TextView>(R.id.tv_finish_3).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_finish_4).visibility = View.GONE
                        }else{
                            findViewById<TextView>(R.id.tv_finish_3).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_finish_4).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_finish_3).text = seconds.toString()
                        }
                        // A learn_time of 45 gives minutes 0, so tv_finish_1 and tv_finish_2 are
                        // hidden and only 45 seconds shows; a learn_time of 0 hides both pairs.
                        var minutes = response.resultData.learn_time.toInt()/60
                        if (minutes == 0){
                            findViewById<TextView>(R.id.tv_finish_1).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_finish_2).visibility = View.GONE
                        }else{
                            findViewById<TextView>(R.id.tv_finish_1).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_finish_2).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_finish_1).text = minutes.toString()
                        }
                    }
                })
    }

    /**
     * The base activity inflates the layout id returned here.
     */
    override fun setLayout(): Int {
        return R.layout.activity_word_recite_finish
    }
}
