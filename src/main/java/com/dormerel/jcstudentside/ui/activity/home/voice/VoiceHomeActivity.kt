/*
 * Displays the activity_voice_home layout and wires its back icon to close the screen; initData
 * loads nothing, and the four chapter labels are held as a fixed list.
 */
package com.dormerel.jcstudentside.ui.activity.home.voice

import android.widget.ImageView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity

class VoiceHomeActivity : BaseKtActivity() {
    private val data1: ArrayList<String> = arrayListOf("第一章", "第二章", "第三章", "第四章")

    override fun setLayout(): Int {
        return R.layout.activity_voice_home
    }

    override fun initView() {

        val iv=findViewById<ImageView>(R.id.iv_vh_back)
        iv.setOnClickListener { finish() }

    }


    override fun initData() {


    }


}
