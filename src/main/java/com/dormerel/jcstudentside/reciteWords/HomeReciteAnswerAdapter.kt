/*
 * Shows the answer options for one word question. Each option is labelled by position as A, B, C…,
 * and its text comes from the matching dataWord entry: the translation for categoryId 1 and 3, and
 * text for 2 and 4. A tap counts only while isCanClick is true: it plays the right or wrong sound
 * through VideoService, blocks further taps and rebinds so that the tapped row shows the result.
 * After one second a CountDownTimer unblocks taps, clears the result styling and posts a
 * ReciteWordAnswerEvent on the default EventBus.
 */
package com.dormerel.jcstudentside.reciteWords

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.word.WordLearnListDataBean
import com.dormerel.jcstudentside.reciteWords.bean.ReciteWordAnswerEvent
import com.dormerel.jcstudentside.service.VideoService

import org.greenrobot.eventbus.EventBus

class HomeReciteAnswerAdapter(private val context: Context, private val data:List<WordLearnListDataBean.ResultDataBean.WordDataBean.QuestionDataBean>,private var dataWord:MutableList<WordLearnListDataBean.ResultDataBean.WordMapBean>, private val rightId:String, private val categoryId:String) : RecyclerView.Adapter<HomeReciteAnswerAdapter.ViewHolder>() {
    /**
     * Letters picked by row index: row 0 shows A and row 2 shows C.
     */
    private var optionLabels = arrayListOf("A","B","C","D","E","F","G","H","I")
    private var isCanClick = true
    /**
     * Index of the last tapped row, -1 before any tap; it stays set after the timer but only
     * matters while isCanClick is false.
     */
    private var clickPosition = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_recite_answer, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getBeanForId looks up the option's word on every bind; a word_guid missing from dataWord
        // gives a blank default bean.
        when (categoryId){
            "1"-> holder.tv.text = getBeanForId(data[position].word_guid,dataWord).wordTranslation
            "2"-> holder.tv.text = getBeanForId(data[position].word_guid,dataWord).text
            "3"-> holder.tv.text = getBeanForId(data[position].word_guid,dataWord).wordTranslation
            "4"-> holder.tv.text = getBeanForId(data[position].word_guid,dataWord).text
        }

        holder.tvWord.text = optionLabels[position]
        // Only the tapped row gets result styling, and only during the one-second lock; e.g.
        // tapping row 1 when its word_guid equals rightId turns row 1 green with the right icon,
        // while rows 0 and 2 stay gray.
        if (!isCanClick && position == clickPosition){
            val right = data[position].word_guid == rightId
            val color = Color.parseColor(if (right) "#498F4C" else "#FD413A")
            holder.ivResult.visibility = View.VISIBLE
            Glide.with(context).load(if (right) R.mipmap.answer_word_right else R.mipmap.answer_word_wrong).into(holder.ivResult)
            holder.rl.setBackgroundResource(if (right) R.drawable.shape_hwa_green else R.drawable.shape_hwa_red)
            holder.tvWord.setTextColor(color)
            holder.tv.setTextColor(color)
            holder.v.setBackgroundColor(color)
        }else{
            // Resets every style the result branch sets, since recycled views keep the previous
            // row's colors and icon.
            holder.ivResult.visibility = View.GONE
            holder.rl.setBackgroundResource(R.drawable.shape_hwa_gray)
            holder.tvWord.setTextColor(Color.parseColor("#6e000000"))
            holder.tv.setTextColor(Color.parseColor("#333333"))
            holder.v.setBackgroundColor(Color.parseColor("#000000"))
        }
        holder.rl.setOnClickListener {
            if (isCanClick){
                // The rows are styled by the bind from clickPosition and isCanClick, so the tap and
                // the timer only change those and rebind.
                isCanClick = false
                clickPosition = position
                val isRight: String
                if (data[position].word_guid == rightId){
                    //回答正确
                    playAnswerVoice(R.raw.right)
                    isRight = "Y"
                }else{
                    //回答错误
                    playAnswerVoice(R.raw.wrong)
                    isRight = "N"
                }
                // One-second countdown whose onTick does nothing; only onFinish acts.
                object : CountDownTimer(1000, 1000){
                    override fun onFinish() {
                        isCanClick = true
                        notifyDataSetChanged()
                        // The event is posted after the rebind that clears the result, carrying
                        // the tapped word_guid, Y or N, and an empty string.
                        EventBus.getDefault().post(ReciteWordAnswerEvent(data[position].word_guid,isRight,""))
                    }

                    override fun onTick(millisUntilFinished: Long) {
                    }

                }.start()
                notifyDataSetChanged()
            }
        }
    }
    /**
     * Asks VideoService to play the given raw resource id through the musicId extra; any exception
     * from startService is caught and ignored, so answering goes on without sound.
     */
    private fun playAnswerVoice(source:Int){
        try {
            val intent = Intent(context, VideoService::class.java)
            intent.putExtra("musicId", source)
            context.startService(intent)
        } catch (e: Exception) {

        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tv = itemView.findViewById<TextView>(R.id.tv_review_mean)
        val rl = itemView.findViewById<RelativeLayout>(R.id.rl_review_item)
        val v = itemView.findViewById<View>(R.id.hw_answer_line)
        val tvWord = itemView.findViewById<TextView>(R.id.hw_answer_word)
        val ivResult = itemView.findViewById<ImageView>(R.id.iv_hra_item_result)
    }

    /**
     * Linear search that returns the first WordMapBean with the given word_guid, or a new default
     * bean when none matches, so callers never get null.
     */
    private fun getBeanForId(id:String,dataMap:MutableList<WordLearnListDataBean.ResultDataBean.WordMapBean>) : WordLearnListDataBean.ResultDataBean.WordMapBean{
        for (i in dataMap.indices){
            if (id == dataMap[i].word_guid){
               return dataMap[i]
            }
        }
        return WordLearnListDataBean.ResultDataBean.WordMapBean()
    }
    abstract class HwaCallBack{
        abstract fun onCallBack(position: Int)
    }
}
