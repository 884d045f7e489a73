/*
 * Lists six background images to choose from. initView wires the back button, and initData fills
 * the list with mipmap resource ids and hands it to ChangeBgAdapter. The order of the ids matters,
 * because the adapter pairs each position with a name and saves position + 1 as the choice.
 */
package com.dormerel.jcstudentside.changeBackground

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.changeBackground.adapter.ChangeBgAdapter

class ChangeBackgroundActivity:BaseKtActivity() {
    private var data= mutableListOf<Int>()
    override fun initView() {
      findViewById<ImageView>(R.id.iv_cb_back).setOnClickListener {
          finish()
      }

    }

    override fun initData() {
        data.add(R.mipmap.cb_bg1)
        data.add(R.mipmap.cb_bg2)
        data.add(R.mipmap.cb_bg3)
        data.add(R.mipmap.cb_bg4)
        data.add(R.mipmap.cb_bg5)
        data.add(R.mipmap.cb_bg6)
        findViewById<RecyclerView>(R.id.rv_cb).adapter=ChangeBgAdapter(this,data)

    }

    override fun setLayout(): Int {
       return R.layout.activity_change_background
    }
}
