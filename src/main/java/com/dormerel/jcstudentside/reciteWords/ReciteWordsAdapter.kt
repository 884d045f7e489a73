/*
 * Binds one page per word question, with a prompt chosen by category_id, a nested list of answer
 * choices, a horn, a tip button and a skip button. Word details come from dataWord, matched by
 * word_guid. Playback is shared between two paths through playPosition and each item's isPlayed
 * flag. A horn tap rebinds all rows, and attaching a category "3" row plays it once. The skip
 * button sends a grasp request and then posts a ReciteWordAnswerEvent marked "next".
 */
package com.dormerel.jcstudentside.reciteWords

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.word.WordLearnListDataBean
import com.dormerel.jcstudentside.reciteWords.bean.ReciteWordAnswerEvent
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.view.horn.MyHornViewWordBig
import okhttp3.Request
import org.greenrobot.eventbus.EventBus

/**
 * data has one entry per row and sets the item count, while dataWord is only searched by word_guid
 * and never indexed by position.
 */
class ReciteWordsAdapter(private val context: Context, private var data: MutableList<WordLearnListDataBean.ResultDataBean.WordDataBean>,
                         private var dataWord: MutableList<WordLearnListDataBean.ResultDataBean.WordMapBean>, private var call: ShowTipCallBack) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 matches no adapter position, so nothing plays from binding until a horn is tapped.
     */
    private var playPosition = -1//position whose sound is played on the next bind


    /**
     * viewType is ignored, so every row uses this one layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewLayout = LayoutInflater.from(context).inflate(R.layout.item_home_word_answer, parent, false)
        return ViewHolderType1(viewLayout)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindType1ViewHolder(holder, position)
    }

    inner class ViewHolderType1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_home_word_type1)
        fun getTvTitle(): TextView {
            return tvTitle
        }

        private val rv: RecyclerView = itemView.findViewById(R.id.rv_home_word_type1)
        fun getRv(): RecyclerView {
            return rv
        }

        private val mhv: MyHornViewWordBig = itemView.findViewById(R.id.mhv_hwa)
        fun getMhv(): MyHornViewWordBig {
            return mhv
        }

        private val btnCut: Button = itemView.findViewById(R.id.btn_hwa_cut)
        fun getBtnCut(): Button {
            return btnCut
        }

        private val btnTip: Button = itemView.findViewById(R.id.btn_hwa_tip)
        fun getBtnTip(): Button {
            return btnTip
        }

    }

    private fun onBindType1ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder as ViewHolderType1
        // playPosition is never reset, so every later rebind of this position plays the sound again.
        // A tap on the horn sets playPosition and rebinds all rows, so only that row starts playing.
        if (playPosition == position) {
            viewHolder.getMhv().onStop()
            viewHolder.getMhv().play(Constant.mainImageUrl + getBeanForId(data[position].word_guid, dataWord).wordsound, context)
            // Setting isPlayed stops onViewAttachedToWindow from playing this item again when its
            // view is next attached.
            data[position].isPlayed = true
        }
        viewHolder.getMhv().setOnClickListener {
            // position is the value captured at bind time, and the full rebind then reaches the
            // play branch for this row.
            playPosition = position
            notifyDataSetChanged()
        }
        viewHolder.getBtnTip().setOnClickListener {
            call.callback()
        }
        viewHolder.getBtnCut().setOnClickListener {
            Log.d("cxzkkcxlzckxz", data[position].category_id.toString())
            val body = JsonObject()
            body.addProperty("word_guid", data[position].word_guid)
            // The grasp request carries only word_guid, encrypted for its endpoint, and both its
            // response and its error are ignored.
            OkHttpManagerKt.postAsync1NoDialog(context, Constant.mainUrl + Constant.graspClick, UtilEncryption.encryption(Constant.graspClick, body, context), object : ResultCallback<String>() {
                override fun onResponse(response: String) {
                }

                override fun onError(request: Request, exception: Exception) {
                }
            })
            // The event is posted whatever the grasp request's outcome, since nothing in its
            // callbacks gates it.
            EventBus.getDefault().post(ReciteWordAnswerEvent(data[position].word_guid, "next", ""))
        }


        // For example, category "2" with a matched bean shows wordTranslation and hides the horn,
        // while an unknown category falls back to the word text.
        when (data[position].category_id) {
            "1" -> {
                viewHolder.getTvTitle().visibility = View.VISIBLE
                viewHolder.getTvTitle().text = getBeanForId(data[position].word_guid, dataWord).text
                viewHolder.getMhv().visibility = View.GONE
            }
            "2" -> {
                viewHolder.getTvTitle().visibility = View.VISIBLE
                viewHolder.getTvTitle().text = getBeanForId(data[position].word_guid, dataWord).wordTranslation
                viewHolder.getMhv().visibility = View.GONE
            }
            "3" -> {
                viewHolder.getTvTitle().visibility = View.GONE
                viewHolder.getMhv().visibility = View.VISIBLE
            }
            else -> {
                viewHolder.getTvTitle().visibility = View.VISIBLE
                viewHolder.getTvTitle().text = getBeanForId(data[position].word_guid, dataWord).text
                viewHolder.getMhv().visibility = View.GONE
            }

        }
        // The nested adapter is rebuilt on every bind, including each full rebind after a horn
        // tap.
        viewHolder.getRv().adapter = HomeReciteAnswerAdapter(context, data[position].question_data, dataWord, data[position].word_guid, data[position].category_id)

    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder as ViewHolderType1
        // Only category "3" rows play on attach, and isPlayed makes that a one-time play per item,
        // so a row scrolled away and back stays silent while a horn tap still replays it.
        if (data[holder.adapterPosition].category_id == "3" && !data[holder.adapterPosition].isPlayed) {
            holder.getMhv().onStop()
            holder.getMhv().play(Constant.mainImageUrl + getBeanForId(data[holder.adapterPosition].word_guid, dataWord).wordsound, context)
            data[holder.adapterPosition].isPlayed = true
        }

    }

    /**
     * Scans the whole list on each call and returns the first match, or a new empty WordMapBean
     * instead of null when nothing matches.
     */
    private fun getBeanForId(wordGuid: String, dataMap1: MutableList<WordLearnListDataBean.ResultDataBean.WordMapBean>): WordLearnListDataBean.ResultDataBean.WordMapBean {
        for (word in dataMap1) {
            if (wordGuid == word.word_guid) {
                return word
            }
        }
        return WordLearnListDataBean.ResultDataBean.WordMapBean()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Every row's tip button calls this same callback, with no row data.
     */
    abstract class ShowTipCallBack {
        abstract fun callback()
    }

}
