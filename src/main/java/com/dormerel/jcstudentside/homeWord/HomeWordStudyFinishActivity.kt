/*
 * Shows the completion screen after a word-study session and, depending on the "type" extra,
 * relabels two buttons and wires them to follow-up screens. initData reads "type" and calls
 * MyApplication.setSign for types 1 to 3. A second when block then calls
 * MyApplication.completeTask with "PRACTICE" for those same types and parses the "data" extra as a
 * HomeWorkBean to get the work guid, which each of them passes to NewReportActivity from the
 * secondary button. Types 1 and 3 post that guid with a learn type to the tryWordLearnQuestion
 * endpoint and pass the reply to HomeWordAnswerActivity; type 4 instead forwards its own extras
 * there without a request.
 */
package com.dormerel.jcstudentside.homeWord

import android.content.Intent
import android.util.Log
import android.widget.Button
import android.widget.ImageView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.model.homework.HomeWorkBean
import com.dormerel.jcstudentside.report.NewReportActivity
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class HomeWordStudyFinishActivity:BaseKtActivity() {
    /**
     * type selects the branch of initData; response, detailGuid and bookGuid are filled only for
     * type "4" and read when its main button is pressed, while dataIntent holds the raw "data"
     * JSON for types 1 to 3.
     */
    private var type = ""
    private var response = ""
    private var detailGuid = ""
    private var bookGuid = ""
    private var dataIntent = ""

    override fun setLayout(): Int {
        return R.layout.activity_home_word_finish
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_hwf_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // The "type" extra is required: the !! throws NullPointerException when the launching
        // Intent lacks it. A value other than "1" to "4" matches no branch below, so both buttons
        // keep the layout's text and get no click listeners.
        type = intent.getStringExtra("type")!!
        // Types 1 to 3 call setSign with callbacks that ignore the result; type 4 skips this call.
        when (type) {
            "1" -> MyApplication.setSign(this, object : MyApplication.MainCallBack(){
                override fun callback(sign: Boolean) {
                }
            })
            "2" -> MyApplication.setSign(this, object : MyApplication.MainCallBack(){
                override fun callback(sign: Boolean) {
                }
            })
            "3" -> MyApplication.setSign(this, object : MyApplication.MainCallBack(){
                override fun callback(sign: Boolean) {
                }
            })
        }
        // This second pass over the same type configures the buttons and runs after the setSign
        // calls have been issued.
        when (type){
            "1"->{
                MyApplication.completeTask(this, object : MyApplication.MainCallBack() {
                    override fun callback(sign: Boolean) {
                    }
                }, "PRACTICE")
                // The "data" extra must be HomeWorkBean JSON whose resultData.base_data.work_guid
                // identifies the homework; that guid is captured by both click listeners below.
                dataIntent = intent.getStringExtra("data")!!
                val bean = Gson().fromJson(dataIntent, HomeWorkBean::class.java)
                val workId = bean.resultData.base_data.work_guid
                findViewById<Button>(R.id.btn_hwf_finish).text = "挑战一下单词拼写"
                findViewById<Button>(R.id.btn_hwf_finish1).text = "查看答题报告"
                findViewById<Button>(R.id.btn_hwf_finish1).setOnClickListener {
                    // This local intent shadows the Activity's intent property inside the
                    // listener, so the extras set here go only to the report screen.
                    val intent = Intent(this, NewReportActivity::class.java)
                    intent.putExtra("workId",workId)
                    startActivity(intent)
                }
                findViewById<Button>(R.id.btn_hwf_finish).setOnClickListener {
                    val json = JsonObject()
                    json.addProperty("work_guid", workId)
                    // The learn_type "2" sent in the request matches the Int 2 put into the answer
                    // screen's extras below; type 3 uses 1 in both places.
                    json.addProperty("learn_type", "2")
                    // The request body is produced by UtilEncryption.encryption from the endpoint
                    // path and the JSON, and is posted to Constant.mainUrl plus that path without
                    // a progress dialog.
                    OkHttpManagerKt.postAsync1NoDialog(this,
                        Constant.mainUrl + Constant.tryWordLearnQuestion,
                        UtilEncryption.encryption(
                            Constant.tryWordLearnQuestion, json,
                            this
                        ),
                        object : ResultCallback<String>() {
                            override fun onError(request: Request, e: Exception) {
                            }
                            // The raw response string, not a parsed object, goes to
                            // HomeWordAnswerActivity as "data"; this screen then finishes so that
                            // back navigation from the answer screen skips it.
                            override fun onResponse(response: String) {
                                Log.d("HomeWordStudyTag",response)
                                val intent = Intent(this@HomeWordStudyFinishActivity, HomeWordAnswerActivity::class.java)
                                intent.putExtra("learn_type",2)
                                intent.putExtra("data",response)
                                startActivity(intent)
                                finish()
                            }
                        })
                }
            }
            "2"->{
                MyApplication.completeTask(this, object : MyApplication.MainCallBack() {
                    override fun callback(sign: Boolean) {
                    }
                }, "PRACTICE")
                dataIntent = intent.getStringExtra("data")!!
                val bean = Gson().fromJson(dataIntent, HomeWorkBean::class.java)
                val workId = bean.resultData.base_data.work_guid
                findViewById<Button>(R.id.btn_hwf_finish1).setOnClickListener {
                    val intent = Intent(this, NewReportActivity::class.java)
                    intent.putExtra("workId",workId)
                    startActivity(intent)
                }
                findViewById<Button>(R.id.btn_hwf_finish).text = "再接再厉，再来一组"
                findViewById<Button>(R.id.btn_hwf_finish1).text = "查看答题报告"
                // In type 2 the main button only closes this screen, returning to whatever
                // launched it, and sends no request.
                findViewById<Button>(R.id.btn_hwf_finish).setOnClickListener {
                    finish()
                }
            }
            "3"->{
                MyApplication.completeTask(this, object : MyApplication.MainCallBack() {
                    override fun callback(sign: Boolean) {
                    }
                }, "PRACTICE")
                dataIntent = intent.getStringExtra("data")!!
                findViewById<Button>(R.id.btn_hwf_finish).text = "重新再答一次"
                findViewById<Button>(R.id.btn_hwf_finish1).text = "查看答题报告"
                val bean = Gson().fromJson(dataIntent, HomeWorkBean::class.java)
                val workId = bean.resultData.base_data.work_guid
                findViewById<Button>(R.id.btn_hwf_finish1).setOnClickListener {
                    val intent = Intent(this, NewReportActivity::class.java)
                    intent.putExtra("workId",workId)
                    startActivity(intent)
                }
                findViewById<Button>(R.id.btn_hwf_finish).setOnClickListener {
                    val json = JsonObject()
                    json.addProperty("work_guid",workId)
                    // This is the same flow as type 1, but with learn_type 1 in both the request
                    // and the answer screen's extras.
                    json.addProperty("learn_type","1")
                    OkHttpManagerKt.postAsync1NoDialog(this, Constant.mainUrl + Constant.tryWordLearnQuestion,
                        UtilEncryption.encryption(Constant.tryWordLearnQuestion, json, this),
                        object : ResultCallback<String>() {
                            override fun onError(request: Request, e: Exception) {
                            }
                            override fun onResponse(response: String) {
                                Log.d("HomeWordStudyFinishTag",response)
                                val intent = Intent(this@HomeWordStudyFinishActivity, HomeWordAnswerActivity::class.java)
                                intent.putExtra("learn_type",1)
                                intent.putExtra("data",response)
                                startActivity(intent)
                                finish()
                            }

                        })
                }
            }
            "4"->{
                // Type 4 requires the "detail_guid", "book_guid" and "data" extras. It stores them
                // in fields without parsing data and calls neither setSign nor completeTask.
                detailGuid = intent.getStringExtra("detail_guid")!!
                bookGuid = intent.getStringExtra("book_guid")!!
                response = intent.getStringExtra("data")!!
                findViewById<Button>(R.id.btn_hwf_finish).text="去答题，检验一下你的学习成果"
                findViewById<Button>(R.id.btn_hwf_finish1).text="休息一会,稍后再答"
                findViewById<Button>(R.id.btn_hwf_finish).setOnClickListener {
                    // The three stored values are forwarded unchanged and, unlike types 1 and 3,
                    // no learn_type extra is set.
                    val intent = Intent(this@HomeWordStudyFinishActivity, HomeWordAnswerActivity::class.java)
                    intent.putExtra("data",response)
                    intent.putExtra("detail_guid",detailGuid)
                    intent.putExtra("book_guid",bookGuid)
                    startActivity(intent)
                    finish()
                }
                findViewById<Button>(R.id.btn_hwf_finish1).setOnClickListener {
                    // Here the secondary button only closes the screen instead of opening a
                    // report.
                    finish()
                }
            }

        }
    }
}
