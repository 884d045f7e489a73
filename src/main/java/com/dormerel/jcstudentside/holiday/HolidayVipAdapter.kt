/*
 * Lists lesson packages as selectable cards, with one card highlighted at a time, and shows each
 * package's sale price and struck-through original price. The adapter holds the selection index
 * itself. Tapping a card moves the selection and rebinds every row. Binding the selected row
 * reports that lesson's id, enrollment flag and class name to the VipCallBack. The first item
 * starts out selected, so the callback fires as soon as that row is first bound.
 */
package com.dormerel.jcstudentside.holiday

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.holiday.bean.HolidayListBean

class HolidayVipAdapter(private val context: Context, private val data: List<HolidayListBean.ResultDataBean.LessonDataBean>, private val call: HolidayVipAdapter.VipCallBack) :
    RecyclerView.Adapter<HolidayVipAdapter.ViewHolder>() {
    /**
     * Index of the highlighted card; it starts at 0, so the first lesson is preselected.
     */
    private var select = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_vip_title1, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The callback runs during binding, so it fires each time the selected row is bound, not
        // only after a tap.
        if (select == position) {
            call.call(data[position].lid.toString(),data[position].is_in,data[position].class_name)
            holder.tvTitle.setBackground(context.getDrawable(R.drawable.shape_vip_select))
        } else holder.tvTitle.setBackground(context.getDrawable(R.drawable.shape_vip_not_select))

        holder.tvTitle.text = data[position].title
        holder.tvSummary.text = "限时特惠"
        // Lessons flagged free show 0 whatever their dprice holds.
        if (data[position].free_flag == "Y") {
            holder.tvPrice.text = "0"
        } else {
            // Prices are in hundredths; whole amounts show without decimals, others with two,
            // e.g. 1999 shows as 19.99.
            val price = data[position].dprice.toInt()
            holder.tvPrice.text = if (price % 100 == 0) (price / 100).toString()
            else String.format(Locale.US, "%d.%02d", price / 100, price % 100)
        }
        // The original price follows the same hundredths rule with a currency sign in front, e.g.
        // 2500 shows as ￥25 and 2550 as ￥25.50.
        val oprice = data[position].oprice.toInt()
        holder.tvOPrice.text = "￥" + if (oprice % 100 == 0) (oprice / 100).toString()
        else String.format(Locale.US, "%d.%02d", oprice / 100, oprice % 100)
        // The assignment leaves strike-through as the only paint flag on this view.
        holder.tvOPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

        holder.rl.setOnClickListener {
            // The position is the one captured at bind time; notifyDataSetChanged then rebinds all
            // rows, so the old card loses its highlight and the new selected row sends the
            // callback.
            select = position
            notifyDataSetChanged()
        }


    }

    override fun getItemCount(): Int = data.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_vip_title)
        val tvSummary: TextView = itemView.findViewById(R.id.tv_vip_summary)
        val tvPrice: TextView = itemView.findViewById(R.id.tv_vip_money)
        val tvOPrice: TextView = itemView.findViewById(R.id.tv_vip_oprice)
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_vip)

    }

    /**
     * Callers subclass this to receive the selected lesson's id, is_in value and class name.
     */
    abstract class VipCallBack {
        abstract fun call(id:String, is_in:String, name:String)
    }
}
