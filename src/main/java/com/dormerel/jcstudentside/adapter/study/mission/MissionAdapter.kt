/*
 * Lists word-task entries with text, translations and an image, and plays either the word sound or
 * the example sound of one row through a single shared MediaPlayer. A tap on a row's horn stores
 * that position in positionVoice (word) or positionVoice1 (example), clears the other, and rebinds
 * all rows. The matching row then animates its horn and calls play, while every other row stops
 * its horns. When playback completes or fails, the player is released and stopVoice resets both
 * positions and rebinds, which returns all horns to idle. onStop releases the player on demand.
 */
package com.dormerel.jcstudentside.adapter.study.mission

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.mission.WordTaskBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.ui.view.answer.MyHornView66

import java.io.IOException

/***
 * 任务  单词
 ***/
class MissionAdapter(
    private val context: Context,
    private var data: List<WordTaskBean.ResultDataBean>,
) :
    RecyclerView.Adapter<MissionAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_word_task_name)
        val tvExample: TextView = itemView.findViewById(R.id.tv_word_task_example)
        val tvExampleT: TextView = itemView.findViewById(R.id.tv_word_task_example_t)
        val tvType: TextView = itemView.findViewById(R.id.tv_word_task_type)
        val tvWord: TextView = itemView.findViewById(R.id.tv_word_task_word)
        val iv: ImageView = itemView.findViewById(R.id.iv_word_task)
        val mhvWord: MyHornView66 = itemView.findViewById(R.id.mhv_words_voice)
        val mhvExample: MyHornView66 = itemView.findViewById(R.id.mhv_example_voice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.item_mission_word, parent, false)
        return ViewHolder(inflate)
    }

    /**
     * A single player shared by all rows. It is null when idle, play replaces it with a fresh
     * instance on each call, and the completion and error handlers release it.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * -9 is a sentinel that matches no adapter position. positionVoice picks the row whose word
     * sound plays, and positionVoice1 picks the row whose example sound plays. The click handlers
     * keep at most one of them on a real position.
     */
    private var positionVoice = -9
    private var positionVoice1 = -9
    /**
     * Clears both selections and rebinds, so every row's horns stop animating. It runs after
     * playback ends or fails, and from onStop.
     */
    private fun stopVoice() {
        positionVoice = -9
        positionVoice1 = -9
        notifyDataSetChanged()
    }

    fun onStop() {
        var playing = false
        if (mediaPlayer != null) {
            try {
                // isPlaying throws IllegalStateException when the player is in an invalid state.
                // In that case the player is dropped without calling stop or release.
                playing = mediaPlayer!!.isPlaying
            } catch (e: IllegalStateException) {
                mediaPlayer = null
            }
        }
        if (mediaPlayer != null) {
            if (playing)
                mediaPlayer!!.stop()
        }

        // reset followed by release frees the player's resources. The field is then nulled so
        // later calls see no player.
        if (mediaPlayer != null) {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        stopVoice()
    }

    /**
     * Tears down any existing player and builds a fresh one for url. Audio starts only after
     * asynchronous preparation finishes, through the prepared listener.
     */
    fun play(url: String, s: String, activity: Context) {
        var url = url
        if (url.contains("media.cdn.example")) {
            url = url.replace("media.cdn.example", "media.cdn.example")
        }
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        var playing = false
        try {
            playing = mediaPlayer!!.isPlaying
        } catch (e: IllegalStateException) {
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        if (mediaPlayer != null) {
            if (playing) {
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()

            }
        }
        // Whatever state the previous player was in, it is reset, released and replaced here. Each
        // call therefore starts from the idle state that setDataSource requires.
        if (mediaPlayer != null) {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()

        }
        // A url that is blank after trimming skips playback entirely, leaving the new player idle
        // and the selected position still set.
        if (url.trim { it <= ' ' }.isNotEmpty()) {
            try {
                mediaPlayer!!.setDataSource(url)
                mediaPlayer!!.prepareAsync()
                // On API 23 and above, where PlaybackParams exists, the speed from
                // SharedPreferencesUtils.getSpeed is applied. Older devices play at normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val speed = SharedPreferencesUtils.getSpeed(activity)
                    mediaPlayer?.playbackParams = mediaPlayer
                        ?.playbackParams!!.setSpeed(speed)
                }
                mediaPlayer!!.setOnPreparedListener {
                    mediaPlayer!!.start()
                }

                // On completion the player is released and both selections are cleared, and the
                // rebind returns the row's horn to the stopped state.
                mediaPlayer!!.setOnCompletionListener {
                    if (null != mediaPlayer) {
                        mediaPlayer!!.release()
                        mediaPlayer = null
                        stopVoice()
                    }
                }
                //监听音频播放异常事件
                mediaPlayer!!.setOnErrorListener { mp, what, extra ->
                    if (null != mediaPlayer) {
                        mediaPlayer!!.release()
                        mediaPlayer = null
                        stopVoice()
                    }
                    // Returning true tells MediaPlayer the error was handled, so the completion
                    // listener is not also called.
                    true
                }
            } catch (e: IOException) {
                // An IOException or IllegalStateException is only logged, and the selection stays
                // set.
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = data[position].text
        holder.tvExample.text = data[position].exampleText
        holder.tvExampleT.text = data[position].exampleTranslate
        holder.tvWord.text = data[position].wordTranslation
        // The image URL is Constant.mainImageUrl plus the entry's image path.
        Glide.with(context).load(Constant.mainImageUrl + data[position].image).into(holder.iv)
        //播放
        holder.mhvExample.onStop()
        // Both horns are stopped first, so a recycled view never keeps the animation from a row it
        // showed before.
        holder.mhvWord.onStop()
        // Example: after a tap on row 3's word horn, positionVoice is 3 and positionVoice1 is -9.
        // Rebinding row 3 animates its word horn and plays its wordsound, while its example horn
        // and all other rows stay stopped. Every rebind of row 3 calls play again, which restarts
        // the clip.
        if (positionVoice == position) {
            holder.mhvExample.onStop()
            holder.mhvWord.play()
            play(Constant.mainImageUrl + data[position].wordsound, "", context)
        } else if (positionVoice1 == position) {
            holder.mhvWord.onStop()
            holder.mhvExample.play()
            play(Constant.mainImageUrl + data[position].exampleSound, "", context)
        } else {
            holder.mhvExample.onStop()
            holder.mhvWord.onStop()
        }
        // Selects this row's word sound and clears any example selection. The full rebind stops
        // the old row and starts this one.
        holder.mhvWord.setOnClickListener {
            positionVoice = position
            positionVoice1 = -9
            notifyDataSetChanged()
        }
        holder.mhvExample.setOnClickListener {
            positionVoice1 = position
            positionVoice = -9
            notifyDataSetChanged()

        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
