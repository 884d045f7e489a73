/*
 * Shows the lessons as a list in which exactly one row is highlighted: it has both side images
 * visible and blue text, while the other rows are grey with the images hidden. Tapping a row
 * records its index, reports it through HwcCallBack, and rebinds every row so the old highlight
 * clears. The owner decides what the index means; the activity uses it to choose which lesson's
 * items to list.
 */
package com.dormerel.jcstudentside.homeGrammar.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.homeGrammar.HomeGrammarBean

class HgcAdapter(
    private val context: Context, private var data: MutableList<HomeGrammarBean.ResultDataBean.LessonBean>,
    private val callback: HwcCallBack
) :
    RecyclerView.Adapter<HgcAdapter.ViewHolder>() {
    /**
     * Starts at 0, so the first lesson is highlighted before any tap, and reData does not reset
     * it.
     */
    private var selectPosition = 0
    /**
     * Replaces only the backing list; selectPosition is left alone, so the same index stays
     * highlighted in the new data.
     */
    fun reData(data1: MutableList<HomeGrammarBean.ResultDataBean.LessonBean>) {
        data = data1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_home_word_class, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text = data[position].detail_name

        if (selectPosition == position) {
            holder.iv1.visibility = View.VISIBLE
            holder.iv2.visibility = View.VISIBLE
            // Text size and colour are set in both branches because holders are recycled and would
            // otherwise keep another row's styling.
            holder.tv.textSize = 18f
            holder.tv.setTextColor(Color.parseColor("#179FF1"))
        } else {
            holder.iv1.visibility = View.INVISIBLE
            holder.iv2.visibility = View.INVISIBLE
            holder.tv.textSize = 18f
            holder.tv.setTextColor(Color.parseColor("#333333"))
        }
        holder.rl.setOnClickListener {
            // position is the value captured at bind time; notifyDataSetChanged rebinds all rows,
            // so each listener receives a fresh index.
            selectPosition = position
            callback.onCallBack(position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv: TextView = itemView.findViewById(R.id.tv_hwc_name)
        var iv1: ImageView = itemView.findViewById(R.id.iv_hwc_left)
        var iv2: ImageView = itemView.findViewById(R.id.iv_hwc_right)
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_hwc)
    }

    /**
     * A single-method listener through which the owning screen learns which lesson index was
     * tapped.
     */
    abstract class HwcCallBack {
        abstract fun onCallBack(position: Int)
    }
}
