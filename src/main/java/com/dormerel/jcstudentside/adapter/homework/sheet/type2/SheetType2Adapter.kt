/*
 * Shows option beans as checkbox rows labelled by position from Constant.optionAs, but keeps at
 * most one option checked. The selection lives in each bean's isCheck flag, which is changed in
 * place so the caller's list sees it, and all rows are then rebound.
 */
package com.dormerel.jcstudentside.adapter.homework.sheet.type2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.homework.HomeWorkBean

class SheetType2Adapter(
    private val context: Context, private val data: List<HomeWorkBean.ResultDataBean.QuestionMapBean.OptionDataBean>,
    private var answerUser: List<HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean>
) : RecyclerView.Adapter<SheetType2Adapter.ViewHolder>() {

    private var optionAs: Array<String> = Constant.optionAs;

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_sheet_item1_answer);    //选项卡
        val ck: CheckBox = itemView.findViewById(R.id.ck_sheet_list);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_sheet_list_type1, parent, false);
        return ViewHolder(v);
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.ck.isChecked = data[position].isCheck;
        holder.tv.text = optionAs[position] + "  " + data[position].content;
        holder.ck.setOnClickListener {
            // Every flag is cleared first, so the toggle below always yields true. With B checked,
            // tapping B leaves B checked, and tapping C unchecks B and checks C, so a tap can
            // never empty the selection.
            for (i in data.indices) {
                data[i].isCheck = false;
            }
            data[position].isCheck = !data[position].isCheck;
            // The whole list is rebound because a tap can change rows other than the tapped one,
            // namely the option that was previously checked.
            notifyDataSetChanged();
        }
    }

    override fun getItemCount(): Int = data.size

}
