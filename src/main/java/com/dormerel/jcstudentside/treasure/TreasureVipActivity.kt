/*
 * A fragment that gives BaseKtFragment the activity_treasure_vip layout. Its initData and initView
 * hooks do nothing, and its fields are only given starting values.
 */
package com.dormerel.jcstudentside.treasure

import androidx.fragment.app.Fragment

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment

import java.util.ArrayList

class TreasureVipActivity:BaseKtFragment(){

    private var data:MutableList<String> = ArrayList()
    private var currentFragment: Int=0
    private var fragmentArray: Array<Fragment>?=null


    override fun setLayout(): Int=R.layout.activity_treasure_vip

    override fun initData() {

    }

    override fun initView() {

    }
}
