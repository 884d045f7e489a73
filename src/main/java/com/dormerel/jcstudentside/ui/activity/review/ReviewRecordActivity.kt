/*
 * Shows review records as two swipeable tabs: the not-reviewed fragment first and the
 * have-reviewed fragment second. They are wired through TabVpAdapter to a ViewPager linked with a
 * TabLayout. All setup happens in initData, and initView only wires the back button.
 */
package com.dormerel.jcstudentside.ui.activity.review

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.review.TabVpAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.ui.fragment.wordbook.HaveReviewedFragment
import com.dormerel.jcstudentside.ui.fragment.wordbook.NotReviewedFragment

class ReviewRecordActivity : BaseKtActivity() {
    private lateinit var fragment1: NotReviewedFragment
    private lateinit var fragment2: HaveReviewedFragment
    override fun setLayout(): Int {
        return R.layout.activity_review_record
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_record_back).setOnClickListener { finish() }
    }

    override fun initData() {
        fragment1 = NotReviewedFragment()
        fragment2 = HaveReviewedFragment()
        // The order in this list sets the page order and the tab order.
        val list: MutableList<Fragment> = ArrayList()
        list.add(fragment1)
        list.add(fragment2)
        val adapter =
            TabVpAdapter(supportFragmentManager, list)
        // A limit of 2 keeps the neighbouring pages alive, so with only two pages neither fragment
        // is torn down when switching tabs.
        findViewById<ViewPager>(R.id.vp_book).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.vp_book).adapter = adapter
        // This is linked after the adapter is set, so the tabs are built from the adapter's pages
        // and the titles it provides.
        findViewById<TabLayout>(R.id.tb_book).setupWithViewPager(findViewById<ViewPager>(R.id.vp_book))
    }
}
