/*
 * Shows a class's homework in two swipeable tabs, unfinished then finished. initView only wires
 * the back button. initData creates both fragments and gives them to TabVpMyClassAdapter. It then
 * binds the tab bar to the pager, which takes its tabs from that adapter.
 */
package com.dormerel.jcstudentside.ui.activity.myclass

import androidx.fragment.app.Fragment

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.study.myClass.TabVpMyClassAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.ui.fragment.myclass.homework.HaveMyClassHomeworkFragment
import com.dormerel.jcstudentside.ui.fragment.myclass.homework.NotMyClassHomeworkFragment

import kotlinx.android.synthetic.main.activity_my_class_mission.*

class MyClassHomeworkActivity : BaseKtActivity() {

    // Created in initData; list position 0 makes this the first tab.
    private lateinit var fragment1: NotMyClassHomeworkFragment
    private lateinit var fragment2: HaveMyClassHomeworkFragment

    override fun setLayout(): Int {
        return R.layout.activity_my_class_mission
    }

    override fun initView() {
        iv_my_class_back.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        fragment1 = NotMyClassHomeworkFragment()
        fragment2 = HaveMyClassHomeworkFragment()

        // List order sets the tab order: index 0 is unfinished and index 1 is finished.
        var fragmentList: MutableList<Fragment> = mutableListOf()
        //未完成 已完成
        fragmentList.add(fragment1)
        fragmentList.add(fragment2)

        var tabAdapter = TabVpMyClassAdapter(supportFragmentManager, fragmentList)
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either one.
        vp_my_class.offscreenPageLimit = 2
        vp_my_class.adapter = tabAdapter
        // Must follow setting the adapter, because the tabs are taken from the pager's adapter at
        // this point.
        tb_my_class.setupWithViewPager(vp_my_class)
    }

}
