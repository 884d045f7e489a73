/*
 * Serves a fixed list of fragments to a pager, labelling pages by index from a two-entry title
 * array.
 */
package com.dormerel.jcstudentside.adapter.review

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabVpAdapter(fm: FragmentManager, private val data: List<Fragment>) :
    FragmentPagerAdapter(fm)
{
    //标题
    var title1: String = "未复习"
    var title2: String = "已复习"

    /**
     * The array copies both titles when the adapter is built, so later changes to title1 or title2
     * do not change the shown tabs.
     */
    var titles = arrayOf(title1, title2)

    override fun getItem(position: Int) = data[position]

    //得到tab的数量
    override fun getCount() = data.size

    //显示标题
    override fun getPageTitle(position: Int) = titles[position]


}
