/*
 * Lists the options of a type-4 question with letters A to Q. An option is marked as picked by
 * writing "-2" into question_guid on the option bean itself. A tap on an unmarked option marks it,
 * redraws, and reports its position through ClickCallBackType4. A marked option ignores taps.
 * reData undoes a mark by option guid, so the caller can free an option that was removed
 * elsewhere. The mark lives in the shared beans, so any holder of the same list sees it.
 */
package com.dormerel.jcstudentside.adapter.homework.type4

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.homework.HomeWorkBean.ResultDataBean.QuestionMapBean

class HomeWorkType4ListAdapter(private val context: Context,
                               private val data: List<QuestionMapBean.OptionDataBean>,
                               private val callback: ClickCallBackType4) : RecyclerView.Adapter<HomeWorkType4ListAdapter.ViewHolder>() {

    /**
     * Seventeen labels, indexed by adapter position, so data may hold at most seventeen options.
     */
    private val optionLabels = arrayListOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_homework_list_type4, parent, false)
        return ViewHolder(view)
    }


    /**
     * Writes "-1" to every option whose guid matches. Any value other than "-2" renders gray, so
     * the option becomes unmarked and tappable again. If nothing matches, the list is unchanged
     * but every row is still redrawn.
     */
    fun reData(guid : String){
        for (i in data.indices) {
            if(data[i].option_guid == guid){
                data[i].question_guid = "-1"
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Picked rows get a blue background with white text and line. Every other row gets gray
        // with black, so both branches must set all four views for recycled holders.
        if (data[position].question_guid == "-2") {
            holder.rl.setBackgroundResource(R.drawable.answer_button_blue)
            holder.tvWord.setTextColor(Color.parseColor("#FFFFFF"))
            holder.tv.setTextColor(Color.parseColor("#FFFFFF"))
            holder.v.setBackgroundResource(R.color.white)
        } else {
            holder.rl.setBackgroundResource(R.drawable.answer_button_gray)
            holder.tvWord.setTextColor(Color.parseColor("#000000"))
            holder.tv.setTextColor(Color.parseColor("#000000"))
            holder.v.setBackgroundResource(R.color.black)
        }
        holder.tvWord.text = optionLabels[position]
        holder.tv.text = data[position].content

        holder.rl.setOnClickListener {
            // This guard means a picked option reports through the callback only once, until
            // reData clears its mark.
            if (data[position].question_guid != "-2") {
                data[position].question_guid = ("-2")
                notifyDataSetChanged()
                callback.clickCallBack(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_review_mean)
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_review_item)
        val v: View = itemView.findViewById(R.id.hw_answer_line)
        val tvWord: TextView = itemView.findViewById(R.id.hw_answer_word)
    }

    /**
     * The callback receives the adapter position, not the option guid.
     */
    abstract class ClickCallBackType4 {
        abstract fun clickCallBack(id: Int)
    }
}
