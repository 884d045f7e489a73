/*
 * Inflates activity_daily_task through BaseKtActivity's setLayout hook and wires the back icon to
 * finish(); initData loads nothing.
 */
package com.dormerel.jcstudentside.dailyTask

import android.widget.ImageView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity

/**
 * 每日任务: the daily-task screen the home tabs open. Its content is not in the tree; it shows its title
 * and a way back.
 */
class DailyTaskActivity : BaseKtActivity() {
    override fun setLayout(): Int = R.layout.activity_daily_task

    override fun initView() {
        findViewById<ImageView>(R.id.iv_dt_back).setOnClickListener { finish() }
    }

    override fun initData() {
    }
}
