/*
 * Lists answer options as tappable tiles and tracks which positions have been picked. Tapping an
 * unpicked tile highlights it at once, records its position and passes that position to the
 * callback. A tile that is already picked ignores further taps. removeData and reSet return tiles
 * to the unpicked state. Binding redraws every tile's highlight from the chosen positions, so that
 * list alone decides what is highlighted.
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
import com.dormerel.jcstudentside.ui.activity.words.ReciteWordsActivity

class AnswerTypeTwoAdapter(private val data: List<String>, private val callBack: ReciteWordsActivity.AnswerAdapterCallBack, private val context: Context) : RecyclerView.Adapter<AnswerTypeTwoAdapter.ViewHolder>() {

    /**
     * Adapter positions already picked. Each appears at most once, because a tap only adds a
     * position that is not yet present.
     */
    private var chosenPositions: MutableList<Int> = ArrayList()

    fun reSet() {

        chosenPositions = ArrayList()
        notifyDataSetChanged()

    }

    fun removeData(name: String) {

        // The name must parse as a decimal integer, or toInt throws. The value is removed as an
        // element, not by index, so "3" un-picks position 3, and a position that was never picked
        // is left alone.
        chosenPositions.remove(name.toInt())

        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = View.inflate(parent.context, R.layout.item_recycle_answer_type_two, null)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {

        return data.size

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (chosenPositions.contains(position)) {

            holder.iv.setBackgroundResource(R.drawable.shape_home_answer_two_select)

        } else {

            holder.iv.setBackgroundResource(R.color.transparent)

        }

        holder.tv.text = data[position]

        holder.rl.setOnClickListener {

            if (!chosenPositions.contains(position)) {

                holder.iv.setBackgroundResource(R.drawable.shape_home_answer_two_select)

                chosenPositions.add(position)

                callBack.callBack(position)

            }

        }

    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        internal val rl: FrameLayout = itemView.findViewById(R.id.rl_answer_type_two)
        internal val tv: TextView = itemView.findViewById(R.id.tv_answer_type_two)
        internal val iv: ImageView = itemView.findViewById(R.id.iv_answer_type_two)

    }


}
