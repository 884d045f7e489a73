/*
 * Shows a grid of picture choices for a word question and judges a tap on one. Each image is found
 * by matching the question's word_guid in the word map and is loaded with Glide. A tap plays a
 * right or wrong sound through VideoService and shows the matching overlay for half a second. It
 * then sends message 1 (right) or 0 (wrong) to the handler. The shared clickEnabled flag locks
 * every tile from the first tap until that timer ends.
 */
package com.dormerel.jcstudentside.adapter.word

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.word.WordLearnListDataBean
import com.dormerel.jcstudentside.service.VideoService

class RecyclerWordAdapter(private val context: Context, private val data: List<WordLearnListDataBean.ResultDataBean.WordDataBean.QuestionDataBean>, internal val handler: Handler, private val dataMap: List<WordLearnListDataBean.ResultDataBean.WordMapBean>) : RecyclerView.Adapter<RecyclerWordAdapter.ViewHolder>() {

    /**
     * Shared by all items, so while one answer's feedback runs, taps on any tile are ignored. It
     * is cleared on tap and set again only in the timer's onFinish.
     */
    internal var clickEnabled = true


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = View.inflate(parent.context, R.layout.item_words_picture, null)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {

        return data.size

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.iv.setOnClickListener {
            if (clickEnabled) {
                clickEnabled = false

                // Only the exact string "Y" counts as right. Any other value takes the wrong
                // branch.
                if (data[position].is_right == "Y") {
                    // Any exception while starting the sound service is caught, so the overlay and
                    // handler message still follow.
                    try {
                        val intent = Intent(context, VideoService::class.java)
                        intent.putExtra("musicId", R.raw.right)
                        context.startService(intent)
                    } catch (e: Exception) {
                    }

                    holder.ivCorrect.visibility = View.VISIBLE

                    // The total of 500 ms is below the 1000 ms interval, so the timer acts as a
                    // single half-second delay and onTick does nothing.
                    object : CountDownTimer(500, 1000) {
                        override fun onTick(millisUntilFinished: Long) {


                        }

                        override fun onFinish() {
                            holder.ivCorrect.visibility = View.GONE
                            handler.sendEmptyMessage(1)
                            clickEnabled = true
                        }

                    }.start()

                } else {
                    try {
                        val intent = Intent(context, VideoService::class.java)
                        intent.putExtra("musicId", R.raw.wrong)
                        context.startService(intent)
                    } catch (e: Exception) {
                    }
                    holder.ivWrong.visibility = View.VISIBLE


                    // Same half-second delay as the right branch; only the overlay and the message
                    // code 0 differ.
                    object : CountDownTimer(500, 1000) {
                        override fun onTick(millisUntilFinished: Long) {


                        }

                        override fun onFinish() {
                            holder.ivWrong.visibility = View.GONE

                            handler.sendEmptyMessage(0)
                            clickEnabled = true
                        }

                    }.start()

                }

            }


        }

        // The URL is the base mainImageUrl followed by the matched bean's image value.
        Glide.with(context)
                .load(Constant.mainImageUrl + getBeanForId(data[position].word_guid, dataMap).image)
                .into(holder.iv)

    }

    private fun getBeanForId(id: String, dataMap1: List<WordLearnListDataBean.ResultDataBean.WordMapBean>): WordLearnListDataBean.ResultDataBean.WordMapBean {

        // Linear scan where the first entry whose word_guid equals the id wins, so duplicate guids
        // resolve to the earliest entry.
        for (i in dataMap1.indices) {

            if (id == dataMap1[i].word_guid) {
                return dataMap1[i]
            }

        }
        // With no match, a fresh WordMapBean is returned instead of null, so the caller can read
        // its image without a null check.
        return WordLearnListDataBean.ResultDataBean.WordMapBean()

    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        val iv: ImageView = itemView.findViewById(R.id.iv_item_words_picture)
        val ivWrong: RelativeLayout = itemView.findViewById(R.id.iv_item_words_wrong)
        val ivCorrect: RelativeLayout = itemView.findViewById(R.id.iv_item_words_correct)

    }

}
