/*
 * Hosts four content fragments under a row of four tab titles in one container, and switches by
 * hiding the current fragment and showing the chosen one. initData builds fragmentArray and shows
 * its first entry. The tab callback then passes the old and new index to switchFragment and stores
 * the new index in currentFragment. Tab position i maps to fragmentArray[i], so the title list and
 * the array must stay in the same order. Two header icons open the VIP screen, after logging a tag
 * record, and the replay screen.
 */
package com.dormerel.jcstudentside.treasure

import android.content.Intent
import android.os.Build

import androidx.fragment.app.Fragment

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.treasure.fragment.TreasureFourFragment
import com.dormerel.jcstudentside.treasure.fragment.TreasureOneFragment
import com.dormerel.jcstudentside.treasure.fragment.TreasureThreeFragment
import com.dormerel.jcstudentside.treasure.fragment.TreasureTwoFragment
import com.dormerel.jcstudentside.vip.VipShowActivity
import com.dormerel.jcstudentside.wordBook.HwbAdapter
import kotlinx.android.synthetic.main.fragment_treasure.*

class TreasureFragment : BaseKtFragment() {

    override fun setLayout(): Int {
        return R.layout.fragment_treasure
    }

    override fun initView() {
        val strings = ArrayList<String>()
        strings.add("精选")
        strings.add("微课")
        strings.add("专辑")
        strings.add("校本专辑")
        rv_treasure_title.adapter = HwbAdapter(
            activity!!, strings,
            object : HwbAdapter.HtrTCallBack() {
                override fun onCallBack(position: Int) {
                    // Tapping the tab already shown does nothing, so no transaction is built for
                    // it.
                    if (currentFragment != position) {
                        switchFragment(currentFragment, position)
                        currentFragment = position
                    }
                }
            }, 2
        )

        iv_tt_vip.setOnClickListener {
            val intent = Intent(activity!!, VipShowActivity::class.java)
            // Records a usage tag whose code includes the device brand from Build.BRAND before the
            // VIP screen is started.
            MyApplication.setTagRecord(
                "", "今题-我的 - 查看VIP特权", "ZY-" + Build.BRAND + "-JT-WD-CKVIP"
            )
            startActivity(intent)
        }

        iv_tt_replay.setOnClickListener {
            startActivity(Intent(activity!!, TreasureReplayActivity::class.java))
        }
    }

    override fun initData() {

        val treasureThreeFragment = TreasureThreeFragment()
        val treasureOneFragment = TreasureOneFragment()
        val treasureTwoFragment = TreasureTwoFragment()
        val treasureFourFragment = TreasureFourFragment()
        // The index here is the tab position: tab 0 shows TreasureThreeFragment, tab 1 shows
        // TreasureOneFragment, and so on.
        fragmentArray = arrayOf(
            treasureThreeFragment, treasureOneFragment,
            treasureTwoFragment, treasureFourFragment
        )

        // The first fragment is added and shown here; switchFragment adds any fragment not yet
        // added the first time its tab is chosen.
        activity!!.supportFragmentManager.beginTransaction()
            .add(R.id.nav_tf_fragment, treasureThreeFragment)
            .show(treasureThreeFragment)
            .commit()

        for (i in 0 until fragmentArray.size - 1) {
            val transaction = activity!!.supportFragmentManager.beginTransaction()
            if (!fragmentArray[i].isAdded) {
                transaction.add(R.id.nav_tf_fragment, fragmentArray[i])
            }
        }
    }

    // Index into fragmentArray of the fragment now shown; it starts at 0 to match the one shown in
    // initData.
    private var currentFragment = 0

    // Set in initData and read by switchFragment, so a tab switch needs initData to have run
    // first.
    private lateinit var fragmentArray: Array<Fragment>

    private fun switchFragment(oldIndex: Int, newIndex: Int) {
        val transaction = activity!!.supportFragmentManager.beginTransaction()
        transaction.hide(fragmentArray[oldIndex])
        // The isAdded check keeps a fragment from being added to the container twice when its tab
        // is chosen again.
        if (!fragmentArray[newIndex].isAdded) {
            transaction.add(R.id.nav_tf_fragment, fragmentArray[newIndex])
        }
        // commitAllowingStateLoss lets the switch go through even after the host's state is saved,
        // though then that switch may not be restored.
        transaction.show(fragmentArray[newIndex])
            .commitAllowingStateLoss()
    }

}
