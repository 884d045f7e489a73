/*
 * Shows knowledge-point search results with the keyword highlighted in the source and detail
 * names, marks non-free items with a VIP icon, and gates the detail button. Free items (free_flag
 * "Y") open GrammarResourcesActivity directly with the detail and source ids. Other items open it
 * only when the stored VIP state is "2" and TimeUtil.getIsVip accepts the stored VIP time.
 * Otherwise the adapter calls CallBackVip so the caller can respond.
 */
package com.dormerel.jcstudentside.search.adapter

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.homeGrammar.GrammarResourcesActivity
import com.dormerel.jcstudentside.search.bean.SearchKnowledgeBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil

/**
 * Describe: 搜索结果知识点
 */
class SearchResultAdapter(
    private val context: Activity,
    private val data: List<SearchKnowledgeBean.ResultDataBean.DataBean>,
    private val mKeyWord: String,
    private val call: CallBackVip
) :
    RecyclerView.Adapter<SearchResultAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_sr_video_name)
        val tvKnowledge: TextView = itemView.findViewById(R.id.tv_sr_knowledge_name)
        val iv: ImageView = itemView.findViewById(R.id.iv_sr_vip)
        val btn: Button = itemView.findViewById(R.id.btn_sr_detail)
    }
    /**
     * The adapter calls this only when the detail button of a paid item is pressed without an
     * active VIP, and what follows is up to the caller.
     */
    abstract class CallBackVip{
        abstract  fun callBack()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_search_result, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any free_flag other than "Y", null included, counts as paid and shows the VIP icon. Both
        // branches set visibility, so recycled rows stay correct.
        if (data[position].free_flag=="Y"){
            holder.iv.visibility=View.GONE
        }else{
            holder.iv.visibility=View.VISIBLE
        }
        val sources_name = data[position].sources_name
        // The source name gets the first keyword match highlighted in red. For example, "Unit 3
        // verbs" with "verbs" gives start=7 and length=5, so only "verbs" is wrapped.
        if (sources_name != null && sources_name.contains(mKeyWord)) {
            // Because contains was true, start is never -1 and the three substrings cover the
            // whole name.
            val start = sources_name.indexOf(mKeyWord)
            val length = mKeyWord.length
            val substring = sources_name.substring(0, start)
            val match = sources_name.substring(start, start + length)
            val substring1 = sources_name.substring(start + length, sources_name.length)
            val html =
                "${substring}<font color=#FF0000>${match}</font>${substring1}"
            holder.tv.text = Html.fromHtml(html)
        } else {
            holder.tv.text = sources_name
        }
        val detail_name = data[position].detail_name
        // The detail name follows the same rule. For example, "present perfect tense" with
        // "perfect" gives start 8 and length 7, which leaves " tense" after the red part.
        if (detail_name != null &&detail_name.contains(mKeyWord)){
            val start = detail_name.indexOf(mKeyWord)
            val length = mKeyWord.length
            val substring = detail_name.substring(0, start)
            val match = detail_name.substring(start, start + length)
            val substring1 = detail_name.substring(start + length, detail_name.length)
            val html =
                "${substring}<font color=#FF0000>${match}</font>${substring1}"
            holder.tvKnowledge.text = Html.fromHtml(html)
        }else{
            holder.tvKnowledge.text = detail_name


        }
        holder.btn.setOnClickListener {
            // free_flag is read from data at click time, using the position captured when the row
            // was bound.
            if (data[position].free_flag == "Y"){
                val intent = Intent(context, GrammarResourcesActivity::class.java)
                intent.putExtra("uid", data[position].detail_guid)
                intent.putExtra("source_guid", data[position].source_guid)
                context.startActivity(intent)
            }else{
                // Both checks must pass, in this order: the stored state must be "2", and then
                // TimeUtil.getIsVip must accept the stored VIP time. Failing either one reaches
                // call.callBack().
                if (SharedPreferencesUtils.getVipState(context) == "2"){
                    //是会员
                    if (TimeUtil.getIsVip(SharedPreferencesUtils.getVipTime(context))){
                        // These are the same extras as the free path: detail_guid goes under "uid"
                        // and source_guid under "source_guid".
                        val intent = Intent(context, GrammarResourcesActivity::class.java)
                        intent.putExtra("uid", data[position].detail_guid)
                        intent.putExtra("source_guid", data[position].source_guid)
                        context.startActivity(intent)
                    }else{
                        //显示购买会员的弹窗
                        call.callBack()
                    }
                }else{
                    //显示购买会员的弹窗
                    call.callBack()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
