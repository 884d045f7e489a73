/*
 * Pops up a full-screen form for reporting an error in a question or a word. The user picks one of
 * five error kinds, may type a description and attach pictures, then submits to the questionReport
 * endpoint. The checkboxes write the chosen kind into type, and imageUrls is shared with a
 * MissionTakePhotoAdapter. cleanData resets the choice, the pictures, the text and questionGuid.
 * Pictures enter only through addData, and a successful submit dismisses the window.
 */
package com.dormerel.jcstudentside.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.study.mission.MissionTakePhotoAdapter
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

/**
 * category selects the checkbox labels and is sent unchanged in the report; callback runs when the
 * add-picture icon is tapped.
 */
class ProblemFeedBackPopWindow(context: Context, callback: ProblemFeedCallBack, category: Int) :
    PopupWindow(context) {
    /**
     * Chosen error kind: 0 means none is picked and blocks submit, 1 to 4 come from ck1 to ck4,
     * and 99 comes from ck5.
     */
    private var type: Int = 0
    /**
     * Picture URLs to send; the list is only changed in place, and the whole list is passed to the
     * adapter after each change.
     */
    private val imageUrls = mutableListOf<String>()
    private lateinit var rv: RecyclerView
    private lateinit var et: EditText
    private lateinit var adapter: MissionTakePhotoAdapter
    /**
     * The question the report refers to; only cleanData sets it, so it should run for each new
     * question before the popup is shown.
     */
    private var questionGuid = ""
    private lateinit var ck1: CheckBox
    private lateinit var ck2: CheckBox
    private lateinit var ck3: CheckBox
    private lateinit var ck4: CheckBox
    private lateinit var ck5: CheckBox

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = inflater.inflate(R.layout.pop_window_problem_feedback, null)
        ck1 = v.findViewById(R.id.ck_pf1)
        ck2 = v.findViewById(R.id.ck_pf2)
        ck3 = v.findViewById(R.id.ck_pf3)
        ck4 = v.findViewById(R.id.ck_pf4)
        ck5 = v.findViewById(R.id.ck_pf5)
        val iv = v.findViewById<ImageView>(R.id.iv_pf_back)
        val submit = v.findViewById<Button>(R.id.btn_qpf)
        et = v.findViewById(R.id.et_pf)
        rv = v.findViewById(R.id.rv_pic_pf)
        val ivAddPicture = v.findViewById<ImageView>(R.id.iv_pf_46_23)

        // Category 1 labels the first four boxes for a question, and any other value labels them
        // for a word; ck5 keeps its layout text in both cases.
        when (category) {
            1 -> {
                ck1.text = "题干错误"
                ck2.text = "选项错误"
                ck3.text = "答案错误"
                ck4.text = "解析错误"
            }
            else -> {
                ck1.text = "单词文本错误"
                ck2.text = "单词图片错误"
                ck3.text = "单词音频错误"
                ck4.text = "单词例句错误"
            }
        }
        // These five handlers make the boxes behave as a single choice. A click checks the tapped
        // box, unchecks the other four and records its kind, so tapping an already checked box
        // leaves it checked.
        ck1.setOnClickListener {
            ck1.isChecked = true
            type = 1
            ck2.isChecked = false
            ck3.isChecked = false
            ck4.isChecked = false
            ck5.isChecked = false
        }
        ck2.setOnClickListener {
            ck2.isChecked = true
            type = 2
            ck1.isChecked = false
            ck3.isChecked = false
            ck4.isChecked = false
            ck5.isChecked = false
        }
        ck3.setOnClickListener {
            ck3.isChecked = true
            type = 3
            ck1.isChecked = false
            ck2.isChecked = false
            ck4.isChecked = false
            ck5.isChecked = false
        }
        ck4.setOnClickListener {
            ck4.isChecked = true
            type = 4
            ck1.isChecked = false
            ck2.isChecked = false
            ck3.isChecked = false
            ck5.isChecked = false
        }
        ck5.setOnClickListener {
            ck5.isChecked = true
            type = 99
            ck1.isChecked = false
            ck2.isChecked = false
            ck3.isChecked = false
            ck4.isChecked = false
        }
        adapter = MissionTakePhotoAdapter(context, imageUrls, 0)
        rv.adapter = adapter
        iv.setOnClickListener {
            this.dismiss()
        }
        ivAddPicture.setOnClickListener {
            callback.callBack()
        }
        submit.setOnClickListener {
            // The form checks only type; the description and images may be empty. For example,
            // choosing ck3 with two pictures sends type 3 and an images array of two strings.
            if (type == 0) {
                ToastUtil.showLongToast("请选择报错类型")
            } else {
                val array = JsonArray()
                for (i in 0 until imageUrls.size) {
                    array.add(imageUrls[i])
                }
                val json = JsonObject().apply {
                    addProperty("category", category)
                    addProperty("question_guid", questionGuid)
                    addProperty("type", type)
                    addProperty("description", et.text.toString())
                    add("images", array) // 作业题目图片
                }
                OkHttpManagerKt.postAsyncNoDialog(
                    context,
                    Constant.mainUrl + Constant.questionReport,
                    UtilEncryption.encryption(Constant.questionReport, json, context),
                    object : ResultCallback<MainBean>() {
                        override fun onResponse(response: MainBean) {
                            // The popup closes only on success; on error it stays open and keeps
                            // its input.
                            this@ProblemFeedBackPopWindow.dismiss()
                        }

                        override fun onError(request: Request, exception: Exception) {
                        }
                    })
            }

        }
        // 设置弹出窗体的View
        this.contentView = v
        // 设置弹出窗体的宽
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置弹出窗体的高
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置弹出窗体可点击
        this.isFocusable = true
        this.isTouchable = true
        // 实例化一个ColorDrawable颜色为透明
        // ColorDrawable为绘图对象
        val dw = ColorDrawable(Color.TRANSPARENT)
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw)
        this.isOutsideTouchable = false
        // 刷新状态
        this.update()
    }

    /**
     * 重置参数
     */
    fun cleanData(category1: String, questionGuid1: String) {
        this.questionGuid = questionGuid1
        // Empties imageUrls in place by removing every element it holds, so the list object stays
        // the same.
        imageUrls.removeAll(imageUrls)
        adapter.reData(imageUrls)
        et.setText("")
        // Resets the choice to none, so submit again asks for an error kind until a box is tapped.
        type = 0
        ck1.isChecked = false
        ck2.isChecked = false
        ck3.isChecked = false
        ck4.isChecked = false
        ck5.isChecked = false
    }

    /**
     * 添加题目图片
     */
    fun addData(url: String) {
        // Appends one URL and hands the whole list to the adapter again.
        imageUrls.add(url)
        adapter.reData(imageUrls)
    }

    /**
     * The single hook the owner implements to react to the add-picture icon.
     */
    abstract class ProblemFeedCallBack {
        abstract fun callBack()
    }
}
