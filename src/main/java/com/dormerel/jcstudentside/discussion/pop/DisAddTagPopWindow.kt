/*
 * Shows a full-screen popup where the user picks topic labels and creates new ones. On
 * construction it requests the user's label list and copies it into the shared data list. It then
 * marks as selected every entry whose label_guid appears in the passed-in labels, and only after
 * that builds the adapter. The add button posts a new label name. On success it appends the
 * returned label as selected, either through the existing adapter or by creating one from data.
 * Both close controls just dismiss, and network errors are ignored.
 */
package com.dormerel.jcstudentside.discussion.pop

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.discussion.adapter.DiscussionAddTagAdapter
import com.dormerel.jcstudentside.discussion.model.CreateTopicLabelBean
import com.dormerel.jcstudentside.discussion.model.ListTopicBean
import com.dormerel.jcstudentside.discussion.model.ListUserTopicLabelBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

/**
 * 添加讨论标签
 *
 */
class DisAddTagPopWindow(context: Activity, data1: List<ListTopicBean.ResultDataBean.DataBean.LabelsBean>) : PopupWindow(context) {
    /**
     * Backing list handed to the adapter; the list request replaces its contents, and the create
     * callback appends to it when no adapter exists yet.
     */
    var data: MutableList<ListTopicBean.ResultDataBean.DataBean.LabelsBean> = ArrayList()
    /**
     * Assigned when the list request returns serverNo 200, or by the add-tag callback when no
     * list has been loaded yet.
     */
    private lateinit var adapter: DiscussionAddTagAdapter
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.popupwindow_dis_add_tag, null)
        val rv = view.findViewById<RecyclerView>(R.id.rv_sub_dis)
        val ivBack = view.findViewById<ImageView>(R.id.iv_sid_back)
        val btnAddTag = view.findViewById<Button>(R.id.btn_dis_add_tag)
        val etAddTag = view.findViewById<EditText>(R.id.et_dis_add_tag)
        val tvAddTag = view.findViewById<TextView>(R.id.tv_dis_add_tag)
        // The request is sent as soon as the popup is constructed, so labels may arrive before or
        // after the popup is shown.
        OkHttpManagerKt.postAsync(context,Constant.mainUrl + Constant.listUserTopicLabel, UtilEncryption.encryption1(Constant.listUserTopicLabel,"js",context),object :
            ResultCallback<ListUserTopicLabelBean>() {
            override fun onError(request: Request, e: Exception) {

            }

            override fun onResponse(response: ListUserTopicLabelBean) {
                if(response.serverNo == 200){
                    // Clears the list in place so the same instance stays shared; this also drops
                    // any label appended by the create callback before the list arrived.
                    data.removeAll(data)
                    data.addAll(response.resultData)
                    // 标记已选中的标签
                    for(i in 0 until data1.size){
                        val labels_guid = data1[i].label_guid
                        for(j in data.indices){
                            if(data[j].label_guid == labels_guid){
                                data[j].isIs_selected = true
                            }
                        }
                    }
                    // Built only on a 200 answer, so on any other answer the adapter stays
                    // unassigned until a label is created.
                    adapter = DiscussionAddTagAdapter(context,data)
                    rv.adapter = adapter
                }
            }

        },"加载中")
        tvAddTag.setOnClickListener {
            dismiss()
        }
        //新增标签
        btnAddTag.setOnClickListener {
            // An empty field sends nothing; whitespace-only text counts as non-empty and is sent.
            if(etAddTag.text.toString().isNotEmpty()){
                // The request body holds only the new label's name.
                val params = JsonObject()
                params.addProperty("label_name",etAddTag.text.toString())
                OkHttpManagerKt.postAsync(context,Constant.mainUrl + Constant.createTopicLabel, UtilEncryption.encryption(Constant.createTopicLabel,params,context),object :
                    ResultCallback<CreateTopicLabelBean>() {
                    override fun onError(request: Request, e: Exception) {

                    }
                    override fun onResponse(response: CreateTopicLabelBean) {
                        if(response.serverNo == 200){
                            val bean = ListTopicBean.ResultDataBean.DataBean.LabelsBean()
                            bean.label_guid = response.resultData.label_guid
                            bean.label_name = response.resultData.label_name
                            // A freshly created label is treated as chosen right away.
                            bean.isIs_selected = true
                            // Checks the lateinit field first, since reading it before either
                            // callback has assigned it would throw.
                            if (this@DisAddTagPopWindow::adapter.isInitialized) {
                                adapter.addData(bean)
                            } else {
                                this@DisAddTagPopWindow.data.add(bean)
                                adapter = DiscussionAddTagAdapter(context, this@DisAddTagPopWindow.data)
                                rv.adapter = adapter
                            }
                            // Cleared only after success, so a failed create leaves the typed name
                            // in place for another try.
                            etAddTag.setText("")
                        }
                    }

                },"加载中")
            }
        }
        ivBack.setOnClickListener {
            dismiss()
        }


        this.contentView = view
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Being focusable lets the EditText take keyboard input inside the popup.
        this.isFocusable = true
        this.isTouchable = true
        // Sets a transparent backing drawable so only the inflated layout is visible behind the
        // content.
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = false
        update()
    }
}
