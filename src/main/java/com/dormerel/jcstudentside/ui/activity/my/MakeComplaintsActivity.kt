/*
 * Collects feedback text and a photo for a complaint screen. initMainFragment runs first in
 * initView and places a TakePhotoFragment in main_act_container, so mFragment is ready before any
 * click. Tapping the image view starts the fragment's photo flow, and the fragment hands the
 * chosen path back through callBack, which shows it in that same view. The submit button uses the
 * submit flag so that only the first non-empty entry is stored in content.
 */
package com.dormerel.jcstudentside.ui.activity.my

import android.view.View

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.takePhoto.TakePhotoFragment
import com.dormerel.jcstudentside.tool.NoDoubleClickListener
import com.dormerel.jcstudentside.tool.ToastUtil

import kotlinx.android.synthetic.main.activity_make_comlaints.*

class MakeComplaintsActivity : BaseKtActivity(), TakePhotoFragment.TpCallBack {

    // Assigned in initMainFragment; the image click listener relies on initView having called that
    // first.
    private lateinit var mFragment: TakePhotoFragment

    private var content: String = ""

    // True until the first non-empty submission; after that, every submit tap only shows the
    // acknowledgement toast and content is not changed again.
    private var submit = true

    override fun setLayout(): Int {
        return R.layout.activity_make_comlaints
    }

    override fun initView() {
        initMainFragment()
        iv_comlaints_back.setOnClickListener {
            finish()
        }

        iv_makeComplaints.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The flag is set before initEvents so the fragment already has it when its events
                // start; callBack here ignores the flag it receives.
                mFragment.changeFlag("1")
                mFragment.initEvents()
            }
        })

        btn_makeComplaints_submit.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (submit) {
                    // Only an empty field is rejected; text made of spaces passes this check.
                    if (et_makeComplaints.text.toString().isNotEmpty()) {//请输入要反馈的内容
                        submit = false
                        content = "版本" + et_makeComplaints.text
                    } else {
                        ToastUtil.showShortToast("请输入要反馈的内容")
                    }
                } else {
                    ToastUtil.showShortToast("您的问题我们已经收到！我们会第一时间进行处理！谢谢您的反馈")
                }

            }
        })
    }

    override fun callBack(imagePath: String, flag: String) {
        // The loaded image replaces whatever the tapped view showed before.
        Glide.with(this).load(imagePath).into(iv_makeComplaints)
    }


    override fun initData() {

    }

    fun initMainFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        mFragment = TakePhotoFragment.newInstance()
        // commit() schedules the replace, so the fragment is attached later, not at this line.
        transaction.replace(R.id.main_act_container, mFragment, "拍照")
            .commit()
    }
}
