/*
 * Shows one image that Glide loads from Constant.mainImageUrl plus the intent's "source" extra,
 * with a back button that finishes the activity.
 */
package com.dormerel.jcstudentside.team

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant

class BrowseWorksPhotoActivity : BaseKtActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_browse_work_photo
    }

    override fun initData() {

        // Throws if the "source" extra is missing.
        val url=intent.getStringExtra("source")!!
       Glide.with(this).load(Constant.mainImageUrl+url).into(findViewById<ImageView>(R.id.iv_bwp))
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_bwp_back).setOnClickListener {
            finish()
        }
    }
}
