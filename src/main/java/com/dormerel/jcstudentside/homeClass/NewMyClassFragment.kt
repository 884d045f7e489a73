/*
 * Shows the student's joined classes and the actions for one chosen class. reData posts a query
 * for page 1 with a limit of 99 and keeps the result in myData. If the list is empty it hides the
 * three action rows; otherwise it picks a class by a saved index and hands it to addData. addData
 * fills the class header and rebinds every action button to that class's guid. reData runs on each
 * onResume and whenever the add-class popup closes, while the switch-class popup reads myData and
 * calls addData directly. initData only writes today's date and weekday.
 */
package com.dormerel.jcstudentside.homeClass

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.certificate.CertificateActivity
import com.dormerel.jcstudentside.classPunchIn.ClassPunchInActivity
import com.dormerel.jcstudentside.discussion.DiscussionListActivity
import com.dormerel.jcstudentside.excellentHomework.ExcellentHomeWorkActivity
import com.dormerel.jcstudentside.knowledgePoints.KnowledgePointsActivity
import com.dormerel.jcstudentside.model.classMember.ClassMemberListBean
import com.dormerel.jcstudentside.notice.NoticeActivity
import com.dormerel.jcstudentside.test.MyTestActivity
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.activity.errorbook.ErrorBookClassActivity
import com.dormerel.jcstudentside.ui.activity.means.MeansActivity
import com.dormerel.jcstudentside.ui.activity.myclass.MyClassDetailActivity
import com.dormerel.jcstudentside.ui.activity.myclass.MyClassHomeworkActivity
import com.dormerel.jcstudentside.ui.activity.myclass.MyClassPreviewActivity
import com.dormerel.jcstudentside.ui.pop.AddClassPopWindow

import de.hdodenhof.circleimageview.CircleImageView

import okhttp3.Request

class NewMyClassFragment:BaseKtFragment() {
    /**
     * Created in initView before its dismiss listener is set, so it must not be touched before
     * initView runs.
     */
    private lateinit var pop: AddClassPopWindow
    /**
     * Starts empty and is replaced wholesale by each successful reData, so the switch-class popup
     * gets an empty list if it is opened before the first response arrives.
     */
    private var myData: List<ClassMemberListBean.ResultDataBean.DataBean> = ArrayList()
    /**
     * Defaults to 1 until addData copies the chosen class's value; the discussion button reads it
     * at click time.
     */
    private var topicReleaseScope:Int=1
    override fun setLayout()=R.layout.fragment_my_class_new

