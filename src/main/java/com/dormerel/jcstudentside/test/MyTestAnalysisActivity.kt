/*
 * initData parses the "data" extra with Gson and renders the title and explanation as HTML through
 * RichText. It lists the options in a RecyclerView and turns the right-answer and user-answer
 * option guids into text by each guid's position in option_data.
 */
package com.dormerel.jcstudentside.test

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.test.adapter.MyTestAnalysisAdapter
import com.dormerel.jcstudentside.test.bean.ExaminationQuestionAnalysisBean
import com.google.gson.Gson
import com.zzhoujay.richtext.RichText

/**
 * Analysis of one question handed over as JSON in the "data" extra: stem, options, the right
 * answer, my answer and the explanation.
 */
class MyTestAnalysisActivity : BaseKtActivity() {
    override fun setLayout() = R.layout.activity_my_test_analysis

    override fun initView() {
        findViewById<ImageView>(R.id.iv_mta_back).setOnClickListener { finish() }
    }

    override fun initData() {
        val bean = Gson().fromJson(intent.getStringExtra("data"), ExaminationQuestionAnalysisBean.ResultDataBean::class.java)
        RichText.fromHtml(bean.title).into(findViewById(R.id.tv_mta_title))
        // A null option list becomes empty, so the adapter still gets a list and every answer guid
        // then maps to nothing.
        val options = bean.option_data ?: listOf()
        val rv = findViewById<RecyclerView>(R.id.rv_mta)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = MyTestAnalysisAdapter(this, options)
        // Answers are shown as the letters of the options they name.
        fun letters(guids: List<String?>) = guids.mapNotNull { g ->
            options.indexOfFirst { it.option_guid == g }.takeIf { it >= 0 }?.let { Constant.optionAs[it] }
        }.joinToString("")
        // Each guid becomes the Constant.optionAs entry at its index in options, and guids with no
        // match are dropped. For example, with options [g1, g2, g3] and answers [g3, g1, g9], the
        // text is optionAs[2] followed by optionAs[0], in answer order.
        findViewById<TextView>(R.id.tv_mta_right).text = "正确答案：" + letters((bean.right_option_data ?: listOf()).map { it.option_guid })
        findViewById<TextView>(R.id.tv_mta_my).text = "我的答案：" + letters((bean.user_answer_data ?: listOf()).map { it.option_guid })
        RichText.fromHtml(bean.answer_detail).into(findViewById(R.id.tv_mta_detail))
    }
}
