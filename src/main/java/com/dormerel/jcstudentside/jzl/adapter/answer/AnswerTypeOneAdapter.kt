/*
 * Shows the answer options of a single-choice question and remembers which one row is chosen.
 * Tapping a row checks that option's option_guid against rightAnswer and reports the result
 * through the callback. It then rebinds every row so that only the chosen row is highlighted.
 */
package com.dormerel.jcstudentside.jzl.adapter.answer

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.jzl.bean.MyQuestionBean
import com.dormerel.jcstudentside.jzl.view.answer.AnswerTypeOneView

class AnswerTypeOneAdapter(
    private val callback: AnswerTypeOneView.AnswerCallBack, private val data: List<MyQuestionBean.OptionDataBean>,
    private val rightAnswer:String,private val context: Context
) :
    RecyclerView.Adapter<AnswerTypeOneAdapter.ViewHolder>() {
    /**
     * -1 means nothing is chosen yet. Positions start at 0, so no row is highlighted until the
     * first tap.
     */
    private var choose:Int= -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = View.inflate(parent.context, R.layout.item_recycle_answer_type
            , null)
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text=data[position].content
        // A one-character option such as a letter is drawn at 66, and any other length at 36. Both
        // sizes are in sp.
        if (data[position].content.length!=1){
            holder.tv.textSize=36f
        }else{
            holder.tv.textSize=66f
        }
        // The style comes only from choose, so a recycled view never keeps an old highlight.
        if (position==choose){
            holder.rl.setBackgroundResource(R.drawable.shape_home_answer)
            holder.tv.setTextColor(Color.parseColor("#FFFFFF"))

        }else{
            holder.rl.setBackgroundResource(R.drawable.shape_home_answer_btn_not)
            holder.tv.setTextColor(ContextCompat.getColor(context, R.color.black_text))
        }
        holder.rl.setOnClickListener {
            // A match calls onRight with "1", and any other option calls onError with "2".
            if (rightAnswer==data[position].option_guid){
                callback.onRight("1")
            }else{
                callback.onError("2")
            }
            // notifyDataSetChanged is needed because the old row must lose its highlight too. For
            // example, with choose at 0 and a tap on row 2, choose becomes 2, row 0 goes back to
            // the plain style and row 2 is highlighted.
            choose=position
            notifyDataSetChanged()
        }
    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        internal val tv: TextView = itemView.findViewById(R.id.tv_answer_type_one)
        internal val rl: RelativeLayout = itemView.findViewById(R.id.rl_answer_type_one)
    }
}
