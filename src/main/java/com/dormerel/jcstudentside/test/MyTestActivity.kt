/*
 * Hosts two fragments, NotTestFragment then HaveTestFragment, as swipeable pages of a ViewPager
 * linked to a TabLayout. A back button finishes the activity.
 */
package com.dormerel.jcstudentside.test

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.study.myClass.TabVpMyClassAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.test.fragment.answer.HaveTestFragment
import com.dormerel.jcstudentside.test.fragment.answer.NotTestFragment

class MyTestActivity : BaseKtActivity() {
    private lateinit var fragment1: NotTestFragment
    private lateinit var fragment2: HaveTestFragment
    override fun setLayout(): Int = R.layout.activity_my_class_mission

    override fun initView() {
        findViewById<ImageView>(R.id.iv_my_class_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        fragment1 = NotTestFragment()
        fragment2 = HaveTestFragment()
        val fragmentList: MutableList<Fragment> = mutableListOf()
        fragmentList.add(fragment1)
        fragmentList.add(fragment2)
        val fragmentPagerAdapter =
            TabVpMyClassAdapter(supportFragmentManager, fragmentList)
        // A limit of 2 keeps both pages alive, so neither fragment is destroyed and recreated on
        // swipe.
        findViewById<ViewPager>(R.id.vp_my_class).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.vp_my_class).adapter = fragmentPagerAdapter
        // setupWithViewPager builds the tabs from the adapter, so the adapter has to be set first.
        // Tab order follows the order of fragmentList.
        findViewById<TabLayout>(R.id.tb_my_class).setupWithViewPager(findViewById<ViewPager>(R.id.vp_my_class))
    }
}
