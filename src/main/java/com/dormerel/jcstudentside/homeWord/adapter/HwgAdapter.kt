/*
 * Shows the word groups of one lesson, each with its name, study progress, participant count and
 * two buttons. The lesson and book identifiers and the lesson name are shared by all rows, and
 * `reData` replaces them together with the list. Both buttons follow the same path. They build a
 * JSON body from the shared strings and the row's group, post it encrypted with
 * `postAsync1NoDialog`, and on a response open a study or answer screen carrying the raw response
 * text. The shared fields and `data[position]` are read again inside the response callbacks, so
 * they take the values current when the reply arrives.
 */
package com.dormerel.jcstudentside.homeWord.adapter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.homeWord.HomeWordAnswerActivity
import com.dormerel.jcstudentside.homeWord.HomeWordStudyActivity
import com.dormerel.jcstudentside.model.preview.WordPreviewBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class HwgAdapter(
    private val context: Context,
    private var data: List<WordPreviewBean.ResultDataBean.LessonBean.ListDataBean>,
    private var detail_guid: String,
    private var book_guid: String,
    private var detail_name: String
) : RecyclerView.Adapter<HwgAdapter.ViewHolder>() {
    /**
     * All four values are replaced before the single `notifyDataSetChanged`, so every rebound row
     * sees a matching list and identifiers.
     */
    fun reData(
        data1: List<WordPreviewBean.ResultDataBean.LessonBean.ListDataBean>,
        detail_guid1: String,
        book_guid1: String,
        detail_name1: String
    ) {
        data = data1
        detail_guid = detail_guid1
        book_guid = book_guid1
        detail_name = detail_name1
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_home_word_group_new, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The same local mipmap image is loaded into every row on each bind.
        Glide.with(context).load(R.mipmap.home_word_tv).into(holder.iv)

        holder.tvName.text=data[position].group_name
        // The text is viewed words over total words. For example, `looked_word_cound` 5 and
        // `word_count` 20 display as "当前学习进度：5/20".
        holder.tvNumber.text="当前学习进度："+data[position].looked_word_cound+ "/"+ data[position].word_count

        holder.tvPerson.text = "${data[position].total_learn_count}人参与答题"
        holder.rlStudy.setOnClickListener {
            // This body holds only `book_guid` and the group's word guids. It is also handed to
            // the study screen unencrypted as "jsonData".
            val js = JsonObject()
            js.addProperty("book_guid", book_guid)
            val array = JsonArray()
            for (guid in data[position].word_guids) {
                array.add(guid)
            }
            js.add("word_guids", array)
            OkHttpManagerKt.postAsync1NoDialog(
                context,
                Constant.mainUrl + Constant.wordDetailListData,
                UtilEncryption.encryption(Constant.wordDetailListData, js, context),
                object : ResultCallback<String>() {
                    override fun onResponse(response: String) {


                        // The tag record is written only once the word-detail request has
                        // succeeded, just before the study screen opens.
                        MyApplication.setTagRecord("","自主学习 - 查看单词", "ZY-" + Build.BRAND + "-KS-ZZXX-CKDC");

                        // This object repeats the keys the answer button sends: lesson guid,
                        // lesson name, group name, group number and word guids. The request body
                        // above cannot be reused because it holds `book_guid` instead.
                        val groupInfo = JsonObject()
                        groupInfo.addProperty("detail_guid", detail_guid)
                        groupInfo.addProperty("detail_name", detail_name)
                        groupInfo.addProperty("group_name", data[position].group_name)
                        groupInfo.addProperty("group_num", data[position].group_num)
                        val array2 = JsonArray()
                        for (guid in data[position].word_guids) {
                            array2.add(guid)
                        }
                        groupInfo.add("word_guids", array2)

                        // The study screen receives the raw word-detail response as "data" plus
                        // two JSON strings, "gsonData" for the group and "jsonData" for the
                        // request. It must parse all three itself.
                        val intent = Intent(context, HomeWordStudyActivity::class.java)
                        intent.putExtra("detail_guid", detail_guid)
                        intent.putExtra("book_guid", book_guid)
                        intent.putExtra("data", response)
                        intent.putExtra("gsonData", groupInfo.toString())
                        intent.putExtra("jsonData", js.toString())
                        context.startActivity(intent)
                    }

                    // Failures are ignored here, so a failed request opens no screen and shows
                    // nothing from this adapter.
                    override fun onError(request: Request, exception: Exception) {}
                })
        }
        holder.rlAnswer.setOnClickListener {
            // The answer request identifies the group by lesson guid, lesson name, group name and
            // number, and the group's word guids.
            val js = JsonObject()
            js.addProperty("detail_guid", detail_guid)
            js.addProperty("detail_name", detail_name)
            js.addProperty("group_name", data[position].group_name)
            js.addProperty("group_num", data[position].group_num)
            val array = JsonArray()
            for (guid in data[position].word_guids) {
                array.add(guid)
            }
            js.add("word_guids", array)

            Log.d("xnzmcjewqe", js.toString())

            OkHttpManagerKt.postAsync1NoDialog(
                context,
                Constant.mainUrl + Constant.getWordWorkQuestion,
                UtilEncryption.encryption(Constant.getWordWorkQuestion, js, context),
                object : ResultCallback<String>() {
                    override fun onResponse(response: String) {
                        // Only the question response and the two guids are passed on. The group
                        // details sent in the request do not reach the answer screen.
                        val intent = Intent(context, HomeWordAnswerActivity::class.java)
                        intent.putExtra("data", response)
                        intent.putExtra("detail_guid", detail_guid)
                        intent.putExtra("book_guid", book_guid)
                        context.startActivity(intent)
                    }

                    override fun onError(request: Request, exception: Exception) {}
                })
        }
        // Both labels are reset on every bind because holders are reused across rows. Any flag
        // other than exactly "Y", including null, shows the not-yet label.
        if (data[position].user_learn_flag == "Y")
            holder.rlStudy.text = "已学习"
        else
            holder.rlStudy.text = "去学习"

        if (data[position].user_answer_flag == "Y")
            holder.rlAnswer.text = "重做"
        else
            holder.rlAnswer.text = "去答题"
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.tv_hwg_name)
        var tvNumber: TextView = itemView.findViewById(R.id.tv_hwg_number)
        var rlStudy: Button = itemView.findViewById(R.id.rl_hwg_study)
        var rlAnswer: Button = itemView.findViewById(R.id.rl_hwg_answer)
        var tvPerson = itemView.findViewById<TextView>(R.id.tv_hwg_person)
        var iv = itemView.findViewById<ImageView>(R.id.iv_hwg)
    }
}
