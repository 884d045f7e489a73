/*
 * Shows one row per word with its text, translation, example sentence and example translation, a
 * studied or not-studied label with a blue or red dot, and a picture. Tapping a row's horn view
 * sends a record to the server that the word was looked at, marks the word as looked at locally,
 * and redraws the list. The shared field playPosition links the tap to the redraw: the tap sets it
 * to the row's position, and the next bind of that row plays the word's sound and clears the
 * field.
 */
package com.dormerel.jcstudentside.homeWord.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.mission.WordTaskBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.view.horn.MyHornViewWord
import okhttp3.Request

class HwsLAdapter(private val context: Context, private var data: List<WordTaskBean.ResultDataBean>, private val detailGuid:String,private val book_guid:String) : RecyclerView.Adapter<HwsLAdapter.ViewHolder>() {

    /**
     * Holds -1 when no sound is waiting to play. A tap on a horn view sets it, and
     * onBindViewHolder reads it and resets it.
     */
    private var playPosition=-1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder=
            ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_word_study_list, parent, false))

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val mhv: MyHornViewWord =itemView.findViewById(R.id.mhv_hws)
        val tv1: TextView =itemView.findViewById(R.id.tv_hws_l1)
        val tv2: TextView =itemView.findViewById(R.id.tv_hws_l2)
        val tv3: TextView =itemView.findViewById(R.id.tv_hws_l3)
        val tv4: TextView =itemView.findViewById(R.id.tv_hws_l4)
        val tv5: TextView =itemView.findViewById(R.id.tv_hws_l5)
        val iv: ImageView =itemView.findViewById(R.id.iv_hws)
        val iv1: ImageView =itemView.findViewById(R.id.iv_hws1)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv1.text=data[position].text
        holder.tv2.text=data[position].wordTranslation
        holder.tv3.text="例："+data[position].exampleText
        holder.tv4.text="中："+data[position].exampleTranslate
        // Only the exact value "Y" counts as studied. Any other value, including null, gets the
        // not-studied label and the red drawable.
        if(data[position].is_looked == "Y"){
            holder.tv5.text="已学习"
            Glide.with(context).load(R.drawable.circular_blue1).into(holder.iv)
        }else{
            holder.tv5.text="未学习"
            Glide.with(context).load(R.drawable.circular_red).into(holder.iv)
        }
        Glide.with(context).load(Constant.mainImageUrl+data[position].image).into(holder.iv1)
        // For example, a tap on row 3 sets playPosition to 3. When notifyDataSetChanged rebinds
        // row 3, it stops any current playback, plays the sound and sets the field back to -1, so
        // later binds of row 3 do not replay it.
        if(position==playPosition){
            holder.mhv.onStop()
            holder.mhv.play(Constant.mainImageUrl+data[position].wordsound,context)
            playPosition=-1
        }
        holder.mhv.setOnClickListener {
            playPosition=position
            //网络请求 单词已读
            val body= JsonObject()
            val array= JsonArray()
            val obj=JsonObject()
            obj.addProperty("word_guid",data[position].word_guid)
            obj.addProperty("detail_guid",detailGuid)
            obj.addProperty("book_guid",book_guid)
            array.add(obj)
            body.add("word_data",array)
            // The body is passed through UtilEncryption.encryption together with the endpoint
            // constant before the async post. Both callbacks are empty, so the server's reply has
            // no effect on this row.
            OkHttpManagerKt.postAsync1NoDialog(context,Constant.mainUrl+Constant.recordUserLookWordsData, UtilEncryption.encryption(Constant.recordUserLookWordsData,body,context),object: ResultCallback<String>(){
                override fun onError(request: Request, e: Exception) {

                }

                override fun onResponse(response: String) {

                }

            })
            data[position].is_looked="Y"
            notifyDataSetChanged()
        }
    }



    override fun getItemCount(): Int =data.size

}
