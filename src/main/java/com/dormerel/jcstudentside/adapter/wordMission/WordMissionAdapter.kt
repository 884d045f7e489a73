/*
 * Shows a list of vocabulary cards for a word task and plays each word's audio when its card is
 * tapped. A tap goes through playWordSound, which sets playPosition, marks the word as looked at,
 * fires the WmCallBack and records the view on the server. It then rebinds the affected rows.
 * onBindViewHolder starts the horn animation and calls play() for the row matching playPosition,
 * and stops the animation on every other row. When playback completes or fails, stopVoice resets
 * playPosition and rebinds that row, so the animation and the single shared MediaPlayer stay in
 * step.
 */
package com.dormerel.jcstudentside.adapter.wordMission

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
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
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.view.answer.MyHornView66

import java.io.IOException

import okhttp3.Request

/**
 * data entries are changed in place when a word is played (is_looked becomes "Y"); detailGuid,
 * bookGuid and taskId are only used in the record request.
 */
class WordMissionAdapter(private var data: List<WordTaskBean.ResultDataBean>, private val context: Context, private val detailGuid: String, private val bookGuid: String, private val taskId: String, private val call: WmCallBack) : RecyclerView.Adapter<WordMissionAdapter.ViewHolder>() {
    /**
     * One player is shared by all rows; play() replaces it on every call, and the completion and
     * error listeners release it and set it back to null.
     */
    private var mediaPlayer: MediaPlayer? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_word_mission, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_wm_name1)
        val tv1: TextView = itemView.findViewById(R.id.tv_wm_name2)
        val tv2: TextView = itemView.findViewById(R.id.tv_wm_name3)
        val tv3: TextView = itemView.findViewById(R.id.tv_wm_name4)
        val iv: ImageView = itemView.findViewById(R.id.iv_wm)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_wm_title)
        val mhv: MyHornView66 = itemView.findViewById(R.id.mhv_words_voice)
    }

    /**
     * 清除播放位置并刷新该条目
     */
    private fun stopVoice(position: Int) {
        // -1 means no row is playing; the rebind makes this row's horn call onStop.
        playPosition = -1
        notifyItemChanged(position)
    }
    fun play(url: String, Tag: String, activity: Context,position: Int) {
        var url = url
        if (url.contains("audio-cdn.example"))
            url = url.replace("audio-cdn.example","audio-cdn.example")

        // isPlaying throws IllegalStateException when the player is in an error or released state,
        // so the catch swaps in a fresh instance instead of failing.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        //获取系统播放器状态，为防止多次重复播放
        var isPlay = false
        try {
            isPlay = mediaPlayer!!.isPlaying
        } catch (e: IllegalStateException) {
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }

        if (mediaPlayer != null && isPlay) {
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }

        // mediaPlayer is always non-null at this point, so every call releases the old player and
        // starts from a new, idle one.
        if (mediaPlayer != null) {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }

        // 去掉首尾空白后判断地址是否为空
        var start = 0
        var end = url.length - 1
        var t = false
        while (start <= end) {
            val mark = if (!t) start else end
            val representation = url[mark]
            val match = representation <= ' '
            if (!t) {
                if (!match)
                    t = true
                else
                    start++
            } else {
                if (!match)
                    break
                else
                    end--
            }
        }
        val url1 = url.subSequence(start, end + 1).toString()
        if (url1.length != 0) {
            try {
                mediaPlayer!!.setDataSource(url)
                // Playback starts in the prepared listener, because prepareAsync returns before
                // the source is ready.
                mediaPlayer!!.prepareAsync()
                // playbackParams needs API 23; the speed comes from the value saved in
                // SharedPreferencesUtils.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    val speed = SharedPreferencesUtils.getSpeed(activity)
                    mediaPlayer!!.playbackParams = mediaPlayer!!.playbackParams.setSpeed(speed)
                }
                mediaPlayer!!.setOnPreparedListener { mp -> mediaPlayer!!.start() }
                // Clearing playPosition on completion makes the rebind stop the horn animation for
                // this row.
                mediaPlayer!!.setOnCompletionListener { mp ->
                   if(mediaPlayer != null){
                       mediaPlayer!!.release()
                       mediaPlayer = null
                       stopVoice(position)
                   }
                }
                // Returning true marks the error as handled, so the completion listener does not
                // also run.
                mediaPlayer!!.setOnErrorListener { mp, what, extra ->
                    if (mediaPlayer != null) {
                        mediaPlayer!!.release()
                        mediaPlayer = null
                        stopVoice(position)
                    }
                    true
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }

        }
    }
    /**
     * Row index whose audio is playing, or -1 when none is.
     */
    private var playPosition = -1
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      // Binding is what starts the audio, so any rebind of the playing row calls play() again and
      // restarts it from the beginning.
      if (playPosition==position){
          holder.mhv.play()
          play(Constant.mainImageUrl + data[position].wordsound, "", context,position)
      }else{
          holder.mhv.onStop()
      }
        // is_looked "Y" shows the studied label style; any other value, null included, shows the
        // not-studied style.
        if (data[position].is_looked.equals("Y")){
            holder.tvTitle.text="已学习"
            holder.tvTitle.setTextColor(Color.parseColor("#404040"))
            holder.tvTitle.setBackgroundResource(R.drawable.shape_wm_study)
        }else{
            holder.tvTitle.text="未学习"
            holder.tvTitle.setTextColor(Color.parseColor("#FFFFFF"))
            holder.tvTitle.setBackgroundResource(R.drawable.shape_wm_not_study)
        }
        holder.tv.text = data[position].text
        holder.tv1.text = data[position].wordTranslation
        holder.tv2.text = data[position].exampleText
        holder.tv3.text = data[position].exampleTranslate
        Glide.with(context).load(Constant.mainImageUrl + data[position].image).into(holder.iv)
        // The horn and all four text views trigger the same playback and recording.
        holder.mhv.setOnClickListener {
            playWordSound(position)
        }
        holder.tv.setOnClickListener {
            playWordSound(position)
        }
        holder.tv1.setOnClickListener {
            playWordSound(position)
        }
        holder.tv2.setOnClickListener {
            playWordSound(position)
        }
        holder.tv3.setOnClickListener {
            playWordSound(position)
        }
    }
    abstract class WmCallBack{
        abstract fun call()
    }
    /**
     * If row 2 is playing and row 5 is tapped, playPosition becomes 5, row 2 is rebound (horn
     * stops), then row 5 is rebound, and that rebind starts its audio.
     */
    private fun playWordSound(position: Int){
        if (playPosition != -1){
            val lastPlayPosition = playPosition
            playPosition = position
            notifyItemChanged(lastPlayPosition)
        }else{
            playPosition = position
        }
        // The word is marked before the callback and the rebind, so both see the updated state.
        data[playPosition].is_looked = "Y"
        call.call()
        notifyItemChanged(playPosition)
        // Body sent is {"word_data":[{word_guid, detail_guid, book_guid}], "task_guid": taskId},
        // passed through UtilEncryption.encryption together with the endpoint constant.
        val array = JsonArray()
        val wordJson = JsonObject()
        wordJson.addProperty("word_guid",data[position].word_guid)
        wordJson.addProperty("detail_guid",detailGuid)
        wordJson.addProperty("book_guid",bookGuid)
        array.add(wordJson)
        val paramMap = JsonObject()
        paramMap.add("word_data",array)
        paramMap.addProperty("task_guid",taskId)
        OkHttpManagerKt.postAsync1NoDialog(context,Constant.mainUrl + Constant.recordUserLookWordsData,UtilEncryption.encryption(Constant.recordUserLookWordsData,paramMap,context),object :ResultCallback<String>(){
            override fun onError(request: Request, exception: Exception) {
            }

            override fun onResponse(response: String) {
            }

        })
    }

    /**
     * One row per entry in data.
     */
    override fun getItemCount() = data.size
}
