/*
 * Screen that only gives the activity_select_class layout to BaseKtActivity; initData and initView
 * do nothing.
 */
package com.dormerel.jcstudentside.homeClass

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity

//班级选择
class SelectClassActivity : BaseKtActivity() {
    override fun initData() {

    }

    override fun initView() {

    }

    override fun setLayout(): Int {
        return (R.layout.activity_select_class)
    }

}
