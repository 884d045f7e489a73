/*
 * Feeds a ViewPager a fixed list of fragments, one page per fragment in list order, and titles
 * each page by its position in titles.
 */
package com.dormerel.jcstudentside.adapter.study.myClass

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabVpMyClassAdapter(fm: FragmentManager, private val data: List<Fragment>) : FragmentPagerAdapter(fm) {
    /**
     * getPageTitle indexes this array by page position, so it needs at least as many entries as
     * data has fragments.
     */
    var titles: Array<String> = arrayOf("未完成", "已完成")
    var title1: String = "未完成"
    var title2: String = "已完成"

    override fun getItem(position: Int): Fragment = data[position]

    override fun getCount(): Int = data.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
