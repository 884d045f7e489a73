/*
 * Shows the words of a word task, parsed from the JSON string in the "data" extra, in a
 * RecyclerView and keeps a count of looked-at words in the title. initView reads the task, detail
 * and book ids from the intent, and initData passes them with the parsed list to
 * WordMissionAdapter, whose callback recounts the list. When the activity is destroyed it posts a
 * WordEvent on the default EventBus so subscribers can refresh.
 */
package com.dormerel.jcstudentside.ui.activity.mission

import androidx.recyclerview.widget.DefaultItemAnimator

import com.google.gson.Gson
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.wordMission.WordMissionAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.model.WordEvent
import com.dormerel.jcstudentside.model.mission.WordTaskBean

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_word_mission.*

import org.greenrobot.eventbus.EventBus

class WordMissionActivity : BaseKtActivity() {
    private var data: String = ""
    override fun initView() {
        iv_word_mission_back.setOnClickListener { finish() }
        // A missing extra makes !! throw, and the catch leaves the field at its "-1" default; each
        // id has its own try block, so one missing extra does not skip the others.
        try {
            taskId = intent.getStringExtra("task_guid")!!
        } catch (e: Exception) {

        }

        try {
            detailGuid = intent.getStringExtra("detail_guid")!!
        } catch (e: Exception) {

        }

        try {
            bookGuid = intent.getStringExtra("book_guid")!!
        } catch (e: Exception) {

        }
    }


    private var list: List<WordTaskBean.ResultDataBean> = ArrayList()
    private var listData: List<WordTaskBean.ResultDataBean> = ArrayList()
    private var detailGuid = "-1";//单词详情ID
    private var bookGuid = "-1";//教材id
    private var taskId = "-1";//任务ID
    /**
     * Fixed at the parsed list's length; later callbacks change only the looked count, never this
     * total.
     */
    private var size = 0//总数量
    private lateinit var adapter: WordMissionAdapter
    override fun initData() {
        rv_mission_word.itemAnimator = DefaultItemAnimator()
        // A missing "data" extra throws here, and malformed JSON makes Gson throw.
        data = intent.getStringExtra("data")!!
        val gson = Gson()
        list = gson.fromJson(data, WordTaskBean::class.java).resultData
        listData = gson.fromJson(data, WordTaskBean::class.java).resultData
        size = list.size
        // Counts the items whose is_looked is exactly "Y"; for example, 3 looked out of 10 gives
        // the title 预计学习单词：3/10.
        var lookedCount = 0
        for (i in 0 until list.size) {
            if (list[i].is_looked == "Y") {
                lookedCount += 1
            }
        }
        tv_word_title.text = "预计学习单词：$lookedCount/$size"
        // The ids must already have been set by initView; otherwise the adapter receives the "-1"
        // defaults.
        adapter = WordMissionAdapter(list, this, detailGuid, bookGuid, taskId, object : WordMissionAdapter.WmCallBack() {
            override fun call() {
                // The recount reads the same list instance the adapter holds, so it reflects any
                // is_looked changes the adapter makes on those items.
                var lookedCount = 0
                for (i in 0 until list.size) {
                    if (list[i].is_looked == "Y") {
                        lookedCount += 1
                    }
                }
                tv_word_title.text = "预计学习单词：$lookedCount/$size"
            }

        })
        rv_mission_word.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted every time this activity is destroyed, whether or not any word status changed.
        EventBus.getDefault().post(WordEvent("刷新单词"))
    }

    override fun setLayout(): Int {
        return R.layout.activity_word_mission
    }
}
