/*
 * Shows and edits the study plan for one personal book, identified by the "guid" intent extra. On
 * start, initData posts that guid to the task-setting endpoint. It then fills two linked wheels
 * (daily word count and day count) from the returned list and preselects the current entry and
 * pronunciation speed. The radio group and wheels only change local fields and the stored speed.
 * onDestroy sends those fields to the save endpoint and posts a RePlanEvent on success. selected
 * is the one index shared by both wheels and by the save request, so it must point into sizeData.
 */
package com.dormerel.jcstudentside.ui.activity.plan

import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.evenbus.RePlanEvent
import com.dormerel.jcstudentside.model.plan.TaskSettingShowBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.view.wheelview.WheelView

import okhttp3.Request

import org.greenrobot.eventbus.EventBus

class StudyPlanSetActivity : BaseKtActivity() {
    /**
     * Index into sizeData used by both wheels; it stays 0 when no entry matches the current
     * progress.
     */
    private var selected = 0
    private var sizeData: List<TaskSettingShowBean.ResultDataBean.WordsNumListBean> = ArrayList() //每天可学习单词量集合
    /**
     * Sent as speed_sound when saving; initData replaces it with the server value, and the radio
     * group sets it to one of five fixed strings.
     */
    private var speedSound = "1" //发音速度
    //选择每天可学习单词量下拉列表label
    private lateinit var wordCountLabels: MutableList<String>

