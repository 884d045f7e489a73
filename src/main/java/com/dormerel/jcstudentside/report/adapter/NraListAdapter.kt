/*
 * Lists the per-question results of a new-style report. Each row shows its position number in a
 * circle, green only when user_is_right is exactly "Y", plus a title and a second-level category
 * name. Tapping a row's detail text serializes that whole WordMapBean to JSON with Gson. It then
 * opens MyTestAnalysisActivity with the JSON in the "data" extra, so that activity must parse the
 * same bean shape back.
 */
package com.dormerel.jcstudentside.report.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.report.NewReportBean
import com.dormerel.jcstudentside.test.MyTestAnalysisActivity

class NraListAdapter(private val context: Context, private val data: MutableList<NewReportBean.ResultDataBean.WordMapBean>) :RecyclerView.Adapter<NraListAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v=LayoutInflater.from(context).inflate(R.layout.item_nra_list,parent,false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if ("Y" == data[position].user_is_right) {
            holder.tvNumber.setBackgroundResource(R.drawable.circular_green)
        } else {
            holder.tvNumber.setBackgroundResource(R.drawable.circular_red)
        }
        holder.tvNumber.text= (position + 1).toString()
        val title=data[position].title
        // An empty title falls back to the word's translation. For example, title "" with
        // wordTranslation "apple" shows "apple", and a title "Q1" shows "Q1".
        if (title.length==0) {
            holder.tvTitle.text=data[position].wordTranslation
        }else{
            holder.tvTitle.text=data[position].title
        }
        holder.tvCategory.text=data[position].second_category_name
        holder.tvDetail.setOnClickListener {
            val intent= Intent(context, MyTestAnalysisActivity::class.java)
            // The whole item travels as one JSON string, not as separate extras, so renaming a
            // bean field changes the key the analysis screen reads.
            intent.putExtra("data", Gson().toJson(data[position]))
            context.startActivity(intent)
        }
    }


    override fun getItemCount(): Int {
        return data.size
    }
    class ViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvNumber: TextView = itemView.findViewById(R.id.tv_nra_number)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_nra_title)
        val tvCategory:TextView = itemView.findViewById(R.id.tv_nra_category)
        val tvDetail:TextView = itemView.findViewById(R.id.tv_nra_detail)


    }
}
