/*
 * Activity that gives its base class the activity_demo layout and leaves its data and view hooks
 * empty.
 */
package com.dormerel.jcstudentside.demo

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity

class DemoActivity : BaseKtActivity() {
    override fun initData() {
    }

    override fun initView() {

    }

    override fun setLayout(): Int {
        return R.layout.activity_demo
    }
}
