/*
 * Drives the review list: each row shows a rating bar and a number from one ResultDataBean, plus a
 * checkbox whose state is kept in chooseList at the same index. The host passes the data and a
 * parallel chooseList in, and replaces both through chooseAll or reData, each followed by a full
 * refresh. Tapping a checkbox writes its state back into the shared list and reports the row
 * position through ReviewMasterCallBack.
 */
package com.dormerel.jcstudentside.adapter.review

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.review.ReviewMasterBean

/**
 * chooseList must hold at least as many entries as data, because binding reads
 * chooseList[position] for every row.
 */
class ReviewMasterAdapter(
    private var data: List<ReviewMasterBean.ResultDataBean>,
    private val context: Context,//使用上下文创建视图 ，就是当前页面
    private var chooseList: MutableList<Boolean>,
    private val callback: ReviewMasterCallBack
) : RecyclerView.Adapter<ReviewMasterAdapter.ViewHolder>() {
    var chooseList2 = mutableListOf<Boolean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_review_master, parent, false)
        return ViewHolder(view)
    }

    //全选与反选
    fun chooseAll(chooseList1: MutableList<Boolean>) {
        // The new list is stored by reference, so later checkbox taps write into the caller's
        // list.
        chooseList = chooseList1
        notifyDataSetChanged()
    }

    //重置数据
    fun reData(data1: List<ReviewMasterBean.ResultDataBean>, chooseList1: MutableList<Boolean>) {
        chooseList = chooseList1
        data = data1
        notifyDataSetChanged()
    }

    //    设置内容
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //适配数据
        holder.ck.isChecked = (chooseList[position])
        // The listener keeps the position from bind time, which stays correct because every data
        // change calls notifyDataSetChanged.
        holder.ck.setOnClickListener {
            chooseList[position] = holder.ck.isChecked
            chooseList2 = mutableListOf()
            // After this line chooseList2 points to the same list object as chooseList.
            chooseList2 = chooseList
            callback.callBack(position)
        }
        // grasp is turned into a Float because RatingBar.rating takes a Float.
        holder.tv.rating = data[position].grasp.toFloat()
        holder.tvNumber.text = data[position].num.toString()

    }

    abstract class ReviewMasterCallBack {
        abstract fun callBack(id: Int)
    }

    override fun getItemCount() = data.size
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv: RatingBar
        var tvNumber: TextView
        val ck: CheckBox

        init {
            tv = itemView.findViewById(R.id.rb_review_master) //星星
            tvNumber = itemView.findViewById(R.id.tv_review_time_number) //数字--第几次
            ck = itemView.findViewById(R.id.tv_review_sign1) //多选框
        }
    }
}
