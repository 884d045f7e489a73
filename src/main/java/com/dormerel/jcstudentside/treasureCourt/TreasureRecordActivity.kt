/*
 * Screen that only binds activity_treasure_record; initView and initData are empty, so it shows
 * just the static layout.
 */
package com.dormerel.jcstudentside.treasureCourt

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity

class TreasureRecordActivity : BaseKtActivity() {
    override fun setLayout() = R.layout.activity_treasure_record
    override fun initView() {
    }

    override fun initData() {
    }
}
