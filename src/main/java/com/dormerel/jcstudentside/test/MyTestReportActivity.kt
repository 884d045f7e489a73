/*
 * Shows a report screen titled with the "title" extra plus 报告. A RecyclerView of selectors decides
 * which of three report fragments is visible in one container. Fragments are switched by add, hide
 * and show rather than replace, so each one keeps its view state once added, and currentFragment
 * records the visible index.
 */
package com.dormerel.jcstudentside.test

import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.test.adapter.MtrtAdapter
import com.dormerel.jcstudentside.test.fragment.report.TestReportOneFragment
import com.dormerel.jcstudentside.test.fragment.report.TestReportThreeFragment
import com.dormerel.jcstudentside.test.fragment.report.TestReportTwoFragment

class MyTestReportActivity : BaseKtActivity() {
    private var currentFragment = 0
    private lateinit var fragmentArray: Array<Fragment>
    override fun setLayout(): Int = R.layout.activity_my_test_report

    override fun initView() {
        val rvMtr = findViewById<RecyclerView>(R.id.rv_mtr)
        // A click on the position already shown is ignored. Otherwise the switch runs before
        // currentFragment is updated, because switchFragment needs the old index to hide that
        // fragment.
        val htrTCallBack = object : MtrtAdapter.HtrTCallBack() {
            override fun onCallBack(position: Int) {
                if (currentFragment != position) {
                    switchFragment(currentFragment, position)
                    currentFragment = position
                }
            }
        }
        rvMtr.adapter = MtrtAdapter(this, htrTCallBack)
        findViewById<ImageView>(R.id.iv_mtr_back).setOnClickListener { finish() }
    }

    override fun initData() {
        // If the extra is missing, getStringExtra gives null, which string concatenation renders
        // as "null报告".
        findViewById<TextView>(R.id.tv_mtr_title).text = intent.getStringExtra("title") + "报告"
        val testReportOneFragment = TestReportOneFragment()
        val testReportTwoFragment = TestReportTwoFragment()
        val testReportThreeFragment = TestReportThreeFragment()
        fragmentArray = arrayOf(testReportOneFragment, testReportTwoFragment, testReportThreeFragment)
        supportFragmentManager.beginTransaction().add(R.id.nav_mtr_fragment, testReportOneFragment)
            .show(testReportOneFragment).commit()
        for (i in 0 until fragmentArray.size - 1) {
            val transaction = supportFragmentManager.beginTransaction()
            if (!fragmentArray[i].isAdded) {
                transaction.add(R.id.nav_mtr_fragment, fragmentArray[i])
            }
        }
    }

    /**
     * Both indexes must be in 0..2 because they index fragmentArray, and initData must have set
     * fragmentArray before any callback arrives. commitAllowingStateLoss lets the switch go
     * through even after the state is saved, but the change may then be lost when the activity is
     * restored.
     */
    private fun switchFragment(lastIndex: Int, index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // 如果已经添加就将其显示，没有添加就将其添加显示
        // 将其他Fragment隐藏
        transaction.hide(fragmentArray[lastIndex])
        // 显示新的页
        if (!fragmentArray[index].isAdded) {
            transaction.add(R.id.nav_mtr_fragment, fragmentArray[index])
        }
        transaction.show(fragmentArray[index]).commitAllowingStateLoss()
    }
}
