/*
 * Shows reply voice clips in a list where only one row plays at a time. Tapping a row's voice view
 * stores its position and rebinds every row, so that row starts playback through MyHornVoiceView
 * and all others are told to stop. Each row is labelled as a student or teacher reply based on
 * user_type. onStop clears the selection, so the full rebind silences every row.
 */
package com.dormerel.jcstudentside.adapter.study.mission

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.mission.MemberTaskDetailBean
import com.dormerel.jcstudentside.ui.view.MyHornVoiceView

/**
 * 批阅特有
 * */
class CorrectionVoiceAdapter(
    private val context: Context,
    private val data: List<MemberTaskDetailBean.ResultDataBean.ReplyDataBean>,
) :
    RecyclerView.Adapter<CorrectionVoiceAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mvv: MyHornVoiceView = itemView.findViewById(R.id.mvv_item)
        val tv: TextView = itemView.findViewById(R.id.tv_cvv_item)
    }

    /**
     * The item is inflated against parent without attaching it, so the root's layout_ attributes
     * apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.item_correction_voice, parent, false)
        return ViewHolder(inflate)
    }

    /**
     * Index of the row whose clip should play. -1 matches no position, so no row plays. It is set
     * by a row click and cleared by onStop.
     */
    private var playPosition = -1
    fun onStop() {
        playPosition = -1
        // The rebind is what actually stops playback, because onBindViewHolder calls mvv.onStop on
        // every row that does not equal playPosition.
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (playPosition == position) {
            // The clip URL is Constant.mainImageUrl followed by the reply's sources_url.
            holder.mvv.play(Constant.mainImageUrl + data[position].sources_url, context)
        } else {
            holder.mvv.onStop()
        }
        // Only user_type "S" counts as a student reply and gets style 1. Any other value takes the
        // teacher branch with style 2.
        if (data[position].user_type == "S") {
            holder.mvv.setAll("", 1)
            holder.tv.text = "学生回复"
        } else {
            holder.mvv.setAll("", 2)
            holder.tv.text = "老师回复"
        }
        // The listener captures the bind-time position. The full rebind starts the row that
        // matches playPosition and stops whichever row played before.
        holder.mvv.setOnClickListener {
            playPosition = position
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