    //天数
    private lateinit var dayLabels: MutableList<String>
    override fun initView() {
        findViewById<ImageView>(R.id.iv_study_plan_back).setOnClickListener { finish() }
        // Each button stores the speed twice: as a string for the save request and as a float in
        // SharedPreferences. An id outside the five leaves both unchanged.
        findViewById<RadioGroup>(R.id.rg_plan).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_plan1 -> {
                    speedSound = "0.8"
                    SharedPreferencesUtils.SaveSpeed(this, 0.8f)
                }
                R.id.rb_plan2 -> {
                    speedSound = "1"
                    SharedPreferencesUtils.SaveSpeed(this, 1f)
                }
                R.id.rb_plan3 -> {
                    speedSound = "1.2"
                    SharedPreferencesUtils.SaveSpeed(this, 1.2f)
                }
                R.id.rb_plan4 -> {
                    speedSound = "1.5"
                    SharedPreferencesUtils.SaveSpeed(this, 1.5f)
                }
                R.id.rb_plan5 -> {
                    speedSound = "2"
                    SharedPreferencesUtils.SaveSpeed(this, 2f)
                }
            }
        }
    }

    /**
     * Saving happens on destroy, so the settings are posted every time the screen closes, even if
     * nothing was changed.
     */
    override fun onDestroy() {
        super.onDestroy()
        val jsonObject = JsonObject()
        jsonObject.addProperty("personal_book_guid", intent.getStringExtra("guid"))
        jsonObject.addProperty("speed_sound", speedSound)
        // If sizeData is still empty because the load failed or has not finished, indexing throws
        // and the request is sent without word_num_id.
        try {
            jsonObject.addProperty("word_num_id", sizeData[selected].word_num_id)
        } catch (e: Exception) {
        }
        // onError is empty, so a failed save produces no event and no message.
        OkHttpManagerKt.postAsync1NoDialog(
            this,
            Constant.mainUrl + Constant.learningTaskSettingSave,
            UtilEncryption.encryption(Constant.learningTaskSettingSave, jsonObject, this),
            object : ResultCallback<String>() {
                override fun onResponse(response: String) {
                    // Tells EventBus subscribers of RePlanEvent that the plan was saved.
                    EventBus.getDefault().post(RePlanEvent("刷新计划"))
                }

                override fun onError(request: Request, exception: Exception) {}
            })
    }

    /**
     * Runs the load with a "加载中" loading text; the wheels and speed buttons are only set once this
     * response arrives.
     */
    override fun initData() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("personal_book_guid", intent.getStringExtra("guid"))
        OkHttpManagerKt.postAsync(this, Constant.mainUrl + Constant.taskSettingShowBean,
            UtilEncryption.encryption(Constant.taskSettingShowBean, jsonObject, this),
            object : ResultCallback<TaskSettingShowBean>() {
                override fun onResponse(response: TaskSettingShowBean) {
                    val currentProgress = response.resultData.currentProgress
                    sizeData = response.resultData.wordsNumList

                    // 实例化下拉列表label 集合
                    wordCountLabels = ArrayList()
                    dayLabels = ArrayList()
                    // Both label lists are built from the same entry, so index i means one option
                    // in each wheel. For example, an entry with word_num 20 and day 30 gives
                    // "20个单词" and "30天" at the same index. If several ids match, selected ends on
                    // the last one.
                    for (i in sizeData.indices) {
                        wordCountLabels.add(sizeData[i].word_num.toString() + "个单词")
                        dayLabels.add(sizeData[i].day.toString() + "天")
                        if (sizeData[i].word_num_id.toString() == currentProgress.word_num_id) {
                            selected = i
                        }
                    }
                    findViewById<WheelView>(R.id.wv_number1).setItems(wordCountLabels, selected)
                    findViewById<WheelView>(R.id.wv_day1).setItems(dayLabels, selected)
                    // Moving either wheel resets the other to the same index, so the word count
                    // and day count always describe one sizeData entry.
                    findViewById<WheelView>(R.id.wv_day1).setOnItemSelectedListener { selectedIndex, _ ->
                        findViewById<WheelView>(R.id.wv_number1).setItems(wordCountLabels, selectedIndex)
                        selected = selectedIndex
                    }
                    findViewById<WheelView>(R.id.wv_number1).setOnItemSelectedListener { selectedIndex, _ ->
                        findViewById<WheelView>(R.id.wv_day1).setItems(dayLabels, selectedIndex)
                        selected = selectedIndex
                    }
                    // Asks both wheels to lay out again after their items were replaced.
                    findViewById<WheelView>(R.id.wv_day1).requestLayout()
                    findViewById<WheelView>(R.id.wv_number1).requestLayout()
                    findViewById<TextView>(R.id.iv_plan_set_name).text = currentProgress.name
                    findViewById<TextView>(R.id.tv_plan_set_num).text = currentProgress.total_word.toString() + "词"
                    //图片路径
                    Glide.with(this@StudyPlanSetActivity).load(
                        Constant.mainImageUrl
                                + currentProgress.image
                    ).into(findViewById<ImageView>(R.id.iv_plan_set))
                    // Restores the server speed. Checking a button here also fires the listener
                    // set in initView, which saves the same speed again. A value outside the five
                    // strings checks no button, but speedSound keeps that value for the save.
                    speedSound = currentProgress.speed_sound
                    when (speedSound) {
                        "0.8" -> {
                            SharedPreferencesUtils.SaveSpeed(
                                this@StudyPlanSetActivity,
                                0.8f
                            )
                            findViewById<RadioButton>(R.id.rb_plan1).isChecked = true
                        }
                        "1" -> {
                            SharedPreferencesUtils.SaveSpeed(this@StudyPlanSetActivity, 1f)
                            findViewById<RadioButton>(R.id.rb_plan2).isChecked = true
                        }
                        "1.2" -> {
                            SharedPreferencesUtils.SaveSpeed(
                                this@StudyPlanSetActivity,
                                1.2f
                            )
                            findViewById<RadioButton>(R.id.rb_plan3).isChecked = true
                        }
                        "1.5" -> {
                            SharedPreferencesUtils.SaveSpeed(
                                this@StudyPlanSetActivity,
                                1.5f
                            )
                            findViewById<RadioButton>(R.id.rb_plan4).isChecked = true
                        }
                        "2" -> {
                            SharedPreferencesUtils.SaveSpeed(this@StudyPlanSetActivity, 2f)
                            findViewById<RadioButton>(R.id.rb_plan5).isChecked = true
                        }
                    }
                }

                // On error, sizeData stays empty and the lateinit label lists are never set, so
                // the wheels stay empty.
                override fun onError(request: Request, exception: Exception) {}
            }, "加载中")
    }

    override fun setLayout(): Int {
        return R.layout.activity_study_plan_set
    }
}
