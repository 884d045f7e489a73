/*
 * Tabbed materials screen: four page fragments feed a ViewPager through TabVpMyMeansAdapter, and a
 * TabLayout is bound to that pager. The tab order follows the list order: Means1, Album, Means2,
 * Means3. DownLoaderManager is initialized with this activity before any page fragment is built.
 */
package com.dormerel.jcstudentside.ui.activity.means

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.means.adapter.TabVpMyMeansAdapter
import com.dormerel.jcstudentside.tool.downloader.DownLoaderManager
import com.dormerel.jcstudentside.ui.fragment.means.Means1Fragment
import com.dormerel.jcstudentside.ui.fragment.means.Means2Fragment
import com.dormerel.jcstudentside.ui.fragment.means.Means3Fragment
import com.dormerel.jcstudentside.ui.fragment.means.MeansAlbumFragment

class MeansActivity : BaseKtActivity() {
    /**
     * These are assigned once in initView and held so that the same instances go into the pager
     * list.
     */
    private lateinit var fragment1: Means1Fragment
    private lateinit var fragment2: Means2Fragment
    private lateinit var fragment3: Means3Fragment
    private lateinit var fragmentAlbum: MeansAlbumFragment

    override fun initView() {
        DownLoaderManager.init(this)
        fragment1 = Means1Fragment()
        fragmentAlbum = MeansAlbumFragment()
        fragment2 = Means2Fragment()
        fragment3 = Means3Fragment()
        var fragmentList = ArrayList<Fragment>()
    fragmentList.add(fragment1)
        fragmentList.add(fragmentAlbum)
    fragmentList.add(fragment2)
    fragmentList.add(fragment3)
    var adapter = TabVpMyMeansAdapter(supportFragmentManager,fragmentList)
    // A limit of 2 keeps up to two pages on each side of the current one alive. From page 0, pages
    // 1 and 2 are kept and page 3 is created on demand.
    findViewById<ViewPager>(R.id.vp_my_means).offscreenPageLimit = 2
    findViewById<ViewPager>(R.id.vp_my_means).adapter = adapter
    // setupWithViewPager builds the tabs from the adapter's page titles and keeps the selected tab
    // and the current page in sync.
    findViewById<TabLayout>(R.id.tb_my_means).setupWithViewPager(findViewById<ViewPager>(R.id.vp_my_means))
    }

    override fun initData() {
        findViewById<ImageView>(R.id.iv_means_back).setOnClickListener{
            finish()
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_means
    }
}
