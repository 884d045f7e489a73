/*
 * Lists a pronunciation lesson's tasks. Each row shows its task_name, a count of classmates who
 * have practised it, and a button that opens ReadingMissionActivity. A click records a tag through
 * MyApplication.setTagRecord and then starts the activity with the task's task_guid and fixed
 * extras; no network call is made here. PcAdapter creates one of these adapters for each lesson
 * row.
 */
package com.dormerel.jcstudentside.adapter.pronunciation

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
import com.dormerel.jcstudentside.model.pronunciation.PronunciationBean
import com.dormerel.jcstudentside.ui.activity.mission.ReadingMissionActivity

/**
 * 语音听力二级列表
 */

class PcSonAdapter(private val context: Context, private val data: List<PronunciationBean.ResultDataBean.LessonBean.ListDataBean>, private val bid:String) : RecyclerView.Adapter<PcSonAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_pc_son,parent,false)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = data[position].task_name
        // click_num is shown with a fixed suffix, so 12 becomes "12名同学已练习".
        holder.tvNumber.text = data[position].click_num.toString() + "名同学已练习"
        holder.btn.setOnClickListener {
            //跳转到跟读页
            MyApplication.setTagRecord("","自主学习 - 跟读音频","ZY-" + Build.BRAND + "-KS-ZZXX-GDYP")
            val intent = Intent(context,ReadingMissionActivity::class.java)
            intent.putExtra("guid",data[position].task_guid)
            // detail, complete_flag, check_flag and fydl are constants here: every task opens with
            // "voice", "N", "N" and 1, and only guid changes from row to row.
            intent.putExtra("detail",  "voice")
            intent.putExtra("complete_flag","N")
            intent.putExtra("check_flag","N")
            intent.putExtra("fydl",1)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvName: TextView = itemView.findViewById(R.id.tv_grammar_son_name)
        val tvNumber: TextView = itemView.findViewById(R.id.tv_grammar_son_number)
        val btn: Button = itemView.findViewById(R.id.iv_grammar_son_lock)
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_wp)
    }
}
