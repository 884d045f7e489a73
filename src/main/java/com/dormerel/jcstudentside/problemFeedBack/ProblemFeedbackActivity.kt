/*
 * Hosts a TakePhotoFragment in the activity_demo layout and connects it to a
 * ProblemFeedBackPopWindow opened from the question icon. When the popup calls back, the
 * fragment's flag is set to "1" and its events are set up again. Each image path the fragment
 * returns is uploaded through UpYunUntil, and the upload response is added to the popup.
 */
package com.dormerel.jcstudentside.problemFeedBack

import android.widget.ImageView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.pop.ProblemFeedBackPopWindow
import com.dormerel.jcstudentside.takePhoto.TakePhotoFragment
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UpYunUntil
import java.io.File

class ProblemFeedbackActivity: BaseKtActivity() , TakePhotoFragment.TpCallBack {

    override fun initData() {
    }

    private lateinit var pop: ProblemFeedBackPopWindow
    override fun initView() {

        // This must run before the popup is built, because the popup's callback reads the lateinit
        // mFragment assigned here.
        initMainFragment();
        pop = ProblemFeedBackPopWindow(this,object :
            ProblemFeedBackPopWindow.ProblemFeedCallBack() {
            override fun callBack() {
                mFragment.changeFlag("1")
                mFragment.initEvents()
            }
        },1)
        findViewById<ImageView>(R.id.iv_pr_question).setOnClickListener {
            // Each tap clears the popup's data before showing it below the icon.
            pop.cleanData("","")
            pop.showAsDropDown(it)
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_demo
    }

    private lateinit var mFragment: TakePhotoFragment
    fun initMainFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        mFragment = TakePhotoFragment.newInstance()
        transaction.replace(R.id.rl_demo, mFragment, "拍照")
        transaction.commit()
    }

    override fun callBack(imagePath: String?, flag: String?) {
        // A null path from the fragment throws here.
        val file: File = File(imagePath!!)
        UpYunUntil.parallelUpload(file,object : UpYunUntil.ResultCallbackUp(){
            override fun onError(request: String) {
                ToastUtil.showShortToast(request)
            }

            override fun onResponse(response: String) {
                pop.addData(response)
            }
        })
    }


}
