/*
 * Shows a full-screen popup for adding an error question to the folder whose guid was passed in.
 * Two hand-managed radio pairs choose whether the question and the answer are typed text or
 * photos. Tapping a camera icon reports 1 (question) or 2 (answer) through MyErrorBookCallBack.
 * The host is then expected to hand the image back through addData1 or addData2, which feed the
 * two photo adapters. Submit collects the chosen mode for each part into one JSON object, posts it
 * encrypted, and dismisses on response.
 */
package com.dormerel.jcstudentside.ui.pop.errorbook

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.study.mission.MissionTakePhotoAdapter
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

/**
 * 添加错题
 */
class AddMyErrorBookWindow(context: Activity, callback: MyErrorBookCallBack, guid: String) :
    PopupWindow(context) {

    /**
     * These hold the question-photo and answer-photo lists and are assigned in init, before
     * anything can read them.
     */
    private lateinit var rvTitle: RecyclerView
    private lateinit var rvAnswer: RecyclerView

    /**
     * The host implements call. The id tells which photo list the next image belongs to: 1 for the
     * question (adapter1), 2 for the answer (adapter2).
     */
    abstract class MyErrorBookCallBack {
        abstract fun call(id: Int)
    }

    /**
     * This is the starting list given to adapter1. Submit reads adapter1.data, not this field.
     */
    private val titlePhotoUrls = arrayListOf<String>()
    private lateinit var adapter1: MissionTakePhotoAdapter
    private val answerPhotoUrls = arrayListOf<String>()
    private lateinit var adapter2: MissionTakePhotoAdapter

    /**
     * adapter1 is set in init, so this works once the constructor has returned. Images added here
     * are sent only when the question is in photo mode.
     */
    fun addData1(img: String) {
        adapter1.addData(img)
    }

    fun addData2(img: String) {
        adapter2.addData(img)
    }

    init {
        val contentView =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.popupwindow_add_my_error_book,
                null
            )
        val ivTakePhoto = contentView.findViewById<ImageView>(R.id.iv_take_photo)
        val ivTakePhoto1 = contentView.findViewById<ImageView>(R.id.iv_take_photo1)
        val rbMyError1 = contentView.findViewById<RadioButton>(R.id.rb_my_error1)
        val rbMyError2 = contentView.findViewById<RadioButton>(R.id.rb_my_error2)
        val rbMyError3 = contentView.findViewById<RadioButton>(R.id.rb_my_error3)
        val rbMyError4 = contentView.findViewById<RadioButton>(R.id.rb_my_error4)
        val llMyError1 = contentView.findViewById<LinearLayout>(R.id.ll_my_error1)
        val etMyError1 = contentView.findViewById<EditText>(R.id.et_my_error1)
        val llMyError2 = contentView.findViewById<LinearLayout>(R.id.ll_my_error2)
        val etMyError2 = contentView.findViewById<EditText>(R.id.et_my_error2)
        val btnMyError1 = contentView.findViewById<Button>(R.id.btn_my_error1)
        val btnMyError2 = contentView.findViewById<Button>(R.id.btn_my_error2)
        val etMyError3 = contentView.findViewById<EditText>(R.id.et_my_error3)
        rvTitle = contentView.findViewById(R.id.rv_add_my_error_photo)
        rvAnswer = contentView.findViewById(R.id.rv_add_my_error_photo1)
        // The radio buttons are paired by hand rather than by a group. rbMyError1/2 switch the
        // question between etMyError1 and the llMyError1 photo area, and rbMyError3/4 do the same
        // for the answer. Each click sets both buttons of its pair.
        rbMyError1.setOnClickListener {
            etMyError1.visibility = View.VISIBLE
            llMyError1.visibility = View.GONE
            rbMyError1.isChecked = true
            rbMyError2.isChecked = false
        }
        rbMyError2.setOnClickListener {
            etMyError1.visibility = View.GONE
            llMyError1.visibility = View.VISIBLE
            rbMyError1.isChecked = false
            rbMyError2.isChecked = true
        }
        rbMyError3.setOnClickListener {
            etMyError2.visibility = View.VISIBLE
            llMyError2.visibility = View.GONE
            rbMyError3.isChecked = true
            rbMyError4.isChecked = false
        }
        rbMyError4.setOnClickListener {
            etMyError2.visibility = View.GONE
            llMyError2.visibility = View.VISIBLE
            rbMyError3.isChecked = false
            rbMyError4.isChecked = true
        }

        adapter1 = MissionTakePhotoAdapter(context, titlePhotoUrls, 0)
        rvTitle.adapter = adapter1
        adapter2 = MissionTakePhotoAdapter(context, answerPhotoUrls, 0)
        rvAnswer.adapter = adapter2
        ivTakePhoto.setOnClickListener {
            callback.call(1)
        }
        ivTakePhoto1.setOnClickListener {
            callback.call(2)
        }
        btnMyError2.setOnClickListener {
            this@AddMyErrorBookWindow.dismiss()
        }
        // The chosen mode is read from rbMyError1 and rbMyError3 at the moment of the click, so
        // the visible area and the payload always match.
        btnMyError1.setOnClickListener {
            val paraObject = JsonObject()
            paraObject.addProperty("folder_guid", guid)
            val titleSourceData = JsonArray()
            val answerSourceData = JsonArray()
            // In text mode the payload gets type 1 with the typed title. In photo mode it gets
            // type 2, an empty title, and one {"source_url": url} per adapter1 entry. For example,
            // two photos a and b give [{"source_url":a},{"source_url":b}].
            if (rbMyError1.isChecked) {
                paraObject.addProperty("title_list_type", 1)
                paraObject.addProperty("question_title", etMyError1.text.toString())
            } else {
                paraObject.addProperty("title_list_type", 2)
                paraObject.addProperty("question_title", "")
                for (i in 0 until adapter1.data.size) {
                    val source = JsonObject()
                    source.addProperty("source_url", adapter1.data[i])
                    titleSourceData.add(source)
                }
            }
            // The answer follows the same rule as the question, driven by rbMyError3 and adapter2.
            if (rbMyError3.isChecked) {
                paraObject.addProperty("answer_list_type", 1)
                paraObject.addProperty("answer", etMyError2.text.toString())
            } else {
                paraObject.addProperty("answer_list_type", 2)
                paraObject.addProperty("answer", "")
                for (i in 0 until adapter2.data.size) {
                    val source = JsonObject()
                    source.addProperty("source_url", adapter2.data[i])
                    answerSourceData.add(source)
                }
            }
            // Both arrays are always sent, and they are empty for any part in text mode. Photos
            // added before switching to text stay in the adapter but are not sent.
            paraObject.add("title_source_data", titleSourceData)
            paraObject.add("answer_source_data", answerSourceData)
            paraObject.addProperty("remark", etMyError3.text.toString())
            // No field is checked before sending, so a blank title, blank answer or empty photo
            // list goes out as is. The window closes on any response.
            OkHttpManagerKt.postAsync1NoDialog(context, Constant.mainUrl + Constant.createErrorQuestion, UtilEncryption.encryption(
                Constant.createErrorQuestion, paraObject, context),
                object : ResultCallback<String>() {
                    override fun onError(request: Request, exception: Exception) {

                    }

                    override fun onResponse(response: String) {
                        this@AddMyErrorBookWindow.dismiss()
                    }
                })
        }
        contentView.run {
            this@AddMyErrorBookWindow.contentView = this
        }
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Unlike the folder window, this one fills the screen in both directions.
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.isFocusable = true
        this.isTouchable = true
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.isOutsideTouchable = false
        this.update()
    }

    /**
     * 设置透明度
     *
     * @param bgAlpha
     */
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        // This sets the activity window's alpha and adds FLAG_DIM_BEHIND, which is never removed
        // here. Passing 1f later restores opacity, but the flag stays set.
        val lp = context.window.attributes
        lp.alpha = bgAlpha
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

}
