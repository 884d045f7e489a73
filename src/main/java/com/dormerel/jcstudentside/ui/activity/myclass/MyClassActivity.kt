/*
 * Shows the activity_my_class layout; initView and initData do nothing.
 */
package com.dormerel.jcstudentside.ui.activity.myclass

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity

class MyClassActivity : BaseKtActivity() {

    override fun setLayout(): Int {
        return R.layout.activity_my_class
    }

    override fun initView() {

    }

    override fun initData() {

    }

}
