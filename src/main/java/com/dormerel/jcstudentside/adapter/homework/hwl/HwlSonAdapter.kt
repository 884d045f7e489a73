/*
 * Lists the work items of one lesson, with each row showing the work name, how many students have
 * practised it and a button whose label and target depend on complete_flag. A flag of "Y" opens
 * HomeWorkReportActivity and any other value opens HomeWorkActivity, and both pass the item's
 * work_guid as "guid". Before either screen starts, a tag record is written through
 * MyApplication.setTagRecord, and bid chooses between two sets of labels.
 */
package com.dormerel.jcstudentside.adapter.homework.hwl

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.model.home.HomeWorkListBean
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkActivity
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkReportActivity

class HwlSonAdapter(private val context: Context, private val data: List<HomeWorkListBean.ResultDataBean.LessonBean.ListDataBean>, private val bid: String) : RecyclerView.Adapter<HwlSonAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_hwl_son, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        viewHolder.tvName.text = data[i].work_name
        // learn_count is placed in front of a fixed suffix, so a count of 12 shows as "12名同学已练习".
        viewHolder.tvNumber.text = data[i].learn_count.toString() + "名同学已练习"
        // Only the exact string "Y" counts as complete; null, lowercase or any other value gets
        // the start-answering label.
        if (data[i].complete_flag == "Y") {
            viewHolder.btn.text = "查看报告"
        } else {
            viewHolder.btn.text = "开始答题"
        }
        viewHolder.btn.setOnClickListener {
            // The flag is checked again when the button is clicked, using the same "Y" rule as the
            // label above, so the label and the screen that opens agree.
            if (data[i].complete_flag == "Y") {
                // A bid of "1" selects the in-class test labels; any other bid selects the
                // homework labels.
                if (bid == "1") {
                    MyApplication.setTagRecord("", "自主学习 - 查看随堂测试报告", "ZY-" + Build.BRAND + "-KS-ZZXX-CKSTCSBG")
                } else {
                    MyApplication.setTagRecord("", "自主学习 - 查看作业报告", "ZY-" + Build.BRAND + "-KS-ZZXX-CKZYBG")
                }
                val intent = Intent(context, HomeWorkReportActivity::class.java)
                intent.putExtra("guid", data[i].work_guid)
                // The report screen always receives the fixed class_guid "-1" from this list.
                intent.putExtra("class_guid", "-1")
                context.startActivity(intent)
            } else {
                if (bid == "1") {
                    MyApplication.setTagRecord("", "自主学习 - 做随堂测试试题", "ZY-" + Build.BRAND + "-KS-ZZXX-ZSTJCXT")
                } else {
                    MyApplication.setTagRecord("", "自主学习 - 做课后作业", "ZY-" + Build.BRAND + "-KS-ZZXX-ZZY")
                }
                val intent = Intent(context, HomeWorkActivity::class.java)
                intent.putExtra("guid", data[i].work_guid)
                context.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_grammar_son_name)
        val tvNumber: TextView = view.findViewById(R.id.tv_grammar_son_number)
        val btn: Button = view.findViewById(R.id.iv_grammar_son_lock)
        val rl: RelativeLayout = view.findViewById(R.id.rl_wp)


    }
}
