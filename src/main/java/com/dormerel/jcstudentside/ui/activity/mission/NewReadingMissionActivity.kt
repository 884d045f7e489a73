/*
 * Shows the new reading mission screen and spins its background image with a repeating rotation.
 * The linear interpolator keeps the spin at an even speed. Each tap on the image stops or restarts
 * the spin, and isPlay records which state the image is in.
 */
package com.dormerel.jcstudentside.ui.activity.mission

import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity

import kotlinx.android.synthetic.main.activity_new_reading_mission.*

class NewReadingMissionActivity:BaseKtActivity(){
    // Starts true because initView starts the animation at once.
    private var isPlay=true
    override fun setLayout(): Int {
        return R.layout.activity_new_reading_mission

    }
    override fun initView() {
        val operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotaterepeat)
        operatingAnim.interpolator = LinearInterpolator()
        iv_nrm_bg.startAnimation(operatingAnim)
        // Tapping the image toggles the rotation on and off
        iv_nrm_bg.setOnClickListener {
            if(!isPlay){
                iv_nrm_bg.startAnimation(operatingAnim)
            }else{
                iv_nrm_bg.clearAnimation()
            }
            isPlay=!isPlay
        }
    }

    override fun initData() {

    }
}
