/*
 * Hosts two pages, NotMyLerFragment then HaveLerFragment, in a ViewPager linked to a TabLayout,
 * with a back view that closes the activity.
 */
package com.dormerel.jcstudentside.newmy.classEarly

import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.study.myClass.TabVpMyClassAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity

class LessonEarlyReadActivity : BaseKtActivity() {
    private lateinit var fragment1: NotMyLerFragment
    private lateinit var fragment2: HaveLerFragment

    override fun initView() {
        findViewById<ImageView>(R.id.iv_my_class_back).setOnClickListener { finish() }

    }

    override fun initData() {
        fragment1 = NotMyLerFragment()
        fragment2 = HaveLerFragment()

        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(fragment1)
        fragments.add(fragment2)

        val adapter = TabVpMyClassAdapter(supportFragmentManager, fragments)
        // With only two pages, a limit of 2 keeps both fragments attached, so neither is destroyed
        // when swiping between them.
        findViewById<ViewPager>(R.id.vp_my_class).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.vp_my_class).adapter = adapter
        // The TabLayout takes its tabs from the adapter's pages, so list order here is tab order.
        findViewById<TabLayout>(R.id.tb_my_class).setupWithViewPager(findViewById<ViewPager>(R.id.vp_my_class))
    }

    override fun setLayout(): Int {

        return R.layout.activity_lesson_early_read
    }

}
