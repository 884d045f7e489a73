/*
 * Shows options labelled by their question_guid and runs a tap-then-verdict cycle matching
 * AnswerTypeFourLeftAdapter's. A tap plays a button sound, marks the row pending and reports it.
 * The caller's showResult then either locks the row or flashes it and frees it again. All state
 * lives in positionChoose and chooseNumber, and each change repaints every row.
 */
package com.dormerel.jcstudentside.jzl.adapter.answer

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.jzl.bean.MyQuestionBean
import com.dormerel.jcstudentside.jzl.view.answer.AnswerTypeFourView
import com.dormerel.jcstudentside.service.VideoService

class AnswerTypeFourRightAdapter(
    private val data: List<MyQuestionBean.OptionDataBean>,
    private val callback: AnswerTypeFourView.AnswerCallBackFourRight,
    private val context: Context):RecyclerView.Adapter<AnswerTypeFourRightAdapter.ViewHolder>()  {
    class ViewHolder(item: View):RecyclerView.ViewHolder(item){
        internal val tv : TextView = itemView.findViewById(R.id.tv_answer_type_four)
    }
    /**
     * Rows locked after a correct verdict; wrong rows stay in it only until their next bind.
     */
    private var chooseNumber: MutableList<Int> = mutableListOf()

    private val backColor = arrayOf(
        R.drawable.shape_home_answer_four1,
        R.drawable.shape_home_answer_four2,
        R.drawable.shape_home_answer_four3,
        R.drawable.shape_home_answer_four4
    )
    private val textColor = arrayOf(
        "#DFDFDF",
        "#666666",
        "#69B8F2",
        "#99CF71",
        "#ED6F68"
    )
    /**
     * -1 means no row has been tapped yet, so no row draws as pending.
     */
    private var positionChoose:Int = -1

    private var isRight:Boolean = false

    /**
     * Precondition: a row was tapped, since positionChoose is what gets recorded; the rebind then
     * draws the verdict.
     */
    fun showResult(isRight: Boolean){
        this.isRight = isRight
        chooseNumber.add(positionChoose)
        notifyDataSetChanged()
    }

    /**
     * Number of entries in chooseNumber. Because wrong rows are dropped during binding, the value
     * reflects correct answers once the rows have rebound.
     */
    fun getIsComp():Int{
        return chooseNumber.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerTypeFourRightAdapter.ViewHolder {
        val view = View.inflate(parent.context, R.layout.item_recycle_answer_type_four, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: AnswerTypeFourRightAdapter.ViewHolder, position: Int) {
        // The label is the question_guid, not the content field.
        holder.tv.text = data[position].question_guid
        // Four looks in total: locked (textColor[0], backColor[0]), normal (textColor[1],
        // backColor[0]), pending (textColor[2], backColor[1]), and a verdict flash. The flash uses
        // textColor[3] with backColor[2] when right, or textColor[4] with backColor[3] when wrong.
        if (chooseNumber.contains(position)){
            if (positionChoose == position){
                if (isRight){
                    holder.tv.setTextColor(Color.parseColor(textColor[3]))
                    holder.tv.setBackgroundResource(backColor[2])
                }else{
                    // Dropping the row makes it tappable again and keeps it out of getIsComp.
                    chooseNumber.remove(positionChoose)
                    holder.tv.setTextColor(Color.parseColor(textColor[4]))
                    holder.tv.setBackgroundResource(backColor[3])
                }
                // A single 500 ms timer with no tick work ends the flash, switching to the locked
                // look if right or the normal look if wrong.
                object :CountDownTimer(500,500){
                    override fun onFinish() {
                        if (isRight){
                            holder.tv.setTextColor(Color.parseColor(textColor[0]))
                            holder.tv.setBackgroundResource(backColor[0])
                        }else{
                            holder.tv.setTextColor(Color.parseColor(textColor[1]))
                            holder.tv.setBackgroundResource(backColor[0])
                        }
                    }
                    override fun onTick(millisUntilFinished: Long) {
                    }
                }.start()
            }else{
                holder.tv.setTextColor(Color.parseColor(textColor[0]))
                holder.tv.setBackgroundResource(backColor[0])
            }
        }else{
            if (positionChoose == position){
                holder.tv.setTextColor(Color.parseColor(textColor[2]))
                holder.tv.setBackgroundResource(backColor[1])
            }else{
                holder.tv.setTextColor(Color.parseColor(textColor[1]))
                holder.tv.setBackgroundResource(backColor[0])
            }
        }

        holder.tv.setOnClickListener {
            if (!chooseNumber.contains(position)){
                // Each accepted tap asks VideoService to play R.raw.btn_voice, passed under the
                // "musicId" extra, before the row is marked.
                val intent = Intent(context, VideoService::class.java)
                intent.putExtra("musicId", R.raw.btn_voice)
                context.startService(intent)
                positionChoose = position
                // The callback gets the fixed tag "a" with the row's question_guid.
                // notifyDataSetChanged then repaints every row, so the previous pending row
                // returns to normal.
                callback.onCall("a",data[position].question_guid)
                notifyDataSetChanged()
            }
        }
    }
}
