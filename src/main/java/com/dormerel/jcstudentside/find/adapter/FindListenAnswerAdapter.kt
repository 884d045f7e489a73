/*
 * Drives a paged list of listening questions, one per page. Each bind renders the HTML title,
 * loads an optional image, shows the horn only when the question has audio, and builds a nested
 * option list from that question's options and stored answers. Playback itself is left to the
 * host: a tap on the horn hands the audio URL and page position to the PlayVoice callback. The
 * shared stopFlag decides whether a freshly bound horn keeps animating, and the host changes it
 * through setStopFlag or onDestroyStop.
 */
package com.dormerel.jcstudentside.find.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.find.bean.ListenTrainingQuestionListBean
import com.dormerel.jcstudentside.jzl.view.answer.horn.MyHornView1

/**
 * 听力训练答题：一页一题，题目、图片、播放按钮，选项的选择存入该题的 user_answer_data
 */
class FindListenAnswerAdapter(
    private val context: Context,
    private val data: MutableList<ListenTrainingQuestionListBean.ResultDataBean.QuestionListBean>,
    private val call: PlayVoice
) : RecyclerView.Adapter<FindListenAnswerAdapter.ViewHolder>() {
    /**
     * A value of 1 makes every later bind stop the horn straight after starting it; any other
     * value leaves it animating. Nothing here resets it, so it stays 1 until setStopFlag changes
     * it.
     */
    private var stopFlag = 0

    /**
     * Host hook that receives the audio URL and the adapter position of the page whose horn was
     * tapped.
     */
    abstract class PlayVoice {
        abstract fun callBack(url: String, position: Int)
    }

    fun setStopFlag(flag: Int) {
        stopFlag = flag
    }

    //音频播放完毕，停止该页的播放动画
    fun onDestroyStop(position: Int) {
        stopFlag = 1
        // Rebinding this page makes its horn start and then stop at once, because the flag is now
        // 1. Other pages keep their state until they are rebound.
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_find_listen_answer, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvTitle.text = Html.fromHtml(data[position].title)
        holder.mhv.visibility = if (data[position].audio_resources_url.isNotEmpty()) View.VISIBLE else View.GONE
        if (data[position].title_img_url.isNotEmpty()) {
            // The stored path is joined to Constant.mainImageUrl by plain concatenation, with no
            // slash added.
            Glide.with(context).load(Constant.mainImageUrl + data[position].title_img_url).into(holder.iv)
            holder.iv.visibility = View.VISIBLE
        } else {
            holder.iv.visibility = View.GONE
        }
        // The listener keeps the position from bind time. The horn is stopped, the host is asked
        // to play, and then the animation is started afresh.
        holder.mhv.setOnClickListener {
            holder.mhv.onStop()
            call.callBack(data[position].audio_resources_url, position)
            holder.mhv.play()
        }
        // Every bind starts the animation, even when the horn is hidden for lack of audio; the
        // next line stops it again when stopFlag is 1.
        holder.mhv.play()
        if (stopFlag == 1) holder.mhv.onStop()
        // A new option adapter is created on every bind and given this question's option_list and
        // user_answer_data.
        holder.rv.adapter = ListenAnswerTypeAdapter(context, data[position].option_list, data[position].user_answer_data)
    }

    override fun getItemCount(): Int = data.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_fla_title)
        val iv: ImageView = itemView.findViewById(R.id.iv_fla_img)
        val mhv: MyHornView1 = itemView.findViewById(R.id.video_view)
        val rv: RecyclerView = itemView.findViewById(R.id.rv_fla_option)
    }
}
