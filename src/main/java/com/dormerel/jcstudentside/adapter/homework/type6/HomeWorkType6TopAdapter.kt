package com.dormerel.jcstudentside.adapter.homework.type6

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.homework.HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean

/**
 * Tab strip with one tab per sub-question. The labels are 1-based, so position 0 shows "第1问".
 */
class HomeWorkType6TopAdapter(private val context: Context,private val data:List<SonQuestionDataBean>,private val callback:ClickCallBackType6) :RecyclerView.Adapter<HomeWorkType6TopAdapter.ViewHolder>(){
    /**
     * Index of the highlighted tab. The first tab starts highlighted.
     */
    private var selectNumber = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return  ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_homework_list_type6_top,null))
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text = "第${position+1}问"
        // The selected tab shows its underline with black 18sp text. Every other tab hides the
        // line and uses light grey 14sp text.
        if (selectNumber == position){
            holder.vLine.visibility = View.VISIBLE
            holder.tv.setTextColor(Color.parseColor("#000000"))
            holder.tv.textSize = 18.0f

        }else{
            holder.vLine.visibility = View.GONE
            holder.tv.setTextColor(Color.parseColor("#e4e4e4"))
            holder.tv.textSize = 14.0f
        }
        // The callback gets the 0-based position. The full rebind clears the previously
        // highlighted tab.
        holder.itemView.setOnClickListener {
            selectNumber = position
            callback.clickCallBack(position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
    abstract class  ClickCallBackType6 {
        abstract fun clickCallBack(id:Int)
    }



     class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tv = itemView.findViewById<TextView>(R.id.tv_home_work_type6_top)
        val vLine = itemView.findViewById<View>(R.id.v_line)
    }
}
