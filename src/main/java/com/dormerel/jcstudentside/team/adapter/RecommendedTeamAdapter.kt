/*
 * Supplies rows built from item_recommend_team to a RecyclerView. getItemCount fixes the list at
 * three rows and onBindViewHolder sets nothing, so every row shows the layout exactly as inflated.
 */
package com.dormerel.jcstudentside.team.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R

class RecommendedTeamAdapter(private val context: Context): RecyclerView.Adapter<RecommendedTeamAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_team,parent,false))
    }

    override fun getItemCount(): Int {
        return 3
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
