/*
 * Lists word entries with their translations and plays each word's audio from a URL built from
 * Constant.mainImageUrl plus the entry's wordsound. Three pieces of state drive how rows are
 * drawn: num marks the row with the background image, playNumber marks the row with the animated
 * horn, and mediaPlayer holds the current audio. Tapping a row's play icon calls playWordSound,
 * which throws away any existing player, builds a fresh one and prepares it asynchronously. The
 * prepared and completion callbacks set and clear playNumber, and each triggers a full rebind.
 * change, play and add let outside code set the marked row, set the playing row or append entries.
 */
package com.dormerel.jcstudentside.adapter.wordbook

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.wordbook.WordbookBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils

import java.io.IOException

class WordBookListAdapter(
    private val context: Context,
    private val data: MutableList<WordbookBean.ResultDataBean.DataBean>
) :
    RecyclerView.Adapter<WordBookListAdapter.ViewHolder>() {

    private var mediaPlayer: MediaPlayer? = null;
    /**
     * The value -1 means no row shows the playing horn; onBindViewHolder compares it with each
     * position.
     */
    private var playNumber: Int = -1
    /**
     * The value -1 means no row shows ivBj; for example, change(2) shows it only on the third row.
     */
    private var num: Int = -1

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_word)
        val tvType: TextView = itemView.findViewById(R.id.tv_item_words_type)
        val ivPlay: ImageView = itemView.findViewById(R.id.iv_word_play_c)
        val ivPlay01: ImageView = itemView.findViewById(R.id.iv_word_play)
        val ivBj: ImageView = itemView.findViewById(R.id.iv_item_words_list)
    }

    fun change(num: Int) {
        this.num = num
        notifyDataSetChanged()
    }

    /**
     * The items are appended to the same list object passed to the constructor, so the caller's
     * list grows as well.
     */
    fun add(data1: List<WordbookBean.ResultDataBean.DataBean>) {
        data.addAll(data1)
        notifyDataSetChanged()
    }

    fun play(playNumber: Int) {
        this.playNumber = playNumber
        notifyDataSetChanged()
    }

    //创建viewHolder，返回每一项的布局
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_words_list, parent, false)
        return ViewHolder(view)
    }

    //将创建的viewHolder，绑定到对应的数据上
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvType.text = data[position].wordTranslation
        holder.tvName.text = data[position].text
        if (num == position) {
            holder.ivBj.visibility = View.VISIBLE
        } else {
            holder.ivBj.visibility = View.GONE
        }
        holder.ivPlay01.setOnClickListener {
            playWordSound(position)
        }
        // INVISIBLE rather than GONE keeps the static icon's space, so the row does not shift
        // while the horn image is shown.
        if (playNumber == position) {
            Glide.with(context).load(R.drawable.btn_horn1).into(holder.ivPlay)
            holder.ivPlay.visibility = View.VISIBLE
            holder.ivPlay01.visibility = View.INVISIBLE
        } else {
            holder.ivPlay.visibility = View.GONE
            holder.ivPlay01.visibility = View.VISIBLE
        }
    }

    private fun playWordSound(position: Int) {
        //创建一个MediaPlayer实例
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        // isPlaying throws IllegalStateException on a player in an unusable state; in that case a
        // new instance replaces it and wasPlaying stays false.
        var wasPlaying = false
        try {
            wasPlaying = mediaPlayer!!.isPlaying
        } catch (e: IllegalStateException) {
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }

        // A sound that is still playing is stopped before its player is released, so tapping
        // another word cuts off the current one.
        if (mediaPlayer != null && wasPlaying) {
            //停止播放
            mediaPlayer!!.stop()
            //重置播放器
            mediaPlayer!!.reset()
            //释放播放器资源
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }

        // mediaPlayer is non-null on every path reaching here, so each call releases the current
        // instance and plays on a brand-new one.
        if (mediaPlayer != null) {
            //重置播放器
            mediaPlayer!!.reset()
            //释放播放器资源
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        try {
            //2.获取视频资源——可以通过网络获取
            mediaPlayer!!.setDataSource(Constant.mainImageUrl + data[position].wordsound)
            //3.异步准备
            //在预加载中，不要进行任何媒体操作，否则容易崩溃。
            mediaPlayer!!.prepareAsync()
            //判断安卓系统版本是否大于6.0，否则部分6.0以下机型会导致闪退
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                //设置音频播放倍速
                val speed: Float = SharedPreferencesUtils.getSpeed(context)
                // PlaybackParams exists only from API 23, hence the version check; the speed comes
                // from the saved user setting.
                mediaPlayer!!.playbackParams = mediaPlayer!!.playbackParams.setSpeed(speed)
            }

            //4.预加载成功后——开始播放
            mediaPlayer!!.setOnPreparedListener {
                // playNumber is set only once the audio is ready, so the horn appears when sound
                // starts, not at the moment of the tap.
                mediaPlayer!!.start()
                playNumber = position
                notifyDataSetChanged()
            }

            //6.视频播放完毕后——停止播放，释放播放器资源
            mediaPlayer!!.setOnCompletionListener {
                // The player is released and set to null here; the next tap creates a new instance
                // at the start of playWordSound.
                playNumber = -1
                if (mediaPlayer != null) {
                    mediaPlayer!!.release()
                    mediaPlayer = null
                }
                notifyDataSetChanged()
            }

            //7.出现异常——重置播放器，由播放完毕回调释放资源
            mediaPlayer!!.setOnErrorListener { mp, _, _ ->
                mp.reset()
                // Returning false makes MediaPlayer call the completion listener, so an error also
                // clears playNumber and releases the player.
                false
            }
        } catch (e: IOException) {
            // On these failures the error is only logged and playNumber is left unchanged, so no
            // row switches to the horn.
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    //获取数据的数量
    override fun getItemCount(): Int {
        return data.size
    }
}
