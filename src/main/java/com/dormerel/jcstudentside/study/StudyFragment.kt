/*
 * Study tab fragment that loads no data; tapping the iv_fl image opens FindListenActivity.
 */
package com.dormerel.jcstudentside.study

import android.content.Intent
import android.widget.ImageView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.find.activity.FindListenActivity

class StudyFragment : BaseKtFragment() {
    override fun initData() {    }

    override fun initView() {
        // view!! throws if this runs before the fragment's view has been created.
        view!!.findViewById<ImageView>(R.id.iv_fl).setOnClickListener {
            val intent=Intent(activity,FindListenActivity::class.java)
            startActivity(intent)
        }
    }

    override fun setLayout(): Int {
        return R.layout.fragment_home_study
    }
}
