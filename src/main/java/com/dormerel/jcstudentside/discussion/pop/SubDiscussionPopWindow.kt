/*
 * Builds a full-screen popup for writing a discussion topic, with a title, content, a tag list and
 * a photo list. Tags chosen in a DisAddTagPopWindow are copied into data when that picker closes,
 * and photo URLs come in from outside through addPic; both lists are read only when submit is
 * tapped. Submit checks the two text fields, packs the class guid, title, content, image URLs and
 * label guids into JSON, encrypts it and posts it. A serverNo of 200 shows a toast and closes the
 * popup, while the confirm icon hands control to the caller through CallBackPop.
 */
package com.dormerel.jcstudentside.discussion.pop

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.study.mission.MissionTakePhotoAdapter
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.discussion.adapter.DiscussionTagAdapter
import com.dormerel.jcstudentside.discussion.model.ListTopicBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class SubDiscussionPopWindow(
    context: Activity,
    call: CallBackPop,
    classGuid: String
) :
    PopupWindow(context) {
    /**
     * Tags attached to the topic. The list is rebuilt each time the tag picker closes and is sent
     * as label_guids on submit.
     */
    var data = mutableListOf<ListTopicBean.ResultDataBean.DataBean.LabelsBean>()
    /**
     * Image URLs in the order addPic received them. This same list object is given to the photo
     * adapter and is serialized into images.
     */
    var bitmapList = mutableListOf<String>()
    /**
     * Assigned in init, so addPic can rely on it once the popup exists.
     */
    private lateinit var adapterPic: MissionTakePhotoAdapter

    init {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.popupwindow_sub_discussion, null)
        val rvTag = view.findViewById<RecyclerView>(R.id.rv_sub_dis)
        val ivBack = view.findViewById<ImageView>(R.id.iv_sid_back)
        val tvAdd = view.findViewById<TextView>(R.id.iv_sub_dis_add)
        val ivConfirm = view.findViewById<ImageView>(R.id.iv_pop_sub_confirm)
        val rvPhoto = view.findViewById<RecyclerView>(R.id.rv_sub_dis_photo)
        val tvSubmit = view.findViewById<TextView>(R.id.tv_dis_sub)
        val etTitle = view.findViewById<EditText>(R.id.et_dis_title)
        val etContent = view.findViewById<EditText>(R.id.et_dis_content)
        val adapter = DiscussionTagAdapter(context)
        rvTag.adapter = adapter
        adapterPic = MissionTakePhotoAdapter(context, bitmapList, 0)
        rvPhoto.adapter = adapterPic
        ivBack.setOnClickListener { this@SubDiscussionPopWindow.dismiss() }
        // The confirm icon does nothing here itself; the caller's CallBackPop decides what
        // happens.
        ivConfirm.setOnClickListener { call.call() }
        tvSubmit.setOnClickListener {
            val title = etTitle.text.toString()
            // An empty title or content stops the submit with a long toast. Whitespace-only text
            // still passes, because only isEmpty is checked.
            if (title.isEmpty()) {
                ToastUtil.showLongToast("请输入话题标题")
                return@setOnClickListener
            }
            val content = etContent.text.toString()
            if (content.isEmpty()) {
                ToastUtil.showLongToast("请输入话题内容")
                return@setOnClickListener
            }
            val mainObj = JsonObject()
            mainObj.addProperty("class_guid", classGuid)
            mainObj.addProperty("title", etTitle.text.toString())
            mainObj.addProperty("content", etContent.text.toString())
            val images = JsonArray()
            // Two entries in bitmapList give an images array of two strings in the same order.
            for (i in 0 until bitmapList.size) {
                images.add(bitmapList[i])
            }
            mainObj.add("images", images)

            val labels = JsonArray()
            for (i in 0 until data.size) {
                val obj = JsonObject()
                labels.add(data[i].label_guid)
            }
            mainObj.add("label_guids", labels)

            // The JSON is passed through UtilEncryption keyed with the createTopic path. The popup
            // stays open for any response other than serverNo 200.
            OkHttpManagerKt.postAsync(
                context,
                Constant.mainUrl + Constant.createTopic,
                UtilEncryption.encryption(Constant.createTopic, mainObj, context),
                object : ResultCallback<MainBean>() {
                    override fun onError(request: Request, exception: Exception) {}
                    override fun onResponse(response: MainBean) {
                        if (response.serverNo == 200) {
                            ToastUtil.showLongToast("发布成功")
                            this@SubDiscussionPopWindow.dismiss()
                        }
                    }
                },
                "加载中"
            )
        }
        tvAdd.setOnClickListener {
            val pop = DisAddTagPopWindow(context, data)
            pop.showAsDropDown(it)
            // Runs when the tag picker closes. It refills data with only the picker entries whose
            // isIs_selected is set and passes them to the tag adapter. For example, if the picker
            // holds three tags and two are selected, data ends with those two.
            pop.setOnDismissListener {
                data.removeAll(data)
                for (i in 0 until pop.data.size){
                    if (pop.data[i].isIs_selected) {
                        data.add(pop.data[i])
                    }
                }
                adapter.addData(data)
            }
        }
        // Match-parent size with a transparent background. Being focusable lets the EditTexts take
        // input, and touches outside do not dismiss the popup.
        contentView = view
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = false
        update()
    }

    /**
     * Appends one URL and hands the whole list back to the photo adapter so it redraws with the
     * new photo.
     */
    fun addPic(url: String) {
        bitmapList.add(url)
        adapterPic.reData(bitmapList)
    }

    /**
     * Implemented by whoever creates the popup, to react to the confirm icon.
     */
    abstract class CallBackPop {
        abstract fun call()
    }

}
