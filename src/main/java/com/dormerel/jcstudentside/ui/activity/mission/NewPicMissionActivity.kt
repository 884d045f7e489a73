/*
 * Supplies the activity_npm layout to BaseKtActivity and leaves both view setup and data loading
 * empty.
 */
package com.dormerel.jcstudentside.ui.activity.mission

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity

class NewPicMissionActivity:BaseKtActivity(){
    override fun setLayout(): Int {
        return R.layout.activity_npm

    }
    override fun initView() {

    }

    override fun initData() {
    }
}
