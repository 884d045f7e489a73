/*
 * Shows word search results with the first occurrence of the keyword in red, in both the word and
 * its translation, and opens a word popup on tap. A tapped DataBean is copied field by field into
 * a fresh WordTaskBean. HomeWordPopWindow then shows that bean below the tapped row, and nothing
 * comes back from the popup to this adapter.
 */
package com.dormerel.jcstudentside.search.adapter

import android.app.Activity
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.home.pop.HomeWordPopWindow
import com.dormerel.jcstudentside.model.mission.WordTaskBean
import com.dormerel.jcstudentside.search.bean.SearchWordBean

/**
 * Describe: 搜索结果单词
 */
class SearchResult1Adapter(
    private val context: Context,
    private val data: List<SearchWordBean.ResultDataBean.DataBean>,
    private val mKeyWord: String
) :
    RecyclerView.Adapter<SearchResult1Adapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_sr1_name)
        val tv1: TextView = itemView.findViewById(R.id.tv_sr1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_search_result1, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val text = data[position].text
        // Only the first match of the keyword is wrapped in a red font tag. The text before and
        // after it goes through Html.fromHtml unchanged. For example, "apple pie" with keyword
        // "pie" gives start=6 and length=3, which yields "apple <font color=#FF0000>pie</font>".
        if (text != null && text.contains(mKeyWord)) {
            // Because contains was true, indexOf is never -1 here and start + length stays within
            // the text.
            val start = text.indexOf(mKeyWord)
            val length = mKeyWord.length
            val substring = text.substring(0, start)
            val match = text.substring(start, start + length)
            val substring1 = text.substring(start + length, text.length)
            val html =
                "${substring}<font color=#FF0000>${match}</font>${substring1}"
            holder.tv.text = Html.fromHtml(html)
        } else {
            // Null text or no match falls back to the plain value, which also clears a highlight
            // left in a recycled row.
            holder.tv.text = text
        }

        val wordTranslation = data[position].wordTranslation
        // The translation follows the same first-match rule as the word. For example, "a small
        // dog, a dog" with "dog" gives start 8 and length 3, so only the first "dog" turns red.
        if (wordTranslation != null && wordTranslation.contains(mKeyWord)) {
            val start = wordTranslation.indexOf(mKeyWord)
            val length = mKeyWord.length
            val substring = wordTranslation.substring(0, start)
            val match = wordTranslation.substring(start, start + length)
            val substring1 = wordTranslation.substring(start + length, wordTranslation.length)
            val html =
                "${substring}<font color=#FF0000>${match}</font>${substring1}"
            holder.tv1.text = Html.fromHtml(html)
        } else {
            holder.tv1.text = wordTranslation
        }


        // The popup needs an Activity, so this adapter must be built with an Activity context or
        // the cast fails on tap.
        holder.itemView.setOnClickListener { v ->
            val wordTaskBean = WordTaskBean.ResultDataBean()
            wordTaskBean.setText(data[position].text)
            wordTaskBean.setWordTranslation(data[position].wordTranslation)
            wordTaskBean.setExampleText(data[position].exampleText)
            wordTaskBean.setExampleTranslate(data[position].exampleTranslate)
            wordTaskBean.setImage(data[position].image)
            wordTaskBean.setWordsound(data[position].wordsound)
            wordTaskBean.setExampleSound(data[position].exampleSound)
            HomeWordPopWindow(
                context as Activity,
                object : HomeWordPopWindow.PopHomeWordCallBack() {
                    override fun onCallBack(id: String) {

                    }
                },
                wordTaskBean,
                1
            ).showAsDropDown(v)
        }
    }

    /**
     * Unlike the history and hot lists, every result is shown.
     */
    override fun getItemCount(): Int {
        return data.size
    }
}
