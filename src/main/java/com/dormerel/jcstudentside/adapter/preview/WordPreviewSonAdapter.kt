/*
 * Lists a lesson's word groups, each shown with its name and its looked and total counts, and
 * opens the word detail screen when a row is tapped. The tap builds a JSON body that holds bid as
 * book_guid and the group's word_guids, passes it through UtilEncryption.encryption and posts it
 * with OkHttpManagerKt.postAsync1NoDialog. Only when a response arrives does onResponse record a
 * tag and start WordMissionActivity. The constructor's detail_guid and book_guid come from the
 * parent lesson row and go into the intent unchanged.
 */
package com.dormerel.jcstudentside.adapter.preview

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.model.preview.WordPreviewBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.activity.mission.WordMissionActivity

import okhttp3.Request

class WordPreviewSonAdapter(val context:Context,private val data: List<WordPreviewBean.ResultDataBean.LessonBean.ListDataBean>,private val bid:String,val detail_guid: String, val book_guid: String) : RecyclerView.Adapter<WordPreviewSonAdapter.ViewHolder>(){


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_preview_list_son,parent,false)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Builds the label as name(looked/total): a group_name of "Unit 1" with looked_word_cound
        // 3 and word_count 10 shows "Unit 1(3/10)".
        holder.tvName.text = data[position].group_name + "(" + data[position].looked_word_cound + "/" + data[position].word_count + ")"
        holder.rl.setOnClickListener {
            //点击事件
            val jsonParam = JsonObject()
            // The request sends bid under book_guid, while the intent below uses the book_guid
            // constructor value instead.
            jsonParam.addProperty("book_guid",bid)
            val word_guids = JsonArray()
            // Copies every guid, in order, into a Gson JsonArray; a group with no guids sends an
            // empty array.
            for(wg in 0 until data[position].word_guids.size){
                word_guids.add(data[position].word_guids[wg])
            }
            jsonParam.add("word_guids",word_guids)
            OkHttpManagerKt.postAsync1NoDialog(context,Constant.mainUrl+Constant.wordDetailListData,UtilEncryption.encryption(Constant.wordDetailListData,jsonParam,context),object : ResultCallback<String>(){
                override fun onError(request: Request, exception: Exception) {
                }

                override fun onResponse(response: String) {
                    MyApplication.setTagRecord("","自主学习 - 查看单词","ZY-" + Build.BRAND + "-KS-ZZXX-CKDC")
                    //跳转到单词预习详情页
                    val intent = Intent(context,WordMissionActivity::class.java)
                    intent.putExtra("detail_guid" ,detail_guid)
                    intent.putExtra("book_guid",book_guid)
                    // The raw response string is handed on as the data extra, without being parsed
                    // here.
                    intent.putExtra("data",response)
                    context.startActivity(intent)
                }
            })

        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvName: TextView = itemView.findViewById(R.id.tv_grammar_son_name)
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_wp)
    }
}