    override fun initView() {
        pop = AddClassPopWindow(activity!!)
        requireView().findViewById<RelativeLayout>(R.id.iv_my_class_add).setOnClickListener { v ->
            pop.backgroundAlpha(requireActivity(), 0.5f)
            pop.showAtLocation(v, Gravity.CENTER, 0, 0)
        }
        // Closing the add-class popup refetches the class list so a newly joined class shows up,
        // then restores the window alpha dimmed to 0.5 when the popup opened.
        pop.setOnDismissListener {
            reData()
            pop.backgroundAlpha(requireActivity(),1.0f)
        }
        requireView().findViewById<RelativeLayout>(R.id.iv_mcn_change_class).setOnClickListener { v ->
            SelectClassPopWindow(activity!!, myData,object :SelectClassPopWindow.CallBackPop(){
                override fun call(bean: ClassMemberListBean.ResultDataBean.DataBean) {
                    addData(activity!!,bean)
                }
            }).showAsDropDown(v)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume keeps the view in step with membership changes made on other
        // screens.
        reData()
    }

    private fun reData() {
        val where = JsonArray()
        val jsonObject = JsonObject()
        jsonObject.addProperty("page", 1)
        // Only one page of at most 99 classes is requested; classes beyond that are never loaded.
        jsonObject.addProperty("limit", 99)
        // An empty where array sends no filter conditions.
        jsonObject.add("where", where)
        OkHttpManagerKt.postAsyncNoDialog(activity!!,
            Constant.mainUrl + Constant.classMemberList, UtilEncryption.encryption(Constant.classMemberList, jsonObject,activity!!)
            ,object : ResultCallback<ClassMemberListBean>() {
                // Failures are ignored, so the view keeps whatever the last successful response
                // drew.
                override fun onError(request: Request, exception: Exception) {
                }
                @SuppressLint("SetTextI18n")
                override fun onResponse(response: ClassMemberListBean) {
                    // myData is assigned before the empty check, so an empty response also empties
                    // the switch-class popup's list.
                    myData = response.resultData.data
                    if (response.resultData.data.size == 0) {

                        // With no classes the three action rows are hidden and the name field
                        // shows a placeholder text instead of a class name.
                        requireView().findViewById<LinearLayout>(R.id.ll_mcn1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_mcn2).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_mcn3).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_mcn_name).text = "暂无加入任何班级"

                    }else{
                        requireView().findViewById<LinearLayout>(R.id.ll_mcn1).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_mcn2).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_mcn3).visibility = View.VISIBLE
                        // A saved class position, with -1 meaning nothing saved; the saved value
                        // is not checked against the new list's size here.
                        val index=SharedPreferencesUtils.getMyClassNumber(requireActivity())
                        if (index!=-1){
                            // A stale index throws on the list lookup; for example, a saved 3 with
                            // only two classes makes myData[3] fail, and the catch shows
                            // myData[0].
                            try {
                                addData(activity!!,myData[index])
                            }catch (e:Exception){
                                // saved index no longer valid: fall back to the first class
                                addData(activity!!,myData[0])
                            }
                        }else{
                            addData(activity!!,myData[0])
                        }
                    }

                }
            })
    }
    @SuppressLint("SetTextI18n")
    fun addData(
        mContext: Context,
        bean: ClassMemberListBean.ResultDataBean.DataBean) {
        // Copied into the field so the discussion button sends the scope of the class currently
        // shown.
        topicReleaseScope = bean.topic_release_scope
        requireView().findViewById<TextView>(R.id.tv_mcn_name).text = bean.class_name
        requireView().findViewById<TextView>(R.id.tv_mcn_teacher).text = bean.real_name
        // The avatar value is joined to the image base URL before Glide loads it into the round
        // view.
        Glide.with(activity!!).load(Constant.mainImageUrl+bean.avatar).into(requireView().findViewById<CircleImageView>(R.id.civ_mcn))
        requireView().findViewById<TextView>(R.id.tv_mcn_code).text = "班级编号："+bean.invitation_code
        // Each call replaces every listener, so all buttons act on the bean from the most recent
        // addData call, whether it came from reData or the switch popup.
        requireView().findViewById<TextView>(R.id.tv_my_class_btn1).setOnClickListener {

            // Most buttons pass a readable event name and a code built with the device brand to
            // MyApplication.setTagRecord before starting the target screen.
            MyApplication.setTagRecord("","查看班级预习任务", "ZY-"+ Build.BRAND+"-KS-BJ-CKBJYXRW")
            val intent = Intent(mContext, MyClassPreviewActivity::class.java)
            intent.putExtra("id", bean.class_guid)
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.tv_class_cpi).setOnClickListener {
            val intent = Intent(activity!!, ClassPunchInActivity::class.java)
            intent.putExtra("guid", bean.class_guid)
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.tv_my_class_btn2).setOnClickListener {

            MyApplication.setTagRecord("","查看班级随堂测试", "ZY-"+ Build.BRAND+"-KS-BJ-CKBJSTCS")
            val intent = Intent(mContext, MyClassHomeworkActivity::class.java)
            // Buttons 2 and 3 open the same homework screen and differ only in the "from" extra,
            // "1" here and "2" for button 3.
            intent.putExtra("from", "1")
            intent.putExtra("id", bean.class_guid)
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.tv_my_class_btn3).setOnClickListener {

            MyApplication.setTagRecord("","查看作业", "ZY-"+ Build.BRAND+"-KS-BJ-CKBJZY")
            val intent = Intent(mContext, MyClassHomeworkActivity::class.java)
            intent.putExtra("from", "2")
            intent.putExtra("id", bean.class_guid)
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.tv_my_class_btn4).setOnClickListener {

            // This button reuses the tag code from button 3 while opening the resource screen.
            MyApplication.setTagRecord("","查看班级资源", "ZY-"+ Build.BRAND+"-KS-BJ-CKBJZY")
            val intent = Intent(mContext, MeansActivity::class.java)
            intent.putExtra("guid", bean.class_guid)
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.tv_my_class_btn5).setOnClickListener {

            MyApplication.setTagRecord("","查看班级错题本", "ZY-"+ Build.BRAND+"-KS-BJ-CKBJCTB")
            val intent = Intent(mContext, ErrorBookClassActivity::class.java)
            intent.putExtra("id", bean.class_guid)
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.tv_my_class_btn6).setOnClickListener {

            MyApplication.setTagRecord("","查看个人薄弱知识点汇总", "ZY-"+ Build.BRAND+"-KS-BJ-CKBRZSD")
            val intent = Intent(mContext, KnowledgePointsActivity::class.java)
            intent.putExtra("id", bean.class_guid)
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.tv_my_class_btn7).setOnClickListener {
            MyApplication.setTagRecord("","查看证书", "ZY-"+ Build.BRAND+"-KS-BJ-CKZS")
            val intent = Intent(mContext, CertificateActivity::class.java)
            intent.putExtra("id", bean.class_guid)
            startActivity(intent)
        }
        requireView().findViewById<Button>(R.id.btn_mcn_detail).setOnClickListener {
            val intent = Intent(mContext, MyClassDetailActivity::class.java)
            // The extra key holding the class guid depends on the target: "id", "guid" or "uid" as
            // each screen expects.
            intent.putExtra("uid", bean.class_guid)
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.tv_my_class_btn8).setOnClickListener {

            MyApplication.setTagRecord("","今题-班级-查看班级公告", "ZY-"+ Build.BRAND+"-KS-BJ-CKBJGG")

            val intent = Intent(mContext, NoticeActivity::class.java)
            intent.putExtra("uid", bean.class_guid)
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.tv_homework_good).setOnClickListener {
            val intent = Intent(mContext, ExcellentHomeWorkActivity::class.java)
            intent.putExtra("uid", bean.class_guid)
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.tv_class_text).setOnClickListener {

            MyApplication.setTagRecord("","今题-班级-查看考试列表", "ZY-"+ Build.BRAND+"-KS-BJ-CKKSLB")

            val intent = Intent(mContext, MyTestActivity::class.java)
            // The test list is started with "from" set to "2", the same value button 3 sends to
            // the homework screen.
            intent.putExtra("from", "2")
            intent.putExtra("id", bean.class_guid)
            startActivity(intent) }
        requireView().findViewById<TextView>(R.id.tv_class_discussion).setOnClickListener {

            val intent = Intent(mContext, DiscussionListActivity::class.java)
            // topicReleaseScope is read when the button is clicked; it was set in the same addData
            // call that bound this listener.
            intent.putExtra("topic_release_scope", topicReleaseScope)
            intent.putExtra("id", bean.class_guid)
            startActivity(intent) }

    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Stays empty if getWeek returns a value outside 0 to 6, so the label then ends after the
        // date and a trailing space.
        var week = ""
        when (TimeUtil.getWeek(
            TimeUtil.getDateToString(
                System.currentTimeMillis(),
                "yyyy-MM-dd"
            )
        )) {
            // The mapping treats 0 as Monday and 6 as Sunday, so getWeek is read here as a
            // Monday-based index of the yyyy-MM-dd date string.
            0 -> {
                week = "星期一"
            }
            1 -> {
                week = "星期二"
            }
            2 -> {
                week = "星期三"
            }
            3 -> {
                week = "星期四"
            }
            4 -> {
                week = "星期五"
            }
            5 -> {
                week = "星期六"
            }
            6 -> {
                week = "星期日"
            }
        }
        // System.currentTimeMillis is read again for this text, separately from the weekday lookup
        // above.
        requireView().findViewById<TextView>(R.id.tv_mcn_time).text =
            "今天是" + TimeUtil.getDateToString(
                System.currentTimeMillis(),
                "MM月dd日"
            ) + " " + week

    }

}
