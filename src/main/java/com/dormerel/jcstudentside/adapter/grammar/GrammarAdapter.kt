/*
 * Shows the book's lessons as an accordion. Each row has the lesson name, an arrow and a nested
 * list of that lesson's grammar videos, and at most one row is expanded. expandedPosition holds
 * the open row, and a tap on the arrow changes it and rebinds every row. Each bind gives the
 * nested list a fresh SonAdapter over that lesson's list_data. A tap on a video row either shows a
 * locked message or starts PlayVideoActivity with the video's url and source guid.
 */
package com.dormerel.jcstudentside.adapter.grammar

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.grammar.GrammarListBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.ui.activity.video.PlayVideoActivity

/**
 * Lessons of the book, one open at a time, each with its grammar micro-lessons; an unlocked one plays,
 * a locked one (is_lock "Y") asks for a teacher.
 */
class GrammarAdapter(private val context: Context, private val data: List<GrammarListBean.ResultDataBean.LessonBean>) :
    RecyclerView.Adapter<GrammarAdapter.ViewHolder>() {
    /**
     * Index of the expanded lesson, or -1 when all are collapsed; starting at 0 opens the first
     * lesson when the list first appears.
     */
    private var expandedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_preview_list, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.rv.visibility = if (expandedPosition == position) View.VISIBLE else View.GONE
        // The arrow points up on the open row and down on all the others.
        Glide.with(context).load(if (expandedPosition == position) R.mipmap.arrow_up else R.mipmap.arrow_down).into(holder.iv)
        holder.tvName.text = data[position].detail_name
        holder.rv.adapter = SonAdapter(data[position].list_data)
        holder.iv.setOnClickListener {
            // Example: with row 0 open, tapping row 2's arrow sets 2; tapping row 2 again sets -1,
            // which matches no position and so collapses every row.
            expandedPosition = if (expandedPosition == position) -1 else position
            // A full rebind is needed because the change hides the row that was open as well as
            // showing the tapped one.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = data.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_gl_name)
        val rv: RecyclerView = itemView.findViewById(R.id.rv_gl_list)
        val iv: ImageView = itemView.findViewById(R.id.iv_grammar_arrow)
    }

    inner class SonAdapter(private val list: List<GrammarListBean.ResultDataBean.LessonBean.ListDataBean>) :
        RecyclerView.Adapter<SonHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SonHolder(LayoutInflater.from(context).inflate(R.layout.item_grammar_son, parent, false))

        override fun onBindViewHolder(holder: SonHolder, position: Int) {
            val item = list[position]
            holder.tvName.text = item.sources_name
            holder.tvNumber.text = item.click_num.toString() + "人已学习"
            // Only the exact value "Y" counts as locked; any other value hides the lock and lets
            // the video play.
            holder.ivLock.visibility = if (item.is_lock == "Y") View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener {
                if (item.is_lock == "Y") {
                    ToastUtil.showShortToast("该语法视频未解锁，请咨询老师")
                } else {
                    val intent = Intent(context, PlayVideoActivity::class.java)
                    intent.putExtra("url", item.sources_url)
                    intent.putExtra("sourceGuid", item.source_guid)
                    context.startActivity(intent)
                }
            }
        }

        override fun getItemCount() = list.size
    }

    class SonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_grammar_son_name)
        val tvNumber: TextView = itemView.findViewById(R.id.tv_grammar_son_number)
        val ivLock: ImageView = itemView.findViewById(R.id.iv_grammar_son_lock)
    }
}
