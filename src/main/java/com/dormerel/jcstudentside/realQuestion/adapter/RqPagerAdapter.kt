/*
 * Serves a fixed list of fragments to a ViewPager by index, with the page count equal to the list
 * size and only the shown page resumed.
 */
package com.dormerel.jcstudentside.realQuestion.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class RqPagerAdapter(private val fragmentManager: FragmentManager,private val fragmentArray: List<Fragment>) : FragmentPagerAdapter(fragmentManager,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return fragmentArray.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentArray[position]
    }
}
