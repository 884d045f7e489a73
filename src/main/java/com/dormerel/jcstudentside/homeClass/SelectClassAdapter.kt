/*
 * Binds each class entry to a row that shows its class name, the teacher's real name and the
 * invitation code. The click listener is attached in onBindViewHolder and keeps that bind's
 * position. A tap first stores the position through SharedPreferencesUtils, then passes the entry
 * to the CallBack.
 */
package com.dormerel.jcstudentside.homeClass

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.classMember.ClassMemberListBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils

/**
 * Lists the user's classes. A tap saves the selection and hands the tapped item to `callBack`.
 */
class SelectClassAdapter(
    private val context: Context,
    private val data: List<ClassMemberListBean.ResultDataBean.DataBean>,
    private val callBack: CallBack,
) : RecyclerView.Adapter<SelectClassAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_pop_select_class,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text = data[position].class_name
        holder.tvTeacher.text = "教师:" + data[position].real_name
        holder.tvCode.text = "班级编号:" + data[position].invitation_code
        holder.rl.setOnClickListener {
            // The stored value is the list index, not a class id, so it points to the right class
            // only in a list with the same order.
            SharedPreferencesUtils.saveMyClassNumber(context,position)
            // Saving happens before the callback, so `callBack` can read the new selection.
            callBack.call(data[position])
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Holds the three text views and the clickable row container, each looked up once per inflated
     * row.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tv: TextView = itemView.findViewById(R.id.tv_pop_sc_name)
        val tvTeacher: TextView = itemView.findViewById(R.id.tv_pop_sc_teacher)
        val tvCode: TextView = itemView.findViewById(R.id.tv_pop_sc_code)
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_pop_sc)
    }

    /**
     * One-method hook that SelectClassPopWindow implements to learn which entry was tapped.
     */
    abstract class CallBack{
        abstract fun call(bean: ClassMemberListBean.ResultDataBean.DataBean)
    }

}
