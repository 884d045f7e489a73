/*
 * Shows four fragments in a shared container, chosen by a row in a horizontal tab list. The
 * adapter reports the selected row during binding, and the callback turns a new position into a
 * hide/show transaction. fragmentArray and currentFragment are the shared state: initData fills
 * the array and shows index 0, and each later switch reads the old index before overwriting it.
 */
package com.dormerel.jcstudentside.wordBook

import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.wordBook.fragment.hwb.HwbFourFragment
import com.dormerel.jcstudentside.wordBook.fragment.hwb.HwbOneFragment
import com.dormerel.jcstudentside.wordBook.fragment.hwb.HwbThreeFragment
import com.dormerel.jcstudentside.wordBook.fragment.hwb.HwbTwoFragment

class HomeWordBookActivity : BaseKtActivity() {

    private lateinit var fragmentArray: Array<Fragment>
    private var currentFragment = 0

    override fun setLayout(): Int {
        return R.layout.activity_home_word_book
    }

    override fun initView() {
        val list = mutableListOf<String>()
        list.add("今日任务")
        list.add("已学单词")
        list.add("未学单词")
        list.add("掌握单词")
        findViewById<RecyclerView>(R.id.rv_mtr).adapter =
            HwbAdapter(this, list, object : HwbAdapter.HtrTCallBack() {
                // This runs from the adapter's bind of the selected row, which repeats on every
                // notifyDataSetChanged. The check keeps a repeated position from re-running the
                // transaction.
                override fun onCallBack(position: Int) {
                    if (currentFragment != position) {
                        switchFragment(currentFragment, position)
                        currentFragment = position
                    }
                }
            }, 2)

        findViewById<ImageView>(R.id.iv_mtr_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        val one = HwbOneFragment()
        val two = HwbTwoFragment()
        val three = HwbThreeFragment()
        val four = HwbFourFragment()
        fragmentArray = arrayOf(one, two, three, four)

        // Fragment one is shown directly because currentFragment starts at 0, so the callback for
        // position 0 never triggers a switch.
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
        // hide and show keep every added fragment alive with its views. commitAllowingStateLoss
        // lets the switch go through even after state was saved, though the change may then be
        // lost on restore.
        ft.show(fragmentArray[to]).commitAllowingStateLoss()
    }

}
