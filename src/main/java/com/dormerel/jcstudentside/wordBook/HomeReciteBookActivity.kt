/*
 * Hosts three fragments in one container and switches between them when a row of the tab list
 * becomes selected. HwbAdapter calls back with the selected row's position each time it binds that
 * row. The callback swaps fragments only when that position differs from currentFragment. initData
 * builds fragmentArray and shows the first fragment, and switchFragment then hides the old
 * fragment and shows the new one, adding it on first use.
 */
package com.dormerel.jcstudentside.wordBook

import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.wordBook.fragment.hrb.HrbOneFragment
import com.dormerel.jcstudentside.wordBook.fragment.hrb.HrbThreeFragment
import com.dormerel.jcstudentside.wordBook.fragment.hrb.HrbTwoFragment

class HomeReciteBookActivity : BaseKtActivity() {

    private lateinit var fragmentArray: Array<Fragment>
    /**
     * Index into fragmentArray of the visible fragment. It starts at 0 to match the adapter's
     * initial selection, so the first callback, for position 0, switches nothing.
     */
    private var currentFragment = 0

    override fun setLayout(): Int {
        return R.layout.activity_home_word_book
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_mtr_title).text = "复习记录"

        val list = mutableListOf<String>()
        list.add("全部单词")
        list.add("未复习")
        list.add("已复习")
        findViewById<RecyclerView>(R.id.rv_mtr).adapter =
            HwbAdapter(this, list, object : HwbAdapter.HtrTCallBack() {
                override fun onCallBack(position: Int) {
                    if (currentFragment != position) {
                        switchFragment(currentFragment, position)
                        // Stored only after switchFragment, which needs the old index to know what
                        // to hide. For example, moving from 0 to 2 hides fragment 0, shows
                        // fragment 2, then stores 2.
                        currentFragment = position
                    }
                }
            }, 2)

        findViewById<ImageView>(R.id.iv_mtr_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        val one = HrbOneFragment()
        val two = HrbTwoFragment()
        val three = HrbThreeFragment()
        fragmentArray = arrayOf(one, two, three)

        supportFragmentManager.beginTransaction().add(R.id.nav_mtr_fragment, one).show(one).commit()
        for (index: Int in 0 until fragmentArray.size - 1) {
            val ft = supportFragmentManager.beginTransaction()
            if (!fragmentArray[index].isAdded) {
                ft.add(R.id.nav_mtr_fragment, fragmentArray[index]);
            }
        }
    }

    private fun switchFragment(from: Int, to: Int) {
        val ft = supportFragmentManager.beginTransaction();
        ft.hide(fragmentArray[from])
        if (!fragmentArray[to].isAdded) {
            ft.add(R.id.nav_mtr_fragment, fragmentArray[to])
        }
        ft.show(fragmentArray[to]).commitAllowingStateLoss()
    }

}
