/*
 * Binds homework, quiz and exam entries into RecyclerView rows and turns a tap into a visit to
 * either an answering screen or a report screen. Each row's tap handler branches first on
 * work_category_id, then on complete_flag, then on check_flag. Before most of these screens open,
 * it records a tag through MyApplication.setTagRecord, whose wording depends for most categories
 * on whether isFrom equals "2". The list is held by reference: addData appends into it,
 * refreshData swaps it, and both redraw every row. classGuid goes to every started screen except
 * AnswerSheetActivity.
 */
package com.dormerel.jcstudentside.adapter.study.homework

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.model.mission.StudyHomeWorkListBean
import com.dormerel.jcstudentside.report.HomeWorkReportTwoActivity
import com.dormerel.jcstudentside.report.NewReportActivity
import com.dormerel.jcstudentside.report.NewReportThreeActivity
import com.dormerel.jcstudentside.test.MyTestReportActivity
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.ui.activity.answersheet.AnswerSheetActivity
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkActivity

class HomeWorkAdapter(
    private val context: Context,
    private var data: MutableList<StudyHomeWorkListBean.ResultDataBean.DataBean>,
    private var isFrom:String,
    private var classGuid:String
) :
    RecyclerView.Adapter<HomeWorkAdapter.ViewHolder>() {

    /**
     * Looks up all six views once when the holder is built, so binding only sets text, images and
     * listeners on these cached references.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val btn = itemView.findViewById<RelativeLayout>(R.id.rl_sl_new)
        val tvStart = itemView.findViewById<TextView>(R.id.tv_study_item_start_time)
        val tvEnd = itemView.findViewById<TextView>(R.id.tv_study_item_end_time)
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_study_item_title)
        val tvTeacher = itemView.findViewById<TextView>(R.id.tv_study_item_teacher)
        val ivType = itemView.findViewById<ImageView>(R.id.iv_item_study_type)


    }

    /**
     * 追加数据
     */
    fun addData(data1: MutableList<StudyHomeWorkListBean.ResultDataBean.DataBean>) {
        // Appends into the list object currently held, which is the one passed to the constructor
        // or to refreshData, so the caller's list grows as well. The whole list is then redrawn,
        // not only the added range.
        data.addAll(data1)
        notifyDataSetChanged()
    }

    /**
     * 刷新数据
     */
    fun refreshData(data1: MutableList<StudyHomeWorkListBean.ResultDataBean.DataBean>) {
        // Replaces the held reference without copying, so later edits to data1 by the caller
        // change what the adapter shows once it is notified again.
        this.data = data1
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_study_list_new, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // 按作业类型决定点击后进入答题页还是报告页
        holder.btn.setOnClickListener {
            // Categories outside 1 to 7 match no branch, so tapping those rows does nothing.
            when (data[position].work_category_id){

                1->{
                    // Category 1: a finished item leads to HomeWorkReportTwoActivity, keyed by
                    // work_guid, and an unfinished one leads to AnswerSheetActivity under the key
                    // guid.
                    if (data[position].complete_flag == "Y"){
                        // A finished but unmarked item stops here with a toast, so no tag is
                        // recorded and no screen opens; the same guard opens every finished branch
                        // below.
                        if (data[position].check_flag == "N"){
                            ToastUtil.showLongToast("暂未完成批阅，无法查看报告")
                            return@setOnClickListener
                        }
                        // isFrom "2" labels the action as a homework report and any other value as
                        // a test report; both use the same tag code.
                        if (isFrom.equals("2")){

                            // Build.BRAND puts the device brand into the tag code.
                            MyApplication.setTagRecord("","查看作业报告","ZY-"+Build.BRAND+"-JT-CKZYBG")
                        }else{
                            MyApplication.setTagRecord("","查看测试报告","ZY-"+Build.BRAND+"-JT-CKZYBG")
                        }
                        Log.d("Xczxczzcx","${data[position].check_flag}")
                        // Because check_flag "N" has already returned above, this else toast is
                        // reached only for a value that is neither "Y" nor "N".
                        if (data[position].check_flag=="Y"){
                            val intent = Intent(context, HomeWorkReportTwoActivity::class.java)
                            intent.putExtra("work_guid", data[position].work_guid)
                            intent.putExtra("class_guid",classGuid)
                            context.startActivity(intent)
                        }else{
                            ToastUtil.showLongToastCenter("暂时无法查看，老师还未批改完成")
                        }

                    }else {

                        // Opens the answering screen without classGuid and without recording a
                        // tag, unlike the unfinished branches of the other categories.
                        val intent = Intent(context, AnswerSheetActivity::class.java)
                        intent.putExtra("guid", data[position].work_guid)
                        context.startActivity(intent)
                    }
                }
                // Categories 2, 3, 4 and 6 behave the same way: finished and marked opens
                // NewReportThreeActivity under workId, and unfinished opens HomeWorkActivity under
                // guid; both carry class_guid.
                2->{

                    if (data[position].complete_flag == "Y" ){

                        if (data[position].check_flag == "N"){
                            ToastUtil.showLongToast("暂未完成批阅，无法查看报告")
                            return@setOnClickListener
                        }



                        if (isFrom.equals("2")){

                            MyApplication.setTagRecord("","今题-班级-查看作业报告","ZY-"+Build.BRAND+"-JT-CKZYBG")
                        }else{
                            MyApplication.setTagRecord("","今题-班级-查看测试报告","ZY-"+Build.BRAND+"-JT-CKZYBG")
                        }

                        // The report screens for categories 2 to 6 get the work id under workId,
                        // while categories 1 and 7 use work_guid. A renamed key must match what
                        // the receiving activity reads.
                        val intent = Intent(context, NewReportThreeActivity::class.java)
                        intent.putExtra("workId", data[position].work_guid)
                        intent.putExtra("class_guid",classGuid)
                        context.startActivity(intent)
                    }else{


                        // For unfinished work, isFrom "2" tags it as doing homework and any other
                        // value as doing an in-class quiz, each with its own tag code.
                        if (isFrom.equals("2")){

                            MyApplication.setTagRecord("","今题-班级-做作业","ZY-"+Build.BRAND+"-JT-ZZY")
                        }else{
                            MyApplication.setTagRecord("","今题-班级-做随堂测","ZY-"+Build.BRAND+"-JT-ZSTC")
                        }

                        val intent = Intent(context, HomeWorkActivity::class.java)
                        intent.putExtra("class_guid",classGuid)
                        intent.putExtra("guid", data[position].work_guid)
                        context.startActivity(intent)
                    }

                }
                3->{

                    if (data[position].complete_flag == "Y" ) {

                        if (data[position].check_flag == "N"){
                            ToastUtil.showLongToast("暂未完成批阅，无法查看报告")
                            return@setOnClickListener
                        }

                        if (isFrom.equals("2")){

                            MyApplication.setTagRecord("","今题-班级-查看作业报告","ZY-"+Build.BRAND+"-JT-CKZYBG")
                        }else{
                            MyApplication.setTagRecord("","今题-班级-查看测试报告","ZY-"+Build.BRAND+"-JT-CKZYBG")
                        }

                            val intent = Intent(context, NewReportThreeActivity::class.java)
                            intent.putExtra("workId", data[position].work_guid)
                            intent.putExtra("class_guid",classGuid)
                            context.startActivity(intent)

                    } else{

                        if (isFrom.equals("2")){

                            MyApplication.setTagRecord("","今题-班级-做作业","ZY-"+Build.BRAND+"-JT-ZZY")
                        }else{
                            MyApplication.setTagRecord("","今题-班级-做随堂测","ZY-"+Build.BRAND+"-JT-ZSTC")
                        }

                        val intent = Intent(context, HomeWorkActivity::class.java)
                        intent.putExtra("class_guid",classGuid)
                        intent.putExtra("guid", data[position].work_guid)
                        context.startActivity(intent)
                    }
                }
                // 4 and 6 share one branch, which repeats category 3's steps.
                4,6->{

                    if (data[position].complete_flag == "Y"){

                        if (data[position].check_flag == "N"){
                            ToastUtil.showLongToast("暂未完成批阅，无法查看报告")
                            return@setOnClickListener
                        }

                        if (isFrom.equals("2")){

                            MyApplication.setTagRecord("","今题-班级-查看作业报告","ZY-"+Build.BRAND+"-JT-CKZYBG")
                        }else{
                            MyApplication.setTagRecord("","今题-班级-查看测试报告","ZY-"+Build.BRAND+"-JT-CKZYBG")
                        }

                        val intent = Intent(context, NewReportThreeActivity::class.java)
                        intent.putExtra("workId", data[position].work_guid)
                        intent.putExtra("class_guid",classGuid)
                        context.startActivity(intent)
                    }else{

                        if (isFrom.equals("2")){

                            MyApplication.setTagRecord("","今题-班级-做作业","ZY-"+Build.BRAND+"-JT-ZZY")
                        }else{
                            MyApplication.setTagRecord("","今题-班级-做随堂测","ZY-"+Build.BRAND+"-JT-ZSTC")
                        }

                        val intent = Intent(context, HomeWorkActivity::class.java)
                        intent.putExtra("class_guid",classGuid)
                        intent.putExtra("guid", data[position].work_guid)
                        context.startActivity(intent)
                    }
                }
                // Category 5 differs from categories 2 to 4 only in opening NewReportActivity for
                // the report.
                5->{
                    if (data[position].complete_flag == "Y"){

                        if (data[position].check_flag == "N"){
                            ToastUtil.showLongToast("暂未完成批阅，无法查看报告")
                            return@setOnClickListener
                        }

                        if (isFrom.equals("2")){

                            MyApplication.setTagRecord("","今题-班级-查看作业报告","ZY-"+Build.BRAND+"-JT-CKZYBG")
                        }else{
                            MyApplication.setTagRecord("","今题-班级-查看测试报告","ZY-"+Build.BRAND+"-JT-CKZYBG")
                        }

                        val intent = Intent(context, NewReportActivity::class.java)
                        intent.putExtra("class_guid",classGuid)
                        intent.putExtra("workId", data[position].work_guid)
                        context.startActivity(intent)
                    }else{

                        if (isFrom.equals("2")){

                            MyApplication.setTagRecord("","今题-班级-做作业","ZY-"+Build.BRAND+"-JT-ZZY")
                        }else{
                            MyApplication.setTagRecord("","今题-班级-做随堂测","ZY-"+Build.BRAND+"-JT-ZSTC")
                        }

                        val intent = Intent(context, HomeWorkActivity::class.java)
                        intent.putExtra("class_guid",classGuid)
                        intent.putExtra("guid", data[position].work_guid)
                        context.startActivity(intent)
                    }
                }
                // Category 7 is an exam. A finished one opens MyTestReportActivity when
                // report_list_flag allows it, and an unfinished one can be started only inside its
                // time window. Its tags ignore isFrom.
                7->{

                    if (data[position].complete_flag == "Y"){

                        if (data[position].check_flag == "N"){
                            ToastUtil.showLongToast("暂未完成批阅，无法查看报告")
                            return@setOnClickListener
                        }

                        // Even a marked exam may hold back its report; the entry's own
                        // report_unavailable_msg is then shown instead.
                        if (data[position].report_list_flag == "Y"){

                            MyApplication.setTagRecord("","今题-班级-查看考试报告","ZY-"+Build.BRAND+"-JT-BJ-CKKSBG")

                            val intent = Intent(context, MyTestReportActivity::class.java)
                            intent.putExtra("work_guid",data[position].work_guid)
                            intent.putExtra("title",data[position].work_name)
                            intent.putExtra("class_guid",classGuid)
                            context.startActivity(intent)
                        }else{
                            ToastUtil.showLongToastCenter(data[position].report_unavailable_msg)
                        }

                    }else{

                        // 只有在开始与截止时间之间才能进入考试（秒级时间戳）
                        val time1 = System.currentTimeMillis() / 1000
                        // Converts the start_time and end_time strings shown in the row so they
                        // can be compared with time1.
                        val time2 = TimeUtil.getTimestamp(data[position].start_time)
                        val time3 = TimeUtil.getTimestamp(data[position].end_time)
                        // Both bounds are inclusive. With start 1000 and end 2000, a current time
                        // of 999 is refused as not yet started, 1000 through 2000 open the exam,
                        // and 2001 is refused as ended.
                        if (time1 < time2){
                            ToastUtil.showLongToast("还未到考试开始时间")
                            return@setOnClickListener
                        }else if (time3 < time1){
                            ToastUtil.showLongToast("考试时间已结束，不能参加考试")
                            return@setOnClickListener
                        }

                        MyApplication.setTagRecord("","今题-班级-开始考试答题","ZY-"+Build.BRAND+"-JT-BJ-KSKSDT")

                        val intent = Intent(context, HomeWorkActivity::class.java)
                        // Only the exam branch adds myTest = 1 and endTime. endTime carries the
                        // raw end_time string, not time3. The other HomeWorkActivity launches send
                        // neither extra.
                        intent.putExtra("myTest",1)

                        intent.putExtra("guid", data[position].work_guid)
                        intent.putExtra("class_guid",classGuid)
                        intent.putExtra("endTime", data[position].end_time)

                        context.startActivity(intent)
                    }

                }
            }
        }

        // The icon depends only on the category: 2 and 4 share hw_icon4, and 6, 7 and any unknown
        // value fall to hw_icon5.
        when (data[position].work_category_id) {
            1 -> {

                Glide.with(context).load(R.mipmap.hw_icon1).into(holder.ivType)
            }
            2 -> {

                Glide.with(context).load(R.mipmap.hw_icon4).into(holder.ivType)
            }
            3 -> {

                Glide.with(context).load(R.mipmap.hw_icon3).into(holder.ivType)
            }
            4 -> {

                Glide.with(context).load(R.mipmap.hw_icon4).into(holder.ivType)
            }
            5 -> {

                Glide.with(context).load(R.mipmap.hw_icon2).into(holder.ivType)
            }
            else -> {
                Glide.with(context).load(R.mipmap.hw_icon5).into(holder.ivType)
            }
        }

        // Start time is always shown, even for rows whose end time is hidden below.
        holder.tvStart.text = "开始时间：" + data[position].start_time
        holder.tvTitle.text = data[position].work_name

        // Any check_flag value other than "Y" reads as not yet marked.
        if (data[position].check_flag == "Y"){
            holder.tvTeacher.text = data[position].teacher_name + "  丨  已批阅"
        }else{
            holder.tvTeacher.text = data[position].teacher_name + "  丨  未批阅"
        }


        // Both branches set visibility and text because holders are reused. Setting only one would
        // leave a recycled row showing the previous item's end time or hidden state.
        if (data[position].sys_type == "2") {
            holder.tvEnd.visibility = View.GONE
            holder.tvEnd.text = ""
        } else {

            holder.tvEnd.visibility = View.VISIBLE
            holder.tvEnd.text = "截止时间：" + data[position].end_time
        }



    }

    override fun getItemCount(): Int = data.size
}
