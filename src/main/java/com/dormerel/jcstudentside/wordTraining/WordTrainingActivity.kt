/*
 * Shows the word-training home screen. initView wires the back, change-book and record controls.
 * Each onResume posts an encrypted request with sys_type 3, then fills in the book cover, name and
 * counts and installs a new WtAdapter over the returned units and lessons. Because the fetch runs
 * in onResume rather than initData, the page reloads whenever the user comes back from the
 * book-change or record screens.
 */
package com.dormerel.jcstudentside.wordTraining

import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.exerciseTraining.ChangeBookTrainingActivity
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.wordTraining.adapter.WtAdapter
import com.dormerel.jcstudentside.wordTraining.model.WordTrainBean
import okhttp3.Request

class WordTrainingActivity : BaseKtActivity() {

    private var adapter: WtAdapter? = null

    override fun setLayout(): Int = R.layout.activity_word_training

    override
    fun initData() {
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_wt_back).setOnClickListener {
            finish()
        }

        findViewById<RelativeLayout>(R.id.ll_chang_book).setOnClickListener {
            startActivity(Intent(this@WordTrainingActivity, ChangeBookTrainingActivity::class.java))
        }
        findViewById<TextView>(R.id.tv_wt_record).setOnClickListener {
            val intent = Intent(this@WordTrainingActivity, TrainingRecordActivity::class.java)
            // sys_type is passed here as the string "3", while the home-page request below sends
            // it as the number 3.
            intent.putExtra("sys_type", "3")
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        val map = JsonObject()
        map.addProperty("sys_type", 3)
        // Constant.discoverWordHomePage is used both in the URL and in the encryption call with
        // the map, so any change to the endpoint has to reach both places.
        OkHttpManagerKt.postAsyncNoDialog(this@WordTrainingActivity, Constant.mainUrl + Constant.discoverWordHomePage, UtilEncryption.encryption(Constant.discoverWordHomePage, map, this@WordTrainingActivity), object : ResultCallback<WordTrainBean>() {
            override fun onError(request: Request, exception: Exception) {
            }

            override fun onResponse(response: WordTrainBean) {
                // The cover URL is Constant.mainImageUrl with the book's image field appended.
                Glide.with(this@WordTrainingActivity).load(Constant.mainImageUrl + response.resultData.bookContent.image).into(findViewById<ImageView>(R.id.iv_tt_book))
                findViewById<TextView>(R.id.tv_tt_name).text = response.resultData.bookContent.name
                // The summary line joins unitCount, lessonCount and word_count behind their
                // labels, with fixed spaces between the parts.
                findViewById<TextView>(R.id.tv_tt_content).text = "单元：" + response.resultData.bookContent.unitCount + "     课节：" + response.resultData.bookContent.lessonCount + "     单词：" + response.resultData.bookContent.word_count
                val unit = response.resultData.unit
                val lesson = response.resultData.lesson
                // A new adapter is built on every response, so expansion resets to the first unit,
                // because WtAdapter starts with expandedPosition 0.
                adapter = WtAdapter(this@WordTrainingActivity,unit,lesson,"")
                findViewById<RecyclerView>(R.id.rv_wt).adapter = adapter
            }
        })
    }


}
