/*
 * A fragment that only inflates the rank layout; its view and data hooks are empty.
 */
package com.dormerel.jcstudentside.ui.fragment.rank

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment

class RankFragment1 : BaseKtFragment() {


    override fun setLayout() = R.layout.fragment_rank

    override fun initView() {

    }

    override fun initData() {

    }

}
