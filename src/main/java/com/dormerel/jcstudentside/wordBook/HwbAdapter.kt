/*
 * Renders tab labels, highlights one selected row and reports that selection to its owner.
 * selectPosition holds the chosen row. A click stores that row's position and redraws the whole
 * list, and during the redraw the bind of the selected row calls HtrTCallBack.onCallBack. The
 * callback therefore fires with position 0 on first display and again on every rebind of the
 * selected row. type picks between two row layouts and text sizes.
 */
package com.dormerel.jcstudentside.wordBook

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R

class HwbAdapter(
    private val context: Context,
    private val data: List<String>,
    private val callback: HtrTCallBack,
    private val type: Int
) : RecyclerView.Adapter<HwbAdapter.ViewHolder>() {

    /**
     * Starts at 0, so the first row is highlighted and reported on first display.
     */
    private var selectPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (type == 1) {
            return ViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_mtr_t, parent, false)
            )
        } else {
            return ViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_mtr_t1, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text = data[position]
        if (selectPosition == position) {
            holder.iv1.visibility = View.VISIBLE
            holder.iv2.visibility = View.VISIBLE
            if (type == 1) {
                // For type 1, labels of five or more characters get 8sp instead of 11sp; a
                // four-character label stays at 11sp. Other types always use 16sp.
                if (data[position].length >= 5) {
                    holder.tv.textSize = 8f
                } else {
                    holder.tv.textSize = 11f
                }
            } else {
                holder.tv.textSize = 16f
            }
            holder.tv.setTextColor(Color.parseColor("#179FF1"))
            // Because this fires from inside binding, the owner may receive the same position
            // several times, not only once per click.
            callback.onCallBack(position)
        } else {
            holder.iv1.visibility = View.INVISIBLE
            holder.iv2.visibility = View.INVISIBLE
            if (type == 1) {
                if (data[position].length >= 5) {
                    holder.tv.textSize = 8f
                } else {
                    holder.tv.textSize = 11f
                }
            } else {
                holder.tv.textSize = 16f
            }
            holder.tv.setTextColor(Color.parseColor("#333333"))
        }
        holder.rl.setOnClickListener {
            selectPosition = position
            // Rebinding every row clears the old highlight and runs the callback for the new row.
            // The position used is the one captured when this row was bound.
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
        val rl: LinearLayout = itemView.findViewById(R.id.rl_hwc)
    }

    /**
     * The owner extends this to learn which row became selected.
     */
    abstract class HtrTCallBack {
        abstract fun onCallBack(position: Int)
    }

}
