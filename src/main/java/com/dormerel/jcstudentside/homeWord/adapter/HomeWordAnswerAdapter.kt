/*
 * Shows a list of homework questions, all in one of two row layouts chosen by the constructor's
 * type. Type 1 rows show a title, an audio horn and a nested HomeWordAnswerType1Adapter for
 * picking one option. Other rows build an answer in a nested HomeWordAnswerType2Adapter by
 * appending the options the user taps, and show the joined text. Both nested adapters write into
 * the question bean's own user_answer_data list, so answers are kept on the data rather than on
 * recycled views. Audio is coordinated by playPosition and each bean's isPlayed flag: a row plays
 * once when it first attaches, and again each time its horn is tapped.
 */
package com.dormerel.jcstudentside.homeWord.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.function.bean.FunctionAnswerEvent
import com.dormerel.jcstudentside.model.homework.HomeWorkBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.ui.view.horn.MyHornViewWordBig

import org.greenrobot.eventbus.EventBus

class HomeWordAnswerAdapter(
    private val context: Context,
    private var data: List<HomeWorkBean.ResultDataBean.QuestionMapBean>,
    private var type: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the row whose horn was last tapped; -1 means none. It is never reset, so every
     * later full rebind (including onDestroyStop) replays that row.
     */
    private var playPosition = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The layout depends only on the adapter-wide type, never on viewType, so a list never
        // mixes the two layouts; any type other than 1 gets the second layout.
        return if (type == 1) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_home_word_answer, parent, false)
            ViewHolderType1(view)
        } else {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_home_word_answer1, parent, false)
            ViewHolderType2(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.tag = position
        if (type == 1) {
            onBindType1ViewHolder(holder, position)
        } else {
            onBindType2ViewHolder(holder, position)
        }
    }

    private fun onBindType1ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val type1 = viewHolder as ViewHolderType1
        // A question without options shows a long toast and returns before any view is set, so the
        // row keeps whatever it showed before.
        if (data[position].option_data == null) {
            ToastUtil.showLongToast("该题目存在问题或已被删除")
            return
        }

        // Stops, then plays the URL formed by prefixing Constant.mainImageUrl to the row's audio
        // path; setting isPlayed stops onViewAttachedToWindow from autoplaying it again.
        if (playPosition == position) {
            type1.mhv.onStop()
            type1.mhv.play(Constant.mainImageUrl + data[position].audio_resources_url, context)
            data[position].isPlayed = true
        }

        // Rebinds every row; only the row matching playPosition restarts its audio.
        type1.mhv.setOnClickListener {
            playPosition = position
            notifyDataSetChanged()
        }
        // A null or empty audio path hides the horn, though its click listener is still attached.
        if (data[position].audio_resources_url.isNullOrEmpty()) {
            type1.mhv.visibility = View.GONE
        } else {
            type1.mhv.visibility = View.VISIBLE
        }
        type1.tvTitle.text = data[position].title


        // The list is created here and stored on the bean, so the nested adapter adds to the same
        // instance and the choice survives the next bind.
        if (data[position].user_answer_data == null) {
            data[position].user_answer_data = ArrayList()
        }
        type1.btn1.visibility = View.GONE
        type1.btn2.visibility = View.GONE
        // A fresh nested adapter is built on every bind, reading the current option and answer
        // lists.
        type1.rv.adapter = HomeWordAnswerType1Adapter(
            context,
            data[position].option_data,
            data[position].user_answer_data
        )

    }

    private fun onBindType2ViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val type2 = viewHolder as ViewHolderType2

        if (data[position].option_data == null) {
            ToastUtil.showLongToast("该题目存在问题或已被删除")
            return
        }

        type2.tvTitle.text = data[position].title
        //用户答案
        if (data[position].user_answer_data == null) {
            data[position].user_answer_data = ArrayList()
        }
        // mData is the bean's own list; the option callback and the delete button both change it
        // in place and write it back.
        val mData = data[position].user_answer_data
        // The contents are concatenated with no separator, e.g. picks "un" then "do" show "undo".
        type2.tvAnswer.text = mData.joinToString("") { "${it.content}" }
        val adapter2 =
            HomeWordAnswerType2Adapter(context, data[position].option_data, object :
                HomeWordAnswerType2Adapter.HwaCallBack() {
                // position1 indexes this question's option_data, while position is the outer row
                // captured at bind time. The chosen option's guid and content are copied into a
                // new answer bean, appended, and the whole text is rebuilt from the list.
                override fun onCallBack(position1: Int) {
                    val bean =
                        HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean()
                    bean.option_guid =
                        data[position].option_data[position1].option_guid
                    bean.content = data[position].option_data[position1].content
                    mData.add(bean)
                    var result = ""
                    for (i in 0 until mData.size) {
                        result += mData[i].content
                    }
                    data[position].user_answer_data = mData
                    type2.tvAnswer.text = result
                }
            })
        type2.rv.adapter = adapter2
        // Clears the text, empties the shared list in place, and calls delData so every option is
        // unmarked and can be tapped again.
        type2.ivDel.setOnClickListener {
            type2.tvAnswer.text = ""
            mData.removeAll(mData)
            data[position].user_answer_data = mData
            adapter2.delData()

        }
        // Both buttons post the same event with an empty string, so a subscriber cannot tell them
        // apart from the event alone.
        type2.btnNext.setOnClickListener {
            EventBus.getDefault().post(
                FunctionAnswerEvent("")
            )
        }
        type2.btnUnlearn.setOnClickListener {
            EventBus.getDefault().post(
                FunctionAnswerEvent("")
            )
        }
    }

    /**
     * Only rebinds. On a type 1 list the row at playPosition restarts its audio.
     */
    fun onDestroyStop() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Holder for the single-choice layout; btn1 and btn2 are always hidden by
     * onBindType1ViewHolder.
     */
    inner class ViewHolderType1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle = itemView!!.findViewById<TextView>(R.id.tv_home_word_type1)
        val rv = itemView!!.findViewById<RecyclerView>(R.id.rv_home_word_type1)
        val mhv = itemView!!.findViewById<MyHornViewWordBig>(R.id.mhv_hwa)
        val btn1 = itemView!!.findViewById<Button>(R.id.btn_hwa_cut)
        val btn2 = itemView!!.findViewById<Button>(R.id.btn_hwa_tip)
    }

    inner class ViewHolderType2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle = itemView!!.findViewById<TextView>(R.id.tv_home_word_type2)
        val tvAnswer = itemView!!.findViewById<TextView>(R.id.tv_hwa_answer)
        val rv = itemView!!.findViewById<RecyclerView>(R.id.rv_home_word_type2)
        val ivDel = itemView!!.findViewById<ImageView>(R.id.iv_hwa_del)
        val btnNext = itemView!!.findViewById<Button>(R.id.btn_hwa_next)
        val btnUnlearn = itemView!!.findViewById<Button>(R.id.btn_hwa_unlearn)
    }

    /**
     * Autoplays a type 1 row's audio the first time it is attached. isPlayed limits this to once
     * per question bean, even after the row scrolls out and back.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (type == 1) {
            holder as ViewHolderType1
            if (!data[holder.adapterPosition].isPlayed) {
                holder.mhv.onStop()
                holder.mhv.play(
                    Constant.mainImageUrl + data[holder.adapterPosition].audio_resources_url,
                    context
                )
                data[holder.adapterPosition].isPlayed = true
            }
        }
    }
}
