/*
 * Shows one card per question category, with its name, an image that Glide loads from
 * Constant.mainImageUrl plus the item's img path, and its work_count followed by a fixed suffix.
 * Tapping a card's button opens RealQuestionActivity for that category. The adapter keeps and
 * grows the same list the caller passed in, and every activity it opens gets the constructor's
 * type unchanged.
 */
package com.dormerel.jcstudentside.realQuestion.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.realQuestion.RealQuestionActivity
import com.dormerel.jcstudentside.realQuestion.RealQuestionsCategoryListBean

class RqListNewAdapter(private val context: Context, private val data: MutableList<RealQuestionsCategoryListBean.ResultDataBean>, private val type:Int) :RecyclerView.Adapter<RqListNewAdapter.ViewHolder>(){
    /**
     * Appends to the list passed to the constructor, so the caller's list grows too, and then
     * redraws every row rather than only the new range.
     */
    fun addData(data1: MutableList<RealQuestionsCategoryListBean.ResultDataBean>){
        data.addAll(data1)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rq_list_new,parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = data[position].category_name
        Glide.with(context).load(Constant.mainImageUrl +data[position].img).into(holder.iv)
        holder.tvNumber.text = "${data[position].work_count}套题"
        holder.btn.setOnClickListener {
            val intent = Intent(context, RealQuestionActivity::class.java)
            intent.putExtra("type",type)
            // category_id goes as a String through the string template, so the receiver must read
            // it with getStringExtra, while type goes as an Int.
            intent.putExtra("category_id","${data[position].category_id}")
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvName : TextView = itemView.findViewById(R.id.tv_rql_name)
        val iv : ImageView = itemView.findViewById(R.id.iv_rql_n)
        val tvNumber : TextView = itemView.findViewById(R.id.tv_rql_number)
        val btn: Button = itemView.findViewById(R.id.btn_rql_answer)
    }
}
