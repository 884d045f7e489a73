/*
 * Holds the pieces picked so far as an ordered row and builds the spelled answer from them.
 * addData appends a piece, and getAnswer joins the pieces' text in list order. Tapping a piece
 * reports its wid to the callback before dropping it from the row.
 */
package com.dormerel.jcstudentside.adapter.word

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.recite.SpellBean
import com.dormerel.jcstudentside.ui.activity.words.ReciteWordsActivity

class AnswerTypeTwoTopAdapter(private var data: MutableList<SpellBean>, private val callback: ReciteWordsActivity.AnswerTopAdapterCallBack, private val context: Context) : RecyclerView.Adapter<AnswerTypeTwoTopAdapter.ViewHolder>() {

    private var answerData = ""

    fun reSet() {

        // Swaps in a new empty list rather than clearing the old one, so later adds and removes no
        // longer touch the list passed to the constructor.
        data = ArrayList()
        notifyDataSetChanged()

    }

    fun addData(name: SpellBean) {

        data.add(name)

        notifyDataSetChanged()

    }

    fun getAnswer(): String {

        answerData = ""
        for (i in data.indices) {

            // For example, pieces "ca" and "t" give "cat", and an empty row gives an empty string.
            answerData += data[i].text

        }

        return answerData

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = View.inflate(parent.context, R.layout.item_recycle_answer_type_two, null)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {

        return data.size

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.tv.text = data[position].text

        holder.rl.setOnClickListener {

            val wid = data[position].wid

            callback.callBack(wid)

            // Removes the first element equal to the tapped one. Notifying the whole set rebinds
            // the later items, so their listeners pick up the shifted positions.
            data.remove(data[position])

            notifyDataSetChanged()

        }

    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        internal val rl: FrameLayout = itemView.findViewById(R.id.rl_answer_type_two)
        internal val tv: TextView = itemView.findViewById(R.id.tv_answer_type_two)
        internal val iv: ImageView = itemView.findViewById(R.id.iv_answer_type_two)

    }


}
