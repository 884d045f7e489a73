/*
 * Pages a fixed list of fragments and labels each page from titles at the same index.
 */
package com.dormerel.jcstudentside.means.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabVpMyMeansAdapter(fm: FragmentManager, private val data: List<Fragment>) : FragmentPagerAdapter(fm) {
    var titles = arrayOf("微课", "专辑", "课件", "音频")
    var title1 = "微课"
    private var titleAlbum = "专辑"
    var title2 = "课件"
    var title3 = "音频"
    override fun getItem(position: Int): Fragment {
        return data[position]
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // titles has four entries, so a fifth fragment in data would make this lookup throw.
        return titles[position]
    }
}
