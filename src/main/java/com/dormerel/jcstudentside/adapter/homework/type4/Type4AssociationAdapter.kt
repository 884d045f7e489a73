/*
 * Holds the student's ordered answers for a type-4 question in mData, which the caller owns and
 * which is edited in place. Answers enter through addData, up to maxLength. They leave through
 * deleteData (the last one), a tap on an item, or a swipe. The tap and swipe paths hand the
 * removed option_guid to ClickCallBackType4Bottom so the option list can release that option. The
 * ItemTouchHelperAdapter hooks let the user reorder answers by dragging. getData returns the live
 * list rather than a copy.
 */
package com.dormerel.jcstudentside.adapter.homework.type4

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.homework.HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean
import com.dormerel.jcstudentside.tool.ItemTouchHelperAdapter
import com.dormerel.jcstudentside.tool.ToastUtil

import java.util.Collections

class Type4AssociationAdapter(private val context: Context,
                              private val mData: MutableList<UserAnswerDataBean>,
                              private val maxLength: Int,
                              private val call: ClickCallBackType4Bottom //点击事件
) : RecyclerView.Adapter<Type4AssociationAdapter.ViewHolder>(), ItemTouchHelperAdapter {

    private var showResult = -1

    fun addData(answer: UserAnswerDataBean){
        // When the list is already full, the answer is dropped and a short toast shows the current
        // count. With maxLength 3 and three answers, a fourth call adds nothing.
        if(mData.size >= maxLength){
            ToastUtil.showShortToast("最多输入${mData.size}个选项")
        }else {
            mData.add(answer)
            notifyDataSetChanged()
        }
    }

    /**
     * Removes the most recent answer and returns its option guid, so the caller can unmark that
     * option. An empty list returns "-1" and still triggers a redraw.
     */
    fun deleteData() : String{
        //作答退回最后一个
        val size = mData.size
        val last = size - 1
        val back = if (last >= 0){
            // also reads the guid before removeAt runs, so the returned value belongs to the
            // removed answer.
            mData[last].option_guid.also {
                mData.removeAt(last)
            }
        }else{
            "-1"
        }
        notifyDataSetChanged()
        return back
    }

    fun getData() : MutableList<UserAnswerDataBean>{
        return mData
    }

    fun showResult(showResult : Int){
        this.showResult = showResult
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_association, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text = mData[position].content

        holder.tv.setOnClickListener {
            // The position is read when the tap happens, not captured at bind time. Drag swaps use
            // notifyItemMoved, which moves rows without rebinding them.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val guid = mData[position].option_guid
            // The callback fires before removal, with the guid of the tapped answer.
            call.clickCallBack(guid)
            try {
                // Uses the holder's current position; any exception from the removal is
                // swallowed and the list is left as is.
                mData.removeAt(position)
            } catch (e: Exception) {
            }

            notifyDataSetChanged()
        }


    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onItemMove(source: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?) {
        // Both holders must be non-null, or the !! throws. The swap runs only when both positions
        // are inside mData.
        val srcPosition = source!!.adapterPosition
        val targetPosition = target!!.adapterPosition
        if (srcPosition < mData.size && targetPosition < mData.size) {
            Collections.swap(mData, srcPosition, targetPosition)
            notifyItemMoved(srcPosition, targetPosition)
        }

        // The scale resets after every move step. So the enlarged look from onItemSelect ends once
        // the first swap happens.
        onItemClear(source)
    }

    override fun onItemSelect(source: RecyclerView.ViewHolder?) {
        // A held item is drawn at 1.2 times its size until onItemClear sets it back to 1.
        source!!.itemView.scaleX = 1.2f
        source.itemView.scaleY = 1.2f
    }

    override fun onItemClear(source: RecyclerView.ViewHolder?) {
        source!!.itemView.scaleX = 1f
        source.itemView.scaleY = 1f
    }

    override fun onItemDisMiss(source: RecyclerView.ViewHolder?) {
        // Removes the answer and calls the click callback, so the option list is told
        // that the option is free.
        val position = source!!.adapterPosition
        call.clickCallBack(mData[position].option_guid)
        mData.removeAt(position)
        // Unlike the tap path's full redraw, only the removed row is notified, so just that row
        // animates out.
        notifyItemRemoved(position)
    }

    /**
     * Receives the removed answer's option guid as a string.
     */
    abstract class ClickCallBackType4Bottom {
        abstract fun clickCallBack(id: String)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_detail_name)
    }
}
