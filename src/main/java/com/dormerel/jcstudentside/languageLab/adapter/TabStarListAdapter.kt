/*
 * Supplies tabbed pages from a given fragment list, with titles taken from a fixed two-entry
 * array.
 */
package com.dormerel.jcstudentside.languageLab.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabStarListAdapter(fm: FragmentManager, private val data:List<Fragment>):FragmentPagerAdapter(fm) {
    var title1 = "优秀场景"
    var title2 = "心动角色"
    /**
     * titles is built once from the initial values, so later changes to title1 or title2 do not
     * change the shown titles.
     */
    var titles = arrayOf(title1,title2)
    override fun getItem(position: Int): Fragment {
        return data[position]
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
