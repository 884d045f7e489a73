/*
 * Hosts two tabs in a ViewPager linked to a TabLayout, with a back button that closes the screen.
 * A StarPlaceFragment comes first and a StarRoleFragment second, so the list order sets the tab
 * order.
 */
package com.dormerel.jcstudentside.languageLab

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import androidx.viewpager.widget.ViewPager
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.languageLab.adapter.TabStarListAdapter
import com.dormerel.jcstudentside.languageLab.fragment.StarPlaceFragment
import com.dormerel.jcstudentside.languageLab.fragment.StarRoleFragment
import android.widget.ImageView

class StarListActivity : BaseKtActivity() {

    /**
     * Kept as fields, though initView only uses them to build the page list for the adapter.
     */
    private lateinit var fragment1: StarPlaceFragment
    private lateinit var fragment2: StarRoleFragment

    override fun initView() {
        findViewById<ImageView>(R.id.iv_sl_back).setOnClickListener {
            finish()
        }
        fragment1 = StarPlaceFragment()
        fragment2 = StarRoleFragment()
        val mFragments = ArrayList<Fragment>()
        mFragments.add(fragment1)
        mFragments.add(fragment2)
        val tabStarListAdapter = TabStarListAdapter(supportFragmentManager, mFragments)
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either one.
        findViewById<ViewPager>(R.id.vp_sl).setOffscreenPageLimit(2)
        findViewById<ViewPager>(R.id.vp_sl).setAdapter(tabStarListAdapter)
        // The TabLayout creates one tab per adapter page, taking each tab's label from the
        // adapter's page titles.
        findViewById<TabLayout>(R.id.tb_sl).setupWithViewPager(findViewById<ViewPager>(R.id.vp_sl))
    }

    /**
     * Nothing to load here, since the two fragments handle their own content.
     */
    override fun initData() {

    }

    override fun setLayout(): Int {
        return R.layout.activity_star_list
    }
}
