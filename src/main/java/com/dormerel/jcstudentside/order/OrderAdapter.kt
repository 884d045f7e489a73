/*
 * Binds order records to RecyclerView rows showing the order number, title, paid amount and
 * payment state. ViewHolder caches the four TextViews of item_order, so binding only sets text and
 * colour. The list passed in is used directly, so its size is the item count.
 */
package com.dormerel.jcstudentside.order

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.tool.MyFileUtils

class OrderAdapter(
    private val context: Context,
    private val data: MutableList<OrderBean.ResultDataBean.DataBean>
) : RecyclerView.Adapter<OrderAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvNumber.text = "订单号：${data[position].oid}"
        holder.tvTitle.text = data[position].title
        holder.tvPrice.text =
            "实付款：￥${MyFileUtils.subZeroAndDot((data[position].price.toFloat() / 100).toString())}"
        holder.tvState.apply {
            // Only status 1 shows as unpaid in the first colour; every other value, including
            // unexpected ones, shows as paid in the second.
            when (data[position].status) {
                1 -> {
                    text = "未付款"
                    setTextColor(Color.parseColor("#FF3B17"))
                }
                else -> {
                    text = "已付款"
                    setTextColor(Color.parseColor("#4AB788"))
                }
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNumber: TextView = itemView.findViewById(R.id.tv_order_number)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_order_title)
        val tvPrice: TextView = itemView.findViewById(R.id.tv_order_price)
        val tvState: TextView = itemView.findViewById(R.id.tv_order_state)
    }
}
