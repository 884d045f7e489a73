/*
 * Shows a question screen whose progress label and bar are set once from fixed counts; only the
 * back button responds to input.
 */
package com.dormerel.jcstudentside.ui.activity.question

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import kotlinx.android.synthetic.main.activity_question.*

class QuestionActivity:BaseKtActivity() {
    override fun setLayout(): Int = R.layout.activity_question

    private var maxNumber=5
    private var nowNumber=1

    override fun initView() {
        iv_question_back.setOnClickListener { finish() }
    }

    override fun initData() {
        // With the starting values the label reads "1/5" and the bar is one fifth full.
        tv_question_progress.text="$nowNumber/$maxNumber"
        pb_question.max=maxNumber
        pb_question.progress=nowNumber
    }
}
